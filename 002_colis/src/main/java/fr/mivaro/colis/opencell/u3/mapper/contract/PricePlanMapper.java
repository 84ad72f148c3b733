/*
 * Builds price plan and price plan version DTOs from contract protobuf messages, all through
 * static methods with no shared state beyond the logger. Most version builders start from
 * toBasicPricePlanVersion, which reuses the last version of a previous price plan, retargets it
 * and its columns to a new code and version number, and sets a start date. Each caller then sets a
 * priority and replaces the lines with ones derived from the message.
 * toUniqueAmountPricePlanVersion builds a one-line version from scratch. toClosedPricePlanVersion
 * builds a version that only carries an end date for an older version.
 */
package fr.mivaro.colis.opencell.u3.mapper.contract;

import fr.mivaro.colis.opencell.library.common.model.PricePlanColumnDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanLineDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanMatrixValueDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanVersionDTO;
import fr.mivaro.colis.opencell.library.common.model.ValidityDTO;
import fr.mivaro.colis.opencell.u3.business.constant.Constants;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.opencell.u3.utils.Utils;
import fr.mivaro.colis.protobuf.customer.subscription.contract.Contract;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PricePlanMapper {

    private static final Logger log = LogManager.getLogger(PricePlanMapper.class);

    /**
     * Builds the plan header: the event code links it to the charge, the description repeats the
     * code, and the priority is fixed at 5.
     */
    public static PricePlanDTO toPricePlan(String pricePlanCode, String chargeCode) {
        PricePlanDTO pricePlan = PricePlanDTO.builder()
                .code(pricePlanCode)
                .priority(5)
                .eventCode(chargeCode)
                .description(pricePlanCode)
                .build();
        log.trace("Topic 3 : Grille tarifaire obtenue : {}", pricePlan.toString());
        return pricePlan;
    }

    /**
     * Lines come in three tiers. One catch-all line has zone and country both null, value 0.0 and
     * priority 10. One line per non-zero zone discount has priority 5. One line per non-zero
     * country discount has priority 1 and a null zone. For example, zone percentages {0, 12.5, 0,
     * 0, 0, 0} give a single zone line for Constants.ZONES[1] worth 12.5. Negative percentages are
     * stored through Math.abs, so -8 becomes 8.
     */
    public static PricePlanVersionDTO toPerseusDiscountPricePlanVersion(Contract.Product productMessage,
                                                                        PricePlanDTO perseusPreviousPricePlan,
                                                                        String pricePlanCode,
                                                                        String startDate,
                                                                        long version) {
        PricePlanVersionDTO pricePlanVersion = toBasicPricePlanVersion(pricePlanCode, perseusPreviousPricePlan, startDate, version);
        pricePlanVersion.setPriority(5);

        // The order matters: index i of this array is paired with Constants.ZONES[i], so ZONES
        // needs at least six entries.
        double[] discounts = new double[]{productMessage.getDiscount().getProductDiscountPercentageForZone1(),
                productMessage.getDiscount().getProductDiscountPercentageForZone2(),
                productMessage.getDiscount().getProductDiscountPercentageForZone3(),
                productMessage.getDiscount().getProductDiscountPercentageForZone4(),
                productMessage.getDiscount().getProductDiscountPercentageForZone5(),
                productMessage.getDiscount().getProductDiscountPercentageForZone6()};

        List<PricePlanColumnDTO> columns = new ArrayList<>();
        for (PricePlanColumnDTO columnDTO: pricePlanVersion.getColumns()) {
            // Any weight column moves to position 3 to make room for the country column, which is
            // inserted at position 2.
            if (columnDTO.getCode().contains("POIDS")) {
                columnDTO.setPosition("3");
            }
            columns.add(columnDTO);
        }
        PricePlanColumnDTO countryColumn = PricePlanColumnDTO.builder()
                .code("PAYS")
                .pricePlanMatrixCode(pricePlanCode)
                .pricePlanMatrixVersion(version)
                .attributeCode("PAYS")
                .position("2")
                .type("String")
                .isRange(false)
                .build();
        columns.add(countryColumn);
        pricePlanVersion.setColumns(columns);

        List<PricePlanLineDTO> lines = new ArrayList<>();
        PricePlanMatrixValueDTO countryValue = PricePlanMatrixValueDTO.builder()
                .ppmColumnCode("PAYS")
                .stringValue(null)
                .build();
        PricePlanMatrixValueDTO zoneValue = PricePlanMatrixValueDTO.builder()
                .ppmColumnCode("ZONE")
                .stringValue(null)
                .build();
        PricePlanLineDTO line = PricePlanLineDTO.builder()
                .pricePlanMatrixCode(pricePlanVersion.getPricePlanMatrixCode())
                .pricePlanMatrixVersion(version)
                .priority(10)
                .pricePlanMatrixValues(List.of(zoneValue, countryValue))
                .value(0.0)
                .build();
        lines.add(line);
        // Gives the zone lines a fresh null-country value instead of the instance already used by
        // the catch-all line.
        countryValue = PricePlanMatrixValueDTO.builder()
                .ppmColumnCode("PAYS")
                .stringValue(null)
                .build();

        for (int index = 0; index < discounts.length; index++) {
            // A zero percentage means no discount for that zone, so no line is written. This is an
            // exact double comparison.
            if (discounts[index] != 0) {
                zoneValue = PricePlanMatrixValueDTO.builder()
                        .ppmColumnCode("ZONE")
                        .stringValue(Constants.ZONES[index])
                        .build();
                line = PricePlanLineDTO.builder()
                        .pricePlanMatrixCode(pricePlanVersion.getPricePlanMatrixCode())
                        .pricePlanMatrixVersion(version)
                        .priority(5)
                        .pricePlanMatrixValues(List.of(zoneValue, countryValue))
                        .value(Math.abs(discounts[index]))
                        .build();
                lines.add(line);
            }
        }
        // A fresh null-zone value is shared by every country line, so those lines match on country
        // alone.
        zoneValue = PricePlanMatrixValueDTO.builder()
                .ppmColumnCode("ZONE")
                .stringValue(null)
                .build();
        for (Contract.DiscountPerCountry discountPerCountry : productMessage.getDiscountPerCountryList()) {
            // Math.abs here only affects the zero test, so a negative percentage is kept as well
            // as a positive one.
            if (Math.abs(discountPerCountry.getProductDiscountPercentageByCountry().getValue()) != 0) {
                countryValue = PricePlanMatrixValueDTO.builder()
                        .ppmColumnCode("PAYS")
                        .stringValue(discountPerCountry.getCountryCode().getValue())
                        .build();
                line = PricePlanLineDTO.builder()
                        .pricePlanMatrixCode(pricePlanVersion.getPricePlanMatrixCode())
                        .pricePlanMatrixVersion(version)
                        .priority(1)
                        .pricePlanMatrixValues(List.of(zoneValue, countryValue))
                        .value(Math.abs(discountPerCountry.getProductDiscountPercentageByCountry().getValue()))
                        .build();
                lines.add(line);
            }
        }
        pricePlanVersion.setLines(lines);
        log.trace("Topic 3 : Version de grille de remises obtenue pour le produit {} : {}", productMessage.getProductCode(), pricePlanVersion.toString());
        return pricePlanVersion;
    }

    /**
     * Keeps the columns and priority inherited from the previous version but drops its lines,
     * leaving an empty list. The log labels the result with the previous plan's event code.
     */
    public static PricePlanVersionDTO toPerseusGenericPricePlanVersion(PricePlanDTO perseusPreviousPricePlan,
                                                                       String pricePlanCode,
                                                                       String startDate,
                                                                       long version) {
        PricePlanVersionDTO pricePlanVersion = toBasicPricePlanVersion(pricePlanCode, perseusPreviousPricePlan, startDate, version);
        List<PricePlanLineDTO> lines = new ArrayList<>();
        pricePlanVersion.setLines(lines);
        log.trace("Topic 3 : Version de grille de tarifs par défaut pour le produit {} : {}", perseusPreviousPricePlan.getEventCode(), pricePlanVersion.toString());
        return pricePlanVersion;
    }

    /**
     * Writes one line per DDP tax entry. Each line matches the option column set to "DDP" and the
     * country column set to the normalised country code, and its value is the tariff. An empty tax
     * list leaves the version with no lines.
     */
    public static PricePlanVersionDTO toDDPPricePlanVersion(Contract.ContractMessage contractMessage,
                                                            PricePlanDTO ddpPreviousPricePlan,
                                                            String pricePlanCode,
                                                            String startDate,
                                                            long version) {
        PricePlanVersionDTO pricePlanVersion = toBasicPricePlanVersion(pricePlanCode, ddpPreviousPricePlan, startDate, version);
        pricePlanVersion.setPriority(10);

        List<PricePlanLineDTO> lines = new ArrayList<>();
        PricePlanMatrixValueDTO optionValue = null;
        PricePlanMatrixValueDTO countryValueExample = null;
        // Column codes come from the previous version. The last column whose code contains "TYPE"
        // supplies the option column, and the last one containing "ATTRIBUT" supplies the country
        // column.
        for (PricePlanColumnDTO columnDTO : pricePlanVersion.getColumns()) {
            if (columnDTO.getCode().contains("TYPE")) {
                optionValue = PricePlanMatrixValueDTO.builder()
                        .ppmColumnCode(columnDTO.getCode())
                        .stringValue("DDP")
                        .build();
            } else if (columnDTO.getCode().contains("ATTRIBUT")) {
                countryValueExample = PricePlanMatrixValueDTO.builder()
                        .ppmColumnCode(columnDTO.getCode())
                        .build();
            }
        }

        // These checks only run when assertions are enabled. If they are off and a column is
        // missing, a non-empty tax list fails with a NullPointerException inside the loop instead.
        assert optionValue != null;
        assert countryValueExample != null;
        for (Contract.DdpTax ddpTax : contractMessage.getDdpTaxList()) {
            // The raw country code goes through Utils.refactorCountryCode before it is stored, so
            // the stored value may differ from the message value.
            String countryCode = Utils.refactorCountryCode(ddpTax.getCountryCode().getValue());
            PricePlanMatrixValueDTO countryValue = PricePlanMatrixValueDTO.builder()
                .ppmColumnCode(countryValueExample.getPpmColumnCode())
                .stringValue(countryCode)
                .build();
            PricePlanLineDTO line = PricePlanLineDTO.builder()
                    .pricePlanMatrixCode(pricePlanVersion.getPricePlanMatrixCode())
                    .pricePlanMatrixVersion(version)
                    .priority(10)
                    .pricePlanMatrixValues(List.of(optionValue, countryValue))
                    .value(ddpTax.getTariff().getValue())
                    .build();
            lines.add(line);
        }
        pricePlanVersion.setLines(lines);
        log.trace("Topic 3 : Version de grille tarifaire spécifique pour le supplément DDP obtenue pour le client {} : {}", contractMessage.getAccountNumber(), pricePlanVersion.toString());
        return pricePlanVersion;
    }

    /**
     * Writes one line per announce entry. Each line has a single matrix value, the quality type
     * placed in the last column whose code contains "ATTRIBUT", and its value is that entry's
     * tariff.
     */
    public static PricePlanVersionDTO toCnQualityPricePlanVersion(Contract.ContractMessage contractMessage,
                                                                  PricePlanDTO cnQualityPreviousPricePlan,
                                                                  String pricePlanCode,
                                                                  String startDate,
                                                                  long version) {
        PricePlanVersionDTO pricePlanVersion = toBasicPricePlanVersion(pricePlanCode, cnQualityPreviousPricePlan, startDate, version);
        pricePlanVersion.setPriority(10);

        List<PricePlanLineDTO> lines = new ArrayList<>();
        PricePlanMatrixValueDTO rateValueExample = null;
        for (PricePlanColumnDTO columnDTO : pricePlanVersion.getColumns()) {
            if (columnDTO.getCode().contains("ATTRIBUT")) {
                rateValueExample = PricePlanMatrixValueDTO.builder()
                        .ppmColumnCode(columnDTO.getCode())
                        .build();
            }
        }

        // Only checked when assertions are enabled. With them off, a missing column surfaces as a
        // NullPointerException on the first announce.
        assert rateValueExample != null;
        for (Contract.Announce announce : contractMessage.getAnnounceList()) {
            PricePlanMatrixValueDTO rateValue = PricePlanMatrixValueDTO.builder()
                    .ppmColumnCode(rateValueExample.getPpmColumnCode())
                    .stringValue(announce.getQualityType().getValue())
                    .build();
            PricePlanLineDTO line = PricePlanLineDTO.builder()
                    .pricePlanMatrixCode(pricePlanVersion.getPricePlanMatrixCode())
                    .pricePlanMatrixVersion(version)
                    .priority(10)
                    .pricePlanMatrixValues(List.of(rateValue))
                    .value(announce.getTariff().getValue())
                    .build();
            lines.add(line);
        }
        pricePlanVersion.setLines(lines);
        log.trace("Topic 3 : Version de grille tarifaire spécifique pour le supplément Qualité d'Annonce obtenue pour le client {} : {}", contractMessage.getAccountNumber(), pricePlanVersion.toString());
        return pricePlanVersion;
    }

    /**
     * The version is flagged as a matrix, yet its only line has no matrix values and carries the
     * fixed amount at priority 10.
     */
    public static PricePlanVersionDTO toUniqueAmountPricePlanVersion(String pricePlanCode, String startDate, double amount, long version) {
        PricePlanVersionDTO pricePlanVersion = PricePlanVersionDTO.builder()
                .pricePlanMatrixCode(pricePlanCode)
                .label(pricePlanCode)
                .version(version)
                .priority(10)
                .validity(ValidityDTO.builder().from(startDate).build())
                .isMatrix(true)
                .lines(List.of(
                        PricePlanLineDTO.builder()
                                .pricePlanMatrixCode(pricePlanCode)
                                .pricePlanMatrixVersion(version)
                                .priority(10)
                                .value(amount)
                                .build()
                ))
                .build();
        log.trace("Topic 3 : Version de grille tarifaire spécifique à tarif unique obtenue pour la grille tarifaire {} : {}", pricePlanCode, pricePlanVersion.toString());
        return pricePlanVersion;
    }

    /**
     * The precondition is that previousPricePlan has at least one version. An empty list makes
     * get(-1) throw IndexOutOfBoundsException. The last entry is modified in place and returned,
     * so the caller receives that same object with its code, label, version and validity
     * overwritten.
     */
    static PricePlanVersionDTO toBasicPricePlanVersion(String pricePlanCode,
                                                       PricePlanDTO previousPricePlan,
                                                       String startDate,
                                                       long version) {
        PricePlanVersionDTO pricePlanVersion = previousPricePlan.getVersions().get(previousPricePlan.getVersions().size() - 1);
        pricePlanVersion.setPricePlanMatrixCode(pricePlanCode);
        pricePlanVersion.setLabel(pricePlanCode);
        pricePlanVersion.setVersion(version);
        pricePlanVersion.setValidity(ValidityDTO.builder().from(startDate).build());

        List<PricePlanColumnDTO> columns = new ArrayList<>();
        // Every column is restamped with the new code and version so that it refers to the version
        // being built rather than the old one.
        for (PricePlanColumnDTO columnDTO: pricePlanVersion.getColumns()) {
            columnDTO.setPricePlanMatrixVersion(version);
            columnDTO.setPricePlanMatrixCode(pricePlanCode);
            columns.add(columnDTO);
        }
        pricePlanVersion.setColumns(columns);
        return pricePlanVersion;
    }

    /**
     * The closed version keeps the code, label, version, matrix flag and original start date of
     * the version to close. It leaves out priority, columns and lines.
     */
    public static PricePlanVersionDTO toClosedPricePlanVersion(PricePlanVersionDTO pricePlanVersionToClose, String startOfNewPricePlan) throws OpenCellException {
        // The end date is the start day of the new plan truncated to midnight. For example, a new
        // plan starting at 14:30 closes the old one at 00:00:00.000 on that same day.
        String closureDate = Utils.toZonedDateTimeString(Utils.refactorDate(startOfNewPricePlan).withHour(0).withMinute(0).withSecond(0).withNano(0));
        PricePlanVersionDTO pricePlanVersion = PricePlanVersionDTO.builder()
                .pricePlanMatrixCode(pricePlanVersionToClose.getPricePlanMatrixCode())
                .label(pricePlanVersionToClose.getLabel())
                .version(pricePlanVersionToClose.getVersion())
                .isMatrix(pricePlanVersionToClose.isMatrix())
                .validity(ValidityDTO.builder().from(pricePlanVersionToClose.getValidity().getFrom()).to(closureDate).build())
                .build();
        log.trace("Topic 3 : Version de grille tarifaire spécifique close obtenue : {}", pricePlanVersion.toString());
        return pricePlanVersion;
    }
}
