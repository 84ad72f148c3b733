/*
 * Holds one charge instance's data for JSON exchange: Lombok generates accessors, equality, both
 * constructors and a builder, and Jackson leaves out every null field when writing. Reordering
 * fields changes the all-arguments constructor's parameter order.
 */
package fr.mivaro.colis.opencell.library.common.model.v2;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import fr.mivaro.colis.opencell.library.common.model.AuditableFieldDTO;
import fr.mivaro.colis.opencell.library.common.model.ChargeTemplateDTO;
import fr.mivaro.colis.opencell.library.common.model.ServiceInstanceDTO;
import fr.mivaro.colis.opencell.library.common.model.SubscriptionDTO;
import fr.mivaro.colis.opencell.library.common.model.UserAccountDTO;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Charge Instance
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonInclude(Include.NON_NULL)
public class ChargeInstanceV2DTO {

    /**
     * A primitive int is never null, so it is always written, as 0 when unset.
     */
    private int id;

    private AuditableFieldDTO auditableField;

    private String code;

    private String description;

    private String chargeType;

    private String status;

    /**
     * Dates are kept as plain strings and their format is not checked here.
     */
    private String statusDate;

    private ChargeTemplateDTO chargeTemplate;

    private String chargeDate;

    private UserAccountDTO userAccount;

    private SubscriptionDTO subscription;

    private ServiceInstanceDTO serviceInstance;

    /**
     * The Boolean wrapper lets the flag be absent: null drops it from JSON instead of writing
     * false.
     */
    private Boolean prepaid;

    private String ratingUnitDescription;

    /**
     * Like prepaid, null omits the priority rather than sending 0.
     */
    private Integer priority;

}
