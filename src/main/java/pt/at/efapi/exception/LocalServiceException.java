package pt.at.efapi.exception;

import pt.at.efapi.enums.EfapiErrorEnum;

/**
 * Exception thrown when a problem occurs in local file system
 */
public class LocalServiceException extends ServiceException {

    private static final long serialVersionUID = -2795722275258790541L;

    /**
     * @param errorEnum
     *            error enum reference
     * @param cause
     * 
     */
    public LocalServiceException(final EfapiErrorEnum errorEnum, Throwable cause) {
        // The code and message both come from errorEnum; cause is kept as the chained cause so its
        // stack trace is preserved.
        super(errorEnum, cause);
    }

    /**
     * @param errorEnum
     *            error enum reference
     * 
     */
    public LocalServiceException(final EfapiErrorEnum errorEnum) {
        super(errorEnum);
    }

}
