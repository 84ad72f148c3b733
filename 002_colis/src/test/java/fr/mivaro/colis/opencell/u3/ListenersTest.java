/*
 * Sends one protobuf message to the account, hierarchy, contract or pricing topic and checks the
 * outcome in one of two ways. consumed() waits for the last expected remote call and asserts that
 * no rejection row exists. rejected() waits for a row and asserts it is the only one: PENDING,
 * with the topic name, the error code and the message printed as protobuf JSON. Call orders are
 * checked with containsSubsequence, so other calls may sit between the listed ones. Several tests
 * create an account first and call STAND_IN.clear() before sending the message they check.
 */
package fr.mivaro.colis.opencell.u3;

import static org.assertj.core.api.Assertions.assertThat;

import com.google.protobuf.Message;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u3.data.jpa.model.RejectionU3;
import fr.mivaro.colis.protobuf.customer.account.Account;
import fr.mivaro.colis.protobuf.customer.hierarchy.Hierarchy;
import fr.mivaro.colis.protobuf.customer.subscription.contract.Contract;
import fr.mivaro.colis.protobuf.customer.subscription.pricing.Pricing;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;

/** A message on each topic gives its Opencell calls, or exactly one PENDING rejection row. */
class ListenersTest extends U3TestBase {

  @Value("${laposte.kafka.topics.account}") String accountTopic;
  @Value("${laposte.kafka.topics.hierarchy}") String hierarchyTopic;
  @Value("${laposte.kafka.topics.contract}") String contractTopic;
  @Value("${laposte.kafka.topics.pricing}") String pricingTopic;

  /**
   * Waits for lastCall, then pauses 300 ms so a rejection row written after that call is still
   * caught by the empty check.
   */
  private void consumed(String topic, Message message, String lastCall) throws Exception {
    kafka.send(topic, "key", message.toByteArray());
    await(() -> calls().contains(lastCall));
    Thread.sleep(300);
    assertThat(rows()).isEmpty();
  }

  /**
   * The 300 ms pause lets a duplicate rejection row appear before hasSize(1) is checked.
   */
  private void rejected(String topic, Message message, String topicName, String code) throws Exception {
    kafka.send(topic, "key", message.toByteArray());
    await(() -> !rows().isEmpty());
    Thread.sleep(300);
    List<RejectionU3> rows = rows();
    assertThat(rows).hasSize(1);
    RejectionU3 row = rows.get(0);
    assertThat(row.getStatus()).isEqualTo(ReplayStatus.PENDING);
    assertThat(row.getTopicName()).isEqualTo(topicName);
    assertThat(row.getErrorCode()).isEqualTo(code);
    // The row keeps the message as protobuf JSON text, so the expected value is printed with the
    // same JsonFormat printer.
    assertThat(row.getKafkaMessage()).isEqualTo(JsonFormat.printer().print(message));
  }

  @Test
  void accountCreatesTheWholeHierarchyAndSubscription() throws Exception {
    consumed(accountTopic, account(1001), "POST activateservices");
    // The account message is expected to create the customer, customer account, payment method,
    // billing account, user account and subscription in that order, then activate services.
    assertThat(calls()).containsSubsequence("GET getbillingAccount", "POST createupdatecustomer", "POST createupdatecustomeraccount",
        "GET getpaymentmethods", "POST createpaymentmethod", "POST createupdatebillingaccount", "POST createupdateuseraccount",
        "POST getsubscriptionv2", "POST createactivatesubscription", "POST access", "POST activateservices");
    assertThat(body("createupdatecustomeraccount")).contains("\"country\":\"GB\"");
    // contains alone would accept P_COLLECTE_FORFAITAIRE as holding P_COLLECTE, so the second
    // check rules that code out.
    assertThat(body("activateservices")).contains("P_COLIS", "P_OPTION", "P_COLLECTE").doesNotContain("P_COLLECTE_FORFAITAIRE");
  }

  @Test
  void accountUpdateWithNewTerminationDateDuplicatesTheActiveContract() throws Exception {
    // The first message sets a termination date at the end of 2029; the second message below
    // changes only that date.
    Account.AccountMessage first = account(1003).toBuilder().setSubscription(account(1003).getSubscription().toBuilder()
        .setContractTerminationDate(sv("2029-12-31T00:00:00+01:00"))).build();
    consumed(accountTopic, first, "POST activateservices");
    // Seeds an ACTIVE contract 1003_C with one PERCENTAGE line at rate 5.0 before the update is
    // sent.
    STAND_IN.seed("{\"contract\":{\"1003_C\":{\"code\":\"1003_C\",\"accountCode\":\"1003\",\"status\":\"ACTIVE\","
        + "\"beginDate\":\"2024-01-01T00:00:00+01:00\",\"contractItems\":[{\"code\":\"L1\",\"rate\":5.0,\"contractRateType\":\"PERCENTAGE\","
        + "\"chargeTemplate\":{\"code\":\"CH_P_COLIS\"},\"offerTemplate\":{\"code\":\"OFFRE_STANDARD\"},\"product\":{\"code\":\"P_COLIS\"}}]}}}");
    STAND_IN.clear();
    consumed(accountTopic, first.toBuilder().setSubscription(first.getSubscription().toBuilder()
        .setContractTerminationDate(sv("2030-12-31T00:00:00+01:00"))).build(), "PUT putsubscription");
    // consumed() stops at putsubscription, but the contract calls are checked after it, so the
    // test waits again for activatecontract.
    await(() -> calls().contains("PUT activatecontract"));
    assertThat(calls()).containsSubsequence("GET getcontractbyaccount", "POST getdetailedcontract", "POST createupdatecontract",
        "POST createupdatecontractline", "PUT activatecontract");
    // The new contract must carry the 2030 termination date from the update.
    assertThat(body("createupdatecontract")).contains("2030-12-31");
  }

