/*
 * Builds a polling watcher on the BI input directory when Spring creates this bean, with the BI
 * service as its change listener, and stops it when the context closes. The bean method calls the
 * service's onStart first, then adds the directory and the listener before start, because the
 * devtools watcher rejects both once it is running. The started instance is kept in a field so
 * onDestroy can stop it.
 */
package fr.mivaro.colis.opencell.u4.config.bi;

import fr.mivaro.colis.opencell.u4.business.bi.impl.BIServiceImpl;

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
public class BIFileWatcherConfig {

    private static final Logger log = LogManager.getLogger(BIFileWatcherConfig.class);

    @Autowired
    BIServiceImpl biService;

    @Value("${u4.bi.input.directory.path}")
    private String inputDirectoryPath;

    @Value("${u4.bi.filewatcher.poll.intervall.millisecond}")
    private long pollIntervall;

    @Value("${u4.bi.filewatcher.quiet.period.millisecond}")
    private long quietPeriod;

    /**
     * Set only after start() returns in fileSystemWatcher; onDestroy calls stop on it.
     */
    private FileSystemWatcher watcher;

    @Bean(name = "biFileSystemWatcher")
    public FileSystemWatcher fileSystemWatcher() throws IOException {
        biService.onStart();
        // The first argument makes the polling threads daemons; the library rejects a poll
        // interval that is not greater than the quiet period, e.g. 1000 with 1000.
        FileSystemWatcher fileSystemWatcher = new FileSystemWatcher(true, Duration.ofMillis(pollIntervall), Duration.ofMillis(quietPeriod));
        fileSystemWatcher.addSourceDirectory(new File(inputDirectoryPath));
        fileSystemWatcher.addListener(biService);
        fileSystemWatcher.start();
        log.debug("Started FileSystemWatcher with path: {}", inputDirectoryPath);
        watcher = fileSystemWatcher;
        return fileSystemWatcher;
    }

    @PreDestroy
    public void onDestroy() throws IOException {
        watcher.stop();
        log.debug("FileSystemWatcher stopped!");
    }
}
