package fr.mivaro.colis.opencell.u2.scheduler;

import java.time.Duration;
import java.util.Collections;
import java.util.Properties;

import org.apache.kafka.clients.consumer.Consumer;
import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.serialization.ByteArrayDeserializer;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.kafka.annotation.EnableKafka;

@EnableKafka
@Configuration
public class RejectionConsumerConfig {

    private static final Logger log = LogManager.getLogger(RejectionConsumerConfig.class);

    @Value("${spring.kafka.bootstrap-servers}")
    private String bootstrapServersConfig;

    @Value("${u2.rejection.kafka.consumer.group-id}")
    private String groupId;

    //PAGINATION
    @Value("${colis.u2.rejection.pagination.quantity}")
    private long maxRecordsNumber;

    @Autowired
    public RejectionConsumerConfig() {
    }

    public Consumer<String, byte[]> createConsumer(String kafkaTopic) {
        final Properties props = instantiateProperties(maxRecordsNumber);
        Consumer<String, byte[]> consumer = new KafkaConsumer<>(props);
        // The zero-length poll starts the group join. Only partitions already assigned by then are
        // moved to their first offset; the others start at their committed offset.
        consumer.subscribe(Collections.singletonList(kafkaTopic));
        //Initial poll to trigger the partition assignment
            consumer.poll(Duration.ofSeconds(0));
        //Seeking to the beginning
        consumer.seekToBeginning(consumer.assignment());
        return consumer;
    }

    Properties instantiateProperties(long requiredPollRecords) {
        final Properties props = new Properties();
        props.put(ConsumerConfig.BOOTSTRAP_SERVERS_CONFIG, bootstrapServersConfig);
        props.put(ConsumerConfig.GROUP_ID_CONFIG, groupId);
        /*
        What to do when there is no initial offset in Kafka or
        if the current offset does not exist any more on the server (e.g. because that data has been deleted):
        earliest: automatically reset the offset to the earliest offset
         */
        props.put(ConsumerConfig.AUTO_OFFSET_RESET_CONFIG, "earliest");
        props.put(ConsumerConfig.KEY_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class.getName());
        props.put(ConsumerConfig.VALUE_DESERIALIZER_CLASS_CONFIG, ByteArrayDeserializer.class.getName());
        // max.poll.records takes an int, so the long pagination value is narrowed and must fit in
        // int range.
        props.put(ConsumerConfig.MAX_POLL_RECORDS_CONFIG, (int)requiredPollRecords);
        // Offsets are committed only by RejectionConsumer, through commitSync.
        props.put(ConsumerConfig.ENABLE_AUTO_COMMIT_CONFIG, false);
        return props;
    }

}
