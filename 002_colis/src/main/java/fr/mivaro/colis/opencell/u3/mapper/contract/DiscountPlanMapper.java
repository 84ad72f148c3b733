/*
 * Builds a draft percentage discount plan for one product of a contract's account, holding a
 * single discount item. A static call derives the plan code from the account number and product
 * code, builds the item that points back to that plan code, and wraps it in the plan.
 */
package fr.mivaro.colis.opencell.u3.mapper.contract;

import fr.mivaro.colis.opencell.library.common.model.DiscountPlanDTO;
import fr.mivaro.colis.opencell.library.common.model.DiscountPlanItemDTO;
import fr.mivaro.colis.opencell.u3.business.constant.enums.StatusEnum;
import fr.mivaro.colis.protobuf.customer.subscription.contract.Contract;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DiscountPlanMapper {

  /**
   * Used only for the trace of the built plan.
   */
  private static final Logger log = LogManager.getLogger(DiscountPlanMapper.class);

  /**
   * The dates pass through unchanged as strings, and percentage becomes the item's discount value.
   */
  public static DiscountPlanDTO toDiscountPlan(Contract.ContractMessage contractMessage, String discountPlanStartDate,
                                            String discountPlanEndDate, String productCode, double percentage) {

    // The plan code is the account number followed by "_REMISE_HD_ESSENTIEL_P_" and the product
    // code, for example account "A1" and product "P9" give "A1_REMISE_HD_ESSENTIEL_P_P9".
    String discountPlanCode = contractMessage.getAccountNumber() +
            "_REMISE_HD_ESSENTIEL".concat("_P_").concat(productCode);
    // The item reuses the product code as its code and description, and its accounting article is
    // "ART_P_" plus the product code, for example "ART_P_P9".
    DiscountPlanItemDTO discountPlanItemDTO = DiscountPlanItemDTO.builder()
            .code(productCode)
            .accountingArticleCode("ART".concat("_P_")
                    .concat(productCode))
            .discountPlanItemType("PERCENTAGE")
            .description(productCode)
            .discountValue(percentage)
            .discountPlanCode(discountPlanCode)
            .build();
    // The plan is created in DRAFT status with type PRODUCT and an immutable one-item list.
    DiscountPlanDTO discountPlanDTO = DiscountPlanDTO.builder()
            .code(discountPlanCode)
            .discountPlanType("PRODUCT")
            .startDate(discountPlanStartDate)
            .endDate(discountPlanEndDate)
            .status(StatusEnum.DRAFT.name())
            .discountPlanItem(List.of(discountPlanItemDTO))
            .build();
    // Logs the whole plan at trace level, keyed by the account number.
    log.trace("Topic 3 : HD Essentiel offer discount plan built from the contract message {} : {}",
               contractMessage.getAccountNumber(), discountPlanDTO.toString());
    return discountPlanDTO;

  }

}
