/*
 * Checks EU VAT numbers by dispatching to per-country ValidationRoutine objects from the VIES
 * check library. The routines sit in a shared static map keyed by country prefix. validate splits
 * a full prefixed number into prefix and body by taking the shortest leading part found in the
 * map. testCountryNif and the testVat helpers take the prefix as a separate argument. For three
 * countries the routine is wrapped so that null, empty or zero-only numbers are rejected before
 * the library check runs.
 */
package tech.elrator.core.field;

import cec.taxud.fiscalis.vies.common.vat.CheckVat_AT;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_BE;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_BG;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_CY;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_CZ;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_DE;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_DK;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_EE;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_EL;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_ES;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_FI;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_FR;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_GB;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_HR;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_HU;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_IE;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_IT;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_LT;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_LU;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_LV;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_MT;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_NL;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_PL;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_PT;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_RO;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_SE;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_SI;
import cec.taxud.fiscalis.vies.common.vat.CheckVat_SK;
import cec.taxud.fiscalis.vies.common.vat.ValidationRoutine;

import java.util.HashMap;
import java.util.Map;

/**
 * VAT validation BASED IN VIES check
 */

public final class EUNIFValidator {
	
	/**
	 * Thirteen zeros; isValidVat rejects any input that equals a leading part of this string,
	 * meaning one to thirteen zero characters.
	 */
	final static String NULVATSTRING="0000000000000";

	/**
	 * Public and mutable, so code elsewhere can add or replace country routines and every lookup
	 * in this class will use them.
	 */
	public static final Map<String,ValidationRoutine> VALIDATORS = new HashMap<>();
    
	static {
		VALIDATORS.put("AT", new CheckVat_AT());
		VALIDATORS.put("BE", new CheckVat_BE());
		VALIDATORS.put("DE", new CheckVat_DE());
		VALIDATORS.put("DK", new CheckVat_DK());
		VALIDATORS.put("GR", new CheckVat_EL());
		// EL and GR map to the same routine instance, so both prefixes validate identically.
		VALIDATORS.put("EL", VALIDATORS.get("GR"));
		VALIDATORS.put("ES", new CheckVat_ES());
		// The anonymous subclass runs isValidVat first, so null, empty and zero-only numbers fail
		// without reaching the library check; LU and BG get the same wrapping.
		VALIDATORS.put("FI", new CheckVat_FI() {
			@Override
			public boolean check(final String vatNumber) {
				return EUNIFValidator.isValidVat(vatNumber) && super.check(vatNumber);
			}
		});
		VALIDATORS.put("FR", new CheckVat_FR());
		VALIDATORS.put("GB", new CheckVat_GB());
		VALIDATORS.put("IE", new CheckVat_IE());
		VALIDATORS.put("IT", new CheckVat_IT());
		VALIDATORS.put("LU", new CheckVat_LU() {
			@Override
			public boolean check(final String vatNumber) {
				return EUNIFValidator.isValidVat(vatNumber) && super.check(vatNumber);
			}
		});
		VALIDATORS.put("NL", new CheckVat_NL());
		VALIDATORS.put("PT", new CheckVat_PT());
		VALIDATORS.put("SE", new CheckVat_SE());
		
		VALIDATORS.put("BG", new CheckVat_BG() {
			@Override
			public boolean check(final String vatNumber) {
				return EUNIFValidator.isValidVat(vatNumber) && super.check(vatNumber);
			}
		});
		VALIDATORS.put("CY", new CheckVat_CY());
		VALIDATORS.put("CZ", new CheckVat_CZ());
		VALIDATORS.put("EE", new CheckVat_EE());
		VALIDATORS.put("HR", new CheckVat_HR());
		VALIDATORS.put("HU", new CheckVat_HU());
		VALIDATORS.put("LT", new CheckVat_LT());
		VALIDATORS.put("LV", new CheckVat_LV());
		VALIDATORS.put("MT", new CheckVat_MT());
		VALIDATORS.put("PL", new CheckVat_PL());
		VALIDATORS.put("RO", new CheckVat_RO());
		VALIDATORS.put("SI", new CheckVat_SI());
		VALIDATORS.put("SK", new CheckVat_SK());		

	}
	

	/**
	 * Throwing here also blocks instantiation through reflection.
	 */
	private EUNIFValidator() {
		throw new IllegalAccessError("Utility class");
	}

	/**
	 * Each testVat method is a fixed-prefix shortcut for testCountryNif; testVatEl uses EL, which
	 * shares the GR routine.
	 */
	public static boolean testVatAt(final String vatNumber) {
		return testCountryNif("AT", vatNumber);
	}

