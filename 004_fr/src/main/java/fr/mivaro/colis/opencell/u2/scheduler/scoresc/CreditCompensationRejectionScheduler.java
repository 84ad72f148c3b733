/*
 * Replays stored rejections of the scoreSC topic on a fixed delay by reading each row's JSON
 * payload into a CreditCompensation with the Jackson ObjectMapper and passing it again to the
 * credit compensation service. All pending rows are first loaded page by page, in errorDate order,
 * into one list, and only then replayed, so no save happens while pages are still being read. An
 * empty Optional from the service marks the row SUCCESS. A returned rejection copies its error
 * fields and leaves the status as it was until the raised retry count reaches the configured
 * limit.
 */
package fr.mivaro.colis.opencell.u2.scheduler.scoresc;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u2.business.constant.Errors;
import fr.mivaro.colis.opencell.u2.business.service.scoresc.CreditCompensationService;
import fr.mivaro.colis.opencell.u2.data.jpa.model.RejectionU2;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Reject;
import fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Slice;
import org.springframework.data.domain.SliceImpl;
import org.springframework.data.domain.Sort;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class CreditCompensationRejectionScheduler {

	private static final Logger log = LogManager.getLogger(CreditCompensationRejectionScheduler.class);
	@Value("${colis.scheduler.rejection.u2.retry.number}")
	private int maxRetryNumber;
	private static final int NUMBER_OF_ELEMENTS_PER_PAGE = 100;

	private final CreditCompensationService creditCompensationService;
	private final Reject rejectService;

	public CreditCompensationRejectionScheduler(CreditCompensationService creditCompensationService,
			Reject rejectService) {
		this.creditCompensationService = creditCompensationService;
		this.rejectService = rejectService;
	}

	@Scheduled(fixedDelayString = "${colis.scheduler.compensation.delay}")
	void replayCdrs() {
		log.debug("Début du rejeu des messages du topic {} de la table des rejets...",
				"scoreSC");

		// A seed slice that reports a next page, so that the first fetch happens.
		Slice<RejectionU2> rejections = new SliceImpl<>(new ArrayList<>(), Pageable.unpaged(), true);

		int pageIndex = 0;
		ObjectMapper objectMapper = new ObjectMapper();
		List<RejectionU2> pendingRejections = new ArrayList<>();
		while (rejections.hasNext()) {
			log.debug("Requesting U2 rejections for page {} with {} elements", pageIndex, NUMBER_OF_ELEMENTS_PER_PAGE);
			Pageable currentPage = PageRequest.of(pageIndex, NUMBER_OF_ELEMENTS_PER_PAGE,
					Sort.by("errorDate"));
			rejections = rejectService.findPendingRejections("scoreSC",
					currentPage);
			// A plain page increment is enough here because no row changes status until every page
			// has been read.
			pageIndex++;
			pendingRejections.addAll(rejections.getContent());
		}
		// Only IOException is caught per row, so any other exception thrown for one row ends the
		// loop and leaves the later rows untouched in this run.
		pendingRejections.forEach(rejection -> {
				try {
					CreditCompensation creditCompensation = objectMapper.readValue(rejection.getKafkaMessage(),
							CreditCompensation.class);
					Optional<RejectionU2> rejectionU2Optional = creditCompensationService
							.processCreditCompensation(creditCompensation);
					int updatedRetry = rejection.getNbRetry() + 1;
					rejection.setNbRetry(updatedRetry);
					if (rejectionU2Optional.isPresent()) {
						log.error("Le replay n'a pas marché pour le rejet : [UUID: {}, topic : {}, tentatives: {}]",
								rejection.getId(), rejection.getTopicName(), rejection.getNbRetry());
						rejection.setErrorMessage(rejectionU2Optional.get().getErrorMessage());
						rejection.setErrorCode(rejectionU2Optional.get().getErrorCode());
						// With a limit of 3, a row saved at 2 retries reaches 3 here and is marked
						// FAILED; below the limit its status is left unchanged.
						if (rejection.getNbRetry() >= maxRetryNumber) {
							log.error("Le replay est abandonné pour le rejet : [UUID: {}, topic : {}, tentatives: {}]",
									rejection.getId(), rejection.getTopicName(), rejection.getNbRetry());
							rejection.setStatus(ReplayStatus.FAILED);
						}
					} else {
						log.info("Le rejet {} du topic {} a été rejoué avec succès !", rejection.getId(),
								rejection.getTopicName());
						rejection.setErrorMessage("");
						rejection.setStatus(ReplayStatus.SUCCESS);
					}
					rejectService.save(rejection);
				} catch (IOException e) {
					// Unreadable JSON ends the row at once: it is marked FAILED with code E297,
					// whatever its retry count.
					log.error("{}", e::getMessage);
					rejection.setNbRetry(rejection.getNbRetry() + 1);
					rejection.setStatus(ReplayStatus.FAILED);
					rejection.setErrorMessage(e.getMessage());
					rejection.setErrorCode(Errors.E297.getCode());
					rejectService.save(rejection);
				}
			});
		log.debug("Fin du rejeu des messages du topic {} de la table des rejets...",
				"scoreSC");
	}

}
