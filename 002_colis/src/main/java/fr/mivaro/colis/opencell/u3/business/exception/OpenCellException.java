package fr.mivaro.colis.opencell.u3.business.exception;

import fr.mivaro.colis.opencell.u3.business.constant.Errors;

public class OpenCellException extends Exception{
    private final Errors errorCode;

    /**
     * The exception's message carries the details of this failure, while the Errors value keeps
     * the fixed code.
     */
    public OpenCellException(Errors code, String errorMessage) {
        super(errorMessage);
        this.errorCode = code;
    }

    public Errors getErrorCode() {
        return this.errorCode;
    }
}
