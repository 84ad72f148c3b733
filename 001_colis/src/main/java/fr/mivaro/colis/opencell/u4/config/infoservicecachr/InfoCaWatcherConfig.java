/*
 * Creates and starts the polling watcher for the infoca input directory and stops it at context
 * shutdown. infoCaService is used twice: first its onStart runs for files already present, then it
 * is registered as the watcher's listener before start is called. Any IOException from onStart
 * aborts bean creation before polling begins.
 */
package fr.mivaro.colis.opencell.u4.config.infoservicecachr;

import fr.mivaro.colis.opencell.u4.business.infoservicecachr.impl.InfoCaServiceImpl;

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
public class InfoCaWatcherConfig {
    private static final Logger log = LogManager.getLogger(InfoCaWatcherConfig.class);
    @Autowired
    InfoCaServiceImpl infoCaService;
    @Value("${u4.infoca.input.directory.path}")
    private String inputDirectoryPath; // repertoire dans lequel l'application va recuperer les fichiers
    @Value("${u4.infoca.filewatcher.poll.intervall.millisecond}")
    private long pollIntervall;
    @Value("${u4.infoca.filewatcher.quiet.period.millisecond}")
    private long quietPeriod;

    private FileSystemWatcher watcher;

    @Bean(name = "infocaFileSystemWatcher")
    public FileSystemWatcher fileSystemWatcher() throws IOException {
        infoCaService.onStart();
        // Daemon thread with the configured durations in milliseconds; the constructor rejects a
        // poll interval that is not greater than the quiet period, for example 300 against 500.
        FileSystemWatcher fileSystemWatcher = new FileSystemWatcher(true, Duration.ofMillis(pollIntervall), Duration.ofMillis(quietPeriod));
        fileSystemWatcher.addSourceDirectory(new File(inputDirectoryPath));
        fileSystemWatcher.addListener(infoCaService);
        fileSystemWatcher.start();
        log.debug("Started FileSystemWatcher with path: {}", inputDirectoryPath);
        watcher = fileSystemWatcher;
        return fileSystemWatcher;
    }

    /**
     * Stops the watcher kept in the field by the bean method, ending polling of the infoca
     * directory.
     */
    @PreDestroy
    public void onDestroy() throws IOException {
        watcher.stop();
        log.debug("FileSystemWatcher stopped!");
    }
}
