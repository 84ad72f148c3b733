/*
 * Turns one extraction record into a billing report row and sums rows that share the same keys.
 * build copies the keys and totals of an OCExtraction into a new instance stamped with the current
 * time and a random UUID. buildAggregat copies only the keys and the change date. addData folds
 * another row's totals into this one in place. Totals are BigDecimal, so each sum is exact decimal
 * arithmetic.
 */
package fr.mivaro.colis.opencell.u4.model.bi;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

/**
 * Because callSuper is false, equals and hashCode compare only the fields declared in this class,
 * so inherited values set through setUuid or setDateProd do not affect equality.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = false)
public class SFactu03 extends BIReport {

    @JsonProperty("codPayeur")
    public String codPayeur;
    @JsonProperty("codTrafic")
    public String codTrafic;
    @JsonProperty("codActi")
    public String codActi;
    @JsonProperty("datchgt")
    public String datchgt;
    /**
     * Holds the same change date as datchgt, in compact yyyyMMdd form: eight digits for year,
     * month and day, with no separators.
     */
    @JsonProperty("datchgtD")
    public String datchgtD;
    /**
     * Being a primitive int, this defaults to 0 when the JSON omits it or an instance is built
     * without it; codCycle behaves the same way.
     */
    @JsonProperty("indCap")
    public int indCap ;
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
    @JsonProperty("totalMttaxAutre")
    public BigDecimal totalMttaxAutre;
    @JsonProperty("totalTaxes")
    public BigDecimal totalTaxes;
    @JsonProperty("totalMtht")
    public BigDecimal totalMtht;
    @JsonProperty("totalMtTotal")
    public BigDecimal totalMtTotal;
    @JsonProperty("perFac")
    public String perFac ;
    @JsonProperty("codCycle")
    public int codCycle ;
    @JsonProperty("totalNbreStat")
    public BigDecimal totalNbreStat;
    @JsonProperty("totalMttaxDv2")
    public BigDecimal totalMttaxDv2;
    @JsonProperty("totalMttaxDv4")
    public BigDecimal totalMttaxDv4;
    @JsonProperty("totalMttaxDv5")
    public BigDecimal totalMttaxDv5;
    @JsonProperty("totalMttaxDv6")
    public BigDecimal totalMttaxDv6;
    @JsonProperty("totalMttaxDv7")
    public BigDecimal totalMttaxDv7;
    @JsonProperty("totalMttaxDv8")
    public BigDecimal totalMttaxDv8;
    @JsonProperty("totalMttaxDv9")
    public BigDecimal totalMttaxDv9;
    @JsonProperty("totalMttaxDv10")
    public BigDecimal totalMttaxDv10;
    @JsonProperty("codTva")
    public String codTva;

    @Override
    public BIReport build(OCExtraction ocExtraction) {
        SFactu03 sFactu03 = new SFactu03();
        // The production timestamp and UUID come from the clock and a random source, so two builds
        // from the same extraction differ in these two values.
        sFactu03.setDateProd(localDateTimeToISO(LocalDateTime.now()));
        sFactu03.setUuid(UUID.randomUUID());
        sFactu03.setCodDfa(ocExtraction.getCodDfa());
        sFactu03.setPerFac(ocExtraction.getPerFac());
        sFactu03.setCodCycle(ocExtraction.getCodCycle());
        sFactu03.setCodPayeur(ocExtraction.getCodPayeur());
        sFactu03.setCodTrafic(ocExtraction.getCodTrafic());
        sFactu03.setCodActi(ocExtraction.getCodActi());
        sFactu03.setCodTva(ocExtraction.getCodTva());
        sFactu03.setIndCap(ocExtraction.getIndCap());
        sFactu03.setDatchgt(localDateTimeToISO(ocExtraction.getDatChgt()));
        // format is called directly on the change date, so a null date fails here with a
        // NullPointerException.
        sFactu03.setDatchgtD(ocExtraction.getDatChgt().format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        sFactu03.setTotalNbre(BigDecimal.valueOf(ocExtraction.getTotalNbre()));
        sFactu03.setTotalPdsr(BigDecimal.valueOf(ocExtraction.getTotalPdsr()));
        sFactu03.setTotalMttaxCremb(BigDecimal.valueOf(ocExtraction.getTotalMttaxCremb()));
        sFactu03.setTotalMttaxValdec(BigDecimal.valueOf(ocExtraction.getTotalMttaxValdec()));
        sFactu03.setTotalMttaxDiv(BigDecimal.valueOf(ocExtraction.getTotalMttaxDiv()));
        sFactu03.setTotalMttaxAutre(BigDecimal.valueOf(ocExtraction.getTotalMttaxAutre()));
        sFactu03.setTotalTaxes(BigDecimal.valueOf(ocExtraction.getTotalTaxes()));
        sFactu03.setTotalMtht(BigDecimal.valueOf(ocExtraction.getTotalMtht()));
        sFactu03.setTotalMtht(BigDecimal.valueOf(ocExtraction.getTotalMtht()));
        sFactu03.setTotalMtTotal(BigDecimal.valueOf(ocExtraction.getTotalMtTotal()));
        sFactu03.setTotalNbreStat(BigDecimal.valueOf(ocExtraction.getTotalNbreStat()));
        sFactu03.setTotalMttaxDv2(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv2()));
        sFactu03.setTotalMttaxDv4(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv4()));
        sFactu03.setTotalMttaxDv5(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv5()));
        sFactu03.setTotalMttaxDv6(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv6()));
        sFactu03.setTotalMttaxDv7(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv7()));
        sFactu03.setTotalMttaxDv8(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv8()));
        sFactu03.setTotalMttaxDv9(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv9()));
        sFactu03.setTotalMttaxDv10(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv10()));
        return sFactu03;
    }

    // Only the grouping keys are set here; totals are left unset
    @Override
    public BIReport buildAggregat(OCExtraction ocExtraction) {
        // Unlike build, this sets no production timestamp or UUID, so those inherited values stay
        // at their defaults.
        SFactu03 sFactu03 = new SFactu03();
        sFactu03.setCodDfa(ocExtraction.getCodDfa());
        sFactu03.setPerFac(ocExtraction.getPerFac());
        sFactu03.setCodCycle(ocExtraction.getCodCycle());
        sFactu03.setCodPayeur(ocExtraction.getCodPayeur());
        sFactu03.setCodTrafic(ocExtraction.getCodTrafic());
        sFactu03.setCodActi(ocExtraction.getCodActi());
        sFactu03.setCodTva(ocExtraction.getCodTva());
        sFactu03.setIndCap(ocExtraction.getIndCap());
        sFactu03.setDatchgt(localDateTimeToISO(ocExtraction.getDatChgt()));
        sFactu03.setDatchgtD(ocExtraction.getDatChgt().format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        return sFactu03;
    }

    // Adds the totals of the given report to this one
    @Override
    public <T extends BIReport> T addData(T data) {
        // Passing any BIReport subtype other than SFactu03 fails here with a ClassCastException.
        SFactu03 sFactu03 = (SFactu03) data;
        // BigDecimal is immutable, so each sum is written back through the setter. Both this
        // object's total and the argument's total must be non-null, or add throws a
        // NullPointerException. For example, a totalNbre of 12.5 plus an incoming 3 becomes 15.5.
        setTotalNbre(getTotalNbre().add(sFactu03.getTotalNbre()));
        setTotalPdsr(getTotalPdsr().add(sFactu03.getTotalPdsr()));
        setTotalMttaxCremb(getTotalMttaxCremb().add(sFactu03.getTotalMttaxCremb()));
        setTotalMttaxValdec(getTotalMttaxValdec().add(sFactu03.getTotalMttaxValdec()));
        setTotalMttaxDiv(getTotalMttaxDiv().add(sFactu03.getTotalMttaxDiv()));
        setTotalMttaxAutre(getTotalMttaxAutre().add(sFactu03.getTotalMttaxAutre()));
        setTotalTaxes(getTotalTaxes().add(sFactu03.getTotalTaxes()));
        setTotalMtht(getTotalMtht().add(sFactu03.getTotalMtht()));
        setTotalMtTotal(getTotalMtTotal().add(sFactu03.getTotalMtTotal()));
        setTotalNbreStat(getTotalNbreStat().add(sFactu03.getTotalNbreStat()));
        setTotalMttaxDv2(getTotalMttaxDv2().add(sFactu03.getTotalMttaxDv2()));
        setTotalMttaxDv4(getTotalMttaxDv4().add(sFactu03.getTotalMttaxDv4()));
        setTotalMttaxDv5(getTotalMttaxDv5().add(sFactu03.getTotalMttaxDv5()));
        setTotalMttaxDv6(getTotalMttaxDv6().add(sFactu03.getTotalMttaxDv6()));
        setTotalMttaxDv7(getTotalMttaxDv7().add(sFactu03.getTotalMttaxDv7()));
        setTotalMttaxDv8(getTotalMttaxDv8().add(sFactu03.getTotalMttaxDv8()));
        setTotalMttaxDv9(getTotalMttaxDv9().add(sFactu03.getTotalMttaxDv9()));
        setTotalMttaxDv10(getTotalMttaxDv10().add(sFactu03.getTotalMttaxDv10()));
        // This returns the receiver, not the argument, so a caller can keep folding rows into the
        // same accumulator. The cast to T is unchecked and relies on T being the receiver's own
        // type.
        return (T) this;
    }
}
