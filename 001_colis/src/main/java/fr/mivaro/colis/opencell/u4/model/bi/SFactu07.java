/*
 * Turns one OCExtraction record into a report row, and sums rows that share the same keys. build
 * makes a new instance with a production timestamp, a random UUID, the key codes, two renderings
 * of the change date and nineteen BigDecimal totals. buildAggregat makes an instance with only the
 * keys and the change date. addData adds another row's totals into this one, so the receiver must
 * already hold non-null totals, as rows from build do. The Jackson annotations give the JSON names
 * used to read and write each field.
 */
package fr.mivaro.colis.opencell.u4.model.bi;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

/**
 * Mutable report row. None of its methods read this instance's own data except addData, equals,
 * hashCode and toString, so build and buildAggregat behave as factories that can be called on any
 * instance.
 */
public class SFactu07 extends BIReport {

    /**
     * The annotation on each field and on its setter gives the same JSON name, so serialization
     * and deserialization agree even though the fields are public.
     */
    @JsonProperty("codPayeur")
    public String codPayeur;

    @JsonProperty("codTrafic")
    public String codTrafic;

    @JsonProperty("codActi")
    public String codActi;

    /**
     * Change date as produced by the inherited localDateTimeToISO helper, kept as a String so it
     * serializes exactly as built.
     */
    @JsonProperty("datchgt")
    public String datchgt;

    /**
     * The same change date in compact eight-digit year, month, day form, produced by the yyyyMMdd
     * pattern in build and buildAggregat.
     */
    @JsonProperty("datchgtD")
    public String datchgtD;

    /**
     * Primitive int, so it reads 0 rather than null when never set, and equals compares it with !=
     * rather than a null-aware check.
     */
    @JsonProperty("indCap")
    public int indCap;

    /**
     * Each BigDecimal total stays null until build, a setter or deserialization fills it. A null
     * total makes addData throw.
     */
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

    @JsonProperty("totalExpGroupe")
    public BigDecimal totalExpGroupe;

    /**
     * Copied from the extraction as a key. It is never summed.
     */
    @JsonProperty("perFac")
    public String perFac;
    /**
     * Primitive key like indCap: it defaults to 0 and goes into hashCode directly, with no null
     * substitute.
     */
    @JsonProperty("codCycle")
    public int codCycle;

    @JsonProperty("totalNbreStat")
    public BigDecimal totalNbreStat;

    /**
     * The suffixed totals run 2, then 4 to 10. Each is filled in build, summed in addData and
     * compared in equals one by one, so adding another suffix means touching all of those places
     * plus hashCode and toString.
     */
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

