/*
 * Wires Kafka consumption of parcel customs charge messages. The consumer factory reads String
 * keys and raw byte-array values with auto-commit off. The container factory builds listener
 * containers on it with manual immediate acknowledgment. The listener bean receives the billing
 * service and the Reject service, and offsets move only when the listener acknowledges a record.
 */
package fr.mivaro.colis.opencell.u2.config.customs;

import fr.mivaro.colis.opencell.u2.business.service.customs.ParcelCustomsChargesBillingService;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Reject;
import fr.mivaro.colis.opencell.u2.listeners.customs.ParcelCustomsChargesTopicKafkaListener;

import java.util.Map;

import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.common.serialization.ByteArrayDeserializer;
import org.apache.kafka.common.serialization.StringDeserializer;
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
public class ParcelCustomsChargesTopicConsumerConfig {

    @Bean
    public KafkaListenerContainerFactory<ConcurrentMessageListenerContainer<String, byte[]>> parcelCustomsChargesListenerContainerFactory(KafkaProperties properties) {
        ConcurrentKafkaListenerContainerFactory<String, byte[]> factory = new ConcurrentKafkaListenerContainerFactory<>();
        // Because the class is a proxied @Configuration, this direct call returns the single
        // consumer factory bean rather than a second instance.
        factory.setConsumerFactory(parcelCustomsChargesConsumerFactory(properties));

        // Each acknowledge call commits that record's offset at once; a record that is never
        // acknowledged keeps its offset uncommitted.
        factory.getContainerProperties().setAckMode(ContainerProperties.AckMode.MANUAL_IMMEDIATE);

        return factory;
    }

    @Bean
    public ConsumerFactory<String, byte[]> parcelCustomsChargesConsumerFactory(KafkaProperties properties) {
        // Starts from the spring.kafka settings, then overrides the key and value deserializers so
        // values reach the listener as undecoded bytes.
        Map<String, Object> props = properties.buildConsumerProperties();
        props.put(ConsumerConfig.KEY_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class);
        props.put(ConsumerConfig.VALUE_DESERIALIZER_CLASS_CONFIG, ByteArrayDeserializer.class);
        props.put(ConsumerConfig.ENABLE_AUTO_COMMIT_CONFIG, false);

        return new DefaultKafkaConsumerFactory<>(props);
    }

    @Bean
    public ParcelCustomsChargesTopicKafkaListener parcelCustomsChargesTopicKafkaListener(
            ParcelCustomsChargesBillingService parcelCustomsChargesBillingService,
            Reject rejectService) {
        return new ParcelCustomsChargesTopicKafkaListener(parcelCustomsChargesBillingService, rejectService);
    }
}
