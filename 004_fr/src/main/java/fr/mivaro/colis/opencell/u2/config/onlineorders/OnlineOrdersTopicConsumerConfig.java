/*
 * Wires Kafka consumption of online order messages. The consumer factory takes the shared Kafka
 * settings plus a schema registry URL, reads String keys with the byte-array value deserializer
 * and disables auto-commit. The container factory builds manually acknowledged containers on that
 * consumer factory. The listener bean is given the online orders service and the Reject service.
 */
package fr.mivaro.colis.opencell.u2.config.onlineorders;

import fr.mivaro.colis.opencell.u2.business.service.onlineorders.OnlineOrdersService;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Reject;
import fr.mivaro.colis.opencell.u2.listeners.onlineorders.OnlineOrdersTopicKafkaListener;
import fr.mivaro.colis.protobuf.onlineorder.Onlineorder;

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
public class OnlineOrdersTopicConsumerConfig {

    /**
     * Resolved from laposte.kafka.schema.registry.colis at startup; if the property is absent,
     * placeholder resolution fails and the context does not start.
     */
    @Value("${laposte.kafka.schema.registry.colis}")
    private String schemaRegistryColis;

    @Bean
    public KafkaListenerContainerFactory<ConcurrentMessageListenerContainer<String, Onlineorder.OrderMessage>> onlineOrdersListenerContainerFactory(KafkaProperties properties) {
        ConcurrentKafkaListenerContainerFactory<String, Onlineorder.OrderMessage> factory = new ConcurrentKafkaListenerContainerFactory<>();
        // Calls the bean method through the configuration proxy, so the container factory shares
        // the singleton consumer factory.
        factory.setConsumerFactory(onlineOrdersConsumerFactory(properties));

        // Offsets are committed immediately when the listener acknowledges, which relies on
        // auto-commit being disabled in the consumer factory.
        factory.getContainerProperties().setAckMode(ContainerProperties.AckMode.MANUAL_IMMEDIATE);

        return factory;
    }

    @Bean
    public ConsumerFactory<String, Onlineorder.OrderMessage> onlineOrdersConsumerFactory(KafkaProperties properties) {
        Map<String, Object> props = properties.buildConsumerProperties();
        props.put(AbstractKafkaSchemaSerDeConfig.SCHEMA_REGISTRY_URL_CONFIG, schemaRegistryColis);
        props.put(ConsumerConfig.KEY_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class);
        props.put(ConsumerConfig.VALUE_DESERIALIZER_CLASS_CONFIG, ByteArrayDeserializer.class);
        // Without this, the Kafka client would commit offsets on its own timer whether or not
        // processing succeeded.
        props.put(ConsumerConfig.ENABLE_AUTO_COMMIT_CONFIG, false);

        return new DefaultKafkaConsumerFactory<>(props);
    }

    @Bean
    public OnlineOrdersTopicKafkaListener onlineOrdersTopicKafkaListener(OnlineOrdersService onlineOrdersService, Reject rejectService) {
        return new OnlineOrdersTopicKafkaListener(onlineOrdersService, rejectService);
    }
}
