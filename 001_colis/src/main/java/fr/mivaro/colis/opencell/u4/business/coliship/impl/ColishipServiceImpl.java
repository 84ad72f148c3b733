/*
 * Processes coliship deliveries announced by ".done" marker files. Markers come from file-watch
 * ADD events or from a scan of the input directory at start-up. For each marker, the marker is
 * moved into working/<id>/, where id is its name before the first dot. The matching zip is
 * unzipped there, and each CSV inside is sent to Kafka as a price-list message. Next, each line of
 * the matching JSON file is sent as a customer-prices message. Finally the marker goes to the done
 * or error directory, and working/<id> is deleted. Sends wait for the broker result, so markers
 * are handled one after another.
 */
package fr.mivaro.colis.opencell.u4.business.coliship.impl;

import com.google.protobuf.util.JsonFormat;
import com.opencsv.bean.CsvToBean;
import com.opencsv.bean.CsvToBeanBuilder;

import fr.mivaro.colis.opencell.u4.business.coliship.exception.ColishipServiceException;
import fr.mivaro.colis.opencell.u4.business.coliship.utils.ColishipFileUtils;
import fr.mivaro.colis.opencell.u4.model.coliship.OCExtractionPricePlan;
import fr.mivaro.colis.protobuf.opencell.export.billing.customerprices.Customerprices;
import fr.mivaro.colis.protobuf.opencell.export.billing.pricelist.Pricelist;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.LineIterator;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.devtools.filewatch.ChangedFile;
import org.springframework.boot.devtools.filewatch.ChangedFiles;
import org.springframework.boot.devtools.filewatch.FileChangeListener;
import org.springframework.kafka.KafkaException;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.stereotype.Component;

@Component
public class ColishipServiceImpl implements FileChangeListener {

    final private static Logger log = LogManager.getLogger(ColishipServiceImpl.class);

    @Autowired
    ColishipMessageBuilderImpl colishipBuilder;
    @Autowired
    @Qualifier("colishipKafkaTemplateCustomerPrices")
    private KafkaTemplate<String, byte[]> customerPricesProducer;
    @Autowired
    @Qualifier("colishipKafkaTemplatePriceList")
    private KafkaTemplate<String, byte[]> priceListProducer;

    @Value("${u4.coliship.input.directory.path}")
    private String inputDirectoryPath;
    @Value("${u4.coliship.working.directory.path}")
    private String workingDirectoryPath;
    @Value("${u4.coliship.output.directory.path.done}")
    private String doneDirectoryPath;
    @Value("${u4.coliship.output.directory.path.error}")
    private String errorDirectoryPath;
    @Value("${u4.coliship.output.kafka.topic.pricelist}")
    private String outputKafkaTopicPriceList;
    @Value("${u4.coliship.output.kafka.topic.customerprices}")
    private String outputKafkaTopicCustomerPrices;

    @Override
    public void onChange(Set<ChangedFiles> changeSet) {

        // Only newly added files ending in ".done" are kept. Other changes, such as the zip or
        // JSON arriving, are ignored.
        List<Path> paths = changeSet.stream().flatMap(changedFiles -> changedFiles.getFiles().stream()
                        .filter(changedFile -> Path.of(changedFile.getFile().getPath()).toString().endsWith(".done") && changedFile.getType().equals(ChangedFile.Type.ADD))
                        .map(changedFile -> Path.of(changedFile.getFile().getPath())))
                .collect(Collectors.toList());

        processFiles(paths);
    }

    public void onStart() throws IOException {
        // Picks up markers already in the input directory, which produce no ADD event. This only
        // lists the top level and does not descend into subdirectories.
        try (Stream<Path> stream = Files.list(Paths.get(inputDirectoryPath))) {
            List<Path> paths = stream.filter(path -> path.toString().endsWith(".done"))
                    .collect(Collectors.toList());

            processFiles(paths);
        }
    }

