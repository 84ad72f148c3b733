package fr.mivaro.colis.opencell.u3.business.batch;

import fr.mivaro.colis.opencell.library.common.model.PricePlanResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanVersionDTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.PricePlanAPI;
import fr.mivaro.colis.opencell.u3.business.constant.Errors;
import fr.mivaro.colis.opencell.u3.business.constant.enums.StatusEnum;

import java.time.ZonedDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Ce composant permet de récupérer et de surveiller le prix du supplément non mécanisable
 */
@Component
public class RegularPrices {

  /** Journalisation */
  private static final Logger log = LogManager.getLogger(RegularPrices.class);

  // Constantes
  private static final String NON_MACHINABLE_PRICE_PLAN = "PPM_CH_S_NM_NONMECANISABLE";

  // Champs statiques
  static PricePlanAPI pricePlanAPI;
  /**
   * Stays 0.0 until the first successful refresh, and a failed refresh keeps the previous value.
   */
  public static double nonMachineable;

  private static ZonedDateTime dateTimeOfLastUpdate;

  /**
   * The first fetch runs in the constructor. Errors are only logged, so startup continues with the
   * price at 0.0.
   */
  @Autowired
  public RegularPrices(PricePlanAPI pricePlanAPI) {

    // provide static access to APIs
    RegularPrices.pricePlanAPI = pricePlanAPI;

    // call on initialization to fetch data without waiting for the next scheduled run
    actualizeNonMachinablePrice();
  }

  /**
   * The cron expression is shared with the other refresh batches through
   * colis.scheduler.batches.delay.
   */
  @Scheduled(cron = "${colis.scheduler.batches.delay}")
  static void actualizeNonMachinablePrice() {

    try {
      PricePlanResponseDTO pricePlanResponseDTO = pricePlanAPI
          .getPricePlan(NON_MACHINABLE_PRICE_PLAN, true);

      // Only a SUCCESS response is used. The highest published version number is then taken, and
      // with no published version versions.get(-1) throws into the catch below.
      if (pricePlanResponseDTO.getPricePlan() != null
          && pricePlanResponseDTO.getActionStatus() != null
          && pricePlanResponseDTO.getActionStatus().getStatus().equals("SUCCESS")) {
        log.debug("Price Plan obtenue, actualisation du prix du supplément non mécanisable en "
            + "cours...");

        // versions publiées, triées par numéro de version
        List<PricePlanVersionDTO> versions = pricePlanResponseDTO.getPricePlan().getVersions()
            .stream()
            .filter(pricePlanVersionDTO -> StatusEnum.PUBLISHED.name()
                .equals(pricePlanVersionDTO.getStatusEnum()))
            .sorted(Comparator.comparing(PricePlanVersionDTO::getVersion))
            .collect(Collectors.toList());

        // On récupère la publiée la plus récente
        PricePlanVersionDTO pricePlanVersionDTO = versions.get(versions.size() - 1);

        // Si le prix de la version est absent ou nul, on prend la valeur de la première ligne
        if (pricePlanVersionDTO.getPrice() == null || pricePlanVersionDTO.getPrice().doubleValue() == 0.0) {
          // A null or zero version price falls back to the first line's value. With no lines,
          // get(0) throws and the price is left unchanged.
          nonMachineable = pricePlanVersionDTO.getLines().get(0).getValue();
        } else {
          nonMachineable = pricePlanVersionDTO.getPrice();
        }

        // maj de la date de dernière actualisation
        dateTimeOfLastUpdate = ZonedDateTime.now();
        log.info("Actualisation terminée à {}, nouveau prix du supplément non mécanisable : {}",
            dateTimeOfLastUpdate, nonMachineable);

      } else {
        log.error("{}, dernière actualisation effectuée à {} : {}", Errors.E390.getMessage(),
            dateTimeOfLastUpdate, pricePlanResponseDTO.getActionStatus().getMessage());
      }

    } catch (Exception e) {
      log.error("{}, dernière actualisation effectuée à {} : {}", Errors.E390.getMessage(),
          dateTimeOfLastUpdate, e.getMessage());
    }
  }
}
