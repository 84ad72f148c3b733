/*
 * Replays one rejected message and republishes it. It parses the RejectMessage envelope, picks a
 * business service by the context entry "topic", and has that service reprocess the original
 * payload. An empty Optional means success: the envelope is marked SUCCESS, its errors are
 * cleared, and it goes to the ended topic. A present Optional means failure: replayCount is
 * incremented and the first error's code and description are replaced by the new ones. The
 * envelope then returns to the pending topic, or, once the count reaches maxRetryNumber, goes to
 * the ended topic marked FAILED. Every republished envelope is keyed by its header UUID.
 */
package fr.mivaro.colis.opencell.u2.scheduler;

import com.google.protobuf.InvalidProtocolBufferException;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u2.business.service.customs.ParcelCustomsChargesBillingService;
import fr.mivaro.colis.opencell.u2.business.service.onlineorders.OnlineOrdersService;
import fr.mivaro.colis.opencell.u2.business.service.pretaxation.client.PreTaxationCustomerSynthesisService;
import fr.mivaro.colis.opencell.u2.business.service.pretaxation.colis.PreTaxationSynthesisService;
import fr.mivaro.colis.opencell.u2.business.service.scoresc.CreditCompensationService;
import fr.mivaro.colis.opencell.u2.business.service.spi.ACDRService;
import fr.mivaro.colis.opencell.u2.business.service.spi.ACollectOnDemandService;
import fr.mivaro.colis.opencell.u2.business.service.spi.ACreditChargeService;
import fr.mivaro.colis.opencell.u2.business.service.spi.ACustomsChargesService;
import fr.mivaro.colis.opencell.u2.business.service.spi.AOrderChargeService;
import fr.mivaro.colis.protobuf.customs.billing.Billing;
import fr.mivaro.colis.protobuf.onlineorder.Onlineorder;
import fr.mivaro.colis.protobuf.pretaxation.customer.CustomerOuterClass;
import fr.mivaro.colis.protobuf.pretaxation.synthesis.Synthesis;
import fr.mivaro.colis.protobuf.replay.Replay.RejectMessage;
import fr.mivaro.colis.protobuf.replay.Replay.RejectMessageBody;
import fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation;

import java.util.Optional;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.stereotype.Component;

/*
Traitement des rejets de topics envoyes a la table du rejet
 */
@Component
public class RejectionProcessor {

    private static final Logger log = LogManager.getLogger(RejectionProcessor.class);

    //REPLAY
    @Value("${colis.u2.rejection.retry.number}")
    private int maxRetryNumber;

    /**
     * Producer for every republished envelope, whether it goes to the pending or the ended topic.
     */
    @Autowired
    @Qualifier("rejectionKafkaTemplate")
    private KafkaTemplate<String, byte[]> rejectionProducer;


    private final PreTaxationSynthesisService preTaxationSynthesisService;
    private final PreTaxationCustomerSynthesisService preTaxationCustomerSynthesisService;
    private final CreditCompensationService creditCompensationService;
    private final OnlineOrdersService onlineOrdersService;
    private final ParcelCustomsChargesBillingService parcelCustomsChargesBillingService;


    @Autowired
    public RejectionProcessor(PreTaxationSynthesisService preTaxationSynthesisService, PreTaxationCustomerSynthesisService preTaxationCustomerSynthesisService, CreditCompensationService creditCompensationService, OnlineOrdersService onlineOrdersService, ParcelCustomsChargesBillingService parcelCustomsChargesBillingService) {
        this.preTaxationSynthesisService = preTaxationSynthesisService;
        this.preTaxationCustomerSynthesisService = preTaxationCustomerSynthesisService;
        this.creditCompensationService = creditCompensationService;
        this.onlineOrdersService = onlineOrdersService;
        this.parcelCustomsChargesBillingService = parcelCustomsChargesBillingService;
    }

