/*
 * Checks three parcel options in the message's inductors (cash on delivery, insurance, customs
 * clearance) against the last processed version and appends one CDR string per option that
 * changed. For each option present, when the customer account, product code or option version
 * (plus the delivery version for customs) is greater than lastVersion, the method emits either a
 * billing CDR or, if the option is now off, a cancellation CDR. Both go through MapperUtils, whose
 * builders write to its static extraParameterDTO and parameter arrays.
 * MapperUtils.setCDRCommonParameters must therefore run for the same message first, or
 * extraParameterDTO is still null.
 */
package fr.mivaro.colis.opencell.u2.mapper.pretaxation.colis;

import com.fasterxml.jackson.core.JsonProcessingException;

import fr.mivaro.colis.opencell.u2.business.constant.Constants;
import fr.mivaro.colis.protobuf.pretaxation.synthesis.Synthesis;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OptionMapper {

    private static final Logger log = LogManager.getLogger(OptionMapper.class);

    OptionMapper() {
    }

    /**
     * Adds at most one CDR to cdrs. The outer test only decides whether to look at the option
     * again. Whether anything is emitted depends on the option flag and on the option's own
     * version.
     */
    void cdrOptionCrbt(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage, List<String> cdrs,
                       int lastVersion) throws JsonProcessingException {
        log.debug("Option Contre Remboursement - vérification");
        // A change to the customer account or product code alone is enough to re-emit the billing
        // CDR, even when the cash on delivery version is not newer.
        if (preTaxationSynthesisMessage.getBody().getInductors().hasCashOnDelivery()
            && (preTaxationSynthesisMessage.getBody().getInductors().getCustomerAccount().getVersion() > lastVersion
            || preTaxationSynthesisMessage.getBody().getInductors().getProductCode().getVersion() > lastVersion
            || preTaxationSynthesisMessage.getBody().getInductors().getCashOnDelivery().getVersion() > lastVersion)) {
            log.debug("Option Contre Remboursement - actualisation");
            boolean crbt = preTaxationSynthesisMessage.getBody().getInductors().getCashOnDelivery().getOption();
            String productCode = "O_CRBT_CONTREREMBOURSEMENT";
            long eventVersion = preTaxationSynthesisMessage.getBody().getInductors().getCashOnDelivery().getVersion();
            if (crbt) {
                log.debug("Option Contre Remboursement - facturation");
                String description = Constants.DESCRIPTION_NEW_VERSION;
                String extraInformation = "";

                // The product code is also passed as the EDR code, so the EDR uuid becomes the
                // parcel uuid, an underscore, then O_CRBT_CONTREREMBOURSEMENT. The extra
                // information is empty, so the mapped slot of parameter 3 stays empty.
                cdrs.add(MapperUtils.configureAndBuildBillingCdr(productCode, extraInformation, productCode, eventVersion, description));
            } else if (lastVersion > 0 && preTaxationSynthesisMessage.getBody().getInductors().getCashOnDelivery().getVersion() > lastVersion) {
                // A cancellation needs a previous version (lastVersion > 0) and a newer option
                // version. For example, with lastVersion 3, customer account version 5, option
                // version 2 and the option off, the outer test passes but no CDR is added.
                log.debug("Option Contre Remboursement - annulation");
                String cancellationCode = "O_ANNULATION";
                String description = Constants.DESCRIPTION_LOCAL_CANCEL;

                // The charge carries the code of the cancelled option, and the EDR uuid ends with
                // that code, so it matches the uuid of the billing CDR it cancels.
                cdrs.add(MapperUtils.configureAndBuildCancellationCdr(cancellationCode, productCode, eventVersion, description));
            }
        }
    }

    void cdrOptionInsurance(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage, List<String> cdrs,
                            int lastVersion) throws JsonProcessingException {
        log.debug("Option Assurance - vérification");
        if (preTaxationSynthesisMessage.getBody().getInductors().hasInsurance()
            && (preTaxationSynthesisMessage.getBody().getInductors().getCustomerAccount().getVersion() > lastVersion
            || preTaxationSynthesisMessage.getBody().getInductors().getProductCode().getVersion() > lastVersion
            || preTaxationSynthesisMessage.getBody().getInductors().getInsurance().getVersion() > lastVersion)) {
            log.debug("Option Assurance - actualisation");
            boolean insuranceOption = preTaxationSynthesisMessage.getBody().getInductors().getInsurance().getOption();
            String productCode = "O_A_ASSURANCE";
            long eventVersion = preTaxationSynthesisMessage.getBody().getInductors().getInsurance().getVersion();

            if (insuranceOption) {
                log.debug("Option Assurance - facturation");
                String description = Constants.DESCRIPTION_NEW_VERSION;
                // The insured amount is turned into text. configureAndBuildBillingCdr puts it in
                // the ChargeDTO information and, when the product code has an entry in the
                // extra-information mapping, in that slot of parameter 3.
                String extraInformation = "" + preTaxationSynthesisMessage.getBody().getInductors().
                    getInsurance().getAmount().getValue();

                cdrs.add(MapperUtils.configureAndBuildBillingCdr(productCode, extraInformation, productCode, eventVersion, description));
            } else if (lastVersion > 0 && preTaxationSynthesisMessage.getBody().getInductors().getInsurance().getVersion() > lastVersion) {
                log.debug("Option Assurance - annulation");
                String cancellationCode = "O_ANNULATION";
                String description = Constants.DESCRIPTION_LOCAL_CANCEL;

                cdrs.add(MapperUtils.configureAndBuildCancellationCdr(cancellationCode, productCode, eventVersion, description));
            }
        }
    }

    void cdrOptionCustomsClearance(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage, List<String> cdrs,
                                   int lastVersion) throws JsonProcessingException {
        log.debug("Option Douane Marchandise - vérification");
        // Unlike the other two options, a newer delivery version also triggers a re-check, but
        // only when delivery is present.
        if (preTaxationSynthesisMessage.getBody().getInductors().hasCustomsClearance() &&
            (preTaxationSynthesisMessage.getBody().getInductors().getCustomerAccount().getVersion() > lastVersion
                || preTaxationSynthesisMessage.getBody().getInductors().getProductCode().getVersion() > lastVersion
                || preTaxationSynthesisMessage.getBody().getInductors().getCustomsClearance().getVersion() > lastVersion
                || (preTaxationSynthesisMessage.getBody().getInductors().hasDelivery() && preTaxationSynthesisMessage.
                getBody().getInductors().getDelivery().getVersion() > lastVersion))) {
            log.debug("Option Douane Marchandise - actualisation");
            String customsClearance = preTaxationSynthesisMessage.getBody().getInductors().
                getCustomsClearance().getOptionFTD();
            String productCode = "O_FTDDDP_DOUANEMARCHANDISE";
            long eventVersion = preTaxationSynthesisMessage.getBody().getInductors().
                getCustomsClearance().getVersion();
            // Here the option is a string, not a flag. A blank value (empty or whitespace only)
            // counts as the option being off. A non-blank value is billed and passed on as the
            // charge information.
            if (!customsClearance.isBlank()) {
                log.debug("Option Douane Marchandise - facturation");
                String description = Constants.DESCRIPTION_NEW_VERSION;

                cdrs.add(MapperUtils.configureAndBuildBillingCdr(productCode, customsClearance, productCode, eventVersion, description));
            } else if (lastVersion > 0 && preTaxationSynthesisMessage.getBody().getInductors().
                getCustomsClearance().getVersion() > lastVersion) {
                log.debug("Option Douane Marchandise - annulation");
                String cancellationCode = "O_ANNULATION";
                String description = Constants.DESCRIPTION_LOCAL_CANCEL;

                cdrs.add(MapperUtils.configureAndBuildCancellationCdr(cancellationCode, productCode, eventVersion, description));
            }
        }
    }

    /**
     * Method used to add the CDRs of all options (cash on delivery, insurance, customs clearance)
     *
     * @param preTaxationSynthesisMessage Kafka synthesis message
     */
    void addAllOptionCdrs(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage, List<String> cdrs,
                          int lastVersion) throws JsonProcessingException {
        // The call order fixes the order of the option CDRs in cdrs. Each builder overwrites
        // parameters[0] and the EDR fields of the shared DTO, so each CDR string is complete
        // before the next call starts.
        cdrOptionCrbt(preTaxationSynthesisMessage, cdrs, lastVersion);
        cdrOptionInsurance(preTaxationSynthesisMessage, cdrs, lastVersion);
        cdrOptionCustomsClearance(preTaxationSynthesisMessage, cdrs, lastVersion);
    }
}
