/*
 * Replays rejected records kept on a pending Kafka topic, handling only those written before a
 * cutoff of now minus intervalBetweenRetries minutes. replay creates a consumer,
 * computeLagFromOffsets counts the records between each partition's committed offset and that
 * cutoff, and replayAllRejectionMessages then calls pollAndProcess repeatedly until that count is
 * used up or a poll handles nothing. pollAndProcess sends "preTaxation" records as one batch to a
 * dispatcher and every other record to RejectionProcessor. After each poll it commits,
 * synchronously, the offset after the last handled record of each partition. The consumer is
 * closed by replayAllRejectionMessages on the normal path and by replay when an exception escapes.
 */
package fr.mivaro.colis.opencell.u2.scheduler;

import com.google.protobuf.InvalidProtocolBufferException;

import fr.mivaro.colis.opencell.u2.scheduler.pretaxation.colis.PreTaxationRejectionDispatcher;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.apache.kafka.clients.consumer.Consumer;
import org.apache.kafka.clients.consumer.ConsumerRecord;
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
import org.springframework.util.CollectionUtils;

@Component
public class RejectionConsumer {

    private static final Logger log = LogManager.getLogger(RejectionConsumer.class);

    //PAGINATION
    @Value("${colis.u2.rejection.pagination.quantity}")
    private int maxRecordsNumber;

    //ENABLE/DISABLE REPLAYS
    @Value("${colis.u2.rejection.enable}")
    private boolean enableReplays;

    /**
     * Factory for every consumer used here: the main replay consumer, and the short-lived consumer
     * that getLogEndOffsets opens to read log end offsets.
     */
    private final RejectionConsumerConfig rejectionConsumerConfig;
    private final RejectionProcessor rejectionProcessor;
    private final PreTaxationRejectionDispatcher preTaxationRejectionDispatcher;

    @Autowired
    public RejectionConsumer(RejectionConsumerConfig rejectionConsumerConfig, RejectionProcessor rejectionProcessor, PreTaxationRejectionDispatcher preTaxationRejectionDispatcher) {
        this.rejectionConsumerConfig = rejectionConsumerConfig;
        this.rejectionProcessor = rejectionProcessor;
        this.preTaxationRejectionDispatcher = preTaxationRejectionDispatcher;
    }

    /* Lecture des messages de la table du rejet contenant les rejets à rejouer */
    public void replay(String entryTopicName, String pendingTopic, String endedTopic,int intervalBetweenRetries ) throws InterruptedException {
        // When replays are disabled, the method returns without creating a consumer or committing
        // anything.
        if (enableReplays) {
            log.debug("Début du rejeu des messages du topic {} de la table des rejets...", entryTopicName);
            // The consumer is already subscribed to the pending topic and rewound on the
            // partitions it was given, so the lag computation and the polling loop read the same
            // group state.
            Consumer<String, byte[]> consumer = rejectionConsumerConfig.createConsumer(pendingTopic);
            try {
                // The same consumer is reused for the lag count; the cutoff is computed again
                // inside the loop, a few milliseconds later.
                long itemsLeftToProcess = computeLagFromOffsets(pendingTopic,consumer,intervalBetweenRetries);
                log.info("Replay de {}, {} rejets à jouer",entryTopicName,itemsLeftToProcess);

                replayAllRejectionMessages(pendingTopic,endedTopic,entryTopicName, consumer, itemsLeftToProcess, intervalBetweenRetries);
            } catch (RuntimeException | InterruptedException e) {
                consumer.close();
                throw e;
            }
            log.debug("Fin du rejeu des messages du topic {} de la table des rejets...", entryTopicName);
        }
    }

    /**
     * Polls until lag, taken from computeLagFromOffsets, reaches zero or below, or until a poll
     * handles no record. A poll subtracts
     * only the records it counted as handled. Records at or after the cutoff, or that fail to
     * parse, don't reduce it. The consumer is unsubscribed and closed here, so callers must not
     * use it afterwards.
     */
    public void replayAllRejectionMessages(String pendingTopic, String endedTopic, String entryTopicName, Consumer<String, byte[]> consumer, long lag, int intervalBetweenRetries) throws InterruptedException {

        List<PartitionInfo> partitionInfo = consumer.partitionsFor(pendingTopic);
        // The partition set is kept for the committed-offset lookups made after every poll.
        Set<TopicPartition> topicPartitions = partitionInfo.stream().map(pi -> new TopicPartition(pendingTopic, pi.partition())).collect(Collectors.toSet());
        //Date du dernier message de la tranche considerée
        long timestampMsEnd = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(intervalBetweenRetries);
        //Poll kafka messages as long as there are
        while (lag > 0) {
            // The cutoff is fixed once before the loop. Records written during this run, such as
            // rejects the processor re-sends to the pending topic, are newer than it and are left
            // for a later run.
            int recordsCount = pollAndProcess(consumer, pendingTopic, endedTopic, entryTopicName, timestampMsEnd, topicPartitions);
            // lag can go below zero when a poll handles more records than were left, and that also
            // ends the loop.
            lag -= recordsCount;
            log.trace("Committed offsets (topic : {} : {}", pendingTopic, consumer.committed(topicPartitions));
            // A poll that handles nothing ends the replay. This happens when the poll is empty,
            // when every record is at or after the cutoff, or when none could be parsed. It stops
            // an overestimated lag from causing endless polling.
            if (recordsCount == 0) {
                break;
            }
        }
        log.trace("Committed offsets (topic : {} : {}", pendingTopic, consumer.committed(topicPartitions));
        // assign/subscribe state is cleared before close; after this the consumer must not be used
        // again.
        consumer.unsubscribe();
        consumer.close();
    }

