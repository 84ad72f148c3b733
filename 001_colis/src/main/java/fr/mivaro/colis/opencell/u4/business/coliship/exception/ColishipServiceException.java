/*
 * Unchecked exception that carries only a message, used to rethrow I/O failures.
 */
package fr.mivaro.colis.opencell.u4.business.coliship.exception;

public class ColishipServiceException extends RuntimeException {

    public ColishipServiceException(String errorMessage) {
        super(errorMessage);
    }

}
