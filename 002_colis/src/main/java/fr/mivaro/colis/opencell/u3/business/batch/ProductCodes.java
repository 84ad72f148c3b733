/*
 * Keeps three shared product lists refreshed from Opencell: non-Perseus product codes from the
 * ct_technique_activite custom table, every product code of the OFFRE_STANDARD offer template, and
 * the generic price plan names of its Perseus products. Both steps run at bean creation and on the
 * cron schedule, always in this order, because the second step decides what counts as Perseus by
 * checking the set the first step has just built. Each step has its own try block and timestamp.
 * If one step fails, it logs and keeps its own lists unchanged, and the other step still runs.
 */
package fr.mivaro.colis.opencell.u3.business.batch;

import static fr.mivaro.colis.opencell.u3.business.constant.Constants.OFFER_TEMPLATE;
import static fr.mivaro.colis.opencell.u3.business.constant.CustomFields.CF_PR_NOM_GRILLE_TG;

import fr.mivaro.colis.opencell.library.common.model.CustomFieldDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableDataResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableRecordDTO;
import fr.mivaro.colis.opencell.library.common.model.FiltersDTO;
import fr.mivaro.colis.opencell.library.common.model.OfferProductDTO;
import fr.mivaro.colis.opencell.library.common.model.OfferTemplateDTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.ContractAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.PrestationAPI;
import fr.mivaro.colis.opencell.u3.business.constant.Errors;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class ProductCodes {

  private static final Logger log = LogManager.getLogger(ProductCodes.class);
  /**
   * These products are skipped entirely; they appear neither in allProductCodes nor among the
   * price plan names.
   */
  static final List<String> excludedProducts = List.of("P_COLLECTE_FORFAITAIRE");
  private static final String CUSTOM_TABLE_PRODUCTS = "ct_technique_activite";
  private static final String RESULT_COLUMN_PRODUCTS = "produit";
  /**
   * Null until the offer template has been read once with SUCCESS; afterwards it is replaced as a
   * whole, never edited in place here.
   */
  public static volatile List<String> allProductCodes;
  /**
   * Starts empty rather than null, so the second step can run even if the custom table has never
   * loaded; in that case every non-excluded product is treated as Perseus.
   */
  public static volatile Set<String> noPerseusProductCodes = new HashSet<>();
  public static volatile Set<String> perseusGenericPricePlanName;
  /**
   * Static clients assigned by the constructor so the static refresh method can use them.
   */
  static ContractAPI contractAPI;
  static PrestationAPI prestationAPI;
  private static ZonedDateTime productCodesLastUpdate;
  private static ZonedDateTime noPerseusProductCodesLastUpdate;

  @Autowired
  public ProductCodes(final ContractAPI contractAPI, final PrestationAPI prestationAPI) {
    this.contractAPI = contractAPI;
    this.prestationAPI = prestationAPI;
    actualizeProductCodes();
  }

  /**
   * Récupère la liste des codes produits en base
   */
  @Scheduled(cron = "${colis.scheduler.productcodes.delay}")
  static void actualizeProductCodes() {
    // J'interroge en premier lieu la prestation pour demander la liste des codes produits non perseus
    try {
      // Asks only for the produit column and sets no row filter.
      FiltersDTO filters = FiltersDTO.builder().fields(RESULT_COLUMN_PRODUCTS).build();

      CustomTableDataResponseDTO customTableDataResponseDTO = prestationAPI.getCustomTable(CUSTOM_TABLE_PRODUCTS, filters);

      if(customTableDataResponseDTO.getTableData() != null && customTableDataResponseDTO.getActionStatus() != null && customTableDataResponseDTO.getActionStatus().getStatus().equals("SUCCESS")) {
        log.debug("Custom table obtenue, actualisation de la liste des produits non perseus en cours...");
        log.debug("Résultat de la requête en base : {}", customTableDataResponseDTO.getTableData().toString());

        Set<String> newNoPerseusProductCodes = new HashSet<>();

        // Je vérifie que la réponse contient une liste de valeurs, que je stocke en globale
        List<CustomTableRecordDTO> recordDTOList = customTableDataResponseDTO.getTableData().getRecord();

        if(recordDTOList != null) {
          for(CustomTableRecordDTO recordDTO: recordDTOList) {
            // A row without a "produit" value adds nothing to the set.
            if(recordDTO.getValues() != null && recordDTO.getValues().get(RESULT_COLUMN_PRODUCTS) != null) {
              // String.valueOf accepts values that are not strings; the set drops duplicate codes.
              String productCodeString = String.valueOf(recordDTO.getValues().get(RESULT_COLUMN_PRODUCTS));
              newNoPerseusProductCodes.add(productCodeString);
            }
          }
        }

        // Swapped in before the offer template step reads it, so products listed by this refresh
        // are already treated as non-Perseus below.
        noPerseusProductCodes = newNoPerseusProductCodes;
        noPerseusProductCodesLastUpdate = ZonedDateTime.now();
        log.info("Actualisation terminée à {}, nouvelle liste des produits non perseus : {}", noPerseusProductCodesLastUpdate, noPerseusProductCodes);
      }
      else {
        // A null action status makes getMessage throw here, and the catch below logs E393 instead.
        log.info("{}, dernière actualisation effectuée à {} : {}", Errors.E393.getMessage(), noPerseusProductCodesLastUpdate, customTableDataResponseDTO.getActionStatus().getMessage());
      }
    } catch (Exception e) {
      log.info("{}, dernière actualisation effectuée à {} : {}", Errors.E393.getMessage(), noPerseusProductCodesLastUpdate, e.getMessage());
    }

    // Je fais une requête à Opencell pour récupérer la liste des produits
    try {
	    OfferTemplateDTO offerTemplateDTO = contractAPI.getOfferTemplate(OFFER_TEMPLATE);

	    if(offerTemplateDTO.getActionStatus() != null && offerTemplateDTO.getActionStatus().getStatus().equals("SUCCESS")) {
		    log.debug("Liste de produits obtenue, actualisation en cours...");
		    // Je crée une liste de produits et un ensemble de grilles vides
		    List<String> newAllProductCodes = new ArrayList<>();
		    Set<String> newPerseusGenericPricePlanName = new HashSet<>();

		    // Example: offer products P_X, P_Y and P_COLLECTE_FORFAITAIRE, with P_Y in
		    // noPerseusProductCodes and P_X carrying CF_PR_NOM_GRILLE_TG = G1, give
		    // allProductCodes [P_X, P_Y] and price plan names {G1}.
		    for(OfferProductDTO productDTO: offerTemplateDTO.getOfferProducts()) {
			    if(!excludedProducts.contains(productDTO.getProduct().getCode())) {
				    newAllProductCodes.add(productDTO.getProduct().getCode());
						// Je récupère les grilles de tarifs générales des produits Perseus
				    if(!noPerseusProductCodes.contains(productDTO.getProduct().getCode())) {
              // A Perseus product with no non-blank CF_PR_NOM_GRILLE_TG field adds no name. Only
              // the first matching field counts, and a name shared by several products is stored
              // once.
              List<CustomFieldDTO> customFieldDTO = productDTO.getProduct().getCustomFields().getCustomField();
					    Optional<CustomFieldDTO> pricePlanNameCF = customFieldDTO.stream()
							    .filter(customField -> customField.getCode().equals(CF_PR_NOM_GRILLE_TG)
								    && customField.getStringValue() != null
								    && !customField.getStringValue().isBlank())
							    .findFirst();
					    pricePlanNameCF.ifPresent(cf -> newPerseusGenericPricePlanName.add(cf.getStringValue()));
				    }
			    }
		    }

		    // Both collections and the timestamp are set together only after the whole loop
		    // finishes; an exception inside the loop leaves the previous lists in place.
		    allProductCodes = newAllProductCodes;
		    perseusGenericPricePlanName = newPerseusGenericPricePlanName;
		    productCodesLastUpdate = ZonedDateTime.now();
		    log.info("Actualisation terminée à {}, nouvelle liste des produits : {}", productCodesLastUpdate, allProductCodes);
		    log.info("Actualisation terminée à {}, nouvelle liste des grilles au tarif général : {}", productCodesLastUpdate, perseusGenericPricePlanName);
	    }
	    else {
		    log.info("{}, dernière actualisation effectuée à {} : {}", Errors.E391.getMessage(), productCodesLastUpdate, offerTemplateDTO.getActionStatus().getMessage());
	    }
    } catch(Exception e) {
	    // Failures are logged at info level with the time of the last successful update, so the
	    // logs show how stale the lists are.
	    log.info("{}, dernière actualisation effectuée à {} : {}", Errors.E391.getMessage(), productCodesLastUpdate, e.getMessage());
    }
  }
}
