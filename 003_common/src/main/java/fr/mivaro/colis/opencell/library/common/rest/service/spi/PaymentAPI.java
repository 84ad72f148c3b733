package fr.mivaro.colis.opencell.library.common.rest.service.spi;

import fr.mivaro.colis.opencell.library.common.model.CustomTableRecordDTO;
import fr.mivaro.colis.opencell.library.common.model.PaymentMethodDTO;
import fr.mivaro.colis.opencell.library.common.model.PaymentMethodResponseDTO;

import java.util.List;

/**
 * Payment method operations, read by customer account code. Creation returns a response DTO, while
 * update returns nothing. The mapping lookup returns custom table records for one payment method
 * code.
 */
public interface PaymentAPI {

    /**
     * Get payment methods.
     *
     * @param caCode CA root code
     * @return list of payment methods
     */
    List<PaymentMethodDTO> getPaymentMethods(String caCode);

    /**
     * Create payment method.
     *
     * @param param payment method
     * @return CA root payment method
     */
    PaymentMethodResponseDTO createPaymentMethod(PaymentMethodDTO param);

    /**
     * Update payment method.
     *
     * @param param payment method
     */
    void updatePaymentMethod(PaymentMethodDTO param);

    /**
     * Gets the payment method mapping.
     *
     * @param paymentMethodCode payment method code
     * @return the payment method mapping
     */
    List<CustomTableRecordDTO> getPaymentMethodMapping(String paymentMethodCode);
}