  @Test
  void accountWithoutTvaCodeIsRejected() throws Exception {
    // The billing block has a payment type but no TVA code, which gives 310 before any remote
    // call.
    rejected(accountTopic, account(1002).toBuilder().setBilling(Account.Billing.newBuilder().setPaymentType("P")).build(), "account", "310");
    assertThat(calls()).isEmpty();
  }

  @Test
  void centralisedHierarchyGetsAContractWithBillingRule() throws Exception {
    consumed(hierarchyTopic, hierarchy(2001), "PUT activatecontract");
    assertThat(calls()).containsSubsequence("POST createupdatebillingaccount", "GET getcontractbyaccount",
        "POST createupdatecontract", "PUT activatecontract");
    // The billing account body must carry both parent fields, with 3000 and 3001 as their values.
    assertThat(body("createupdatebillingaccount")).contains("CF_BA_COMPTE_PARENT_CENT", "3000", "CF_BA_COMPTE_PARENT_DECENT", "3001");
    assertThat(body("createupdatecontract")).contains("\"code\":\"2001\"", "CF_BA_COMPTE_PARENT_CENT");
  }

  @Test
  void hierarchyWithoutAccountNumberIsRejected() throws Exception {
    // Only the billing account number is set; the missing account number gives 320.
    rejected(hierarchyTopic, Hierarchy.HierarchyMessage.newBuilder().setAccountNumberForBilling(com.google.protobuf.Int64Value.of(3000)).build(), "hierarchy", "320");
  }

  @Test
  void contractUpdatesAccountAndCreatesTheSpecificPricesContract() throws Exception {
    consumed(contractTopic, contract(4001), "PUT activatecontract");
    assertThat(calls()).containsSubsequence("POST getsubscriptionv2", "POST createupdatebillingaccount", "PUT putsubscription",
        "DELETE deletecustomtabledata", "POST createupdatecustomtable", "GET getbillingAccount", "POST createupdatecontract",
        "PUT activatecontract");
    // The custom table is expected to be cleared by a delete and then written with a CT_TAUXCAP
    // row for MOIS 2024-02-01 and CAP_NAT 4.5.
    assertThat(body("createupdatecustomtable")).contains("CT_TAUXCAP", "\"MOIS\":\"2024-02-01\"", "\"CAP_NAT\":4.5");
    assertThat(body("createupdatecontract")).contains("\"accountCode\":\"4001\"");
  }

  @Test
  void contractForAnAccountWithoutRenewalDateBeginsAtTheSubscriptionDate() throws Exception {
    consumed(accountTopic, account(4002), "POST activateservices");
    STAND_IN.clear();
    // The contract message holds only the account number, so beginDate must come from the
    // subscription created just before, with a +01:00 offset.
    consumed(contractTopic, Contract.ContractMessage.newBuilder().setAccountNumber(4002).build(), "PUT activatecontract");
    assertThat(body("createupdatecontract")).contains("\"accountCode\":\"4002\"", "\"beginDate\":\"2024-01-01T00:00+01:00\"");
  }

  @Test
  void faciliteAccountGetsTheWelcomeOfferContract() throws Exception {
    // The FACILITE customer type is what selects the welcome-offer contract checked below.
    consumed(accountTopic, account(4003).toBuilder().setSubscription(account(4003).getSubscription().toBuilder()
        .setCustomerType(sv("FACILITE"))).build(), "POST activateservices");
    STAND_IN.clear();
    consumed(contractTopic, Contract.ContractMessage.newBuilder().setAccountNumber(4003)
        .addProduct(Contract.Product.newBuilder().setProductCode("COLIS")).build(), "PUT activatecontract");
    assertThat(calls()).containsSubsequence("POST getcustomtable", "POST createupdatecontract", "POST createupdatecontractline", "PUT activatecontract");
    // The contract code is the account number plus _REMISE_BIENVENUE, and it runs one year from
    // its begin date.
    assertThat(body("createupdatecontract")).contains("\"code\":\"4003_REMISE_BIENVENUE\"", "\"beginDate\":\"2024-01-01T00:00+01:00\"",
        "\"endDate\":\"2025-01-01T00:00+01:00\"");
    // Every line must have rate 10.0 and no doubled P_P_ prefix. The product code COLIS in the
    // message must become P_COLIS, with charge CH_P_COLIS.
    assertThat(STAND_IN.requests().stream().filter(r -> r.api().equals("createupdatecontractline")).map(r -> r.body()))
        .allSatisfy(b -> assertThat(b).contains("\"rate\":10.0").doesNotContain("P_P_"))
        .anySatisfy(b -> assertThat(b).contains("\"productCode\":\"P_COLIS\"", "\"chargeTemplateCode\":\"CH_P_COLIS\""));
  }

