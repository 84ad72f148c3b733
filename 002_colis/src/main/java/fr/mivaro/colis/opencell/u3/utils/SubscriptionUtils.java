/*
 * Reads the first stored value of one custom field on a subscription. It follows the same
 * null-returning checks as the billing account helper: no subscription, no custom fields, an empty
 * map, or no values for the code all give null.
 */
package fr.mivaro.colis.opencell.u3.utils;

import fr.mivaro.colis.opencell.library.common.model.v2.CustomFieldValueV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.CustomFieldsV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.SubscriptionV2DTO;

import java.util.List;
import java.util.Map;

import org.springframework.util.CollectionUtils;

public class SubscriptionUtils {

    public static Object getCfValueFromSubscriptionV2(SubscriptionV2DTO subscription, String customFieldCode) {
        if (subscription != null) {
            CustomFieldsV2DTO customFieldsV2DTO = subscription.getCfValues();
            if (customFieldsV2DTO != null && !customFieldsV2DTO.getValuesByCode().isEmpty()) {
                Map<String, List<CustomFieldValueV2DTO>> customFieldValueMap = customFieldsV2DTO.getValuesByCode();
                // get returns null for an unknown code, and the isEmpty check below covers that as
                // well as an empty list.
                List<CustomFieldValueV2DTO> customFieldValueList = customFieldValueMap.get(customFieldCode);
                if (!CollectionUtils.isEmpty(customFieldValueList)) {
                    // Later values for the same code are never read; for [A, B] the result is
                    // A.getValue().
                    return customFieldValueList.get(0).getValue();
                }
            }
        }
        return null;
    }
}