    /**
     * Sums, over the partitions, the end offset minus the group's committed offset. The end offset
     * is the first offset at or after the cutoff, or the real log end when no such record exists.
     * Example: partition 0 is committed at 40 and its first record at the cutoff is at 55, giving
     * 15; partition 1 has no commit and no record after the cutoff, with log end 8, giving 8; the
     * total is 23.
     */
    public long computeLagFromOffsets(String pendingTopic, Consumer<String, byte[]> consumer, int intervalBetweenRetries) {
        // current offsets / committed offsets
        List<PartitionInfo> partitionInfo = consumer.partitionsFor(pendingTopic);
        List<TopicPartition> topicPartitions = partitionInfo.stream().map(pi -> new TopicPartition(pendingTopic, pi.partition())).collect(Collectors.toList());

        //Date du dernier message de la tranche considerée
        long timestampMsEnd = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(intervalBetweenRetries);
        // Every partition is queried with the same cutoff timestamp.
        Map<TopicPartition, Long> partitionTimestampMap = topicPartitions.stream().collect(Collectors.toMap(tp -> tp, tp -> timestampMsEnd));
        // offsetsForTimes maps a partition to null when it has no record at or after the
        // timestamp; those entries are dropped next.
        Map<TopicPartition, OffsetAndTimestamp> partitionOffsetMap = consumer.offsetsForTimes(partitionTimestampMap);
        Map<TopicPartition, Long> logEndOffsetsByTimestamp = getLogEndOffsetsForTimestamp(pendingTopic, partitionOffsetMap);
        // A partition with no record at or after the cutoff uses its real log end instead,
        // so every record past its committed offset counts.
        Map<TopicPartition, Long> logEndOffsets = getLogEndOffsets(pendingTopic, partitionInfo);
        // putAll lets the cutoff-based offset replace the real log end wherever both exist.
        logEndOffsets.putAll(logEndOffsetsByTimestamp);
        Map<TopicPartition, Long> offsets = getOffsets(pendingTopic, consumer, partitionInfo);

        // An AtomicLong is used because a lambda cannot reassign a local variable; the forEach is
        // sequential, so set(get() + x) is enough.
        AtomicLong totalLag = new AtomicLong(0);
        //Accumulate difference.
        topicPartitions.forEach(topicPartition -> {
            // A partition with no committed offset counts from 0. If a partition has no end
            // offset at all, its end falls back to its own committed offset
            // and it adds 0.
            Long offset = offsets.get(topicPartition) != null ? offsets.get(topicPartition) : 0;
            Long logEndOffset = logEndOffsets.get(topicPartition) != null ? logEndOffsets.get(topicPartition) : offset;
            // If the committed offset is already past the cutoff offset, partitionLag is negative
            // and lowers the total.
            long partitionLag = logEndOffset - offset;
            totalLag.set(totalLag.get() + partitionLag);
        });

        return totalLag.get();
    }
    /**
     * Turns the offsetsForTimes result into plain offsets, leaving out partitions that had no
     * record at or after the cutoff.
     */
    Map<TopicPartition, Long> getLogEndOffsetsForTimestamp(String pendingTopic, Map<TopicPartition, OffsetAndTimestamp> partitionOffsetMap) {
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
     * Reads each partition's log end offset, the offset the next record will get, with a separate
     * consumer. It is closed before returning, so the replay consumer's positions are not moved.
     */
    Map<TopicPartition, Long> getLogEndOffsets(String pendingTopic, List<PartitionInfo> partitionInfos) {
        Map<TopicPartition, Long> endOffsets = new HashMap<>();
        List<TopicPartition> topicPartitions = partitionInfos.stream().map(pi -> new TopicPartition(pendingTopic, pi.partition())).collect(Collectors.toList());
        Consumer<String, byte[]> consumer = rejectionConsumerConfig.createConsumer(pendingTopic);
        // KafkaConsumer refuses assign while a topic subscription is active, and createConsumer
        // subscribed this consumer, so it must unsubscribe first.
        consumer.unsubscribe();
        consumer.assign(topicPartitions);
        consumer.seekToEnd(topicPartitions);
        // seekToEnd is lazy; calling position forces the lookup and returns the log end offset.
        topicPartitions.forEach(topicPartition -> endOffsets.put(topicPartition, consumer.position(topicPartition)));
        consumer.close();
        log.info("LOG-END-OFFSETS FOR TOPIC {} : {}", pendingTopic, endOffsets.toString());
        return endOffsets;
    }

    /**
     * Returns the group's committed offsets for the topic. Partitions with nothing committed are
     * left out, so computeLagFromOffsets counts them from 0.
     */
    Map<TopicPartition, Long> getOffsets(String pendingTopic, Consumer<String, byte[]> consumer, List<PartitionInfo> partitionInfos) {
        Set<TopicPartition> topicPartitions = partitionInfos.stream().map(partitionInfo -> new TopicPartition(pendingTopic, partitionInfo.partition())).collect(Collectors.toSet());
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


    /**
     * Polls once, hands the records older than the cutoff to processing, commits the updated
     * offsets, and returns how many records were counted as handled.
     */
    int pollAndProcess(Consumer<String, byte[]> currentConsumer, String pendingTopic, String endedTopic, String entryTopicName, Long timestampMsEnd, Set<TopicPartition> topicPartitions) throws InterruptedException {
        // fetch the current offsets from the current consumer for all the partitions assigned to it
        Map<TopicPartition, OffsetAndMetadata> partitionOffsetMap = currentConsumer.committed(topicPartitions);
        log.debug("OffsetsCommitted : {}", partitionOffsetMap);
        // Waits up to 5 seconds and returns at most max.poll.records records, set from the
        // pagination quantity.
        ConsumerRecords<String, byte[]> consumerRecords = currentConsumer.poll(Duration.ofSeconds(5));
        log.debug("Obtained {} Consumer Records",consumerRecords.count());
        AtomicInteger recordsCount = new AtomicInteger();
        //Différenciation de traitement PreTaxation Colis
        if("preTaxation".equals(entryTopicName)){
            List<ConsumerRecord<String, byte[]>> recordsList = new ArrayList<>();
            consumerRecords.records(pendingTopic).forEach(consumerRecord -> {
                //Process a record only before a timestamp sent as parameter
                if(consumerRecord.timestamp() < timestampMsEnd) {
                    // In this branch, offsets are advanced and records counted before the
                    // dispatcher runs. They are committed only if dispatchRejections returns.
                    recordsList.add(consumerRecord);
                    updateOffsetToCommit(partitionOffsetMap, consumerRecord);
                    recordsCount.getAndIncrement();
                }
            });
            // Called on every poll of this branch, even when no record is older than the cutoff.
            preTaxationRejectionDispatcher.dispatchRejections(recordsList);
        } else {
            consumerRecords.forEach(consumerRecord -> {
                log.trace("Consumer Record:({}, {}, {}, {})\n",
                        consumerRecord.key(), Arrays.toString(consumerRecord.value()),
                        consumerRecord.partition(), consumerRecord.offset());
                //Process a record only before a timestamp sent as parameter
                if(consumerRecord.timestamp() < timestampMsEnd) {
                    // A record whose envelope fails to parse is logged and is neither counted nor
                    // recorded by itself. A later handled record on the same partition still moves
                    // the committed offset past it.
                    try {
                        rejectionProcessor.processRejectionMessage(pendingTopic, endedTopic, consumerRecord);
                        updateOffsetToCommit(partitionOffsetMap, consumerRecord);
                        recordsCount.getAndIncrement();
                    } catch (InvalidProtocolBufferException e) {
                        log.error("Message from rejection cannot be parsed again !");
                    }
                }

            });
        }
        // A partition the group never committed and this poll did not handle has no offset to commit.
        partitionOffsetMap.values().removeIf(Objects::isNull);
        log.debug("OffsetsToCommit : {}", partitionOffsetMap);
        // Blocks until the broker accepts the commit, so the next poll's committed() lookup sees
        // these offsets.
        currentConsumer.commitSync(partitionOffsetMap);
        return recordsCount.get();
    }

    /**
     * Records the offset after the given record, the next one to read, as that partition's commit
     * point, only when it is higher than the stored one. Example: stored 40, record 41 stores 42,
     * and a later record 39 leaves 42. Nothing is recorded when the map is empty.
     */
    private void updateOffsetToCommit(Map<TopicPartition, OffsetAndMetadata> offsetsToCommit, ConsumerRecord<String, byte[]> consumerRecord) {
        // save the offsets into a map
        // ( we need to commit the latest offset )
        if(!CollectionUtils.isEmpty(offsetsToCommit)) {
            OffsetAndMetadata offsetAndMetadata = offsetsToCommit
                    .get(new TopicPartition(consumerRecord.topic(),consumerRecord.partition()));
            if (offsetAndMetadata == null || consumerRecord.offset() + 1 > offsetAndMetadata.offset()) {
                offsetsToCommit.put(new TopicPartition(consumerRecord.topic(), consumerRecord.partition()),
                        new OffsetAndMetadata(consumerRecord.offset() + 1));
            }
        }
    }
}
