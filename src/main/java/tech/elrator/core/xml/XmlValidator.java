/*
 * Base for validators that check XML while it streams: subclasses implement startElement and
 * endElement, and this class registers itself with an XmlReader as both processor and SAX error
 * handler. validate accepts a File, an InputStream or a Reader, runs the parse, turns parser
 * problems into ValidationException reports through the inherited error method, and returns
 * getErrors(). The first parser error stops the parse, while warnings are reported and parsing
 * goes on.
 */
package tech.elrator.core.xml;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.util.Vector;

import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import tech.elrator.core.field.AbstractValidator;
import tech.elrator.core.field.MaxErrorsExceededException;
import tech.elrator.core.field.ValidationException;

public abstract class XmlValidator extends AbstractValidator implements XmlProcessor, ErrorHandler {

    protected XmlReader reader;

    public XmlValidator(String name) {
        super(name);
        reader = new XmlReader(this);
        // Set in the constructor so the handler is in place before any parse runs.
        reader.setErrorHandler(this);
    }

    protected void setSchema(String value) {
        // value is given as namespace and location separated by a space; XmlReader keeps the
        // namespace for its check.
        reader.setSchema(value);
    }

    // ========================== Validator Interface =================================

    public Vector validate(Object object) {
        try {
            if (object instanceof File) {
                reader.parse((File)object);
            } else if (object instanceof InputStream) {
                reader.parse((InputStream)object);
            } else if (object instanceof Reader) {
                reader.parse((Reader)object);
            } else {
                // Any other type is rejected; this unchecked exception goes back to the caller
                // through the RuntimeException branch below.
                throw new IllegalArgumentException("validate(" + object.getClass().getName()+ ") not implemented");
            }
        } catch (MaxErrorsExceededException ignored) {
        } catch (SAXParseException sax) { /* Already registered */
        } catch (SAXException sax) {
            // A SAXParseException was already reported by error or fatalError and is not reported
            // again; a MaxErrorsExceededException just ends the parse and keeps what was gathered.
            // Other SAX exceptions are reported without line or column.
            error(new ValidationException("XML", sax.getLocalizedMessage())); // Unexpected exception
        } catch (RuntimeException re) {
            // Runtime exceptions go up to the caller and are not turned into reports.
            throw re;
        } catch (Exception e) {
            // I/O and other checked exceptions are reported without position.
            error(new ValidationException("XML", e.getLocalizedMessage())); // Unexpected exception
        }
        // Returned in every case that does not throw, including after a parse that ended early.
        return getErrors();
    }

    public abstract void startElement(XmlElement e, int line, int column) throws Exception;

    public abstract void endElement(XmlElement e, int line, int column) throws Exception;

    // ==================== Error Interface ===========================

    public void warning(SAXParseException exception) throws SAXException {
        // A warning is reported like an error but not thrown, so parsing continues.
        error(new ValidationException("XML", exception.getLocalizedMessage(), exception.getLineNumber(), exception.getColumnNumber()));
    }

    public void error(SAXParseException exception) throws SAXException {
        error(new ValidationException("XML", exception.getLocalizedMessage(), exception.getLineNumber(), exception.getColumnNumber()));
        // Throwing stops the parse at the first recoverable error; validate then catches it
        // without reporting it twice.
        throw exception;
    }

    public void fatalError(SAXParseException exception) throws SAXException {
        error(new ValidationException("XML", exception.getLocalizedMessage(), exception.getLineNumber(), exception.getColumnNumber()));
        // The stack trace goes to standard error as well as into the report.
        exception.printStackTrace();
        throw exception;
    }

    /**
     * @param resolver
     */
    public void setEntityResolver(EntityResolver resolver) {
        // The resolver is set on the wrapped XmlReader's parser and applies to every later
        // validate call.
        reader.setEntityResolver(resolver);
    }
}
