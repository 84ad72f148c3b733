/*
 * Wires Kafka consumption of pre-taxation customer synthesis records. The consumer factory extends
 * the shared spring.kafka settings with the colis schema registry URL, String keys, byte-array
 * values and no auto-commit. The container factory runs listeners on it with manual immediate
 * acknowledgment. The listener bean is built from the customer synthesis service and the Reject
 * service, and the container hands each record to it as a raw byte array.
 */
package fr.mivaro.colis.opencell.u2.config.pretaxation.client;

import fr.mivaro.colis.opencell.u2.business.service.pretaxation.client.PreTaxationCustomerSynthesisService;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Reject;
import fr.mivaro.colis.opencell.u2.listeners.pretaxation.client.PreTaxationCustomerSynthesisTopicKafkaListener;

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
public class PreTaxationCustomerSynthesisTopicConsumerConfig {
    /**
     * Injected from laposte.kafka.schema.registry.colis, the same key the online orders consumer
     * reads, and placed into the consumer properties.
     */
    @Value("${laposte.kafka.schema.registry.colis}")
    private String schemaRegistryColis;

    @Bean
    public KafkaListenerContainerFactory<ConcurrentMessageListenerContainer<String, byte[]>> preTaxationCustomerSynthesisListenerContainerFactory(KafkaProperties properties) {
        ConcurrentKafkaListenerContainerFactory<String, byte[]> factory = new ConcurrentKafkaListenerContainerFactory<>();
        // Goes through the configuration proxy, so it receives the
        // preTaxationCustomerConsumerFactory singleton, not a fresh factory.
        factory.setConsumerFactory(preTaxationCustomerConsumerFactory(properties));

        factory.getContainerProperties().setAckMode(ContainerProperties.AckMode.MANUAL_IMMEDIATE);

        return factory;
    }

    @Bean
    public ConsumerFactory<String, byte[]> preTaxationCustomerConsumerFactory(KafkaProperties properties) {
        // Entries put below replace any deserializer or auto-commit values coming from the
        // spring.kafka configuration.
        Map<String, Object> props = properties.buildConsumerProperties();
        props.put(AbstractKafkaSchemaSerDeConfig.SCHEMA_REGISTRY_URL_CONFIG, schemaRegistryColis);
        props.put(ConsumerConfig.KEY_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class);
        props.put(ConsumerConfig.VALUE_DESERIALIZER_CLASS_CONFIG, ByteArrayDeserializer.class);
        // Auto-commit off plus MANUAL_IMMEDIATE means that a record whose processing fails before
        // acknowledgment leaves its offset where it was.
        props.put(ConsumerConfig.ENABLE_AUTO_COMMIT_CONFIG, false);

        return new DefaultKafkaConsumerFactory<>(props);
    }

    @Bean
    public PreTaxationCustomerSynthesisTopicKafkaListener preTaxationCustomerSynthesisTopicKafkaListener(
            PreTaxationCustomerSynthesisService preTaxationCustomerSynthesisService,
            Reject rejectService) {
        return new PreTaxationCustomerSynthesisTopicKafkaListener(preTaxationCustomerSynthesisService, rejectService);
    }
}
