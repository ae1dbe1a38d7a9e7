/*
 * Collects key/value tags for one operation in a static insertion-ordered map, then renders and
 * clears them. Each prepareLogStructure call turns every entry into "[key=value] " in the order
 * keys were first put, so filename a.xml then size 120 give "[filename=a.xml] [size=120] ", and it
 * leaves the map empty for the next operation.
 */
package pt.at.efapi.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class LogUtils {

	private LogUtils() {
	}

	public static final String OPERATION_RESULT = "operationResult";
	public static final String ERROR_CODE = "errorCode";
	public static final String ENDPOINT_URL = "serverUrl";
	public static final String FILENAME = "filename";
	public static final String SIZE = "size";
	public static final String NUMBER_OF_FILES = "numberOfFiles";
	public static final String FILES = "files";
	public static final String FILES_TO_DELETE = "filesToDelete";
	public static final String FILES_DELETED = "filesDeleted";
	public static final String FILES_NOT_DELETED = "filesNotDeleted";

	public static final String OPERATION_RESULT_OK = "OK";

	private static Map<String, String> logStack = new LinkedHashMap<String, String>();

	/**
	 * A repeated key replaces the old value but keeps its first position; null values are kept and
	 * print as "null".
	 */
	public static void put(String key, String value) {
		if (key == null) {
			throw new IllegalArgumentException("key cannot be null");
		}
		logStack.put(key, value);
	}

	private static void clear() {
		if (logStack == null) {
			throw new IllegalStateException("logstack is null");
		}
		logStack.clear();
	}

	public static void getUploadFileTags(String filename, long length) {
		put(FILENAME, filename);
		put(SIZE, Long.toString(length));
	}

	public static String prepareLogStructure() {
		StringBuilder logText = new StringBuilder();
		Set<Map.Entry<String, String>> entrySet = logStack.entrySet();
		for (Map.Entry<String, String> entry : entrySet) {
			logText.append(String.format("[%s] ", entry));
		}
		clear();
		return logText.toString();
	}

	public static void getErrorCodeAndResult(int status, String operationResult) {
		put(ERROR_CODE, Integer.toString(status));
		put(OPERATION_RESULT, operationResult);
	}
}
