/*
 * Runs the Kafka rejection replay end to end against the embedded broker. Rejection messages are
 * written to a pending topic, and the replay consumers are invoked once through reflection rather
 * than on their schedule. A throwaway consumer then reads the ended and pending topics back so
 * each message's final context can be checked. The first test follows three online-order
 * rejections in different states and one pre-taxation synthesis rejection, then checks the billing
 * calls made and the group's committed offset. The second test uses a two-partition pending topic
 * holding one record and checks the sum of the committed offsets.
 */
package fr.mivaro.colis.opencell.u2;

import static org.assertj.core.api.Assertions.assertThat;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.u2.business.service.onlineorders.OnlineOrdersService;
import fr.mivaro.colis.opencell.u2.data.jpa.model.RejectionU2;
import fr.mivaro.colis.opencell.u2.data.kafka.builder.RejectionMessageBuilder;
import fr.mivaro.colis.opencell.u2.scheduler.RejectionConsumer;
import fr.mivaro.colis.opencell.u2.scheduler.onlineorders.OnlineOrdersRejectionConsumer;
import fr.mivaro.colis.opencell.u2.scheduler.pretaxation.colis.PreTaxationSynthesisRejectionConsumer;
import fr.mivaro.colis.protobuf.replay.Replay;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import org.apache.kafka.clients.admin.NewTopic;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.consumer.OffsetAndMetadata;
import org.apache.kafka.common.TopicPartition;
import org.apache.kafka.common.serialization.ByteArrayDeserializer;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.kafka.test.utils.KafkaTestUtils;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * Kafka rejection replay (enabled in the tests): each RejectMessage of a pending topic goes to the
 * ended topic (SUCCESS, or FAILED at the retry limit 3) or back to pending, and offsets are committed.
 */
class KafkaRejectionReplayTest extends AbstractU2Test {

    /**
     * Turns an order into the rejection message a failed processing produces, so lastTry and
     * firstTry carry the same context a live failure would.
     */
    @Autowired
    OnlineOrdersService onlineOrdersService;
    /**
     * Builds a RejectMessage from a RejectionU2 row and a record key; used for the messages that
     * are expected to replay successfully.
     */
    @Autowired
    RejectionMessageBuilder rejectionMessageBuilder;

    /**
     * RejectMessage is immutable, so this goes through the builders; putContext replaces any
     * replayCount already present, so a message from processOnlineOrders with "0" ends up with the
     * given count as text.
     */
    private Replay.RejectMessage withReplayCount(Replay.RejectMessage message, int count) {
        return message.toBuilder().setBody(message.getBody().toBuilder().putContext("replayCount", "" + count)).build();
    }

