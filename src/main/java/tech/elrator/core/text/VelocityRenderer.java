package tech.elrator.core.text;

import java.io.File;
import java.io.StringWriter;
import java.io.Writer;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.anakia.OutputWrapper;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.app.event.EventCartridge;

import tech.elrator.core.io.FileUtil;
import tech.elrator.core.msg.Session;
import tech.elrator.core.util.VelocityUtil;

/**
 * All instances share one static engine, which initVelocityEngine must create before any
 * constructor runs. Each instance has its own context.
 */
public class VelocityRenderer {
	private static VelocityEngine _engine;
	private static VelocityLogger _velocityLogger = new VelocityLogger();
	
	private static String _globalLibrary = "";
	private static int _parserPoolSize = -1;
	
	private static final VelocityUtil _util = new VelocityUtil();
	private static final OutputWrapper _ow = new OutputWrapper();

	private Template _templateFile;
	private String _templateString;
	
	protected VelocityContext _context;
	
	private static boolean _escapeRequestReferences = true;
	private static boolean developmentMode = false;
	private static String encoding;
	
	// ========================================================================

	public VelocityRenderer(String template) throws Exception {
		this(template, true);
	}

	public VelocityRenderer(String input, boolean isTemplateFile) throws Exception {
		if (_engine == null) {
			throw new RuntimeException("Engine not initialized. Call initVelocityEngine first!");
		}
		if (isTemplateFile) {
			// A name that is not found as given is retried under the file loader path, unless that
			// path is ".". The engine caches whether each name exists.
			if (!_engine.templateExists(input)) {
				String loaderPath = (String) _engine.getProperty("file.resource.loader.path");
				if (loaderPath != null && !loaderPath.equals(".")) {
					input = loaderPath + "/" + input;
				}
			}
			// Throws if the template still cannot be found or parsed.
			_templateFile = _engine.getTemplate(input);
		} else {
			_templateString = input;
		}
		reset();
	}
	
	/**
	 * Put a new 'key'='value' pair on the context of this renderer.
	 * @param key
	 * @param value
	 */
	public void addToContext(String key, Object value) {
		// A null value is ignored, so any earlier value under the key stays.
		if (value != null)  {
			_context.put(key, value);
		}
	}
	
	/**
	 * Remove from context the entry with 'key' as its key.
	 * @param key
	 */
	public void removeFromContext(String key) {
		_context.remove(key);
	}
	
	/**
	 * Save the context of this Renderer on the session
	 * @param session
	 */
	public void saveToSession(Session session) {
		session.setValue("velocityContext", _context);
	}

	/**
	 * Load the context of the passed session
	 * @param session
	 */
	public void loadFromSession(Session session) {
		VelocityContext velocityContext = (VelocityContext) session.getValue("velocityContext");
		if (velocityContext != null) {
			// When nothing is stored, the current context is kept.
			_context = velocityContext;
		}
	}
	
	/**
	 * Remove the context from the passed session
	 * @param session
	 */
	public void clearSession(Session session) {
		session.remove("velocityContext");
	}

	/**
	 * Merge context data with template, generating a string.
	 */
	public String render() throws Exception {
		StringWriter sWriter = new StringWriter();
		renderToWriter(sWriter);
		return sWriter.getBuffer().toString();
	}

	/**
	 * Merge context data with template, delivering output to the passed writer
	 */
	public void renderToWriter(Writer writer) throws Exception {
		// Writes nothing when neither template is set.
		if (_templateFile != null) {
			_templateFile.merge(_context, writer);
		} else if (_templateString != null) {
			// String templates use the static engine at render time, so after resetVelocityEngine
			// they need a new initVelocityEngine before rendering.
			_engine.evaluate(_context, writer, "VELOCITY", _templateString);
		}
	}

	/**
	 * <p>Reseta o context, ou seja, limpa todo o conteúdo e parâmetros previamente 
	 * setados no context.</p>
	 * <p>Além disso, cria-se uma nova _context e coloca-se as variáveis default 
	 * (<code>util</code>, <code>xmlout</code> e <code>Q</code>)
	 * assim como EscapeReferencesHandler, para escapar todos os "REFERENCE INSERTION" 
	 * do velocity que vierem dos request attributes.</p>
	 */
	public void reset() {
		// Every earlier key is dropped; only the defaults below remain.
		_context = null;
		_context = createVelocityContext();
		_context.put("util", _util); 
		_context.put("xmlout", _ow);
		
		//adicionar as aspas duplas ao contexto
		_context.put("Q", "\"");
				
		// Read on every reset, so setEscapeRequestReferences affects contexts reset after the
		// call.
		if (_escapeRequestReferences) {
			EventCartridge ec = new EventCartridge();
			ec.addEventHandler(new EscapeReferencesHandler());
			ec.attachToContext(_context);
		}
	}

	/**
	 * Hook for subclasses to supply another context; reset calls it.
	 */
	protected VelocityContext createVelocityContext() {
		return new VelocityContext();
	}
	
	// ---------------------------------------------------------------------------------------------------------
	// 
	// ENGINE INITIALIZERS
	// ---------------------------------------------------------------------------------------------------------
	// 

