/*
 * Carries one SFactu09 BI record as a Jackson-mapped bean and fills it from an OCExtraction. build
 * copies the key, accounting, counter and total fields and stamps a fresh production time and
 * random UUID. buildAggregat copies only the key and accounting fields, so the int counters stay 0
 * and every total* amount stays null. addData then folds another record's counters and totals into
 * the receiver, leaving its keys untouched. equals, hashCode and toString each read exactly the
 * fields declared in this class through their getters.
 */
package fr.mivaro.colis.opencell.u4.model.bi;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.UUID;

/**
 * Each field is public and also has a setter carrying the same JSON name, so Jackson can bind
 * through either route. build and buildAggregat return new instances and do not modify the
 * receiver, while addData mutates the receiver in place.
 */
public class SFactu09 extends BIReport {

  /**
   * Copied as is by both build methods and never changed by addData, so it keeps the value of the
   * record an aggregate was built from.
   */
  @JsonProperty("perFac")
  public String perFac;

  /**
   * Primitive int, so a record that never had it set reads 0 rather than null, and equals compares
   * it with == before any object field.
   */
  @JsonProperty("codCycle")
  public int codCycle;

  @JsonProperty("numFac")
  public String numFac;

  @JsonProperty("cpt")
  public String cpt;

  @JsonProperty("codTiersCentralisateur")
  public String codTiersCentralisateur;

  @JsonProperty("codTiersCentralise")
  public String codTiersCentralise;

  @JsonProperty("codTrafic")
  public String codTrafic;

  @JsonProperty("codActi")
  public String codActi;

  @JsonProperty("refPrix")
  public String refPrix;

  /**
   * Converted to BigDecimal when built; BigDecimal.equals and hashCode depend on scale, so equal
   * amounts with different scales make two records unequal.
   */
  @JsonProperty("borne")
  public BigDecimal borne;

  @JsonProperty("colonne")
  public int colonne;

  @JsonProperty("paysOri")
  public String paysOri;

  @JsonProperty("paysDes")
  public String paysDes;

  /**
   * Stored as the String that localDateTimeToISO returns, so equality and hashing compare text
   * rather than time values.
   */
  @JsonProperty("dateFac")
  public String dateFac;

  @JsonProperty("codAgence")
  public String codAgence;

  @JsonProperty("codDelegation")
  public String codDelegation;

  @JsonProperty("dc")
  public String dc;

  /**
   * Set per record by both build methods but not summed by addData, so an aggregate keeps the
   * value of the record it started from.
   */
  @JsonProperty("mtCpt")
  public BigDecimal mtCpt;

  @JsonProperty("cptCompta")
  public String cptCompta;

  /**
   * First of the BigDecimal totals that addData sums; build always sets it from
   * BigDecimal.valueOf, so it is non-null there, while buildAggregat leaves it null.
   */
  @JsonProperty("totalNbre")
  public BigDecimal totalNbre;

  @JsonProperty("totalPdsr")
  public BigDecimal totalPdsr;

  @JsonProperty("totalPdsrP")
  public BigDecimal totalPdsrP;

  @JsonProperty("codTva")
  public String codTva;

  /**
   * First of the int counters that addData adds with Integer.sum; a record from buildAggregat
   * starts with 0, the neutral value for that sum.
   */
  @JsonProperty("nbValdec")
  public int nbValdec;

  @JsonProperty("nbDiv")
  public int nbDiv;

  @JsonProperty("nbDv2")
  public int nbDv2;

  @JsonProperty("nbDv4")
  public int nbDv4;

  @JsonProperty("nbDv5")
  public int nbDv5;

  @JsonProperty("nbDv6")
  public int nbDv6;

  @JsonProperty("nbDv7")
  public int nbDv7;

  @JsonProperty("nbDv8")
  public int nbDv8;

  @JsonProperty("nbDv9")
  public int nbDv9;

  @JsonProperty("nbDv10")
  public int nbDv10;

  /**
   * Summed by addData like the other int counters, even though it is declared after them.
   */
  @JsonProperty("nbPdsrV")
  public int nbPdsrV;

  /**
   * Start of the total* amounts that addData adds with BigDecimal.add; each one needs a non-null
   * value on both records taking part.
   */
  @JsonProperty("totalMttaxValdec")
  public BigDecimal totalMttaxValdec;

  @JsonProperty("totalMttaxDiv")
  public BigDecimal totalMttaxDiv;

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

  /**
   * Copied by both build methods and left alone by addData, so it behaves like a key field even
   * though build sets it alongside the totals.
   */
  @JsonProperty("codTfad")
  public String codTfad;

