package fr.mivaro.colis.opencell.u3.mapper.pricing;

import fr.mivaro.colis.opencell.library.common.model.PricePlanColumnDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanLineDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanMatrixValueDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanVersionDTO;
import fr.mivaro.colis.opencell.library.common.model.ValidityDTO;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.opencell.u3.utils.Utils;
import fr.mivaro.colis.protobuf.customer.subscription.pricing.Pricing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Static mappers that build a specific price plan from a pricing message, reusing the last version
 * of the default plan as a template.
 */
public class PricingMapper {
    private static final Logger log = LogManager.getLogger(PricingMapper.class);

    /**
     * Création d'une grille tarifaire pour la charge donnée
     */
    public static PricePlanDTO toPricePlan(String pricePlanCode, String chargeCode) {
        // The plan gets priority 5 and uses its code as the description. Versions and lines built
        // below get priority 10.
        PricePlanDTO pricePlan = PricePlanDTO.builder()
                .code(pricePlanCode)
                .priority(5)
                .eventCode(chargeCode)
                .description(pricePlanCode)
                .build();

        log.trace("Topic 4 : Grille tarifaire obtenue pour la charge {} : {}", chargeCode, pricePlan.toString());

        return pricePlan;
    }

    /**
     * Récupère la dernière version de la grille tarifaire par défaut et la complète pour la grille spécifique.
     * @param generalPricePlan La grille tarifaire par défaut de la charge correspondante au prix spécifique
     */
    public static PricePlanVersionDTO toCompletedSpecificPricePlan(Pricing.PricingMessage pricingMessage, PricePlanDTO generalPricePlan,
                                                                   String startDate, String pricePlanCode, long version) {
        // On récupère la dernière "PricePlanVersion" dans la liste des versions de la grille "défaut", et la met à jour
        //  - son code est celui de la grille spécifique,
        //  - le label correspond au code
        //  - la version est celle passée en paramètre
        //  - la date de début est celle passée en paramètre
        //  - la priorité est mise à 10
        //  - les colonnes sont rattachées au code et à la version de la grille spécifique
        //  - les lignes sont construites à partir des prix spécifiques du message

        PricePlanVersionDTO pricePlanVersion = generalPricePlan.getVersions().get(generalPricePlan.getVersions().size()-1);

        // The default plan's last version is changed in place, not copied, so generalPricePlan
        // afterwards carries the specific code, version and lines. The versions list must be
        // non-empty.
        pricePlanVersion.setPricePlanMatrixCode(pricePlanCode);
        pricePlanVersion.setLabel(pricePlanCode);
        pricePlanVersion.setVersion(version);
        // Only the start date is set, so the version has no end.
        pricePlanVersion.setValidity(ValidityDTO.builder().from(startDate).build());
        pricePlanVersion.setPriority(10);
        // A new list is built, but the column objects themselves are the default plan's, changed
        // in place.
        List<PricePlanColumnDTO> columns = new ArrayList<>();
        for (var columnDTO : pricePlanVersion.getColumns()) {
            columnDTO.setPricePlanMatrixVersion(version);
            columnDTO.setPricePlanMatrixCode(pricePlanCode);
            columns.add(columnDTO);
        }
        pricePlanVersion.setColumns(columns);
        // This must stay last. toSpecificPricePlanVersionLines reads the lines of this same
        // version object, which still hold the default lines until this call replaces them.
        pricePlanVersion.setLines(toSpecificPricePlanVersionLines(pricingMessage, generalPricePlan, pricePlanCode, version));

        log.trace("Topic 4 : Billing Acccount obtenu pour la grille spécifique {} : {}", pricingMessage.getPriceListName(),
                pricePlanVersion.toString());

        return pricePlanVersion;
    }

