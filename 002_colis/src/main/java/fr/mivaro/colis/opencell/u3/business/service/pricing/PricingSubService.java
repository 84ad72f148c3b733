package fr.mivaro.colis.opencell.u3.business.service.pricing;

import fr.mivaro.colis.opencell.library.common.model.CustomTableDataDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableRecordDTO;
import fr.mivaro.colis.opencell.library.common.model.FiltersDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanLineDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanVersionDTO;
import fr.mivaro.colis.opencell.library.common.model.ValidityDTO;
import fr.mivaro.colis.opencell.u3.business.constant.CustomTables;
import fr.mivaro.colis.opencell.u3.business.constant.Errors;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.opencell.u3.business.service.spi.PricingSubServiceInterface;
import fr.mivaro.colis.opencell.u3.business.service.spi.ReceiverServiceInterface;
import fr.mivaro.colis.opencell.u3.business.service.spi.SenderServiceInterface;
import fr.mivaro.colis.opencell.u3.mapper.pricing.PricingMapper;
import fr.mivaro.colis.opencell.u3.utils.Utils;
import fr.mivaro.colis.protobuf.customer.subscription.pricing.Pricing;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Services pour les grilles tarifaires supplémentaires et les hausses de tarifs
 */
@Service
public class PricingSubService implements PricingSubServiceInterface {
    private static final Logger log = LogManager.getLogger(PricingSubService.class);
    private final SenderServiceInterface senderService;
    private final ReceiverServiceInterface receiverService;

    @Autowired
    public PricingSubService(SenderServiceInterface senderService, ReceiverServiceInterface receiverService) {
        this.senderService = senderService;
        this.receiverService = receiverService;
    }

    /**
     * Vérification des données des grilles tarifaires reçues.
     *
     * @param pricingMessage Grille tarifaire reçue
     * @return true si les champs nécessaires sont tous remplis
     */
    @Override
    public boolean areMandatoryFieldsNotNull(Pricing.PricingMessage pricingMessage) {
        // Only the price list name is checked. Protobuf string getters return "" rather than null
        // when unset, so the empty string means the name was not sent.
        return !pricingMessage.getPriceListName().equals("");
    }

    /**
     * Récupérer la liste des types de colis d'une grille personnalisée.
     *
     * @param customTableName Nom de la CT où récupérer la liste des types de colis
     * @param limit           Nombre de résultats demandés
     * @param pricePlanName   Nom de la grille tarifaire personnalisée
     * @return Liste de chaines de caractère contenant les types de colis
     */
    @Override
    public List<String> getProductsList(String customTableName, int limit, String pricePlanName) throws OpenCellException {

        FiltersDTO filters = FiltersDTO.builder()
            .limit(limit)
            .filters(Map.of("nom_grille", pricePlanName))
            .build();

        CustomTableDataDTO customTableDataDTO = receiverService.getCustomTableData(customTableName, filters);

        List<CustomTableRecordDTO> recordDTOList = customTableDataDTO.getRecord();

        List<String> productCodes = new ArrayList<>();

        if (recordDTOList != null) {
            for (CustomTableRecordDTO recordDTO : recordDTOList) {
                if (recordDTO.getValues() != null) {
                    String productCodesString = String.valueOf(recordDTO.getValues().get("list_produits"));

                    // The pipe is escaped because split takes a regex. For example, "A|B" gives
                    // [A, B].
                    String[] productCodesArray = productCodesString.split("\\|");

                    for (String productCode : productCodesArray) {
                        // Duplicates across records are dropped, and first-seen order is kept.
                        if (!productCodes.contains(productCode)) {
                            productCodes.add(productCode);
                        }
                    }
                }
            }
        }
        return productCodes;
    }

