/*
 * Replays stored rejections of the "hierarchy" topic on a fixed delay. All pending rows are first
 * gathered from the rejection store, 100 per page, ordered by errorDate ascending. Then each row
 * is replayed: its JSON is parsed into a HierarchyMessage and handed to the hierarchy workflow
 * service. The row is saved with its new retry count, status and error details. Gathering ends
 * before any row is saved, so status changes made during replay cannot shift the pages being read.
 */
package fr.mivaro.colis.opencell.u3.scheduler.hierarchy;

import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u3.business.constant.Errors;
import fr.mivaro.colis.opencell.u3.business.service.hierarchy.HierarchyWorkflowService;
import fr.mivaro.colis.opencell.u3.data.jpa.model.RejectionU3;
import fr.mivaro.colis.opencell.u3.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.customer.hierarchy.Hierarchy;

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
public class HierarchyRejectionScheduler {
    private static final Logger log = LogManager.getLogger(HierarchyRejectionScheduler.class);

    /**
     * This limit is shared with the other replay schedulers. When a failed attempt brings the
     * count to this value, the row is marked FAILED and leaves the pending set.
     */
    @Value("${colis.scheduler.rejection.u3.retry.number}")
    private int maxRetryNumber;

    private static final int NUMBER_OF_ELEMENTS_PER_PAGE = 100;

    private final HierarchyWorkflowService hierarchyWorkflowService;
    private final Reject rejectService;


    @Autowired
    public HierarchyRejectionScheduler(HierarchyWorkflowService hierarchyWorkflowService, Reject rejectService) {
        this.hierarchyWorkflowService = hierarchyWorkflowService;
        this.rejectService = rejectService;
    }

    /**
     * The wait is counted from the end of the previous run, so runs do not overlap. The delay
     * property is specific to this topic.
     */
    @Scheduled(fixedDelayString = "${colis.scheduler.rejection.topic2.delay}")
    void replayMessages() {
        log.debug("Début du rejeu des messages du topic {} de la table des rejets...", "hierarchy");

        // Empty slice flagged with a next page so that the loop fetches the first page
        Slice<RejectionU3> slice = new SliceImpl<>(new ArrayList<>(), Pageable.unpaged(), true);
        int pageIndex = 0;
        // Every pending row of this topic ends up here before replay starts, so memory use follows
        // the size of the backlog.
        List<RejectionU3> pendingRejections = new ArrayList<>();
        JsonFormat.Parser jsonParser = JsonFormat.parser();

        while (slice.hasNext()) {
            log.debug("Requesting U3 rejections for page {} with {} elements", pageIndex, NUMBER_OF_ELEMENTS_PER_PAGE);
            Pageable currentPage = PageRequest.of(pageIndex, NUMBER_OF_ELEMENTS_PER_PAGE, Sort.by("errorDate"));

            slice = rejectService.findPendingRejections("hierarchy", currentPage);
            // The index moves on after every read; rows are only saved after the loop, so offsets
            // stay stable. With 150 pending rows, page 0 holds 100 and page 1 holds 50.
            pageIndex++;
            pendingRejections.addAll(slice.getContent());
        }

        // Only IOException is caught per row, so a failure in parsing one row does not stop the
        // replay of the others.
        pendingRejections.forEach(rejection -> {
                try {
                    String jsonString = rejection.getKafkaMessage();
                    Hierarchy.HierarchyMessage.Builder hierarchyMessageBuilder = Hierarchy.HierarchyMessage.newBuilder();
                    // A new builder is used for every row so no field carries over between
                    // messages. A malformed string raises an IOException from merge.
                    jsonParser.merge(jsonString, hierarchyMessageBuilder);
                    Hierarchy.HierarchyMessage hierarchyMessage = hierarchyMessageBuilder.build();
                    // An empty Optional marks success. A present value supplies the error message
                    // and code copied onto the stored row.
                    Optional<RejectionU3> rejectionU3Optional = hierarchyWorkflowService.processHierarchy(hierarchyMessage);
                    // The retry count goes up on every attempt, successful or failed.
                    int updatedRetry = rejection.getNbRetry() + 1;
                    rejection.setNbRetry(updatedRetry);
                    if (rejectionU3Optional.isPresent()) {
                        log.error("Le replay n'a pas marché pour le rejet : [UUID: {}, topic : {}, tentatives: {}]", rejection.getId(), rejection.getTopicName(), rejection.getNbRetry());
                        rejection.setErrorMessage(rejectionU3Optional.get().getErrorMessage());
                        rejection.setErrorCode(rejectionU3Optional.get().getErrorCode());

                        // If the count is still below the limit, the status is left as is, and a
                        // later run tries the row again.
                        if (rejection.getNbRetry() >= maxRetryNumber) {
                            log.error("Le replay est abandonné pour le rejet : [UUID: {}, topic : {}, tentatives: {}]", rejection.getId(), rejection.getTopicName(), rejection.getNbRetry());
                            rejection.setStatus(ReplayStatus.FAILED);
                        }
                    } else {
                        log.info("Le rejet {} du topic {} a été rejoué avec succès !", rejection.getId(), rejection.getTopicName());
                        rejection.setStatus(ReplayStatus.SUCCESS);
                        // The error message is emptied but the error code is kept from the last
                        // failure.
                        rejection.setErrorMessage("");
                    }
                    rejectService.save(rejection);
                } catch (IOException e) {
                    log.error("{}", e::getMessage);
                    // Parsing failures end replay of the row immediately: it becomes FAILED with
                    // code E397, regardless of how many retries remain.
                    rejection.setNbRetry(rejection.getNbRetry() + 1);
                    rejection.setStatus(ReplayStatus.FAILED);
                    rejection.setErrorMessage(e.getMessage());
                    rejection.setErrorCode(Errors.E397.getCode());
                    rejectService.save(rejection);
                }
        });
        log.debug("Fin du rejeu des messages du topic {} de la table des rejets!", "hierarchy");
    }

}
