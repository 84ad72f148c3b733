/*
 * Turns an online-order protobuf message into OneShotChargeDTO charges: one fees charge for the
 * whole order and, for each product passed in, a product charge plus optional CAP and discount
 * charges that are skipped when their amount is zero. Every builder fills the subscription from
 * the account number, the operation date from the order date, criteria1 from the order number and
 * criteria2 from the order totals. Every builder also sets amountWithTax to "0", createWallet to
 * true and generateRTs to false. criteria3 holds either every product's category code or a
 * pipe-separated snapshot of one product.
 */
package fr.mivaro.colis.opencell.u2.mapper.onlineorders;

import fr.mivaro.colis.opencell.library.common.model.OneShotChargeDTO;
import fr.mivaro.colis.protobuf.onlineorder.Onlineorder;

import java.util.Optional;

public class OrderMapper {

    /**
     * Joins the order's gross, net, discount and fees amounts and its payment code with '|', each
     * value in its string-concatenation form, always as five fields in that order. All four charge
     * builders use the result as criteria2.
     */
    static String toParameter2(Onlineorder.OrderMessage orderMessage) {
        return orderMessage.getBody().getOrderPreTaxGrossAmount() + "|" +
                orderMessage.getBody().getOrderPreTaxNetAmount() + "|" +
                orderMessage.getBody().getOrderPreTaxDiscountAmount() + "|" +
                orderMessage.getBody().getOrderPreTaxFees() + "|" +
                orderMessage.getBody().getPaymentCode();
    }

    /**
     * Lists every product's category code separated by '|', in message order, so categories A, B
     * and C give A|B|C and a single product gives just its code. The first element is read with
     * getProduct(0) before the loop, so the order must hold at least one product or the protobuf
     * list lookup throws.
     */
    static String toOrderParameter3(Onlineorder.OrderMessage orderMessage) {
        StringBuilder parameter3 = new StringBuilder(orderMessage.getBody().getProduct(0).getCategoryCode());
        for (int index = 1; index < orderMessage.getBody().getProductCount(); index++) {
            parameter3.append("|").append(orderMessage.getBody().getProduct(index).getCategoryCode());
        }
        return parameter3.toString();
    }

    /**
     * Packs eleven product fields into one '|'-separated string in a fixed order, with the
     * category code first and the oil adjustment percentage last. Each slot's meaning depends on
     * its position, so reordering or inserting a field shifts every later slot.
     */
    static String toProductParameter3(Onlineorder.Product productMessage) {
        return productMessage.getCategoryCode() + "|" +
                productMessage.getPreTaxAmount() + "|" +
                productMessage.getQuantity() + "|" +
                productMessage.getUnitPrice() + "|" +
                productMessage.getVatCode() + "|" +
                productMessage.getPrepaid() + "|" +
                productMessage.getDiscountName() + "|" +
                productMessage.getDiscountPreTaxAmount() + "|" +
                productMessage.getDiscountPercentage() + "|" +
                productMessage.getOilAdjustmentRatePreTaxAmount() + "|" +
                productMessage.getOilAdjustmentPercentage();
    }

    /**
     * Builds the order-level fees charge with quantity 1 and the order's pre-tax fees as
     * amountWithoutTax. Unlike the CAP and discount builders it has no zero check, so a charge is
     * built even when the fees are zero.
     */
    public static OneShotChargeDTO toFeesOneShotCharge(Onlineorder.OrderMessage orderMessage) {
        return OneShotChargeDTO
                .builder()
                .subscription(orderMessage.getBody().getAccountNumber())
                .oneShotCharge("CH_CONS_FRAIS")
                .productCode("P_CONSOMMABLES")
                .createWallet(true)
                .generateRTs(false)
                .quantity(1)
                .description("Commandes en ligne - " + "N°" + orderMessage.getBody().getOrderNumber() + "; Frais de commandes")
                .operationDate(orderMessage.getBody().getOrderDate())
                .amountWithoutTax(orderMessage.getBody().getOrderPreTaxFees() + "")
                .amountWithTax("0")
                .criteria1(orderMessage.getBody().getOrderNumber() + "")
                .criteria2(OrderMapper.toParameter2(orderMessage))
                .criteria3(OrderMapper.toOrderParameter3(orderMessage))
                .build();
    }

