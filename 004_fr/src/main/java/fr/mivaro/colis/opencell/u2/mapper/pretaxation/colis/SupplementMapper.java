package fr.mivaro.colis.opencell.u2.mapper.pretaxation.colis;

import com.fasterxml.jackson.core.JsonProcessingException;

import fr.mivaro.colis.opencell.u2.business.batch.DeliveryData;
import fr.mivaro.colis.opencell.u2.business.batch.TransportPartnerData;
import fr.mivaro.colis.opencell.u2.business.constant.Constants;
import fr.mivaro.colis.opencell.u2.business.constant.ProductCodes;
import fr.mivaro.colis.protobuf.pretaxation.synthesis.Synthesis;

import java.util.Arrays;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Builds the billing and cancellation CDRs for the parcel supplements of a pre-taxation synthesis
 * message and appends them to a list owned by the caller. Each supplement is re-evaluated only
 * when something it depends on has a version above lastVersion.
 */
public class SupplementMapper {

    private static final Logger log = LogManager.getLogger(SupplementMapper.class);

    /**
     * Package-private, so instances can only be created within this package.
     */
    SupplementMapper () {}

    /**
     * Crée et ajoute le(s) CDR de facturation pour le supplément Qualité d'Annonce au CDR global provenant
     * du message de synthèse de pré-taxation colis.
     * SI version étrangère à l'annonce
     * ET SI présence du supplément Qualité d'Annonce
     * @param preTaxationSynthesisMessage message de synthèse de pré-taxation colis
     * @param cdrs CDR de facturation existant que la méthode doit compléter
     * @throws JsonProcessingException en cas d'erreur lors de la construction d'un CDR
     */
    void cdrSupplementCnQuality(final Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage,
                                final List<String> cdrs, final int lastVersion) throws JsonProcessingException {
        log.debug("Supplément Qualité d'Annonce - vérification");

        // SI version du compte est supérieure ou ...
        // SI version du product code est supérieure ou ...
        // SI version du supplément est supérieure à la dernière version connue
        // ET SI présence du supplément
        if (preTaxationSynthesisMessage.getBody().getInductors().hasCnQuality()
                && (preTaxationSynthesisMessage.getBody().getInductors().getCustomerAccount().getVersion() > lastVersion
                || preTaxationSynthesisMessage.getBody().getInductors().getProductCode().getVersion() > lastVersion
                || preTaxationSynthesisMessage.getBody().getInductors().getCnQuality().getVersion() > lastVersion)) {
            log.debug("Supplément Qualité d'Annonce - actualisation");

            final String cnQuality = preTaxationSynthesisMessage.getBody().getInductors().getCnQuality().getGlobalRate();
            // Each part of the global rate is one billed value, e.g. "I-A" gives ["I", "A"].
            // Matching below is exact and case-sensitive, so a padded part such as " A" matches
            // nothing. A repeated part still yields only one CDR, because the loop runs over the
            // possible values, not over the parts.
            final String[] rates = cnQuality.split("-");
            final String productCode = "S_QA_QUALITEANNONCE";
            // Both billing and cancellation CDRs carry the supplement's own version, even when the
            // method was triggered only by a newer account or product code version.
            final long eventVersion = preTaxationSynthesisMessage.getBody().getInductors().getCnQuality().getVersion();

            // This emits at most one CDR per possible value, in the order of
            // VALEURS_SUPPLEMENT_CNQUALITY. Values present in the rate get a billing CDR, and
            // absent ones get a cancellation CDR. With "I" present and one other value absent on a
            // later version, one billing and one cancellation CDR are added.
            for (final String possibleRate : ProductCodes.VALEURS_SUPPLEMENT_CNQUALITY) {

                // Si la valeur possible figure parmi les rates du message alors envoi du cdr de
                // description nouvelle version
                if (Arrays.asList(rates).contains(possibleRate)) {
                    final String description = Constants.DESCRIPTION_NEW_VERSION;
                    // The item identifier carries the value, e.g. "S_QA_QUALITEANNONCE_I", so each
                    // value is billed and cancelled on its own.
                    cdrs.add(MapperUtils.configureAndBuildBillingCdr(productCode, possibleRate, productCode + "_" + possibleRate, eventVersion, description));
                }
                // Sinon s'il n'existe pas et si ce n'est pas une première version, alors envoi du cdr local d'annulation
                else if (lastVersion > 0 &&
                        preTaxationSynthesisMessage.getBody().getInductors().getCnQuality().getVersion() > lastVersion) {
                    final String description = Constants.DESCRIPTION_LOCAL_CANCEL;
                    final String cancellationCode;

                    // Code annulation "QAAT" pour la valeur I
                    if ("I".equals(possibleRate)) {
                        cancellationCode = "S_ANNULATION_QAAT";
                    } else {
                        // Code annulation "QAST" pour les autres valeurs
                        cancellationCode = "S_ANNULATION_QAST";
                    }

                    cdrs.add(MapperUtils.configureAndBuildCancellationCdr(cancellationCode, productCode + "_" + possibleRate, eventVersion, description));
                }
            }
        }
    }

