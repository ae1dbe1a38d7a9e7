package pt.at.efapi.exception;

/**
 * Exception thrown when a value of the configuration file is missing or can't be read.
 */
public class ConfigFileException extends Exception {

    private static final long serialVersionUID = 3528461707286415291L;

    public ConfigFileException(String message) {
        super(message);
    }

    public ConfigFileException(String message, Throwable cause) {
        super(message, cause);
    }

}
