package tech.elrator.core.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class AbstractValidatorTest {

    @Test
    public void collectsErrorsAndStopsPastTheMaximum() {
        AbstractValidator validator = new AbstractValidator("nifs") {
            @Override
            public Vector validate(Object lines) {
                String[] nifs = (String[]) lines;
                for (int i = 0; i < nifs.length; i++) {
                    // Each invalid NIF is reported with its 1-based line number.
                    if (!NifField.validate(nifs[i])) error(new ValidationException("E01", nifs[i], i + 1, 1));
                }
                return getErrors();
            }
        };
        assertFalse(validator.validate(new String[] {"123456789"}).size() > 0 || validator.hasErrors());
        assertEquals(1, validator.validate(new String[] {"1", "123456789"}).size());
        assertTrue(validator.hasErrors());

        // Without clear() the error from the previous run would count toward the maximum of 3.
        validator.clear();
        validator.setMaxErrors(3);
        try {
            validator.validate(new String[] {"4", "123456789", "3", "2", "1"});
            throw new AssertionError("não parou no máximo");
        } catch (MaxErrorsExceededException e) {
            Vector errors = validator.getErrors();
            assertEquals(4, errors.size());
            assertEquals(3, ((ValidationException) errors.get(1)).getLine()); // ordenados por linha
            assertTrue(errors.get(3) instanceof MaxErrorsExceededException);
        }
    }
}
