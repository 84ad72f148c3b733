package fr.mivaro.colis.opencell.u4.business.bi.exception;

/**
 * Exception métier du traitement des rapports de BI
 */
public class BIServiceException extends Exception {

    /**
     * Constructeur de l'exception
     *
     * @param errorMessage le message d'erreur
     */
    public BIServiceException(String errorMessage) {
        // Only the message is kept; processFile logs it and returns false.
        super(errorMessage);
    }

}
