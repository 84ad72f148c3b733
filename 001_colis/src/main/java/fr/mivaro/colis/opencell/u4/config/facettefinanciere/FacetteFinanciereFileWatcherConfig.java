/*
 * Creates two polling file watchers, one on the taxation input directory and one on the billing
 * input directory, each passing its changes to its own injected service. Both watchers share one
 * poll interval and one quiet period. Each bean method calls its service's onStart before building
 * and starting its watcher, then stores the watcher in a field. Two pre-destroy hooks each stop
 * one stored watcher at shutdown, so both watcher fields are expected to be set by then.
 */
package fr.mivaro.colis.opencell.u4.config.facettefinanciere;

import fr.mivaro.colis.opencell.u4.business.facettefinanciere.impl.FacetteFinanciereBillingServiceImpl;
import fr.mivaro.colis.opencell.u4.business.facettefinanciere.impl.FacetteFinanciereTaxationServiceImpl;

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
public class FacetteFinanciereFileWatcherConfig {

  private static final Logger log =
      LogManager.getLogger(FacetteFinanciereFileWatcherConfig.class);

  /**
   * Listener and startup target for the taxation watcher.
   */
  @Autowired FacetteFinanciereTaxationServiceImpl facettefinanciereTaxationService;
  /**
   * Listener and startup target for the billing watcher.
   */
  @Autowired FacetteFinanciereBillingServiceImpl facettefinanciereBillingService;

  @Value("${u4.facettefinanciere.taxation.input.directory.path}")
  private String inputTaxationDirectoryPath;

  @Value("${u4.facettefinanciere.billing.input.directory.path}")
  private String inputBillingDirectoryPath;

  /**
   * Shared by both watchers; it must be greater than the quiet period or the watcher constructor
   * rejects it.
   */
  @Value("${u4.facettefinanciere.filewatcher.poll.intervall.millisecond}")
  private long pollIntervall;

  @Value("${u4.facettefinanciere.filewatcher.quiet.period.millisecond}")
  private long quietPeriod;

  private FileSystemWatcher taxationWatcher;

  private FileSystemWatcher billingWatcher;

  @Bean(name = "facettefinanciereTaxationFileSystemWatcher")
  public FileSystemWatcher fileSystemWatcherTaxation() throws IOException {

    // Runs before the watcher exists, so the service is prepared before any change reaches it.
    facettefinanciereTaxationService.onStart();

    // Daemon polling thread, so this watcher alone never keeps the JVM running.
    FileSystemWatcher fileSystemWatcher =
        new FileSystemWatcher(
            true, Duration.ofMillis(pollIntervall), Duration.ofMillis(quietPeriod));
    fileSystemWatcher.addSourceDirectory(new File(inputTaxationDirectoryPath));
    fileSystemWatcher.addListener(facettefinanciereTaxationService);
    fileSystemWatcher.start();

    log.debug("Started FileSystemWatcher with path: {}", inputTaxationDirectoryPath);
    // Stored for onDestroyTaxation, which stops it without a null check.
    taxationWatcher = fileSystemWatcher;
    return fileSystemWatcher;
  }

  @Bean(name = "facettefinanciereBillingFileSystemWatcher")
  public FileSystemWatcher fileSystemWatcherBilling() throws IOException {

    // Same order as the taxation bean: the service is prepared before its watcher is created and
    // started.
    facettefinanciereBillingService.onStart();

    FileSystemWatcher fileSystemWatcher =
        new FileSystemWatcher(
            true, Duration.ofMillis(pollIntervall), Duration.ofMillis(quietPeriod));
    fileSystemWatcher.addSourceDirectory(new File(inputBillingDirectoryPath));
    fileSystemWatcher.addListener(facettefinanciereBillingService);
    fileSystemWatcher.start();

    log.debug("Started FileSystemWatcher with path: {}", inputBillingDirectoryPath);
    // Stored for onDestroyBilling, which stops it without a null check.
    billingWatcher = fileSystemWatcher;
    return fileSystemWatcher;
  }

  /**
   * Stops the taxation watcher at shutdown; it relies on fileSystemWatcherTaxation having run
   * first.
   */
  @PreDestroy
  public void onDestroyTaxation() throws IOException {
    taxationWatcher.stop();
    log.debug("FileSystemWatcherTaxation stopped!");
  }

  /**
   * Stops the billing watcher at shutdown; it relies on fileSystemWatcherBilling having run first.
   */
  @PreDestroy
  public void onDestroyBilling() throws IOException {
    billingWatcher.stop();
    log.debug("FileSystemWatcherBilling stopped!");
  }
}