  /**
   * Creates a complete single record from one extraction; the receiver serves only to dispatch the
   * call and is not read or changed.
   */
  @Override
  public BIReport build(final OCExtraction ocExtraction) {
    SFactu09 sFactu09 = new SFactu09();
    // The production time is the moment of building, not of extraction, so two builds of the same
    // extraction differ here and in uuid; equals ignores both.
    sFactu09.setDateProd(localDateTimeToISO(LocalDateTime.now()));
    // A new random UUID per call, so every built record gets its own identifier.
    sFactu09.setUuid(UUID.randomUUID());

    // Goes through an inherited setter; the value takes no part in this class's equals, hashCode
    // or toString.
    sFactu09.setCodDfa(ocExtraction.getCodDfa());
    sFactu09.setPerFac(ocExtraction.getPerFac());
    sFactu09.setCodCycle(ocExtraction.getCodCycle());
    sFactu09.setCodTrafic(ocExtraction.getCodTrafic());
    sFactu09.setCodActi(ocExtraction.getCodActi());
    sFactu09.setCodTva(ocExtraction.getCodTva());
    sFactu09.setRefPrix(ocExtraction.getRefPrix());
    sFactu09.setColonne(ocExtraction.getColonne());
    // The scale of the BigDecimal depends on the getter's type and value, and equals is
    // scale-sensitive, so two extractions whose values differ only in scale give unequal records.
    sFactu09.setBorne(BigDecimal.valueOf(ocExtraction.getBorne()));
    sFactu09.setPaysOri(ocExtraction.getPaysOri());
    sFactu09.setPaysDes(ocExtraction.getPaysDes());

    // Every total is wrapped with BigDecimal.valueOf, which never returns null, so records from
    // build satisfy addData's non-null precondition on all totals.
    sFactu09.setTotalNbre(BigDecimal.valueOf(ocExtraction.getTotalNbre()));
    sFactu09.setTotalPdsr(BigDecimal.valueOf(ocExtraction.getTotalPdsr()));
    sFactu09.setTotalMttaxValdec(BigDecimal.valueOf(ocExtraction.getTotalMttaxValdec()));
    sFactu09.setTotalMttaxDiv(BigDecimal.valueOf(ocExtraction.getTotalMttaxDiv()));
    sFactu09.setTotalMttaxDv2(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv2()));
    sFactu09.setTotalMttaxDv4(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv4()));
    sFactu09.setTotalMttaxDv5(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv5()));
    sFactu09.setTotalMttaxDv6(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv6()));
    sFactu09.setTotalMttaxDv7(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv7()));
    sFactu09.setTotalMttaxDv8(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv8()));
    sFactu09.setTotalMttaxDv9(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv9()));
    sFactu09.setTotalMttaxDv10(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv10()));
    sFactu09.setCodTfad(ocExtraction.getCodTfad());

    // The counters are plain ints copied directly; their order relative to the totals does not
    // matter because each setter writes only its own field.
    sFactu09.setNbValdec(ocExtraction.getNbValdec());
    sFactu09.setNbDiv(ocExtraction.getNbDiv());
    sFactu09.setNbDv2(ocExtraction.getNbDv2());
    sFactu09.setNbDv4(ocExtraction.getNbDv4());
    sFactu09.setNbDv5(ocExtraction.getNbDv5());
    sFactu09.setNbDv6(ocExtraction.getNbDv6());
    sFactu09.setNbDv7(ocExtraction.getNbDv7());
    sFactu09.setNbDv8(ocExtraction.getNbDv8());
    sFactu09.setNbDv9(ocExtraction.getNbDv9());
    sFactu09.setNbDv10(ocExtraction.getNbDv10());
    sFactu09.setTotalPdsrP(BigDecimal.valueOf(ocExtraction.getTotalPdsrP()));
    sFactu09.setNbPdsrV(ocExtraction.getNbPdsrV());

    // This accounting group is copied identically by buildAggregat, so an aggregate and the
    // records folded into it share these values only if the caller groups them that way.
    sFactu09.setCodAgence(ocExtraction.getCodAgence());
    sFactu09.setCodDelegation(ocExtraction.getCodDelegation());
    sFactu09.setCodTiersCentralisateur(ocExtraction.getCodTiersCentralisateur());
    sFactu09.setCodTiersCentralise(ocExtraction.getCodTiersCentralise());
    sFactu09.setCpt(ocExtraction.getCpt());
    sFactu09.setCptCompta(ocExtraction.getCptCompta());
    // The invoice date is turned into text here; any change to localDateTimeToISO's format changes
    // the equality of stored records.
    sFactu09.setDateFac(localDateTimeToISO(ocExtraction.getDateFac()));
    sFactu09.setDc(ocExtraction.getDc());
    sFactu09.setMtCpt(BigDecimal.valueOf(ocExtraction.getMtCpt()));
    sFactu09.setNumFac(ocExtraction.getNumFac());

    // Returned as BIReport, so callers that need the SFactu09 getters must cast.
    return sFactu09;
  }

  /**
   * Creates the starting record for an aggregation: only key and accounting fields are copied. No
   * production time or UUID is set here, the int counters are left at their default 0, and the
   * total* BigDecimal fields, including totalPdsrP, are left null.
   */
  @Override
  public BIReport buildAggregat(final OCExtraction ocExtraction) {
    SFactu09 sFactu09 = new SFactu09();
    // Same key mapping as in build, so grouping by these fields gives the same key for a build
    // result and an aggregate from the same extraction.
    sFactu09.setCodDfa(ocExtraction.getCodDfa());
    sFactu09.setPerFac(ocExtraction.getPerFac());
    sFactu09.setCodCycle(ocExtraction.getCodCycle());
    sFactu09.setCodTrafic(ocExtraction.getCodTrafic());
    sFactu09.setCodActi(ocExtraction.getCodActi());
    sFactu09.setCodTva(ocExtraction.getCodTva());
    sFactu09.setRefPrix(ocExtraction.getRefPrix());
    sFactu09.setColonne(ocExtraction.getColonne());
    // borne is part of the key and is converted exactly as in build, so the two results agree on
    // its scale.
    sFactu09.setBorne(BigDecimal.valueOf(ocExtraction.getBorne()));
    sFactu09.setPaysOri(ocExtraction.getPaysOri());
    sFactu09.setPaysDes(ocExtraction.getPaysDes());
    // codTfad is copied here too, so it stays in the aggregate's key and in its equals comparison.
    sFactu09.setCodTfad(ocExtraction.getCodTfad());

    sFactu09.setCodAgence(ocExtraction.getCodAgence());
    sFactu09.setCodDelegation(ocExtraction.getCodDelegation());
    sFactu09.setCodTiersCentralisateur(ocExtraction.getCodTiersCentralisateur());
    sFactu09.setCodTiersCentralise(ocExtraction.getCodTiersCentralise());
    sFactu09.setCpt(ocExtraction.getCpt());
    sFactu09.setCptCompta(ocExtraction.getCptCompta());
    sFactu09.setDateFac(localDateTimeToISO(ocExtraction.getDateFac()));
    sFactu09.setDc(ocExtraction.getDc());
    // mtCpt is taken from the extraction that starts the aggregate; addData never revises it.
    sFactu09.setMtCpt(BigDecimal.valueOf(ocExtraction.getMtCpt()));
    sFactu09.setNumFac(ocExtraction.getNumFac());

    // The totals are still null at this point, so calling addData on this object before they are
    // set makes BigDecimal.add be called on null.
    return sFactu09;
  }

  /**
   * Adds data's counters and totals into this record and returns this record; data is only read.
   * Key fields, mtCpt, dateFac and the inherited fields stay as they were. Because hashCode covers
   * the summed fields, an instance must not be mutated this way while it serves as a key in a
   * hash-based collection.
   */
  @Override
  public <T extends BIReport> T addData(final T data) {
    // The cast throws ClassCastException if T is a different BIReport subtype, so both records
    // must be SFactu09.
    SFactu09 sFactu09 = (SFactu09) data;
    // getTotalNbre() on this and on data must both be non-null or add throws NullPointerException;
    // for example 3 plus 2 stores 5 here.
    setTotalNbre(getTotalNbre().add(sFactu09.getTotalNbre()));
    setTotalPdsr(getTotalPdsr().add(sFactu09.getTotalPdsr()));
    setTotalPdsrP(getTotalPdsrP().add(sFactu09.getTotalPdsrP()));
    // Integer.sum is plain int addition and wraps without error: 2147483647 plus 1 stores
    // -2147483648.
    setNbValdec(Integer.sum(getNbValdec(),sFactu09.getNbValdec()));
    setNbDiv(Integer.sum(getNbDiv(),sFactu09.getNbDiv()));
    setNbDv2(Integer.sum(getNbDv2(),sFactu09.getNbDv2()));
    setNbDv4(Integer.sum(getNbDv4(),sFactu09.getNbDv4()));
    setNbDv5(Integer.sum(getNbDv5(),sFactu09.getNbDv5()));
    setNbDv6(Integer.sum(getNbDv6(),sFactu09.getNbDv6()));
    setNbDv7(Integer.sum(getNbDv7(),sFactu09.getNbDv7()));
    setNbDv8(Integer.sum(getNbDv8(),sFactu09.getNbDv8()));
    setNbDv9(Integer.sum(getNbDv9(),sFactu09.getNbDv9()));
    setNbDv10(Integer.sum(getNbDv10(),sFactu09.getNbDv10()));
    setNbPdsrV(Integer.sum(getNbPdsrV(),sFactu09.getNbPdsrV()));
    // BigDecimal.add is exact and keeps the larger scale, so 1.5 plus 2.25 stores 3.75, and 1.0
    // plus 2 stores 3.0.
    setTotalMttaxValdec(getTotalMttaxValdec().add(sFactu09.getTotalMttaxValdec()));
    setTotalMttaxDiv(getTotalMttaxDiv().add(sFactu09.getTotalMttaxDiv()));
    setTotalMttaxDv2(getTotalMttaxDv2().add(sFactu09.getTotalMttaxDv2()));
    setTotalMttaxDv4(getTotalMttaxDv4().add(sFactu09.getTotalMttaxDv4()));
    setTotalMttaxDv5(getTotalMttaxDv5().add(sFactu09.getTotalMttaxDv5()));
    setTotalMttaxDv6(getTotalMttaxDv6().add(sFactu09.getTotalMttaxDv6()));
    setTotalMttaxDv7(getTotalMttaxDv7().add(sFactu09.getTotalMttaxDv7()));
    setTotalMttaxDv8(getTotalMttaxDv8().add(sFactu09.getTotalMttaxDv8()));
    setTotalMttaxDv9(getTotalMttaxDv9().add(sFactu09.getTotalMttaxDv9()));
    setTotalMttaxDv10(getTotalMttaxDv10().add(sFactu09.getTotalMttaxDv10()));
    // Unchecked cast of the receiver back to T; the caller gets the same object it called on, not
    // a copy.
    return (T) this;
  }

  /**
   * Plain getters; equals, hashCode and toString read every field through them, so a subclass
   * overriding a getter changes those results too.
   */
  public String getPerFac() {
    return perFac;
  }

  public int getCodCycle() {
    return codCycle;
  }

  public String getNumFac() {
    return numFac;
  }

  public String getCpt() {
    return cpt;
  }

  public String getCodTiersCentralisateur() {
    return codTiersCentralisateur;
  }

  public String getCodTiersCentralise() {
    return codTiersCentralise;
  }

  public String getCodTrafic() {
    return codTrafic;
  }

  public String getCodActi() {
    return codActi;
  }

  public String getRefPrix() {
    return refPrix;
  }

  /**
   * Returns the stored reference, so a caller sees exactly the scale that build or a setter
   * stored.
   */
  public BigDecimal getBorne() {
    return borne;
  }

  public int getColonne() {
    return colonne;
  }

  public String getPaysOri() {
    return paysOri;
  }

  public String getPaysDes() {
    return paysDes;
  }

  public String getDateFac() {
    return dateFac;
  }

  public String getCodAgence() {
    return codAgence;
  }

  public String getCodDelegation() {
    return codDelegation;
  }

  public String getDc() {
    return dc;
  }

  /**
   * Kept from the starting record through any number of addData calls.
   */
  public BigDecimal getMtCpt() {
    return mtCpt;
  }

  public String getCptCompta() {
    return cptCompta;
  }

  /**
   * Null on an instance from buildAggregat until set; addData calls add on this result directly.
   */
  public BigDecimal getTotalNbre() {
    return totalNbre;
  }

  public BigDecimal getTotalPdsr() {
    return totalPdsr;
  }

  public BigDecimal getTotalPdsrP() {
    return totalPdsrP;
  }

  public String getCodTva() {
    return codTva;
  }

  /**
   * Defaults to 0 on a new instance, which is why an aggregate can take part in Integer.sum
   * without initialization.
   */
  public int getNbValdec() {
    return nbValdec;
  }

  public int getNbDiv() {
    return nbDiv;
  }

  public int getNbDv2() {
    return nbDv2;
  }

  public int getNbDv4() {
    return nbDv4;
  }

  public int getNbDv5() {
    return nbDv5;
  }

  public int getNbDv6() {
    return nbDv6;
  }

  public int getNbDv7() {
    return nbDv7;
  }

  public int getNbDv8() {
    return nbDv8;
  }

  public int getNbDv9() {
    return nbDv9;
  }

  public int getNbDv10() {
    return nbDv10;
  }

  public int getNbPdsrV() {
    return nbPdsrV;
  }

  public BigDecimal getTotalMttaxValdec() {
    return totalMttaxValdec;
  }

  public BigDecimal getTotalMttaxDiv() {
    return totalMttaxDiv;
  }

  public BigDecimal getTotalMttaxDv2() {
    return totalMttaxDv2;
  }

  public BigDecimal getTotalMttaxDv4() {
    return totalMttaxDv4;
  }

  public BigDecimal getTotalMttaxDv5() {
    return totalMttaxDv5;
  }

  public BigDecimal getTotalMttaxDv6() {
    return totalMttaxDv6;
  }

  public BigDecimal getTotalMttaxDv7() {
    return totalMttaxDv7;
  }

  public BigDecimal getTotalMttaxDv8() {
    return totalMttaxDv8;
  }

  public BigDecimal getTotalMttaxDv9() {
    return totalMttaxDv9;
  }

  public BigDecimal getTotalMttaxDv10() {
    return totalMttaxDv10;
  }

  public String getCodTfad() {
    return codTfad;
  }

  /**
   * Setters carry the same JSON names as the fields, so Jackson maps a property to the same field
   * whether it goes through the setter or the field. None of them validate, and object-typed
   * setters accept null.
   */
  @JsonProperty("perFac")
  public void setPerFac(final String perFac) {
    this.perFac = perFac;
  }

  @JsonProperty("codCycle")
  public void setCodCycle(final int codCycle) {
    this.codCycle = codCycle;
  }

  @JsonProperty("numFac")
  public void setNumFac(final String numFac) {
    this.numFac = numFac;
  }

  @JsonProperty("cpt")
  public void setCpt(final String cpt) {
    this.cpt = cpt;
  }

  @JsonProperty("codTiersCentralisateur")
  public void setCodTiersCentralisateur(final String codTiersCentralisateur) {
    this.codTiersCentralisateur = codTiersCentralisateur;
  }

  @JsonProperty("codTiersCentralise")
  public void setCodTiersCentralise(final String codTiersCentralise) {
    this.codTiersCentralise = codTiersCentralise;
  }

  @JsonProperty("codTrafic")
  public void setCodTrafic(final String codTrafic) {
    this.codTrafic = codTrafic;
  }

  @JsonProperty("codActi")
  public void setCodActi(final String codActi) {
    this.codActi = codActi;
  }

  @JsonProperty("refPrix")
  public void setRefPrix(final String refPrix) {
    this.refPrix = refPrix;
  }

  /**
   * Any scale is accepted and stored unchanged, which feeds directly into the scale-sensitive
   * equals.
   */
  @JsonProperty("borne")
  public void setBorne(final BigDecimal borne) {
    this.borne = borne;
  }

  @JsonProperty("colonne")
  public void setColonne(final int colonne) {
    this.colonne = colonne;
  }

  @JsonProperty("paysOri")
  public void setPaysOri(final String paysOri) {
    this.paysOri = paysOri;
  }

  @JsonProperty("paysDes")
  public void setPaysDes(final String paysDes) {
    this.paysDes = paysDes;
  }

  /**
   * The string is stored without checking its format, unlike the values build produces through
   * localDateTimeToISO.
   */
  @JsonProperty("dateFac")
  public void setDateFac(final String dateFac) {
    this.dateFac = dateFac;
  }

  @JsonProperty("codAgence")
  public void setCodAgence(final String codAgence) {
    this.codAgence = codAgence;
  }

  @JsonProperty("codDelegation")
  public void setCodDelegation(final String codDelegation) {
    this.codDelegation = codDelegation;
  }

  @JsonProperty("dc")
  public void setDc(final String dc) {
    this.dc = dc;
  }

  /**
   * Overwriting it on an aggregate is the only way to change it, since addData leaves it alone.
   */
  @JsonProperty("mtCpt")
  public void setMtCpt(final BigDecimal mtCpt) {
    this.mtCpt = mtCpt;
  }

  @JsonProperty("cptCompta")
  public void setCptCompta(final String cptCompta) {
    this.cptCompta = cptCompta;
  }

  /**
   * Storing null here makes the next addData that touches this record throw NullPointerException.
   */
  @JsonProperty("totalNbre")
  public void setTotalNbre(final BigDecimal totalNbre) {
    this.totalNbre = totalNbre;
  }

  @JsonProperty("totalPdsr")
  public void setTotalPdsr(final BigDecimal totalPdsr) {
    this.totalPdsr = totalPdsr;
  }

  @JsonProperty("totalPdsrP")
  public void setTotalPdsrP(final BigDecimal totalPdsrP) {
    this.totalPdsrP = totalPdsrP;
  }

  @JsonProperty("codTva")
  public void setCodTva(final String codTva) {
    this.codTva = codTva;
  }

  /**
   * Counters are set directly, so any sum computed outside addData has to be written here by the
   * caller.
   */
  @JsonProperty("nbValdec")
  public void setNbValdec(final int nbValdec) {
    this.nbValdec = nbValdec;
  }

  @JsonProperty("nbDiv")
  public void setNbDiv(final int nbDiv) {
    this.nbDiv = nbDiv;
  }

  @JsonProperty("nbDv2")
  public void setNbDv2(final int nbDv2) {
    this.nbDv2 = nbDv2;
  }

  @JsonProperty("nbDv4")
  public void setNbDv4(final int nbDv4) {
    this.nbDv4 = nbDv4;
  }

  @JsonProperty("nbDv5")
  public void setNbDv5(final int nbDv5) {
    this.nbDv5 = nbDv5;
  }

  @JsonProperty("nbDv6")
  public void setNbDv6(final int nbDv6) {
    this.nbDv6 = nbDv6;
  }

  @JsonProperty("nbDv7")
  public void setNbDv7(final int nbDv7) {
    this.nbDv7 = nbDv7;
  }

  @JsonProperty("nbDv8")
  public void setNbDv8(final int nbDv8) {
    this.nbDv8 = nbDv8;
  }

  @JsonProperty("nbDv9")
  public void setNbDv9(final int nbDv9) {
    this.nbDv9 = nbDv9;
  }

  @JsonProperty("nbDv10")
  public void setNbDv10(final int nbDv10) {
    this.nbDv10 = nbDv10;
  }

  @JsonProperty("nbPdsrV")
  public void setNbPdsrV(final int nbPdsrV) {
    this.nbPdsrV = nbPdsrV;
  }

  /**
   * Like the other total* setters, it replaces the value instead of adding to it; adding goes
   * through addData.
   */
  @JsonProperty("totalMttaxValdec")
  public void setTotalMttaxValdec(final BigDecimal totalMttaxValdec) {
    this.totalMttaxValdec = totalMttaxValdec;
  }

  @JsonProperty("totalMttaxDiv")
  public void setTotalMttaxDiv(final BigDecimal totalMttaxDiv) {
    this.totalMttaxDiv = totalMttaxDiv;
  }

  @JsonProperty("totalMttaxDv2")
  public void setTotalMttaxDv2(final BigDecimal totalMttaxDv2) {
    this.totalMttaxDv2 = totalMttaxDv2;
  }

  @JsonProperty("totalMttaxDv4")
  public void setTotalMttaxDv4(final BigDecimal totalMttaxDv4) {
    this.totalMttaxDv4 = totalMttaxDv4;
  }

  @JsonProperty("totalMttaxDv5")
  public void setTotalMttaxDv5(final BigDecimal totalMttaxDv5) {
    this.totalMttaxDv5 = totalMttaxDv5;
  }

  @JsonProperty("totalMttaxDv6")
  public void setTotalMttaxDv6(final BigDecimal totalMttaxDv6) {
    this.totalMttaxDv6 = totalMttaxDv6;
  }

  @JsonProperty("totalMttaxDv7")
  public void setTotalMttaxDv7(final BigDecimal totalMttaxDv7) {
    this.totalMttaxDv7 = totalMttaxDv7;
  }

  @JsonProperty("totalMttaxDv8")
  public void setTotalMttaxDv8(final BigDecimal totalMttaxDv8) {
    this.totalMttaxDv8 = totalMttaxDv8;
  }

  @JsonProperty("totalMttaxDv9")
  public void setTotalMttaxDv9(final BigDecimal totalMttaxDv9) {
    this.totalMttaxDv9 = totalMttaxDv9;
  }

  @JsonProperty("totalMttaxDv10")
  public void setTotalMttaxDv10(final BigDecimal totalMttaxDv10) {
    this.totalMttaxDv10 = totalMttaxDv10;
  }

  @JsonProperty("codTfad")
  public void setCodTfad(final String codTfad) {
    this.codTfad = codTfad;
  }

  /**
   * Compares the fields declared in this class field by field, stopping at the first difference.
   * Inherited state such as codDfa, uuid and dateProd is not compared, so two build results from
   * the same extraction compare equal despite their different UUIDs.
   */
  @Override
  public boolean equals(final Object o) {
    // Identity shortcut; the same instance is always equal to itself.
    if (o == this) return true;
    // Rejects null as well, since instanceof is false for null.
    if (!(o instanceof SFactu09)) return false;
    final SFactu09 other = (SFactu09) o;
    // Asks the other object whether it accepts this one, so a subclass that overrides canEqual can
    // refuse equality in both directions.
    if (!other.canEqual((Object) this)) return false;
    // Primitive ints are compared first with ==, which is cheap and cannot throw.
    if (this.getCodCycle() != other.getCodCycle()) return false;
    if (this.getColonne() != other.getColonne()) return false;
    if (this.getNbValdec() != other.getNbValdec()) return false;
    if (this.getNbDiv() != other.getNbDiv()) return false;
    if (this.getNbDv2() != other.getNbDv2()) return false;
    if (this.getNbDv4() != other.getNbDv4()) return false;
    if (this.getNbDv5() != other.getNbDv5()) return false;
    if (this.getNbDv6() != other.getNbDv6()) return false;
    if (this.getNbDv7() != other.getNbDv7()) return false;
    if (this.getNbDv8() != other.getNbDv8()) return false;
    if (this.getNbDv9() != other.getNbDv9()) return false;
    if (this.getNbDv10() != other.getNbDv10()) return false;
    if (this.getNbPdsrV() != other.getNbPdsrV()) return false;
    // Each object field is null-safe: two nulls match, one null against a value does not,
    // otherwise equals of the stored object decides.
    final Object this$perFac = this.getPerFac();
    final Object other$perFac = other.getPerFac();
    if (this$perFac == null ? other$perFac != null : !this$perFac.equals(other$perFac)) return false;
    final Object this$numFac = this.getNumFac();
    final Object other$numFac = other.getNumFac();
    if (this$numFac == null ? other$numFac != null : !this$numFac.equals(other$numFac)) return false;
    final Object this$cpt = this.getCpt();
    final Object other$cpt = other.getCpt();
    if (this$cpt == null ? other$cpt != null : !this$cpt.equals(other$cpt)) return false;
    final Object this$codTiersCentralisateur = this.getCodTiersCentralisateur();
    final Object other$codTiersCentralisateur = other.getCodTiersCentralisateur();
    if (this$codTiersCentralisateur == null ? other$codTiersCentralisateur != null : !this$codTiersCentralisateur.equals(other$codTiersCentralisateur))
      return false;
    final Object this$codTiersCentralise = this.getCodTiersCentralise();
    final Object other$codTiersCentralise = other.getCodTiersCentralise();
    if (this$codTiersCentralise == null ? other$codTiersCentralise != null : !this$codTiersCentralise.equals(other$codTiersCentralise))
      return false;
    final Object this$codTrafic = this.getCodTrafic();
    final Object other$codTrafic = other.getCodTrafic();
    if (this$codTrafic == null ? other$codTrafic != null : !this$codTrafic.equals(other$codTrafic)) return false;
    final Object this$codActi = this.getCodActi();
    final Object other$codActi = other.getCodActi();
    if (this$codActi == null ? other$codActi != null : !this$codActi.equals(other$codActi)) return false;
    final Object this$refPrix = this.getRefPrix();
    final Object other$refPrix = other.getRefPrix();
    if (this$refPrix == null ? other$refPrix != null : !this$refPrix.equals(other$refPrix)) return false;
    // BigDecimal.equals includes scale, so a borne of 5.0 and one of 5.00 make the records unequal
    // although the amounts match.
    final Object this$borne = this.getBorne();
    final Object other$borne = other.getBorne();
    if (this$borne == null ? other$borne != null : !this$borne.equals(other$borne)) return false;
    final Object this$paysOri = this.getPaysOri();
    final Object other$paysOri = other.getPaysOri();
    if (this$paysOri == null ? other$paysOri != null : !this$paysOri.equals(other$paysOri)) return false;
    final Object this$paysDes = this.getPaysDes();
    final Object other$paysDes = other.getPaysDes();
    if (this$paysDes == null ? other$paysDes != null : !this$paysDes.equals(other$paysDes)) return false;
    final Object this$dateFac = this.getDateFac();
    final Object other$dateFac = other.getDateFac();
    if (this$dateFac == null ? other$dateFac != null : !this$dateFac.equals(other$dateFac)) return false;
    final Object this$codAgence = this.getCodAgence();
    final Object other$codAgence = other.getCodAgence();
    if (this$codAgence == null ? other$codAgence != null : !this$codAgence.equals(other$codAgence)) return false;
    final Object this$codDelegation = this.getCodDelegation();
    final Object other$codDelegation = other.getCodDelegation();
    if (this$codDelegation == null ? other$codDelegation != null : !this$codDelegation.equals(other$codDelegation))
      return false;
    final Object this$dc = this.getDc();
    final Object other$dc = other.getDc();
    if (this$dc == null ? other$dc != null : !this$dc.equals(other$dc)) return false;
    // Same scale rule for mtCpt and all totals below: 1.0 and 1.00 are not equal here.
    final Object this$mtCpt = this.getMtCpt();
    final Object other$mtCpt = other.getMtCpt();
    if (this$mtCpt == null ? other$mtCpt != null : !this$mtCpt.equals(other$mtCpt)) return false;
    final Object this$cptCompta = this.getCptCompta();
    final Object other$cptCompta = other.getCptCompta();
    if (this$cptCompta == null ? other$cptCompta != null : !this$cptCompta.equals(other$cptCompta)) return false;
    // Totals take part, so an aggregate is unequal to its starting record after any addData call
    // that changes a total.
    final Object this$totalNbre = this.getTotalNbre();
    final Object other$totalNbre = other.getTotalNbre();
    if (this$totalNbre == null ? other$totalNbre != null : !this$totalNbre.equals(other$totalNbre)) return false;
    final Object this$totalPdsr = this.getTotalPdsr();
    final Object other$totalPdsr = other.getTotalPdsr();
    if (this$totalPdsr == null ? other$totalPdsr != null : !this$totalPdsr.equals(other$totalPdsr)) return false;
    final Object this$totalPdsrP = this.getTotalPdsrP();
    final Object other$totalPdsrP = other.getTotalPdsrP();
    if (this$totalPdsrP == null ? other$totalPdsrP != null : !this$totalPdsrP.equals(other$totalPdsrP)) return false;
    final Object this$codTva = this.getCodTva();
    final Object other$codTva = other.getCodTva();
    if (this$codTva == null ? other$codTva != null : !this$codTva.equals(other$codTva)) return false;
    final Object this$totalMttaxValdec = this.getTotalMttaxValdec();
    final Object other$totalMttaxValdec = other.getTotalMttaxValdec();
    if (this$totalMttaxValdec == null ? other$totalMttaxValdec != null : !this$totalMttaxValdec.equals(other$totalMttaxValdec))
      return false;
    final Object this$totalMttaxDiv = this.getTotalMttaxDiv();
    final Object other$totalMttaxDiv = other.getTotalMttaxDiv();
    if (this$totalMttaxDiv == null ? other$totalMttaxDiv != null : !this$totalMttaxDiv.equals(other$totalMttaxDiv))
      return false;
    final Object this$totalMttaxDv2 = this.getTotalMttaxDv2();
    final Object other$totalMttaxDv2 = other.getTotalMttaxDv2();
    if (this$totalMttaxDv2 == null ? other$totalMttaxDv2 != null : !this$totalMttaxDv2.equals(other$totalMttaxDv2))
      return false;
    final Object this$totalMttaxDv4 = this.getTotalMttaxDv4();
    final Object other$totalMttaxDv4 = other.getTotalMttaxDv4();
    if (this$totalMttaxDv4 == null ? other$totalMttaxDv4 != null : !this$totalMttaxDv4.equals(other$totalMttaxDv4))
      return false;
    final Object this$totalMttaxDv5 = this.getTotalMttaxDv5();
    final Object other$totalMttaxDv5 = other.getTotalMttaxDv5();
    if (this$totalMttaxDv5 == null ? other$totalMttaxDv5 != null : !this$totalMttaxDv5.equals(other$totalMttaxDv5))
      return false;
    final Object this$totalMttaxDv6 = this.getTotalMttaxDv6();
    final Object other$totalMttaxDv6 = other.getTotalMttaxDv6();
    if (this$totalMttaxDv6 == null ? other$totalMttaxDv6 != null : !this$totalMttaxDv6.equals(other$totalMttaxDv6))
      return false;
    final Object this$totalMttaxDv7 = this.getTotalMttaxDv7();
    final Object other$totalMttaxDv7 = other.getTotalMttaxDv7();
    if (this$totalMttaxDv7 == null ? other$totalMttaxDv7 != null : !this$totalMttaxDv7.equals(other$totalMttaxDv7))
      return false;
    final Object this$totalMttaxDv8 = this.getTotalMttaxDv8();
    final Object other$totalMttaxDv8 = other.getTotalMttaxDv8();
    if (this$totalMttaxDv8 == null ? other$totalMttaxDv8 != null : !this$totalMttaxDv8.equals(other$totalMttaxDv8))
      return false;
    final Object this$totalMttaxDv9 = this.getTotalMttaxDv9();
    final Object other$totalMttaxDv9 = other.getTotalMttaxDv9();
    if (this$totalMttaxDv9 == null ? other$totalMttaxDv9 != null : !this$totalMttaxDv9.equals(other$totalMttaxDv9))
      return false;
    final Object this$totalMttaxDv10 = this.getTotalMttaxDv10();
    final Object other$totalMttaxDv10 = other.getTotalMttaxDv10();
    if (this$totalMttaxDv10 == null ? other$totalMttaxDv10 != null : !this$totalMttaxDv10.equals(other$totalMttaxDv10))
      return false;
    final Object this$codTfad = this.getCodTfad();
    final Object other$codTfad = other.getCodTfad();
    if (this$codTfad == null ? other$codTfad != null : !this$codTfad.equals(other$codTfad)) return false;
    // Reached only when every compared field matched.
    return true;
  }

  /**
   * Lets equals check symmetry; a subclass that overrides it can stop its instances from equaling
   * plain SFactu09 instances.
   */
  @Override
  protected boolean canEqual(final Object other) {return other instanceof SFactu09;}

  /**
   * Hashes the same fields equals compares, in declaration-independent but fixed order, so equal
   * records get equal hashes. The value changes whenever addData or a setter changes one of these
   * fields.
   */
  @Override
  public int hashCode() {
    // Each step multiplies the running value by 59 and adds the next field's hash, wrapping
    // silently on int overflow.
    final int PRIME = 59;
    int result = 1;
    // Worked start with codCycle 2 and colonne 0: 1 * 59 + 2 gives 61, then 61 * 59 + 0 gives
    // 3599.
    result = result * PRIME + this.getCodCycle();
    result = result * PRIME + this.getColonne();
    result = result * PRIME + this.getNbValdec();
    result = result * PRIME + this.getNbDiv();
    result = result * PRIME + this.getNbDv2();
    result = result * PRIME + this.getNbDv4();
    result = result * PRIME + this.getNbDv5();
    result = result * PRIME + this.getNbDv6();
    result = result * PRIME + this.getNbDv7();
    result = result * PRIME + this.getNbDv8();
    result = result * PRIME + this.getNbDv9();
    result = result * PRIME + this.getNbDv10();
    result = result * PRIME + this.getNbPdsrV();
    final Object $perFac = this.getPerFac();
    // A null field contributes the constant 43 instead of a hash, so null and non-null values
    // usually hash differently.
    result = result * PRIME + ($perFac == null ? 43 : $perFac.hashCode());
    final Object $numFac = this.getNumFac();
    result = result * PRIME + ($numFac == null ? 43 : $numFac.hashCode());
    final Object $cpt = this.getCpt();
    result = result * PRIME + ($cpt == null ? 43 : $cpt.hashCode());
    final Object $codTiersCentralisateur = this.getCodTiersCentralisateur();
    result = result * PRIME + ($codTiersCentralisateur == null ? 43 : $codTiersCentralisateur.hashCode());
    final Object $codTiersCentralise = this.getCodTiersCentralise();
    result = result * PRIME + ($codTiersCentralise == null ? 43 : $codTiersCentralise.hashCode());
    final Object $codTrafic = this.getCodTrafic();
    result = result * PRIME + ($codTrafic == null ? 43 : $codTrafic.hashCode());
    final Object $codActi = this.getCodActi();
    result = result * PRIME + ($codActi == null ? 43 : $codActi.hashCode());
    final Object $refPrix = this.getRefPrix();
    result = result * PRIME + ($refPrix == null ? 43 : $refPrix.hashCode());
    final Object $borne = this.getBorne();
    // BigDecimal.hashCode also depends on scale, matching equals: 5.0 and 5.00 hash differently.
    result = result * PRIME + ($borne == null ? 43 : $borne.hashCode());
    final Object $paysOri = this.getPaysOri();
    result = result * PRIME + ($paysOri == null ? 43 : $paysOri.hashCode());
    final Object $paysDes = this.getPaysDes();
    result = result * PRIME + ($paysDes == null ? 43 : $paysDes.hashCode());
    final Object $dateFac = this.getDateFac();
    result = result * PRIME + ($dateFac == null ? 43 : $dateFac.hashCode());
    final Object $codAgence = this.getCodAgence();
    result = result * PRIME + ($codAgence == null ? 43 : $codAgence.hashCode());
    final Object $codDelegation = this.getCodDelegation();
    result = result * PRIME + ($codDelegation == null ? 43 : $codDelegation.hashCode());
    final Object $dc = this.getDc();
    result = result * PRIME + ($dc == null ? 43 : $dc.hashCode());
    final Object $mtCpt = this.getMtCpt();
    result = result * PRIME + ($mtCpt == null ? 43 : $mtCpt.hashCode());
    final Object $cptCompta = this.getCptCompta();
    result = result * PRIME + ($cptCompta == null ? 43 : $cptCompta.hashCode());
    final Object $totalNbre = this.getTotalNbre();
    result = result * PRIME + ($totalNbre == null ? 43 : $totalNbre.hashCode());
    final Object $totalPdsr = this.getTotalPdsr();
    result = result * PRIME + ($totalPdsr == null ? 43 : $totalPdsr.hashCode());
    final Object $totalPdsrP = this.getTotalPdsrP();
    result = result * PRIME + ($totalPdsrP == null ? 43 : $totalPdsrP.hashCode());
    final Object $codTva = this.getCodTva();
    result = result * PRIME + ($codTva == null ? 43 : $codTva.hashCode());
    final Object $totalMttaxValdec = this.getTotalMttaxValdec();
    result = result * PRIME + ($totalMttaxValdec == null ? 43 : $totalMttaxValdec.hashCode());
    final Object $totalMttaxDiv = this.getTotalMttaxDiv();
    result = result * PRIME + ($totalMttaxDiv == null ? 43 : $totalMttaxDiv.hashCode());
    final Object $totalMttaxDv2 = this.getTotalMttaxDv2();
    result = result * PRIME + ($totalMttaxDv2 == null ? 43 : $totalMttaxDv2.hashCode());
    final Object $totalMttaxDv4 = this.getTotalMttaxDv4();
    result = result * PRIME + ($totalMttaxDv4 == null ? 43 : $totalMttaxDv4.hashCode());
    final Object $totalMttaxDv5 = this.getTotalMttaxDv5();
    result = result * PRIME + ($totalMttaxDv5 == null ? 43 : $totalMttaxDv5.hashCode());
    final Object $totalMttaxDv6 = this.getTotalMttaxDv6();
    result = result * PRIME + ($totalMttaxDv6 == null ? 43 : $totalMttaxDv6.hashCode());
    final Object $totalMttaxDv7 = this.getTotalMttaxDv7();
    result = result * PRIME + ($totalMttaxDv7 == null ? 43 : $totalMttaxDv7.hashCode());
    final Object $totalMttaxDv8 = this.getTotalMttaxDv8();
    result = result * PRIME + ($totalMttaxDv8 == null ? 43 : $totalMttaxDv8.hashCode());
    final Object $totalMttaxDv9 = this.getTotalMttaxDv9();
    result = result * PRIME + ($totalMttaxDv9 == null ? 43 : $totalMttaxDv9.hashCode());
    final Object $totalMttaxDv10 = this.getTotalMttaxDv10();
    result = result * PRIME + ($totalMttaxDv10 == null ? 43 : $totalMttaxDv10.hashCode());
    final Object $codTfad = this.getCodTfad();
    result = result * PRIME + ($codTfad == null ? 43 : $codTfad.hashCode());
    // Any int is possible, including negative values after overflow.
    return result;
  }

  /**
   * Lists the fields declared here in declaration order; inherited fields such as uuid and
   * dateProd are not printed.
   */
  @Override
  public String toString() {
    // BigDecimal values print through their own toString, which can use exponent form, for example
    // 1E+3 for a value with negative scale.
    return "SFactu09(perFac=" + this.getPerFac() + ", codCycle=" + this.getCodCycle() + ", numFac=" + this.getNumFac() + ", cpt=" + this.getCpt() + ", codTiersCentralisateur=" + this.getCodTiersCentralisateur() + ", codTiersCentralise=" + this.getCodTiersCentralise() + ", codTrafic=" + this.getCodTrafic() + ", codActi=" + this.getCodActi() + ", refPrix=" + this.getRefPrix() + ", borne=" + this.getBorne() + ", colonne=" + this.getColonne() + ", paysOri=" + this.getPaysOri() + ", paysDes=" + this.getPaysDes() + ", dateFac=" + this.getDateFac() + ", codAgence=" + this.getCodAgence() + ", codDelegation=" + this.getCodDelegation() + ", dc=" + this.getDc() + ", mtCpt=" + this.getMtCpt() + ", cptCompta=" + this.getCptCompta() + ", totalNbre=" + this.getTotalNbre() + ", totalPdsr=" + this.getTotalPdsr() + ", totalPdsrP=" + this.getTotalPdsrP() + ", codTva=" + this.getCodTva() + ", nbValdec=" + this.getNbValdec() + ", nbDiv=" + this.getNbDiv() + ", nbDv2=" + this.getNbDv2() + ", nbDv4=" + this.getNbDv4() + ", nbDv5=" + this.getNbDv5() + ", nbDv6=" + this.getNbDv6() + ", nbDv7=" + this.getNbDv7() + ", nbDv8=" + this.getNbDv8() + ", nbDv9=" + this.getNbDv9() + ", nbDv10=" + this.getNbDv10() + ", nbPdsrV=" + this.getNbPdsrV() + ", totalMttaxValdec=" + this.getTotalMttaxValdec() + ", totalMttaxDiv=" + this.getTotalMttaxDiv() + ", totalMttaxDv2=" + this.getTotalMttaxDv2() + ", totalMttaxDv4=" + this.getTotalMttaxDv4() + ", totalMttaxDv5=" + this.getTotalMttaxDv5() + ", totalMttaxDv6=" + this.getTotalMttaxDv6() + ", totalMttaxDv7=" + this.getTotalMttaxDv7() + ", totalMttaxDv8=" + this.getTotalMttaxDv8() + ", totalMttaxDv9=" + this.getTotalMttaxDv9() + ", totalMttaxDv10=" + this.getTotalMttaxDv10() + ", codTfad=" + this.getCodTfad() + ")";
  }
}
