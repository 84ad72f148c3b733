/*
 * Defines one Kafka producer factory for Coliship that sends raw byte arrays under string keys,
 * and two templates built on it, one for customer prices and one for the price list.
 * ByteArraySerializer passes values through unchanged, so callers must serialize payloads
 * themselves.
 */
package fr.mivaro.colis.opencell.u4.config.coliship;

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

@EnableKafka
@Configuration
public class ColishipKafkaProducerConfig {

    @Value("${spring.kafka.bootstrap-servers}")
    private String bootstrapServersConfig;

    @Bean(name="colishipProducerFactory")
    public ProducerFactory<String, byte[]> producerFactory() {
        return new DefaultKafkaProducerFactory<String, byte[]>(Map.of(
            ProducerConfig.BOOTSTRAP_SERVERS_CONFIG, bootstrapServersConfig,
            ProducerConfig.KEY_SERIALIZER_CLASS_CONFIG, StringSerializer.class,
            ProducerConfig.VALUE_SERIALIZER_CLASS_CONFIG, ByteArraySerializer.class));
    }

    @Bean(name = "colishipKafkaTemplateCustomerPrices")
    public KafkaTemplate<String, byte[]> kafkaTemplateCustomerPrices() {
        // Both template methods call producerFactory() through the @Configuration proxy. The two
        // named templates therefore share the single colishipProducerFactory bean and differ only
        // by bean name.
        return new KafkaTemplate<>(producerFactory());
    }

    @Bean(name = "colishipKafkaTemplatePriceList")
    public KafkaTemplate<String, byte[]> kafkaTemplatePriceList() {
        return new KafkaTemplate<>(producerFactory());
    }
}
