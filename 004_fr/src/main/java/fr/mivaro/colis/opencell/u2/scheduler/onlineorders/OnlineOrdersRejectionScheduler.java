/*
 * Replays online order messages kept as pending rejections under the "onlineOrders" topic, once
 * the configured fixed delay has passed since the previous run. A run collects all pending rows
 * page by page, oldest error first. It then parses each stored JSON into an order protobuf and
 * sends it back through the online orders service. Each row is saved with its new state: SUCCESS,
 * an incremented retry count with fresh error details, or FAILED when the count hits the ceiling
 * or the JSON is unreadable.
 */
package fr.mivaro.colis.opencell.u2.scheduler.onlineorders;

import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u2.business.constant.Errors;
import fr.mivaro.colis.opencell.u2.business.service.onlineorders.OnlineOrdersService;
import fr.mivaro.colis.opencell.u2.data.jpa.model.RejectionU2;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.onlineorder.Onlineorder;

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
public class OnlineOrdersRejectionScheduler {

    private static final Logger log = LogManager.getLogger(OnlineOrdersRejectionScheduler.class);

    /**
     * Uses the same property as the other rejection schedulers. Reaching it after a failed replay
     * marks the row FAILED.
     */
    @Value("${colis.scheduler.rejection.u2.retry.number}")
    private int maxRetryNumber;

    /** The number of U2 rejections returned per page. */
    private static final int NUMBER_OF_ELEMENTS_PER_PAGE = 100;

    private final OnlineOrdersService onlineOrdersService;
    private final Reject rejectService;

    public OnlineOrdersRejectionScheduler(OnlineOrdersService onlineOrdersService,
                                          Reject rejectService) {
        this.onlineOrdersService = onlineOrdersService;
        this.rejectService = rejectService;
    }

    @Scheduled(fixedDelayString = "${colis.scheduler.orders.delay}")
    void replayCdrs() {
        log.debug("Début du rejeu des messages du topic {} de la table des rejets...", "onlineOrders");

        // The placeholder slice reports a next page, which forces the first database query.
        Slice<RejectionU2> pendingRejections = new SliceImpl<>(new ArrayList<>(), Pageable.unpaged(), true);
        int currentPage = 0;
        JsonFormat.Parser parser = JsonFormat.parser();
        // All pending rows are gathered before any replay, because a replay can take a row out
        // of the pending set and shift the rows of later pages.
        List<RejectionU2> toReplay = new ArrayList<>();

        while (pendingRejections.hasNext()) {
            log.debug("Requesting U2 rejections for page {} with {} elements", currentPage, NUMBER_OF_ELEMENTS_PER_PAGE);
            // Each request asks for 100 rows sorted by errorDate. The page index increases until a
            // slice says nothing follows it.
            final Pageable pageable = PageRequest.of(currentPage, NUMBER_OF_ELEMENTS_PER_PAGE, Sort.by("errorDate"));

            pendingRejections = rejectService.findPendingRejections("onlineOrders", pageable);
            currentPage++;
            toReplay.addAll(pendingRejections.getContent());
        }

        toReplay.forEach(rejection -> {
                try {
                    String json = rejection.getKafkaMessage();
                    Onlineorder.OrderMessage.Builder builder = Onlineorder.OrderMessage.newBuilder();
                    // Unparseable JSON throws an IOException subtype here, which skips the service
                    // call and jumps to the catch block.
                    parser.merge(json, builder);
                    Onlineorder.OrderMessage order = builder.build();
                    // The service returns an empty Optional on success. Otherwise it returns a
                    // rejection describing the new failure, whose message and code replace those
                    // on the stored row.
                    Optional<RejectionU2> returnedRejection = onlineOrdersService.processOnlineOrders(order);
                    // Counted per attempt. With a ceiling of 5, a row can fail four times and keep
                    // its previous status, while the fifth failure sets FAILED.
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
                        // The error code is left as it was; only the message is cleared.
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

        log.debug("Fin du rejeu des messages du topic {} de la table des rejets...", "onlineOrders");
    }
}
