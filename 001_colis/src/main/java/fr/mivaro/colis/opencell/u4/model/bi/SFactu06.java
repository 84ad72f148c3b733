/*
 * Turns an OCExtraction into a JSON-mapped report row of string keys, int codes and BigDecimal
 * totals, and merges such rows by summing their totals. build makes a standalone row stamped with
 * the current time and a random UUID; buildAggregat makes a row that carries only the grouping
 * fields and tauxCap. addData then adds another row's totals into this one in place. Every total
 * on both rows must be non-null before addData runs, because each sum starts from this row's
 * current value.
 */
package fr.mivaro.colis.opencell.u4.model.bi;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.UUID;

/**
 * equals and hashCode compare only the fields declared here, so the inherited date, UUID and
 * codDfa never make two rows unequal.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = false)
public class SFactu06 extends BIReport {

	/**
	 * Each JSON key is the same as its field name, but the key comes from the annotation, so
	 * renaming a field alone leaves the JSON unchanged.
	 */
	@JsonProperty("codPayeur")
	public String codPayeur;
	@JsonProperty("codTrafic")
	public String codTrafic;
	@JsonProperty("codActi")
	public String codActi;
	@JsonProperty("codTva")
	public String codTva;
	@JsonProperty("perFac")
	public String perFac;
	/**
	 * codCycle and indCap are primitive ints, so they read as 0 when never set, and addData does
	 * not sum them.
	 */
	@JsonProperty("codCycle")
	public int codCycle;
	@JsonProperty("indCap")
	public int indCap;
	@JsonProperty("totalNbre")
	public BigDecimal totalNbre;
	@JsonProperty("totalPdsr")
	public BigDecimal totalPdsr;
	@JsonProperty("totalMttaxCremb")
	public BigDecimal totalMttaxCremb;
	@JsonProperty("totalMttaxValdec")
	public BigDecimal totalMttaxValdec;
	@JsonProperty("totalMttaxDiv")
	public BigDecimal totalMttaxDiv;
	@JsonProperty("totalMttaxDv4")
	public BigDecimal totalMttaxDv4;
    @JsonProperty("totalMttaxDv5")
    public BigDecimal totalMttaxDv5;
	@JsonProperty("totalMttaxAutre")
	public BigDecimal totalMttaxAutre;
    @JsonProperty("totalTaxes")
    public BigDecimal totalTaxes;
    @JsonProperty("totalMtht")
    public BigDecimal totalMtht;
    @JsonProperty("totalMtTotal")
    public BigDecimal totalMtTotal;
    @JsonProperty("totalPdsrGroupe")
    public BigDecimal totalPdsrGroupe;
    @JsonProperty("totalExpGroupe")
    public BigDecimal totalExpGroupe;
    @JsonProperty("totalNbreGroupe")
    public BigDecimal totalNbreGroupe;
    @JsonProperty("totalMthtReduc")
    public BigDecimal totalMthtReduc;
    @JsonProperty("codTfad")
    public String codTfad;
    /**
     * tauxCap is copied by both builders but left out of addData, so an aggregate keeps the rate
     * of the extraction it was built from.
     */
    @JsonProperty("tauxCap")
    public BigDecimal tauxCap;
	
	/**
	 * Returns a new row rather than filling this one, so the receiver can be any instance and
	 * stays unchanged.
	 */
	@Override
	public BIReport build(OCExtraction ocExtraction) {
		
		SFactu06 sFactu06 = new SFactu06();
		// The production timestamp is taken at build time, so two rows built from the same
		// extraction differ in dateProd and uuid.
		sFactu06.setDateProd(localDateTimeToISO(LocalDateTime.now()));
		sFactu06.setUuid(UUID.randomUUID());
		sFactu06.setCodDfa(ocExtraction.getCodDfa());
		sFactu06.setPerFac(ocExtraction.getPerFac());
		sFactu06.setCodCycle(ocExtraction.getCodCycle());
		sFactu06.setCodPayeur(ocExtraction.getCodPayeur());
		sFactu06.setCodTrafic(ocExtraction.getCodTrafic());
		sFactu06.setCodActi(ocExtraction.getCodActi());
		sFactu06.setCodTva(ocExtraction.getCodTva());
		sFactu06.setIndCap(ocExtraction.getIndCap());
		// Each numeric total from the extraction is wrapped with BigDecimal.valueOf, so later sums
		// in addData are exact decimal additions.
		sFactu06.setTotalNbre(BigDecimal.valueOf(ocExtraction.getTotalNbre()));
		sFactu06.setTotalPdsr(BigDecimal.valueOf(ocExtraction.getTotalPdsr()));
		sFactu06.setTotalMttaxCremb(BigDecimal.valueOf(ocExtraction.getTotalMttaxCremb()));
		sFactu06.setTotalMttaxValdec(BigDecimal.valueOf(ocExtraction.getTotalMttaxValdec()));
		sFactu06.setTotalMttaxDiv(BigDecimal.valueOf(ocExtraction.getTotalMttaxDiv()));
		sFactu06.setTotalMttaxAutre(BigDecimal.valueOf(ocExtraction.getTotalMttaxAutre()));
		sFactu06.setTotalTaxes(BigDecimal.valueOf(ocExtraction.getTotalTaxes()));
		sFactu06.setTotalMtht(BigDecimal.valueOf(ocExtraction.getTotalMtht()));
		sFactu06.setTotalMtht(BigDecimal.valueOf(ocExtraction.getTotalMtht()));
		sFactu06.setTotalMtTotal(BigDecimal.valueOf(ocExtraction.getTotalMtTotal()));
		sFactu06.setTotalMttaxDv4(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv4()));
		sFactu06.setTotalMttaxDv5(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv5()));
		sFactu06.setTotalPdsrGroupe(BigDecimal.valueOf(ocExtraction.getTotalPdsrGroupe()));
		sFactu06.setTotalMthtReduc(BigDecimal.valueOf(ocExtraction.getTotalMthtReduc()));
		sFactu06.setTotalExpGroupe(BigDecimal.valueOf(ocExtraction.getTotalExpGroupe()));
		sFactu06.setTotalNbreGroupe(BigDecimal.valueOf(ocExtraction.getTotalNbreGroupe()));
		sFactu06.setCodTfad(ocExtraction.getCodTfad());
		sFactu06.setTauxCap(BigDecimal.valueOf(ocExtraction.getTauxCap()));
		
		return sFactu06;
	}

	/**
	 * Sets no dateProd, no uuid and no totals, so every total on the returned row stays null.
	 */
	@Override
	public BIReport buildAggregat(OCExtraction ocExtraction) {
		
		SFactu06 sFactu06 = new SFactu06();
		sFactu06.setCodDfa(ocExtraction.getCodDfa());
		sFactu06.setPerFac(ocExtraction.getPerFac());
		sFactu06.setCodCycle(ocExtraction.getCodCycle());
		sFactu06.setCodPayeur(ocExtraction.getCodPayeur());
		sFactu06.setCodTrafic(ocExtraction.getCodTrafic());
		sFactu06.setCodActi(ocExtraction.getCodActi());
		sFactu06.setCodTva(ocExtraction.getCodTva());
		sFactu06.setIndCap(ocExtraction.getIndCap());
		sFactu06.setCodTfad(ocExtraction.getCodTfad());
		sFactu06.setTauxCap(BigDecimal.valueOf(ocExtraction.getTauxCap()));
		
		return sFactu06;
	}

	/**
	 * Mutates and returns this row; the argument is only read.
	 */
	@Override
	public <T extends BIReport> T addData(T data) {

		// A data argument that is not an SFactu06 fails here with ClassCastException, before any
		// total changes.
		SFactu06 sFactu06 = (SFactu06) data;

		// Fifteen totals are summed field by field; for example, a totalNbre of 3 on this row and
		// 4 on data leaves 7 here.
		this.setTotalNbre(this.getTotalNbre().add(sFactu06.getTotalNbre()));
		this.setTotalPdsr(this.getTotalPdsr().add(sFactu06.getTotalPdsr()));
		this.setTotalMttaxCremb(this.getTotalMttaxCremb().add(sFactu06.getTotalMttaxCremb()));
		this.setTotalMttaxValdec(this.getTotalMttaxValdec().add(sFactu06.getTotalMttaxValdec()));
		this.setTotalMttaxDiv(this.getTotalMttaxDiv().add(sFactu06.getTotalMttaxDiv()));
		this.setTotalMttaxDv4(this.getTotalMttaxDv4().add(sFactu06.getTotalMttaxDv4()));
		this.setTotalMttaxDv5(this.getTotalMttaxDv5().add(sFactu06.getTotalMttaxDv5()));
		this.setTotalMttaxAutre(this.getTotalMttaxAutre().add(sFactu06.getTotalMttaxAutre()));
		this.setTotalTaxes(this.getTotalTaxes().add(sFactu06.getTotalTaxes()));
		this.setTotalMtht(this.getTotalMtht().add(sFactu06.getTotalMtht()));
		this.setTotalMtTotal(this.getTotalMtTotal().add(sFactu06.getTotalMtTotal()));
		this.setTotalPdsrGroupe(this.getTotalPdsrGroupe().add(sFactu06.getTotalPdsrGroupe()));
		this.setTotalExpGroupe(this.getTotalExpGroupe().add(sFactu06.getTotalExpGroupe()));
		this.setTotalNbreGroupe(this.getTotalNbreGroupe().add(sFactu06.getTotalNbreGroupe()));
		this.setTotalMthtReduc(this.getTotalMthtReduc().add(sFactu06.getTotalMthtReduc()));

		// The unchecked cast returns the accumulator itself, so callers can chain calls or keep
		// using the same reference.
		return (T) this;
	}
}