    /**
     * Création ou mise à jour d'une grille tarifaire personnalisée
     *
     * @param pricingMessage Objet de réception d'une grille tarifaire
     */
    @Override
    public void createOrUpdateSpecificPricePlan(Pricing.PricingMessage pricingMessage) throws OpenCellException {
        // Products come from at most 1000 table records for this grid. An empty result rejects the
        // message with E363.
        List<String> productCodes = getProductsList("ct_tarifs_specifiques", CustomTables.CT_RECORD_LIMIT, pricingMessage.getPriceListName());

        if (productCodes.isEmpty()) {
            throw new OpenCellException(Errors.E363, Errors.E363.getMessage());
        }

        for (String productCode : productCodes) {
            // For grid "G1" and product "X", the charge code is "CH_P_X", the plan code "G1_X" and
            // the general plan "PPM_CH_P_X".
            String chargeCode = "CH_P_" + productCode;
            String pricePlanCode = pricingMessage.getPriceListName() + "_" + productCode;

            PricePlanDTO specificPricePlan = receiverService.isExistingPricePlan(pricePlanCode, false);

            // Détermination de la validité
            ValidityDTO pricePlanValidity = determineValidity(pricingMessage, specificPricePlan);

            // Vérification des versions
            specificPricePlan = checkPreceding(specificPricePlan, pricePlanCode, chargeCode, pricePlanValidity);
            List<PricePlanVersionDTO> previousVersions = specificPricePlan.getVersions();
            PricePlanDTO generalPricePlan = receiverService.isExistingPricePlan("PPM_" + chargeCode, true);

            // A new version is created when specific lists exist and the plan has no versions yet,
            // or when the new start day is after the last version's start day. Comparing the first
            // 10 characters (yyyy-MM-dd) as strings orders days correctly. Times within a day are
            // ignored.
            if ((pricingMessage.getSpecificPriceListCount() > 0 && previousVersions == null) ||
                (previousVersions != null && Objects.requireNonNull(pricePlanValidity.getFrom()).substring(0, 10).compareTo(specificPricePlan.getVersions().get(specificPricePlan.getVersions().size() - 1).getValidity().getFrom().substring(0, 10)) > 0)
            ) {
                createNewPricePlanVersion(pricingMessage, previousVersions, generalPricePlan, pricePlanCode, pricePlanValidity);

                // Completion de la dernière version dans le cas où il y en a eu plusieurs dans la journée
            } else if (previousVersions != null && pricePlanValidity.getFrom().substring(0, 10).compareTo(previousVersions.get(previousVersions.size() - 1).getValidity().getFrom().substring(0, 10)) == 0) {
                completeNewPricePlanVersion(pricingMessage, previousVersions, generalPricePlan, pricePlanCode, pricePlanValidity);
            }
        }
    }

    /**
     * Lancement de la détermination de la validité de la grille tarifaire
     *
     * @param pricingMessage     Message de réception d'une grille tarifaire
     * @param preexistingPricePlan Objet `PricePlanDTO` contenant les données de la précédente version
     * @return Objet `ValidityDTO`
     */
    @Override
    public ValidityDTO determineValidity(Pricing.PricingMessage pricingMessage, PricePlanDTO preexistingPricePlan) throws OpenCellException {
        String startDate;

        if ((preexistingPricePlan != null && preexistingPricePlan.getVersions() != null) && (!preexistingPricePlan.getVersions().isEmpty() && preexistingPricePlan.getVersions().get(preexistingPricePlan.getVersions().size() - 1).getStatusEnum().equals("PUBLISHED"))) {
            // If the last version is PUBLISHED, the new validity starts at the next midnight,
            // system time zone. For example, a run at 15:30 gives the following day at 00:00:00.
            startDate = Utils.toZonedDateTimeString(ZonedDateTime.now().plusDays(1).withHour(0).withMinute(0).withSecond(0).withNano(0));

        } else {
            if (pricingMessage.hasSpecificPriceListIncrease() && pricingMessage.getSpecificPriceListIncrease().hasStartDateForSpecificPriceListIncrease() && !pricingMessage.getSpecificPriceListIncrease().getStartDateForSpecificPriceListIncrease().getValue().isBlank()) {
                // With an increase date, validity starts one year before it and ends on it (see
                // endDate). For example, an increase on 1 March starts validity on 1 March of the
                // year before.
                startDate = Utils.toZonedDateTimeString(Utils.refactorDate(pricingMessage.getSpecificPriceListIncrease().getStartDateForSpecificPriceListIncrease().getValue()).minusYears(1));
            } else {
                // Without an increase date, validity starts on 1 January of the current year at
                // midnight, and endDate stays null.
                startDate = Utils.toZonedDateTimeString(ZonedDateTime.now().withDayOfYear(1).withHour(0).withMinute(0).withSecond(0).withNano(0));
            }
        }

        // This repeats the test at the else branch above. The end is the increase date, or null
        // when none was sent.
        String endDate = pricingMessage.hasSpecificPriceListIncrease() && pricingMessage.getSpecificPriceListIncrease().hasStartDateForSpecificPriceListIncrease() && !pricingMessage.getSpecificPriceListIncrease().getStartDateForSpecificPriceListIncrease().getValue().isBlank() ? Utils.toZonedDateTimeString(Utils.refactorDate(pricingMessage.getSpecificPriceListIncrease().getStartDateForSpecificPriceListIncrease().getValue())) : null;

        return new ValidityDTO(startDate, endDate);
    }

