/*
 * Replays pre-taxation customer synthesis messages held as pending rejections under the
 * "preTaxationCOD" topic, on their own configured fixed delay. Each run reads every pending row in
 * pages of 100 sorted by error date, then parses each stored JSON into a customer synthesis
 * protobuf and passes it to the synthesis service. The service result decides the row's new state:
 * SUCCESS, a failed attempt with updated error details, or FAILED once retries reach the ceiling.
 * Unreadable JSON always ends in FAILED.
 */
package fr.mivaro.colis.opencell.u2.scheduler.pretaxation.client;

import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u2.business.constant.Errors;
import fr.mivaro.colis.opencell.u2.business.service.pretaxation.client.PreTaxationCustomerSynthesisService;
import fr.mivaro.colis.opencell.u2.data.jpa.model.RejectionU2;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.pretaxation.customer.CustomerOuterClass;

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
public class PreTaxationCustomerRejectionScheduler {

    private static final Logger log = LogManager.getLogger(PreTaxationCustomerRejectionScheduler.class);

    /**
     * Maximum number of attempts before a row that keeps failing is given up as FAILED. Until
     * then, a failed replay changes only its counter and error fields.
     */
    @Value("${colis.scheduler.rejection.u2.retry.number}")
    private int maxRetryNumber;

    /** The number of U2 rejections returned per page. */
    private static final int NUMBER_OF_ELEMENTS_PER_PAGE = 100;

    private final PreTaxationCustomerSynthesisService preTaxationCustomerSynthesisService;
    private final Reject rejectService;

    public PreTaxationCustomerRejectionScheduler(PreTaxationCustomerSynthesisService preTaxationCustomerSynthesisService,
                                                 Reject rejectService) {
        this.preTaxationCustomerSynthesisService = preTaxationCustomerSynthesisService;
        this.rejectService = rejectService;
    }

    @Scheduled(fixedDelayString = "${colis.scheduler.pretaxation.customer.delay}")
    void replayCdrs() {
        log.debug("Début du rejeu des messages du topic {} de la table des rejets...", "preTaxationCOD");

        // Starts with an empty slice that claims a next page, so the loop performs at least one
        // query.
        Slice<RejectionU2> pendingRejections = new SliceImpl<>(new ArrayList<>(), Pageable.unpaged(), true);
        int currentPage = 0;
        // Filled completely before the first replay, because replaying can drop a row from the
        // pending set and shift the rows of later pages.
        List<RejectionU2> rejectionsToReplay = new ArrayList<>();
        JsonFormat.Parser parser = JsonFormat.parser();

        while (pendingRejections.hasNext()) {
            log.debug("Requesting U2 rejections for page {} with {} elements", currentPage, NUMBER_OF_ELEMENTS_PER_PAGE);
            // For example, 120 pending rows come back as 100 on page 0 and 20 on page 1, after
            // which hasNext is false and paging stops.
            final Pageable pageable = PageRequest.of(currentPage, NUMBER_OF_ELEMENTS_PER_PAGE, Sort.by("errorDate"));

            pendingRejections = rejectService.findPendingRejections("preTaxationCOD", pageable);
            currentPage++;
            rejectionsToReplay.addAll(pendingRejections.getContent());
        }

            rejectionsToReplay.forEach(rejection -> {
                try {
                    String json = rejection.getKafkaMessage();
                    CustomerOuterClass.PreTaxationCustomerSynthesisMessage.Builder builder = CustomerOuterClass.PreTaxationCustomerSynthesisMessage.newBuilder();
                    // The JSON is merged into a fresh builder for each row. A syntax or field
                    // error raises an IOException subtype handled by the catch below.
                    parser.merge(json, builder);
                    CustomerOuterClass.PreTaxationCustomerSynthesisMessage preTaxationCustomerSynthesisMessage = builder.build();
                    // A present Optional signals that the synthesis failed again, and its error
                    // message and code overwrite the stored ones. An empty Optional means success.
                    Optional<RejectionU2> returnedRejection = preTaxationCustomerSynthesisService.processPreTaxationSynthesisCustomer(preTaxationCustomerSynthesisMessage);
                    // Each attempt adds one before the ceiling check. With a ceiling of 3, a row
                    // at 2 that fails moves to 3 and is set to FAILED.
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
                        // The message is emptied on success while the last error code stays on the
                        // row.
                        rejection.setErrorMessage("");
                        rejection.setStatus(ReplayStatus.SUCCESS);
                    }
                    // The same row is saved again whatever the outcome, so the count, error fields
                    // and status persist for the next run.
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

        log.debug("Fin du rejeu des messages du topic {} de la table des rejets...", "preTaxationCOD");
    }
}
