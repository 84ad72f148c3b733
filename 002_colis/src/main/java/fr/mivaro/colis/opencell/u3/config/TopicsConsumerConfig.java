/*
 * Builds one consumer factory with String keys, byte[] values and auto commit off. Four container
 * factories wrap that same consumer factory, each with the manual-immediate ack mode. The four
 * listener beans are then created with their workflow service and the shared Reject service passed
 * to their constructors. Because every container factory comes from the one private helper, a
 * change to ack mode or container settings there reaches all four topics at once.
 */
package fr.mivaro.colis.opencell.u3.config;

import fr.mivaro.colis.opencell.u3.business.service.account.AccountWorkflowService;
import fr.mivaro.colis.opencell.u3.business.service.contract.ContractWorkflowService;
import fr.mivaro.colis.opencell.u3.business.service.hierarchy.HierarchyWorkflowService;
import fr.mivaro.colis.opencell.u3.business.service.pricing.PricingWorkflowService;
import fr.mivaro.colis.opencell.u3.data.jpa.spi.Reject;
import fr.mivaro.colis.opencell.u3.listeners.account.AccountTopicKafkaListener;
import fr.mivaro.colis.opencell.u3.listeners.contract.ContractTopicKafkaListener;
import fr.mivaro.colis.opencell.u3.listeners.hierarchy.HierarchyTopicKafkaListener;
import fr.mivaro.colis.opencell.u3.listeners.pricing.PricingTopicKafkaListener;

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

/**
 * Container factories named by the four topic listeners, and the listeners themselves: String key,
 * byte[] (protobuf) value, no auto commit, offsets committed by the listener's acknowledge().
 */
@EnableKafka
@Configuration
public class TopicsConsumerConfig {

    @Bean
    public ConsumerFactory<String, byte[]> topicsConsumerFactory(KafkaProperties properties) {
        // Starts from Spring Boot's spring.kafka consumer settings, such as bootstrap servers and
        // group id. The entries put afterwards override any configured deserializer or auto-commit
        // value.
        Map<String, Object> props = properties.buildConsumerProperties();
        props.put(ConsumerConfig.KEY_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class);
        props.put(ConsumerConfig.VALUE_DESERIALIZER_CLASS_CONFIG, ByteArrayDeserializer.class);
        // With auto commit off, an offset moves only when a record is acknowledged, so a record
        // never acknowledged is read again after a restart or rebalance.
        props.put(ConsumerConfig.ENABLE_AUTO_COMMIT_CONFIG, false);
        return new DefaultKafkaConsumerFactory<>(props);
    }

    /**
     * Not a bean itself; each named factory below calls it, so each gets its own container factory
     * over the one consumer factory.
     */
    private KafkaListenerContainerFactory<ConcurrentMessageListenerContainer<String, byte[]>> listenerContainerFactory(
            ConsumerFactory<String, byte[]> consumerFactory) {
        ConcurrentKafkaListenerContainerFactory<String, byte[]> factory = new ConcurrentKafkaListenerContainerFactory<>();
        factory.setConsumerFactory(consumerFactory);
        // MANUAL_IMMEDIATE commits as soon as acknowledge() is called, on the consumer thread,
        // instead of batching commits until after the poll.
        factory.getContainerProperties().setAckMode(ContainerProperties.AckMode.MANUAL_IMMEDIATE);
        return factory;
    }

    /**
     * The four container factory beans have identical settings and differ only by bean name, so
     * removing one leaves any listener that names it without a container factory.
     */
    @Bean
    public KafkaListenerContainerFactory<ConcurrentMessageListenerContainer<String, byte[]>> accountListenerContainerFactory(
            ConsumerFactory<String, byte[]> topicsConsumerFactory) {
        return listenerContainerFactory(topicsConsumerFactory);
    }

    @Bean
    public KafkaListenerContainerFactory<ConcurrentMessageListenerContainer<String, byte[]>> hierarchyListenerContainerFactory(
            ConsumerFactory<String, byte[]> topicsConsumerFactory) {
        return listenerContainerFactory(topicsConsumerFactory);
    }

    @Bean
    public KafkaListenerContainerFactory<ConcurrentMessageListenerContainer<String, byte[]>> contractListenerContainerFactory(
            ConsumerFactory<String, byte[]> topicsConsumerFactory) {
        return listenerContainerFactory(topicsConsumerFactory);
    }

    @Bean
    public KafkaListenerContainerFactory<ConcurrentMessageListenerContainer<String, byte[]>> pricingListenerContainerFactory(
            ConsumerFactory<String, byte[]> topicsConsumerFactory) {
        return listenerContainerFactory(topicsConsumerFactory);
    }

    /**
     * The same Reject bean is passed to all four listeners.
     */
    @Bean
    public AccountTopicKafkaListener accountTopicKafkaListener(AccountWorkflowService accountWorkflowService, Reject rejectService) {
        return new AccountTopicKafkaListener(accountWorkflowService, rejectService);
    }

    @Bean
    public HierarchyTopicKafkaListener hierarchyTopicKafkaListener(HierarchyWorkflowService hierarchyWorkflowService, Reject rejectService) {
        return new HierarchyTopicKafkaListener(hierarchyWorkflowService, rejectService);
    }

    @Bean
    public ContractTopicKafkaListener contractTopicKafkaListener(ContractWorkflowService contractWorkflowService, Reject rejectService) {
        return new ContractTopicKafkaListener(contractWorkflowService, rejectService);
    }

    @Bean
    public PricingTopicKafkaListener pricingTopicKafkaListener(PricingWorkflowService pricingWorkflowService, Reject rejectService) {
        return new PricingTopicKafkaListener(pricingWorkflowService, rejectService);
    }
}
