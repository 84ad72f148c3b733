/*
 * Runs one batch of rejection records in parallel. Each record becomes a
 * PreTaxationSynthesisRejectionTask on a fixed thread pool made for that batch, and each task
 * publishes its outcome to the ended rejection topic. dispatchMessages builds the pool, submits
 * every record, shuts the pool down, waits up to the configured timeout and then logs the
 * exceptions of failed tasks. The executor and the future list are per-batch state shared by these
 * steps. waitForThreadProcessingEnd is public so a rebalance listener can wait on the current
 * pool.
 */
package fr.mivaro.colis.opencell.u2.config.pretaxation.colisrejection;

import fr.mivaro.colis.opencell.u2.business.service.pretaxation.colis.PreTaxationSynthesisService;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.stereotype.Component;

@Component
public class PreTaxationSynthesisRejectionDispatcher {
    private static final Logger log = LogManager.getLogger(PreTaxationSynthesisRejectionDispatcher.class);

    @Autowired
    @Qualifier("rejectionKafkaTemplate")
    private KafkaTemplate<String, byte[]> rejectionProducer;

    @Value("${u2.rejection.kafka.topic.ended}")
    private String endedRejectionKafkaTopic;

    @Value("${spring.u2.threads.quantity}")
    private int threadsQuantity;

    @Value("${spring.u2.threads.executor.timeout}")
    private int threadsExecutorTimeOut;

    private final PreTaxationSynthesisService preTaxationSynthesisService;

    private ExecutorService executor;
    /**
     * The list is reset for each batch so that only this batch's failures get logged.
     */
    private List<Future<?>> submittedTasks = new ArrayList<>();

    public PreTaxationSynthesisRejectionDispatcher(PreTaxationSynthesisService preTaxationSynthesisService) {
        this.preTaxationSynthesisService = preTaxationSynthesisService;
    }

    public void dispatchMessages(List<ConsumerRecord<String, byte[]>> consumerRecords) throws InterruptedException {
        // A pool that was shut down cannot take new tasks, so each batch gets its own. With 4
        // threads and 10 records, 6 tasks wait in the queue.
        executor = Executors.newFixedThreadPool(threadsQuantity);
        submittedTasks = new ArrayList<>();
        handleFetchedRecords(consumerRecords, rejectionProducer, endedRejectionKafkaTopic);
        // Without shutdown, awaitTermination would not return before the timeout, even after the
        // last task ends.
        executor.shutdown();
        waitForThreadProcessingEnd();
        logFailedTasks();
    }

    private void logFailedTasks() throws InterruptedException {
        for (Future<?> submittedTask : submittedTasks) {
            try {
                // Every task has ended, so get does not block; it rethrows a task's failure as
                // ExecutionException.
                submittedTask.get();
            } catch (ExecutionException e) {
                log.error("A pre-taxation synthesis rejection task failed", e.getCause());
            }
        }
    }

    /**
     * Must run after the pool is created. An empty list submits nothing, and the pool terminates
     * right after shutdown.
     */
    void handleFetchedRecords(List<ConsumerRecord<String, byte[]>> consumerRecords,
                              KafkaTemplate<String, byte[]> rejectionProducer, String endedRejectionKafkaTopic) {
        if (!consumerRecords.isEmpty()) {
            for (ConsumerRecord<String, byte[]> consumerRecord : consumerRecords) {
                PreTaxationSynthesisRejectionTask task =
                        new PreTaxationSynthesisRejectionTask(preTaxationSynthesisService, consumerRecord, rejectionProducer, endedRejectionKafkaTopic);
                submittedTasks.add(executor.submit(task));
            }
        }
    }

    public void waitForThreadProcessingEnd() throws InterruptedException {
        // No batch has run yet, for example when partitions are revoked before the first dispatch,
        // so there is nothing to wait for.
        if (executor == null) {
            return;
        }
        log.info("Local date time before waiting termination : {}", LocalDateTime.now());
        // The timeout is in milliseconds, so 30000 waits at most 30 seconds. On a pool that has
        // already terminated, this returns true at once.
        boolean areAllTasksDone = executor.awaitTermination(threadsExecutorTimeOut, TimeUnit.MILLISECONDS);
        log.info("Local date time after waiting termination : {}", LocalDateTime.now());
        if (!areAllTasksDone) {
            throw new InterruptedException("Time out occurred for executor before all tasks where finished");
        }
    }
}