    /**
     * Parses the record value as a RejectMessage; a parse failure escapes as
     * InvalidProtocolBufferException, which the caller logs, skipping the record.
     */
    public void processRejectionMessage(String pendingTopic, String endedTopic, ConsumerRecord<String, byte[]> consumerRecord) throws InvalidProtocolBufferException {

        //le message recu
        RejectMessage rejectMessage = RejectMessage.parseFrom(consumerRecord.value());
        // The builder starts from the received envelope, so header and body fields not changed
        // below are republished as received.
        RejectMessage.Builder rejectMessageBuilder = rejectMessage.toBuilder();
        // The business service runs before replayCount is read. If replayCount is missing or not
        // numeric, parseInt throws NumberFormatException after the replay has already happened.
        Optional<RejectMessage> optionalRejectionMessage = processU2Rejection(rejectMessage,consumerRecord.offset(),consumerRecord.key());

        // Example: a stored replayCount of "2" gives 3.
        int updatedRetry = Integer.parseInt(rejectMessage.getBody().getContextMap().get("replayCount")) + 1;
        //On incrémente le replayCount
        RejectMessageBody rejectMessageBody = rejectMessage.getBody().toBuilder().putContext("replayCount", String.valueOf(updatedRetry)).build();
        // erreur, on renvoie le rejet sur la partition pendingRejection du rejet
        if (optionalRejectionMessage.isPresent())
        {
            // The attempt number logged here is the value before the increment.
            log.error("Le replay n'a pas marché pour le rejet : [UUID du rejet: {}, topic : {}, tentatives: {}]",
                    rejectMessage.getHeader().getUuid(),
                    rejectMessage.getBody().getContextMap().get("topic"),
                    rejectMessage.getBody().getContextMap().get("replayCount"));
            // The body is replaced by the copy carrying the incremented count. The error 0 edits
            // below then require both this envelope and the returned rejection to have at least
            // one error, or getErrorsBuilder(0) and getErrors(0) fail.
            rejectMessageBuilder.setBody(rejectMessageBody);
            //On recupere le detail de l'erreur
            rejectMessageBuilder.getBodyBuilder().getErrorsBuilder(0).setDescription(optionalRejectionMessage.get().getBody().getErrors(0).getDescription());
            rejectMessageBuilder.getBodyBuilder().getErrorsBuilder(0).setCode(optionalRejectionMessage.get().getBody().getErrors(0).getCode());
            //Si le replayCount atteint maxRetry, le rejet est envoyé sur le topic ended
            if (Integer.parseInt(rejectMessageBuilder.getBody().getContextMap().get("replayCount")) >= maxRetryNumber) {
                // Example with maxRetryNumber 3: a stored count of 2 becomes 3, and 3 >= 3 sends
                // the reject to the ended topic as FAILED; a stored count of 1 becomes 2 and goes
                // back to pending.
                log.error("Le replay est abandonné pour le rejet : [UUID du rejet: {}, topic : {}, tentatives: {}]",
                        rejectMessageBuilder.getHeader().getUuid(),
                        rejectMessage.getBody().getContextMap().get("topic"),
                        rejectMessage.getBody().getContextMap().get("replayCount"));
                rejectMessageBuilder.getBodyBuilder().putContext("replayStatus", ReplayStatus.FAILED.name());
                rejectMessage = rejectMessageBuilder.build();
                rejectionProducer.send(endedTopic, rejectMessage.getHeader().getUuid(), rejectMessage.toByteArray());
            }
            else
            {
                rejectMessage = rejectMessageBuilder.build();
                // The re-sent reject gets a timestamp after the current run's cutoff, so only a
                // later replay run picks it up.
                rejectionProducer.send(pendingTopic, rejectMessage.getHeader().getUuid(), rejectMessage.toByteArray());
            }
        } else {
            // Success, on renvoie le rejet sur la partition ended du rejet
            log.info("Le rejet [UUID du rejet: {}, identifiant du message: {}, topic : {}] a été rejoué avec succès !",
                    rejectMessage.getHeader().getUuid(),
                    rejectMessage.getBody().getContextMap().toString(),
                    rejectMessage.getBody().getContextMap().get("topic"));
            // On success the body keeps the received replayCount; the incremented body is applied
            // only on the failure path.
            rejectMessageBuilder.getBodyBuilder().putContext("replayStatus", ReplayStatus.SUCCESS.name());
            //Le replay est OK on n'a plus d'erreur
            rejectMessageBuilder.getBodyBuilder().clearErrors();
            rejectMessage = rejectMessageBuilder.build();
            rejectionProducer.send(endedTopic, rejectMessage.getHeader().getUuid(), rejectMessage.toByteArray());
        }
    }