    /**
     * Builds a complete row from a single extraction. It reads nothing from this and returns a new
     * SFactu07 with every key and total filled in. The change date on the extraction must be
     * non-null, because it is formatted directly.
     */
    @Override
    public BIReport build(OCExtraction extraction) {
        // A fresh object is returned rather than this, so calling build repeatedly on one instance
        // never mixes rows.
        SFactu07 factu07 = new SFactu07();
        // Stamps the row with the wall-clock time of the call, through the inherited ISO helper.
        // Two builds of the same extraction therefore get different production stamps.
        factu07.setDateProd(localDateTimeToISO(LocalDateTime.now()));
        // A random UUID per row. Equals and hashCode ignore it, along with codDfa and the
        // production date, because they compare only fields declared in this class.
        factu07.setUuid(UUID.randomUUID());
        // Key fields are copied as they are, with no trimming or validation, so a null code on the
        // extraction stays null here.
        factu07.setCodDfa(extraction.getCodDfa());
        factu07.setPerFac(extraction.getPerFac());
        factu07.setCodCycle(extraction.getCodCycle());
        factu07.setCodPayeur(extraction.getCodPayeur());
        factu07.setCodTrafic(extraction.getCodTrafic());
        factu07.setCodActi(extraction.getCodActi());
        factu07.setCodTva(extraction.getCodTva());
        factu07.setIndCap(extraction.getIndCap());

        // The change date is stored twice, once as ISO text and once in compact form. Both come
        // from the same getDatChgt value, so they always describe the same instant.
        factu07.setDatchgt(localDateTimeToISO(extraction.getDatChgt()));
        factu07.setDatchgtD(extraction.getDatChgt().format(DateTimeFormatter.ofPattern("yyyyMMdd")));

        // BigDecimal.valueOf converts each extraction total. From here on the row carries
        // BigDecimal values, so addData keeps exact decimal arithmetic when it sums.
        factu07.setTotalNbre(BigDecimal.valueOf(extraction.getTotalNbre()));
        factu07.setTotalPdsr(BigDecimal.valueOf(extraction.getTotalPdsr()));

        factu07.setTotalMttaxCremb(BigDecimal.valueOf(extraction.getTotalMttaxCremb()));
        factu07.setTotalMttaxValdec(BigDecimal.valueOf(extraction.getTotalMttaxValdec()));
        factu07.setTotalMttaxDiv(BigDecimal.valueOf(extraction.getTotalMttaxDiv()));
        factu07.setTotalMttaxAutre(BigDecimal.valueOf(extraction.getTotalMttaxAutre()));
        factu07.setTotalTaxes(BigDecimal.valueOf(extraction.getTotalTaxes()));
        factu07.setTotalMtht(BigDecimal.valueOf(extraction.getTotalMtht()));
        factu07.setTotalMtTotal(BigDecimal.valueOf(extraction.getTotalMtTotal()));

        // This block and the one above fill all nineteen totals that addData later sums, so after
        // build none of them is null.
        factu07.setTotalNbreStat(BigDecimal.valueOf(extraction.getTotalNbreStat()));
        factu07.setTotalMttaxDv2(BigDecimal.valueOf(extraction.getTotalMttaxDv2()));
        factu07.setTotalMttaxDv4(BigDecimal.valueOf(extraction.getTotalMttaxDv4()));
        factu07.setTotalMttaxDv5(BigDecimal.valueOf(extraction.getTotalMttaxDv5()));
        factu07.setTotalMttaxDv6(BigDecimal.valueOf(extraction.getTotalMttaxDv6()));
        factu07.setTotalMttaxDv7(BigDecimal.valueOf(extraction.getTotalMttaxDv7()));
        factu07.setTotalMttaxDv8(BigDecimal.valueOf(extraction.getTotalMttaxDv8()));
        factu07.setTotalMttaxDv9(BigDecimal.valueOf(extraction.getTotalMttaxDv9()));
        factu07.setTotalMttaxDv10(BigDecimal.valueOf(extraction.getTotalMttaxDv10()));

        // ExpGroupe is set last, but addData sums it with the first group. Order does not matter
        // because each total is independent.
        factu07.setTotalExpGroupe(BigDecimal.valueOf(extraction.getTotalExpGroupe()));

        // The new row is returned as a BIReport. Callers that need the SFactu07 fields must cast
        // it.
        return factu07;
    }

