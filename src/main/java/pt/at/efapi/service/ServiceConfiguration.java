package pt.at.efapi.service;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import pt.at.efapi.exception.ConfigFileException;

/**
 * ServiceConfiguration class 
 * Methods to read and set the info used on the EFAPI communications
 */
public final class ServiceConfiguration {
	
	/**
	 * Max size of a File is 2MB
	 */
	public static final long MAX_UPLOAD_FILE_SIZE = 2097152;
	/**
	 * Default timeout for HTTP Communications
	 */
	private static final long DEFAULT_TIMEOUT     = 100000;
	/**
	 * Max number of characters
	 */
	public static final int MAX_NUM_OF_CHARS 	  = 246;
	/**
	 * Name of config file
	 */
	private static final String configFile 		  = "config.properties";

	/**
	 * These values are cached lazily. Null or 0 means "not read yet", so each getter rereads the
	 * file on every call while its key stays absent.
	 */
	private static String proxyHost;
	private static int proxyPort;
	private static String proxyUser;
	private static String proxyPass;
	private static String serverUrl;
	private static long timeout;

	/**
	 * private constructor
	 */
	private ServiceConfiguration() {
		//empty
	}

	/**
	 * gets Server Url
	 * @throws ConfigFileException
	 */
	public static String getServerUrl() throws ConfigFileException {
		// A value given to setServerUrl takes precedence over the file. Setting null forces a
		// reread.
		if (serverUrl == null) {
			readServerUrl();
		}
		return serverUrl;
	}

	/**
	 * sets Server Url
	 */
	public static void setServerUrl(String serverUrl) {
		ServiceConfiguration.serverUrl = serverUrl;
	}

	/**
	 * gets Timeout for communications
	 * @throws ConfigFileException
	 */
	public static long getTimeout() throws ConfigFileException {
		// 0 is the unset marker, so setTimeout(0) makes the next call read the file. A missing key
		// gives 100000.
		if (timeout == 0) {
			readTimeout();
		}
		return timeout;
	}

	/**
	 * sets Timeout for communications
	 */
	public static void setTimeout(long timeout) {
		ServiceConfiguration.timeout = timeout;
	}

	/**
	 * gets the Proxy host
	 * @throws ConfigFileException
	 */
	public static String getProxyHost() throws ConfigFileException {
		// A missing proxy.host stays null, so usingProxy reads the file again on every call, twice
		// per call.
		if (proxyHost == null) {
			readProxyHost();
		}
		return proxyHost;
	}

	/**
	 * sets EFAPI Proxy host
	 */
	public static void setProxyHost(String proxyHost) {
		ServiceConfiguration.proxyHost = proxyHost;
	}

	/**
	 * gets EFAPI Proxy port
	 * @throws ConfigFileException
	 */
	public static int getProxyPort() throws ConfigFileException {
		// A missing key reaches parseInt as null, which throws NumberFormatException and leaves
		// the port at 0.
		if (proxyPort == 0) {
			readProxyPort();
		}
		return proxyPort;
	}

	/**
	 * sets EFAPI Proxy port
	 */
	public static void setProxyPort(int proxyPort) {
		ServiceConfiguration.proxyPort = proxyPort;
	}

	/**
	 * gets EFAPI Proxy user
	 * @throws ConfigFileException
	 */
	public static String getProxyUser() throws ConfigFileException {
		if (proxyUser == null) {
			readProxyUser();
		}
		return proxyUser;
	}

	/**
	 * sets EFAPI Proxy user
	 */
	public static void setProxyUser(String proxyUser) {
		ServiceConfiguration.proxyUser = proxyUser;
	}

	/**
	 * gets EFAPI Proxy password
	 * @throws ConfigFileException
	 */
	public static String getProxyPass() throws ConfigFileException {
		if (proxyPass == null) {
			readProxyPass();
		}
		return proxyPass;
	}

	/**
	 * sets EFAPI Proxy password
	 */
	public static void setProxyPass(String proxyPass) {
		ServiceConfiguration.proxyPass = proxyPass;
	}

	/**
	 * Method to check if the service will run on a proxy.
	 *
	 * @throws ConfigFileException
	 */
	public static boolean usingProxy() throws ConfigFileException {
		return (getProxyHost() != null && !getProxyHost().equals("") && getProxyPort() != 0);
	}

	/**
	 * gets Server Url, throws an exception if it is missing
	 * @throws ConfigFileException
	 */
	public static void readServerUrl() throws ConfigFileException {
		serverUrl = getValueFromConfigFile("server.url");
		if (serverUrl == null) {
			// A missing server.url is fatal, unlike the proxy keys and the timeout.
			throw new ConfigFileException("Erro ao ler do ficheiro " + configFile + " o valor server.url");
		}
	}

	/**
	 * gets Timeout for communications, uses the default if it is missing
	 * @throws ConfigFileException
	 */
	public static void readTimeout() throws ConfigFileException  {
		String communicationTimeout = getValueFromConfigFile("communication.timeout");
		if (communicationTimeout != null) {
			// A non-numeric timeout throws NumberFormatException, not ConfigFileException.
			timeout = Long.valueOf(communicationTimeout);
		} else {
			timeout = DEFAULT_TIMEOUT;
		}
	}

	/**
	 * gets the Proxy host
	 * @throws ConfigFileException
	 */
	public static void readProxyHost() throws ConfigFileException {
		proxyHost = getValueFromConfigFile("proxy.host");
	}

	/**
	 * gets the Proxy port, 0 if it is missing or invalid
	 * @throws ConfigFileException
	 */
	public static void readProxyPort() throws ConfigFileException {
		try {
			proxyPort = Integer.parseInt(getValueFromConfigFile("proxy.port"));
		} catch (NumberFormatException e) {
			proxyPort = 0;
		}
	}

	/**
	 * gets the Proxy user
	 * @throws ConfigFileException
	 */
	public static void readProxyUser() throws ConfigFileException {
		proxyUser = getValueFromConfigFile("proxy.user");
	}

	/**
	 * gets the Proxy password
	 * @throws ConfigFileException
	 */
	public static void readProxyPass() throws ConfigFileException {
		proxyPass = getValueFromConfigFile("proxy.pass");
	}

	/**
	 * Retrieve the filename of the EFAPI Config file.
	 *
	 * @return The config file name.
	 */
	public static String getEfapiConfigFileName() {
		return configFile;
	}
	
	/**
	 * gets the value from the key that was passed as argument
	 * @param key Property Key
	 */
	private static String getValueFromConfigFile(String key) throws ConfigFileException {
		// The relative name is resolved against the working directory. The whole file is opened
		// and parsed for each key read.
		try(FileInputStream inputStreamConfigFile = new FileInputStream(configFile)){
			Properties properties = new Properties();
			properties.load(inputStreamConfigFile);
			// Returns null for an absent key, which callers use as "missing".
			return properties.getProperty(key);
		}
		catch (IOException e) {
			throw new ConfigFileException("Erro ao ler do ficheiro " + configFile + " o valor " + key, e);
		}
	}
}
