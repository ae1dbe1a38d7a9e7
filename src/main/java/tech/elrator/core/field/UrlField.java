/*
 * StringField for URLs. validate trims and lowercases the text and parses it with java.net.URL,
 * then checks only the host.
 */
package tech.elrator.core.field;

import java.net.URL;

public class UrlField extends StringField {

    public UrlField(String name) {
        super(name);
    }
    
    public static boolean validate(String url) {
        if(url==null) return false;
        try {
            URL _url=new URL(url.trim().toLowerCase());
            
            return validateUrlPart(_url.getHost());
        } catch (Exception e) {
            return false;
        }
    }
    
    private static boolean validateUrlPart(String urlPart) {
        if(urlPart==null) return false;
        int pos=urlPart.lastIndexOf(".");
        // At least two characters must follow the last dot: "ab.c" has pos 2 > 4-3 and fails,
        // while "ab.pt" has pos 2 ≤ 2 and passes.
        if((pos==-1) || (pos==0) || pos>urlPart.length()-3) {
            return false;
        }
        char[] urlPartArray=urlPart.trim().toLowerCase().toCharArray();
        for(int i=0; i<urlPartArray.length; i++) {
            // Allows only a-z, 0-9, '.', '-' and '_'; the text was lowercased first, so uppercase
            // letters pass.
            if(
                (urlPartArray[i]<'a' || urlPartArray[i]>'z') && 
                (urlPartArray[i]<'0' || urlPartArray[i]>'9') &&
                (urlPartArray[i]!='.' && urlPartArray[i]!='-' && urlPartArray[i]!='_')
            ) {
                return false;
            }
        }
        return true;
    }

}
