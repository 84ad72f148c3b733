/*
 * Holds one page of payment schedule instances for Jackson, with the paging and filter settings,
 * an action status and the item list; null fields are left out of the JSON.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PaymentScheduleInstancesDTO {

    private PagingAndFiltering paging;
    private ActionStatus actionStatus;
    private List<PaymentScheduleInstanceDTO> instance;


}
