/*
 * Drives RequestValidator's checks against a Request holding a single value under "campo". check
 * builds a fresh validator per call and runs the check selected by n. It returns null on success
 * or the ValidateException message on failure, so each case is one comparison of expected text.
 * The second test probes edges: empty text, trailing blanks, signs, letter case and the decimal
 * separator.
 */
package tech.elrator.core.field;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import tech.elrator.core.msg.Request;
import tech.elrator.core.msg.ValidateException;

public class RequestValidatorTest {

    private static Request request(String value) {
        Request request = new Request();
        request.setValue("campo", value);
        return request;
    }

    /** Mensagem da ValidateException da verificação n (0 se passou) */
    private static String check(String value, int n) {
        // Each call uses a new Request, so no value or error carries over between checks.
        RequestValidator validator = new RequestValidator(request(value));
        try {
            switch (n) {
                case 1: validator.checkNull("campo", "Nome"); break;
                case 2: validator.checkMinLength("campo", "Nome", 3); break;
                case 3: validator.checkMaxLength("campo", "Nome", 5); break;
                case 4: validator.checkNumeric("campo", "Ano"); break;
                case 5: validator.checkMinValue("campo", "Ano", 2000); break;
                case 6: validator.checkMaxValue("campo", "Ano", 2099); break;
                case 7: validator.checkPossibleValues("campo", "Tipo", "A,B, C"); break;
                // Any n outside 1 to 7 runs checkEuro; the tests use 8.
                default: validator.checkEuro("campo", "Valor"); break;
            }
            return null;
        } catch (ValidateException e) {
            // The error id is the field key, not the label shown in the message.
            assertEquals("campo", e.getErrorId());
            return e.getMessage();
        }
    }

    @Test
    public void passesGoodValuesAndRejectsBadOnes() {
        // Index n holds a value that passes check n + 1, and several sit exactly on a limit:
        // lengths 3 and 5, values 2000 and 2099. "C" passes even though the list has a blank
        // before it.
        String[] good = {"Ana", "Ana", "Joana", "2024", "2000", "2099", "C", "1.234,56"}; // limites incluídos
        for (int n = 0; n < good.length; n++) {
            assertEquals(null, check(good[n], n + 1));
            // Null passes every check except checkNull.
            if (n > 0) assertEquals(null, check(null, n + 1)); // só checkNull exige o campo
        }
        assertEquals("O campo Nome tem que estar preenchido.", check(null, 1));
        assertEquals("O campo Nome deve ter pelo menos 3 carateres.", check("An", 2));
        assertEquals("O campo Nome não pode exceder 5 carateres.", check("Joana Maria", 3));
        assertEquals("O campo Ano tem que ser numérico.", check("20x4", 4));
        assertEquals("O campo Ano deve ser maior ou igual a 2000.", check("1999", 5));
        assertEquals("O campo Ano deve ser menor ou igual a 2099.", check("2100", 6));
        assertEquals("O campo Tipo deve corresponder a um destes valores: A,B, C.", check("D", 7));
        // Euro values with three decimal digits are refused.
        assertEquals("O campo Valor deve conter um valor válido em euros.", check("12,345", 8));
    }

    @Test
    public void boundaries() {
        // Empty text counts as not filled.
        assertEquals("O campo Nome tem que estar preenchido.", check("", 1));
        // Length counts the trailing blank, so six characters exceed five.
        assertEquals("O campo Nome não pode exceder 5 carateres.", check("Joana ", 3));
        // A leading minus sign is not numeric.
        assertEquals("O campo Ano tem que ser numérico.", check("-1", 4));
        // Possible values are compared case-sensitively.
        assertEquals("O campo Tipo deve corresponder a um destes valores: A,B, C.", check("a", 7));
        // A dot as decimal separator is refused; the passing form uses a dot for thousands and a
        // comma for decimals.
        assertEquals("O campo Valor deve conter um valor válido em euros.", check("12.34", 8));
    }
}
