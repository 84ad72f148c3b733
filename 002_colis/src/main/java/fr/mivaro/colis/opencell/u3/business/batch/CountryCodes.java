/*
 * Keeps a shared map from ELIT country code to ISO country code, read through PrestationAPI from
 * the ct_referentiel_pays custom table. The constructor loads it once when Spring creates the
 * bean, and the same method carries a @Scheduled cron read from
 * colis.scheduler.productcodes.delay, the property ProductCodes also uses. A successful response
 * replaces the whole map and sets countryCodesLastUpdate. A failed status or any exception is only
 * logged with E392 and the last update time, so the previous map stays in place. Other code reads
 * the public static fields directly, and countryCodes stays null until the first success.
 */
package fr.mivaro.colis.opencell.u3.business.batch;

import fr.mivaro.colis.opencell.library.common.model.CustomTableDataResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableRecordDTO;
import fr.mivaro.colis.opencell.library.common.model.FiltersDTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.PrestationAPI;
import fr.mivaro.colis.opencell.u3.business.constant.Errors;

import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class CountryCodes {

  private static final Logger log = LogManager.getLogger(CountryCodes.class);
  private static final String CUSTOM_TABLE_COUNTRIES = "ct_referentiel_pays";
  private static final String FILTER_NAME = "SQL";
  private static final String FILTER_VALUE = "cod_pays_iso != cod_pays_elit";
  private static final String[] FIELDS = {"cod_pays_elit", "cod_pays_iso"};
  /**
   * Static so the static refresh method can reach it, but assigned only in the constructor; a
   * refresh before the bean exists hits a null client and ends in the catch.
   */
  static PrestationAPI prestationAPI;
  /**
   * Replaced by reference on each successful refresh and not edited in place by this class;
   * volatile makes the new map visible to other threads at once.
   */
  public static volatile HashMap<String, String> countryCodes;
  public static ZonedDateTime countryCodesLastUpdate;

  @Autowired
  public CountryCodes(final PrestationAPI prestationAPI) {
    this.prestationAPI = prestationAPI;
    actualizeCountryCodes();
  }

  /**
   * Récupère la liste des codes pays à transcoder en base
   */
  @Scheduled(cron = "${colis.scheduler.productcodes.delay}")
  static void actualizeCountryCodes() {
    try {
      // J'interroge la prestation pour demander la liste des codes pays qui correspondent à un code différent du code ELIT
      FiltersDTO filters = FiltersDTO.builder().filters(Map.of(FILTER_NAME, FILTER_VALUE)).fields(String.join(", ", Arrays.asList(FIELDS))).build();

      CustomTableDataResponseDTO customTableDataResponseDTO = prestationAPI.getCustomTable(CUSTOM_TABLE_COUNTRIES, filters);

      if(customTableDataResponseDTO.getTableData() != null && customTableDataResponseDTO.getActionStatus() != null && customTableDataResponseDTO.getActionStatus().getStatus().equals("SUCCESS")) {
        log.debug("Custom table obtenue, actualisation de la liste des codes pays à transcoder en cours...");

        HashMap<String, String> newCountryCodes = new HashMap<>();

        // Je vérifie que la réponse contient une liste de valeurs, que je stocke en globale
        List<CustomTableRecordDTO> recordDTOList = customTableDataResponseDTO.getTableData().getRecord();

        if(recordDTOList != null) {
          for(CustomTableRecordDTO recordDTO: recordDTOList) {
            if(recordDTO.getValues() != null) {
              // The ELIT code is the key and the ISO code the value. String.valueOf turns a
              // missing column into the text "null", and a repeated ELIT code keeps the ISO code
              // of the last such row.
              newCountryCodes.put(String.valueOf(recordDTO.getValues().get(FIELDS[0])), String.valueOf(recordDTO.getValues().get(FIELDS[1])));
            }
          }
        }

        // The map is filled locally and swapped in at the end, so readers never see a half-built
        // map; an empty or null record list still replaces it with an empty map.
        countryCodes = newCountryCodes;
        countryCodesLastUpdate = ZonedDateTime.now();
        log.info("Actualisation terminée à {}, nouvelle liste des codes pays à transcoder : {}", countryCodesLastUpdate, countryCodes);
      }
      else {
        // If getActionStatus() is null, getMessage throws here and the catch below logs E392
        // instead.
        log.info("{}, dernière actualisation effectuée à {} : {}", Errors.E392.getMessage(), countryCodesLastUpdate, customTableDataResponseDTO.getActionStatus().getMessage());
      }
    } catch (Exception e) {
      log.info("{}, dernière actualisation effectuée à {} : {}", Errors.E392.getMessage(), countryCodesLastUpdate, e.getMessage());
    }
  }
}
