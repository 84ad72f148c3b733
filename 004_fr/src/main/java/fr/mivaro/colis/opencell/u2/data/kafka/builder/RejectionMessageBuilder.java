/*
 * Turns a failed message, given as JSON text with its Kafka key, plus an error into a protobuf
 * RejectMessage. The uuid and productionDateTime of the original header identify the original
 * message. The correlation context comes from the first entry of that header's correlationContext
 * array, or falls back to the same uuid and date. A new header gets a random UUID, the current
 * time and producer OPENCELL_U2. The body holds the original bytes, the original header as text,
 * one error built from the message and stack trace, and the caller's context map; the second
 * overload builds that context from a stored rejection.
 */
package fr.mivaro.colis.opencell.u2.data.kafka.builder;

import com.google.protobuf.ByteString;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u2.data.jpa.model.RejectionU2;
import fr.mivaro.colis.protobuf.replay.Replay;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.stereotype.Component;

@Component
public class RejectionMessageBuilder {

    /**
     * Preconditions: jsonMessage must parse as a JSON object, messageKey must not be null, and
     * stackTrace needs at least one element, since its first frame names the cause.
     */
    public Replay.RejectMessage buildRejectionMessage(String errorMessage, String errorCode, StackTraceElement[] stackTrace, String jsonMessage, Map<String, String> rejectMessageBodyContext, String messageKey) {

        JSONObject jsonObjectMessage = new JSONObject(jsonMessage);
        JSONObject headerJsonMessage = jsonObjectMessage.has("header") ? jsonObjectMessage.getJSONObject("header") : null;
        // The offset is the JVM time zone's actual offset at that instant, written as +HH:MM.
        // The same value dates the header and the error.
        String currentDateTime = OffsetDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx"));
        // Without a header this default, empty context is still added to the new header.
        Replay.CorrelationContext correlationContext = Replay.CorrelationContext.newBuilder().build();
        String headerUUID = "";
        String productionDateTime = "";
        if(headerJsonMessage != null) {
            // A missing uuid or productionDateTime key makes get throw JSONException, while a JSON
            // null value becomes the text "null".
            headerUUID = String.valueOf(headerJsonMessage.get("uuid"));
            productionDateTime = String.valueOf(headerJsonMessage.get("productionDateTime"));
            String correlationContextId = headerUUID;
            String correlationContextDateTime = productionDateTime;
            if(headerJsonMessage.has("correlationContext")) {
                JSONArray jsonCorrelationContext = headerJsonMessage.getJSONArray("correlationContext");
                // Only the first entry is read, and an empty array makes getJSONObject(0) throw.
                correlationContextId = String.valueOf(jsonCorrelationContext.getJSONObject(0).get("id"));
                correlationContextDateTime = String.valueOf(jsonCorrelationContext.getJSONObject(0).get("dateTime"));
            }
            correlationContext = Replay.CorrelationContext.newBuilder().setId(correlationContextId).setDateTime(correlationContextDateTime).build();
        }
        Replay.RejectMessageHeader rejectMessageHeader = Replay.RejectMessageHeader.newBuilder().
                setUuid(String.valueOf(UUID.randomUUID())).
                setProductionDateTime(currentDateTime).
                addCorrelationContext(correlationContext).
                setProducer("OPENCELL_U2").
                build();
        Replay.RejectedOriginalMessage rejectedOriginalMessage = Replay.RejectedOriginalMessage
                .newBuilder().
                setId(headerUUID).
                setProductionDateTime(productionDateTime).
                setValueAsBytes(ByteString.copyFrom(jsonMessage.getBytes())).
                setKeyAsBytes(ByteString.copyFrom(messageKey.getBytes())).
                build();
        // The original header is kept as JSON text under the key "header", or as "" when the
        // message had none.
        rejectedOriginalMessage = rejectedOriginalMessage.toBuilder().putKafkaHeaderAsMap("header", headerJsonMessage != null ? headerJsonMessage.toString() : "").build();
        JSONObject errorDescription = new JSONObject();
        errorDescription.put("message", errorMessage);
        errorDescription.put("stackTrace", stackTrace);
        Replay.RejectError rejectError = Replay.RejectError.newBuilder().
                setCode(errorCode).
                setDescription(errorDescription.toString()).
                setCausedBy(stackTrace[0].getClassName()).
                setDateTime(currentDateTime).
                build();
        Replay.RejectMessageBody rejectMessageBody = Replay.RejectMessageBody.newBuilder().
                setRejectedOriginalMessage(rejectedOriginalMessage).
                addErrors(rejectError).
                build();
        rejectMessageBody = rejectMessageBody.toBuilder().putAllContext(rejectMessageBodyContext).build();
        return Replay.RejectMessage.newBuilder().
                setHeader(rejectMessageHeader).
                setBody(rejectMessageBody).
                build();
    }

    /**
     * Builds the RejectMessage of a rejection: context topic, replayCount 0 and replayStatus PENDING.
     */
    public Replay.RejectMessage buildRejectionMessage(RejectionU2 rejection, String messageKey) {
        // new Throwable() records the current stack, so frame 0 is this overload and causedBy
        // becomes this builder's class name. Map.of rejects null values, so a rejection without a
        // topic name throws NullPointerException.
        return buildRejectionMessage(rejection.getErrorMessage(), rejection.getErrorCode(), new Throwable().getStackTrace(), rejection.getKafkaMessage(),
                Map.of("topic", rejection.getTopicName(), "replayCount", "0", "replayStatus", ReplayStatus.PENDING.name()), messageKey);
    }
}
