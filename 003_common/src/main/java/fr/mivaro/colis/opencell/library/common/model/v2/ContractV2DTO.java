package fr.mivaro.colis.opencell.library.common.model.v2;

import com.fasterxml.jackson.annotation.JsonInclude;

import fr.mivaro.colis.opencell.library.common.model.BillingAccountDTO;
import fr.mivaro.colis.opencell.library.common.model.BillingRuleDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractItemReturnedDTO;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Only null fields are dropped from the JSON. So id, created and renewal are always
 * written, as 0 or false when never set, and a reader cannot tell them from real values.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@ToString
@Getter
@Setter
@Builder
public class ContractV2DTO {
    private long id;
    private String code;
    private long created;
    private String description;
    private String accountCode;
    private String contractAccountLevel;
    private String status;
    private String contractDate;
    private String beginDate;
    private String endDate;
    private boolean renewal;
    private String contractDuration;
    private BillingAccountDTO billingAccount;
    private List<ContractItemReturnedDTO> contractItems;
    private List<BillingRuleDTO> billingRules;
}
