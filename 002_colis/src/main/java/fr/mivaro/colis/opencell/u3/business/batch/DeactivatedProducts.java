package fr.mivaro.colis.opencell.u3.business.batch;

import fr.mivaro.colis.opencell.library.common.model.CustomTableDataResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableRecordDTO;
import fr.mivaro.colis.opencell.library.common.model.FiltersDTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.PrestationAPI;
import fr.mivaro.colis.opencell.u3.business.constant.Errors;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Ce composant permet de récupérer et de surveiller la liste des identifiants des produits
 * désactivés, ces derniers étant représentés par des identifiants préfixés "P_x", où "x" est
 * remplacé par l'identifiant Perseus. Cette liste est consultée sur une custom table OpenCell, dont
 * l'actualisation est planifiée.
 */
@Component
public class DeactivatedProducts {

  /** Journalisation */
  private static final Logger log = LogManager.getLogger(DeactivatedProducts.class);

  // Constantes
  private static final String DEACTIVATED_PRODUCTS_CUSTOM_TABLE = "ct_produits_desactives";
  private static final String PRODUCT_CODE_COLUMN = "cod_perseus";

  // Champs statiques
  static PrestationAPI prestationAPI;
  /**
   * Replaced by a new list on each successful refresh and null before the first one. Entries carry
   * the "P_" prefix, e.g. "P_1234", so lookups must use that form.
   */
  public static volatile List<String> opencellCodes;
  private static ZonedDateTime opencellCodesLastUpdate;

  /**
   * The first fetch runs inside the constructor. Its errors are only logged, so the bean is still
   * created when the table cannot be read.
   */
  @Autowired
  public DeactivatedProducts(PrestationAPI prestationAPI) {

    // provide static access to APIs
    DeactivatedProducts.prestationAPI = prestationAPI;

    // call on initialization to fetch data without waiting for the next scheduled run
    actualizeDeactivatedProducts();
  }

  @Scheduled(cron = "${colis.scheduler.batches.delay}")
  static void actualizeDeactivatedProducts() {

    try {
      FiltersDTO filtersDTO = FiltersDTO.builder()
          .fields(PRODUCT_CODE_COLUMN).build();

      CustomTableDataResponseDTO customTableDataResponse = prestationAPI
          .getCustomTable(DEACTIVATED_PRODUCTS_CUSTOM_TABLE, filtersDTO);

      // Anything other than table data with a SUCCESS status goes to the else branch, which leaves
      // the list and its timestamp unchanged.
      if (customTableDataResponse.getTableData() != null
          && customTableDataResponse.getActionStatus() != null
          && customTableDataResponse.getActionStatus().getStatus().equals("SUCCESS")) {
        log.debug("Custom table obtenue, actualisation de la liste des produits désactivés en "
            + "coours...");
        log.trace("Résultat de la requête en base : {}",
            customTableDataResponse.getTableData().toString());

        // parcours de la liste des produits récupérée, et mise à jour (ajout) de list des codes des
        // produits désactivés
        // initialization of the list
        List<String> newCodes = new ArrayList<>();
        for (CustomTableRecordDTO recordDTO : customTableDataResponse.getTableData().getRecord()) {
          if (recordDTO.getValues() == null) {
            continue;
          }

          // add the Perseus code of each record, prefixed with "P_"
          newCodes.add("P_" + recordDTO.getValues().get(PRODUCT_CODE_COLUMN));
        }
        opencellCodes = newCodes;

        // update last refresh date time
        opencellCodesLastUpdate = ZonedDateTime.now();
        log.info("Actualisation terminée à {}, nouvelles liste des produits désactivés : {}",
            opencellCodesLastUpdate, opencellCodes);

      } else {
        log.error("{}, dernière actualisation effectuée à {} : {}", Errors.E389.getMessage(),
            opencellCodesLastUpdate, customTableDataResponse.getActionStatus().getMessage());
      }

    } catch (Exception e) {
      // Any exception, including one from the API call, is logged with the last successful refresh
      // time, which is null if none has happened yet.
      log.error("{}, dernière actualisation effectuée à {} : {}", Errors.E389.getMessage(),
          opencellCodesLastUpdate, e.getMessage());
    }
  }
}
