/*
 * Creates the Coliship file watcher at startup. The bean method calls the Coliship service's
 * onStart, registers the configured input directory and the service as change listener, starts
 * polling on daemon threads, and keeps the instance for shutdown. onDestroy stops that instance
 * when the Spring context closes, and only logs if the bean method never stored one.
 */
package fr.mivaro.colis.opencell.u4.config.coliship;

import fr.mivaro.colis.opencell.u4.business.coliship.impl.ColishipServiceImpl;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import javax.annotation.PreDestroy;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.devtools.filewatch.FileSystemWatcher;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ColishipFileWatcherConfig {

    private static final Logger log = LogManager.getLogger(ColishipFileWatcherConfig.class);

    @Autowired
    ColishipServiceImpl colishipService;

    @Value("${u4.coliship.input.directory.path}")
    private String inputDirectoryPath;

    @Value("${u4.coliship.filewatcher.poll.intervall.millisecond}")
    private long pollIntervall;

    @Value("${u4.coliship.filewatcher.quiet.period.millisecond}")
    private long quietPeriod;

    /**
     * Volatile so the shutdown thread sees the instance written by the thread that created the
     * bean; null until fileSystemWatcher has finished starting it.
     */
    private volatile FileSystemWatcher watcher;

    @Bean(name = "colishipFileSystemWatcher")
    public FileSystemWatcher fileSystemWatcher() throws IOException {
        colishipService.onStart();
        FileSystemWatcher fileSystemWatcher = new FileSystemWatcher(true, Duration.ofMillis(pollIntervall), Duration.ofMillis(quietPeriod));
        fileSystemWatcher.addSourceDirectory(new File(inputDirectoryPath));
        fileSystemWatcher.addListener(colishipService);
        fileSystemWatcher.start();
        watcher = fileSystemWatcher;
        log.debug("Started FileSystemWatcher with path: {}", inputDirectoryPath);
        return fileSystemWatcher;
    }

    @PreDestroy
    public void onDestroy() throws IOException {
        // Reads the volatile field once so the null check and the stop call act on the same
        // reference.
        FileSystemWatcher current = watcher;
        if (current != null) {
            current.stop();
        }
        log.debug("FileSystemWatcher stopped!");
    }
}
