/*
 * Checked exception pairing a message with an Errors code that callers read back through
 * getErrorCode.
 */
package fr.mivaro.colis.opencell.u2.business.exception;

import fr.mivaro.colis.opencell.u2.business.constant.Errors;

public class OpenCellException extends Exception {

  private final Errors errorCode;

  public OpenCellException(Errors code, String errorMessage) {
    super(errorMessage);
    errorCode = code;
  }

  public Errors getErrorCode() {
    return errorCode;
  }

}
