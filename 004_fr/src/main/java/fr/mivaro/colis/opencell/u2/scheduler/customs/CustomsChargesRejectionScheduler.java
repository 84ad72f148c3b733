/*
 * Replays the customs billing messages stored as pending rejections under the "douane" topic,
 * waiting the configured fixed delay after each run ends. Each run first pages through every
 * pending row, ordered by error date. Only then is each stored JSON rebuilt into a protobuf
 * billing message and handed to the customs billing service again. The outcome is written back to
 * the same rejection row: SUCCESS, another failure with a higher retry count, or FAILED once the
 * retry ceiling is reached or the JSON cannot be parsed.
 */
package fr.mivaro.colis.opencell.u2.scheduler.customs;

import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u2.business.constant.Errors;
import fr.mivaro.colis.opencell.u2.business.service.customs.ParcelCustomsChargesBillingService;
import fr.mivaro.colis.opencell.u2.data.jpa.model.RejectionU2;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.customs.billing.Billing;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Slice;
import org.springframework.data.domain.SliceImpl;
import org.springframework.data.domain.Sort;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * A component that handles the replay of pending rejected cdrs.
 *
 */
@Component
public class CustomsChargesRejectionScheduler {

    private static final Logger log = LogManager.getLogger(CustomsChargesRejectionScheduler.class);

    /**
     * Retry ceiling from configuration. A row whose replay fails again is set to FAILED once its
     * retry count reaches this value, and otherwise keeps its current status.
     */
    @Value("${colis.scheduler.rejection.u2.retry.number}")
    private int maxRetryNumber;

    /** The number of U2 rejections returned per page. */
    private static final int NUMBER_OF_ELEMENTS_PER_PAGE = 100;

    private final ParcelCustomsChargesBillingService parcelCustomsChargesBillingService;
    private final Reject rejectService;

    public CustomsChargesRejectionScheduler(ParcelCustomsChargesBillingService parcelCustomsChargesBillingService,
                                            Reject rejectService) {
        this.parcelCustomsChargesBillingService = parcelCustomsChargesBillingService;
        this.rejectService = rejectService;
    }

    @Scheduled(fixedDelayString = "${colis.scheduler.customs.delay}")
    void replayCdrs() {
        log.debug("Début du rejeu des messages du topic {} de la table des rejets...", "douane");

        // Seeded with no content and hasNext true, so the paging loop below runs at least once.
        Slice<RejectionU2> pendingRejections = new SliceImpl<>(new ArrayList<>(), Pageable.unpaged(), true);
        int currentPage = 0;
        JsonFormat.Parser parser = JsonFormat.parser();
        // All pending rows are gathered before any replay, because a replay can take a row out
        // of the pending set and shift the rows of later pages.
        List<RejectionU2> toReplay = new ArrayList<>();

        while (pendingRejections.hasNext()) {
            log.debug("Requesting U2 rejections for page {} with {} elements", currentPage, NUMBER_OF_ELEMENTS_PER_PAGE);
            // Pages hold 100 rows sorted by errorDate. With 250 pending rows, pages 0, 1 and 2
            // return 100, 100 and 50 rows, and the loop stops once a returned slice reports no
            // next page.
            final Pageable pageable = PageRequest.of(currentPage, NUMBER_OF_ELEMENTS_PER_PAGE, Sort.by("errorDate"));

            pendingRejections = rejectService.findPendingRejections("douane", pageable);
            currentPage++;
            toReplay.addAll(pendingRejections.getContent());
        }

        toReplay.forEach(rejection -> {
                try {
                    String json = rejection.getKafkaMessage();
                    Billing.ParcelCustomsChargesBillingMessage.Builder builder = Billing.ParcelCustomsChargesBillingMessage.newBuilder();
                    // Malformed JSON makes the parser throw InvalidProtocolBufferException, an
                    // IOException, so control goes to the catch block below without calling the
                    // service.
                    parser.merge(json, builder);
                    Billing.ParcelCustomsChargesBillingMessage parcelCustomsChargesBilling = builder.build();
                    // An empty Optional means the message went through. A present one carries the
                    // new error, and only its message and code are copied onto the stored row.
                    Optional<RejectionU2> returnedRejection = parcelCustomsChargesBillingService.processParcelCustomsCharges(parcelCustomsChargesBilling);
                    // The counter grows by one for every attempt. With a ceiling of 3, a row at 2
                    // retries that fails again reaches 3 and becomes FAILED.
                    int updatedRetry = rejection.getNbRetry() + 1;
                    rejection.setNbRetry(updatedRetry);
                    if (returnedRejection.isPresent()) {
                        log.error("Le replay n'a pas marché pour le rejet : [UUID: {}, topic : {}, tentatives: {}]", rejection.getId(), rejection.getTopicName(), rejection.getNbRetry());
                        rejection.setErrorMessage(returnedRejection.get().getErrorMessage());
                        rejection.setErrorCode(returnedRejection.get().getErrorCode());
                        if (rejection.getNbRetry() >= maxRetryNumber) {
                            log.error("Le replay est abandonné pour le rejet : [UUID: {}, topic : {}, tentatives: {}]", rejection.getId(), rejection.getTopicName(), rejection.getNbRetry());
                            rejection.setStatus(ReplayStatus.FAILED);
                        }
                    } else {
                        log.info("Le rejet {} du topic {} a été rejoué avec succès !", rejection.getId(), rejection.getTopicName());
                        // Success clears the message but leaves the previous error code on the
                        // row.
                        rejection.setErrorMessage("");
                        rejection.setStatus(ReplayStatus.SUCCESS);
                    }
                    rejectService.save(rejection);
                } catch (IOException e){
                    log.error("{}", e::getMessage);
                    rejection.setNbRetry(rejection.getNbRetry() + 1);
                    rejection.setStatus(ReplayStatus.FAILED);
                    rejection.setErrorMessage(e.getMessage());
                    rejection.setErrorCode(Errors.E297.getCode());
                    rejectService.save(rejection);
                }
        });

        log.debug("Fin du rejeu des messages du topic {} de la table des rejets...", "douane");
    }
}
