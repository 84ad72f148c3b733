/*
 * Puts two RejectMessages on the account pending topic and runs the replay method twice by
 * reflection. One message wraps a valid account and the other an account lacking billing data.
 * Both topics are then read from their start, and five records are expected. ok is replayed once
 * and lands on datasafe with replayCount 1 and SUCCESS. ko fails with code 310 and goes back to
 * pending with count 1, then on the second run lands on datasafe as FAILED with count 2.
 */
package fr.mivaro.colis.opencell.u3;

import static org.assertj.core.api.Assertions.assertThat;

import com.google.protobuf.ByteString;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.u3.scheduler.account.AccountRejectionConsumer;
import fr.mivaro.colis.protobuf.customer.account.Account;
import fr.mivaro.colis.protobuf.replay.Replay;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.kafka.clients.consumer.Consumer;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.common.serialization.ByteArrayDeserializer;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.kafka.core.DefaultKafkaConsumerFactory;
import org.springframework.kafka.test.EmbeddedKafkaBroker;
import org.springframework.kafka.test.utils.KafkaTestUtils;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * RejectMessages on a pending topic are replayed; success goes to the datasafe topic, a new
 * failure back to pending with replayCount+1, then to datasafe as FAILED at the limit (2 here).
 */
class KafkaRejectionReplayTest extends U3TestBase {

  @Autowired EmbeddedKafkaBroker broker;
  @Autowired AccountRejectionConsumer accountRejectionConsumer;
  @Value("${u3.rejection.kafka.topic.account.pending}") String pendingTopic;
  @Value("${u3.rejection.kafka.topic.datasafe}") String datasafeTopic;

  /**
   * Shapes the message as a first failed attempt: error 399, replayCount 0 in the context, and the
   * account stored as protobuf JSON text in valueAsBytes.
   */
  private static Replay.RejectMessage rejected(String uuid, Account.AccountMessage message) throws Exception {
    return Replay.RejectMessage.newBuilder()
        .setHeader(Replay.RejectMessageHeader.newBuilder().setUuid(uuid).setProducer("OPENCELL_U3"))
        .setBody(Replay.RejectMessageBody.newBuilder()
            .setRejectedOriginalMessage(Replay.RejectedOriginalMessage.newBuilder().setKeyAsBytes(ByteString.copyFromUtf8("k"))
                .setValueAsBytes(ByteString.copyFromUtf8(JsonFormat.printer().print(message))))
            .addErrors(Replay.RejectError.newBuilder().setCode("399").setDescription("first failure"))
            .setReplay(Replay.ReplayInfo.newBuilder().setDefaultTopicName(sv("colis.customer.account")))
            .putContext("topic", "account").putContext("replayCount", "0"))
        .build();
  }

  @Test
  void pendingRejectionsEndOnTheDatasafeTopic() throws Exception {
    // .get() blocks until the broker acknowledges each send, so both records are on the pending
    // topic before the replay runs.
    kafka.send(pendingTopic, "ok", rejected("ok", account(1301)).toByteArray()).get();
    kafka.send(pendingTopic, "ko", rejected("ko", Account.AccountMessage.newBuilder().setAccountNumber(1302)
        .setTechnicalData(Account.TechnicalData.newBuilder().setQuoteId(sv("Q1302")).setQuoteProcessingDate(sv("2024-01-01"))).build())
        .toByteArray()).get();
    Thread.sleep(100);

    // First run: the activateservices call shows the ok account went through.
    ReflectionTestUtils.invokeMethod(accountRejectionConsumer, "replayAccount");
    assertThat(calls()).contains("POST activateservices");
    Thread.sleep(100);
    // Second run: it picks up the ko message that the first run put back with replayCount 1.
    ReflectionTestUtils.invokeMethod(accountRejectionConsumer, "replayAccount");

    Map<String, Object> props = KafkaTestUtils.consumerProps("datasafe-reader", "false", broker);
    // With a new group and earliest reset, both topics are read from their start, so the two
    // original pending records are counted too.
    props.put("auto.offset.reset", "earliest");
    try (Consumer<String, byte[]> consumer = new DefaultKafkaConsumerFactory<>(props, new StringDeserializer(), new ByteArrayDeserializer()).createConsumer()) {
      consumer.subscribe(List.of(datasafeTopic, pendingTopic));
      List<ConsumerRecord<String, byte[]>> records = new ArrayList<>();
      // Stops after five records or 20 polls of 500 ms, whichever comes first.
      for (int i = 0; i < 20 && records.size() < 5; i++) {
        consumer.poll(Duration.ofMillis(500)).forEach(records::add);
      }
      List<String> seen = new ArrayList<>();
      for (ConsumerRecord<String, byte[]> r : records) {
        Replay.RejectMessage m = Replay.RejectMessage.parseFrom(r.value());
        // Each record is summed up as topic, key, replayCount, replayStatus (- when absent) and
        // the first error code.
        seen.add((r.topic().equals(datasafeTopic) ? "datasafe " : "pending ") + r.key() + " "
            + m.getBody().getContextMap().get("replayCount") + " " + m.getBody().getContextOrDefault("replayStatus", "-")
            + " " + m.getBody().getErrors(0).getCode());
      }
      // Order is not checked because records from the two topics come back interleaved.
      assertThat(seen).containsExactlyInAnyOrder("pending ok 0 - 399", "pending ko 0 - 399", "datasafe ok 1 SUCCESS 399",
          "pending ko 1 - 310", "datasafe ko 2 FAILED 310");
    }
  }
}
