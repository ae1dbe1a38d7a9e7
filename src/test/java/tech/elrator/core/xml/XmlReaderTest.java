package tech.elrator.core.xml;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import tech.elrator.core.field.ValidationException;

public class XmlReaderTest {

    /**
     * Valida que as quantidades são números.
     */
    static class QtyValidator extends XmlValidator {

        QtyValidator() {
            super("qty");
        }

        public void startElement(XmlElement e, int line, int column) {
        }

        public void endElement(XmlElement e, int line, int column) {
            // The text is only complete at endElement, so the check happens there. The expected
            // 2,6 shows the position given is still that of the start tag.
            if (e.getName().equals("qty") && !e.getText().matches("[0-9]+")) {
                error(new ValidationException("Q01", e.getText(), line, column));
            }
        }
    }

    @Test
    public void feedsElementsToProcessor() throws Exception {
        final List seen = new ArrayList();
        XmlReader reader = new XmlReader(new XmlProcessor() {
            public void startElement(XmlElement e, int line, int column) {
                // The path, e.g. "n/a", is filled in because setAddXPathToXmlElement(true) is set
                // below. A missing attribute gives null.
                seen.add(e.getXPath() + "@" + line + "," + column + " " + e.getAttribute("id"));
            }

            public void endElement(XmlElement e, int line, int column) {
                seen.add("/" + e.getName() + "=" + e.getText());
            }
        });
        reader.setAddXPathToXmlElement(true);
        // The bytes are ISO-8859-1 with no XML declaration, and the expected text shows the ã
        // decoded intact.
        reader.parse(new ByteArrayInputStream("<n id='7'>\n <a>Jo\u00e3o</a></n>".getBytes("ISO-8859-1")));
        assertEquals("[n@1,11 7, n/a@2,5 null, /a=Jo\u00e3o, /n=]", seen.toString());
    }

    @Test
    public void validatorCollectsErrors() {
        QtyValidator validator = new QtyValidator();
        assertEquals("[Q01-x:2,6, Q01-y:3,6]",
                validator.validate(new StringReader("<n>\n<qty>x</qty><qty>2</qty>\n<qty>y</qty></n>")).toString());

        validator = new QtyValidator();
        // A well-formedness failure comes back as a single XML entry carrying the parser message
        // and the position where the input ended.
        assertEquals("[XML-XML document structures must start and end within the same entity.:1,16]",
                validator.validate(new StringReader("<n><qty>1</qty>")).toString());
    }
}