	/**
	 * Enable or disable velocity debugging
	 * @param enable
	 */
	public static void setDebug(boolean enable) {
		if (_velocityLogger != null) {
			_velocityLogger.setDebug(enable);
		}
	}

	/**
	 * Enable or disable development mode (file template caching off).
	 * Must be called before initVelocityEngine()
	 * @param developmentMode
	 */
	public static void setDevelopmentMode(boolean developmentMode) {
		// developmentMode, encoding and the global library are read only in initVelocityEngine,
		// hence the guard.
		if (_engine != null)  { throw new RuntimeException("Engine has already been initialized. Call this method before initVelocityEngine()"); }
		VelocityRenderer.developmentMode = developmentMode;
	}

	/**
	 * Set the encoding of velocity engine (default: ISO-8859-1)
	 * @param encoding
	 */
	public static void setEncoding(String encoding) {
		if (_engine != null)  { throw new RuntimeException("Engine has already been initialized. Call this method before initVelocityEngine()"); }
		VelocityRenderer.encoding = encoding;
	}

	/**
	 * Enable request attribute escape
	 * @param escapeReferences
	 */
	public static void setEscapeRequestReferences(boolean escapeReferences) {
		_escapeRequestReferences = escapeReferences;
	}

	public static void setGlobalLibrary(String globalLibrary) {
		if (_engine != null) {
			throw new RuntimeException("Este m\u00e9todo deve ser invocado ANTES do initVelocityEngine!");
		}
		_globalLibrary = globalLibrary;
	}
	
	/**
	 * Disable logging to the velocity logger
	 * @param hasLogger
	 */
	public static void setHasLogger(boolean hasLogger) {
		// Only false has an effect; true does not bring back a dropped logger. Called after
		// initVelocityEngine, it leaves the engine's logger in place but makes setDebug do
		// nothing.
		if (!hasLogger)  { _velocityLogger = null; }
	}
	
	/**
	 * Set the parser pool size of the velocity engine.
	 * @param poolSize
	 */
	public static void setParserPoolSize(int poolSize) {
		// There is no guard, but the size is read only in initVelocityEngine. -1 keeps Velocity's
		// default.
		_parserPoolSize = poolSize;
	}
	
	// ---------------------------------------------------------------------------------------------------------
	// inicializadores da engine Velocity
	// ---------------------------------------------------------------------------------------------------------
	
	public static synchronized void initVelocityEngine(File loaderPath, String resourceLoaders) throws Exception {
		// Only one engine at a time; resetVelocityEngine allows another init.
		if (_engine != null) { throw new RuntimeException("Engine has already been initialized!"); }
		
		_engine = new CachingVelocityEngine();
		// resourceLoaders names which of the file, classpath and war loaders configured below are
		// active.
		_engine.setProperty("resource.loader", resourceLoaders);

		_engine.setProperty("file.resource.loader.class", "org.apache.velocity.runtime.resource.loader.FileResourceLoader");
		if (loaderPath != null) {
			_engine.setProperty("file.resource.loader.path", FileUtil.getNormalizedPath(loaderPath.getPath()));
		}
		_engine.setProperty("classpath.resource.loader.class", "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
		_engine.setProperty("war.resource.loader.class", "tech.elrator.core.text.WarVelocityResourceLoader");
		
		// Development mode rereads file templates. Otherwise they are cached, and an interval of 0
		// turns off modification checks.
		if (developmentMode) {
			_engine.setProperty("file.resource.loader.cache", "false");
		} else {
			_engine.setProperty("file.resource.loader.cache", "true");
			_engine.setProperty("file.resource.loader.modificationCheckInterval", "0");
		}
		_engine.setProperty("runtime.log.invalid.references", "true");
		_engine.setProperty("velocimacro.library", _globalLibrary);
		_engine.setProperty("velocimacro.permissions.allow.inline.local.scope", "true");
		// NullLogSystem discards Velocity output unless a logger instance is set below, which
		// Velocity then uses instead.
		_engine.setProperty("runtime.log.logsystem.class", "org.apache.velocity.runtime.log.NullLogSystem");
		if (_parserPoolSize != -1) {
			_engine.setProperty("parser.pool.size", String.valueOf(_parserPoolSize));
		}
		
		//setar encoding ISO-8859-1 (ou o que for chamado pelo framework de alguma aplicacao)
		if (encoding == null) { 
			// Without an encoding, only the output wrapper gets ISO-8859-1; the engine keeps its
			// own input and output defaults.
			_ow.setEncoding("ISO-8859-1");
		} else {
			_engine.setProperty("input.encoding", encoding);
			_engine.setProperty("output.encoding", encoding);
			_ow.setEncoding(encoding);
		}		
		if (_velocityLogger != null) {
			_engine.setProperty("runtime.log.logsystem", _velocityLogger);
		}
		_engine.init();

		
	}

	public static synchronized void resetVelocityEngine() {
		// Allows a new initVelocityEngine and the pre-init setters again. Existing file-template
		// renderers keep their parsed templates.
		_engine = null;
	}

}
