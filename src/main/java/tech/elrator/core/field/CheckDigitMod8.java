/*
 * Computes a modulo 11 check digit from a decimal string. Digits are weighted from the right with
 * weights cycling 2 through 9 and then summed. The remainder modulo 11 is subtracted from 11, and
 * remainders 0 and 1 give 0.
 */
package tech.elrator.core.field;

import java.math.BigInteger;

/**
 * Digito de Controle geral modulo 11
 */
public class CheckDigitMod8 extends CheckDigit {

  public CheckDigitMod8 (int start) {
    super(1, start);
  }

  @Override
  public int calculate(String control) {
	  // Leading zeros are lost in the BigInteger round-trip, which leaves the sum unchanged
	  // because weights count from the right.
	  return calculateControlDigitMod8(new BigInteger(control));
  }
  
  private static int calculateControlDigitMod8(BigInteger bigInt) {
	  BigInteger sum = calculateControlDigitSum(bigInt);
	  int rem = sum.remainder(new BigInteger("11")).intValue();
	  if (rem == 0 || rem ==1) {
		  return 0;
	  } else {
		  return (11 - rem); 
	  }
  }
  
  /**
  * Soma ponderada dos digitos, com pesos de 2 a 9 a partir da direita
  */
  private static BigInteger calculateControlDigitSum(BigInteger bigInt) {
	  BigInteger sum = BigInteger.ZERO;
	  String bigNumberAsString = bigInt.toString();
	  int length = bigNumberAsString.length();
	  for (int i = length - 1; i >= 0; i--) {
		  String digit = Character.toString(bigNumberAsString.charAt(i));
		  int di = Integer.parseInt(digit);
		  // Example: for 123 the weights are 2, 3 and 4 from the right, giving 3*2+2*3+1*4=16; the
		  // remainder is 5, so the digit is 6.
		  sum = sum.add(BigInteger.valueOf(di * (((length - i - 1) % 8) + 2)));
	  }

	  return sum;
  }
	  

}
