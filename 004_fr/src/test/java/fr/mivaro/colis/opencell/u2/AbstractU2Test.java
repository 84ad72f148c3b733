/*
 * Base for the u2 integration tests: subclasses build input messages with the static builders,
 * publish them with send, then poll with await, awaitCalls or awaitRejections until STAND_IN has
 * recorded the expected outgoing requests or the rejection table holds rows for the event.
 * STAND_IN and its request log are static, so every subclass in the run shares them, and calls
 * picks out a test's requests by a marker substring. Rejection rows are read straight from the
 * database through the injected JdbcTemplate.
 */
package fr.mivaro.colis.opencell.u2;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.protobuf.DoubleValue;
import com.google.protobuf.StringValue;

import fr.mivaro.colis.protobuf.customs.billing.Billing;
import fr.mivaro.colis.protobuf.onlineorder.Onlineorder;
import fr.mivaro.colis.protobuf.pretaxation.customer.CustomerOuterClass;
import fr.mivaro.colis.protobuf.pretaxation.synthesis.Synthesis;
import fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.apache.avro.io.BinaryEncoder;
import org.apache.avro.io.EncoderFactory;
import org.apache.avro.specific.SpecificDatumWriter;
import org.apache.kafka.common.serialization.ByteArraySerializer;
import org.apache.kafka.common.serialization.StringSerializer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.kafka.core.DefaultKafkaProducerFactory;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.kafka.test.EmbeddedKafkaBroker;
import org.springframework.kafka.test.context.EmbeddedKafka;
import org.springframework.kafka.test.utils.KafkaTestUtils;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.web.client.RestTemplate;

import stubs.opencell.OpencellStandIn;

