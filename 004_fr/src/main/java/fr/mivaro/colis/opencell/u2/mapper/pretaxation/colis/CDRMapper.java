/*
 * Builds the list of CDR strings for one parcel pre-taxation synthesis message, emitting only
 * charges whose inductors changed after lastVersion. toCDRList first prepares the common
 * parameters through MapperUtils. It then appends the base parcel CDR, followed by the option,
 * supplement and collect CDRs from the three shared mapper instances, in that order.
 * toChargeCDRListDTO repackages the same strings for charging with rollback on error.
 */
package fr.mivaro.colis.opencell.u2.mapper.pretaxation.colis;

import com.fasterxml.jackson.core.JsonProcessingException;

import fr.mivaro.colis.opencell.library.common.model.CDRListDTO;
import fr.mivaro.colis.opencell.library.common.model.ChargeCDRListDTO;
import fr.mivaro.colis.opencell.u2.business.constant.Constants;
import fr.mivaro.colis.protobuf.pretaxation.synthesis.Synthesis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CDRMapper {

    private static final Logger log = LogManager.getLogger(CDRMapper.class);

    /**
     * One instance of each sub-mapper is shared by every call. Each receives the message, the
     * output list and lastVersion, and appends to that list.
     */
    static SupplementMapper supplementMapper = new SupplementMapper();

    static OptionMapper optionMapper = new OptionMapper();

    static CollectMapper collectMapper = new CollectMapper();


    /**
     * Customer account and product code versions are always compared. Dimensions, delivery, weight
     * and paid returns count only when present, so an absent inductor never triggers the CDR. With
     * lastVersion 4, a weight at version 5 is enough even if all the others are at 4 or less.
     */
    static void firstCdr(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage, List<String> cdrs, int lastVersion) throws JsonProcessingException {
        log.debug("Frais de port brut : vérification");
        // si version de l’inductrice supérieure au dernier message Raw_cost traité dans  U2

        if (preTaxationSynthesisMessage.getBody().getInductors().getCustomerAccount().getVersion() > lastVersion ||
                preTaxationSynthesisMessage.getBody().getInductors().getProductCode().getVersion() > lastVersion ||
                (preTaxationSynthesisMessage.getBody().getInductors().hasDimensions() && preTaxationSynthesisMessage.getBody().getInductors().getDimensions().getVersion() > lastVersion) ||
                (preTaxationSynthesisMessage.getBody().getInductors().hasDelivery() && preTaxationSynthesisMessage.getBody().getInductors().getDelivery().getVersion() > lastVersion) ||
                (preTaxationSynthesisMessage.getBody().getInductors().hasWeight() && preTaxationSynthesisMessage.getBody().getInductors().getWeight().getVersion() > lastVersion) ||
                (preTaxationSynthesisMessage.getBody().getInductors().hasPaidReturns() && preTaxationSynthesisMessage.getBody().getInductors().getPaidReturns().getVersion() > lastVersion)) {
            log.debug("Frais de port brut : actualisation");
            String productCode = preTaxationSynthesisMessage.getBody().getInductors().getProductCode().getValue();
            // The CDR carries the body's version, not the version of whichever inductor changed.
            long eventVersion = preTaxationSynthesisMessage.getBody().getVersion();
            HashMap<String, String> triggeredEdrs = new HashMap<>();

            // When paid returns are present, their value goes in as a triggered EDR under its
            // charge code; otherwise the map stays empty.
            if (preTaxationSynthesisMessage.getBody().getInductors().hasPaidReturns()) {
                triggeredEdrs.put("S_RP_RETOURPAYANT", preTaxationSynthesisMessage.getBody().getInductors().getPaidReturns().getValue());
            }

            cdrs.add(MapperUtils.configureAndBuildParcelCdr(productCode, eventVersion, Constants.DESCRIPTION_NEW_VERSION, triggeredEdrs));
        }

    }


    /**
     * @param preTaxationSynthesisMessage
     * @return list of CDR as String.
     * @throws JsonProcessingException
     */
    public static CDRListDTO toCDRList(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage, int lastVersion) throws JsonProcessingException {
        List<String> cdrs = new ArrayList<>();
        // Prepared once per message, ahead of every builder call below.
        MapperUtils.setCDRCommonParameters(preTaxationSynthesisMessage);
        firstCdr(preTaxationSynthesisMessage, cdrs, lastVersion);
        // The order of these calls fixes the order of the CDRs in the list.
        optionMapper.addAllOptionCdrs(preTaxationSynthesisMessage, cdrs, lastVersion);
        supplementMapper.addAllSupplementCdrs(preTaxationSynthesisMessage, cdrs, lastVersion);
        collectMapper.addAllCollectCdrs(preTaxationSynthesisMessage, cdrs, lastVersion);
        return CDRListDTO.builder().mode("PROCESS_ALL").cdrs(cdrs).build();
    }


    /**
     * @param cdrList -
     * @return ChargeCDRListDTO
     */
    public static ChargeCDRListDTO toChargeCDRListDTO(CDRListDTO cdrList) {
        // Reuses the CDR strings of the given list as they are; only the processing settings
        // differ from the PROCESS_ALL mode of toCDRList.
        return ChargeCDRListDTO.builder()
                .isRateTriggeredEdr(true)
                .maxDepth(2)
                .mode("ROLLBACK_ON_ERROR")
                .cdrs(cdrList.getCdrs())
                .build();
    }
}