    /**
     * Crée et ajoute le CDR de facturation pour le supplément Non Mécanisable au CDR global provenant
     * du message de synthèse de pré-taxation colis.
     * SI version étrangère à l'annonce
     * ET SI présence du supplément Non Mécanisable
     * @param preTaxationSynthesisMessage message de synthèse de pré-taxation colis
     * @param cdrs CDR de facturation existant que la méthode doit compléter
     * @throws JsonProcessingException en cas d'erreur lors de la construction d'un CDR
     */
    void cdrSupplementNonMachineable(final Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage,
                                     final List<String> cdrs, final int lastVersion) throws JsonProcessingException {
        log.debug("Supplément Non Mécanisable - vérification");

        // SI version du compte est supérieure ou ...
        // SI version du product code est supérieure ou ...
        // SI version du supplément est supérieure à la dernière version connue
        // ET SI présence du supplément
        if (preTaxationSynthesisMessage.getBody().getInductors().hasNonMachineable()
                && (preTaxationSynthesisMessage.getBody().getInductors().getCustomerAccount().getVersion() > lastVersion
                || preTaxationSynthesisMessage.getBody().getInductors().getProductCode().getVersion() > lastVersion
                || preTaxationSynthesisMessage.getBody().getInductors().getNonMachineable().getVersion() > lastVersion)) {
            log.debug("Supplément Non Mécanisable - actualisation");

            final String nonMachineable = preTaxationSynthesisMessage.getBody().getInductors().getNonMachineable().getValue();
            final String productCode = "S_NM_NONMECANISABLE";
            final long eventVersion = preTaxationSynthesisMessage.getBody().getInductors().getNonMachineable().getVersion();

            // SI non-machineable renseigné
            if (!nonMachineable.isBlank()) {
                log.debug("Supplément Non Mécanisable - facturation");

                final String description = Constants.DESCRIPTION_NEW_VERSION;
                // The value is sent as extra information, and the item identifier is the fixed
                // product code.
                cdrs.add(MapperUtils.configureAndBuildBillingCdr(productCode, nonMachineable, "S_NM_NONMECANISABLE", eventVersion, description));
            }
            // SINON si non-machineable non-renseigné ...
            // ... et si ce n'est pas une première version, alors envoi du cdr local d'annulation
            else if (lastVersion > 0 &&
                    preTaxationSynthesisMessage.getBody().getInductors().getNonMachineable().getVersion() > lastVersion) {
                log.debug("Supplément Non Mécanisable - annulation");

                // This cancellation code is shared by several supplements; the product code passed
                // with it tells them apart.
                final String cancellationCode = "S_ANNULATION_HQA";
                final String description = Constants.DESCRIPTION_LOCAL_CANCEL;
                cdrs.add(MapperUtils.configureAndBuildCancellationCdr(cancellationCode, productCode, eventVersion, description));
            }
        }
    }

