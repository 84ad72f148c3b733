/*
 * Builds and starts a polling file watcher on the configured input directory and registers the
 * injected service as its listener, so the service receives the changes the watcher detects. The
 * service's onStart runs before the watcher is created, so its preparation is done before the
 * first poll. The started watcher is returned as a named bean and also kept in a field, which the
 * pre-destroy hook uses to stop it at shutdown.
 */
package fr.mivaro.colis.opencell.u4.config.eliven;

import fr.mivaro.colis.opencell.u4.business.eliven.impl.ElivenServiceImpl;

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
public class ElivenFileWatcherConfig {

  private static final Logger log = LogManager.getLogger(ElivenFileWatcherConfig.class);

  @Autowired ElivenServiceImpl elivenService;

  @Value("${u4.eliven.input.directory.path}")
  private String inputDirectoryPath;

  /**
   * Milliseconds between two scans of the directory; the library requires it to be greater than
   * the quiet period.
   */
  @Value("${u4.eliven.filewatcher.poll.intervall.millisecond}")
  private long pollIntervall;

  /**
   * Milliseconds with no further change before a set of detected changes is reported to the
   * listener.
   */
  @Value("${u4.eliven.filewatcher.quiet.period.millisecond}")
  private long quietPeriod;

  private FileSystemWatcher watcher;

  @Bean(name = "elivenFileSystemWatcher")
  public FileSystemWatcher fileSystemWatcher() throws IOException {

    elivenService.onStart();

    // The first argument makes the polling thread a daemon, so it does not keep the JVM alive on
    // its own.
    FileSystemWatcher fileSystemWatcher =
        new FileSystemWatcher(
            true, Duration.ofMillis(pollIntervall), Duration.ofMillis(quietPeriod));
    fileSystemWatcher.addSourceDirectory(new File(inputDirectoryPath));
    fileSystemWatcher.addListener(elivenService);
    fileSystemWatcher.start();
    // Kept so onDestroy can stop this exact instance; if bean creation failed before this point
    // the field stays null and onDestroy skips the stop.
    watcher = fileSystemWatcher;

    log.debug("Started FileSystemWatcher with path: {}", inputDirectoryPath);
    return fileSystemWatcher;
  }

  @PreDestroy
  public void onDestroy() throws IOException {
    // Stops the watcher instance kept at creation time, without going through the configuration
    // proxy.
    if (watcher != null) {
      watcher.stop();
      log.debug("FileSystemWatcher stopped!");
    }
  }
}
