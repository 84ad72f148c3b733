/*
 * Periodically replays rejected "pricing" messages stored in the rejection table. Each run first
 * reads every pending rejection page by page, ordered by error date, and only then processes them.
 * Each stored JSON payload is parsed into a PricingMessage and handed to PricingWorkflowService,
 * whose result sets the rejection's retry count, status and error fields before it is saved
 * through the Reject service. A rejection becomes FAILED once its retries reach the configured
 * maximum, or at once if its JSON cannot be parsed.
 */
package fr.mivaro.colis.opencell.u3.scheduler.pricing;

import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u3.business.constant.Errors;
import fr.mivaro.colis.opencell.u3.business.service.pricing.PricingWorkflowService;
import fr.mivaro.colis.opencell.u3.data.jpa.model.RejectionU3;
import fr.mivaro.colis.opencell.u3.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.customer.subscription.pricing.Pricing;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Slice;
import org.springframework.data.domain.SliceImpl;
import org.springframework.data.domain.Sort;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class PricingRejectionScheduler {
    private static final Logger log = LogManager.getLogger(PricingRejectionScheduler.class);
    /**
     * Compared after the retry count is incremented, so with a value of 3 the third failed replay
     * marks the rejection FAILED.
     */
    @Value("${colis.scheduler.rejection.u3.retry.number}")
    private int maxRetryNumber;
    private static final int NUMBER_OF_ELEMENTS_PER_PAGE = 100;
    private final PricingWorkflowService pricingWorkflowService;
    private final Reject rejectService;

    @Autowired
    public PricingRejectionScheduler(PricingWorkflowService pricingWorkflowService, Reject rejectService) {
        this.pricingWorkflowService = pricingWorkflowService;
        this.rejectService = rejectService;
    }

    /**
     * With a fixed delay, the next run starts only after the previous one has finished, so runs
     * never overlap.
     */
    @Scheduled(fixedDelayString = "${colis.scheduler.rejection.topic4.delay}")
    void replayMessages() {
        log.debug("Début du rejeu des messages du topic {} de la table des rejets...", "pricing");
        // An empty slice whose hasNext is true makes the loop fetch page 0; the loop stops when a
        // returned slice reports no next page.
        Slice<RejectionU3> rejectsList = new SliceImpl<>(new ArrayList<>(), Pageable.unpaged(), true);
        int pageNumber = 0;
        JsonFormat.Parser parser = JsonFormat.parser();
        List<RejectionU3> pendingRejects = new ArrayList<>();

        while (rejectsList.hasNext()) {
            log.debug("Requesting U3 rejections for page {} with {} elements", pageNumber, NUMBER_OF_ELEMENTS_PER_PAGE);
            Pageable pageable = PageRequest.of(pageNumber, NUMBER_OF_ELEMENTS_PER_PAGE, Sort.by("errorDate"));

            // No rejection is saved until every page has been read, so the updates below cannot
            // change what this loop reads.
            rejectsList = rejectService.findPendingRejections("pricing", pageable);
            pageNumber++;
            pendingRejects.addAll(rejectsList.getContent());
        }

            pendingRejects.forEach(
                    reject -> {
                        try {
                            String jsonString = reject.getKafkaMessage();
                            Pricing.PricingMessage.Builder builder = Pricing.PricingMessage.newBuilder();
                            // merge fills the builder from the JSON text; a malformed payload
                            // throws an IOException, which is handled in the catch block below.
                            parser.merge(jsonString, builder);
                            Pricing.PricingMessage pricingMessage = builder.build();

                            // A present Optional means the replay failed again, and its error code
                            // and message replace the stored ones.
                            Optional<RejectionU3> optionalRejectU3 = pricingWorkflowService.processPricing(pricingMessage);

                            // The counter is incremented whether the replay succeeds or fails.
                            int updatedRetry = reject.getNbRetry() + 1;
                            reject.setNbRetry(updatedRetry);
                            if (optionalRejectU3.isPresent()) {
                                log.error("Le replay n'a pas marché pour le rejet : [UUID: {}, topic : {}, tentatives: {}]",
                                        reject.getId(), reject.getTopicName(), reject.getNbRetry());

                                reject.setErrorMessage(optionalRejectU3.get().getErrorMessage());
                                reject.setErrorCode(optionalRejectU3.get().getErrorCode());
                                // Below the limit the status is left unchanged, so the rejection
                                // is picked up again on the next run.
                                if (reject.getNbRetry() >= maxRetryNumber) {
                                    log.error("Le replay est abandonné pour le rejet : [UUID: {}, topic : {}, tentatives: {}]",
                                            reject.getId(), reject.getTopicName(), reject.getNbRetry());
                                    reject.setStatus(ReplayStatus.FAILED);
                                }

                            } else {
                                log.info("Le rejet {} du topic {} a été rejoué avec succès !", reject.getId(), reject.getTopicName());
                                reject.setStatus(ReplayStatus.SUCCESS);
                                // Only the message is cleared on success; the previous error code
                                // stays on the record.
                                reject.setErrorMessage("");
                            }
                            rejectService.save(reject);

                        } catch (IOException e) {
                            log.error("{}", e::getMessage);
                            // A parse failure ends the replay for good, whatever the retry count,
                            // and records error code E397.
                            reject.setNbRetry(reject.getNbRetry() + 1);
                            reject.setStatus(ReplayStatus.FAILED);
                            reject.setErrorMessage(e.getMessage());
                            reject.setErrorCode(Errors.E397.getCode());
                            rejectService.save(reject);
                        }
                    }
            );
        log.debug("Fin du rejeu des messages du topic {} de la table des rejets!", "pricing");
    }
}
