/*
 * Mutable holder that pairs an action status and a subscriptions payload with a limit; it has no
 * builder and no null-omitting rule.
 */
package fr.mivaro.colis.opencell.library.common.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
@EqualsAndHashCode
public class FilteredSubscriptionsDTO {

    private ActionStatus actionStatus;

    private SubscriptionsDTO subscriptions;

    /**
     * Primitive int, so when unset it stays 0 rather than null.
     */
    private int limit;

}
