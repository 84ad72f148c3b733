/*
 * Wires Kafka consumption of credit compensation events from a second schema registry. Unlike the
 * byte-array consumers, values are decoded by SpecificAvroDeserializer into the generated
 * CreditCompensation class, using the registry URL from laposte.kafka.schema.registry.score. The
 * container factory uses manual immediate acknowledgment with auto-commit off. The listener bean
 * gets the credit compensation service and the Reject service.
 */
package fr.mivaro.colis.opencell.u2.config.scoresc;

import fr.mivaro.colis.opencell.u2.business.service.scoresc.CreditCompensationService;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Reject;
import fr.mivaro.colis.opencell.u2.listeners.scoresc.CreditCompensationTopicKafkaListener;
import fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation;

import io.confluent.kafka.serializers.AbstractKafkaSchemaSerDeConfig;
import io.confluent.kafka.streams.serdes.avro.SpecificAvroDeserializer;

import java.util.Map;

import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.kafka.KafkaProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.kafka.annotation.EnableKafka;
import org.springframework.kafka.config.ConcurrentKafkaListenerContainerFactory;
import org.springframework.kafka.config.KafkaListenerContainerFactory;
import org.springframework.kafka.core.ConsumerFactory;
import org.springframework.kafka.core.DefaultKafkaConsumerFactory;
import org.springframework.kafka.listener.ConcurrentMessageListenerContainer;
import org.springframework.kafka.listener.ContainerProperties;

@EnableKafka
@Configuration
public class CreditCompensationTopicConsumerConfig {
    /**
     * This registry is separate from the colis one; the deserializer looks up each record's writer
     * schema there, so a wrong URL makes decoding fail.
     */
    @Value("${laposte.kafka.schema.registry.score}")
    private String schemaRegistryScore;

    @Bean
    public KafkaListenerContainerFactory<ConcurrentMessageListenerContainer<String, CreditCompensation>> creditCompensationListenerContainerFactory(KafkaProperties properties) {
        ConcurrentKafkaListenerContainerFactory<String, CreditCompensation> factory = new ConcurrentKafkaListenerContainerFactory<>();
        // Resolved through the configuration proxy to the singleton consumer factory bean.
        factory.setConsumerFactory(creditCompensationConsumerFactory(properties));

        factory.getContainerProperties().setAckMode(ContainerProperties.AckMode.MANUAL_IMMEDIATE);

        return factory;
    }

    @Bean
    public ConsumerFactory<String, CreditCompensation> creditCompensationConsumerFactory(KafkaProperties properties) {
        Map<String, Object> props = properties.buildConsumerProperties();
        // Needed by SpecificAvroDeserializer, which the consumer configures with this whole
        // property map.
        props.put(AbstractKafkaSchemaSerDeConfig.SCHEMA_REGISTRY_URL_CONFIG, schemaRegistryScore);
        props.put(ConsumerConfig.KEY_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class);
        // Each record's bytes carry a schema id that is resolved against the registry. The payload
        // is then read into the specific CreditCompensation type rather than a generic record.
        props.put(ConsumerConfig.VALUE_DESERIALIZER_CLASS_CONFIG, SpecificAvroDeserializer.class);
        props.put(ConsumerConfig.ENABLE_AUTO_COMMIT_CONFIG, false);

        return new DefaultKafkaConsumerFactory<>(props);
    }

    @Bean
    public CreditCompensationTopicKafkaListener creditCompensationTopicKafkaListener(
            CreditCompensationService creditCompensationService,
            Reject rejectService) {
        return new CreditCompensationTopicKafkaListener(creditCompensationService, rejectService);
    }
}