    /**
     * Builds a key-only row from an extraction. No totals, production date or UUID are set, so
     * every BigDecimal total stays null. Such a row needs its totals set, for example through the
     * setters, before addData can be called on it.
     */
    @Override
    public BIReport buildAggregat(OCExtraction extraction) {
        // As in build, a new instance is created and this is left untouched.
        SFactu07 factu07 = new SFactu07();
        factu07.setCodDfa(extraction.getCodDfa());
        factu07.setPerFac(extraction.getPerFac());
        factu07.setCodCycle(extraction.getCodCycle());
        factu07.setCodPayeur(extraction.getCodPayeur());
        factu07.setCodTrafic(extraction.getCodTrafic());
        factu07.setCodActi(extraction.getCodActi());
        factu07.setCodTva(extraction.getCodTva());
        factu07.setIndCap(extraction.getIndCap());
        // The same two date renderings as build, with the same need for a non-null change date on
        // the extraction.
        factu07.setDatchgt(localDateTimeToISO(extraction.getDatChgt()));
        factu07.setDatchgtD(extraction.getDatChgt().format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        // Only the keys are filled, so two aggregates built from extractions with equal keys and
        // change date compare equal.
        return factu07;
    }

    /**
     * Adds every total of newReport into this row in place and returns this, so calls can be
     * chained. Keys are neither compared nor merged, so the caller must pair rows with matching
     * keys. For example, totalNbre 3 plus 2 becomes 5, and 1.5 plus 2 becomes 3.5, because
     * BigDecimal addition keeps the larger scale.
     */
    @Override
    public <T extends BIReport> T addData(T newReport) {
        // The unchecked cast throws ClassCastException if newReport is another BIReport subtype. A
        // null newReport passes the cast and then fails on the first getter call.
        SFactu07 data = (SFactu07) newReport;

        // A null on either side throws NullPointerException partway through the method, leaving
        // the totals already summed above it changed and the rest unchanged.
        this.setTotalNbre(this.getTotalNbre().add(data.getTotalNbre()));
        this.setTotalPdsr(this.getTotalPdsr().add(data.getTotalPdsr()));
        this.setTotalMttaxCremb(this.getTotalMttaxCremb().add(data.getTotalMttaxCremb()));
        this.setTotalMttaxValdec(this.getTotalMttaxValdec().add(data.getTotalMttaxValdec()));
        this.setTotalMttaxDiv(this.getTotalMttaxDiv().add(data.getTotalMttaxDiv()));
        this.setTotalMttaxAutre(this.getTotalMttaxAutre().add(data.getTotalMttaxAutre()));
        this.setTotalTaxes(this.getTotalTaxes().add(data.getTotalTaxes()));
        this.setTotalMtht(this.getTotalMtht().add(data.getTotalMtht()));
        this.setTotalMtTotal(this.getTotalMtTotal().add(data.getTotalMtTotal()));
        // The argument is only read and never modified, so the same row can be added to several
        // accumulators.
        this.setTotalExpGroupe(this.getTotalExpGroupe().add(data.getTotalExpGroupe()));
        // The nineteen additions match the nineteen totals set by build. A total added to build
        // without a line here would silently keep only the first row's value.
        this.setTotalNbreStat(this.getTotalNbreStat().add(data.getTotalNbreStat()));
        this.setTotalMttaxDv2(this.getTotalMttaxDv2().add(data.getTotalMttaxDv2()));
        this.setTotalMttaxDv4(this.getTotalMttaxDv4().add(data.getTotalMttaxDv4()));
        this.setTotalMttaxDv5(this.getTotalMttaxDv5().add(data.getTotalMttaxDv5()));
        this.setTotalMttaxDv6(this.getTotalMttaxDv6().add(data.getTotalMttaxDv6()));
        this.setTotalMttaxDv7(this.getTotalMttaxDv7().add(data.getTotalMttaxDv7()));
        this.setTotalMttaxDv8(this.getTotalMttaxDv8().add(data.getTotalMttaxDv8()));
        this.setTotalMttaxDv9(this.getTotalMttaxDv9().add(data.getTotalMttaxDv9()));
        this.setTotalMttaxDv10(this.getTotalMttaxDv10().add(data.getTotalMttaxDv10()));
        // Unchecked cast back to the caller's type parameter. It works when the caller's T is
        // SFactu07 or one of its supertypes.
        return (T) this;
    }

    /**
     * Plain accessors are used by equals, hashCode and toString rather than reading fields, so a
     * subclass that overrides a getter changes those results too.
     */
    public String getCodPayeur() {
        return this.codPayeur;
    }

    public String getCodTrafic() {
        return this.codTrafic;
    }

    public String getCodActi() {
        return this.codActi;
    }

    /**
     * Returns the ISO-rendered change date String, not a LocalDateTime, so date comparisons on it
     * are text comparisons.
     */
    public String getDatchgt() {
        return this.datchgt;
    }

    public String getDatchgtD() {
        return this.datchgtD;
    }

    public int getIndCap() {
        return this.indCap;
    }

    /**
     * Returns the same BigDecimal object, not a copy. BigDecimal is immutable, so this cannot
     * alter the row's totals.
     */
    public BigDecimal getTotalNbre() {
        return this.totalNbre;
    }

    public BigDecimal getTotalPdsr() {
        return this.totalPdsr;
    }

    public BigDecimal getTotalMttaxCremb() {
        return this.totalMttaxCremb;
    }

    public BigDecimal getTotalMttaxValdec() {
        return this.totalMttaxValdec;
    }

    public BigDecimal getTotalMttaxDiv() {
        return this.totalMttaxDiv;
    }

    public BigDecimal getTotalMttaxAutre() {
        return this.totalMttaxAutre;
    }

    public BigDecimal getTotalTaxes() {
        return this.totalTaxes;
    }

    public BigDecimal getTotalMtht() {
        return this.totalMtht;
    }

    public BigDecimal getTotalMtTotal() {
        return this.totalMtTotal;
    }

    public BigDecimal getTotalExpGroupe() {
        return this.totalExpGroupe;
    }

    public String getPerFac() {
        return this.perFac;
    }

    public int getCodCycle() {
        return this.codCycle;
    }

    public BigDecimal getTotalNbreStat() {
        return this.totalNbreStat;
    }

    public BigDecimal getTotalMttaxDv2() {
        return this.totalMttaxDv2;
    }

    public BigDecimal getTotalMttaxDv4() {
        return this.totalMttaxDv4;
    }

    public BigDecimal getTotalMttaxDv5() {
        return this.totalMttaxDv5;
    }

    public BigDecimal getTotalMttaxDv6() {
        return this.totalMttaxDv6;
    }

    public BigDecimal getTotalMttaxDv7() {
        return this.totalMttaxDv7;
    }

    public BigDecimal getTotalMttaxDv8() {
        return this.totalMttaxDv8;
    }

    public BigDecimal getTotalMttaxDv9() {
        return this.totalMttaxDv9;
    }

    public BigDecimal getTotalMttaxDv10() {
        return this.totalMttaxDv10;
    }

    public String getCodTva() {
        return this.codTva;
    }

    /**
     * Setters carry the same JSON name as their field, so Jackson maps the property to one name
     * whether it binds the setter or the field.
     */
    @JsonProperty("codPayeur")
    public void setCodPayeur(final String codPayeur) {
        this.codPayeur = codPayeur;
    }

    @JsonProperty("codTrafic")
    public void setCodTrafic(final String codTrafic) {
        this.codTrafic = codTrafic;
    }

    @JsonProperty("codActi")
    public void setCodActi(final String codActi) {
        this.codActi = codActi;
    }

    @JsonProperty("datchgt")
    public void setDatchgt(final String datchgt) {
        this.datchgt = datchgt;
    }

    @JsonProperty("datchgtD")
    public void setDatchgtD(final String datchgtD) {
        this.datchgtD = datchgtD;
    }

    /**
     * Takes an int, so a JSON null for this property cannot map to a null field the way it can for
     * the String and BigDecimal properties.
     */
    @JsonProperty("indCap")
    public void setIndCap(final int indCap) {
        this.indCap = indCap;
    }

    /**
     * Accepts null, which is the state addData cannot sum.
     */
    @JsonProperty("totalNbre")
    public void setTotalNbre(final BigDecimal totalNbre) {
        this.totalNbre = totalNbre;
    }

    @JsonProperty("totalPdsr")
    public void setTotalPdsr(final BigDecimal totalPdsr) {
        this.totalPdsr = totalPdsr;
    }

    @JsonProperty("totalMttaxCremb")
    public void setTotalMttaxCremb(final BigDecimal totalMttaxCremb) {
        this.totalMttaxCremb = totalMttaxCremb;
    }

    @JsonProperty("totalMttaxValdec")
    public void setTotalMttaxValdec(final BigDecimal totalMttaxValdec) {
        this.totalMttaxValdec = totalMttaxValdec;
    }

    @JsonProperty("totalMttaxDiv")
    public void setTotalMttaxDiv(final BigDecimal totalMttaxDiv) {
        this.totalMttaxDiv = totalMttaxDiv;
    }

    @JsonProperty("totalMttaxAutre")
    public void setTotalMttaxAutre(final BigDecimal totalMttaxAutre) {
        this.totalMttaxAutre = totalMttaxAutre;
    }

    @JsonProperty("totalTaxes")
    public void setTotalTaxes(final BigDecimal totalTaxes) {
        this.totalTaxes = totalTaxes;
    }

    @JsonProperty("totalMtht")
    public void setTotalMtht(final BigDecimal totalMtht) {
        this.totalMtht = totalMtht;
    }

    @JsonProperty("totalMtTotal")
    public void setTotalMtTotal(final BigDecimal totalMtTotal) {
        this.totalMtTotal = totalMtTotal;
    }

    @JsonProperty("totalExpGroupe")
    public void setTotalExpGroupe(final BigDecimal totalExpGroupe) {
        this.totalExpGroupe = totalExpGroupe;
    }

    @JsonProperty("perFac")
    public void setPerFac(final String perFac) {
        this.perFac = perFac;
    }

    @JsonProperty("codCycle")
    public void setCodCycle(final int codCycle) {
        this.codCycle = codCycle;
    }

    @JsonProperty("totalNbreStat")
    public void setTotalNbreStat(final BigDecimal totalNbreStat) {
        this.totalNbreStat = totalNbreStat;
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

    /**
     * Last setter. The set of JSON properties matches the public fields one to one.
     */
    @JsonProperty("codTva")
    public void setCodTva(final String codTva) {
        this.codTva = codTva;
    }

    /**
     * Value equality over every field declared in this class, using the canEqual pattern so a
     * subclass that overrides canEqual is not equal to a plain SFactu07. It never calls
     * super.equals, so fields set on the superclass such as codDfa, the UUID and the production
     * date do not take part.
     */
    @Override
    public boolean equals(final Object o) {
        // Same reference short-circuits and skips all field comparisons.
        if(o == this) return true;
        // Also rejects null, since null is not an instance of SFactu07.
        if(!(o instanceof SFactu07)) return false;
        final SFactu07 other = (SFactu07) o;
        // Asks the other object whether it accepts this one. If a subclass narrows canEqual, the
        // comparison fails in both directions, which keeps equals symmetric.
        if(!other.canEqual((Object) this)) return false;
        // Primitive keys are compared first, as the cheapest checks.
        if(this.getIndCap() != other.getIndCap()) return false;
        if(this.getCodCycle() != other.getCodCycle()) return false;
        // Each object field uses the same null-aware test: two nulls are equal, and one null
        // against a value is not.
        final Object this$codPayeur = this.getCodPayeur();
        final Object other$codPayeur = other.getCodPayeur();
        if(this$codPayeur == null ? other$codPayeur != null : !this$codPayeur.equals(other$codPayeur)) return false;
        final Object this$codTrafic = this.getCodTrafic();
        final Object other$codTrafic = other.getCodTrafic();
        if(this$codTrafic == null ? other$codTrafic != null : !this$codTrafic.equals(other$codTrafic))
            return false;
        final Object this$codActi = this.getCodActi();
        final Object other$codActi = other.getCodActi();
        if(this$codActi == null ? other$codActi != null : !this$codActi.equals(other$codActi)) return false;
        final Object this$datchgt = this.getDatchgt();
        final Object other$datchgt = other.getDatchgt();
        if(this$datchgt == null ? other$datchgt != null : !this$datchgt.equals(other$datchgt)) return false;
        final Object this$datchgtD = this.getDatchgtD();
        final Object other$datchgtD = other.getDatchgtD();
        if(this$datchgtD == null ? other$datchgtD != null : !this$datchgtD.equals(other$datchgtD)) return false;
        final Object this$totalNbre = this.getTotalNbre();
        final Object other$totalNbre = other.getTotalNbre();
        // BigDecimal.equals also compares scale, so totals of 2.0 and 2.00 make the rows unequal
        // even though the amounts match.
        if(this$totalNbre == null ? other$totalNbre != null : !this$totalNbre.equals(other$totalNbre)) return false;
        final Object this$totalPdsr = this.getTotalPdsr();
        final Object other$totalPdsr = other.getTotalPdsr();
        if(this$totalPdsr == null ? other$totalPdsr != null : !this$totalPdsr.equals(other$totalPdsr)) return false;
        final Object this$totalMttaxCremb = this.getTotalMttaxCremb();
        final Object other$totalMttaxCremb = other.getTotalMttaxCremb();
        if(this$totalMttaxCremb == null ? other$totalMttaxCremb != null : !this$totalMttaxCremb.equals(other$totalMttaxCremb))
            return false;
        final Object this$totalMttaxValdec = this.getTotalMttaxValdec();
        final Object other$totalMttaxValdec = other.getTotalMttaxValdec();
        if(this$totalMttaxValdec == null ? other$totalMttaxValdec != null : !this$totalMttaxValdec.equals(other$totalMttaxValdec))
            return false;
        final Object this$totalMttaxDiv = this.getTotalMttaxDiv();
        final Object other$totalMttaxDiv = other.getTotalMttaxDiv();
        if(this$totalMttaxDiv == null ? other$totalMttaxDiv != null : !this$totalMttaxDiv.equals(other$totalMttaxDiv))
            return false;
        final Object this$totalMttaxAutre = this.getTotalMttaxAutre();
        final Object other$totalMttaxAutre = other.getTotalMttaxAutre();
        if(this$totalMttaxAutre == null ? other$totalMttaxAutre != null : !this$totalMttaxAutre.equals(other$totalMttaxAutre))
            return false;
        final Object this$totalTaxes = this.getTotalTaxes();
        final Object other$totalTaxes = other.getTotalTaxes();
        if(this$totalTaxes == null ? other$totalTaxes != null : !this$totalTaxes.equals(other$totalTaxes))
            return false;
        final Object this$totalMtht = this.getTotalMtht();
        final Object other$totalMtht = other.getTotalMtht();
        if(this$totalMtht == null ? other$totalMtht != null : !this$totalMtht.equals(other$totalMtht)) return false;
        final Object this$totalMtTotal = this.getTotalMtTotal();
        final Object other$totalMtTotal = other.getTotalMtTotal();
        if(this$totalMtTotal == null ? other$totalMtTotal != null : !this$totalMtTotal.equals(other$totalMtTotal))
            return false;
        final Object this$totalExpGroupe = this.getTotalExpGroupe();
        final Object other$totalExpGroupe = other.getTotalExpGroupe();
        if(this$totalExpGroupe == null ? other$totalExpGroupe != null : !this$totalExpGroupe.equals(other$totalExpGroupe))
            return false;
        final Object this$perFac = this.getPerFac();
        final Object other$perFac = other.getPerFac();
        if(this$perFac == null ? other$perFac != null : !this$perFac.equals(other$perFac)) return false;
        final Object this$totalNbreStat = this.getTotalNbreStat();
        final Object other$totalNbreStat = other.getTotalNbreStat();
        if(this$totalNbreStat == null ? other$totalNbreStat != null : !this$totalNbreStat.equals(other$totalNbreStat))
            return false;
        final Object this$totalMttaxDv2 = this.getTotalMttaxDv2();
        final Object other$totalMttaxDv2 = other.getTotalMttaxDv2();
        if(this$totalMttaxDv2 == null ? other$totalMttaxDv2 != null : !this$totalMttaxDv2.equals(other$totalMttaxDv2))
            return false;
        final Object this$totalMttaxDv4 = this.getTotalMttaxDv4();
        final Object other$totalMttaxDv4 = other.getTotalMttaxDv4();
        if(this$totalMttaxDv4 == null ? other$totalMttaxDv4 != null : !this$totalMttaxDv4.equals(other$totalMttaxDv4))
            return false;
        final Object this$totalMttaxDv5 = this.getTotalMttaxDv5();
        final Object other$totalMttaxDv5 = other.getTotalMttaxDv5();
        if(this$totalMttaxDv5 == null ? other$totalMttaxDv5 != null : !this$totalMttaxDv5.equals(other$totalMttaxDv5))
            return false;
        final Object this$totalMttaxDv6 = this.getTotalMttaxDv6();
        final Object other$totalMttaxDv6 = other.getTotalMttaxDv6();
        if(this$totalMttaxDv6 == null ? other$totalMttaxDv6 != null : !this$totalMttaxDv6.equals(other$totalMttaxDv6))
            return false;
        final Object this$totalMttaxDv7 = this.getTotalMttaxDv7();
        final Object other$totalMttaxDv7 = other.getTotalMttaxDv7();
        if(this$totalMttaxDv7 == null ? other$totalMttaxDv7 != null : !this$totalMttaxDv7.equals(other$totalMttaxDv7))
            return false;
        final Object this$totalMttaxDv8 = this.getTotalMttaxDv8();
        final Object other$totalMttaxDv8 = other.getTotalMttaxDv8();
        if(this$totalMttaxDv8 == null ? other$totalMttaxDv8 != null : !this$totalMttaxDv8.equals(other$totalMttaxDv8))
            return false;
        final Object this$totalMttaxDv9 = this.getTotalMttaxDv9();
        final Object other$totalMttaxDv9 = other.getTotalMttaxDv9();
        if(this$totalMttaxDv9 == null ? other$totalMttaxDv9 != null : !this$totalMttaxDv9.equals(other$totalMttaxDv9))
            return false;
        final Object this$totalMttaxDv10 = this.getTotalMttaxDv10();
        final Object other$totalMttaxDv10 = other.getTotalMttaxDv10();
        if(this$totalMttaxDv10 == null ? other$totalMttaxDv10 != null : !this$totalMttaxDv10.equals(other$totalMttaxDv10))
            return false;
        // Last field checked. Every field in the class appears here once.
        final Object this$codTva = this.getCodTva();
        final Object other$codTva = other.getCodTva();
        if(this$codTva == null ? other$codTva != null : !this$codTva.equals(other$codTva)) return false;
        // Reached only when every declared field matched.
        return true;
    }

    /**
     * Part of the canEqual pattern used by equals. A subclass that adds fields would override this
     * so that instances of the two types never compare equal.
     */
    @Override
    protected boolean canEqual(final Object other) {return other instanceof SFactu07;}

    /**
     * Combines the same fields as equals, in declaration order, so equal rows give equal hashes.
     * Int arithmetic wraps on overflow without error.
     */
    @Override
    public int hashCode() {
        // The multiplier applied before each field is folded in.
        final int PRIME = 59;
        int result = 1;
        // Starting from 1: with indCap 1, result becomes 1 × 59 + 1 = 60; with codCycle 2, the
        // next line gives 60 × 59 + 2 = 3542.
        result = result * PRIME + this.getIndCap();
        result = result * PRIME + this.getCodCycle();
        final Object $codPayeur = this.getCodPayeur();
        // A null field contributes the constant 43, so nulls still change the hash according to
        // their position.
        result = result * PRIME + ($codPayeur == null ? 43 : $codPayeur.hashCode());
        final Object $codTrafic = this.getCodTrafic();
        result = result * PRIME + ($codTrafic == null ? 43 : $codTrafic.hashCode());
        final Object $codActi = this.getCodActi();
        result = result * PRIME + ($codActi == null ? 43 : $codActi.hashCode());
        final Object $datchgt = this.getDatchgt();
        result = result * PRIME + ($datchgt == null ? 43 : $datchgt.hashCode());
        final Object $datchgtD = this.getDatchgtD();
        result = result * PRIME + ($datchgtD == null ? 43 : $datchgtD.hashCode());
        final Object $totalNbre = this.getTotalNbre();
        result = result * PRIME + ($totalNbre == null ? 43 : $totalNbre.hashCode());
        final Object $totalPdsr = this.getTotalPdsr();
        result = result * PRIME + ($totalPdsr == null ? 43 : $totalPdsr.hashCode());
        final Object $totalMttaxCremb = this.getTotalMttaxCremb();
        result = result * PRIME + ($totalMttaxCremb == null ? 43 : $totalMttaxCremb.hashCode());
        final Object $totalMttaxValdec = this.getTotalMttaxValdec();
        result = result * PRIME + ($totalMttaxValdec == null ? 43 : $totalMttaxValdec.hashCode());
        final Object $totalMttaxDiv = this.getTotalMttaxDiv();
        result = result * PRIME + ($totalMttaxDiv == null ? 43 : $totalMttaxDiv.hashCode());
        final Object $totalMttaxAutre = this.getTotalMttaxAutre();
        result = result * PRIME + ($totalMttaxAutre == null ? 43 : $totalMttaxAutre.hashCode());
        final Object $totalTaxes = this.getTotalTaxes();
        result = result * PRIME + ($totalTaxes == null ? 43 : $totalTaxes.hashCode());
        final Object $totalMtht = this.getTotalMtht();
        result = result * PRIME + ($totalMtht == null ? 43 : $totalMtht.hashCode());
        final Object $totalMtTotal = this.getTotalMtTotal();
        result = result * PRIME + ($totalMtTotal == null ? 43 : $totalMtTotal.hashCode());
        final Object $totalExpGroupe = this.getTotalExpGroupe();
        result = result * PRIME + ($totalExpGroupe == null ? 43 : $totalExpGroupe.hashCode());
        final Object $perFac = this.getPerFac();
        result = result * PRIME + ($perFac == null ? 43 : $perFac.hashCode());
        final Object $totalNbreStat = this.getTotalNbreStat();
        result = result * PRIME + ($totalNbreStat == null ? 43 : $totalNbreStat.hashCode());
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
        final Object $codTva = this.getCodTva();
        result = result * PRIME + ($codTva == null ? 43 : $codTva.hashCode());
        // Scale-sensitive BigDecimal hashes keep this consistent with equals, so 2.0 and 2.00
        // usually hash differently too.
        return result;
    }

    /**
     * Text form of the declared fields only, in declaration order. The superclass fields, such as
     * the UUID and production date, do not appear.
     */
    @Override
    public String toString() {
        // Uses string concatenation, so null fields print as "null" and BigDecimal totals print
        // through their own toString.
        return "SFactu07(codPayeur=" + this.getCodPayeur() + ", codTrafic=" + this.getCodTrafic() + ", codActi=" + this.getCodActi() + ", datchgt=" + this.getDatchgt() + ", datchgtD=" + this.getDatchgtD() + ", indCap=" + this.getIndCap() + ", totalNbre=" + this.getTotalNbre() + ", totalPdsr=" + this.getTotalPdsr() + ", totalMttaxCremb=" + this.getTotalMttaxCremb() + ", totalMttaxValdec=" + this.getTotalMttaxValdec() + ", totalMttaxDiv=" + this.getTotalMttaxDiv() + ", totalMttaxAutre=" + this.getTotalMttaxAutre() + ", totalTaxes=" + this.getTotalTaxes() + ", totalMtht=" + this.getTotalMtht() + ", totalMtTotal=" + this.getTotalMtTotal() + ", totalExpGroupe=" + this.getTotalExpGroupe() + ", perFac=" + this.getPerFac() + ", codCycle=" + this.getCodCycle() + ", totalNbreStat=" + this.getTotalNbreStat() + ", totalMttaxDv2=" + this.getTotalMttaxDv2() + ", totalMttaxDv4=" + this.getTotalMttaxDv4() + ", totalMttaxDv5=" + this.getTotalMttaxDv5() + ", totalMttaxDv6=" + this.getTotalMttaxDv6() + ", totalMttaxDv7=" + this.getTotalMttaxDv7() + ", totalMttaxDv8=" + this.getTotalMttaxDv8() + ", totalMttaxDv9=" + this.getTotalMttaxDv9() + ", totalMttaxDv10=" + this.getTotalMttaxDv10() + ", codTva=" + this.getCodTva() + ")";
    }
}
