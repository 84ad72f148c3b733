package fr.mivaro.colis.opencell.u3.scheduler;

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

/**
 * Builds plain KafkaConsumers for the rejection topic, with a configurable page size.
 */
@EnableKafka
@Configuration
public class RejectionConsumerConfig {
    private static final Logger log = LogManager.getLogger(RejectionConsumerConfig.class);

    @Value("${spring.kafka.bootstrap-servers}")
    private String bootstrapServersConfig;

    @Value("${u3.rejection.kafka.consumer.group-id}")
    private String groupId;

    /**
     * This is the same property as the page size in RejectionConsumer, read here as a long.
     */
    @Value("${colis.u3.rejection.pagination.quantity}")
    private long maxRecordsNumber;


    @Autowired
    public RejectionConsumerConfig() {
    }

    /**
     * Create Kafka Consumer for the rejection topic.
     *
     * @param kafkaTopic the kafka topic
     * @return the Consumer
     */
    public Consumer<String, byte[]> createConsumer(String kafkaTopic) {
        // Rejection consumer configuration
        Properties props = this.instantiateProperties(maxRecordsNumber);
        //create consumer based on topic configuration
        Consumer<String, byte[]> consumer = new KafkaConsumer<>(props);
        // Subscribe and assign to given Topic
        consumer.subscribe(Collections.singletonList(kafkaTopic));
        // The zero-wait poll starts the group join. Only partitions already assigned by then are
        // moved to their first offset.
        consumer.poll(Duration.ofSeconds(0));
        consumer.seekToBeginning(consumer.assignment());

        return consumer;
    }

    /**
     * Is to create Kafka Consumer for the rejection topic and consider the requiredPollRecords parameter to build
     * configuration.
     *
     * @param kafkaTopic           the kafka topic
     * @param requiredPollRecords max poll records
     * @return the Consumer
     */
    public Consumer<String, byte[]> createConsumer(String kafkaTopic, long requiredPollRecords) {
        // Rejection consumer configuration
        Properties props = this.instantiateProperties(requiredPollRecords);
        //create consumer based on topic configuration
        Consumer<String, byte[]> consumer = new KafkaConsumer<>(props);
        // Subscribe and assign to given Topic
        consumer.subscribe(Collections.singletonList(kafkaTopic));
        consumer.poll(Duration.ofSeconds(0));
        // Same sequence as above, with a page size given by the caller.
        consumer.seekToBeginning(consumer.assignment());

        return consumer;
    }

    // Instantiate consumer properties. Also, here we configure pagination parameter.
    Properties instantiateProperties(long requiredPollRecords) {
        Properties props = new Properties();
        props.put(ConsumerConfig.BOOTSTRAP_SERVERS_CONFIG, bootstrapServersConfig);
        // Every consumer created here shares one group id, so they read and commit the same
        // offsets.
        props.put(ConsumerConfig.GROUP_ID_CONFIG, groupId);
        // A partition with no committed offset starts from its first record.
        props.put(ConsumerConfig.AUTO_OFFSET_RESET_CONFIG, "earliest");
        props.put(ConsumerConfig.KEY_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class.getName());
        props.put(ConsumerConfig.VALUE_DESERIALIZER_CLASS_CONFIG, ByteArrayDeserializer.class.getName());
        // number of events to poll at each page
        props.put(ConsumerConfig.MAX_POLL_RECORDS_CONFIG, (int) requiredPollRecords);
        // Offsets move only through the explicit commitSync calls in RejectionConsumer.
        props.put(ConsumerConfig.ENABLE_AUTO_COMMIT_CONFIG, false);
        return props;
    }

}
