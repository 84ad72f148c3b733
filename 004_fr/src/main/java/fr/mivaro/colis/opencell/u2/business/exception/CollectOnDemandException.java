package fr.mivaro.colis.opencell.u2.business.exception;

import fr.mivaro.colis.opencell.u2.business.constant.Errors;

/**
 * Checked exception of its flow; the Errors code travels with the message.
 */
public class CollectOnDemandException extends Exception {

  private final Errors code;

  public CollectOnDemandException(Errors code, String message) {
    super(message);
    this.code = code;
  }

  public Errors getCode() {
    return code;
  }

}
