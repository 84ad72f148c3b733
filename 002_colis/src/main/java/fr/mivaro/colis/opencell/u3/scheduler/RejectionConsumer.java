package fr.mivaro.colis.opencell.u3.scheduler;

import com.google.protobuf.InvalidProtocolBufferException;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.apache.kafka.clients.consumer.Consumer;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.OffsetAndMetadata;
import org.apache.kafka.clients.consumer.OffsetAndTimestamp;
import org.apache.kafka.common.PartitionInfo;
import org.apache.kafka.common.TopicPartition;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Replays rejected messages page by page, and only those rejected longer ago than the retry
 * interval.
 */
@Component
public class RejectionConsumer {

  private static final Logger log = LogManager.getLogger(RejectionConsumer.class);

  @Value("${colis.u3.rejection.pagination.quantity}")
  private int maxRecordsNumber;
  @Value("${colis.u3.rejection.enable}")
  private boolean enableReplays;
  private final RejectionConsumerConfig rejectionConsumerConfig;
  private final RejectionProcessor rejectionProcessor;

  @Autowired
  public RejectionConsumer(RejectionConsumerConfig rejectionConsumerConfig, RejectionProcessor rejectionProcessor) {
    this.rejectionConsumerConfig = rejectionConsumerConfig;
    this.rejectionProcessor = rejectionProcessor;
  }


  /**
   * Replays the rejected events of the rejection topic when replays are enabled.
   *
   * @param entryTopicName         nominal eventStreaming topic
   * @param pendingTopic           the name of the rejection topic
   * @param endedTopic             the name of the replayed rejection topic
   * @param intervalBetweenRetries interval in minutes, more recent rejections are not replayed
   */
  public void replay(final String entryTopicName, final String pendingTopic,
                     final String endedTopic, int intervalBetweenRetries) {
    // When replays are disabled, no consumer is created and nothing is read.
    if (enableReplays) {

      log.debug("Début du rejeu des messages du topic {} de la table des rejets...",
                entryTopicName);

      // Create rejection consumer
      Consumer<String, byte[]> consumer = rejectionConsumerConfig.createConsumer(pendingTopic);

      // computes the consumer lag to know the number of message waiting to be replayed
      long itemsLeftToProcess;
      try {
        itemsLeftToProcess = this.computeLagFromOffsets(pendingTopic, consumer, intervalBetweenRetries);
      } catch (RuntimeException e) {
        consumer.close();
        throw e;
      }

      log.debug("Replay de {}, {} rejets à jouer", entryTopicName, itemsLeftToProcess);

      replayAllRejectionMessages(pendingTopic, endedTopic, consumer, itemsLeftToProcess);

      log.debug("Fin du rejeu des messages du topic {} de la table des rejets...",
              entryTopicName);

    }
  }

  /**
   * Replay the rejection table records with the configured pagination.
   *
   * @param pendingTopic          the name of the rejection topic
   * @param endedTopic            the name of the replayed rejection topic
   * @param consumer              the consumer of the topic
   * @param lag                   the number of records to replay
   */
  public void replayAllRejectionMessages(final String pendingTopic,
                                         final String endedTopic,
                                         Consumer<String, byte[]> consumer,
                                         long lag) {

    // Construction of the topic partitions list
    List<PartitionInfo> partitionInfo = consumer.partitionsFor(pendingTopic);
    Set<TopicPartition> topicPartitions = partitionInfo.stream()
            .map(pi -> new TopicPartition(pendingTopic, pi.partition()))
            .collect(Collectors.toSet());

    // loop on pagination to process rejection message
    try {
      while (lag >= maxRecordsNumber) {
        int recordsCount = this.pollAndProcess(consumer, pendingTopic, endedTopic);
        // An empty poll leaves the rest for the next replay.
        if (recordsCount == 0) {
          lag = 0;
          break;
        }
        // The actual count is subtracted, because a poll can return fewer records than the page
        // size.
        lag -= recordsCount;
        // Auto-commit is off, so offsets advance only here, after each page has been processed.
        consumer.commitSync();
        log.trace("Committed offsets (topic : {} : {}",
                pendingTopic,
                consumer.committed(topicPartitions)
        );
      }

      consumer.commitSync();
      log.trace("Committed offsets (topic : {} : {}",
              pendingTopic,
              consumer.committed(topicPartitions)
      );
    } finally {
      // Closing of the first consumer
      consumer.unsubscribe();
      // The first consumer is closed before its replacement is created in the same group, so the
      // replacement can take over the partitions.
      consumer.close();
    }

    // The remainder is smaller than a page. A consumer capped at exactly that many records keeps
    // the last poll from going past the lag.
    if (lag > 0) {

      // the remaining records are polled in one page sized to the remaining lag
      Consumer<String, byte[]> lastConsumer = rejectionConsumerConfig.createConsumer(pendingTopic, lag);
      try {
        this.pollAndProcess(lastConsumer, pendingTopic, endedTopic);
        lastConsumer.commitSync();
        log.trace("Committed offsets (topic : {} : {}",
                pendingTopic,
                lastConsumer.committed(topicPartitions)
        );
      } finally {
        lastConsumer.unsubscribe();
        lastConsumer.close();
      }
    }

  }


