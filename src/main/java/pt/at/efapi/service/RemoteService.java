package pt.at.efapi.service;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.xml.sax.SAXParseException;

import pt.at.efapi.enums.EfapiErrorEnum;
import pt.at.efapi.exception.ConfigFileException;
import pt.at.efapi.exception.RemoteServiceException;
import pt.at.efapi.util.EfapiLog;
import pt.at.efapi.util.EfapiVersion;
import pt.at.efapi.util.LogUtils;

import tech.elrator.core.http.ConnectionTimeoutException;
import tech.elrator.core.http.HttpResponse;
import tech.elrator.core.http.JavaHttpConnection;
import tech.elrator.core.text.Base64;
import tech.elrator.core.util.ZipUtil;
import tech.elrator.core.xml.XmlBuilder;

/**
 * RemoteService class
 */
public abstract class RemoteService
{
	// Invoice XML Parameters
	protected static final String PARAMETER_ERROR = "error";
	/**
	 * Compared as a string against the error attribute, and parsed as the integer logged on
	 * success.
	 */
	protected static final String NO_ERROR_VALUE = "0";
	protected static final String PARAMETER_FILENAME = "filename";
	protected static final String PARAMETER_FILETYPE = "filetype";
	protected static final String PARAMETER_OPERATION = "operation";
	
	
	// User parameters and encoding
	private static final String PARAMETER_NIF = "nif";
	private static final String PARAMETER_USER = "userId";
	private static final String PARAMETER_PASSWORD = "password";
	private static final String ENCODE = "UTF-8";
	
	
	private static final String USER_AGENT = "User-Agent";
	private static final String EFAPI_VERSION = "Efapi-Version";
	private static final String OPERATIVE_SYSTEM = "OS";
	private static final String JAVA = "java";
	private static final String USER_AGENT_VALUE = "EFAPICLI";

	/**
	 * Null until init runs. addParameter and send both depend on it.
	 */
	private JavaHttpConnection httpConnection;

	/**
	 * RemoteService constructor
	 */
	protected RemoteService() {
		// empty on purpose
	}

	/**
	 * Initialize the http connection with the specified url and timeout
	 */
	protected void init(URL url) throws ConfigFileException {
		
		if(url == null)
		{
			LogUtils.put("serverUrl", "null");
			throw new IllegalArgumentException("RemoteService init illegal arguments" );
		}
		else 
		{
			// The URL is put into the log info before the connection exists, so it is recorded
			// even if a later step fails.
			LogUtils.put("serverUrl", url.toString());
			
		    httpConnection = new JavaHttpConnection(url, JavaHttpConnection.POST);
			// The long timeout is narrowed to int. A value above Integer.MAX_VALUE wraps.
			httpConnection.setTimeout((int) ServiceConfiguration.getTimeout());
			
			// The proxy is used only when the host is non-empty and the port is nonzero. User and
			// password may be null.
			if (ServiceConfiguration.usingProxy()) {
				httpConnection.setProxy(
						ServiceConfiguration.getProxyHost(),
						ServiceConfiguration.getProxyPort(),
						ServiceConfiguration.getProxyUser(),
						ServiceConfiguration.getProxyPass());
		    }
	    }
	}
	
