/*
 * Builds the Kafka producer used to send rejection messages, with String keys and raw byte-array
 * values, and exposes it as two named Spring beans. The template wraps the factory, and the broker
 * address comes from the spring.kafka.bootstrap-servers property.
 */
package fr.mivaro.colis.opencell.u2.data.kafka.config;

import java.util.Map;

import org.apache.kafka.clients.producer.ProducerConfig;
import org.apache.kafka.common.serialization.ByteArraySerializer;
import org.apache.kafka.common.serialization.StringSerializer;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.kafka.annotation.EnableKafka;
import org.springframework.kafka.core.DefaultKafkaProducerFactory;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.kafka.core.ProducerFactory;

/**
 * This configuration class defines a common Kafka template in order to produce managed-exception messages in Kafka
 */
@Configuration
@EnableKafka
public class RejectProducerConfig {
    @Value(value = "${spring.kafka.bootstrap-servers}")
    private String bootstrapServersConfig;

    @Bean(name = "rejectionProducerFactory")
    public ProducerFactory<String, byte[]> producerFactory() {
        // Only these three settings are given, so every other producer option keeps Kafka's
        // default; values go out as given, so callers must encode payloads to bytes themselves.
        return new DefaultKafkaProducerFactory<>(
                Map.of(
                        ProducerConfig.BOOTSTRAP_SERVERS_CONFIG, bootstrapServersConfig,
                        ProducerConfig.KEY_SERIALIZER_CLASS_CONFIG, StringSerializer.class,
                        ProducerConfig.VALUE_SERIALIZER_CLASS_CONFIG, ByteArraySerializer.class
                )
        );
    }

    @Bean(name = "rejectionKafkaTemplate")
    public KafkaTemplate<String, byte[]> rejectionKafkaTemplate() {
        // In a @Configuration class, Spring's proxy returns the registered factory bean here
        // instead of building a second factory.
        return new KafkaTemplate<>(producerFactory());
    }
}