    /**
     * Vérification préalable à la création/mise à jour de la grille tarifaire
     *
     * @param specificPricePlan        Grille tarifaire personnalisée à vérifier
     * @param pricePlanCode            Code de la grille tarifaire personnalisée
     * @param chargeCode               Code de la charge associée à la grille tarifaire
     * @param pricePlanValidity        Objet de validité de la grille tarifaire personnalisée
     * @return Objet `PricePlanDTO` contenant les données de précédente version
     */
    @Override
    public PricePlanDTO checkPreceding(PricePlanDTO specificPricePlan, String pricePlanCode, String chargeCode, ValidityDTO pricePlanValidity) throws OpenCellException {
        // A missing plan is built and sent here. The locally built DTO is returned as is and is
        // not read back.
        if (specificPricePlan == null) {
            specificPricePlan = PricingMapper.toPricePlan(pricePlanCode, chargeCode);
            senderService.sendPricePlan(specificPricePlan);

        } else if ((specificPricePlan.getVersions() != null && Objects.requireNonNull(pricePlanValidity.getFrom()).substring(0, 10).compareTo(specificPricePlan.getVersions().get(specificPricePlan.getVersions().size() - 1).getValidity().getFrom().substring(0, 10)) > 0)) {

            // Closes the current last version at the new start date. This runs before the caller
            // creates the next version, so the two versions meet at that date.
            senderService.sendUpdatedPricePlanMatrixVersion(PricingMapper.toClosedPricePlanVersion(specificPricePlan.getVersions().get(specificPricePlan.getVersions().size() - 1), pricePlanValidity.getFrom()));
        }
        return specificPricePlan;
    }

    /**
     * Création de la version en cours de la grille tarifaire et publication de cette nouvelle version
     *
     * @param pricingMessage     Message de réception d'une grille tarifaire
     * @param previousVersions   Objet ArrayList(PricePlanVersionDTO)
     * @param generalPricePlan   Données de la grille tarifaire générale associée à la grille perso
     * @param pricePlanCode      Code de la grille tarifaire personnalisée
     * @param pricePlanValidity  Objet de validité de la grille tarifaire personnalisée
     */
    @Override
    public void createNewPricePlanVersion(Pricing.PricingMessage pricingMessage, List<PricePlanVersionDTO> previousVersions, PricePlanDTO generalPricePlan, String pricePlanCode, ValidityDTO pricePlanValidity) throws OpenCellException {
        long version;
        if (previousVersions != null) {
            // The last element is taken as the newest version, so the new version number is its
            // number + 1. previousVersions must be null (giving version 1) or non-empty.
            version = previousVersions.get(previousVersions.size() - 1).getVersion() + 1L;
        } else {
            version = 1L;
        }
        PricePlanVersionDTO pricePlanVersion = PricingMapper.toCompletedSpecificPricePlan(pricingMessage, generalPricePlan, pricePlanValidity.getFrom(), pricePlanCode, version);
        List<PricePlanLineDTO> lines = pricePlanVersion.getLines();
        // The version is sent without its lines and the lines in a separate call. Publication
        // comes last, after both sends.
        pricePlanVersion.setLines(null);
        senderService.sendPricePlanMatrixVersion(pricePlanVersion);
        senderService.sendPricePlanMatrixLines(lines);
        senderService.publishPricePlanMatrixVersion(pricePlanVersion);
    }

