package pt.at.efapi.util;

import java.io.InputStream;

import tech.elrator.core.io.FileResourceFactory;
import tech.elrator.core.io.ResourceLoader;
import tech.elrator.core.util.SimpleParameters;

/**
 * This class load the properties of the efapi-cli.properties file.
 */
public final class EFAPIApplicationParameters extends SimpleParameters {

	public static final String APP_TITLE = "EFAPI";
	public static final String PARAMETERS_FILE_NAME = "efapi-cli.properties";

	/**
	 * Singleton pattern
	 */
	private static final EFAPIApplicationParameters instance = new EFAPIApplicationParameters();

	public static EFAPIApplicationParameters getInstance() {
		return instance;
	}

	public static final boolean LOGGING = EFAPIApplicationParameters.instance
			.getString("efapi.app.logging", "false").equals("true");

	public static final String APP_VERSION = getInstance().getString("efapi.app.version", "");
	public static final String APP_BUILD_DATE = EFAPIApplicationParameters.instance
			.getString("efapi.app.date", "");

	/**
	 * Loading tries the working directory, then this class's package, then the classpath root.
	 * Every failure is ignored, so a missing file leaves the getString defaults in effect.
	 */
	private EFAPIApplicationParameters() {
		/* SETUP FILE BASED RESOURCE LOADER */
		ResourceLoader.addResourceFactory(new FileResourceFactory(System
				.getProperty("user.dir")));
		/* TRY TO LOAD PARAMETERS FILE */
		try {
			InputStream paramInput = ResourceLoader
					.getResourceStream(PARAMETERS_FILE_NAME);
			read(paramInput);
		} catch (Exception e) {
		}

		/* TRY TO LOAD DEFAULT PARAMETERS FILE RELATIVE TO THIS CLASS */
		InputStream paramInput = null;
		try {
			paramInput = EFAPIApplicationParameters.class
					.getResourceAsStream(PARAMETERS_FILE_NAME);
			read(paramInput);
		} catch (Exception e) {
		}

		/*
		 * IF ABOVE FAILS THEN TRY TO LOAD DEFAULT APPLICATION PARAMETERS FILE
		 * FROM CLASS PATH
		 */
		if (paramInput == null) {
			try {
				paramInput = EFAPIApplicationParameters.class
						.getResourceAsStream("/" + PARAMETERS_FILE_NAME);
				read(paramInput);
			} catch (Exception e) {
			}
		}
	}
}
