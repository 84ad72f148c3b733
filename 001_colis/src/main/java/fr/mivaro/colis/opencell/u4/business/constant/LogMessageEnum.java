/*
 * Message templates with {} placeholders, passed to the logger as a format string plus arguments.
 * (Only FILE_MOVED is used below.)
 */
package fr.mivaro.colis.opencell.u4.business.constant;

public enum LogMessageEnum {

    FILE_MOVED( "File moved to new directory : {}"),
    BI_MESSAGE_SEND( "{} messages sent to topic {}"),
    PROCESSING_REPORT( "Processing of report : {}"),
    END_PROCESS_REPORT( "End of report process : {}");



    public final String message;
    LogMessageEnum(final String message) {
        this.message = message;
    }
}
