/*
 * Validates an online-order message and posts its one-shot charges through ChargeAPI. For an order
 * with products, it sends one fees charge first. Then, for each product, it sends a product charge
 * and, when OrderMapper returns one, a cap charge and a discount charge. Any failure, including a
 * FAIL status, leaves as OnlineOrdersException E245. Charges already applied before a failure are
 * not reversed here.
 */
package fr.mivaro.colis.opencell.u2.business.service.onlineorders;

import static fr.mivaro.colis.opencell.u2.business.constant.Errors.E245;

import fr.mivaro.colis.opencell.library.common.model.ActionStatus;
import fr.mivaro.colis.opencell.library.common.model.OneShotChargeDTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.ChargeAPI;
import fr.mivaro.colis.opencell.u2.business.exception.OnlineOrdersException;
import fr.mivaro.colis.opencell.u2.business.service.spi.OrderChargeServiceInterface;
import fr.mivaro.colis.opencell.u2.mapper.onlineorders.OrderMapper;
import fr.mivaro.colis.protobuf.onlineorder.Onlineorder;
import fr.mivaro.colis.protobuf.onlineorder.Onlineorder.OrderMessage;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrderChargeService implements OrderChargeServiceInterface {
    private static final Logger log = LogManager.getLogger(OrderChargeService.class);

    private final ChargeAPI chargeAPI;

    @Autowired
    public OrderChargeService(ChargeAPI chargeAPI) {
        this.chargeAPI = chargeAPI;
    }

    @Override
    public boolean areMandatoryFieldsNotNull(OrderMessage orderMessage) {
        // The account number and order date must be non-empty strings, since unset protobuf
        // strings read as "".
        boolean accountNumber = !orderMessage.getBody().getAccountNumber().equals("");
        boolean operationDate = !orderMessage.getBody().getOrderDate().equals("");
        // Both flags start true and are ANDed per product, so an order with no products passes
        // these two checks.
        boolean categoryCodes = true;
        boolean amounts = true;
        if (orderMessage.getBody().getProductCount() > 0) {
            for (Onlineorder.Product productMessage : orderMessage.getBody().getProductList()) {
                categoryCodes = categoryCodes && !productMessage.getCategoryCode().equals("");
                // A zero pre-tax amount on any product fails the order. For example, products with
                // amounts 10 and 0 leave amounts false.
                amounts = amounts && productMessage.getPreTaxAmount() != 0;
            }
        }
        return accountNumber && operationDate && categoryCodes && amounts;
    }

    @Override
    public void sendOrderChargeList(OrderMessage orderMessage) throws OnlineOrdersException {
        try {
            // With no products, nothing is sent, not even the fees charge, and the method returns
            // normally.
            if (orderMessage.getBody().getProductCount() > 0) {

                OneShotChargeDTO feesOneShotCharge =
                        OrderMapper.toFeesOneShotCharge(orderMessage);
                // The fees charge goes first. If it returns FAIL, no product charges are sent.
                ActionStatus feesActionStatus = chargeAPI.applyOneShotCharge(feesOneShotCharge);
                if (feesActionStatus != null && feesActionStatus.getStatus().equals("FAIL")) {
                    throw new OnlineOrdersException(E245, feesActionStatus.getMessage());
                }

                for (Onlineorder.Product productMessage : orderMessage.getBody().getProductList()) {
                    OneShotChargeDTO productOneShotCharge =
                            OrderMapper.toProductOneShotCharge(orderMessage, productMessage);
                    // The product, cap and discount charges are all applied before any of their
                    // statuses is checked, so a failed product charge still has its cap and
                    // discount sent.
                    ActionStatus productActionStatus = chargeAPI.applyOneShotCharge(productOneShotCharge);

                    Optional<OneShotChargeDTO> capOneShotCharge =
                            OrderMapper.toCapOneShotCharge(orderMessage, productMessage);
                    ActionStatus capActionStatus = null;
                    if (capOneShotCharge.isPresent()) {
                        capActionStatus = chargeAPI.applyOneShotCharge(capOneShotCharge.get());
                    }

                    Optional<OneShotChargeDTO> discountOneShotCharge =
                            OrderMapper.toDiscountOneShotCharge(orderMessage, productMessage);
                    ActionStatus discountActionStatus = null;
                    if (discountOneShotCharge.isPresent()) {
                        discountActionStatus = chargeAPI.applyOneShotCharge(discountOneShotCharge.get());
                    }

                    // The statuses are checked in the order product, cap, discount, and the first
                    // FAIL stops the loop. Products earlier in the list stay charged.
                    if (productActionStatus != null && productActionStatus.getStatus().equals("FAIL")) {
                        throw new OnlineOrdersException(E245, productActionStatus.getMessage());
                    }
                    if (capActionStatus != null && capActionStatus.getStatus().equals("FAIL")) {
                        throw new OnlineOrdersException(E245, capActionStatus.getMessage());
                    }
                    if (discountActionStatus != null && discountActionStatus.getStatus().equals("FAIL")) {
                        throw new OnlineOrdersException(E245, discountActionStatus.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            log.debug("Recyclage des charges : {}", E245.getMessage());
            throw new OnlineOrdersException(E245, E245.getMessage() + ": " + e.getMessage());
        }
    }

}
