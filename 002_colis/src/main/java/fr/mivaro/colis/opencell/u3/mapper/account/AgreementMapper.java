package fr.mivaro.colis.opencell.u3.mapper.account;

import fr.mivaro.colis.opencell.library.common.model.ContractDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractItemDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractItemReturnedDTO;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Stateless static mappers that rebuild a customer's contract and its lines as new OpenCell
 * objects.
 */
public class AgreementMapper {

  private static final Logger log = LogManager.getLogger(AgreementMapper.class);

  /**
   * Permet de mapper un {@link ContractDTO} obtenu à partir du client dans un {@link ContractDTO} à créer dans OpenCell
   *
   * @param contractReturned la représentation du client en tant que contract
   * @return l'objet contrat à créer
   */
  public static ContractDTO toContract(ContractDTO contractReturned, String cancellationDate) {
    // The code appends the current instant to the account code, so each call yields a new code.
    // The status is always DRAFT, and the end date comes from cancellationDate, not from the
    // returned contract.
    ContractDTO contract = ContractDTO.builder()
        .code(contractReturned.getAccountCode() + "_" + LocalDateTime.now().toInstant(ZoneOffset.UTC).toString())
        .accountCode(contractReturned.getAccountCode())
        .contractAccountLevel("BILLING_ACCOUNT")
        .contractDate(contractReturned.getContractDate())
        .beginDate(contractReturned.getBeginDate())
        .endDate(cancellationDate)
        .status("DRAFT")
        .build();
    log.trace("Topic 1 : Contrat recréé à partir du contrat du client {} : {}", contract.getAccountCode(), contract.toString());
    return contract;
  }

  /**
   * Permet de mapper un {@link ContractItemReturnedDTO} obtenu à partir du client dans un {@link ContractItemDTO} à créer dans OpenCell
   *
   * @param contractCode            le code du contrat dans lequel la ligne de contrat doit être ajoutée
   * @param contractItemReturned la représentation du client en tant que ligne de contract
   * @return l'objet ligne de contract à créer
   */
  public static ContractItemDTO toContractItem(String contractCode, ContractItemReturnedDTO contractItemReturned) {
    // Item code is contract code plus charge template code, so two lines with the same charge
    // template in one contract get the same code. Offer, product and charge template must be
    // present; only the price plan may be null.
    ContractItemDTO contractItem = ContractItemDTO.builder()
        .code(contractCode + "_" + contractItemReturned.getChargeTemplate().getCode())
        .contractCode(contractCode)
        .offerTemplateCode(contractItemReturned.getOfferTemplate().getCode())
        .productCode(contractItemReturned.getProduct().getCode())
        .chargeTemplateCode(contractItemReturned.getChargeTemplate().getCode())
        .pricePlanCode(contractItemReturned.getPricePlan() != null ? contractItemReturned.getPricePlan().getCode() : null)
        .rate(contractItemReturned.getRate())
        .contractRateType(contractItemReturned.getContractRateType())
        .build();
    log.trace("Topic 1 : Ligne de contrat recréée à partir du contrat {} : {}", contractItem.getContractCode(), contractItem.toString());
    return contractItem;
  }

}
