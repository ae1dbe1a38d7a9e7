/*
 * Builds JDOM documents from streams, readers or input sources with one SAXBuilder set up in the
 * constructor, while acting as that builder's SAX error handler. Each parse call clears the error
 * list and the document, runs the build, and returns the recoverable and fatal errors gathered
 * during it, capped at a maximum; the built document is then read through getDocument. Schema and
 * feature settings go onto the shared builder and apply to every later parse. External entity
 * lookups go through a resolver that loads them as resources.
 */
package tech.elrator.core.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

import tech.elrator.core.io.FileUtil;
import tech.elrator.core.io.ResourceLoader;
import tech.elrator.core.io.ResourceNotFoundException;
import tech.elrator.core.logger.Logger;
import tech.elrator.core.util.StringUtil;
import tech.elrator.core.util.SystemParameters;

/**
 * XML basic parser class
 * <br>
 * SAX features and SAXParsers:
 * <ul>
 * <li>http://xml.org/sax/features/validation
 *
 * <li>org.apache.xerces.parsers.SAXParser:
 * <ul>
 * <li>http://apache.org/xml/features/validation/schema
 * <li>http://apache.org/xml/features/validation/schema-full-checking
 * <li>http://apache.org/xml/properties/schema/external-schemaLocation
 * <li>http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation
 * </ul>
 * </ul>
 */
public class XmlBuilder implements ErrorHandler
{
    public static final String DEFAULT_ENCODING = SystemParameters.DEFAULT_ENCODING;

    /**
     * Used both as the default error cap and as the starting capacity of each error list.
     */
    private static final int DEFAULT_MAX_ERRORS = 30;

    protected SAXBuilder _builder;
    protected ArrayList _errors;
    protected int _maxErrors;
    protected Document _jdomDocument;
    protected Logger _logger;

    public XmlBuilder(boolean isValidating)
    {
        // Validating builders ask for the Xerces parser class by name, since the schema features
        // set in setSchema are Xerces ones; a null name makes the main constructor take the
        // XmlUtil default.
        this(isValidating ? "org.apache.xerces.parsers.SAXParser" : null, isValidating);
    }

    public XmlBuilder()
    {
        this(false);
    }

    public XmlBuilder(String parserClassName, boolean isValidating)
    {
        _errors = new ArrayList(DEFAULT_MAX_ERRORS);
        _maxErrors = DEFAULT_MAX_ERRORS;

        // Computed once and captured by the entity resolver, which strips it from file system ids.
        final String absoluteLocalPath = FileUtil.getNormalizedPath(new File("").getAbsolutePath());
        _builder = parserClassName == null ? XmlUtil.getSAXBuilder(isValidating) : XmlUtil.getSAXBuilder(parserClassName, isValidating);
        // Registering this object routes the parser's error, fatalError and warning callbacks to
        // the methods at the end of this class.
        _builder.setErrorHandler(this);
        // External general and parameter entities are turned off before the custom resolver is
        // installed.
        _builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        _builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // Resolves entities as resources, relative to the working directory
        _builder.setEntityResolver(new EntityResolver() {
            public InputSource resolveEntity(String publicId, String systemId)
                    throws ResourceNotFoundException {
                // Worked case: if the working directory normalizes to /home/app, the id
                // file:/home/app/dtd/x.dtd becomes /home/app/dtd/x.dtd, then /dtd/x.dtd, then
                // dtd/x.dtd, a path relative to the working directory.
                if (systemId.startsWith("file:")) {
                    systemId = systemId.substring("file:".length()); //$NON-NLS-1$
                    systemId = StringUtil.replace(systemId, absoluteLocalPath, ""); //$NON-NLS-1$
                    systemId = StringUtil.trimLeft(systemId, '/');
                }
                // A missing resource makes ResourceLoader throw ResourceNotFoundException, which
                // leaves the resolver and ends the build.
                InputSource is = new InputSource(ResourceLoader.getResourceStream(systemId));
                is.setSystemId(systemId);
                // Every resolved entity is read as ISO-8859-1, whatever encoding the entity file
                // declares.
                is.setEncoding("ISO-8859-1");
                return is;
            }
        });
    }

