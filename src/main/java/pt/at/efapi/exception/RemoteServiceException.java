/*
 * Checked exception for failures of remote operations; it adds nothing to ServiceException, whose
 * EfapiErrorEnum supplies both the message and the exit code.
 */
package pt.at.efapi.exception;

import pt.at.efapi.enums.EfapiErrorEnum;

/**
 * Exception thrown when a problem with remote operation occurs.
 */
public class RemoteServiceException extends ServiceException {

    private static final long serialVersionUID = -7756908803798548551L;

    public RemoteServiceException(final EfapiErrorEnum errorEnum) {
        super(errorEnum);
    }

    public RemoteServiceException(final EfapiErrorEnum errorEnum, Throwable throwable) {
        super(errorEnum, throwable);
    }

}
