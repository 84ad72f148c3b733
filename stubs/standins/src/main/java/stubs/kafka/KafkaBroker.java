/*
 * Stand-in launcher, for local runs only: one real Kafka broker (spring-kafka-test's EmbeddedKafkaBroker,
 * with its embedded ZooKeeper) on localhost:9092, running until the process is killed.
 * Run: java -Dloader.main=stubs.kafka.KafkaBroker -jar standins-exec.jar [port, default 9092]
 */
package stubs.kafka;

import org.springframework.kafka.test.EmbeddedKafkaBroker;

public class KafkaBroker {

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9092;
        EmbeddedKafkaBroker broker = new EmbeddedKafkaBroker(1, false)
                .kafkaPorts(port)
                .brokerProperty("listeners", "PLAINTEXT://localhost:" + port)
                .brokerProperty("auto.create.topics.enable", "true");
        broker.afterPropertiesSet();
        Runtime.getRuntime().addShutdownHook(new Thread(broker::destroy));
        System.out.println("Kafka broker on " + broker.getBrokersAsString());
        Thread.currentThread().join();
    }
}
