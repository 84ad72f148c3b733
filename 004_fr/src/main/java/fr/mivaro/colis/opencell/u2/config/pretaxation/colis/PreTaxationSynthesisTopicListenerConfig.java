/*
 * Wires Kafka consumption of parcel pre-taxation synthesis records along the same path as the
 * customer synthesis consumer. The shared spring.kafka settings are extended with the colis schema
 * registry URL, String keys, raw byte-array values and disabled auto-commit. A container factory
 * runs listeners on that consumer factory with manual immediate acknowledgment. The listener bean
 * combines the synthesis service with the Reject service.
 */
package fr.mivaro.colis.opencell.u2.config.pretaxation.colis;

import fr.mivaro.colis.opencell.u2.business.service.pretaxation.colis.PreTaxationSynthesisService;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Reject;
import fr.mivaro.colis.opencell.u2.listeners.pretaxation.colis.PreTaxationSynthesisTopicKafkaListener;

import io.confluent.kafka.serializers.AbstractKafkaSchemaSerDeConfig;

import java.util.Map;

import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.common.serialization.ByteArrayDeserializer;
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
public class PreTaxationSynthesisTopicListenerConfig {
    /**
     * Read from laposte.kafka.schema.registry.colis; an unresolved placeholder stops the
     * application context from starting.
     */
    @Value("${laposte.kafka.schema.registry.colis}")
    private String schemaRegistryColis;

    @Bean
    public KafkaListenerContainerFactory<ConcurrentMessageListenerContainer<String, byte[]>> preTaxationSynthesisListenerContainerFactory(KafkaProperties properties) {
        ConcurrentKafkaListenerContainerFactory<String, byte[]> factory = new ConcurrentKafkaListenerContainerFactory<>();
        // The direct call is intercepted by the @Configuration proxy and yields the
        // preTaxationConsumerFactory bean.
        factory.setConsumerFactory(preTaxationConsumerFactory(properties));

        // With MANUAL_IMMEDIATE, the commit happens inside the listener's acknowledge call rather
        // than at the end of the poll batch as with MANUAL.
        factory.getContainerProperties().setAckMode(ContainerProperties.AckMode.MANUAL_IMMEDIATE);

        return factory;
    }

    @Bean
    public ConsumerFactory<String, byte[]> preTaxationConsumerFactory(KafkaProperties properties) {
        Map<String, Object> props = properties.buildConsumerProperties();
        props.put(AbstractKafkaSchemaSerDeConfig.SCHEMA_REGISTRY_URL_CONFIG, schemaRegistryColis);
        props.put(ConsumerConfig.KEY_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class);
        props.put(ConsumerConfig.VALUE_DESERIALIZER_CLASS_CONFIG, ByteArrayDeserializer.class);
        // Disabling auto-commit leaves offset movement solely to the acknowledgments configured
        // above.
        props.put(ConsumerConfig.ENABLE_AUTO_COMMIT_CONFIG, false);

        return new DefaultKafkaConsumerFactory<>(props);
    }

    @Bean
    public PreTaxationSynthesisTopicKafkaListener preTaxationSynthesisTopicKafkaListener(
            PreTaxationSynthesisService preTaxationSynthesisService,
            Reject rejectService) {
        // The listener receives its collaborators through the constructor, so both service beans
        // must exist for the context to start.
        return new PreTaxationSynthesisTopicKafkaListener(preTaxationSynthesisService, rejectService);
    }
}