  @Test
  void contractWithDdpTaxAndAnnounceGetsTheirPricePlanLines() throws Exception {
    consumed(contractTopic, contract(4004).toBuilder()
        .addDdpTax(Contract.DdpTax.newBuilder().setCountryCode(sv("UK")).setTariff(com.google.protobuf.DoubleValue.of(12)))
        .addAnnounce(Contract.Announce.newBuilder().setQualityType(sv("I")).setTariff(com.google.protobuf.DoubleValue.of(0.4))
            .setTolerance(com.google.protobuf.DoubleValue.of(5))).build(), "PUT activatecontract");
    // The DDP tax and the announce entry each produce a price plan, a matrix version, its
    // publication and a contract line, in that order.
    assertThat(calls()).containsSubsequence("POST createupdatecontract", "POST createpriceplan", "POST createupdatepriceplanmatrixversion",
        "PUT publishpriceplanmatrixversion", "POST createupdatecontractline", "POST createpriceplan", "POST createupdatepriceplanmatrixversion",
        "PUT publishpriceplanmatrixversion", "POST createupdatecontractline", "PUT activatecontract");
    // The country UK in the message appears as GB in the matrix, and both matrix codes end with
    // the account number 4004.
    assertThat(STAND_IN.requests().stream().filter(r -> r.api().equals("createupdatepriceplanmatrixversion")).map(r -> r.body()))
        .anySatisfy(b -> assertThat(b).contains("PPM_CH_O_FTDDDP_DOUANEMARCHANDISE_4004", "\"stringValue\":\"GB\"", "\"value\":12.0"))
        .anySatisfy(b -> assertThat(b).contains("PPM_CH_S_QA_QUALITEANNONCE_4004", "\"stringValue\":\"I\"", "\"value\":0.4"));
  }

  @Test
  void contractWithoutAccountNumberIsRejected() throws Exception {
    rejected(contractTopic, Contract.ContractMessage.newBuilder().setTax(Contract.Tax.newBuilder().setTransportPurchase("O")).build(), "contract", "330");
  }

  @Test
  void pricingPublishesANewSpecificPricePlanVersion() throws Exception {
    consumed(pricingTopic, pricing("GRILLE_L"), "PUT publishpriceplanmatrixversion");
    // getpriceplan is called both before and after createpriceplan.
    assertThat(calls()).containsSubsequence("POST getcustomtable", "GET getpriceplan", "POST createpriceplan", "GET getpriceplan",
        "POST createupdatepriceplanmatrixversion", "POST importpriceplanmatrixlines", "PUT publishpriceplanmatrixversion");
    // The price plan code is the price list name GRILLE_L followed by _COLIS.
    assertThat(body("createpriceplan")).contains("GRILLE_L_COLIS", "CH_P_COLIS");
  }

  @Test
  void pricingWithALocalIncreaseDateStartsTheVersionAYearBefore() throws Exception {
    // A local date-time with no zone, 2025-03-01 00:00:00, gives a version starting one year
    // earlier, on 2024-03-01 at +01:00.
    consumed(pricingTopic, pricing("GRILLE_D").toBuilder().setSpecificPriceListIncrease(Pricing.SpecificPriceListIncrease.newBuilder()
        .setStartDateForSpecificPriceListIncrease(com.google.protobuf.StringValue.of("2025-03-01 00:00:00"))).build(), "PUT publishpriceplanmatrixversion");
    assertThat(body("createupdatepriceplanmatrixversion")).contains("\"from\":\"2024-03-01T00:00+01:00\"");
  }

  @Test
  void pricingWithAUtcIncreaseDateStartsTheVersionAYearBeforeInParis() throws Exception {
    // The UTC instant 2025-02-28T23:00:00Z is 2025-03-01 00:00 in Paris at +01:00, so this must
    // give the same start as the local-date test.
    consumed(pricingTopic, pricing("GRILLE_U").toBuilder().setSpecificPriceListIncrease(Pricing.SpecificPriceListIncrease.newBuilder()
        .setStartDateForSpecificPriceListIncrease(com.google.protobuf.StringValue.of("2025-02-28T23:00:00Z"))).build(), "PUT publishpriceplanmatrixversion");
    assertThat(body("createupdatepriceplanmatrixversion")).contains("\"from\":\"2024-03-01T00:00+01:00\"");
  }

  @Test
  void pricingWithoutPriceListNameIsRejected() throws Exception {
    // Only an increase percentage is set, with no price list name, which gives 340.
    rejected(pricingTopic, Pricing.PricingMessage.newBuilder().setSpecificPriceListIncrease(
        Pricing.SpecificPriceListIncrease.newBuilder().setSpecificPriceListIncreasePercentage(com.google.protobuf.DoubleValue.of(2))).build(), "pricing", "340");
  }
}
