/*
 * Runs a batch of fetched rejection records in parallel. Each record becomes one
 * PreTaxationRejectionTask on a fixed thread pool. dispatchRejections then shuts the pool down,
 * waits up to a configured number of milliseconds, and logs each task's failure. The executor and
 * future list are instance state, so one dispatch must finish before the next one starts.
 */
package fr.mivaro.colis.opencell.u2.scheduler.pretaxation.colis;

import fr.mivaro.colis.opencell.u2.scheduler.RejectionProcessor;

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
public class PreTaxationRejectionDispatcher {

    private static final Logger log = LogManager.getLogger(PreTaxationRejectionDispatcher.class);

    @Autowired
    @Qualifier("rejectionKafkaTemplate")
    private KafkaTemplate<String, byte[]> rejectionProducer;

    @Value("${u2.rejection.kafka.topic.pretaxation-colis.pending}")
    private String pendingRejectionKafkaTopic;
    @Value("${u2.rejection.kafka.topic.ended}")
    private String endedRejectionKafkaTopic;

    @Value("${spring.u2.threads.quantity}")
    private int threadsQuantity;

    @Value("${spring.u2.threads.executor.timeout}")
    private int threadsExecutorTimeOut;

    /**
     * Every task created by this dispatcher shares this one processor instance.
     */
    private final RejectionProcessor rejectionProcessor;
    private ExecutorService executor;
    /**
     * Filled by handleFetchedRecords and read by checkTaskFailures, so futures from one batch are
     * only checked within the same dispatch call.
     */
    private final List<Future<?>> futures = new ArrayList<>();

    public PreTaxationRejectionDispatcher(RejectionProcessor rejectionProcessor) {
        this.rejectionProcessor = rejectionProcessor;
    }

    public void dispatchRejections(List<ConsumerRecord<String, byte[]>> consumerRecords) throws InterruptedException {
        // A new pool is built on each call because the previous one was shut down. With
        // threadsQuantity 2 and three records, two tasks run at once and the third waits in the
        // queue.
        executor = Executors.newFixedThreadPool(threadsQuantity);
        futures.clear();
        handleFetchedRecords(consumerRecords);
        // shutdown stops new submissions but lets queued tasks finish. awaitTermination can only
        // return true once this has been called.
        executor.shutdown();
        waitForThreadProcessingEnd();
        // Runs only when every task finished in time. A timeout throws first, so on a timeout no
        // failures are logged here.
        checkTaskFailures();
    }

    private void checkTaskFailures() throws InterruptedException {
        for (Future<?> future : futures) {
            try {
                // The pool has already terminated, so get returns at once. A task's exception
                // arrives wrapped in ExecutionException and is logged, not rethrown, so one failed
                // record does not fail the batch.
                future.get();
            } catch (ExecutionException e) {
                log.error("Rejection task failed", e.getCause());
            }
        }
    }

    void handleFetchedRecords(List<ConsumerRecord<String, byte[]>> consumerRecords) {
        // Loop to create each task
        if (!consumerRecords.isEmpty()) {
            for (ConsumerRecord<String, byte[]> consumerRecord : consumerRecords) {
                final PreTaxationRejectionTask task = new PreTaxationRejectionTask(rejectionProcessor, consumerRecord, pendingRejectionKafkaTopic, endedRejectionKafkaTopic);
                futures.add(executor.submit(task));
            }
        }
    }

    public void waitForThreadProcessingEnd() throws InterruptedException {
        log.info("Local date time before waiting termination : {}", LocalDateTime.now());
        // The timeout is read as milliseconds, for example 60000 waits at most one minute for the
        // whole batch.
        boolean areAllTasksDone = executor.awaitTermination(threadsExecutorTimeOut, TimeUnit.MILLISECONDS);
        log.info("Local date time after waiting termination : {}", LocalDateTime.now());
        if (!areAllTasksDone) {
            // A timeout is reported as InterruptedException. Tasks still running are not cancelled
            // by shutdown and keep going after this throws.
            throw new InterruptedException("Time out occurred for executor before all tasks where finished");
        }
    }
}
