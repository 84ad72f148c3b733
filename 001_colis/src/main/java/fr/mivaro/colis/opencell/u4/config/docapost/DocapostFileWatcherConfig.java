/*
 * Starts a polling watcher on the Docapost input directory when Spring creates the
 * docapostFileSystemWatcher bean, and stops it on context shutdown. The Docapost service gets
 * onStart before the watcher begins polling, then receives change events as the registered
 * listener. The started watcher is stored in a field that onDestroy reads.
 */
package fr.mivaro.colis.opencell.u4.config.docapost;

import fr.mivaro.colis.opencell.u4.business.docapost.impl.DocapostServiceImpl;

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
public class DocapostFileWatcherConfig {

    private static final Logger log = LogManager.getLogger(DocapostFileWatcherConfig.class);

    @Autowired
    DocapostServiceImpl docapostService;

    @Value("${u4.docapost.input.directory.path}")
    private String inputDirectoryPath;

    @Value("${u4.docapost.filewatcher.poll.intervall.millisecond}")
    private long pollIntervall;

    @Value("${u4.docapost.filewatcher.quiet.period.millisecond}")
    private long quietPeriod;

    /**
     * Holds the same instance that is returned as the bean. It stays null if creation fails before
     * start() returns, which onDestroy checks.
     */
    private FileSystemWatcher docapostFileSystemWatcher;

    @Bean(name = "docapostFileSystemWatcher")
    public FileSystemWatcher fileSystemWatcher() throws IOException {
        docapostService.onStart();
        // Both durations come from millisecond properties. The library requires the poll interval
        // to exceed the quiet period; e.g. 5000 and 1000 are accepted, while 1000 and 1000 are
        // rejected.
        FileSystemWatcher fileSystemWatcher = new FileSystemWatcher(true, Duration.ofMillis(pollIntervall), Duration.ofMillis(quietPeriod));
        fileSystemWatcher.addSourceDirectory(new File(inputDirectoryPath));
        fileSystemWatcher.addListener(docapostService);
        fileSystemWatcher.start();
        docapostFileSystemWatcher = fileSystemWatcher;
        log.debug("Started FileSystemWatcher with path: {}", inputDirectoryPath);
        return fileSystemWatcher;
    }

    @PreDestroy
    public void onDestroy() throws IOException {
        if (docapostFileSystemWatcher != null) {
            docapostFileSystemWatcher.stop();
        }
        log.debug("FileSystemWatcher stopped!");
    }
}