/**
 * One context for all u2 tests: embedded broker, the Opencell/Keycloak/registry stand-in (seeded
 * with stubs/seeds/u2.json) on a random port, the real PostgreSQL. Crons are off ("-") and the
 * fixed-delay replays wait an hour, so the tests run the scheduled jobs themselves.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "colis.u2.rejection.enable=true",
        "colis.u2.rejection.pretaxation.parcel.cron=-", "colis.u2.rejection.pretaxation.customer.cron=-",
        "colis.u2.rejection.compensation.cron=-", "colis.u2.rejection.orders.cron=-", "colis.u2.rejection.customs.cron=-",
        "colis.u2.rejection.pretaxation.parcel.interval=0", "colis.u2.rejection.pretaxation.customer.interval=0",
        "colis.u2.rejection.compensation.interval=0", "colis.u2.rejection.orders.interval=0", "colis.u2.rejection.customs.interval=0",
        "colis.scheduler.pretaxation.parcel.delay=3600000", "colis.scheduler.pretaxation.customer.delay=3600000",
        "colis.scheduler.compensation.delay=3600000", "colis.scheduler.orders.delay=3600000", "colis.scheduler.customs.delay=3600000",
        "colis.scheduler.productcodes.delay=-"})
@EmbeddedKafka(partitions = 1, topics = {"colis.pretaxation.synthesis", "colis.pretaxation.customer.synthesis",
        "colis.online.orders", "courrier.score.sc.credit.compensation", "colis.customs.charges.billing",
        "u2.rejection.pretaxation-colis.pending", "u2.rejection.pretaxation-client.pending", "u2.rejection.score-sc.pending",
        "u2.rejection.online-orders.pending", "u2.rejection.customs-charges.pending", "u2.rejection.ended"})
abstract class AbstractU2Test {

    // Started during class loading, so its port is ready when standIn registers the properties
    // that point the application at it.
    static final OpencellStandIn STAND_IN = OpencellStandIn.start(0, "../stubs/seeds/u2.json");
    // One mapper parses every recorded body in calls; an ObjectMapper can be shared across threads
    // for reading once configured.
    static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    EmbeddedKafkaBroker broker;
    @Autowired
    JdbcTemplate jdbc;

    // Built on the first send of a test instance; JUnit creates a fresh instance per test method
    // by default, so each test builds its own producer.
    private KafkaTemplate<String, byte[]> producer;

    @DynamicPropertySource
    static void standIn(DynamicPropertyRegistry registry) {
        String base = "http://localhost:" + STAND_IN.port();
        registry.add("opencell.url", () -> base + "/opencell");
        registry.add("opencell.keycloak.url", () -> base + "/auth");
        // Both schema registry settings point at the same /registry path that framed() posts
        // schemas to, so the schemas it registers live where these settings point.
        registry.add("laposte.kafka.schema.registry.colis", () -> base + "/registry");
        registry.add("laposte.kafka.schema.registry.score", () -> base + "/registry");
        // The placeholder is resolved later from spring.embedded.kafka.brokers, which
        // @EmbeddedKafka sets once the broker is up, so the application connects to the embedded
        // broker.
        registry.add("spring.kafka.bootstrap-servers", () -> "${spring.embedded.kafka.brokers}");
    }

    static String uuid() {
        // Fresh random UUID string on each call; send uses one as the key of every message.
        return UUID.randomUUID().toString();
    }

    void send(String topic, byte[] value) {
        if (producer == null) {
            // producerProps(broker) supplies the embedded broker address; string keys and raw byte
            // values let one template send protobuf and framed Avro payloads alike.
            producer = new KafkaTemplate<>(new DefaultKafkaProducerFactory<>(KafkaTestUtils.producerProps(broker),
                    new StringSerializer(), new ByteArraySerializer()));
        }
        producer.send(topic, uuid(), value);
        // flush blocks until the record is sent, so the message is on the broker before the test
        // starts polling for its effects.
        producer.flush();
    }

    /** Polls until the value satisfies the condition (20 s at most) and returns the last value. */
    static <T> T await(Supplier<T> value, Predicate<T> done) throws InterruptedException {
        // The first sample is taken at once, then up to 100 more, 200 ms apart. If done never
        // holds, the last value is returned without an exception, so callers must still assert on
        // it.
        T last = value.get();
        for (int i = 0; i < 100 && !done.test(last); i++) {
            Thread.sleep(200);
            last = value.get();
        }
        return last;
    }

    /** Bodies of the stand-in requests of this api whose body contains the marker. */
    static List<JsonNode> calls(String api, String marker) {
        List<JsonNode> found = new ArrayList<>();
        // Scans every recorded request on each call; the marker is matched as a plain substring of
        // the raw body, before any JSON parsing.
        for (OpencellStandIn.Recorded r : STAND_IN.requests()) {
            // The null check skips recorded requests that have no body.
            if (r.api().equals(api) && r.body() != null && r.body().contains(marker)) {
                try {
                    found.add(JSON.readTree(r.body()));
                } catch (Exception e) {
                    // Rethrown unchecked because calls runs inside the Supplier passed to await,
                    // whose get cannot throw checked exceptions.
                    throw new IllegalStateException(e);
                }
            }
        }
        return found;
    }

    static List<JsonNode> awaitCalls(String api, String marker, int count) throws InterruptedException {
        // count is a lower bound: this returns as soon as at least count matching bodies exist,
        // possibly more, or whatever was found when the timeout ran out.
        return await(() -> calls(api, marker), l -> l.size() >= count);
    }

    /** The codes (4th field) of the CDRs of a CDR list request. */
    static List<String> cdrCodes(JsonNode cdrListRequest) {
        List<String> codes = new ArrayList<>();
        // Each element of "cdrs" is a text line of semicolon-separated fields; for "a;b;c;CODE;d"
        // index 3 yields "CODE". A line with fewer than four fields throws
        // ArrayIndexOutOfBoundsException.
        cdrListRequest.get("cdrs").forEach(cdr -> codes.add(cdr.asText().split(";")[3]));
        return codes;
    }

    List<Map<String, Object>> rejections(String eventUuid) {
        // event_uuid is a bound parameter; each row comes back as a column-name map holding
        // status, error_code, nb_retry and topic_name.
        return jdbc.queryForList("select status, error_code, nb_retry, topic_name from rejection.rejection_u2 where event_uuid = ?", eventUuid);
    }

    List<Map<String, Object>> awaitRejections(String eventUuid) throws InterruptedException {
        // Waits until at least one rejection row exists for the event; after the timeout an empty
        // list comes back.
        return await(() -> rejections(eventUuid), l -> !l.isEmpty());
    }

    // ---- input messages ----

    static Synthesis.PreTaxationSynthesisMessage synthesis(String headerUuid, String parcelUuid, String account, String country) {
        // Inductors are fixed apart from delivery country and customer account: product "6A", post
        // code "10115", weight 1.5 and network "GLS", each at version 1.
        Synthesis.Inductors.Builder inductors = Synthesis.Inductors.newBuilder()
                .setProductCode(Synthesis.VersionedString.newBuilder().setValue("6A").setVersion(1))
                .setDelivery(Synthesis.Delivery.newBuilder().setCountryCode(country).setPostCode("10115").setVersion(1))
                .setWeight(Synthesis.Weight.newBuilder().setValue(1.5).setVersion(1))
                .setPartner(Synthesis.Partner.newBuilder().setNetwork("GLS").setVersion(1));
        // Protobuf setters reject null, so a null account leaves the customer account inductor
        // unset, which lets a test build a message without one.
        if (account != null) {
            inductors.setCustomerAccount(Synthesis.VersionedString.newBuilder().setValue(account).setVersion(1));
        }
        // Header and parcel carry separate uuids; the production time, the parcel reference
        // "CB123FR" of type "CLP" and the first billable event date are constants.
        return Synthesis.PreTaxationSynthesisMessage.newBuilder()
                .setHeader(Synthesis.Header.newBuilder().setUuid(headerUuid).setProductionDateTime("2024-03-01T09:20:00+01:00"))
                .setBody(Synthesis.PreTaxationSynthesisBody.newBuilder().setVersion(1)
                        .setParcel(Synthesis.Parcel.newBuilder().setUuid(parcelUuid)
                                .addReferences(Synthesis.Reference.newBuilder().setValue("CB123FR").setType(StringValue.of("CLP")))
                                .setFirstBillableEventDate(StringValue.of("2024-03-01T09:15:00+01:00")))
                        .setInductors(inductors))
                .build();
    }

    static CustomerOuterClass.PreTaxationCustomerSynthesisMessage customer(String headerUuid, String reference) {
        // Customer synthesis for the given reference, with a collect-on-demand inductor of two
        // collects on one fixed day; only the header uuid comes from the caller.
        return CustomerOuterClass.PreTaxationCustomerSynthesisMessage.newBuilder()
                .setHeader(CustomerOuterClass.Header.newBuilder().setUuid(headerUuid).setProductionDateTime("2024-03-05T08:30:00+01:00"))
                .setBody(CustomerOuterClass.PreTaxationCustomerSynthesisBody.newBuilder()
                        .setCustomer(CustomerOuterClass.Customer.newBuilder().setReference(reference))
                        .setInductors(CustomerOuterClass.CustomerInductors.newBuilder()
                                .setCollectOnDemand(CustomerOuterClass.CollectOnDemand.newBuilder().setNumberOfCollect(2).setDayOfCollect("2024-03-06"))))
                .build();
    }

    static Onlineorder.OrderMessage order(long orderNumber, String account) {
        // One product line of category "ENV": quantity 2 at unit price 5 matches its pre-tax
        // amount of 10, and order fees of 3.5 are set separately.
        return Onlineorder.OrderMessage.newBuilder()
                .setBody(Onlineorder.OrderBody.newBuilder().setOrderNumber(orderNumber).setAccountNumber(account)
                        .setOrderDate("2024-03-01T10:00:00+01:00").setOrderPreTaxFees(3.5)
                        .addProduct(Onlineorder.Product.newBuilder().setCategoryCode("ENV").setPreTaxAmount(10).setQuantity(2).setUnitPrice(5)))
                .build();
    }

    static CreditCompensation credit(String id, String amount) {
        // Everything but the id and amount is fixed, and the ticket number is derived from the id,
        // so credit("C1", ...) gets "T-C1". The amount travels as a String.
        return CreditCompensation.newBuilder().setCreditCompensationId(id).setTicketNumber("T-" + id).setTicketCDate("20240301")
                .setAccountNumber("ACC-42").setParcelNumber("CB123FR").setAmount(amount).setSectionCode("S1").setParcelId("PID-1").build();
    }

    /** Parcel P-UUID-5, whose EDR (client ACC-42) is in the seed. */
    static Billing.ParcelCustomsChargesBillingMessage customs(String headerUuid, String parcelNumber, String currency) {
        // Only the total including VAT carries the currency, so a test can vary it; the value is
        // 12 whatever the currency.
        Billing.Amount total = Billing.Amount.newBuilder().setValue(12).setCurrency(StringValue.of(currency)).build();
        // The parcel uuid is fixed whatever parcelNumber is passed, so the parcel number can vary
        // per test. Customs duties 4, VAT 5 and overseas duties 0 at 0.2 are constants.
        return Billing.ParcelCustomsChargesBillingMessage.newBuilder()
                .setHeader(Billing.Header.newBuilder().setUuid(headerUuid).setProductionDateTime("2024-03-01T09:20:00+01:00"))
                .setBody(Billing.ParcelCustomsChargesBillingBody.newBuilder()
                        .setParcel(Billing.Parcel.newBuilder().setUuid("P-UUID-5").setParcelNumber(StringValue.of(parcelNumber))
                                .setReferenceDate("2024-03-01T09:00:00+01:00"))
                        .setCustomsCharges(Billing.CustomsCharges.newBuilder()
                                .setCustomsDuties(Billing.Amount.newBuilder().setValue(4))
                                .setOverseasDuties(Billing.OverseasDuties.newBuilder().setAmount(Billing.Amount.newBuilder().setValue(0)).setPercentage(DoubleValue.of(0.2)))
                                .setTotalVAT(Billing.Amount.newBuilder().setValue(5))
                                .setTotalIncludingVAT(total)))
                .build();
    }

    /** Avro binary framed as the schema registry serializer does: magic 0, schema id, record. */
    static byte[] framed(CreditCompensation record) throws Exception {
        // Registers the record's schema under the subject named after the topic plus "-value" and
        // takes the id from the response; a response without "id" throws a NullPointerException
        // two steps below.
        JsonNode registered = new RestTemplate().postForObject("http://localhost:" + STAND_IN.port()
                        + "/registry/subjects/courrier.score.sc.credit.compensation-value/versions",
                Map.of("schema", CreditCompensation.getClassSchema().toString()), JsonNode.class);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        // ByteBuffer writes big-endian, so schema id 1 becomes 00 00 00 01 and the frame starts 00
        // 00 00 00 01.
        out.write(ByteBuffer.allocate(4).putInt(registered.get("id").asInt()).array());
        // The binary encoder buffers its output; without the flush below, toByteArray would miss
        // some or all of the record bytes.
        BinaryEncoder encoder = EncoderFactory.get().binaryEncoder(out, null);
        new SpecificDatumWriter<>(CreditCompensation.class).write(record, encoder);
        encoder.flush();
        return out.toByteArray();
    }
}