    /**
     * Crée et ajoute le CDR de facturation pour le supplément Non Admis au CDR global provenant
     * du message de synthèse de pré-taxation colis.
     * SI version étrangère à l'annonce
     * ET SI présence du supplément Non Admis
     * @param preTaxationSynthesisMessage message de synthèse de pré-taxation colis
     * @param cdrs CDR de facturation existant que la méthode doit compléter
     * @throws JsonProcessingException en cas d'erreur lors de la construction d'un CDR
     */
    void cdrSupplementOutOfGeneralSalesConditions(final Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage,
                                                  final List<String> cdrs, final int lastVersion) throws JsonProcessingException {
        log.debug("Supplément Non Admis - vérification");

        // SI version du compte est supérieure ou ...
        // SI version du product code est supérieure ou ...
        // SI version du supplément est supérieure à la dernière version connue
        // ET SI présence du supplément
        if (preTaxationSynthesisMessage.getBody().getInductors().hasOutOfGeneralSalesConditions()
                && (preTaxationSynthesisMessage.getBody().getInductors().getCustomerAccount().getVersion() > lastVersion
                || preTaxationSynthesisMessage.getBody().getInductors().getProductCode().getVersion() > lastVersion
                || preTaxationSynthesisMessage.getBody().getInductors().getOutOfGeneralSalesConditions().getVersion() > lastVersion)) {
            log.debug("Supplément Non Admis - actualisation");

            final String outOfGeneralSalesCondition = preTaxationSynthesisMessage.getBody().getInductors().getOutOfGeneralSalesConditions().getValue();
            final String productCode = "S_NA_NONADMIS";
            final long eventVersion = preTaxationSynthesisMessage.getBody().getInductors().getOutOfGeneralSalesConditions().getVersion();

            // SI out-of-general-sales-conditions renseigné
            if (!outOfGeneralSalesCondition.isBlank()) {
                log.debug("Supplément Non Admis - facturation");

                final String description = Constants.DESCRIPTION_NEW_VERSION;
                cdrs.add(MapperUtils.configureAndBuildBillingCdr(productCode, outOfGeneralSalesCondition, productCode, eventVersion, description));
            }
            // SINON si out-of-general-sales-conditions non-renseigné ...
            // ... et si ce n'est pas une première version, alors envoi du cdr local d'annulation
            else if (lastVersion > 0 &&
                    preTaxationSynthesisMessage.getBody().getInductors().getOutOfGeneralSalesConditions().getVersion() > lastVersion) {
                log.debug("Supplément Non Admis - annulation");

                final String cancellationCode = "S_ANNULATION_HQA";
                final String description = Constants.DESCRIPTION_LOCAL_CANCEL;
                cdrs.add(MapperUtils.configureAndBuildCancellationCdr(cancellationCode, productCode, eventVersion, description));
            }
        }
    }

    /**
     * Crée et ajoute le CDR de facturation pour le supplément Non Conformité Douanière au CDR global provenant
     * du message de synthèse de pré-taxation colis.
     * SI version étrangère à l'annonce
     * ET SI présence du supplément Non Conformité Douanière
     * @param preTaxationSynthesisMessage message de synthèse de pré-taxation colis
     * @param cdrs CDR de facturation existant que la méthode doit compléter
     * @throws JsonProcessingException en cas d'erreur lors de la construction d'un CDR
     */
    void cdrSupplementCustomsNonCompliance(final Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage,
                                           final List<String> cdrs, final int lastVersion) throws JsonProcessingException {
        log.debug("Supplément Non Conformité Douanière - vérification");

        // SI version du compte est supérieure ou ...
        // SI version du product code est supérieure ou ...
        // SI version du supplément est supérieure à la dernière version connue
        // ET SI présence du supplément
        if (preTaxationSynthesisMessage.getBody().getInductors().hasCustomsNonCompliance()
                && (preTaxationSynthesisMessage.getBody().getInductors().getCustomerAccount().getVersion() > lastVersion
                || preTaxationSynthesisMessage.getBody().getInductors().getProductCode().getVersion() > lastVersion
                || preTaxationSynthesisMessage.getBody().getInductors().getCustomsNonCompliance().getVersion() > lastVersion)) {
            log.debug("Supplément Non Conformité Douanière - actualisation");

            final boolean customsNonCompliance = preTaxationSynthesisMessage.getBody().getInductors().getCustomsNonCompliance().getValue();
            final String productCode = "S_NCD_NONCONFORMITEDOUANIERE";
            final long eventVersion = preTaxationSynthesisMessage.getBody().getInductors().getCustomsNonCompliance().getVersion();

            // SI non-conformité douanière est à true
            if (customsNonCompliance) {
                log.debug("Supplément Non Conformité Douanière - facturation");

                final String description = Constants.DESCRIPTION_NEW_VERSION;
                // The flag carries no detail to bill, so the extra information is empty.
                final String extraInformation = "";
                cdrs.add(MapperUtils.configureAndBuildBillingCdr(productCode, extraInformation, productCode, eventVersion, description));
            }
            // SINON si non-conformité douanière est à false ...
            // ... et si ce n'est pas une première version, alors envoi du cdr local d'annulation
            else if (lastVersion > 0 &&
                    preTaxationSynthesisMessage.getBody().getInductors().getCustomsNonCompliance().getVersion() > lastVersion) {
                log.debug("Supplément Non Conformité Douanière - annulation");

                final String cancellationCode = "S_ANNULATION_HQA";
                final String description = Constants.DESCRIPTION_LOCAL_CANCEL;
                cdrs.add(MapperUtils.configureAndBuildCancellationCdr(cancellationCode, productCode, eventVersion, description));
            }
        }
    }

