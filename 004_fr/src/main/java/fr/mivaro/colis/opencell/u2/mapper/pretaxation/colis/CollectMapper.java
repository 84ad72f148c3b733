/*
 * Appends collect-related billing or cancellation CDRs for a parcel synthesis message, with one
 * check for on-demand collection and one for regular collection. A check runs only when its
 * inductor is present and the customer account, the product code or that inductor carries a
 * version newer than lastVersion. A set option yields a billing CDR. An unset option yields a
 * cancellation only when lastVersion is above zero and the inductor itself changed.
 * addAllCollectCdrs runs the on-demand check before the regular one, which fixes their order in
 * the list.
 */
package fr.mivaro.colis.opencell.u2.mapper.pretaxation.colis;

import com.fasterxml.jackson.core.JsonProcessingException;

import fr.mivaro.colis.opencell.u2.business.constant.Constants;
import fr.mivaro.colis.protobuf.pretaxation.synthesis.Synthesis;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CollectMapper {


    private static final Logger log = LogManager.getLogger(CollectMapper.class);

    CollectMapper() {
    }

    /**
     * The product code is passed twice to the billing builder, with empty extra information.
     * eventVersion comes from the collect inductor, not from the message body.
     */
    void cdrCollectOnDemand(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage, List<String> cdrs, int lastVersion) throws JsonProcessingException {
        log.debug("Collecte sur demande - vérification");
        if (preTaxationSynthesisMessage.getBody().getInductors().hasCollectOnDemand() &&
                (preTaxationSynthesisMessage.getBody().getInductors().getCustomerAccount().getVersion() > lastVersion ||
                        preTaxationSynthesisMessage.getBody().getInductors().getProductCode().getVersion() > lastVersion ||
                        preTaxationSynthesisMessage.getBody().getInductors().getCollectOnDemand().getVersion() > lastVersion)) {
            log.debug("Collecte sur demande - actualisation");

            boolean collectOnDemand = preTaxationSynthesisMessage.getBody().getInductors().getCollectOnDemand().getOption();
            String productCode = "C_COD_COLISONDEMAND";
            long eventVersion = preTaxationSynthesisMessage.getBody().getInductors().getCollectOnDemand().getVersion();
            if (collectOnDemand) {
                log.debug("Collecte sur demande - facturation");
                String description = Constants.DESCRIPTION_NEW_VERSION;
                String extraInformation = "";
                cdrs.add(MapperUtils.configureAndBuildBillingCdr(productCode, extraInformation, productCode, eventVersion, description));

            } else if (lastVersion > 0 && preTaxationSynthesisMessage.getBody().getInductors().getCollectOnDemand().getVersion() > lastVersion) {
                log.debug("Collecte sur demande - annulation");
                String cancellationCode = "C_ANNULATION";
                String description = Constants.DESCRIPTION_LOCAL_CANCEL;
                cdrs.add(MapperUtils.configureAndBuildCancellationCdr(cancellationCode, productCode, eventVersion, description));
            }
        }
    }

    /**
     * Same rules as cdrCollectOnDemand, applied to the regular-collection inductor with its own
     * product code.
     */
    void cdrRegularCollection(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage, List<String> cdrs, int lastVersion) throws JsonProcessingException {
        log.debug("Collecte regulière - vérification");
        if (preTaxationSynthesisMessage.getBody().getInductors().hasRegularCollection() &&
                (preTaxationSynthesisMessage.getBody().getInductors().getCustomerAccount().getVersion() > lastVersion ||
                        preTaxationSynthesisMessage.getBody().getInductors().getProductCode().getVersion() > lastVersion ||
                        preTaxationSynthesisMessage.getBody().getInductors().getRegularCollection().getVersion() > lastVersion)) {
            log.debug("Collecte regulière - actualisation");

            boolean regularCollection = preTaxationSynthesisMessage.getBody().getInductors().getRegularCollection().getOption();
            String productCode = "C_R_REGULIERE";
            long eventVersion = preTaxationSynthesisMessage.getBody().getInductors().getRegularCollection().getVersion();
            if (regularCollection) {
                log.debug("Collecte regulière - facturation");
                String description = Constants.DESCRIPTION_NEW_VERSION;
                String extraInformation = "";
                cdrs.add(MapperUtils.configureAndBuildBillingCdr(productCode, extraInformation, productCode, eventVersion, description));

            } else if (lastVersion > 0 && preTaxationSynthesisMessage.getBody().getInductors().getRegularCollection().getVersion() > lastVersion) {
                log.debug("Collecte regulière - annulation");
                String cancellationCode = "C_ANNULATION";
                String description = Constants.DESCRIPTION_LOCAL_CANCEL;
                cdrs.add(MapperUtils.configureAndBuildCancellationCdr(cancellationCode, productCode, eventVersion, description));
            }
        }
    }

    /**
     * Both checks append to the same list, on-demand first.
     */
    void addAllCollectCdrs(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage, List<String> cdrs, int lastVersion) throws JsonProcessingException {
        cdrCollectOnDemand(preTaxationSynthesisMessage, cdrs, lastVersion);
        cdrRegularCollection(preTaxationSynthesisMessage, cdrs, lastVersion);
    }
}
