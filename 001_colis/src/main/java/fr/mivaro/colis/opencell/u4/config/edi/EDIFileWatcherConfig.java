/*
 * Connects the EDI service to a devtools file watcher on the EDI input directory. The bean method
 * runs the service's onStart, registers the directory and the listener, starts polling and records
 * the started watcher. On context shutdown onDestroy stops that recorded watcher, and skips the
 * stop if creation never reached that point.
 */
package fr.mivaro.colis.opencell.u4.config.edi;

import fr.mivaro.colis.opencell.u4.business.edi.impl.EDIServiceImpl;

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
public class EDIFileWatcherConfig {

    private static final Logger log = LogManager.getLogger(EDIFileWatcherConfig.class);

    @Autowired
    EDIServiceImpl ediService;

    @Value("${u4.edi.input.directory.path}")
    private String inputDirectoryPath;

    @Value("${u4.edi.filewatcher.poll.intervall.millisecond}")
    private long pollIntervall;

    @Value("${u4.edi.filewatcher.quiet.period.millisecond}")
    private long quietPeriod;

    /**
     * Assigned only after start() returns, so onDestroy never calls stop on a watcher that
     * creation left unstarted.
     */
    private FileSystemWatcher startedWatcher;

    @Bean(name = "ediFileSystemWatcher")
    public FileSystemWatcher fileSystemWatcher() throws IOException {
        ediService.onStart();
        FileSystemWatcher fileSystemWatcher = new FileSystemWatcher(true, Duration.ofMillis(pollIntervall), Duration.ofMillis(quietPeriod));
        // addSourceDirectory and addListener must come before start(); the devtools watcher
        // enforces this by rejecting them afterwards.
        fileSystemWatcher.addSourceDirectory(new File(inputDirectoryPath));
        fileSystemWatcher.addListener(ediService);
        fileSystemWatcher.start();
        startedWatcher = fileSystemWatcher;
        log.debug("Started FileSystemWatcher with path: {}", inputDirectoryPath);
        return fileSystemWatcher;
    }

    @PreDestroy
    public void onDestroy() throws IOException {
        if (startedWatcher != null) {
            startedWatcher.stop();
        }
        log.debug("FileSystemWatcher stopped!");
    }
}