	public static boolean testVatBe(final String vatNumber) {
		return testCountryNif("BE", vatNumber);
	}

	public static boolean testVatDe(final String vatNumber) {
		return testCountryNif("DE", vatNumber);
	}

	public static boolean testVatDk(final String vatNumber) {
		return testCountryNif("DK", vatNumber);
	}

	public static boolean testVatEl(final String vatNumber) {
		return testCountryNif("EL", vatNumber);
	}

	public static boolean testVatEs(final String vatNumber) {
		return testCountryNif("ES", vatNumber);
	}

	public static boolean testVatFi(final String vatNumber) {
		return testCountryNif("FI", vatNumber);
	}

	public static boolean testVatFr(final String vatNumber) {
		return testCountryNif("FR", vatNumber);
	}

	public static boolean testVatGb(final String vatNumber) {
		return testCountryNif("GB", vatNumber);
	}

	public static boolean testVatIe(final String vatNumber) {
		return testCountryNif("IE", vatNumber);
	}

	public static boolean testVatIt(final String vatNumber) {
		return testCountryNif("IT", vatNumber);
	}

	public static boolean testVatLu(final String vatNumber) {
		return testCountryNif("LU", vatNumber);
	}

	public static boolean testVatNl(final String vatNumber) {
		return testCountryNif("NL", vatNumber);
	}

	public static boolean testVatPt(final String vatNumber) {
		return testCountryNif("PT", vatNumber);
	}

	public static boolean testVatSe(final String vatNumber) {
		return testCountryNif("SE", vatNumber);
	}
	
	public static boolean testVatBg(final String vatNumber) {
		return testCountryNif("BG", vatNumber);
	}

	public static boolean testVatCy(final String vatNumber) {
		return testCountryNif("CY", vatNumber);
	}

	public static boolean testVatCz(final String vatNumber) {
		return testCountryNif("CZ", vatNumber);
	}

	public static boolean testVatEe(final String vatNumber) {
		return testCountryNif("EE", vatNumber);
	}

	public static boolean testVatHr(final String vatNumber) {
		return testCountryNif("HR", vatNumber);
	}

	public static boolean testVatHu(final String vatNumber) {
		return testCountryNif("HU", vatNumber);
	}

	public static boolean testVatLt(final String vatNumber) {
		return testCountryNif("LT", vatNumber);
	}

	public static boolean testVatLv(final String vatNumber) {
		return testCountryNif("LV", vatNumber);
	}

	public static boolean testVatMt(final String vatNumber) {
		return testCountryNif("MT", vatNumber);
	}

	public static boolean testVatPl(final String vatNumber) {
		return testCountryNif("PL", vatNumber);
	}
	
	public static boolean testVatRo(final String vatNumber) {
		return testCountryNif("RO", vatNumber);
	}
	
	public static boolean testVatSi(final String vatNumber) {
		return testCountryNif("SI", vatNumber);
	}

	public static boolean testVatSk(final String vatNumber) {
		return testCountryNif("SK", vatNumber);
	}


	/**
	 * Returns false for null, for empty input, and for a string of up to thirteen zeros.
	 * regionMatches returns false when the input is longer than the reference, so longer strings
	 * pass whatever they contain.
	 */
	private static boolean isValidVat(final String vatCompany) {
		 if (vatCompany == null) {
			 return false;
		 }
		 // Example: "000" matches the first three characters of NULVATSTRING and is rejected,
		 // while "0001" differs at the fourth and passes.
		 return (!vatCompany.isEmpty() && !vatCompany.regionMatches(0, NULVATSTRING, 0, vatCompany.length()));
	}

	/**
	 * Tries prefixes of increasing length, starting from the empty string, and checks the rest
	 * with the first routine found; e.g. "PT123456789" tries "", "P", then "PT", and hands
	 * "123456789" to the PT routine. The whole string is never tried as a prefix. Returns false
	 * when no prefix matches, and a null argument throws NullPointerException.
	 */
	public static boolean validate(String euCompany) {
        for(int i = 0; i < euCompany.length(); i++){
            final String prefix = euCompany.substring(0,i);
    
            final ValidationRoutine routine = VALIDATORS.get(prefix);
            if (routine != null) { // first prefix that matches a country code
            	return routine.check(euCompany.substring(i));
            }
        }
        return false;
	}

	/**
	 * An unknown or null prefix returns false rather than throwing; the number goes to the routine
	 * as given, with no trimming and no prefix removal.
	 */
	public static boolean testCountryNif(final String prefix, final String vat) {
	    final ValidationRoutine routine = VALIDATORS.get(prefix);
	    if (routine != null) { 
	    	return routine.check(vat);
	    } else {
	    	return false;
	    }
	}

}