    /**
     * Crée et ajoute le CDR de facturation pour le supplément Destination au CDR global provenant
     * du message de synthèse de pré-taxation colis.
     * SI version étrangère à l'annonce
     * ET SI présence du supplément Destination
     * ET SI pays de destination facturé
     * @param preTaxationSynthesisMessage message de synthèse de pré-taxation colis
     * @param cdrs CDR de facturation existant que la méthode doit compléter
     * @throws JsonProcessingException en cas d'erreur lors de la construction d'un CDR
     */
    void cdrSupplementDelivery(final Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage,
                               final List<String> cdrs, final int lastVersion) throws JsonProcessingException {
        log.debug("Supplément Destination - vérification");

        // SI version du compte est supérieure ou ...
        // SI version du product code est supérieure ou ...
        // SI version du supplément est supérieure à la dernière version connue
        // ET SI présence du supplément
        if (preTaxationSynthesisMessage.getBody().getInductors().hasDelivery()
                && (preTaxationSynthesisMessage.getBody().getInductors().getCustomerAccount().getVersion() > lastVersion
                || preTaxationSynthesisMessage.getBody().getInductors().getProductCode().getVersion() > lastVersion
                || preTaxationSynthesisMessage.getBody().getInductors().getDelivery().getVersion() > lastVersion)) {
            log.debug("Supplément Destination - actualisation");

            final String deliveryCountryCode = preTaxationSynthesisMessage.getBody().getInductors().getDelivery().getCountryCode();
            final String productCode = "S_D_DESTINATION";
            final long eventVersion = preTaxationSynthesisMessage.getBody().getInductors().getDelivery().getVersion();

            // SI présence du pays de LA dans un de ceux contenu dans la feuille Destinations Facturées
            if (DeliveryData.countryCodes.contains(deliveryCountryCode)) {
                log.debug("Supplément Destination - facturation");

                final String description = Constants.DESCRIPTION_NEW_VERSION;
                cdrs.add(MapperUtils.configureAndBuildBillingCdr(productCode, deliveryCountryCode, productCode, eventVersion, description));
            }
            // SINON si ce n'est pas une première version, alors envoi du cdr local d'annulation
            else if (lastVersion > 0 &&
                    preTaxationSynthesisMessage.getBody().getInductors().getDelivery().getVersion() > lastVersion) {
                log.debug("Supplément Destination - annulation");

                final String cancellationCode = "S_ANNULATION_HQA";
                final String description = Constants.DESCRIPTION_LOCAL_CANCEL;
                cdrs.add(MapperUtils.configureAndBuildCancellationCdr(cancellationCode, productCode, eventVersion, description));
            }
        }
    }