    /**
     * Builds one charge per product, with a charge code that appends the category code, so
     * category ENV gives CH_CONS_ENV. amountWithoutTax is the unit price while quantity carries
     * the count, and the cast narrows that quantity to int.
     */
    public static OneShotChargeDTO toProductOneShotCharge(Onlineorder.OrderMessage orderMessage,
                                                          Onlineorder.Product productMessage) {
        return OneShotChargeDTO
                .builder()
                .subscription(orderMessage.getBody().getAccountNumber())
                .oneShotCharge("CH_CONS_" + productMessage.getCategoryCode())
                .productCode("P_CONSOMMABLES")
                .createWallet(true)
                .generateRTs(false)
                .quantity((int)productMessage.getQuantity())
                .description("Commandes en ligne - " + "N°" + orderMessage.getBody().getOrderNumber() + "; Consommable " + productMessage.getCategoryCode())
                .operationDate(orderMessage.getBody().getOrderDate())
                .amountWithoutTax(productMessage.getUnitPrice() + "")
                .amountWithTax("0")
                .criteria1(orderMessage.getBody().getOrderNumber() + "")
                .criteria2(OrderMapper.toParameter2(orderMessage))
                .criteria3(OrderMapper.toProductParameter3(productMessage))
                .build();
    }

    public static Optional<OneShotChargeDTO> toCapOneShotCharge(Onlineorder.OrderMessage orderMessage,
                                                                Onlineorder.Product productMessage) {
        // An oil adjustment amount of exactly zero yields no charge, and any other value, negative
        // ones included, becomes a CAP charge under P_CAP with quantity 1.
        if (productMessage.getOilAdjustmentRatePreTaxAmount() == 0) {
            return Optional.empty();
        } else {
            return Optional.of(OneShotChargeDTO
                    .builder()
                    .subscription(orderMessage.getBody().getAccountNumber())
                    .oneShotCharge("CH_CONS_CAP")
                    .productCode("P_CAP")
                    .createWallet(true)
                    .generateRTs(false)
                    .quantity(1)
                    .description("Commandes en ligne - " + "N°" + orderMessage.getBody().getOrderNumber() + "; CAP sur le consommable " + productMessage.getCategoryCode())
                    .operationDate(orderMessage.getBody().getOrderDate())
                    .amountWithoutTax(productMessage.getOilAdjustmentRatePreTaxAmount() + "")
                    .amountWithTax("0")
                    .criteria1(orderMessage.getBody().getOrderNumber() + "")
                    .criteria2(OrderMapper.toParameter2(orderMessage))
                    .criteria3(OrderMapper.toProductParameter3(productMessage))
                    .build());
        }
    }

    public static Optional<OneShotChargeDTO> toDiscountOneShotCharge(Onlineorder.OrderMessage orderMessage,
                                                                     Onlineorder.Product productMessage) {
        // A discount of exactly zero yields no charge. Otherwise the amount is negated before it
        // is turned into text, so a positive discount becomes a negative amountWithoutTax and a
        // negative one becomes positive.
        if (productMessage.getDiscountPreTaxAmount() == 0) {
            return Optional.empty();
        } else {
            return Optional.of(OneShotChargeDTO
                    .builder()
                    .subscription(orderMessage.getBody().getAccountNumber())
                    .oneShotCharge("CH_CONS_REMISE")
                    .productCode("P_CONSOMMABLES")
                    .createWallet(true)
                    .generateRTs(false)
                    .quantity(1)
                    .description("Commandes en ligne - " + "N°" + orderMessage.getBody().getOrderNumber() + "; Remise sur le consommable " + productMessage.getCategoryCode())
                    .operationDate(orderMessage.getBody().getOrderDate())
                    .amountWithoutTax((-productMessage.getDiscountPreTaxAmount()) + "")
                    .amountWithTax("0")
                    .criteria1(orderMessage.getBody().getOrderNumber() + "")
                    .criteria2(OrderMapper.toParameter2(orderMessage))
                    .criteria3(OrderMapper.toProductParameter3(productMessage))
                    .build());
        }
    }
}
