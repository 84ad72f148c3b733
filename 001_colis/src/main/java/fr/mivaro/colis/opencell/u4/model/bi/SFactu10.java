/*
 * Holds one row of report figures: identifying values (payer, traffic, activity, VAT code, price
 * reference, column, bound, origin and destination country, period, cycle) plus BigDecimal totals
 * and int counts, each exposed to Jackson under the name in its annotation. build copies a whole
 * OCExtraction into a fresh instance with a new random UUID and a production timestamp, turning
 * each numeric total into a BigDecimal. buildAggregat copies only the identifying values, leaving
 * every total null and every count zero. addData then adds another instance's totals and counts
 * into this one in place, so repeated calls keep a running sum. equals, hashCode and toString read
 * only the fields declared here, never the values set through BIReport's setters.
 */
package fr.mivaro.colis.opencell.u4.model.bi;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.UUID;

/**
 * Every field is public and also has a getter and a setter, so callers and Jackson can reach the
 * state either way; each setter carries the same JSON name as its field, keeping both routes on
 * one property.
 */
public class SFactu10 extends BIReport {

    /**
     * Fields from here to codCycle identify a row: build and buildAggregat both copy them from the
     * extraction, while addData never touches them, so an accumulating row keeps whatever
     * identifying values it started with.
     */
    @JsonProperty("codPayeur")
    public String codPayeur;

    @JsonProperty("codTrafic")
    public String codTrafic;

    @JsonProperty("codActi")
    public String codActi;

    @JsonProperty("codTvaFac")
    public String codTvaFac;

    @JsonProperty("refPrix")
    public String refPrix;

    /**
     * Primitive int, so it reads 0 rather than null when unset; the same holds for codCycle and
     * for every nb counter below.
     */
    @JsonProperty("colonne")
    public int colonne;

    /**
     * Filled with BigDecimal.valueOf of the extraction value, and the one-argument valueOf exists
     * only for long and double, so the scale depends on which applies: 5 from a long gives scale
     * 0, 5.0 from a double gives scale 1, and BigDecimal.equals treats those two as different.
     */
    @JsonProperty("borne")
    public BigDecimal borne;

    @JsonProperty("paysOri")
    public String paysOri;

    @JsonProperty("paysDes")
    public String paysDes;

    /**
     * A String key compared with String.equals in equals, so any difference in case or spacing
     * makes two rows unequal.
     */
    @JsonProperty("perFac")
    public String perFac;

    /**
     * Like colonne, an int that the builders copy and that equals and hashCode compare, but that
     * addData leaves as it is.
     */
    @JsonProperty("codCycle")
    public int codCycle;

    /**
     * Totals from here to totalMthtReduc are BigDecimal sums: build fills each from the
     * extraction, buildAggregat leaves each null, and addData replaces each with this value plus
     * the other row's value.
     */
    @JsonProperty("totalNbre")
    public BigDecimal totalNbre;

    @JsonProperty("totalPdsr")
    public BigDecimal totalPdsr;

    @JsonProperty("totalPdsrP")
    public BigDecimal totalPdsrP;

    @JsonProperty("totalMttaxCremb")
    public BigDecimal totalMttaxCremb;

    @JsonProperty("totalMttaxValdec")
    public BigDecimal totalMttaxValdec;

    @JsonProperty("totalMttaxDiv")
    public BigDecimal totalMttaxDiv;

    @JsonProperty("totalMttaxAutre")
    public BigDecimal totalMttaxAutre;

    /**
     * The Dv series runs 2 and then 4 through 10; each total has a count with the same suffix
     * among the nb fields, and addData sums both.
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

    @JsonProperty("totalTaxes")
    public BigDecimal totalTaxes;

    @JsonProperty("totalMtht")
    public BigDecimal totalMtht;

    @JsonProperty("totalMtTotal")
    public BigDecimal totalMtTotal;


    /**
     * Declared after totalMtTotal but set with the Dv totals in build; it is summed, compared,
     * hashed and printed like every other total.
     */
    @JsonProperty("totalMthtReduc")
    public BigDecimal totalMthtReduc;

