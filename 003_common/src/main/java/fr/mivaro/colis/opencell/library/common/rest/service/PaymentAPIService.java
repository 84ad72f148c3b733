/*
 * Reads and writes customer payment methods in Opencell through OpencellAPI and maps a payment
 * means code to its Opencell equivalent through a custom table. Lookups and creation return the
 * DTOs Opencell sends back. The mapping lookup is the only call here that catches its own
 * failures.
 */
package fr.mivaro.colis.opencell.library.common.rest.service;

import fr.mivaro.colis.opencell.library.common.model.CustomTableDataResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableRecordDTO;
import fr.mivaro.colis.opencell.library.common.model.FiltersDTO;
import fr.mivaro.colis.opencell.library.common.model.PaymentMethodDTO;
import fr.mivaro.colis.opencell.library.common.model.PaymentMethodResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.PaymentMethodsResponseDTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.OpencellAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.PaymentAPI;

import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class PaymentAPIService implements PaymentAPI {

    private static final Logger log = LogManager.getLogger(PaymentAPIService.class);
    private final OpencellAPI opencellAPIService;

    public PaymentAPIService(OpencellAPI opencellAPI) {
        this.opencellAPIService = opencellAPI;
    }

    @Override
    public List<PaymentMethodDTO> getPaymentMethods(String customerAccountCode) {
        // The customer account code fills the {0} placeholder of the "getpaymentmethods" uri, and
        // the method returns only the list held in the response.
        return opencellAPIService
                .getRest("getpaymentmethods", PaymentMethodsResponseDTO.class, customerAccountCode)
                .getPaymentMethod();
    }

    @Override
    public List<CustomTableRecordDTO> getPaymentMethodMapping(String meansCode) {
        // Any failure in the request or in reading the nested response is logged and turned into
        // an empty list, so callers cannot tell "no mapping" from an error.
        try {
            // get default paymentMethod for this payment method code from custom table
            FiltersDTO filters =
                    FiltersDTO.builder()
                            .fields("correspondantOC")
                            .filters(Map.of("CodeLaPoste", meansCode))
                            .build();
            return opencellAPIService
                    .createOrUpdateRest(
                            "getdefaultpaymentmethods", filters, CustomTableDataResponseDTO.class)
                    .getTableData()
                    .getRecord();
        } catch (Exception e) {
            log.error(e.getMessage());
            return List.of();
        }
    }

    @Override
    public PaymentMethodResponseDTO createPaymentMethod(PaymentMethodDTO paymentMethod) {
        return opencellAPIService.createOrUpdateRest(
                "createpaymentmethod", paymentMethod, PaymentMethodResponseDTO.class);
    }

    @Override
    public void updatePaymentMethod(PaymentMethodDTO paymentMethod) {
        // Update reuses the "createpaymentmethod" entry but sends a PUT instead of a POST, with no
        // URL arguments and no response read.
        opencellAPIService.updateRest("createpaymentmethod", paymentMethod);
    }
}
