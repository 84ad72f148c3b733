/*
 * Maps each record of a CSV extraction onto one instance through OpenCSV header binding. The
 * reader matches each header name to the field annotated with it and converts the cell text to
 * that field's type: String, int, double or LocalDateTime. Lombok's @Data adds getters, setters,
 * equals, hashCode and toString over all fields, so two rows with identical values compare equal.
 * The class holds no logic; callers read the fields after parsing.
 */
package fr.mivaro.colis.opencell.u4.model.bi;

import com.opencsv.bean.CsvBindByName;
import com.opencsv.bean.CsvDate;
import lombok.Data;

import java.time.LocalDateTime;

/**
 *
 * Les colonnes sont liées par leur nom ; l'ordre des colonnes est ignoré.
 *
 */
@Data
public class OCExtraction {
    /**
     * No binding sets required, so a column missing from the header leaves its field at the Java
     * default: null for text and dates, 0 for int, 0.0 for double.
     */
    @CsvBindByName(column = "cod_dfa")
    public String codDfa;
    @CsvBindByName(column = "per_fac")
    public String perFac;
    /**
     * An int column accepts only whole-number text; a value such as a decimal fails conversion for
     * that row instead of being truncated.
     */
    @CsvBindByName(column = "cod_cycle")
    public int codCycle;
    @CsvBindByName(column = "cod_payeur")
    public String codPayeur;
    @CsvBindByName(column = "cod_trafic")
    public String codTrafic;
    @CsvBindByName(column = "cod_acti")
    public String codActi;
    @CsvBindByName(column = "cod_tva")
    public String codTva;
    @CsvBindByName(column = "ind_cap")
    public int indCap;

    /**
     * The pattern needs the date, a space, 24-hour time, then one fraction-of-second digit after
     * the dot; a cell without the fraction does not match it.
     */
    @CsvBindByName(column = "datchgt")
    @CsvDate(value = "yyyy-MM-dd HH:mm:ss.S")
    public LocalDateTime datChgt;
    @CsvBindByName(column = "ref_prix")
    public String refPrix;
    @CsvBindByName(column = "colonne")
    public int colonne;
    /**
     * borne is a double, so both whole and decimal bounds convert.
     */
    @CsvBindByName(column = "borne")
    public double borne;
    @CsvBindByName(column = "pays_ori")
    public String paysOri;
    @CsvBindByName(column = "pays_des")
    public String paysDes;
    /**
     * Totals are doubles, so amounts read from these columns carry binary floating-point rounding,
     * and sums over many rows can drift in the last digits.
     */
    @CsvBindByName(column = "total_nbre")
    public double totalNbre;
    @CsvBindByName(column = "total_pdsr")
    public double totalPdsr;
    @CsvBindByName(column = "total_mttax_cremb")
    public double totalMttaxCremb;
    @CsvBindByName(column = "total_mttax_valdec")
    public double totalMttaxValdec;
    @CsvBindByName(column = "total_mttax_div")
    public double totalMttaxDiv;
    @CsvBindByName(column = "total_mttax_autre")
    public double totalMttaxAutre;
    @CsvBindByName(column = "total_taxes")
    public double totalTaxes;
    @CsvBindByName(column = "total_mtht")
    public double totalMtht;
    @CsvBindByName(column = "total_mt_total")
    public double totalMtTotal;
    @CsvBindByName(column = "total_nbre_stat")
    public double totalNbreStat;
    @CsvBindByName(column = "total_mttax_dv2")
    public double totalMttaxDv2;
    @CsvBindByName(column = "total_mttax_dv4")
    public double totalMttaxDv4;
    @CsvBindByName(column = "total_mttax_dv5")
    public double totalMttaxDv5;
    @CsvBindByName(column = "total_mttax_dv6")
    public double totalMttaxDv6;
    @CsvBindByName(column = "total_mttax_dv7")
    public double totalMttaxDv7;
    @CsvBindByName(column = "total_mttax_dv8")
    public double totalMttaxDv8;
    @CsvBindByName(column = "total_mttax_dv9")
    public double totalMttaxDv9;
    @CsvBindByName(column = "total_mttax_dv10")
    public double totalMttaxDv10;
    @CsvBindByName(column = "total_mtht_reduc")
    public double totalMthtReduc;
    @CsvBindByName(column = "total_pdsr_groupe")
    public double totalPdsrGroupe;
    @CsvBindByName(column = "total_exp_groupe")
    public double totalExpGroupe;
    @CsvBindByName(column = "total_nbre_groupe")
    public double totalNbreGroupe;
    @CsvBindByName(column = "cod_tfad")
    public String codTfad;
    @CsvBindByName(column = "taux_cap")
    public double tauxCap;
    /**
     * The nb_ counters are int, while the matching total_mttax_ amounts are double.
     */
    @CsvBindByName(column = "nb_cremb")
    public int nbCremb;
    @CsvBindByName(column = "nb_valdec")
    public int nbValdec;
    @CsvBindByName(column = "nb_div")
    public int nbDiv;
    @CsvBindByName(column = "nb_dv2")
    public int nbDv2;
    @CsvBindByName(column = "nb_dv4")
    public int nbDv4;
    @CsvBindByName(column = "nb_dv5")
    public int nbDv5;
    @CsvBindByName(column = "nb_dv6")
    public int nbDv6;
    @CsvBindByName(column = "nb_dv7")
    public int nbDv7;
    @CsvBindByName(column = "nb_dv8")
    public int nbDv8;
    @CsvBindByName(column = "nb_dv9")
    public int nbDv9;
    @CsvBindByName(column = "nb_dv10")
    public int nbDv10;
    @CsvBindByName(column = "nb_colis_pdsr_v")
    public int nbColisPdsrV;
    @CsvBindByName(column = "total_pdsr_p")
    public double totalPdsrP;
    @CsvBindByName(column = "nb_pdsr_v")
    public int nbPdsrV;
    /**
     * dateFin and dateFac use the same pattern as datChgt, so all three timestamp columns must
     * share one layout.
     */
    @CsvBindByName(column = "date_fin")
    @CsvDate(value = "yyyy-MM-dd HH:mm:ss.S")
    public LocalDateTime dateFin;
    @CsvBindByName(column = "cod_agence")
    public String codAgence;
    @CsvBindByName(column = "cod_delegation")
    public String codDelegation;
    @CsvBindByName(column = "cod_tiers_centralisateur")
    public String codTiersCentralisateur;
    @CsvBindByName(column = "cod_tiers_centralise")
    public String codTiersCentralise;
    @CsvBindByName(column = "cpt")
    public String cpt;
    @CsvBindByName(column = "cpt_compta")
    public String cptCompta;
    @CsvBindByName(column = "date_fac")
    @CsvDate(value = "yyyy-MM-dd HH:mm:ss.S")
    public LocalDateTime dateFac;
    @CsvBindByName(column = "dc")
    public String dc;
    /**
     * The amount is a double, with dc kept as separate text; nothing here combines the two.
     */
    @CsvBindByName(column = "mt_cpt")
    public double mtCpt;
    @CsvBindByName(column = "num_fac")
    public String numFac;
    /**
     * codTvaFac binds to its own column, apart from codTva, so the two can differ within one row.
     */
    @CsvBindByName(column = "cod_tva_fac")
    public String codTvaFac;
}