    private void processFiles(List<Path> paths) {
        paths.forEach(doneFilePath -> {
            try {
                Path fileName = doneFilePath.getFileName();
                // Text before the first dot: "ABC.done" gives "ABC". This id selects the zip and
                // JSON by prefix and names the working subdirectory.
                String fileIdentifier = fileName.toString().split("\\.")[0];

                // A null flag sends the marker to working/<id>/. doneFilePath still points at the
                // old location, so its parent stays the input directory that the later searches
                // walk.
                moveFile(doneFilePath, fileIdentifier, fileName, null);

                log.debug("Processing of coliship file : " + fileIdentifier);
                // Process of pricePlan file
                boolean isPriceListFileProcessed = processPriceListFile(doneFilePath, fileIdentifier);

                // Process of customerPrices file
                boolean isCustomerPricesFileProcessed = processCustomerPricesFile(doneFilePath, fileIdentifier);

                // The marker now sits in the working directory, and it is moved to the root of
                // done or error. The empty id makes the target "<dir>/" followed by the file name.
                String doneFileWorkingPath = workingDirectoryPath.concat("/").concat(fileIdentifier).concat("/").concat(doneFilePath.getFileName().toString());
                moveFile(Path.of(doneFileWorkingPath), "", doneFilePath.getFileName(), isPriceListFileProcessed && isCustomerPricesFileProcessed);

                // This removes the unzipped CSVs and anything else left under working/<id>.
                FileUtils.deleteDirectory(Path.of(workingDirectoryPath.concat("/").concat(fileIdentifier)).toFile());
                log.debug("End of coliship file process : " + fileIdentifier);

            } catch (IOException e) {
                // Rethrowing unchecked ends the forEach, so the markers after this one in the list
                // are not processed.
                throw new ColishipServiceException(e.getMessage());
            }
        });
    }

    /**
     * null targets the working directory, true the done directory and false the error directory.
     * The file always lands at <dir>/<fileIdentifier>/<fileName>.
     */
    private void moveFile(Path srcPath, String fileIdentifier, Path fileName, Boolean isDone) throws IOException {
        String dstPath = workingDirectoryPath;
        if(isDone != null) {
            dstPath = isDone ? doneDirectoryPath : errorDirectoryPath;
        }
        Path newDirectoryPath = Paths.get(dstPath.concat("/").concat(fileIdentifier), fileName.toString());

        FileUtils.moveFile(FileUtils.getFile(String.valueOf(srcPath)), FileUtils.getFile(String.valueOf(newDirectoryPath)));
        log.debug("File moved to new directory : " + newDirectoryPath);
    }

    private boolean processPriceListFile(Path doneFilePath, String fileIdentifier) throws IOException {
        boolean isProcessed = false;

        // Depth 2 covers the input directory and its immediate subdirectories. Any regular file
        // there whose name starts with the id and ends in ".zip" matches.
        try (Stream<Path> streamPaths = Files.walk(doneFilePath.getParent(), 2)
                .filter(filepath -> filepath.toFile().isFile()
                        && filepath.toFile().getName().startsWith(fileIdentifier)
                        && filepath.toFile().getName().endsWith(".zip"))) {

            List<Path> listPaths = streamPaths.collect(Collectors.toList());
            // Exactly one zip is required. Zero or several zips log an error and leave the result
            // false.
            if(listPaths.size() == 1) {
                Path priceListPath = listPaths.get(0);
                isProcessed = processPriceListZipFile(fileIdentifier, priceListPath);
            }
            else {
                String message = listPaths.isEmpty() ? "no matching file" : "too many files found in directory";
                log.error("Error on price list file process : {}", message);
            }

            // Every matching zip is deleted whatever the outcome, including when several were
            // found.
            listPaths.forEach(path -> FileUtils.deleteQuietly(path.toFile()));
        }
        return isProcessed;
    }

    private boolean processPriceListZipFile(String fileIdentifier, Path filePath) {
        // The unzip result gates the CSV step. If unzipping fails, false is returned without
        // searching.
        boolean isProcessed = ColishipFileUtils.unzipFile(filePath, workingDirectoryPath.concat("/").concat(fileIdentifier));

        if(isProcessed) {
            // The CSV search is recursive, so CSVs in folders inside the zip are found too.
            try (Stream<Path> streamPriceListPaths = Files.walk(Path.of(workingDirectoryPath.concat("/").concat(fileIdentifier)))
                    .filter(filepath -> filepath.toFile().getName().endsWith(".csv"))) {

                List<Path> priceListPaths = streamPriceListPaths.collect(Collectors.toList());
                isProcessed = processPriceListFiles(priceListPaths, fileIdentifier);

            } catch (IOException e) {
                log.error("Error during pricelist files research : {}", e);
                isProcessed = false;
            }
        }
        return isProcessed;
    }

