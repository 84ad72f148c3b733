/*
 * Plain data holder for a service instance inside a subscription; Lombok generates accessors,
 * equals, hashCode, toString, both constructors and a builder, and Jackson omits null fields when
 * writing it.
 */
package fr.mivaro.colis.opencell.library.common.model.v2;

import com.fasterxml.jackson.annotation.JsonInclude;

import fr.mivaro.colis.opencell.library.common.model.AuditableFieldDTO;
import fr.mivaro.colis.opencell.library.common.model.ChargeInstanceDTO;
import fr.mivaro.colis.opencell.library.common.model.SubscriptionRenewalDTO;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.time.ZonedDateTime;
import java.util.List;

import static com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@JsonInclude(NON_NULL)
public class ServiceInstanceV2DTO {

    /**
     * Primitive, so NON_NULL never drops it: a fresh no-args instance writes id as 0.
     */
    private int id;
    private AuditableFieldDTO auditableField;
    private String code;
    private String description;
    private SubscriptionV2DTO subscription;
    private String status;
    private ZonedDateTime statusDate;
    private ZonedDateTime subscriptionDate;
    /**
     * Primitive booleans default to false and are always written.
     */
    private boolean autoEndOfEngagement;
    private String priceVersionDateSetting;
    private List<ChargeInstanceDTO> chargeInstances;
    /**
     * Both quantities are primitive doubles, so they are always written, defaulting to 0.0.
     */
    private double quantity;
    private double previousQuantity;
    private SubscriptionRenewalDTO serviceRenewal;
    private boolean renewed;
    /**
     * Held as a String, so no date parsing or format check happens here.
     */
    private String deliveryDate;
    private List<ChargeInstanceDTO> usageChargeInstances;

}