    /**
     * Crée et ajoute le CDR de facturation pour le supplément Partenaire Transport au CDR global provenant
     * du message de synthèse de pré-taxation colis.
     * SI version étrangère à l'annonce
     * ET SI présence du supplément Partenaire Transport
     * ET SI code produit est compatible
     * @param preTaxationSynthesisMessage message de synthèse de pré-taxation colis
     * @param cdrs CDR de facturation existant que la méthode doit compléter
     * @throws JsonProcessingException en cas d'erreur lors de la construction d'un CDR
     */
    void cdrSupplementTransportPartner(final Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage,
                                       final List<String> cdrs, final int lastVersion) throws JsonProcessingException {
        log.debug("Supplément Partenaire Transport - vérification");

        // SI version du compte est supérieure ou ...
        // SI version du product code est supérieure ou ...
        // SI version de la destination est supérieure ou ...
        // SI version du supplément est supérieure à la dernière version connue
        // ET SI présence du supplément
        if (preTaxationSynthesisMessage.getBody().getInductors().hasPartner()
                && (preTaxationSynthesisMessage.getBody().getInductors().getCustomerAccount().getVersion() > lastVersion
                || preTaxationSynthesisMessage.getBody().getInductors().getProductCode().getVersion() > lastVersion
                || preTaxationSynthesisMessage.getBody().getInductors().getDelivery().getVersion() > lastVersion
                || preTaxationSynthesisMessage.getBody().getInductors().getPartner().getVersion() > lastVersion)) {
            log.debug("Supplément Partenaire Transport - actualisation");

            final String partnerNetwork = preTaxationSynthesisMessage.getBody().getInductors().getPartner().getNetwork();
            final String productCode = "S_PT_PARTENAIRETRANSPORT";
            final long eventVersion = preTaxationSynthesisMessage.getBody().getInductors().getPartner().getVersion();

            // SI network de partner transport renseigné, non vide et non DPD
            // ET présence du code produit de PA dans un de ceux contenu dans la feuille Partenaire Transport
            // ET présence du le pays de LA dans un de ceux contenu dans la feuille Partenaire Transport
            if (!partnerNetwork.equals("")
                    && !partnerNetwork.equals("DPD")
                    && TransportPartnerData.productCodes.contains(preTaxationSynthesisMessage.getBody().getInductors().getProductCode().getValue())
                    && TransportPartnerData.countryCodes.contains(preTaxationSynthesisMessage.getBody().getInductors().getDelivery().getCountryCode())) {
                log.debug("Supplément Partenaire Transport - facturation");

                final String description = Constants.DESCRIPTION_NEW_VERSION;
                cdrs.add(MapperUtils.configureAndBuildBillingCdr(productCode, partnerNetwork, productCode, eventVersion, description));
            }
            // SINON si ce n'est pas une première version, alors envoi du cdr local d'annulation
            else if (lastVersion > 0 &&
                    preTaxationSynthesisMessage.getBody().getInductors().getPartner().getVersion() > lastVersion) {
                log.debug("Supplément Partenaire Transport - annulation");

                final String cancellationCode = "S_ANNULATION_HQA";
                final String description = Constants.DESCRIPTION_LOCAL_CANCEL;
                cdrs.add(MapperUtils.configureAndBuildCancellationCdr(cancellationCode, productCode, eventVersion, description));
            }
        }
    }

    /**
     * Ajoute l'ensemble des cdr correspondant aux suppléments nécessaires
     * @param preTaxationSynthesisMessage message de synthèse de pré-taxation colis
     * @param cdrs CDR de facturation existant que la méthode doit compléter
     * @param lastVersion dernière version connue
     * @throws JsonProcessingException en cas d'erreur lors de la construction d'un CDR
     */
    void addAllSupplementCdrs(final Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage,
                              final List<String> cdrs, final int lastVersion) throws JsonProcessingException {

        // This order fixes the order of the appended CDRs. The list is filled in place, so an
        // exception in one supplement leaves the earlier CDRs in cdrs and skips the later
        // supplements.
        cdrSupplementCnQuality(preTaxationSynthesisMessage, cdrs, lastVersion);
        cdrSupplementNonMachineable(preTaxationSynthesisMessage, cdrs, lastVersion);
        cdrSupplementOutOfGeneralSalesConditions(preTaxationSynthesisMessage, cdrs, lastVersion);
        cdrSupplementCustomsNonCompliance(preTaxationSynthesisMessage, cdrs, lastVersion);
        cdrSupplementDelivery(preTaxationSynthesisMessage, cdrs, lastVersion);
        cdrSupplementTransportPartner(preTaxationSynthesisMessage, cdrs, lastVersion);
    }

}
