/*
 * Base checked exception that binds each failure to an EfapiErrorEnum: the enum's message becomes
 * the exception message, and getError exposes the enum, whose code Init.execute turns into the
 * exit status.
 */
package pt.at.efapi.exception;

import pt.at.efapi.enums.EfapiErrorEnum;

/**
 * Generic abstract exception that serves as parent for any Service exception
 */
public abstract class ServiceException extends Exception {

    private static final long serialVersionUID = -6409183466733160109L;

    private final EfapiErrorEnum error;

    protected ServiceException(final EfapiErrorEnum efapiErrorEnum) {
        super(efapiErrorEnum.getMessage());
        this.error = efapiErrorEnum;
    }

    protected ServiceException(final EfapiErrorEnum efapiErrorEnum, Throwable cause) {
        super(efapiErrorEnum.getMessage(), cause);
        this.error = efapiErrorEnum;
    }

    public EfapiErrorEnum getError() {
        return error;
    }

}
