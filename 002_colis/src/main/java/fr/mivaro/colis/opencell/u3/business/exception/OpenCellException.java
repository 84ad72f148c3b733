/*
 * A checked exception that pairs an Errors constant with a free-text message and, optionally, the
 * exception that caused it.
 */
package fr.mivaro.colis.opencell.u3.business.exception;

import fr.mivaro.colis.opencell.u3.business.constant.Errors;

public class OpenCellException extends Exception{
    private final Errors errorCode;
    private final Throwable originalException;

    public OpenCellException(Errors code, String errorMessage) {
        super(errorMessage);
        this.errorCode = code;
        // Without a cause, getOriginalException and getCause both return null.
        this.originalException = null;
    }

    public OpenCellException(Errors code, String errorMessage, Throwable originalException) {
        // The cause also goes to the superclass, so getCause and getOriginalException return the
        // same object.
        super(errorMessage, originalException);
        this.errorCode = code;
        this.originalException = originalException;
    }

    public Throwable getOriginalException() {
        return this.originalException;
    }

    public Errors getErrorCode() {
        return this.errorCode;
    }
}
