/*
 * Describes one offer template for JSON exchange: its status, validity, renewal rule and linked
 * products. Null reference fields are dropped on serialization, but the primitive fields (id,
 * disabled, isModel) are always written.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OfferTemplateDTO {

    private long id;
    private String code;
    private String description;
    private boolean disabled;
    private String validFrom;
    private String name;
    private String lifeCycleStatus;
    private String isOfferChangeRestricted;
    private RenewalRuleDTO renewalRule;
    private String statusDate;
    /**
     * Keeps the JSON key as isModel. Lombok names this boolean's accessors isModel() and
     * setModel(), from which Jackson would otherwise derive the key model.
     */
    @JsonProperty("isModel")
    private boolean isModel;
    private ActionStatus actionStatus;
    private List<OfferProductDTO> offerProducts;

}