  /**
   * Calculates the lag of a given consumer, true value obtained by using the committed consumer offset
   * and the end offsets of partitions currently hold by the consumer
   *
   * @param pendingTopic           the name of the rejection topic
   * @param consumer               Kafka consumer
   * @param intervalBetweenRetries interval in minutes between retries
   * @return Consumer lag
   */
  public long computeLagFromOffsets(String pendingTopic, Consumer<String, byte[]> consumer,
                                    int intervalBetweenRetries) {

    // Construction of the topic partitions list
    List<PartitionInfo> partitionInfo = consumer.partitionsFor(pendingTopic);
    List<TopicPartition> topicPartitions = partitionInfo.stream()
      .map(pi -> new TopicPartition(pendingTopic, pi.partition()))
      .collect(Collectors.toList());

    // get logEndOffsets by timestamp
    Map<TopicPartition, Long> logEndOffsetsByTimestamp =
            getLogEndOffsetsForTimestamp(pendingTopic, consumer, partitionInfo, intervalBetweenRetries);

    // A partition with no record at or after the cutoff uses its real log end instead, so every
    // record past its committed offset counts.
    Map<TopicPartition, Long> logEndOffsets = getLogEndOffsets(pendingTopic, partitionInfo);
    logEndOffsets.putAll(logEndOffsetsByTimestamp);

    Map<TopicPartition, Long> offsets = getOffsets(pendingTopic, consumer, partitionInfo);

    // The lambda cannot reassign a local variable, so the sum is kept in an AtomicLong.
    AtomicLong totalLag = new AtomicLong(0);

    topicPartitions.forEach(topicPartition -> {
      // A partition with no committed offset counts from 0. For example, end offset 25 with
      // committed offset 10 gives a lag of 15.
      Long offset = offsets.get(topicPartition) != null ? offsets.get(topicPartition) : 0L;
      Long logEndOffset =  logEndOffsets.get(topicPartition) != null ?
                           logEndOffsets.get(topicPartition) :  offset;
      long partitionLag = logEndOffset - offset;
      totalLag.set(totalLag.get() + partitionLag);
    });

    return totalLag.get();
  }

  Map<TopicPartition, Long> getLogEndOffsetsForTimestamp(String pendingTopic, Consumer<String, byte[]> consumer,
                                                         List<PartitionInfo> partitionInfos,
                                                         int intervalBetweenRetries) {

    Set<TopicPartition> topicPartitions = partitionInfos
            .stream()
            .map(partitionInfo -> new TopicPartition(pendingTopic, partitionInfo.partition())).collect(Collectors.toSet());

    // For example, an interval of 30 sets the cutoff to now minus 1,800,000 ms.
    long timestampMsEnd = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(intervalBetweenRetries);
    Map<TopicPartition, Long> partitionTimestampMap = topicPartitions
            .stream()
            .collect(Collectors.toMap(tp -> tp, tp -> timestampMsEnd));

    // For each partition this gives the earliest offset whose timestamp is at or after the cutoff,
    // or null when there is none. Records before that offset are old enough to replay.
    Map<TopicPartition, OffsetAndTimestamp> partitionOffsetMap = consumer.offsetsForTimes(partitionTimestampMap);

    Map<TopicPartition, Long> offsets = new HashMap<>();
    partitionOffsetMap.forEach((topicPartition, offsetAndTimestamp) -> {
      if (offsetAndTimestamp != null) {
        offsets.put(topicPartition, offsetAndTimestamp.offset());
      }
    });

    log.debug("LOG-END-OFFSETS BY TIMESTAMP FOR TOPIC {} : {}", pendingTopic, offsets.toString());
    return offsets;
  }

