/*
 * A Runnable wrapper that processes one Kafka rejection record on a pool thread. run passes the
 * record and both topic names to RejectionProcessor.processRejectionMessage. A protobuf parse
 * error is rethrown unchecked, so the executor stores it in the task's Future.
 */
package fr.mivaro.colis.opencell.u2.scheduler.pretaxation.colis;

import com.google.protobuf.InvalidProtocolBufferException;

import fr.mivaro.colis.opencell.u2.scheduler.RejectionProcessor;

import java.util.UUID;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PreTaxationRejectionTask implements Runnable {

    private static final Logger log = LogManager.getLogger(PreTaxationRejectionTask.class);

    /**
     * A random identifier per task, used only to match the begin and end trace lines in the logs.
     */
    private final UUID uuid = UUID.randomUUID();
    private final String pendingRejectionKafkaTopic;
    private final String endedRejectionKafkaTopic;

    private final RejectionProcessor rejectionProcessor;
    private final ConsumerRecord<String, byte[]> consumerRecord;

    public PreTaxationRejectionTask(RejectionProcessor rejectionProcessor, ConsumerRecord<String, byte[]> consumerRecord,
                                    String pendingRejectionKafkaTopic, String endedRejectionKafkaTopic) {
        this.pendingRejectionKafkaTopic = pendingRejectionKafkaTopic;
        this.endedRejectionKafkaTopic = endedRejectionKafkaTopic;
        this.rejectionProcessor = rejectionProcessor;
        this.consumerRecord = consumerRecord;
    }

    @Override
    public synchronized void run() {
        log.trace("Task {} of thread {} begun", uuid, Thread.currentThread().getId());

        try {
            rejectionProcessor.processRejectionMessage(pendingRejectionKafkaTopic, endedRejectionKafkaTopic, consumerRecord);
        } catch (InvalidProtocolBufferException e) {
            // Runnable cannot throw checked exceptions, so the parse error is wrapped. The
            // dispatcher later sees it as the cause of an ExecutionException.
            throw new RuntimeException(e);
        }

        // Logged only when processing returns normally. On an exception, the trace shows only the
        // begin line.
        log.trace("Task {} of thread {} ended", uuid, Thread.currentThread().getId());
    }
}
