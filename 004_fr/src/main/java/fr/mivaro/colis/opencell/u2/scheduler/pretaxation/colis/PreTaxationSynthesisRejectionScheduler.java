/*
 * Replays stored rejections of the preTaxation topic on a fixed delay. Each pending row's JSON
 * payload is parsed into a protobuf PreTaxationSynthesisMessage and passed again to the synthesis
 * service, where an empty Optional means success and a returned rejection means another failure.
 * Each row gets its retry count raised and its status and error fields updated, then is saved
 * through the Reject service. Pages are read in errorDate order, and the position of the next page
 * comes from how many replayed rows were left pending, so rows marked SUCCESS or FAILED are not
 * counted in that offset.
 */
package fr.mivaro.colis.opencell.u2.scheduler.pretaxation.colis;

import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u2.business.constant.Errors;
import fr.mivaro.colis.opencell.u2.business.service.pretaxation.colis.PreTaxationSynthesisService;
import fr.mivaro.colis.opencell.u2.data.jpa.model.RejectionU2;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.pretaxation.synthesis.Synthesis;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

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

@Component
public class PreTaxationSynthesisRejectionScheduler {

	private static final Logger log = LogManager.getLogger(PreTaxationSynthesisRejectionScheduler.class);
	@Value("${colis.scheduler.rejection.u2.retry.number}")
	private int maxRetryNumber;
	private static final int NUMBER_OF_ELEMENTS_PER_PAGE = 100;

	private final PreTaxationSynthesisService preTaxationSynthesisService;
	private final Reject rejectService;

	public PreTaxationSynthesisRejectionScheduler(PreTaxationSynthesisService preTaxationSynthesisService,
			Reject rejectService) {
		this.preTaxationSynthesisService = preTaxationSynthesisService;
		this.rejectService = rejectService;
	}

	@Scheduled(fixedDelayString = "${colis.scheduler.pretaxation.parcel.delay}")
	void replayCdrs() {
		log.debug("Début du rejeu des messages du topic {} de la table des rejets...",
				"preTaxation");

		// An empty slice that reports a next page, there only so the loop makes its first fetch;
		// the loop stops once a fetched slice has no next page.
		Slice<RejectionU2> rejections = new SliceImpl<>(new ArrayList<>(), Pageable.unpaged(), true);

		int pageIndex = 0;
		// Rows replayed in this run that are still pending; they stay ahead of the unseen rows.
		AtomicInteger keptPending = new AtomicInteger();
		// One parser serves every row of the run.
		JsonFormat.Parser jsonParser = JsonFormat.parser();
		while (rejections.hasNext()) {
			// The offset comes only from rows left pending: with 130 kept so far, the page is 130
			// / 100 = 1, and the first 30 rows of it are skipped below because they were already
			// replayed in this run.
			pageIndex = keptPending.get() / NUMBER_OF_ELEMENTS_PER_PAGE;
			log.debug("Requesting U2 rejections for page {} with {} elements", pageIndex, NUMBER_OF_ELEMENTS_PER_PAGE);
			Pageable currentPage = PageRequest.of(pageIndex, NUMBER_OF_ELEMENTS_PER_PAGE,
					Sort.by("errorDate"));
			rejections = rejectService.findPendingRejections("preTaxation", currentPage);
			int alreadySeen = keptPending.get() % NUMBER_OF_ELEMENTS_PER_PAGE;
			rejections.stream().skip(alreadySeen).forEach(rejection -> {
				try {
					String kafkaMessage = rejection.getKafkaMessage();
					Synthesis.PreTaxationSynthesisMessage.Builder messageBuilder = Synthesis.PreTaxationSynthesisMessage
							.newBuilder();
					jsonParser.merge(kafkaMessage, messageBuilder);
					Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage = messageBuilder.build();
					Optional<RejectionU2> rejectionU2Optional = preTaxationSynthesisService
							.processPreTaxationSynthesis(preTaxationSynthesisMessage);
					// The count is raised before the threshold check, so with a limit of 3 a row
					// at 2 retries reaches 3 and is marked FAILED on this failure.
					int updatedRetry = rejection.getNbRetry() + 1;
					rejection.setNbRetry(updatedRetry);
					if (rejectionU2Optional.isPresent()) {
						log.error("Le replay n'a pas marché pour le rejet : [UUID: {}, topic : {}, tentatives: {}]",
								rejection.getId(), rejection.getTopicName(), rejection.getNbRetry());
						rejection.setErrorMessage(rejectionU2Optional.get().getErrorMessage());
						rejection.setErrorCode(rejectionU2Optional.get().getErrorCode());
						if (rejection.getNbRetry() >= maxRetryNumber) {
							log.error("Le replay est abandonné pour le rejet : [UUID: {}, topic : {}, tentatives: {}]",
									rejection.getId(), rejection.getTopicName(), rejection.getNbRetry());
							rejection.setStatus(ReplayStatus.FAILED);
						} else {
							// The status is left unchanged, so the row is counted in the offset
							// used for the next page.
							keptPending.incrementAndGet();
						}
					} else {
						log.info("Le rejet {} du topic {} a été rejoué avec succès !", rejection.getId(),
								rejection.getTopicName());
						rejection.setErrorMessage("");
						rejection.setStatus(ReplayStatus.SUCCESS);
					}
					rejectService.save(rejection);
				} catch (IOException e) {
					// A payload the parser cannot read is marked FAILED at once with code E297,
					// whatever its retry count.
					log.error("{}", e::getMessage);
					rejection.setNbRetry(rejection.getNbRetry() + 1);
					rejection.setStatus(ReplayStatus.FAILED);
					rejection.setErrorMessage(e.getMessage());
					rejection.setErrorCode(Errors.E297.getCode());
					rejectService.save(rejection);
				}
			});
		}
		log.debug("Fin du rejeu des messages du topic {} de la table des rejets...",
				"preTaxation");
	}

}