    /**
     * Reads partition 0 from the beginning up to the end offset taken when the read starts, so
     * records written later are not returned and the caller has to poll again through await. A
     * fresh group id on each call and auto-commit set to "false" keep these reads from moving any
     * committed offset.
     */
    private List<Replay.RejectMessage> read(String topic) {
        Map<String, Object> props = KafkaTestUtils.consumerProps("reader-" + uuid(), "false", broker);
        List<Replay.RejectMessage> messages = new ArrayList<>();
        try (KafkaConsumer<String, byte[]> consumer = new KafkaConsumer<>(props, new StringDeserializer(), new ByteArrayDeserializer())) {
            TopicPartition partition = new TopicPartition(topic, 0);
            consumer.assign(List.of(partition));
            consumer.seekToBeginning(List.of(partition));
            // The end offset is the one after the last record, so an empty topic exits the loop
            // without polling at all.
            long end = consumer.endOffsets(List.of(partition)).get(partition);
            while (consumer.position(partition) < end) {
                for (ConsumerRecord<String, byte[]> r : consumer.poll(Duration.ofMillis(500))) {
                    try {
                        // Any value that does not parse as a RejectMessage aborts the whole read
                        // instead of being skipped.
                        messages.add(Replay.RejectMessage.parseFrom(r.value()));
                    } catch (InvalidProtocolBufferException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return messages;
    }

    /**
     * reduce((a, b) -> b) keeps the last match in read order, which matters when one uuid appears
     * several times; firstTry is on the pending topic twice, first with replayCount 0 and then
     * after its replay with 1.
     */
    private static Optional<Replay.RejectMessage> last(List<Replay.RejectMessage> messages, String uuid) {
        return messages.stream().filter(m -> m.getHeader().getUuid().equals(uuid)).reduce((a, b) -> b);
    }

    @Test
    void pendingRejectionsAreReplayedToEndedOrBackToPending(@Autowired OnlineOrdersRejectionConsumer ordersReplay,
                                                            @Autowired PreTaxationSynthesisRejectionConsumer synthesisReplay) throws Exception {
        // number is the good order's number, number + 1 is lastTry's and number + 2 is firstTry's;
        // only the good one has an account, so only it can charge with criteria1 equal to number.
        long number = System.nanoTime();
        // Error code 245 and its message only fill the row; the order inside has an account, so
        // its replay is expected to pass and end as SUCCESS with no errors.
        Replay.RejectMessage good = rejectionMessageBuilder.buildRejectionMessage(RejectionU2.builder().topicName("onlineOrders")
                .errorCode("245").errorMessage("Opencell down").kafkaMessage(JsonFormat.printer().print(order(number, "ACC-42"))).build(), "k1");
        // An empty account makes processing fail. Forcing replayCount to 2 makes this replay the
        // third try, which must end on the ended topic as FAILED with count 3.
        Replay.RejectMessage lastTry = withReplayCount(onlineOrdersService.processOnlineOrders(order(number + 1, ""), "k2").orElseThrow(), 2);
        // Left at replayCount 0, so one more failed replay brings it to 1, below the limit, and
        // sends it back to pending.
        Replay.RejectMessage firstTry = onlineOrdersService.processOnlineOrders(order(number + 2, ""), "k3").orElseThrow();
        assertThat(firstTry.getBody().getContextMap()).containsEntry("topic", "onlineOrders").containsEntry("replayCount", "0");
        for (Replay.RejectMessage m : List.of(good, lastTry, firstTry)) {
            // Sent in this order to partition 0, the three records take offsets 0, 1 and 2, which
            // is what the committed offset of 3 checked below relies on.
            send("u2.rejection.online-orders.pending", m.toByteArray());
        }
        String parcel = uuid();
        Replay.RejectMessage synthesis = rejectionMessageBuilder.buildRejectionMessage(RejectionU2.builder().topicName("preTaxation")
                .errorCode("216").errorMessage("Opencell down").kafkaMessage(JsonFormat.printer().print(synthesis(uuid(), parcel, "ACC-42", "FR"))).build(), "k4");
        send("u2.rejection.pretaxation-colis.pending", synthesis.toByteArray());
        // Leaves the sends time to reach the broker before the replays poll the pending topics.
        Thread.sleep(50);

        // The method names must match the consumers' private replay methods; a rename breaks this
        // only at run time.
        ReflectionTestUtils.invokeMethod(ordersReplay, "replayOnlineOrders");
        ReflectionTestUtils.invokeMethod(synthesisReplay, "replayPreTaxationSynthesis");

        // the replays send asynchronously: wait for the three records expected on the ended topic
        List<Replay.RejectMessage> ended = await(() -> read("u2.rejection.ended"), l -> Stream.of(good, lastTry, synthesis)
                .allMatch(m -> last(l, m.getHeader().getUuid()).isPresent()));
        assertThat(last(ended, good.getHeader().getUuid())).get().satisfies(m -> {
            assertThat(m.getBody().getContextMap()).containsEntry("replayStatus", "SUCCESS");
            assertThat(m.getBody().getErrorsList()).isEmpty();
        });
        assertThat(last(ended, lastTry.getHeader().getUuid())).get().satisfies(m -> {
            assertThat(m.getBody().getContextMap()).containsEntry("replayStatus", "FAILED").containsEntry("replayCount", "3");
            // The first error is the replay's own failure, code 240, which is the code a failing
            // online order also gets in ListenersTest, rather than the original 245-style entry.
            assertThat(m.getBody().getErrors(0).getCode()).isEqualTo("240");
        });
        assertThat(last(ended, synthesis.getHeader().getUuid())).get()
                .satisfies(m -> assertThat(m.getBody().getContextMap()).containsEntry("replayStatus", "SUCCESS"));
        // firstTry is still under the retry limit, so it must not reach the ended topic.
        assertThat(last(ended, firstTry.getHeader().getUuid())).isEmpty();
        // A second await on the pending topic finds the copy of firstTry written back by the
        // replay; last picks it over the original, which still has count 0.
        assertThat(last(await(() -> read("u2.rejection.online-orders.pending"), l -> last(l, firstTry.getHeader().getUuid()).isPresent()),
                firstTry.getHeader().getUuid())).get()
                .satisfies(m -> assertThat(m.getBody().getContextMap()).containsEntry("replayCount", "1").containsEntry("replayStatus", "PENDING"));

        // Only the good order's replay charges with criteria1 equal to number, and a good order
        // gives two one-shot charges, so the count is 2.
        assertThat(calls("applyoneshotcharge", "\"criteria1\":\"" + number + "\"")).hasSize(2);
        // The synthesis replay charges its parcel's CDRs exactly once.
        assertThat(calls("chargecdrlist", parcel)).hasSize(1);
        // All three original records are consumed and committed whatever their outcome, giving
        // offset 3. The copy of firstTry sent back lands at offset 3 and is left for a later run.
        assertThat(KafkaTestUtils.getCurrentOffset(broker.getBrokersAsString(), "opencell-u2-rejection", "u2.rejection.online-orders.pending", 0).offset())
                .isEqualTo(3);
    }

    @Test
    void partitionsWithoutRecordsOrCommitAreLeftOutOfTheCommit(@Autowired RejectionConsumer rejectionConsumer) throws Exception {
        // A per-run topic name guarantees both partitions start empty, so the committed offsets
        // come from this test alone.
        String pending = "u2.rejection.two-partitions-" + uuid();
        broker.addTopics(new NewTopic(pending, 2, (short) 1));
        Replay.RejectMessage good = rejectionMessageBuilder.buildRejectionMessage(RejectionU2.builder().topicName("onlineOrders")
                .errorCode("245").errorMessage("Opencell down").kafkaMessage(JsonFormat.printer().print(order(System.nanoTime(), "ACC-42"))).build(), "k5");
        // The single record lands on one of the two partitions; the other keeps no records.
        send(pending, good.toByteArray());
        Thread.sleep(50);

        // Calls the generic replay directly with the kind, the pending topic and the ended topic,
        // bypassing the per-kind wrappers.
        rejectionConsumer.replay("onlineOrders", pending, "u2.rejection.ended", 0);

        assertThat(last(await(() -> read("u2.rejection.ended"), l -> last(l, good.getHeader().getUuid()).isPresent()), good.getHeader().getUuid())).get()
                .satisfies(m -> assertThat(m.getBody().getContextMap()).containsEntry("replayStatus", "SUCCESS"));
        // Summing over both partitions makes the check independent of where the record landed. A
        // partition the group never committed on gives null and counts as 0, so a total of 1 means
        // the record's partition is committed past its only record and the empty partition carries
        // no commit beyond 0.
        long committed = 0;
        for (int partition = 0; partition < 2; partition++) {
            OffsetAndMetadata offset = KafkaTestUtils.getCurrentOffset(broker.getBrokersAsString(), "opencell-u2-rejection", pending, partition);
            committed += offset == null ? 0 : offset.offset();
        }
        assertThat(committed).isEqualTo(1);
    }
}
