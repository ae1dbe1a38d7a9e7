/*
 * Exposes the version and build date loaded by EFAPIApplicationParameters, empty when unset.
 */
package pt.at.efapi.util;

public final class EfapiVersion {

	private EfapiVersion() {
	}

	public static final String APP_VERSION = EFAPIApplicationParameters.APP_VERSION;
	public static final String APP_DATE = EFAPIApplicationParameters.APP_BUILD_DATE;

}
