/*
 * Runs one batch of Kafka records in parallel. Each record becomes a PreTaxationSynthesisTask on a
 * fixed thread pool created for that batch, and any rejection a task produces goes to the pending
 * rejection topic. dispatchMessages creates the pool, submits the records, shuts the pool down,
 * waits up to the configured timeout and then logs failed tasks from the kept futures. The
 * executor and the future list are per-batch state shared by these steps.
 * waitForThreadProcessingEnd is public so a rebalance listener can wait on the current pool.
 */
package fr.mivaro.colis.opencell.u2.config.pretaxation.colis;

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
public class PreTaxationSynthesisDispatcher {
    private static final Logger log = LogManager.getLogger(PreTaxationSynthesisDispatcher.class);

    @Autowired
    @Qualifier("rejectionKafkaTemplate")
    private KafkaTemplate<String, byte[]> rejectionProducer;

    @Value("${u2.rejection.kafka.topic.pretaxation-colis.pending}")
    private String rejectionKafkaTopic;

    @Value("${spring.u2.threads.quantity}")
    private int threadsQuantity;

    @Value("${spring.u2.threads.executor.timeout}")
    private int threadsExecutorTimeOut;

    private final PreTaxationSynthesisService preTaxationSynthesisService;

    private ExecutorService executor;

    /**
     * Futures of the current batch only. The list is replaced at each dispatchMessages call so
     * failures from an earlier batch are not logged again.
     */
    private List<Future<?>> submittedTasks = new ArrayList<>();

    public PreTaxationSynthesisDispatcher(PreTaxationSynthesisService preTaxationSynthesisService) {
        this.preTaxationSynthesisService = preTaxationSynthesisService;
    }

    public void dispatchMessages(List<ConsumerRecord<String, byte[]>> consumerRecords) throws InterruptedException {
        // A pool that has been shut down cannot accept new tasks, so each batch gets its own. With
        // 4 threads and 10 records, 4 tasks run at once and 6 wait in the queue.
        executor = Executors.newFixedThreadPool(threadsQuantity);
        submittedTasks = new ArrayList<>();
        handleFetchedRecords(consumerRecords, rejectionProducer, rejectionKafkaTopic);
        // Queued tasks still finish after shutdown. Shutdown lets awaitTermination return as soon
        // as the last task ends; without it the wait would always last the full timeout.
        executor.shutdown();
        waitForThreadProcessingEnd();
        logFailedTasks();
    }

    private void logFailedTasks() throws InterruptedException {
        for (Future<?> submittedTask : submittedTasks) {
            try {
                // Every task has ended by now, so get returns at once and only rethrows a task's
                // exception wrapped in ExecutionException.
                submittedTask.get();
            } catch (ExecutionException e) {
                log.error("A pre-taxation synthesis task failed", e.getCause());
            }
        }
    }

    /**
     * The executor must already have been created by dispatchMessages. An empty list submits
     * nothing, so the pool terminates right after shutdown.
     */
    void handleFetchedRecords(List<ConsumerRecord<String, byte[]>> consumerRecords,
                              KafkaTemplate<String, byte[]> rejectionProducer, String rejectionKafkaTopic) {
        if (!consumerRecords.isEmpty()) {
            for (ConsumerRecord<String, byte[]> consumerRecord : consumerRecords) {
                PreTaxationSynthesisTask task =
                        new PreTaxationSynthesisTask(preTaxationSynthesisService, consumerRecord, rejectionProducer, rejectionKafkaTopic);
                submittedTasks.add(executor.submit(task));
            }
        }
    }

    public void waitForThreadProcessingEnd() throws InterruptedException {
        log.info("Local date time before waiting termination : {}", LocalDateTime.now());
        // The timeout is in milliseconds, so a setting of 30000 waits at most 30 seconds. On
        // timeout the exception skips logFailedTasks.
        boolean areAllTasksDone = executor.awaitTermination(threadsExecutorTimeOut, TimeUnit.MILLISECONDS);
        log.info("Local date time after waiting termination : {}", LocalDateTime.now());
        if (!areAllTasksDone) {
            throw new InterruptedException("Time out occurred for executor before all tasks where finished");
        }
    }
}
