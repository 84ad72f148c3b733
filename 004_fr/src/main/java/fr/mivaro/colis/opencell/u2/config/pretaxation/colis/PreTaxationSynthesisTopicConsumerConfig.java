/*
 * Builds the Kafka consumer setup for the pretaxation synthesis topic: String keys, raw byte[]
 * values, auto-commit disabled and manual immediate acknowledgement. It also creates the listener
 * bean from the synthesis service and the reject service. Offsets advance only when the listener
 * acknowledges a record.
 */
package fr.mivaro.colis.opencell.u2.config.pretaxation.colis;

import fr.mivaro.colis.opencell.u2.business.service.pretaxation.colis.PreTaxationSynthesisService;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Reject;
import fr.mivaro.colis.opencell.u2.listeners.pretaxation.colis.PreTaxationSynthesisTopicKafkaListener;

import java.util.Map;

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

/**
 * <b>PreTaxationSynthesisTopicConsumerConfig Configuration des listeners de
 * pretaxation.</b>.
 */
@EnableKafka
@Configuration
public class PreTaxationSynthesisTopicConsumerConfig {

    /**
     * Read from configuration and passed to the consumer as schema.registry.url.
     */
    @Value("${laposte.kafka.schema.registry.colis}")
    private String schemaRegistryColis;

    @Bean
    public KafkaListenerContainerFactory<ConcurrentMessageListenerContainer<String, byte[]>> preTaxationSynthesisListenerContainerFactory(
            KafkaProperties properties) {
        ConcurrentKafkaListenerContainerFactory<String, byte[]> factory = new ConcurrentKafkaListenerContainerFactory<>();
        factory.setConsumerFactory(preTaxationConsumerFactory(properties));
        // With MANUAL_IMMEDIATE, an offset is committed as soon as the listener calls acknowledge.
        // A record that is never acknowledged is not committed by the container.
        factory.getContainerProperties().setAckMode(ContainerProperties.AckMode.MANUAL_IMMEDIATE);

        return factory;
    }

    @Bean
    public ConsumerFactory<String, byte[]> preTaxationConsumerFactory(KafkaProperties properties) {
        // Starts from the Spring Boot Kafka consumer settings; the puts below override any value
        // of the same key set there.
        final Map<String, Object> props = properties.buildConsumerProperties();
        props.put("schema.registry.url", schemaRegistryColis);
        props.put("key.deserializer", StringDeserializer.class);
        // Values arrive undecoded as byte arrays, matching the byte[] generic type of both
        // factories.
        props.put("value.deserializer", ByteArrayDeserializer.class);
        // Must stay false for the manual acknowledgement mode to control commits.
        props.put("enable.auto.commit", false);

        return new DefaultKafkaConsumerFactory<>(props);
    }

    @Bean
    public PreTaxationSynthesisTopicKafkaListener preTaxationSynthesisTopicKafkaListener(
            PreTaxationSynthesisService preTaxationSynthesisService,
            Reject rejectService) {


        // The listener is created here rather than by component scanning, with both collaborators
        // injected by Spring.
        return new PreTaxationSynthesisTopicKafkaListener(
                preTaxationSynthesisService,
                rejectService);
    }

}
