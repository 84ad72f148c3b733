/*
 * Runs pricing rejection replays on a schedule. Spring builds the bean with a shared
 * RejectionConsumer and fills the two Kafka topic names and the retry interval from properties. On
 * each cron tick, replayPricing passes them all to that consumer with the label "pricing".
 */
package fr.mivaro.colis.opencell.u3.scheduler.pricing;

import fr.mivaro.colis.opencell.u3.scheduler.RejectionConsumer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class PricingRejectionConsumer {

	private final RejectionConsumer rejectionConsumer;

	@Value("${u3.rejection.kafka.topic.pricing.pending}")
	private String pendingRejectionKafkaTopic;

	@Value("${u3.rejection.kafka.topic.datasafe}")
	private String endedRejectionKafkaTopic;

	/**
	 * Injected as an int, so the property must parse as an integer or bean creation fails; how the
	 * value is used is left to RejectionConsumer.replay.
	 */
	@Value("${colis.u3.rejection.topic4.interval}")
	private int intervalBetweenRetries;

	@Autowired
	public PricingRejectionConsumer(RejectionConsumer rejectionConsumer) {
		this.rejectionConsumer = rejectionConsumer;
	}

	/**
	 * The cron expression is read from a property, and Spring's scheduler calls this
	 * package-private method on each match.
	 */
	@Scheduled(cron = "${colis.u3.rejection.topic4.cron}")
	void replayPricing() {
		this.rejectionConsumer.replay("pricing", this.pendingRejectionKafkaTopic, this.endedRejectionKafkaTopic, this.intervalBetweenRetries);
	}
}
