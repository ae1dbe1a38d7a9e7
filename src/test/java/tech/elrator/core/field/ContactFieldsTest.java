/*
 * Checks phone, email and URL fields. TelefoneField.validateSyntax accepts 112345678, which
 * validate rejects, but it refuses a letter or null; smsCapable accepts the 9 and 3 prefixes
 * tested. EmailField ignores surrounding spaces but rejects a double @, a host with no dot and an
 * inner space. UrlField rejects a host with no dot.
 */
package tech.elrator.core.field;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ContactFieldsTest {

    @Test
    public void phoneEmailAndUrl() {
        assertTrue(TelefoneField.validate("212345678") && TelefoneField.validate(912345678));
        assertFalse(TelefoneField.validate("112345678") || TelefoneField.validate("91234567"));
        assertTrue(TelefoneField.validateSyntax("112345678"));
        assertFalse(TelefoneField.validateSyntax("91234567a") || TelefoneField.validateSyntax(null));
        assertTrue(TelefoneField.smsCapable("912345678") && TelefoneField.smsCapable(312345678L));
        assertFalse(TelefoneField.smsCapable("112345678") || TelefoneField.smsCapable(""));

        assertTrue(EmailField.validate(" joao.silva@at.gov.pt ") && SimpleEmailField.validate("joao.silva@at.gov.pt"));
        assertFalse(EmailField.validate("joao@@at.pt") || EmailField.validate("joao@at") || EmailField.validate("a b@at.pt"));
        assertFalse(SimpleEmailField.validate("@at.pt") || SimpleEmailField.validate("joao@.at.pt"));

        assertTrue(UrlField.validate("http://www.portaldasfinancas.gov.pt/at"));
        assertFalse(UrlField.validate("http://localhost") || UrlField.validate("nada") || UrlField.validate(null));
    }
}
