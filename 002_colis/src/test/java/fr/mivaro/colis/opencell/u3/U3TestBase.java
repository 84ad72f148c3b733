package fr.mivaro.colis.opencell.u3;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.DoubleValue;
import com.google.protobuf.Int64Value;
import com.google.protobuf.StringValue;

import fr.mivaro.colis.opencell.u3.data.jpa.model.RejectionU3;
import fr.mivaro.colis.opencell.u3.data.jpa.repository.RejectRepository;
import fr.mivaro.colis.protobuf.customer.account.Account;
import fr.mivaro.colis.protobuf.customer.hierarchy.Hierarchy;
import fr.mivaro.colis.protobuf.customer.subscription.contract.Contract;
import fr.mivaro.colis.protobuf.customer.subscription.pricing.Pricing;

import java.sql.DriverManager;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.kafka.test.context.EmbeddedKafka;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import stubs.opencell.OpencellStandIn;

/**
 * One Spring context for all u3 tests: embedded broker, real PostgreSQL, Opencell stand-in on a
 * random port seeded with stubs/seeds/u3.json. Schedulers and crons are parked (tests run them).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
    "spring.kafka.bootstrap-servers=${spring.embedded.kafka.brokers}",
    "colis.scheduler.rejection.topic1.delay=3600000", "colis.scheduler.rejection.topic2.delay=3600000",
    "colis.scheduler.rejection.topic3.delay=3600000", "colis.scheduler.rejection.topic4.delay=3600000",
    "colis.scheduler.rejection.u3.retry.number=2",
    "colis.scheduler.productcodes.delay=-", "colis.scheduler.batches.delay=-",
    "colis.u3.rejection.enable=true", "colis.u3.rejection.retry.number=2",
    "colis.u3.rejection.topic1.cron=-", "colis.u3.rejection.topic2.cron=-",
    "colis.u3.rejection.topic3.cron=-", "colis.u3.rejection.topic4.cron=-",
    "colis.u3.rejection.topic1.interval=0", "colis.u3.rejection.topic2.interval=0",
    "colis.u3.rejection.topic3.interval=0", "colis.u3.rejection.topic4.interval=0"})
@EmbeddedKafka(partitions = 1)
abstract class U3TestBase {

  // Static final, so it starts once per JVM when the class loads and is shared by every subclass
  // and test.
  static final OpencellStandIn STAND_IN = OpencellStandIn.start(0, "../stubs/seeds/u3.json");

  static {
    // rows left by earlier runs would be replayed by the schedulers' first run at start
    try (var c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/colis", "colis", "colis")) {
      // Uses plain JDBC because this runs before the Spring context, and with it the repository,
      // exists.
      c.createStatement().execute("DELETE FROM rejection.rejection_u3");
    } catch (Exception e) {
      // table not created yet: the application creates it at start
    }
  }

  @DynamicPropertySource
  static void opencell(DynamicPropertyRegistry registry) {
    registry.add("opencell.url", () -> "http://localhost:" + STAND_IN.port() + "/opencell");
    registry.add("opencell.keycloak.url", () -> "http://localhost:" + STAND_IN.port() + "/auth");
  }

  @Autowired
  RejectRepository repository;

  // The qualifier picks the bean named rejectionKafkaTemplate; its keys are strings and its values
  // are byte arrays.
  @Autowired
  @Qualifier("rejectionKafkaTemplate")
  KafkaTemplate<String, byte[]> kafka;

  // The context is shared across tests, so without this, recorded calls and rows from one test
  // would leak into the next test's assertions.
  @BeforeEach
  void clean() {
    STAND_IN.clear();
    repository.deleteAll();
  }

  /** Opencell calls recorded by the stand-in, as "METHOD api". */
  static List<String> calls() {
    // Requests to the "token" api are dropped so that assertions see only business calls, each
    // formatted as method, a space, then api.
    return STAND_IN.requests().stream().filter(r -> !r.api().equals("token"))
        .map(r -> r.method() + " " + r.api()).collect(Collectors.toList());
  }

  static String body(String api) {
    // reduce((a, b) -> b) keeps the last matching request, and orElseThrow throws
    // NoSuchElementException when that api was never called.
    return STAND_IN.requests().stream().filter(r -> r.api().equals(api)).reduce((a, b) -> b).orElseThrow().body();
  }

  // Polls every 200 ms up to 150 times, that is 30 s, and returns early once the condition holds.
  // The final check evaluates it once more before failing.
  static void await(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
      Thread.sleep(200);
    }
    assertTrue(condition.getAsBoolean(), "condition not met in 30 s");
  }

  List<RejectionU3> rows() {
    return repository.findAll();
  }

  // Wraps a string in protobuf's StringValue, the wrapper type the message fields below take.
  static StringValue sv(String value) {
    return StringValue.of(value);
  }

  /** A complete account message (creation path). */
  static Account.AccountMessage account(long number) {
    // Fills every section, with the number reused in derived values: account(1201) gives company
    // "Société 1201", RUM "RUM1201" and quote id "Q1201".
    return Account.AccountMessage.newBuilder().setAccountNumber(number)
        .setIdentification(Account.Identification.newBuilder().setCustomerCategory("CLIENT")
            .setCompany(Account.Company.newBuilder().setCompanyName("Société " + number).setSiret(sv("12345678900011"))))
        .setContact(Account.Contact.newBuilder().setName(sv("Martin")).setBillingAddress1(sv("1 rue de la Paix"))
            .setDepartment(sv("75")).setPostalCode(sv("75002")).setCity(sv("PARIS")).setCountryCode(sv("UK"))
            .setEmail(sv("compta@example.org")))
        .setBilling(Account.Billing.newBuilder().setTvaCode("FR01").setPaymentType("P").setBillingFrequency("M")
            .setCurrency("EUR").setBanking(Account.Banking.newBuilder().setRum(sv("RUM" + number)).setRumStatus(sv("A"))))
        .setSubscription(Account.Subscription.newBuilder().setContractSigningDate("2024-01-01T00:00:00+01:00")
            .setCustomerType(sv("STANDARD")))
        .setTechnicalData(Account.TechnicalData.newBuilder().setQuoteId(sv("Q" + number)).setQuoteProcessingDate(sv("2024-01-01")))
        .build();
  }

  /** A centralised account: its billing account must exist. */
  static Hierarchy.HierarchyMessage hierarchy(long number) {
    // Seeds a billing account coded with the number and no custom fields; the message then points
    // to billing account 3000 and parent 3001. For example, hierarchy(2201) seeds billingAccount
    // "2201".
    STAND_IN.seed("{\"billingAccount\":{\"" + number + "\":{\"code\":\"" + number + "\",\"customFields\":{\"customField\":[]}}}}");
    return Hierarchy.HierarchyMessage.newBuilder().setAccountNumber(number)
        .setAccountNumberForBilling(Int64Value.of(3000)).setParentAccountNumber(Int64Value.of(3001)).build();
  }

  /** A contract for a STANDARD account whose billing account and subscription exist. */
  static Contract.ContractMessage contract(long number) {
    // Seeds a billing account whose CF_BA_TYPE_CLIENT custom field is STANDARD, plus a
    // subscription with the same code and user account. contract(4201) seeds both under "4201"
    // before building the tax section.
    STAND_IN.seed("{\"billingAccount\":{\"" + number + "\":{\"code\":\"" + number + "\",\"customFields\":{\"customField\":["
        + "{\"code\":\"CF_BA_TYPE_CLIENT\",\"stringValue\":\"STANDARD\"}]}}},"
        + "\"subscription\":{\"" + number + "\":{\"code\":\"" + number + "\",\"userAccount\":\"" + number + "\","
        + "\"subscriptionDate\":\"2024-01-01T00:00:00+01:00\"}}}");
    return Contract.ContractMessage.newBuilder().setAccountNumber(number)
        .setTax(Contract.Tax.newBuilder().setTransportPurchase("O").setCollectType(sv("R"))
            .setStartMonthToApplyOilAdjustmentRate(sv("2024-02-01T00:00:00+01:00"))
            .setOilAdjustmentRateForNationalTraffic(DoubleValue.of(4.5)))
        .build();
  }

  /** A specific price list for one product, listed in ct_tarifs_specifiques. */
  static Pricing.PricingMessage pricing(String grid) {
    // The grid name appears both in the seeded ct_tarifs_specifiques row and in the message, so
    // the two match. The message has one zone, ZONE1, and one weight step up to 1.0 priced 5.0.
    STAND_IN.seed("{\"customTable\":{\"ct_tarifs_specifiques\":[{\"cod_tiers\":\"1\",\"nom_grille\":\"" + grid + "\",\"list_produits\":\"COLIS\"}]}}");
    return Pricing.PricingMessage.newBuilder().setPriceListName(grid)
        .addSpecificPriceList(Pricing.SpecificPriceList.newBuilder().setTariffZone("ZONE1")
            .addWeightStep(Pricing.WeightStep.newBuilder().setHighestValueForWeightStep(DoubleValue.of(1.0)).setNetPrice(DoubleValue.of(5.0))))
        .build();
  }
}
