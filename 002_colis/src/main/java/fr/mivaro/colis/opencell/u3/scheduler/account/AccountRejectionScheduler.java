/*
 * Replays stored rejections of the "account" topic on a fixed delay: pending rows are read from
 * the rejection store 100 at a time, oldest errorDate first. Each row's stored JSON is parsed into
 * an AccountMessage and passed again to the account workflow service. The row is then saved back
 * with an updated retry count, status and error details. A page index and a set of
 * already-replayed ids, both local to one run, steer the paging, since saving a row can change
 * which rows the next query returns.
 */
package fr.mivaro.colis.opencell.u3.scheduler.account;

import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u3.business.constant.Errors;
import fr.mivaro.colis.opencell.u3.business.service.account.AccountWorkflowService;
import fr.mivaro.colis.opencell.u3.data.jpa.model.RejectionU3;
import fr.mivaro.colis.opencell.u3.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.customer.account.Account;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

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
public class AccountRejectionScheduler {

    private static final Logger log = LogManager.getLogger(AccountRejectionScheduler.class);

    /**
     * The other replay schedulers read the same property. A row is marked FAILED once its retry
     * count reaches this value; with 3, a row still failing goes through counts 1 and 2 while
     * pending, then 3 and FAILED.
     */
    @Value("${colis.scheduler.rejection.u3.retry.number}")
    private int maxRetryNumber;

    private static final int NUMBER_OF_ELEMENTS_PER_PAGE = 100;

    private final AccountWorkflowService accountWorkflowService;
    private final Reject rejectService;


    @Autowired
    public AccountRejectionScheduler(AccountWorkflowService accountWorkflowService, Reject rejectService) {
        this.accountWorkflowService = accountWorkflowService;
        this.rejectService = rejectService;
    }

    /**
     * With a fixed delay, the wait is counted from the end of the previous run, so runs of this
     * method do not overlap.
     */
    @Scheduled(fixedDelayString = "${colis.scheduler.rejection.topic1.delay}")
    void replayMessages() {
        log.debug("Début du rejeu des messages du topic {} de la table des rejets...", "account");

        // Empty slice flagged with a next page so that the loop fetches the first page
        Slice<RejectionU3> slice = new SliceImpl<>(new ArrayList<>(), Pageable.unpaged(), true);
        int pageIndex = 0;
        JsonFormat.Parser jsonParser = JsonFormat.parser();
        // Ids of the rows already replayed in this run
        Set<Object> replayed = new HashSet<>();

        while (slice.hasNext()) {
            log.debug("Requesting U3 rejections for page {} with {} elements", pageIndex, NUMBER_OF_ELEMENTS_PER_PAGE);
            Pageable currentPage = PageRequest.of(pageIndex, NUMBER_OF_ELEMENTS_PER_PAGE, Sort.by("errorDate"));

            slice = rejectService.findPendingRejections("account", currentPage);
            // Settled rows leave the pending set and shift later rows forward, so a page is read
            // again until it holds no row not yet replayed in this run.
            if (slice.getContent().stream().allMatch(r -> replayed.contains(r.getId()))) {
                // An empty page also counts as all replayed, so the index still advances. Example:
                // page 0 gives 100 new rows and 40 succeed and leave; the next read of page 0
                // shows 60 replayed rows and 40 new ones, so page 0 is read again. Page 1 comes
                // next only when page 0 holds replayed rows alone.
                pageIndex++;
            }

            slice.forEach(rejection -> {
                // A row already met on an earlier read, of this page or of a shifted one, is
                // skipped, so no row is replayed twice in one run.
                if (!replayed.add(rejection.getId())) {
                    return;
                }
                try {
                    String jsonString = rejection.getKafkaMessage();
                    Account.AccountMessage.Builder accountMessageBuilder = Account.AccountMessage.newBuilder();
                    // A fresh builder per row keeps the fields of one message from merging into
                    // the next. A malformed JSON string makes merge throw an IOException, which is
                    // handled below.
                    jsonParser.merge(jsonString, accountMessageBuilder);
                    Account.AccountMessage accountMessage = accountMessageBuilder.build();
                    // An empty result means the workflow accepted the message; a present one
                    // carries the new error message and code.
                    Optional<RejectionU3> rejectionU3Optional = accountWorkflowService.processAccount(accountMessage);
                    // The count rises on every attempt, whether it succeeds or not.
                    int updatedRetry = rejection.getNbRetry() + 1;
                    rejection.setNbRetry(updatedRetry);
                    if (rejectionU3Optional.isPresent()) {
                        log.error("Le replay n'a pas marché pour le rejet : [UUID: {}, topic : {}, tentatives: {}]", rejection.getId(), rejection.getTopicName(), rejection.getNbRetry());
                        rejection.setErrorMessage(rejectionU3Optional.get().getErrorMessage());
                        rejection.setErrorCode(rejectionU3Optional.get().getErrorCode());

                        // Below the limit the status is left unchanged, so the row stays eligible
                        // for the next run with its new count.
                        if (rejection.getNbRetry() >= maxRetryNumber) {
                            log.error("Le replay est abandonné pour le rejet : [UUID: {}, topic : {}, tentatives: {}]", rejection.getId(), rejection.getTopicName(), rejection.getNbRetry());
                            rejection.setStatus(ReplayStatus.FAILED);
                        }
                    } else {
                        log.info("Le rejet {} du topic {} a été rejoué avec succès !", rejection.getId(), rejection.getTopicName());
                        rejection.setStatus(ReplayStatus.SUCCESS);
                        // Only the message is cleared; the error code from the last failure stays
                        // on the row.
                        rejection.setErrorMessage("");
                    }
                    rejectService.save(rejection);
                } catch (IOException e) {
                    log.error("{}", e::getMessage);
                    // An unparseable message is marked FAILED at once with code E397, whatever its
                    // retry count.
                    rejection.setNbRetry(rejection.getNbRetry() + 1);
                    rejection.setStatus(ReplayStatus.FAILED);
                    rejection.setErrorMessage(e.getMessage());
                    rejection.setErrorCode(Errors.E397.getCode());
                    rejectService.save(rejection);
                }
            });
        }
        log.debug("Fin du rejeu des messages du topic {} de la table des rejets!", "account");
    }
}