    private boolean processPriceListFiles(List<Path> priceListPaths, String fileIdentifier) {
        AtomicBoolean isProcessed = new AtomicBoolean(true);

        // The first eight characters of the id become yyyy-MM-dd, for example "12345678x" gives
        // "1234-56-78". An id shorter than eight characters throws before any CSV is read.
        String effectiveDate = fileIdentifier.substring(0, 4).concat("-").concat(fileIdentifier.substring(4, 6).concat("-").concat(fileIdentifier.substring(6, 8)));

        priceListPaths.forEach(priceListPath -> {
            log.debug(priceListPath.getFileName());

            // This takes the third "_-_" segment of the file name, extension included:
            // "a_-_b_-_c.csv" gives "c.csv". It sits outside the try, so a name with fewer
            // segments throws past the catch below.
            String priceListName = priceListPath.getFileName().toString().split("_-_")[2];

            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(priceListPath.toString())))) {

                // The reader is semicolon-separated. Rows map to OCExtractionPricePlan through the
                // bean's own annotations.
                CsvToBean<OCExtractionPricePlan> csvToBean = new CsvToBeanBuilder(bufferedReader)
                        .withType(OCExtractionPricePlan.class)
                        .withSeparator(';')
                        .build();

                Pricelist.PriceListMessage priceListMessage = colishipBuilder.buildPriceListMessage(effectiveDate, priceListName, csvToBean);

                if(log.isDebugEnabled()){
                    log.debug(JsonFormat.printer().print(priceListMessage));
                }

                // The message is keyed by price-list name. Calling get() waits for the send, so
                // broker failures arrive here as ExecutionException.
                priceListProducer.send(outputKafkaTopicPriceList, priceListMessage.getBody().getPriceListName(), priceListMessage.toByteArray()).get();

            } catch (IOException | RuntimeException | InterruptedException | ExecutionException e) {
                // The interrupt flag is restored so that callers can still see the interruption.
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                log.error("Error during pricelist fils treatment {} : {}", priceListPath.getFileName(), e);
                // The flag is set before the move, so the failing CSV goes to error/<id>/. Later
                // CSVs are still tried, but the overall result stays false.
                isProcessed.set(false);
                try {
                    moveFile(priceListPath, fileIdentifier, priceListPath.getFileName(), isProcessed.get());
                } catch (IOException ex) {
                    throw new ColishipServiceException(ex.getMessage());
                }
            }
        });
        // True only if no CSV hit an error, and also true when no CSV was found.
        return isProcessed.get();
    }

    private boolean processCustomerPricesFile(Path doneFilePath, String fileIdentifier) throws IOException {
        boolean isProcessed = false;

        // Depth 1 only looks at files directly in the input directory, unlike the zip search,
        // which goes one level deeper.
        try (Stream<Path> streamPaths = Files.walk(doneFilePath.getParent(), 1)
                .filter(filepath -> filepath.toFile().isFile()
                        && filepath.toFile().getName().startsWith(fileIdentifier)
                        && filepath.toFile().getName().endsWith(".json"))) {

            List<Path> listPaths = streamPaths.collect(Collectors.toList());
            if(listPaths.size() == 1) {
                Path customerPricesPath = listPaths.get(0);
                LineIterator it = null;

                // The null iterator is passed in, and the callee assigns and closes it itself.
                isProcessed = processCustomerPricesLines(isProcessed, customerPricesPath, it);

            }
            else {
                String message = listPaths.isEmpty() ? "no matching file" : "too many files found in directory";
                log.error("Error on customer prices file process : {}", message);
            }

            // Matching JSON files are deleted even after a failure, so a failed delivery cannot be
            // replayed from the input directory.
            listPaths.forEach(path -> FileUtils.deleteQuietly(path.toFile()));
        }
        return isProcessed;
    }

    /**
     * Sends one message per line and returns true only when every line was sent. Messages already
     * sent stay sent if a later line fails.
     */
    private boolean processCustomerPricesLines(boolean isProcessed, Path customerPricesPath, LineIterator it) {
        try {
            it = FileUtils.lineIterator(customerPricesPath.toFile(), "UTF-8");
            // The first line is skipped without being parsed.
            if(it.hasNext()) {
                it.nextLine();
            }
            while (it.hasNext()) {
                // chop drops the last character of each line, so "{...}," becomes "{...}" before
                // parsing.
                String jsonLine = StringUtils.chop(it.nextLine());

                // Malformed JSON throws InvalidProtocolBufferException, which is an IOException,
                // so it ends up in the reading branch below.
                Customerprices.CustomerPricesMessage customerPricesMessage = colishipBuilder.buildCustomerPricesMessage(jsonLine);

                if(log.isDebugEnabled()){
                    log.debug(JsonFormat.printer().print(customerPricesMessage));
                }

                // The message is keyed by account number and waits for the broker result, like the
                // price-list send.
                customerPricesProducer.send(outputKafkaTopicCustomerPrices, customerPricesMessage.getBody().getAccountNumber(), customerPricesMessage.toByteArray()).get();
            }
            isProcessed = true;
        } catch (IOException e) {
            log.error("Error during customer prices file reading {} : {}", customerPricesPath.getFileName(), e);
        }  catch (KafkaException e) {
            log.error("Error during kafka message sending : {}", e);
        } catch (InterruptedException | ExecutionException e) {
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            log.error("Error during kafka message sending : {}", e);
        } finally {
            // The finally block closes the file even when parsing or sending stops the loop early.
            LineIterator.closeQuietly(it);
        }
        return isProcessed;
    }

}
