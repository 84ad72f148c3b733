/*
 * Report carrying the billing period and cycle code. build makes a full report with a fresh random
 * UUID and a production timestamp; buildAggregat copies only the grouping fields. Having no
 * totals, addData returns this unchanged. Generated equality ignores inherited fields, so two
 * instances with equal perFac and codCycle are equal even when codDfa or uuid differ.
 */
package fr.mivaro.colis.opencell.u4.model.bi;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDateTime;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class SFactu01 extends BIReport {

  @JsonProperty("perFac")
  public String perFac;

  @JsonProperty("codCycle")
  public int codCycle;

  @Override
  public BIReport build(OCExtraction ocExtraction) {

    SFactu01 sFactu01 = new SFactu01();
    // The timestamp is taken at build time, so two reports built from one extraction carry
    // different dates and UUIDs.
    sFactu01.setDateProd(BIReport.localDateTimeToISO(LocalDateTime.now()));
    sFactu01.setUuid(UUID.randomUUID());
    sFactu01.setCodDfa(ocExtraction.getCodDfa());
    sFactu01.setPerFac(ocExtraction.getPerFac());
    sFactu01.setCodCycle(ocExtraction.getCodCycle());

    return sFactu01;
  }

  @Override
  public BIReport buildAggregat(OCExtraction ocExtraction) {

    SFactu01 sFactu01 = new SFactu01();
    // No UUID or timestamp is set, so the aggregate holds only the copied fields.
    sFactu01.setCodDfa(ocExtraction.getCodDfa());
    sFactu01.setPerFac(ocExtraction.getPerFac());
    sFactu01.setCodCycle(ocExtraction.getCodCycle());

    return sFactu01;
  }

  @Override
  public <T extends BIReport> T addData(T data) {
    // Nothing to merge: the argument is ignored and this instance is returned.
    return (T) this;
  }
}
