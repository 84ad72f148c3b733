/*
 * Builds a BI report row that carries the billing period, cycle code and end date copied from an
 * OCExtraction. build also stamps the current time and a random UUID, while buildAggregat copies
 * only the shared key fields. addData leaves the instance as it is.
 */
package fr.mivaro.colis.opencell.u4.model.bi;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.UUID;

@Data
public class SFactu05 extends BIReport {

	@JsonProperty("perFac")
	public String perFac;
	@JsonProperty("codCycle")
	public int codCycle;
	@JsonProperty("dateFin")
	public String dateFin;

	/**
	 * Returns a new instance rather than filling this one, and each call draws a fresh UUID, so
	 * two builds from the same extraction differ.
	 */
	@Override
	public BIReport build(OCExtraction ocExtraction) {

		SFactu05 sFactu05 = new SFactu05();
		sFactu05.setDateProd(localDateTimeToISO(LocalDateTime.now()));
		sFactu05.setUuid(UUID.randomUUID());
		sFactu05.setCodDfa(ocExtraction.getCodDfa());
		sFactu05.setPerFac(ocExtraction.getPerFac());
		sFactu05.setCodCycle(ocExtraction.getCodCycle());
		sFactu05.setDateFin(localDateTimeToISO(ocExtraction.getDateFin()));
		return sFactu05;
	}

	/**
	 * Leaves the production time and UUID unset and copies only the key fields.
	 */
	@Override
	public BIReport buildAggregat(OCExtraction ocExtraction) {

		SFactu05 sFactu05 = new SFactu05();
		sFactu05.setCodDfa(ocExtraction.getCodDfa());
		sFactu05.setPerFac(ocExtraction.getPerFac());
		sFactu05.setCodCycle(ocExtraction.getCodCycle());
		sFactu05.setDateFin(localDateTimeToISO(ocExtraction.getDateFin()));
		return sFactu05;
	}

	@Override
	public <T extends BIReport> T addData(T data) {
		// Nothing to accumulate for this report
		return (T) this;
	}

}
