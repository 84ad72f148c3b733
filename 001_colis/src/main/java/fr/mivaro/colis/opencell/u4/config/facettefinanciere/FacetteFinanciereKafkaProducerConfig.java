/*
 * Provides a Kafka producer factory and a template for sending messages with string keys and raw
 * byte-array values to the brokers named in the standard Spring Kafka bootstrap-servers property.
 * The template is built on the factory bean declared in the same class.
 */
package fr.mivaro.colis.opencell.u4.config.facettefinanciere;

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

@Configuration
@EnableKafka
public class FacetteFinanciereKafkaProducerConfig {

  @Value("${spring.kafka.bootstrap-servers}")
  private String bootstrapServersConfig;

  @Bean(name = "facettefinanciereProducerFactory")
  public ProducerFactory<String, byte[]> producerFactory() {
    // Map.of gives a fixed three-entry configuration; every other producer setting keeps the Kafka
    // client default.
    return new DefaultKafkaProducerFactory<>(
        Map.of(
            ProducerConfig.BOOTSTRAP_SERVERS_CONFIG,
            bootstrapServersConfig,
            ProducerConfig.KEY_SERIALIZER_CLASS_CONFIG,
            StringSerializer.class,
            ProducerConfig.VALUE_SERIALIZER_CLASS_CONFIG,
            ByteArraySerializer.class));
  }

  @Bean(name = "facettefinanciereKafkaTemplate")
  public KafkaTemplate<String, byte[]> kafkaTemplate() {
    // In a proxied configuration class this call returns the singleton factory bean, not a second
    // factory.
    return new KafkaTemplate<>(producerFactory());
  }
}