    public void setLogger(Logger logger)
    {
        _logger = logger;
    }

    /**
     * Sets the XML Schema with full schema checking. Use useNamespace = false
     * to set a schema without namespace.
     *
     * @param schemaLocation
     * @param useNamespace
     */
    public void setSchema(String schemaLocation, boolean useNamespace)
    {
        setSchema(schemaLocation, useNamespace, true);
    }

    /**
     * Sets the XML Schema.
     *
     * @param schemaLocation
     * @param useNamespace
     * @param checking enables full schema checking
     */
    public void setSchema(String schemaLocation, boolean useNamespace, boolean checking)
    {
        // The path is normalized before it is given as a schema location property.
        schemaLocation = FileUtil.getNormalizedPath(schemaLocation);
        _builder.setFeature("http://xml.org/sax/features/validation", true);
        _builder.setFeature("http://apache.org/xml/features/validation/schema", true);
        _builder.setFeature("http://apache.org/xml/features/validation/schema-full-checking", checking);
        // The no-namespace property takes a plain location; the external-schemaLocation property
        // takes namespace and location pairs separated by spaces.
        if (!useNamespace)
        {
            _builder.setProperty(
                    "http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation",
                    schemaLocation);
        }
        else
        {
            _builder.setProperty(
                    "http://apache.org/xml/properties/schema/external-schemaLocation",
                    schemaLocation);
        }
    }

    public void setFeature(String featureName, boolean state)
    {
        _builder.setFeature(featureName, state);
    }

    public void setMaxErrors(int maxErrors)
    {
        // The cap is checked on every error and fatalError callback, so zero or a negative value
        // keeps the list empty.
        _maxErrors = maxErrors;
    }

    public Document getDocument()
    {
        // Null before the first parse and after a parse whose failure was logged and swallowed.
        return _jdomDocument;
    }

    public List parse(InputStream xmlStream) throws JDOMException, IOException
    {
        // The stream is decoded by UnicodeReader with UTF-8 given as the encoding.
        return parse(new InputSource(new UnicodeReader(xmlStream, "UTF-8")));
    }

    public List parse(Reader xmlReader) throws JDOMException
    {
        return parse(new InputSource(xmlReader));
    }

    public List parse(InputSource xmlSource) throws JDOMException
    {
        long now = System.currentTimeMillis();
        // A new list is made instead of clearing the old one, so a list returned by an earlier
        // call keeps its contents.
        _errors = new ArrayList(DEFAULT_MAX_ERRORS);
        _jdomDocument = null;
        try
        {
            _jdomDocument = _builder.build(xmlSource);
        }
        catch (JDOMException e)
        {
            // A build failure caused by a SAXParseException is logged and swallowed, so the caller
            // gets the error list and getDocument returns null; any other JDOMException goes up to
            // the caller.
            if ((e.getCause() != null) && (e.getCause() instanceof SAXParseException))
            {
                Logger.getDefault().warning("Erro de parse XML ignorado: " + e.getMessage(), e);
            }
            else
                throw e;
        }
        // Parse time is only logged when a logger was set, at finest level.
        if (_logger != null) {
            _logger.finest("XMLBuilder: parse time->" + (System.currentTimeMillis() - now)
                    + " ms");
        }
        return _errors;
    }

    // ErrorHandler interface
    public void error(SAXParseException e)
    {
        // Errors past the cap are dropped silently: with the default cap of 30, the 31st and later
        // errors are not kept. error and fatalError share the same cap.
        if (_errors.size() < _maxErrors)
            _errors.add(e);
    }

    // ErrorHandler interface
    public void fatalError(SAXParseException e)
    {
        if (_errors.size() < _maxErrors)
            _errors.add(e);
    }

    // ErrorHandler interface
    public void warning(SAXParseException e)
    {
        // Warnings are never added to the returned list; they are only logged, and only when a
        // logger is set.
        if (_logger != null) {
            _logger.finest("SAXParseWarning:" + e);
        }
    }
    
}
