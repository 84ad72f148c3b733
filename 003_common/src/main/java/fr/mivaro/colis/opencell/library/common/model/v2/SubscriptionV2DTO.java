/*
 * Holds one subscription's data in version-2 form, with custom fields typed as CustomFieldsV2DTO,
 * to be mapped to and from JSON by Jackson. Lombok generates the accessors, a builder, toString,
 * and equals/hashCode over all fields, and JSON output leaves out any field whose value is null.
 */
package fr.mivaro.colis.opencell.library.common.model.v2;

import com.fasterxml.jackson.annotation.JsonInclude;

import fr.mivaro.colis.opencell.library.common.model.AccessDTO;
import fr.mivaro.colis.opencell.library.common.model.AttributeInstanceDTO;
import fr.mivaro.colis.opencell.library.common.model.AuditableFieldDTO;
import fr.mivaro.colis.opencell.library.common.model.EDRDTO;
import fr.mivaro.colis.opencell.library.common.model.OfferTemplateDTO;
import fr.mivaro.colis.opencell.library.common.model.ServiceInstanceDTO;
import fr.mivaro.colis.opencell.library.common.model.SubscriptionInterface;
import fr.mivaro.colis.opencell.library.common.model.SubscriptionRenewalDTO;
import fr.mivaro.colis.opencell.library.common.model.UserAccountDTO;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok's builder needs the all-args constructor here, because the explicit no-args constructor
 * would otherwise stop it from generating one.
 */
@Builder
@Getter
@Setter
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SubscriptionV2DTO implements SubscriptionInterface {

    /**
     * Being a primitive int, this field can never be null, so JSON output always includes it, as 0
     * when unset; versionNumber behaves the same way.
     */
    private int id;
    private AuditableFieldDTO auditable;
    private String code;
    private CustomFieldsV2DTO cfValues;
    private int versionNumber;

    private OfferTemplateDTO offer;

    private String status;
    private String statusDate;
    private String subscriptionDate;
    private String endAgreementDate;

    /**
     * A null list is left out of JSON, while an empty list is written as [].
     */
    private List<ServiceInstanceDTO> serviceInstances;
    private List<AccessDTO> accessPoints;
    private List<EDRDTO> edrs;
    private UserAccountDTO userAccount;

    /**
     * Boolean wrappers let an unset flag stay null and be left out of JSON, instead of being sent
     * as false.
     */
    private Boolean defaultLevel;
    private Boolean autoEndOfEngagement;
    private SubscriptionRenewalDTO subscriptionRenewal;

    private Boolean renewed;
    private Boolean electronicBilling;

    private List<AttributeInstanceDTO> attributeInstances;
}
