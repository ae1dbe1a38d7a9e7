/*
 * Computes the one check digit for a container code. Each character is mapped to a number and
 * weighted by a power of two that doubles at each position, and the sum is taken modulo 11.
 * calculate casts the long result to int for the CheckDigit contract.
 */
package tech.elrator.core.field;

/**
 * Digito de Controle ISO-6346 (Código de Contentores)
 */
public class CheckDigitISO6346 extends CheckDigit {

	public CheckDigitISO6346(int start) {
		super(1, start);
	}

	/**
	 * Indexed by digit value for 0-9 and by 10 plus the letter offset for A-Z, so it holds 36
	 * entries.
	 */
	private static final int[] ISO_6346_MAP = {
		    0,  1,  2,  3,  4,  5,  6,  7,  8,  9, 10, 12,
		   13, 14, 15, 16, 17, 18, 19, 20, 21, 23, 24, 25,
		   26, 27, 28, 29, 30, 31, 32, 34, 35, 36, 37, 38
	};
	
	private static int charToISO6346(char c) {
		if ((c >= '0' && c <= '9')) {
			return ISO_6346_MAP[c - '0'];
		} else if ((c >= 'A' && c <= 'Z')) {
			return ISO_6346_MAP[(c - 'A') + 10];
		} else {
			return -1;
		}
	}

	@Override
	public int calculate(String control) {
		return (int) calculateControlDigitBinary(control);
	}

	/**
	 * ISO-6346
	 */
	private static long calculateControlDigitBinary(String str) {
		if (str == null || str.trim().length() == 0) {
			throw new IllegalArgumentException("Empty Str");
		} else {
			str = str.trim();
		}
		long mod = 11;
		long sum = 0;
		long weight = 1;
		for (int i = 0; i < str.length(); i++) {
			int nChar = charToISO6346(str.charAt(i));
			if (nChar == -1) {
				throw new IllegalArgumentException("Unknown Char [" + str.charAt(i) + "].");
			} else {
				sum += weight * nChar;
			}			
			weight *= 2;
		}		
		sum %= mod;
		// A remainder of 10 is folded to 0 so the result stays a single digit; e.g. a sum of 21
		// leaves 10 and returns 0.
		if (sum == 10) {
			sum = 0;
		}
		
		return sum;
	}

}
