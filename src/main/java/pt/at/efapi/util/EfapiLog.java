/*
 * Writes log lines to the console and to one append-only file. writeLog writes only when the
 * configured level is 1 and infoWriteLog only when it is 2, so each level records one kind of
 * message and any other level writes nothing to the file; the default level is 2. The nested
 * LogConfiguration reads the level, log directory and file name lazily from the configuration file
 * and caches them in static fields.
 */
package pt.at.efapi.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.MissingResourceException;

import pt.at.efapi.Init;
import pt.at.efapi.service.ServiceConfiguration;

import tech.elrator.core.util.DateTime;
import tech.elrator.core.util.Parameters;
import tech.elrator.core.util.SystemParameters;

public final class EfapiLog {

	private EfapiLog() {
	}

	/**
	 * Created once on first write and reused; later filename changes do not move it.
	 */
	private static File logFile;
	private static final String LOG_DIR_PROPERTY = "log.dir";

	private static final String PATH_DELIMITER = "/";

	public static final String COPYRIGHT_AND_VERSION = "\n(c) AT (v"
			+ EfapiVersion.APP_VERSION + ") (" + EfapiVersion.APP_DATE
			+ ")\n";

	private static File getLogFile() {
		try {
			File logDirectory = new File(
					LogConfiguration.getParameterFileProperties(
							LOG_DIR_PROPERTY, "logs"));
			// mkdir creates only the last path element, so a missing parent leaves the directory
			// absent.
			if (!(logDirectory.isDirectory() || logDirectory.exists())) {
				logDirectory.mkdir();
			}
			if (logFile == null) {
				logFile = new File(LogConfiguration.getFilename());
				if (!logFile.exists()) {
					logFile.createNewFile();
				}
			}
			return logFile;
		} catch (IOException e) {
			throw new IllegalStateException("unable to create log file", e);
		}
	}

	/**
	 * Each line is "[level] [date time] [elapsed] text", with the elapsed part left out when it is
	 * 0; for level 2 and 350 ms it begins "[2] [date time] [350] ". A file that cannot be written
	 * is skipped without error.
	 */
	private static void write(String text, long elapsedTime) {
		FileWriter fileWriter = null;
		try {
			File file = getLogFile();
			if (file != null && file.canWrite()) {
				fileWriter = new FileWriter(file, true);
				fileWriter.write("[");
				fileWriter.write(String.valueOf(getLevel()));
				fileWriter.write("] ");
				fileWriter.write("[");
				fileWriter.write(new DateTime().formatDateTime());
				fileWriter.write("] ");
				if (elapsedTime != 0L) {
					fileWriter.write("[");
					fileWriter.write(String.valueOf(elapsedTime));
					fileWriter.write("] ");
				}
				fileWriter.write(text);
				fileWriter.write(SystemParameters.LINE_SEPARATOR);
				fileWriter.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("unable to write to log file", e);
		} finally {
			if (fileWriter != null) {
				try {
					fileWriter.close();
				} catch (IOException e) {
					// the write already failed, or the writer is closed
				}
			}
		}
	}

	public static void logToConsole(String text) {
		logToConsole(text, 0L);
	}

	/**
	 * The console line starts with a java.sql.Timestamp of the current time and, when elapsedTime
	 * is not 0, the elapsed value.
	 */
	public static void logToConsole(String text, long elapsedTime) {
		StringBuilder logText = new StringBuilder();
		if (elapsedTime == 0L) {
			logText.append(String.format("[%s] ", new Timestamp(System
					.currentTimeMillis())));
		} else {
			logText.append(String.format("[%s] [%d] ", new Timestamp(System
					.currentTimeMillis()), elapsedTime));
		}
		logText.append(text);
		System.out.println(logText);
	}

	public static void logCopyrightAndAppVersionInConsole() {
		System.out.println(COPYRIGHT_AND_VERSION);
	}

	public static void writeLog(String text) {
		if (LogConfiguration.getLevel() == 1) {
			write(text, 0L);
		}
	}

	public static void infoWriteLog(String text) {
		infoWriteLog(text, 0L);
	}

	public static void infoWriteLog(String text, long elapsedTime) {
		if (LogConfiguration.getLevel() == 2) {
			write(text, elapsedTime);
		}
	}

	public static int getLevel() {
		return LogConfiguration.getLevel();
	}

	/**
	 * Only effective before the first file write, because getLogFile keeps the File it first
	 * built.
	 */
	public static void setLogfilename(String logFilename) {
		LogConfiguration.filename = logFilename;
	}

	private static final class LogConfiguration {

		private static final String DEFAULT_FILENAME = "Efapi_log.txt";
		private static final int DEFAULT_LEVEL = 2;
		private static String filename;
		/**
		 * -1 marks the level as not yet read.
		 */
		private static int level = -1;

		static String getFilename() {
			if (filename == null) {
				readFilename();
			}
			return filename;
		}

		/**
		 * Builds log.dir (default java.io.tmpdir) + "/" + the Init log prefix + log.file (default
		 * Efapi_log.txt); with no properties and a prefix of "run_" that is
		 * <tmpdir>/run_Efapi_log.txt.
		 */
		private static void readFilename() {
			try {
				filename = LogConfiguration.getParameterFileProperties(
						LOG_DIR_PROPERTY, System.getProperty("java.io.tmpdir"))
						+ PATH_DELIMITER
						+ Init.getLogPrefix()
						+ LogConfiguration.getParameterFileProperties(
								"log.file", DEFAULT_FILENAME);
			} catch (MissingResourceException e) {
				filename = LogConfiguration.getParameterFileProperties(
						LOG_DIR_PROPERTY, System.getProperty("java.io.tmpdir"))
						+ PATH_DELIMITER + Init.getLogPrefix() + DEFAULT_FILENAME;
			}
			logToConsole("Logging to: " + filename);
		}

		static int getLevel() {
			if (level == -1) {
				readLevel();
			}
			return level;
		}

		/**
		 * Only MissingResourceException falls back to the default 2; a non-numeric log.level
		 * throws NumberFormatException.
		 */
		private static void readLevel() {
			try {
				level = Integer
						.parseInt(LogConfiguration.getParameterFileProperties(
								"log.level", String.valueOf(DEFAULT_LEVEL)));
			} catch (MissingResourceException e) {
				level = DEFAULT_LEVEL;
			}
		}

		/**
		 * Calls Parameters.load on the configuration file for every lookup.
		 */
		private static String getParameterFileProperties(String parameterName,
				String defaultValue) {
			Parameters parameters = Parameters.load(
					".",
					ServiceConfiguration.getEfapiConfigFileName());
			return parameters.getString(parameterName, defaultValue);
		}
	}
}
