/*
 * Unchecked exception carrying only a message, without the original cause.
 */
package fr.mivaro.colis.opencell.u4.business.docapost.exception;

public class DocapostServiceException extends RuntimeException {

	public DocapostServiceException(String errorMessage) {
		super(errorMessage);
	}

}
