/*
 * Builds a BI report row keyed by payer, traffic, activity, VAT code, cap indicator, period and
 * cycle, carrying two pre-tax amount totals. build copies the keys and converts the extraction's
 * amounts to BigDecimal. buildAggregat copies only the keys and leaves both totals null. addData
 * sums another row's totals into this one, so it must run on an instance whose totals are already
 * set, such as one returned by build.
 */
package fr.mivaro.colis.opencell.u4.model.bi;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.UUID;

@Data
public class SFactu08 extends BIReport {

	@JsonProperty("codPayeur")
	public String codPayeur;
	@JsonProperty("codTrafic")
	public String codTrafic;
	@JsonProperty("codActi")
	public String codActi;
	@JsonProperty("codTva")
	public String codTva;
	@JsonProperty("indCap")
	public int indCap;
	@JsonProperty("perFac")
	public String perFac;
	@JsonProperty("codCycle")
	public int codCycle;
	@JsonProperty("totalMtht")
	public BigDecimal totalMtht;
	@JsonProperty("totalMthtReduc")
	public BigDecimal totalMthtReduc;

	@Override
	public BIReport build(OCExtraction ocExtraction) {

		SFactu08 sFactu08 = new SFactu08();
		sFactu08.setDateProd(localDateTimeToISO(LocalDateTime.now()));
		sFactu08.setUuid(UUID.randomUUID());
		sFactu08.setCodDfa(ocExtraction.getCodDfa());
		sFactu08.setPerFac(ocExtraction.getPerFac());
		sFactu08.setCodCycle(ocExtraction.getCodCycle());
		sFactu08.setCodPayeur(ocExtraction.getCodPayeur());
		sFactu08.setCodTrafic(ocExtraction.getCodTrafic());
		sFactu08.setCodActi(ocExtraction.getCodActi());
		sFactu08.setCodTva(ocExtraction.getCodTva());
		sFactu08.setIndCap(ocExtraction.getIndCap());

		// BigDecimal.valueOf gives the value's canonical decimal form, which keeps the sums in
		// addData decimal-exact.
		sFactu08.setTotalMtht(BigDecimal.valueOf(ocExtraction.getTotalMtht()));
		sFactu08.setTotalMthtReduc(BigDecimal.valueOf(ocExtraction.getTotalMthtReduc()));

		return sFactu08;
	}

	@Override
	public BIReport buildAggregat(OCExtraction ocExtraction) {

		// Both totals stay null here, so calling addData on this result would throw a
		// NullPointerException.
		SFactu08 sFactu08 = new SFactu08();
		sFactu08.setCodDfa(ocExtraction.getCodDfa());
		sFactu08.setPerFac(ocExtraction.getPerFac());
		sFactu08.setCodCycle(ocExtraction.getCodCycle());
		sFactu08.setCodPayeur(ocExtraction.getCodPayeur());
		sFactu08.setCodTrafic(ocExtraction.getCodTrafic());
		sFactu08.setCodActi(ocExtraction.getCodActi());
		sFactu08.setCodTva(ocExtraction.getCodTva());
		sFactu08.setIndCap(ocExtraction.getIndCap());

		return sFactu08;
	}

	@Override
	public <T extends BIReport> T addData(T data) {

		// Throws ClassCastException if data is not an SFactu08.
		SFactu08 sFactu08 = (SFactu08) data;

		// BigDecimal is immutable, so add returns a new value that the setter stores and data is
		// left unchanged. For example, 10.50 plus 4.25 stores 14.75.
		this.setTotalMtht(this.getTotalMtht().add(sFactu08.getTotalMtht()));
		this.setTotalMthtReduc(this.getTotalMthtReduc().add(sFactu08.getTotalMthtReduc()));

		// Returns the accumulator itself, so repeated calls keep adding into the same object.
		return (T) this;
	}

}
