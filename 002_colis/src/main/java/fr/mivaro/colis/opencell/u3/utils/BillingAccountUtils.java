/*
 * Reads the first stored value of one custom field on a billing account. It returns null when the
 * account, its custom fields, the field map or that code's value list is missing or empty.
 */
package fr.mivaro.colis.opencell.u3.utils;

import fr.mivaro.colis.opencell.library.common.model.v2.BillingAccountV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.CustomFieldValueV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.CustomFieldsV2DTO;

import java.util.List;
import java.util.Map;

import org.springframework.util.CollectionUtils;

public class BillingAccountUtils {

    public static Object getCfValueFromBillingAccountV2(BillingAccountV2DTO billingAccount, String customFieldCode) {
        if (billingAccount != null) {
            CustomFieldsV2DTO customFieldsV2DTO = billingAccount.getCfValues();
            if (customFieldsV2DTO != null && !customFieldsV2DTO.getValuesByCode().isEmpty()) {
                Map<String, List<CustomFieldValueV2DTO>> customFieldValueMap = customFieldsV2DTO.getValuesByCode();
                // A code that is not in the map gives null here, which CollectionUtils.isEmpty
                // treats the same as an empty list.
                List<CustomFieldValueV2DTO> customFieldValueList = customFieldValueMap.get(customFieldCode);
                if (!CollectionUtils.isEmpty(customFieldValueList)) {
                    // Only the first entry counts: a code mapped to [A, B] returns A's value and B
                    // is ignored.
                    return customFieldValueList.get(0).getValue();
                }
            }
        }
        return null;
    }
}
