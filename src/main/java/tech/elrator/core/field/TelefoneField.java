/*
 * Numeric field for phone numbers, with static checks. validateSyntax requires exactly nine
 * digits, and validate also requires the first digit to be in VALID_CODES. smsCapable looks only
 * at the first character against SMS_CODES; it does not check length or digits.
 */
package tech.elrator.core.field;

import tech.elrator.core.util.CharUtil;
import tech.elrator.core.util.StringUtil;

public class TelefoneField extends NumericField {
    
    /**
     * Leading digits accepted for a valid phone number and for an SMS-capable one.
     */    
    
    protected static char[] VALID_CODES={'2','9','3'};
    /**
     * Both arrays are static and mutable, so a change to them affects every check.
     */
    protected static char[] SMS_CODES={'2','9','3'};
    
    public TelefoneField(String name) {
        super(name);
    }
    
    /**
     * String.valueOf drops leading zeros, so a number stored as an int with fewer than nine digits
     * fails the length rule.
     */
    public static boolean validate(int telefone) {
        return validate(String.valueOf(telefone));
    }
    
    public static boolean validate(String telefone) {
        if(!validateSyntax(telefone)) return false;
        return CharUtil.in(telefone.charAt(0), VALID_CODES);
    }

    public static boolean validateSyntax(String telefone) {
        if(telefone==null) return false;
        if(telefone.length()!=9) return false;
        return StringUtil.isNumeric(telefone);
    }

    public static boolean smsCapable(int telefone) {
        return smsCapable(String.valueOf(telefone));
    }

    public static boolean smsCapable(long telefone) {
        return smsCapable(String.valueOf(telefone));
    }

    public static boolean smsCapable(String telefone) {
        // "9" returns true here even though validate rejects it.
        if(telefone==null || telefone.length()==0) return false;
        return CharUtil.in(telefone.charAt(0), SMS_CODES);
    }
}
