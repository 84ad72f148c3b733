/*
 * Registers a Kafka producer factory and template for reject records, with String keys and
 * byte-array values. The template is built on the factory bean, and both read the broker list from
 * spring.kafka.bootstrap-servers.
 */
package fr.mivaro.colis.opencell.u3.data.kafka.config;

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
public class RejectProducerConfig {

    /**
     * Broker list shared with the rest of the Spring Kafka setup.
     */
    @Value("${spring.kafka.bootstrap-servers}")
    private String bootstrapServersConfig;

    /**
     * Array Byte Reject Producer factory.
     *
     * @return the Array Byte Reject Producer factory
     */
    @Bean(name = "rejectionProducerFactory")
    public ProducerFactory<String, byte[]> producerFactory() {
        // Only brokers and serializers are set, so every other producer setting keeps the Kafka
        // client default. Values are raw bytes, for example serialized protobuf records.
        return new DefaultKafkaProducerFactory<>(Map.of(
                ProducerConfig.BOOTSTRAP_SERVERS_CONFIG, bootstrapServersConfig,
                ProducerConfig.KEY_SERIALIZER_CLASS_CONFIG, StringSerializer.class,
                ProducerConfig.VALUE_SERIALIZER_CLASS_CONFIG, ByteArraySerializer.class
        ));
    }

    /**
     * Array Byte Reject Producer template.
     *
     * @return the Array Byte Reject Producer Template
     */
    @Bean(name = "rejectionKafkaTemplate")
    public KafkaTemplate<String, byte[]> rejectionKafkaTemplate() {
        // Within a @Configuration class, this call returns the registered rejectionProducerFactory
        // bean rather than a second factory.
        return new KafkaTemplate<>(producerFactory());
    }

}
