package fr.mivaro.colis.opencell.u3.business.batch;

import fr.mivaro.colis.opencell.library.common.model.CustomTableDataResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableRecordDTO;
import fr.mivaro.colis.opencell.library.common.model.FiltersDTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.PrestationAPI;
import fr.mivaro.colis.opencell.u3.business.constant.Errors;

import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Ce composant permet de récupérer et de surveiller la liste des produits avec des tarifs
 * spécifiques à compléter, par offre, avec leur type de complétion et leurs poids.
 */
@Component
public class ExtraLines {

  public enum KEYS {
    WEIGHTS,
    OFFER,
    COMPLETION_TYPE;
  }

  public enum COMPLETION_TYPE_VALUE {
    STANDARD,
    SPECIFIQUE;
  }

  /**
   * Joins the weights of one product and offer. It is a regex metacharacter, hence the escape when
   * splitting.
   */
  public static final String SPLITTER = "|";

  /** Journalisation */
  private static final Logger log = LogManager.getLogger(ExtraLines.class);

  // Constantes
  private static final String CT_COMPLETION_TARIFS_SPECIFIQUES = "ct_completion_tarifs_specifiques";

  private static final String[] FIELDS = {"cod_produit", "poids", "offre", "type_completion"};

  // Champs statiques
  static PrestationAPI prestationAPI;
  /**
   * productCode -> offer ("" for the general offer) -> {completionType, weights joined by
   * SPLITTER}. Rows (A, 1, O1, STANDARD) and (A, 5, O1, STANDARD) give data["A"]["O1"] =
   * {"STANDARD", "1|5"}. The map is null before the first successful refresh.
   */
  public static volatile HashMap<String, HashMap<String, String[]>> data;

  public static ZonedDateTime dataLastUpdate;

  @Autowired
  public ExtraLines(PrestationAPI prestationAPI) {

    // provide static access to APIs
    ExtraLines.prestationAPI = prestationAPI;

    // call on initialization to fetch data without waiting for the next scheduled run
    actualizePricesToComplete();
  }

  @SuppressWarnings("unused")
  @Scheduled(cron = "${colis.scheduler.batches.delay}")
  static void actualizePricesToComplete() {

    try {
      FiltersDTO filters = FiltersDTO.builder().fields(String.join(", ", Arrays.asList(FIELDS)))
          .build();

      CustomTableDataResponseDTO customTableDataResponseDTO = prestationAPI
          .getCustomTable(CT_COMPLETION_TARIFS_SPECIFIQUES, filters);

      if (customTableDataResponseDTO.getTableData() != null
          && customTableDataResponseDTO.getActionStatus() != null
          && customTableDataResponseDTO.getActionStatus().getStatus().equals("SUCCESS")) {
        log.debug("Custom table obtenue, actualisation des données sur les tarifs spécifiques à "
            + "compléter en cours...");

        // initialisation de la map
        HashMap<String, HashMap<String, String[]>> newData = new HashMap<>();

        List<CustomTableRecordDTO> recordDTOList = customTableDataResponseDTO.getTableData()
            .getRecord();

        // parcours des lignes de la table, et mise à jour (ajout) des données par produit et offre
        if (recordDTOList != null) {
          for (CustomTableRecordDTO recordDTO : recordDTOList) {
            if (recordDTO.getValues() == null) {
              continue;
            }

            // extraction of the four fields
            String productCode = String.valueOf(recordDTO.getValues().get(FIELDS[0]));
            // A missing product code or weight is kept as the text "null".
            String weight = String.valueOf(recordDTO.getValues().get(FIELDS[1]));
            String offer = String.valueOf(recordDTO.getValues().get(FIELDS[2]));
            String completionType = String.valueOf(recordDTO.getValues().get(FIELDS[3]));

            // méthode en 3 temps :
            // 1. vérifier si la clef existe dans la map, sinon la créer
            // 2. vérifier si l'offre existe dans la map, sinon la créer
            // 3. (vu qu'on suppose que chaque ligne est unique) ajouter le poids à la liste de
            //  poids correspondante

            // if the offer is General (blank or null value), set field to be empty
            boolean isGeneralOffer = (StringUtils.isBlank(offer) || offer.equals("null"));
            // String.valueOf maps a missing offre to the text "null", so that text counts as the
            // general offer, as blank values do.
            if (isGeneralOffer) {
              offer = "";
            }

            HashMap<String, String[]> productData;
            if (newData.containsKey(productCode)) {
              productData = newData.get(productCode);

              // 2 setter le poids dans productData sur la clef offer (créer la clef si elle
              // n'existe pas encore, sinon maj l'offre avec le poids additionné)
              if (productData.containsKey(offer)) {
                // Weights are appended in row order, and the completion type of the last row read
                // replaces any earlier one.
                productData.put(offer,
                    new String[]{completionType, productData.get(offer)[1] + SPLITTER + weight});
              } else {
                productData.put(offer, new String[]{completionType, weight});
              }
            } else {
              productData = new HashMap<>();
              productData.put(offer, new String[]{completionType, weight});
            }

            // 3 setter le productData dans data sur la clef productCode
            newData.put(productCode, productData);
          }
        }

        data = newData;

        // maj de la date de dernière actualisation
        dataLastUpdate = ZonedDateTime.now();
        log.info("Actualisation terminée à {}, nouvelles données sur les tarifs spécifiques à "
            + "compléter : {}", dataLastUpdate, data);

      } else {
        log.error("{}, dernière actualisation effectuée à {} : {}", Errors.E388.getMessage(),
            dataLastUpdate, customTableDataResponseDTO.getActionStatus().getMessage());
      }

    } catch (Exception e) {
      log.error("{}, dernière actualisation effectuée à {} : {}", Errors.E388.getMessage(),
          dataLastUpdate, e.getMessage());
    }
  }

  /**
   * Splits a SPLITTER-joined string and sorts it as text: "10|2|5" gives ["10", "2", "5"]. The
   * result is fixed-size, so add or remove throws. An empty input gives [""], and a null one
   * throws.
   */
  public static List<String> getSortedWeightsList(String concatenatedWeights){
    List<String> weights = Arrays.asList(concatenatedWeights.split("\\" + SPLITTER));
    Collections.sort(weights);
    return weights;
  }
}
