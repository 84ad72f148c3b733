/*
 * Report with payer, traffic, activity, VAT and capture codes plus two amount totals. build fills
 * every field from one extraction and stamps it with a random UUID and the current time.
 * buildAggregat copies only the grouping codes and leaves both totals null. addData adds another
 * report's totals into this one and returns it. Generated equality covers only this class's
 * fields, totals included, and ignores uuid, dateProd and codDfa.
 */
package fr.mivaro.colis.opencell.u4.model.bi;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class SFactu02 extends BIReport {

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

    SFactu02 sFactu02 = new SFactu02();
    sFactu02.setDateProd(BIReport.localDateTimeToISO(LocalDateTime.now()));
    sFactu02.setUuid(UUID.randomUUID());
    sFactu02.setCodDfa(ocExtraction.getCodDfa());
    sFactu02.setPerFac(ocExtraction.getPerFac());
    sFactu02.setCodCycle(ocExtraction.getCodCycle());
    sFactu02.setCodActi(ocExtraction.getCodActi());
    sFactu02.setCodPayeur(ocExtraction.getCodPayeur());
    sFactu02.setCodTrafic(ocExtraction.getCodTrafic());
    sFactu02.setCodActi(ocExtraction.getCodActi());
    sFactu02.setCodTva(ocExtraction.getCodTva());
    sFactu02.setIndCap(ocExtraction.getIndCap());
    // BigDecimal.valueOf converts the extraction's amounts for exact addition later in addData.
    sFactu02.setTotalMtht(BigDecimal.valueOf(ocExtraction.getTotalMtht()));
    sFactu02.setTotalMthtReduc(BigDecimal.valueOf(ocExtraction.getTotalMthtReduc()));

    return sFactu02;
  }

  @Override
  public BIReport buildAggregat(OCExtraction ocExtraction) {

    // Both totals stay null here; addData needs non-null totals on the instance it is called on.
    SFactu02 sFactu02 = new SFactu02();
    sFactu02.setCodDfa(ocExtraction.getCodDfa());
    sFactu02.setPerFac(ocExtraction.getPerFac());
    sFactu02.setCodCycle(ocExtraction.getCodCycle());
    sFactu02.setCodActi(ocExtraction.getCodActi());
    sFactu02.setCodPayeur(ocExtraction.getCodPayeur());
    sFactu02.setCodTrafic(ocExtraction.getCodTrafic());
    sFactu02.setCodActi(ocExtraction.getCodActi());
    sFactu02.setCodTva(ocExtraction.getCodTva());
    sFactu02.setIndCap(ocExtraction.getIndCap());

    return sFactu02;
  }

  @Override
  public <T extends BIReport> T addData(T data) {
    // The argument must be an SFactu02, otherwise the cast throws ClassCastException.
    final SFactu02 sFactu02 = (SFactu02) data;
    // Sums in place with BigDecimal, with no rounding: a total of 10.50 plus an incoming 2.25
    // becomes 12.75.
    this.setTotalMtht(this.getTotalMtht().add(sFactu02.getTotalMtht()));
    this.setTotalMthtReduc(this.getTotalMthtReduc().add(sFactu02.getTotalMthtReduc()));
    // Returns this accumulated instance, not the argument.
    return (T) this;
  }
}