    /**
     * Crée la liste des lignes de version de grille spécifique à partir d'un message de grille tarifaire et des lignes de la grille tarifaire par défaut
     * @param generalPricePlan La grille tarifaire par défaut de la charge correspondante au prix spécifique
     */
    public static List<PricePlanLineDTO> toSpecificPricePlanVersionLines(Pricing.PricingMessage pricingMessage, PricePlanDTO generalPricePlan,
                                                                         String pricePlanCode, long version) {
        // Récupération des prix spécifiques
        HashMap<String, HashMap<Double, Double>> specificPrices = toSpecificPricesHashmap(pricingMessage);

        // On récupère les lignes de la dernière version de la grille tarifaire "par défaut"
        List<PricePlanLineDTO> lineDTOList = generalPricePlan.getVersions().get(generalPricePlan.getVersions().size()-1).getLines();
        // The returned lines are the default plan's own line objects, changed in place.
        List<PricePlanLineDTO> specificPricePlanLines = new ArrayList<>();

        for (var lineDTO : lineDTOList) {
            // On associe cette ligne à la grille spécifique
            lineDTO.setPricePlanMatrixCode(pricePlanCode);
            // Et sa version
            lineDTO.setPricePlanMatrixVersion(version);
            // Et la priorité
            lineDTO.setPriority(10);

            // set de la ppmv de la ligne et extraction de la zone et du poids pour savoir où placer le prix dans le futur
            String zoneValue;
            double weightValue;
            // Each line needs at least two matrix values. The one whose column code contains
            // "ZONE" is the zone, and the other is taken as the weight. Values are reordered zone
            // first, and any beyond the second are dropped. For example, [2.0, "Z1"] becomes
            // ["Z1", 2.0].
            if (lineDTO.getPricePlanMatrixValues().get(0).getPpmColumnCode().contains("ZONE")) {
                zoneValue = lineDTO.getPricePlanMatrixValues().get(0).getStringValue();
                // The weight used is the upper bound of the step, matching the
                // HighestValueForWeightStep keys of the message.
                weightValue = lineDTO.getPricePlanMatrixValues().get(1).getToDoubleValue();
                lineDTO.setPricePlanMatrixValues(List.of(lineDTO.getPricePlanMatrixValues().get(0), lineDTO.getPricePlanMatrixValues().get(1)));
            } else {
                zoneValue = lineDTO.getPricePlanMatrixValues().get(1).getStringValue();
                weightValue = lineDTO.getPricePlanMatrixValues().get(0).getToDoubleValue();
                lineDTO.setPricePlanMatrixValues(List.of(lineDTO.getPricePlanMatrixValues().get(1), lineDTO.getPricePlanMatrixValues().get(0)));
            }

            // Set du prix si une des valeurs du message correspond à la zone et au poids (fin de tranche) ciblés
            if (specificPrices.containsKey(zoneValue)) {
                // The match is exact Double equality on the step's upper bound. A line with no
                // matching zone and weight keeps the default price. For example, zone "Z1" with a
                // step up to 5.0 at 12.5 sets line Z1/5.0 to 12.5.
                if (specificPrices.get(zoneValue).containsKey(weightValue)) {
                    lineDTO.setValue(specificPrices.get(zoneValue).get(weightValue));
                }
            }
            specificPricePlanLines.add(lineDTO);
        }

        log.trace("Topic 4 : Lignes de grille spécifique obtenues pour la grille spécifique {} : {}", pricingMessage.getPriceListName(),
                specificPricePlanLines.toString());
        return specificPricePlanLines;
    }

    /**
     * Convertir le message en une hashmap de zones -> prix à poids , plus simple à manipuler.
     */
    static HashMap<String, HashMap<Double, Double>> toSpecificPricesHashmap(Pricing.PricingMessage pricingMessage) {
        // On crée une HashMap Zone (key) -> prix à poids (value = HashMap<Double, Double>) spécifique
        HashMap<String, HashMap<Double, Double>> specificPrices = new HashMap<>();
        // An empty message gives an empty map, so every line keeps its default price. A repeated
        // zone replaces the earlier zone's whole weight map.
        for (Pricing.SpecificPriceList specificPriceList : pricingMessage.getSpecificPriceListList()) {
            // On crée la liste prix à poids spécifique
            HashMap<Double, Double> weightPrices = new HashMap<>();
            for (Pricing.WeightStep weightStep : specificPriceList.getWeightStepList()) {
                // When two steps in one zone share an upper bound, the last price wins.
                weightPrices.put(weightStep.getHighestValueForWeightStep().getValue(), weightStep.getNetPrice().getValue());
            }
            specificPrices.put(specificPriceList.getTariffZone(), weightPrices);
        }
        return specificPrices;
    }

    /**
     * Ferme une dernière version de grille tarifaire spécifique en prenant en compte la date de créaction de la nouvelle grille
     * @throws OpenCellException
     */
    public static PricePlanVersionDTO toClosedPricePlanVersion(PricePlanVersionDTO pricePlanVersionToClose, String startOfNewPricePlan)
            throws OpenCellException {
        // on prend la date de début de la grille spécifique envoyée dans le topic et on l'utilise comme date de fin pour la grille précédente.
        // On va tronquer l'horaire en heure 0 afin que jusqu'au jour d'avant la grille soit valide
        String closureDate = Utils.toZonedDateTimeString(Utils.refactorDate(startOfNewPricePlan).withHour(0).withMinute(0).withSecond(0).withNano(0));

        // The previous version now ends at 00:00 of the day the new plan starts. For example, a
        // new plan starting at 14:30 closes the old one at midnight that morning, so it stays
        // valid through the day before. Only code, label, version, matrix flag and validity are
        // carried over.
        PricePlanVersionDTO pricePlanVersion = PricePlanVersionDTO.builder()
                .pricePlanMatrixCode(pricePlanVersionToClose.getPricePlanMatrixCode())
                .label(pricePlanVersionToClose.getLabel())
                .version(pricePlanVersionToClose.getVersion())
                .isMatrix(pricePlanVersionToClose.isMatrix())
                .validity(ValidityDTO.builder()
                        .from(pricePlanVersionToClose.getValidity().getFrom())
                        .to(closureDate)
                        .build())
                .build();

        log.trace("Topic 3 : Version de grille tarifaire spécifique close obtenue : {}", pricePlanVersion.toString());

        return pricePlanVersion;
    }
}
