/*
 * Validates a credit compensation event, sends its credit charge through the injected charge
 * service, and turns any failure into a pending rejection record. The one-argument method returns
 * that record or nothing. The two-argument overload reuses it and turns the record into a replay
 * reject message. The mandatory-field check always runs before the charge is sent.
 */
package fr.mivaro.colis.opencell.u2.business.service.scoresc;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u2.business.constant.Errors;
import fr.mivaro.colis.opencell.u2.business.exception.CreditChargeException;
import fr.mivaro.colis.opencell.u2.business.service.spi.CreditChargeServiceInterface;
import fr.mivaro.colis.opencell.u2.data.jpa.model.RejectionU2;
import fr.mivaro.colis.opencell.u2.data.kafka.builder.RejectionMessageBuilder;
import fr.mivaro.colis.protobuf.replay.Replay;
import fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation;

import java.util.Date;
import java.util.Optional;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <b>CreditCompensationService Service de traitement des crédits compensations</b>.
 */
@Service
public class CreditCompensationService {

    /**
     * Logger
     */
    private static final Logger log = LogManager.getLogger(CreditCompensationService.class);

    /**
     * Service de gestion des charge de cération des crédit compensations
     */
    private final CreditChargeServiceInterface creditChargeService;

    /**
     * Field-injected, unlike the charge service; only the two-argument overload uses it, so the
     * one-argument method works without it.
     */
    @Autowired
    private RejectionMessageBuilder rejectionMessageBuilder;

    /**
     * Constructeur
     * @param creditChargeService Service de gestion des charges
     */
    @Autowired
    public CreditCompensationService(CreditChargeServiceInterface creditChargeService) {
        this.creditChargeService = creditChargeService;
    }

    /**
     * Traitement de la CreditCompensation
     * @param creditCompensation credit compensation event
     * @return Optionnel qui contient l'évènement en rejet ou vide
     */
    public Optional<RejectionU2> processCreditCompensation(CreditCompensation creditCompensation) {
        log.debug("Processing Credit Compensation...");

        try {
            // A failed check is raised as an E230 CreditChargeException so it reaches the same
            // catch as send failures, and sendCreditCharge is never called for incomplete events.
            if (!creditChargeService.areMandatoryFieldsNotNull(creditCompensation)) {
                log.debug("Rejet des charges : {}", Errors.E230.getMessage());
                throw new CreditChargeException(Errors.E230, Errors.E230.getMessage());
            }

            // Returns normally only when the charge went through; a charge failure surfaces as a
            // CreditChargeException.
            creditChargeService.sendCreditCharge(creditCompensation);
        } catch (final CreditChargeException creditChargeException) {
            // Handled errors keep their own code, for example E230 from the check above or E235
            // from a failed charge call.
            log.error("Erreur gérée, code {} : {}", creditChargeException.getCode(), creditChargeException.getMessage());
            // The record is PENDING, stores the event's toString for later replay, and keeps only
            // the first 255 characters of the message. For example, a 300-character message is
            // stored as its first 255.
            final var reject = RejectionU2.builder()
                    .id(UUID.randomUUID())
                    .eventUuid(creditCompensation.getCreditCompensationId())
                    .errorDate(new Date())
                    .status(ReplayStatus.PENDING)
                    .errorCode(creditChargeException.getCode().getCode())
                    .topicName("scoreSC")
                    .errorMessage(StringUtils.left(creditChargeException.getMessage(), 255))
                    .kafkaMessage(creditCompensation.toString())
                    .build();
            return Optional.of(reject);
        } catch (final Exception exception) {
            // Any other exception, such as a runtime failure inside validation, is recorded under
            // E299 instead of propagating, so the caller always gets an Optional.
            log.error("Erreur technique ou non gérée, code {} : {}", Errors.E299.getCode(), exception.getMessage());
            // The stored message is the prefix plus the full stack trace, cut to 255 characters,
            // so usually only the top of the trace survives.
            final var reject = RejectionU2.builder()
                    .id(UUID.randomUUID())
                    .eventUuid(creditCompensation.getCreditCompensationId())
                    .errorDate(new Date())
                    .status(ReplayStatus.PENDING)
                    .errorCode(Errors.E299.getCode())
                    .topicName("scoreSC")
                    .errorMessage(StringUtils.left("Erreur technique ou non gérée : " + ExceptionUtils.getStackTrace(exception), 255))
                    .kafkaMessage(creditCompensation.toString())
                    .build();
            return Optional.of(reject);
        }

        // Empty means the event passed validation and the charge was sent without error.
        return Optional.empty();
    }

    /**
     * Traitement de la CreditCompensation pour le rejeu Kafka
     * @param creditCompensation credit compensation event
     * @param messageKey clé du message
     * @return Optionnel qui contient le message de rejet ou vide
     */
    public Optional<Replay.RejectMessage> processCreditCompensation(CreditCompensation creditCompensation, String messageKey) {
        // The rejection is converted only when present, and the message key is passed through
        // unchanged.
        return processCreditCompensation(creditCompensation).map(reject -> rejectionMessageBuilder.buildRejectionMessage(reject, messageKey));
    }
}