    /**
     * Complément de la version en cours de la grille tarifaire et publication de la nouvelle version
     *
     * @param pricingMessage     Message de réception d'une grille tarifaire
     * @param previousVersions   Objet `ArrayList(PricePlanVersionDTO)`
     * @param generalPricePlan   Données de la grille tarifaire générale associée à la grille perso
     * @param pricePlanCode      Code de la grille tarifaire personnalisée
     * @param pricePlanValidity  Objet de validité de la grille tarifaire personnalisée
     */
    @Override
    public void completeNewPricePlanVersion(Pricing.PricingMessage pricingMessage, List<PricePlanVersionDTO> previousVersions, PricePlanDTO generalPricePlan, String pricePlanCode, ValidityDTO pricePlanValidity) throws OpenCellException {
        // Completion reuses the last version number instead of incrementing it.
        long version = previousVersions.get(previousVersions.size() - 1).getVersion();
        // A version without lines gets them built, sent, then published. A DRAFT that has lines is
        // only published. Anything else is left unchanged.
        if (previousVersions.get(previousVersions.size() - 1).getLines() == null) {
            List<PricePlanLineDTO> lines = PricingMapper.toSpecificPricePlanVersionLines(pricingMessage, generalPricePlan, pricePlanCode, version);

            PricePlanVersionDTO completedPricePlanVersion = previousVersions.get(previousVersions.size() - 1);
            completedPricePlanVersion.setLines(lines);

            senderService.sendPricePlanMatrixLines(lines);
            senderService.publishPricePlanMatrixVersion(completedPricePlanVersion);

        } else if (previousVersions.get(previousVersions.size() - 1).getStatusEnum().equals("DRAFT")) {
            senderService.publishPricePlanMatrixVersion(previousVersions.get(previousVersions.size() - 1));
        }
    }

    /**
     * Mise à jour de la CT contenant les hausses de la grille tarifaire
     *
     * @param pricingMessage Objet de réception d'une grille tarifaire
     */
    @Override
    public void updateSpecificPricePlanIncreaseTable(Pricing.PricingMessage pricingMessage) throws OpenCellException {

        // Garantir la non mise à jour de la CT si aucun pourcentage renseigné
        if (pricingMessage.hasSpecificPriceListIncrease() && pricingMessage.getSpecificPriceListIncrease().hasSpecificPriceListIncreasePercentage()) {
            // Supprimer les données actuelles de la Custom Table
            HashMap<String, Object> filters = new HashMap<>();
            filters.put("nom_grille", "" + pricingMessage.getPriceListName());

            FiltersDTO filtersDTO = FiltersDTO.builder()
                .limit(CustomTables.CT_RECORD_LIMIT)
                .filters(filters)
                .build();
            // All rows for this grid are removed first, so the single record below replaces them.
            // The write itself does not overwrite.
            senderService.clearCustomTableData("ct_hausses_specifiques", filtersDTO);

            List<String> productCodes = getProductsList("ct_tarifs_specifiques", CustomTables.CT_RECORD_LIMIT, pricingMessage.getPriceListName());

            // Joined with "|", the same format getProductsList splits. For example, [A, B] gives
            // "A|B".
            String productCodesString = String.join("|", productCodes);

            // No existing plan is passed, so only the increase-date branches apply. Just getTo is
            // used: the increase date.
            ValidityDTO validity = determineValidity(pricingMessage, null);

            List<CustomTableRecordDTO> record = new ArrayList<>();

            HashMap<String, Object> values = new HashMap<>();
            values.put("nom_grille", pricingMessage.getPriceListName());
            values.put("list_produits", productCodesString);
            values.put("pourcentage_hausse", pricingMessage.getSpecificPriceListIncrease().getSpecificPriceListIncreasePercentage().getValue());
            values.put("date_application_hausse", validity.getTo());
            record.add(CustomTableRecordDTO.builder().values(values).build());
            
            CustomTableDataDTO customTableDataDTO = CustomTableDataDTO.builder()
                        .customTableCode("ct_hausses_specifiques")
                        .overwrite(false)
                        .record(record)
                        .build();

            senderService.sendCustomTableData(customTableDataDTO);
        }
    }
}