	/**
	 * Make the server request.
	 * The server response will be wrapped in a Document.
	 * 
	 * @return The body of the request as a Document, or null if it could not be parsed.
	 * @throws RemoteServiceException 
	 */
	protected Document send( ) throws RemoteServiceException {
		try {
			// Request headers.
			Map<String, String> headers = new HashMap<String, String>();
						
			// Add client Operative System to header.
			final String osName = System.getProperty("os.name");
			// The OS header is left out when the property is absent or empty.
			if (!StringUtils.isEmpty(osName)) {
				headers.put("OS", osName);
			}
			
			// Add user agent header.
			headers.put("User-Agent", USER_AGENT_VALUE);
						
			// Add java version header.
			headers.put("java", "jdk" + System.getProperty("java.version"));
			
			// Add efapi version to header
			headers.put("Efapi-Version", EfapiVersion.APP_VERSION);
			
			
			httpConnection.addRequestHeaders(headers);
			
			HttpResponse response = httpConnection.send();

			if( response == null )
			{
				// A null response is turned into an IOException, so it surfaces as
				// COMMUNICATION_ERROR.
				throw new IOException("Response is null!");
			}
			
			// Object that will build a Document object from the server response body.
			XmlBuilder xmlDocumentBuilder = new XmlBuilder(false);
			
			// Parse errors produce a null return rather than an exception. Callers treat null as
			// an empty answer.
			@SuppressWarnings("unchecked")
			List<SAXParseException> parsingExceptions = xmlDocumentBuilder.parse(new StringReader(response.getBody()));
			
			if( !parsingExceptions.isEmpty())
			{
				return null;
			}
			
			return xmlDocumentBuilder.getDocument();
		}
		catch( ConnectionTimeoutException e ) {
			EfapiLog.writeLog( "Error sending request: Timeout" );
			throw new RemoteServiceException(EfapiErrorEnum.COMMUNICATION_ERROR, e);
		}
		catch( IOException e ) {
			EfapiLog.writeLog( "Error sending request: IOException, message = " + e.getMessage() );
			throw new RemoteServiceException(EfapiErrorEnum.COMMUNICATION_ERROR, e);
		}
		catch( JDOMException e ) {
			EfapiLog.writeLog( "Error sending request: JDOMException, message = " + e.getMessage() );
			throw new RemoteServiceException(EfapiErrorEnum.COMMUNICATION_ERROR, e);
		}
	}

	/**
	 * Adds the user parameters to the http connection
	 */
	protected void addUserParameters(UserDTO userDTO) {
		String nif = userDTO.getNif();
		String userId = userDTO.getUserid();
		
		addParameter(PARAMETER_NIF, nif);
		addParameter(PARAMETER_USER, userId);
		// The password is sent, but only nif and userId go into the log info.
		addParameter(PARAMETER_PASSWORD, userDTO.getPassword());
		
		LogUtils.put("nif", nif);
		LogUtils.put("userId", userId);
	}
	
	/**
	 * Adds the operation parameter to the http connection
	 */
	protected void addOperationParameters(String operation) {
		addParameter(PARAMETER_OPERATION, operation);
		LogUtils.put("operation", operation);
	}
	
	/**
	 * Adds the filetype parameter to the http connection
	 */
	protected void addFiletypeParameter(String filetype) {
		addParameter(PARAMETER_FILETYPE, filetype);
		LogUtils.put("filetype", filetype);
	}

	/**
	 * Encodes the parameter and adds it to the http connection
	 */
	protected void addParameter(String name, String value) {
		// Every parameter value, including filenames and the password, goes through encode before
		// being added.
		httpConnection.addParameter(name, encode(value));
	}
	
	/**
	 * Compresses a string using the deflate algorithm
	 */
	protected static String zip(String string) throws IOException { 
		return ZipUtil.deflate(string);
	}
	
	/**
	 * Decompresses a string using the inflate algorithm
	 */
	protected static String unzip(String zippedString) throws IOException {
		return ZipUtil.inflate(zippedString);
	}
	
	/**
	 * Base64 encodes a String and URL encodes the result
	 */
	protected static String encode(String message) {
		try {
			// Base64 output can contain '+', '/' and '=', which URL encoding turns into %2B, %2F
			// and %3D so they survive form encoding.
			return URLEncoder.encode(
					Base64.encode(message), ENCODE);
		}
		catch (UnsupportedEncodingException e) {
			// Java guarantees UTF-8 support, so this branch cannot be reached on a standard
			// runtime.
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
	
	/**
	 * Base64 decodes a String
	 */
	protected static String decode(String message) {
		// Unlike encode, no URL decoding is applied here.
		return Base64.decode(message, false);
	}

}