  /**
   * Uses a separate consumer so that seeking to the end does not move the replay consumer's
   * position.
   */
  Map<TopicPartition, Long> getLogEndOffsets(String pendingTopic, List<PartitionInfo> partitionInfos) {

    Map<TopicPartition, Long> endOffsets = new HashMap<>();

    List<TopicPartition> topicPartitions = partitionInfos
            .stream()
            .map(pi -> new TopicPartition(pendingTopic, pi.partition()))
            .collect(Collectors.toList());

    // new consumer to work only with log-end-offsets
    Consumer<String, byte[]> consumer = rejectionConsumerConfig.createConsumer(pendingTopic);
    // A consumer cannot both subscribe and assign, so the subscription is dropped before manual
    // assignment.
    consumer.unsubscribe();
    // This Kafka consumer does not use the group management to assign partitions,
    // use can use consumer.assign().
    consumer.assign(topicPartitions);
    // After seeking to the end, position() returns the log end offset of each partition.
    consumer.seekToEnd(topicPartitions);
    topicPartitions.forEach(topicPartition -> {
      endOffsets.put(topicPartition, consumer.position(topicPartition));
    });
    consumer.close();

    log.debug("LOG-END-OFFSETS FOR TOPIC {} : {}", pendingTopic, endOffsets.toString());

    return endOffsets;
  }

  Map<TopicPartition, Long> getOffsets(String pendingTopic,
                                       Consumer<String, byte[]> consumer,
                                       List<PartitionInfo> partitionInfos) {

    Set<TopicPartition> topicPartitions = partitionInfos
            .stream()
            .map(partitionInfo -> new TopicPartition(pendingTopic, partitionInfo.partition())).collect(Collectors.toSet());

    // Partitions this group has never committed come back null and are left out. The caller treats
    // them as offset 0.
    Map<TopicPartition, OffsetAndMetadata> offsetAndMetadataMap = consumer.committed(topicPartitions);

    Map<TopicPartition, Long> offsets = new HashMap<>();
    offsetAndMetadataMap.forEach((topicPartition, offsetAndMetadata) -> {
      if (offsetAndMetadata != null) {
        offsets.put(topicPartition, offsetAndMetadata.offset());
      }
    });

    log.debug("OFFSETS FOR TOPIC {} : {}", pendingTopic, offsets.toString());
    return offsets;
  }

  int pollAndProcess(Consumer<String, byte[]> currentConsumer, String pendingTopic, String endedTopic) {
    // Waits up to 5 seconds and returns at most max.poll.records records.
    ConsumerRecords<String, byte[]> consumerRecords = currentConsumer.poll(Duration.ofSeconds(5));
    log.debug("Obtained {} Consumer Records", consumerRecords.count());
    AtomicInteger recordsCount = new AtomicInteger();
    consumerRecords.forEach(consumerRecord -> {
      log.trace("Consumer Record:({}, {}, {}, {})\n", consumerRecord.key(),
              Arrays.toString(consumerRecord.value()),
              consumerRecord.partition(),
              consumerRecord.offset());
      try {
        rejectionProcessor.processRejectionMessage(pendingTopic, endedTopic, consumerRecord);
      } catch (InvalidProtocolBufferException e) {
        // The lambda cannot throw a checked exception. The wrapped exception stops the rest of the
        // page, and offsets for that page are not committed.
        throw new RuntimeException(e);
      }
      recordsCount.getAndIncrement();
    });

    return recordsCount.get();
  }

}
