package fr.mivaro.colis.opencell.u3.business.batch;

import fr.mivaro.colis.opencell.library.common.model.CustomTableDataResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableRecordDTO;
import fr.mivaro.colis.opencell.library.common.model.FiltersDTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.PrestationAPI;
import fr.mivaro.colis.opencell.u3.business.constant.Errors;
import fr.mivaro.colis.opencell.u3.business.constant.enums.DiscountZonesEnum;

import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Ce composant permet de récupérer et de surveiller la liste des zones de prix valides pour
 * appliquer le champ de remise donné lors de la création d'une offre commerciale
 */
@Component
public class DiscountZones {
  /** Journalisation */
  private static final Logger log = LogManager.getLogger(DiscountZones.class);

  // Constantes
  private static final String TARIFF_ZONES_CUSTOM_TABLE = "ct_decoup";

  private static final String[] FIELDS = {"ref_prix", "champ_remise"};

  // Champs statiques
  static PrestationAPI prestationAPI;
  /**
   * Maps each translated discount field to its sorted set of price zones. It is rebuilt from
   * scratch on each successful refresh and is null before the first.
   */
  public static volatile Map<String, SortedSet<String>> zonesPerField;
  private static ZonedDateTime zonesPerFieldLastUpdate;

  @Autowired
  public DiscountZones(PrestationAPI prestationAPI) {

    // provide static access to APIs
    DiscountZones.prestationAPI = prestationAPI;

    // call on initialization to fetch data without waiting for the next scheduled run
    actualizeZonesPerField();
  }

  @SuppressWarnings("unused")
  @Scheduled(cron = "${colis.scheduler.batches.delay}")
  static void actualizeZonesPerField() {

    try {
      // The two column names are sent as one string, "ref_prix, champ_remise".
      FiltersDTO filters = FiltersDTO.builder().fields(String.join(", ", Arrays.asList(FIELDS)))
          .build();

      CustomTableDataResponseDTO customTableDataResponseDTO = prestationAPI
          .getCustomTable(TARIFF_ZONES_CUSTOM_TABLE, filters);

      if (customTableDataResponseDTO.getTableData() != null
          && customTableDataResponseDTO.getActionStatus() != null
          && customTableDataResponseDTO.getActionStatus().getStatus().equals("SUCCESS")) {
        log.debug("Custom table obtenue, actualisation des zones valides pour chaque champ de "
            + "remise en cours...");

        // initialisation de la map
        Map<String, SortedSet<String>> newZonesPerField = new HashMap<>();

        List<CustomTableRecordDTO> recordDTOList = customTableDataResponseDTO.getTableData()
            .getRecord();

        // parcours de la liste des zones, et mise à jour (ajout) des champs de remise applicables
        if (recordDTOList != null) {
          for (CustomTableRecordDTO recordDTO : recordDTOList) {
            if (recordDTO.getValues() == null) {
              continue;
            }

            // extraction of the two fields
            String tariffZoneValue = String.valueOf(recordDTO.getValues().get(FIELDS[0]));
            // String.valueOf turns a missing value into the text "null", which passes the blank
            // and "0" check below.
            String elitDiscountField = String.valueOf(recordDTO.getValues().get(FIELDS[1]));

            // cas où le champ de remise est vide ou à 0
            if (StringUtils.isBlank(elitDiscountField) || elitDiscountField.equals("0")) {
              // Only the exact text "0" is skipped, so "0.0" or " 0" would become a key.
              continue;
            }

            // Keys are the values returned by DiscountZonesEnum.findByCode, not the raw table
            // codes, so lookups must use the translated form.
            elitDiscountField = DiscountZonesEnum.findByCode(elitDiscountField);

            // cas où ce champ a déjà été enregistré : ajout de la zone à l'ensemble existant
            if (newZonesPerField.containsKey(elitDiscountField)) {
              newZonesPerField.get(elitDiscountField).add(tariffZoneValue);
            } else { //sinon ajout du nouvelle clef
              // création de l'ensemble de zones de la clef
              newZonesPerField.put(elitDiscountField, new TreeSet<>(List.of(tariffZoneValue)));
            }
          }
        }

        zonesPerField = newZonesPerField;

        // maj de la date de dernière actualisation
        zonesPerFieldLastUpdate = ZonedDateTime.now();
        log.info(
            "Actualisation terminée à {}, nouveeau dictionnaire des zones valides pour chaque "
                + "champ de remise : {}",
            zonesPerFieldLastUpdate, zonesPerField);

      } else {
        log.error("{}, dernière actualisation effectuée à {} : {}", Errors.E392.getMessage(),
            zonesPerFieldLastUpdate, customTableDataResponseDTO.getActionStatus().getMessage());
      }

    } catch (Exception e) {
      log.error("{}, dernière actualisation effectuée à {} : {}", Errors.E392.getMessage(),
          zonesPerFieldLastUpdate, e.getMessage());
    }
  }
}
