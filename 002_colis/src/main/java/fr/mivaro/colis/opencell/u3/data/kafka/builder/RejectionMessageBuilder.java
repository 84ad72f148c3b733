/*
 * Turns a failed message into a protobuf reject record that carries the original payload and key,
 * one error entry and the replay context. The two public methods differ only in how they derive
 * the error code and the class blamed for the failure, and both hand off to buildRejectMessage.
 * That method writes three replay keys into the caller's context map before copying the map into
 * the record, so the caller sees those entries afterwards. The JSON payload must hold a
 * "technicalData" object with a "quoteId", plus "exposureTablesInsertDate" or
 * "quoteProcessingDate"; if these are missing, org.json throws instead of returning a record.
 */
package fr.mivaro.colis.opencell.u3.data.kafka.builder;

import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.google.protobuf.StringValue;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u3.business.constant.Errors;
import fr.mivaro.colis.opencell.u3.business.constant.enums.ContextKeysEnum;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.opencell.u3.utils.Utils;
import fr.mivaro.colis.protobuf.replay.Replay;

import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;
import org.springframework.stereotype.Component;

@Component
public class RejectionMessageBuilder {

  /**
     * Build RejectMessage from a specific OpenCellException.
   */
  public Replay.RejectMessage buildRejectMessageFromSpecificException(OpenCellException openCellException,
                                                                      String messageKey, String jsonMessage,
                                                                      String entryTopicName, String nominalTopicName,
                                                                      Map<String, String> messageContext) {
    // Blames the top stack frame of the wrapped exception when there is one, otherwise the top
    // frame of the OpenCellException itself. The chosen stack trace must not be empty, or indexing
    // element 0 throws.
    String errorCause = openCellException.getOriginalException() != null ?
            openCellException.getOriginalException().getStackTrace()[0].getClassName() :
            openCellException.getStackTrace()[0].getClassName();

    // The error code comes from the exception's own error enum, so each specific failure keeps its
    // own code in the reject record.
    return this.buildRejectMessage(openCellException, openCellException.getErrorCode().getCode(), errorCause,
            messageKey, jsonMessage, entryTopicName, nominalTopicName, messageContext);
  }

  /**
     * Build RejectMessage from a generic exception.
   */
  public Replay.RejectMessage buildRejectMessageFromGenericException(Exception exception,
                                                                     String messageKey, String jsonMessage,
                                                                     String entryTopicName,
                                                                     String nominalTopicName,
                                                                     Map<String, String> messageContext) {
    // Any exception without its own error enum is filed under the fixed code E399, and the class
    // of its top stack frame is the cause.
    String errorCause = exception.getStackTrace()[0].getClassName();
    return this.buildRejectMessage(exception, Errors.E399.getCode(), errorCause,
            messageKey, jsonMessage, entryTopicName, nominalTopicName, messageContext);
  }


  /**
   * Assembles the record from precomputed parts; both public builders call it, and it mutates
   * messageContext.
   */
  private Replay.RejectMessage buildRejectMessage(Exception exception,
                                                  String errorCode,
                                                  String errorCause,
                                                  String messageKey,
                                                  String jsonMessage,
                                                  String entryTopicName,
                                                  String nominalTopicName,
                                                  Map<String, String> messageContext) {
    // The error description is a small JSON string holding the exception message and the whole
    // stack trace flattened by Arrays.toString.
    JsonObject errorDescription = new JsonObject();
    errorDescription.addProperty("message", exception.getMessage());
    errorDescription.addProperty("stackTrace", Arrays.toString(exception.getStackTrace()));

    // The payload is parsed here only to read identifiers; the record stores the raw jsonMessage
    // bytes unchanged.
    JSONObject messageObject = new JSONObject(jsonMessage);
    // These entries mark the record as new and pending, so it starts with a zero replay count.
    // They overwrite any same-named keys already in the map.
    messageContext.put(ContextKeysEnum.TOPIC.label, entryTopicName);
    messageContext.put(ContextKeysEnum.REPLAY_COUNT.label, "0");
    messageContext.put(ContextKeysEnum.REPLAY_STATUS.label, ReplayStatus.PENDING.name());

    // The record id joins quoteId and the entry topic, for example "Q1" and "topicA" give
    // "Q1_topicA". The original production time prefers exposureTablesInsertDate when present.
    return Replay.RejectMessage.newBuilder()
            .setHeader(Replay.RejectMessageHeader.newBuilder()
                    .setUuid(String.valueOf(UUID.randomUUID()))
                    .setProductionDateTime(Utils.toZonedDateTimeString(ZonedDateTime.now()))
                    .setProducer("OPENCELL_U3")
                    .build())
            .setBody(Replay.RejectMessageBody.newBuilder()
                    .setRejectedOriginalMessage(Replay.RejectedOriginalMessage.newBuilder()
                            .setId(messageObject.getJSONObject("technicalData").getString("quoteId")
                                    .concat("_").concat(entryTopicName))
                            .setProductionDateTime(
                                 messageObject.getJSONObject("technicalData").has("exposureTablesInsertDate") ?
                                   messageObject.getJSONObject("technicalData").getString("exposureTablesInsertDate") :
                                   messageObject.getJSONObject("technicalData").getString("quoteProcessingDate"))
                            .setValueAsBytes(ByteString.copyFrom(jsonMessage.getBytes()))
                            .setKeyAsBytes(ByteString.copyFrom(messageKey.getBytes()))
                            .build())
                    .addErrors(Replay.RejectError.newBuilder()
                            .setCode(errorCode)
                            .setDescription(errorDescription.toString())
                            .setCausedBy(errorCause)
                            .setDateTime(Utils.toZonedDateTimeString(ZonedDateTime.now()))
                            .build())
                    .setReplay(Replay.ReplayInfo.newBuilder()
                            .setDefaultTopicName(StringValue.newBuilder().setValue(nominalTopicName).build())
                            .build())
                    .putAllContext(messageContext)
                    .build())
            .build();
  }

}
