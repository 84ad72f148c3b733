/*
 * Builds and starts a polling file watcher on the configured input directory, with the injected
 * service as its listener. The service's onStart is called before the watcher is created, so it is
 * ready before the first poll. The watcher is returned as a named bean and kept in a field, and
 * the pre-destroy hook stops that stored instance at shutdown.
 */
package fr.mivaro.colis.opencell.u4.config.refcli;

import fr.mivaro.colis.opencell.u4.business.refcli.impl.RefcliServiceImpl;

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
public class RefcliFileWatcherConfig {

  private static final Logger log = LogManager.getLogger(RefcliFileWatcherConfig.class);

  @Autowired RefcliServiceImpl refcliService;

  @Value("${u4.refcli.input.directory.path}")
  private String inputDirectoryPath;

  /**
   * Milliseconds between directory scans; it must exceed the quiet period or the watcher
   * constructor fails.
   */
  @Value("${u4.refcli.filewatcher.poll.intervall.millisecond}")
  private long pollIntervall;

  /**
   * Milliseconds without further change before detected changes are passed to the listener.
   */
  @Value("${u4.refcli.filewatcher.quiet.period.millisecond}")
  private long quietPeriod;

  private FileSystemWatcher watcher;

  @Bean(name = "refcliFileSystemWatcher")
  public FileSystemWatcher fileSystemWatcher() throws IOException {

    refcliService.onStart();

    // The first argument runs the poller as a daemon thread.
    FileSystemWatcher fileSystemWatcher =
        new FileSystemWatcher(
            true, Duration.ofMillis(pollIntervall), Duration.ofMillis(quietPeriod));
    fileSystemWatcher.addSourceDirectory(new File(inputDirectoryPath));
    fileSystemWatcher.addListener(refcliService);
    fileSystemWatcher.start();

    log.debug("Started FileSystemWatcher with path: {}", inputDirectoryPath);
    // Stored for onDestroy, which calls stop on it without checking for null.
    watcher = fileSystemWatcher;
    return fileSystemWatcher;
  }

  @PreDestroy
  public void onDestroy() throws IOException {
    watcher.stop();
    log.debug("FileSystemWatcher stopped!");
  }
}