    /**
     * Counts from here to nbColisPdsrV are copied as they are by build and summed with Integer.sum
     * by addData, which wraps on overflow instead of failing: 2147483647 plus 1 becomes
     * -2147483648.
     */
    @JsonProperty("nbCremb")
    public int nbCremb;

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
     * Summed like the other counts and copied in build from getNbColisPdsrV; no BigDecimal total
     * shares its suffix.
     */
    @JsonProperty("nbColisPdsrV")
    public int nbColisPdsrV;

    /**
     * Creates a new instance instead of filling this one, so the receiver only gives access to the
     * override. The result carries a fresh random UUID and the current time, so two calls on the
     * same extraction differ in those inherited values, yet equals still finds them equal because
     * it reads only fields declared here.
     */
    @Override
    public BIReport build(OCExtraction ocExtraction) {


        SFactu10 sFactu10 = new SFactu10();

        // LocalDateTime.now reads the clock in the JVM's default time zone; the value goes through
        // localDateTimeToISO before setDateProd stores it.
        sFactu10.setDateProd(localDateTimeToISO(LocalDateTime.now()));

        // A random type-4 UUID per call, so each built row can be told apart even when every
        // figure matches another row's.
        sFactu10.setUuid(UUID.randomUUID());

        // codDfa is set through a setter this class does not declare, so it takes no part in this
        // class's equals, hashCode or toString.
        sFactu10.setCodDfa(ocExtraction.getCodDfa());

        sFactu10.setPerFac(ocExtraction.getPerFac());

        sFactu10.setCodCycle(ocExtraction.getCodCycle());

        // Identifying strings are copied by reference with no trimming or null check, so a null in
        // the extraction stays null here, which the null-safe equals and hashCode accept.
        sFactu10.setCodPayeur(ocExtraction.getCodPayeur());

        sFactu10.setCodTrafic(ocExtraction.getCodTrafic());

        sFactu10.setCodActi(ocExtraction.getCodActi());

        sFactu10.setCodTvaFac(ocExtraction.getCodTvaFac());

        sFactu10.setRefPrix(ocExtraction.getRefPrix());

        sFactu10.setColonne(ocExtraction.getColonne());

        sFactu10.setBorne(BigDecimal.valueOf(ocExtraction.getBorne()));

        sFactu10.setPaysOri(ocExtraction.getPaysOri());

        sFactu10.setPaysDes(ocExtraction.getPaysDes());

        // BigDecimal.valueOf never returns null, so every total on a built row is non-null, which
        // addData relies on when it calls add on both sides.
        sFactu10.setTotalNbre(BigDecimal.valueOf(ocExtraction.getTotalNbre()));

        sFactu10.setTotalPdsr(BigDecimal.valueOf(ocExtraction.getTotalPdsr()));
        sFactu10.setTotalMttaxCremb(BigDecimal.valueOf(ocExtraction.getTotalMttaxCremb()));
        sFactu10.setTotalMttaxValdec(BigDecimal.valueOf(ocExtraction.getTotalMttaxValdec()));
        sFactu10.setTotalMttaxDiv(BigDecimal.valueOf((ocExtraction.getTotalMttaxDiv())));
        sFactu10.setTotalMttaxAutre(BigDecimal.valueOf(ocExtraction.getTotalMttaxAutre()));
        sFactu10.setTotalTaxes(BigDecimal.valueOf(ocExtraction.getTotalTaxes()));
        sFactu10.setTotalMtht(BigDecimal.valueOf(ocExtraction.getTotalMtht()));
        sFactu10.setTotalMtTotal(BigDecimal.valueOf(ocExtraction.getTotalMtTotal()));

        // Dv totals are set after the other taxes; each pairs with a count set further down in
        // this method.
        sFactu10.setTotalMttaxDv2(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv2()));
        sFactu10.setTotalMttaxDv4(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv4()));
        sFactu10.setTotalMttaxDv5(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv5()));
        sFactu10.setTotalMttaxDv6(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv6()));
        sFactu10.setTotalMttaxDv7(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv7()));
        sFactu10.setTotalMttaxDv8(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv8()));
        sFactu10.setTotalMttaxDv9(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv9()));
        sFactu10.setTotalMttaxDv10(BigDecimal.valueOf(ocExtraction.getTotalMttaxDv10()));
        sFactu10.setTotalMthtReduc(BigDecimal.valueOf(ocExtraction.getTotalMthtReduc()));

        // Counts pass straight through into the int fields with no conversion.
        sFactu10.setNbCremb(ocExtraction.getNbCremb());
        sFactu10.setNbValdec(ocExtraction.getNbValdec());
        sFactu10.setNbDiv(ocExtraction.getNbDiv());
        sFactu10.setNbDv2(ocExtraction.getNbDv2());
        sFactu10.setNbDv4(ocExtraction.getNbDv4());
        sFactu10.setNbDv5(ocExtraction.getNbDv5());
        sFactu10.setNbDv6(ocExtraction.getNbDv6());
        sFactu10.setNbDv7(ocExtraction.getNbDv7());
        sFactu10.setNbDv8(ocExtraction.getNbDv8());
        sFactu10.setNbDv9(ocExtraction.getNbDv9());
        sFactu10.setNbDv10(ocExtraction.getNbDv10());
        sFactu10.setNbColisPdsrV(ocExtraction.getNbColisPdsrV());
        // totalPdsrP is the last assignment here; moving it among the other setters changes
        // nothing, since each setter writes only its own field.
        sFactu10.setTotalPdsrP(BigDecimal.valueOf(ocExtraction.getTotalPdsrP()));
        return sFactu10;
    }

    /**
     * Starts an accumulating row that carries only the identifying values of the extraction: no
     * UUID, no production date, every BigDecimal total null and every count 0. addData calls add
     * on this object's totals, so on such a row it throws NullPointerException at its first add
     * unless those totals are given non-null values first.
     */
    @Override
    public BIReport buildAggregat(OCExtraction ocExtraction) {
        SFactu10 sFactu10 = new SFactu10();

        // Same copies as in build, in the same order, so a built row and an aggregate made from
        // one extraction agree on every identifying field.
        sFactu10.setCodDfa(ocExtraction.getCodDfa());

        sFactu10.setPerFac(ocExtraction.getPerFac());

        sFactu10.setCodCycle(ocExtraction.getCodCycle());

        sFactu10.setCodPayeur(ocExtraction.getCodPayeur());

        sFactu10.setCodTrafic(ocExtraction.getCodTrafic());

        sFactu10.setCodActi(ocExtraction.getCodActi());

        sFactu10.setCodTvaFac(ocExtraction.getCodTvaFac());

        sFactu10.setRefPrix(ocExtraction.getRefPrix());

        sFactu10.setColonne(ocExtraction.getColonne());

        // Converted the same way as in build, so an aggregate and a built row from the same
        // extraction hold borne values with equal scale and compare equal on that field.
        sFactu10.setBorne(BigDecimal.valueOf(ocExtraction.getBorne()));

        sFactu10.setPaysOri(ocExtraction.getPaysOri());

        sFactu10.setPaysDes(ocExtraction.getPaysDes());

        // Returned without a UUID or production date; those stay as a new BIReport leaves them.
        return sFactu10;

    }

    /**
     * Adds data into this row in place and returns this same object, not a copy; data itself is
     * not changed. The cast throws ClassCastException for any BIReport that is not an SFactu10,
     * and no identifying field is compared, so rows with different payers or periods are summed
     * together if passed in. Example: this.totalNbre 3 and data.totalNbre 2.5 give 5.5, whose
     * scale is max(0, 1) = 1.
     */
    @Override
    public <T extends BIReport> T addData(T data) {
        SFactu10 sFactu10 = (SFactu10) data;

        // Each BigDecimal line reads this total and data's total and stores the sum; if either
        // side is null, add throws NullPointerException, and the fields set on earlier lines keep
        // their new values.
        this.setTotalNbre(getTotalNbre().add(sFactu10.getTotalNbre()));
        this.setTotalPdsr(getTotalPdsr().add(sFactu10.getTotalPdsr()));
        this.setTotalPdsrP(getTotalPdsrP().add(sFactu10.getTotalPdsrP()));
        this.setTotalMttaxCremb(getTotalMttaxCremb().add(sFactu10.getTotalMttaxCremb()));
        this.setTotalMttaxValdec(getTotalMttaxValdec().add(sFactu10.getTotalMttaxValdec()));
        this.setTotalMttaxDiv(getTotalMttaxDiv().add(sFactu10.getTotalMttaxDiv()));
        this.setTotalMttaxAutre(getTotalMttaxAutre().add(sFactu10.getTotalMttaxAutre()));
        this.setTotalMttaxDv2(getTotalMttaxDv2().add(sFactu10.getTotalMttaxDv2()));
        this.setTotalMttaxDv4(getTotalMttaxDv4().add(sFactu10.getTotalMttaxDv4()));
        this.setTotalMttaxDv5(getTotalMttaxDv5().add(sFactu10.getTotalMttaxDv5()));
        this.setTotalMttaxDv6(getTotalMttaxDv6().add(sFactu10.getTotalMttaxDv6()));
        this.setTotalMttaxDv7(getTotalMttaxDv7().add(sFactu10.getTotalMttaxDv7()));
        this.setTotalMttaxDv8(getTotalMttaxDv8().add(sFactu10.getTotalMttaxDv8()));
        this.setTotalMttaxDv9(getTotalMttaxDv9().add(sFactu10.getTotalMttaxDv9()));
        this.setTotalMttaxDv10(getTotalMttaxDv10().add(sFactu10.getTotalMttaxDv10()));
        this.setTotalTaxes(getTotalTaxes().add(sFactu10.getTotalTaxes()));
        this.setTotalMtht(getTotalMtht().add(sFactu10.getTotalMtht()));
        this.setTotalMtTotal(getTotalMtTotal().add(sFactu10.getTotalMtTotal()));
        this.setTotalMthtReduc(getTotalMthtReduc().add(sFactu10.getTotalMthtReduc()));
        // Counts start at 0 even on a buildAggregat row, so these int lines cannot throw, unlike
        // the BigDecimal lines above them.
        this.setNbCremb(Integer.sum(this.getNbCremb(), sFactu10.getNbCremb()));
        this.setNbValdec(Integer.sum(this.getNbValdec(), sFactu10.getNbValdec()));
        this.setNbDiv(Integer.sum(this.getNbDiv(), sFactu10.getNbDiv()));
        this.setNbDv2(Integer.sum(this.getNbDv2(), sFactu10.getNbDv2()));
        this.setNbDv4(Integer.sum(this.getNbDv4(), sFactu10.getNbDv4()));
        this.setNbDv5(Integer.sum(this.getNbDv5(), sFactu10.getNbDv5()));
        this.setNbDv6(Integer.sum(this.getNbDv6(), sFactu10.getNbDv6()));
        this.setNbDv7(Integer.sum(this.getNbDv7(), sFactu10.getNbDv7()));
        this.setNbDv8(Integer.sum(this.getNbDv8(), sFactu10.getNbDv8()));
        this.setNbDv9(Integer.sum(this.getNbDv9(), sFactu10.getNbDv9()));
        this.setNbDv10(Integer.sum(this.getNbDv10(), sFactu10.getNbDv10()));
        this.setNbColisPdsrV(Integer.sum(this.getNbColisPdsrV(),sFactu10.getNbColisPdsrV()));
        // Unchecked cast back to the caller's type: through erasure it always succeeds here, and a
        // mismatch only shows up where the caller stores the result.
        return (T) this;
    }

    /**
     * Getters return the stored value; BigDecimal ones return null on a row from buildAggregat or
     * the no-argument constructor, and equals, hashCode, toString and addData all read through
     * them.
     */
    public String getCodPayeur() {
        return codPayeur;
    }

    public String getCodTrafic() {
        return codTrafic;
    }

    public String getCodActi() {
        return codActi;
    }

    public String getCodTvaFac() {
        return codTvaFac;
    }

    public String getRefPrix() {
        return refPrix;
    }

    public int getColonne() {
        return colonne;
    }

    public BigDecimal getBorne() {
        return borne;
    }

    public String getPaysOri() {
        return paysOri;
    }

    public String getPaysDes() {
        return paysDes;
    }

    public String getPerFac() {
        return perFac;
    }

    public int getCodCycle() {
        return codCycle;
    }

    public BigDecimal getTotalNbre() {
        return totalNbre;
    }

    public BigDecimal getTotalPdsr() {
        return totalPdsr;
    }

    public BigDecimal getTotalPdsrP() {
        return totalPdsrP;
    }

    public BigDecimal getTotalMttaxCremb() {
        return totalMttaxCremb;
    }

    public BigDecimal getTotalMttaxValdec() {
        return totalMttaxValdec;
    }

    public BigDecimal getTotalMttaxDiv() {
        return totalMttaxDiv;
    }

    public BigDecimal getTotalMttaxAutre() {
        return totalMttaxAutre;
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

    public BigDecimal getTotalTaxes() {
        return totalTaxes;
    }

    public BigDecimal getTotalMtht() {
        return totalMtht;
    }

    public BigDecimal getTotalMtTotal() {
        return totalMtTotal;
    }

    public BigDecimal getTotalMthtReduc() {
        return totalMthtReduc;
    }

    public int getNbCremb() {
        return nbCremb;
    }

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

    public int getNbColisPdsrV() {
        return nbColisPdsrV;
    }

    /**
     * Setters only assign, with no null or range check; their JSON names match the field
     * annotations, so Jackson binds each property to a single member.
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

    @JsonProperty("codTvaFac")
    public void setCodTvaFac(final String codTvaFac) {
        this.codTvaFac = codTvaFac;
    }

    @JsonProperty("refPrix")
    public void setRefPrix(final String refPrix) {
        this.refPrix = refPrix;
    }

    @JsonProperty("colonne")
    public void setColonne(final int colonne) {
        this.colonne = colonne;
    }

    /**
     * Stores the given reference; BigDecimal is immutable, so sharing it with the caller cannot
     * change this row later.
     */
    @JsonProperty("borne")
    public void setBorne(final BigDecimal borne) {
        this.borne = borne;
    }

    @JsonProperty("paysOri")
    public void setPaysOri(final String paysOri) {
        this.paysOri = paysOri;
    }

    @JsonProperty("paysDes")
    public void setPaysDes(final String paysDes) {
        this.paysDes = paysDes;
    }

    @JsonProperty("perFac")
    public void setPerFac(final String perFac) {
        this.perFac = perFac;
    }

    @JsonProperty("codCycle")
    public void setCodCycle(final int codCycle) {
        this.codCycle = codCycle;
    }

    /**
     * addData calls this setter with a new BigDecimal sum rather than changing the old object, so
     * anyone still holding the previous total keeps its old value.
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

    @JsonProperty("totalMthtReduc")
    public void setTotalMthtReduc(final BigDecimal totalMthtReduc) {
        this.totalMthtReduc = totalMthtReduc;
    }

    /**
     * Int setters accept any value, negative ones included; addData later adds to whatever is
     * stored.
     */
    @JsonProperty("nbCremb")
    public void setNbCremb(final int nbCremb) {
        this.nbCremb = nbCremb;
    }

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

    @JsonProperty("nbColisPdsrV")
    public void setNbColisPdsrV(final int nbColisPdsrV) {
        this.nbColisPdsrV = nbColisPdsrV;
    }

    /**
     * Compares only fields declared in this class, ints with != and objects with null-safe equals;
     * values set through inherited setters (UUID, production date, codDfa) are never read, so two
     * rows built from one extraction at different times compare equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SFactu10)) return false;
        final SFactu10 other = (SFactu10) o;
        // canEqual lets a subclass that overrides it refuse equality, which keeps equals symmetric
        // when the other object is a subclass instance.
        if (!other.canEqual((Object) this)) return false;
        // Primitive fields are checked first; the first mismatch returns false without reading the
        // remaining fields.
        if (this.getColonne() != other.getColonne()) return false;
        if (this.getCodCycle() != other.getCodCycle()) return false;
        if (this.getNbCremb() != other.getNbCremb()) return false;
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
        if (this.getNbColisPdsrV() != other.getNbColisPdsrV()) return false;
        final Object this$codPayeur = this.getCodPayeur();
        final Object other$codPayeur = other.getCodPayeur();
        // Null-safe pattern used for every object field: two nulls match, a null against a value
        // does not, otherwise the field's own equals decides.
        if (this$codPayeur == null ? other$codPayeur != null : !this$codPayeur.equals(other$codPayeur))
            return false;
        final Object this$codTrafic = this.getCodTrafic();
        final Object other$codTrafic = other.getCodTrafic();
        if (this$codTrafic == null ? other$codTrafic != null : !this$codTrafic.equals(other$codTrafic)) return false;
        final Object this$codActi = this.getCodActi();
        final Object other$codActi = other.getCodActi();
        if (this$codActi == null ? other$codActi != null : !this$codActi.equals(other$codActi)) return false;
        final Object this$codTvaFac = this.getCodTvaFac();
        final Object other$codTvaFac = other.getCodTvaFac();
        if (this$codTvaFac == null ? other$codTvaFac != null : !this$codTvaFac.equals(other$codTvaFac))
            return false;
        final Object this$refPrix = this.getRefPrix();
        final Object other$refPrix = other.getRefPrix();
        if (this$refPrix == null ? other$refPrix != null : !this$refPrix.equals(other$refPrix)) return false;
        final Object this$borne = this.getBorne();
        final Object other$borne = other.getBorne();
        // BigDecimal.equals also compares scale, so a borne of 10 and one of 10.0 differ here; the
        // same applies to every total below.
        if (this$borne == null ? other$borne != null : !this$borne.equals(other$borne)) return false;
        final Object this$paysOri = this.getPaysOri();
        final Object other$paysOri = other.getPaysOri();
        if (this$paysOri == null ? other$paysOri != null : !this$paysOri.equals(other$paysOri)) return false;
        final Object this$paysDes = this.getPaysDes();
        final Object other$paysDes = other.getPaysDes();
        if (this$paysDes == null ? other$paysDes != null : !this$paysDes.equals(other$paysDes)) return false;
        final Object this$perFac = this.getPerFac();
        final Object other$perFac = other.getPerFac();
        if (this$perFac == null ? other$perFac != null : !this$perFac.equals(other$perFac)) return false;
        final Object this$totalNbre = this.getTotalNbre();
        final Object other$totalNbre = other.getTotalNbre();
        // Totals after addData carry the larger scale of their two addends, so a row summed from
        // 1.50 and 2, holding 3.50, is not equal to a row holding 3.5.
        if (this$totalNbre == null ? other$totalNbre != null : !this$totalNbre.equals(other$totalNbre)) return false;
        final Object this$totalPdsr = this.getTotalPdsr();
        final Object other$totalPdsr = other.getTotalPdsr();
        if (this$totalPdsr == null ? other$totalPdsr != null : !this$totalPdsr.equals(other$totalPdsr)) return false;
        final Object this$totalPdsrP = this.getTotalPdsrP();
        final Object other$totalPdsrP = other.getTotalPdsrP();
        if (this$totalPdsrP == null ? other$totalPdsrP != null : !this$totalPdsrP.equals(other$totalPdsrP))
            return false;
        final Object this$totalMttaxCremb = this.getTotalMttaxCremb();
        final Object other$totalMttaxCremb = other.getTotalMttaxCremb();
        if (this$totalMttaxCremb == null ? other$totalMttaxCremb != null : !this$totalMttaxCremb.equals(other$totalMttaxCremb))
            return false;
        final Object this$totalMttaxValdec = this.getTotalMttaxValdec();
        final Object other$totalMttaxValdec = other.getTotalMttaxValdec();
        if (this$totalMttaxValdec == null ? other$totalMttaxValdec != null : !this$totalMttaxValdec.equals(other$totalMttaxValdec))
            return false;
        final Object this$totalMttaxDiv = this.getTotalMttaxDiv();
        final Object other$totalMttaxDiv = other.getTotalMttaxDiv();
        if (this$totalMttaxDiv == null ? other$totalMttaxDiv != null : !this$totalMttaxDiv.equals(other$totalMttaxDiv))
            return false;
        final Object this$totalMttaxAutre = this.getTotalMttaxAutre();
        final Object other$totalMttaxAutre = other.getTotalMttaxAutre();
        if (this$totalMttaxAutre == null ? other$totalMttaxAutre != null : !this$totalMttaxAutre.equals(other$totalMttaxAutre))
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
        final Object this$totalTaxes = this.getTotalTaxes();
        final Object other$totalTaxes = other.getTotalTaxes();
        if (this$totalTaxes == null ? other$totalTaxes != null : !this$totalTaxes.equals(other$totalTaxes))
            return false;
        final Object this$totalMtht = this.getTotalMtht();
        final Object other$totalMtht = other.getTotalMtht();
        if (this$totalMtht == null ? other$totalMtht != null : !this$totalMtht.equals(other$totalMtht)) return false;
        final Object this$totalMtTotal = this.getTotalMtTotal();
        final Object other$totalMtTotal = other.getTotalMtTotal();
        if (this$totalMtTotal == null ? other$totalMtTotal != null : !this$totalMtTotal.equals(other$totalMtTotal))
            return false;
        final Object this$totalMthtReduc = this.getTotalMthtReduc();
        final Object other$totalMthtReduc = other.getTotalMthtReduc();
        if (this$totalMthtReduc == null ? other$totalMthtReduc != null : !this$totalMthtReduc.equals(other$totalMthtReduc))
            return false;
        // Reached only when every compared field matches.
        return true;
    }

    /**
     * Returns true for SFactu10 and any subclass of it; equals calls it on the other object to
     * keep the comparison symmetric.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof SFactu10;
    }

    /**
     * Mixes exactly the fields equals compares, in the same order, so equal rows get equal hashes;
     * values from inherited setters are left out here too.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the next field's hash, with int
        // overflow wrapping without error: from 1, colonne 3 gives 62, then codCycle 2 gives
        // 62*59+2 = 3660.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getColonne();
        result = result * PRIME + this.getCodCycle();
        result = result * PRIME + this.getNbCremb();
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
        result = result * PRIME + this.getNbColisPdsrV();
        final Object $codPayeur = this.getCodPayeur();
        // A null field adds 43 instead of throwing, so rows with null totals from buildAggregat
        // can still be hashed.
        result = result * PRIME + ($codPayeur == null ? 43 : $codPayeur.hashCode());
        final Object $codTrafic = this.getCodTrafic();
        result = result * PRIME + ($codTrafic == null ? 43 : $codTrafic.hashCode());
        final Object $codActi = this.getCodActi();
        result = result * PRIME + ($codActi == null ? 43 : $codActi.hashCode());
        final Object $codTvaFac = this.getCodTvaFac();
        result = result * PRIME + ($codTvaFac == null ? 43 : $codTvaFac.hashCode());
        final Object $refPrix = this.getRefPrix();
        result = result * PRIME + ($refPrix == null ? 43 : $refPrix.hashCode());
        final Object $borne = this.getBorne();
        // Scale is part of BigDecimal.hashCode, which keeps this consistent with the
        // scale-sensitive equals above.
        result = result * PRIME + ($borne == null ? 43 : $borne.hashCode());
        final Object $paysOri = this.getPaysOri();
        result = result * PRIME + ($paysOri == null ? 43 : $paysOri.hashCode());
        final Object $paysDes = this.getPaysDes();
        result = result * PRIME + ($paysDes == null ? 43 : $paysDes.hashCode());
        final Object $perFac = this.getPerFac();
        result = result * PRIME + ($perFac == null ? 43 : $perFac.hashCode());
        final Object $totalNbre = this.getTotalNbre();
        result = result * PRIME + ($totalNbre == null ? 43 : $totalNbre.hashCode());
        final Object $totalPdsr = this.getTotalPdsr();
        result = result * PRIME + ($totalPdsr == null ? 43 : $totalPdsr.hashCode());
        final Object $totalPdsrP = this.getTotalPdsrP();
        result = result * PRIME + ($totalPdsrP == null ? 43 : $totalPdsrP.hashCode());
        final Object $totalMttaxCremb = this.getTotalMttaxCremb();
        result = result * PRIME + ($totalMttaxCremb == null ? 43 : $totalMttaxCremb.hashCode());
        final Object $totalMttaxValdec = this.getTotalMttaxValdec();
        result = result * PRIME + ($totalMttaxValdec == null ? 43 : $totalMttaxValdec.hashCode());
        final Object $totalMttaxDiv = this.getTotalMttaxDiv();
        result = result * PRIME + ($totalMttaxDiv == null ? 43 : $totalMttaxDiv.hashCode());
        final Object $totalMttaxAutre = this.getTotalMttaxAutre();
        result = result * PRIME + ($totalMttaxAutre == null ? 43 : $totalMttaxAutre.hashCode());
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
        final Object $totalTaxes = this.getTotalTaxes();
        result = result * PRIME + ($totalTaxes == null ? 43 : $totalTaxes.hashCode());
        final Object $totalMtht = this.getTotalMtht();
        result = result * PRIME + ($totalMtht == null ? 43 : $totalMtht.hashCode());
        final Object $totalMtTotal = this.getTotalMtTotal();
        result = result * PRIME + ($totalMtTotal == null ? 43 : $totalMtTotal.hashCode());
        final Object $totalMthtReduc = this.getTotalMthtReduc();
        result = result * PRIME + ($totalMthtReduc == null ? 43 : $totalMthtReduc.hashCode());
        return result;
    }

    /**
     * Lists every field declared here by name in declaration order, printing null totals as the
     * text null; values from inherited setters such as the UUID do not appear.
     */
    @Override
    public String toString() {
        return "SFactu10(codPayeur=" + this.getCodPayeur() + ", codTrafic=" + this.getCodTrafic() + ", codActi=" + this.getCodActi() + ", codTvaFac=" + this.getCodTvaFac() + ", refPrix=" + this.getRefPrix() + ", colonne=" + this.getColonne() + ", borne=" + this.getBorne() + ", paysOri=" + this.getPaysOri() + ", paysDes=" + this.getPaysDes() + ", perFac=" + this.getPerFac() + ", codCycle=" + this.getCodCycle() + ", totalNbre=" + this.getTotalNbre() + ", totalPdsr=" + this.getTotalPdsr() + ", totalPdsrP=" + this.getTotalPdsrP() + ", totalMttaxCremb=" + this.getTotalMttaxCremb() + ", totalMttaxValdec=" + this.getTotalMttaxValdec() + ", totalMttaxDiv=" + this.getTotalMttaxDiv() + ", totalMttaxAutre=" + this.getTotalMttaxAutre() + ", totalMttaxDv2=" + this.getTotalMttaxDv2() + ", totalMttaxDv4=" + this.getTotalMttaxDv4() + ", totalMttaxDv5=" + this.getTotalMttaxDv5() + ", totalMttaxDv6=" + this.getTotalMttaxDv6() + ", totalMttaxDv7=" + this.getTotalMttaxDv7() + ", totalMttaxDv8=" + this.getTotalMttaxDv8() + ", totalMttaxDv9=" + this.getTotalMttaxDv9() + ", totalMttaxDv10=" + this.getTotalMttaxDv10() + ", totalTaxes=" + this.getTotalTaxes() + ", totalMtht=" + this.getTotalMtht() + ", totalMtTotal=" + this.getTotalMtTotal() + ", totalMthtReduc=" + this.getTotalMthtReduc() + ", nbCremb=" + this.getNbCremb() + ", nbValdec=" + this.getNbValdec() + ", nbDiv=" + this.getNbDiv() + ", nbDv2=" + this.getNbDv2() + ", nbDv4=" + this.getNbDv4() + ", nbDv5=" + this.getNbDv5() + ", nbDv6=" + this.getNbDv6() + ", nbDv7=" + this.getNbDv7() + ", nbDv8=" + this.getNbDv8() + ", nbDv9=" + this.getNbDv9() + ", nbDv10=" + this.getNbDv10() + ", nbColisPdsrV=" + this.getNbColisPdsrV() + ")";
    }

}
