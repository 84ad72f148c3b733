/*
 * Sets up the Kafka producer side for BI reports: a producer factory with string keys and JSON
 * values, a template built on it, and a lookup from report type code to an output topic read from
 * properties. Callers resolve a topic with getTopicName and send through the template. A type with
 * no mapping yields null rather than a topic.
 */
package fr.mivaro.colis.opencell.u4.config.bi;

import java.util.Map;

import org.apache.kafka.clients.producer.ProducerConfig;
import org.apache.kafka.common.serialization.StringSerializer;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.kafka.annotation.EnableKafka;
import org.springframework.kafka.core.DefaultKafkaProducerFactory;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.kafka.core.ProducerFactory;
import org.springframework.kafka.support.serializer.JsonSerializer;

@EnableKafka
@Configuration
public class BIKafkaProducerConfig {

    @Value("${u4.bi.output.kafka.topic.sfactu01}")
    private String outputKafkaTopicSfactu01;

    @Value("${u4.bi.output.kafka.topic.sfactu02}")
    private String outputKafkaTopicSfactu02;

    @Value("${u4.bi.output.kafka.topic.sfactu03}")
    private String outputKafkaTopicSfactu03;

    @Value("${u4.bi.output.kafka.topic.sfactu05}")
    private String outputKafkaTopicSfactu05;

    @Value("${u4.bi.output.kafka.topic.sfactu06}")
    private String outputKafkaTopicSfactu06;

    @Value("${u4.bi.output.kafka.topic.sfactu07}")
    private String outputKafkaTopicSfactu07;

    @Value("${u4.bi.output.kafka.topic.sfactu08}")
    private String outputKafkaTopicSfactu08;

    @Value("${u4.bi.output.kafka.topic.sfactu09}")
    private String outputKafkaTopicSfactu09;

    @Value("${u4.bi.output.kafka.topic.sfactu10}")
    private String outputKafkaTopicSfactu10;

    @Value("${spring.kafka.bootstrap-servers}")
    private String bootstrapServersConfig;

    @Bean(name="biProducerFactory")
    public ProducerFactory<String, Object> producerFactory() {
        // Map.of gives a fixed config holding only the bootstrap servers and the two serializers;
        // JsonSerializer writes any value object as JSON, which is why the value type is Object.
        return new DefaultKafkaProducerFactory<String, Object>(Map.of(
            ProducerConfig.BOOTSTRAP_SERVERS_CONFIG, bootstrapServersConfig,
            ProducerConfig.KEY_SERIALIZER_CLASS_CONFIG, StringSerializer.class,
            ProducerConfig.VALUE_SERIALIZER_CLASS_CONFIG, JsonSerializer.class));
    }

    @Bean(name = "biKafkaTemplate")
    public KafkaTemplate<String, Object> kafkaTemplate() {
        // In a @Configuration class this call goes through the Spring proxy, so the template uses
        // the biProducerFactory singleton instead of building a second factory.
        return new KafkaTemplate<>(producerFactory());
    }

    /**
     * Matches the exact report code. There is no S_FACTU04 case, so S_FACTU04 and any other
     * unlisted or differently cased code return null. A null argument throws NullPointerException
     * from the string switch.
     */
    public String getTopicName(String biReportType) {
        switch (biReportType){
            case "S_FACTU01":
                return outputKafkaTopicSfactu01;
            case "S_FACTU02":
                return outputKafkaTopicSfactu02;
            case "S_FACTU03":
                return outputKafkaTopicSfactu03;
            case "S_FACTU05":
                return outputKafkaTopicSfactu05;
            case "S_FACTU06":
                return outputKafkaTopicSfactu06;
            case "S_FACTU07":
                return outputKafkaTopicSfactu07;
            case "S_FACTU08":
                return outputKafkaTopicSfactu08;
            case "S_FACTU09":
                return outputKafkaTopicSfactu09;
            case "S_FACTU10":
                return outputKafkaTopicSfactu10;
            default:
                return null;
        }
    }

}