    Optional<RejectMessage> processU2Rejection(RejectMessage rejection,long offset, String messageKey){
        // A topic missing from the context makes this String switch throw NullPointerException. A
        // topic with no case returns empty, which processRejectionMessage treats as a successful
        // replay.
        switch (rejection.getBody().getContextMap().get("topic")) {
            case "preTaxation":
                // Only the preTaxation handler receives the record offset; the others get just the
                // record key.
                return processPreTaxationSynthesisRejection(rejection,offset,messageKey);
            case "preTaxationCOD":
                return processPreTaxationCustomerSynthesisRejection(rejection, messageKey);
            case "scoreSC":
                return processCreditCompensationRejection(rejection, messageKey);
            case "onlineOrders":
                return processOnlineOrdersRejection(rejection, messageKey);
            case "douane":
                return processParcelCustomsChargesRejection(rejection, messageKey);
            default:
                return Optional.empty();
        }
    }

    Optional<RejectMessage> processPreTaxationSynthesisRejection(RejectMessage rejection,long offset, String messageKey) {
        Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage = ACDRService.fromByteStringToProtobufMessage(rejection.getBody().getRejectedOriginalMessage().getValueAsBytes());
        return preTaxationSynthesisService.processPreTaxationSynthesis(preTaxationSynthesisMessage,offset,0L, messageKey);
    }

    Optional<RejectMessage> processPreTaxationCustomerSynthesisRejection(RejectMessage rejection, String messageKey) {
        CustomerOuterClass.PreTaxationCustomerSynthesisMessage preTaxationCustomerSynthesisMessage = ACollectOnDemandService.fromByteStringToProtobufMessage(rejection.getBody().getRejectedOriginalMessage().getValueAsBytes());
        return preTaxationCustomerSynthesisService.processPreTaxationSynthesisCustomer(preTaxationCustomerSynthesisMessage, messageKey);
    }

    Optional<RejectMessage> processCreditCompensationRejection(RejectMessage rejection, String messageKey) {
        CreditCompensation creditCompensation = ACreditChargeService.fromByteStringToAvroMessage(rejection.getBody().getRejectedOriginalMessage().getValueAsBytes());
        return creditCompensationService.processCreditCompensation(creditCompensation, messageKey);
    }

    Optional<RejectMessage> processOnlineOrdersRejection(RejectMessage rejection, String messageKey) {
        Onlineorder.OrderMessage orderMessage = AOrderChargeService.fromByteStringToProtobufMessage(rejection.getBody().getRejectedOriginalMessage().getValueAsBytes());
        return onlineOrdersService.processOnlineOrders(orderMessage, messageKey);
    }
    Optional<RejectMessage> processParcelCustomsChargesRejection(RejectMessage rejection, String messageKey) {
        Billing.ParcelCustomsChargesBillingMessage parcelCustomsChargesBillingMessage = ACustomsChargesService.fromByteStringToProtobufMessage(rejection.getBody().getRejectedOriginalMessage().getValueAsBytes());
        return parcelCustomsChargesBillingService.processParcelCustomsCharges(parcelCustomsChargesBillingMessage,"");
    }
}
