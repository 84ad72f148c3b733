/*
 * Replays stored rejections of the "contract" topic on a fixed delay, in two phases. First, every
 * pending row is read from the rejection store into one list, 100 per page and oldest errorDate
 * first. Then each row's JSON is parsed into a ContractMessage and passed again to the contract
 * workflow service. Each row is saved back with its retry count, status and error details. The two
 * phases share only that list, so replay starts only after the paging loop ends.
 */
package fr.mivaro.colis.opencell.u3.scheduler.contract;

import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u3.business.constant.Errors;
import fr.mivaro.colis.opencell.u3.business.service.contract.ContractWorkflowService;
import fr.mivaro.colis.opencell.u3.data.jpa.model.RejectionU3;
import fr.mivaro.colis.opencell.u3.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.customer.subscription.contract.Contract;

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
public class ContractRejectionScheduler {
    private static final Logger log = LogManager.getLogger(ContractRejectionScheduler.class);

    /**
     * The other replay schedulers read the same property. A row turns FAILED once its count
     * reaches this value; with 3, the third failed attempt ends its replays.
     */
    @Value("${colis.scheduler.rejection.u3.retry.number}")
    private int maxRetryNumber;

    private static final int NUMBER_OF_ELEMENTS_PER_PAGE = 100;

    private final ContractWorkflowService contractWorkflowService;
    private final Reject rejectService;


    @Autowired
    public ContractRejectionScheduler(ContractWorkflowService contractWorkflowService, Reject rejectService) {
        this.contractWorkflowService = contractWorkflowService;
        this.rejectService = rejectService;
    }

    /**
     * The delay is counted from the end of the previous run, and its property differs from those
     * of the account and hierarchy schedulers.
     */
    @Scheduled(fixedDelayString = "${colis.scheduler.rejection.topic3.delay}")
    void replayMessages() {
        log.debug("Début du rejeu des messages du topic {} de la table des rejets...", "contract");

        // Empty slice flagged with a next page so that the loop fetches the first page
        Slice<RejectionU3> slice = new SliceImpl<>(new ArrayList<>(), Pageable.unpaged(), true);
        int pageIndex = 0;
        // Every pending page is read before any row is replayed, so rows leaving the pending set
        // do not shift the offsets of the pages still to be read.
        List<RejectionU3> toReplay = new ArrayList<>();
        JsonFormat.Parser jsonParser = JsonFormat.parser();

        // The loop stops once a fetched page reports no following page.
        while (slice.hasNext()) {
            log.debug("Requesting U3 rejections for page {} with {} elements", pageIndex, NUMBER_OF_ELEMENTS_PER_PAGE);
            Pageable currentPage = PageRequest.of(pageIndex, NUMBER_OF_ELEMENTS_PER_PAGE, Sort.by("errorDate"));

            slice = rejectService.findPendingRejections("contract", currentPage);
            // Advancing on every read is enough here because no row is saved before the loop ends.
            // For 230 pending rows, pages 0, 1 and 2 hold 100, 100 and 30.
            pageIndex++;
            // The whole backlog is held in memory at once, so the list grows with the number of
            // pending rows.
            toReplay.addAll(slice.getContent());
        }

            // Each row is handled and saved on its own. An IOException in one row is caught inside
            // the lambda, so the remaining rows are still replayed.
            toReplay.forEach(rejection -> {
                try {
                    String jsonString = rejection.getKafkaMessage();
                    Contract.ContractMessage.Builder contractMessageBuilder = Contract.ContractMessage.newBuilder();
                    // A new builder for each row stops fields of an earlier message from being
                    // merged into this one. Invalid JSON throws an IOException here.
                    jsonParser.merge(jsonString, contractMessageBuilder);
                    Contract.ContractMessage contractMessage = contractMessageBuilder.build();
                    // An empty Optional means the workflow accepted the message; otherwise it
                    // holds the error message and code to store.
                    Optional<RejectionU3> rejectionU3Optional = contractWorkflowService.processContract(contractMessage);
                    // Every attempt counts, whether it fails or succeeds.
                    int updatedRetry = rejection.getNbRetry() + 1;
                    rejection.setNbRetry(updatedRetry);
                    if (rejectionU3Optional.isPresent()) {
                        log.error("Le replay n'a pas marché pour le rejet : [UUID: {}, topic : {}, tentatives: {}]", rejection.getId(), rejection.getTopicName(), rejection.getNbRetry());
                        rejection.setErrorMessage(rejectionU3Optional.get().getErrorMessage());
                        rejection.setErrorCode(rejectionU3Optional.get().getErrorCode());

                        // Below the limit the status stays as it was, so the row is picked up
                        // again by a later run.
                        if (rejection.getNbRetry() >= maxRetryNumber) {
                            log.error("Le replay est abandonné pour le rejet : [UUID: {}, topic : {}, tentatives: {}]", rejection.getId(), rejection.getTopicName(), rejection.getNbRetry());
                            rejection.setStatus(ReplayStatus.FAILED);
                        }
                    } else {
                        log.info("Le rejet {} du topic {} a été rejoué avec succès !", rejection.getId(), rejection.getTopicName());
                        rejection.setStatus(ReplayStatus.SUCCESS);
                        // The error code is not reset, so it keeps the last failure's code.
                        rejection.setErrorMessage("");
                    }
                    rejectService.save(rejection);
                } catch (IOException e) {
                    log.error("{}", e::getMessage);
                    // A message that cannot be parsed is abandoned at once with code E397,
                    // whatever its retry count.
                    rejection.setNbRetry(rejection.getNbRetry() + 1);
                    rejection.setStatus(ReplayStatus.FAILED);
                    rejection.setErrorMessage(e.getMessage());
                    rejection.setErrorCode(Errors.E397.getCode());
                    rejectService.save(rejection);
                }
            });
        log.debug("Fin du rejeu des messages du topic {} de la table des rejets!", "contract");
    }


}
