/*
 * StringField for email addresses, with a static syntax check. The check trims and uppercases the
 * text, then applies simple positional rules around '@' and '.'.
 */
package tech.elrator.core.field;

public class SimpleEmailField extends StringField {

    public SimpleEmailField(String name) {
        super(name);
    }
    
    public static boolean validate(String email) {
        if(email==null) return false;
        email=email.trim().toUpperCase();        
        return (
            (email.length()>5) && (email.indexOf("@")!=-1) &&            
            (email.charAt(0)!='@') &&
            (email.lastIndexOf("@")==email.indexOf("@")) && 
            (email.indexOf(".")!=-1) &&
            (email.charAt(0)!='.') &&            
            (email.indexOf("@")<email.length()-1) &&            
            (email.charAt(email.indexOf("@")+1)!='.') &&            
            (email.charAt(email.indexOf("@")-1)!='.') &&
            (email.lastIndexOf(".")>email.indexOf("@")) &&
            (email.lastIndexOf(".")<email.length()-2)
        );   
    }

}
