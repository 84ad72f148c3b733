/*
 * Reacts to file-system events on the Docapost input directory by rescanning it. An invoice
 * directory counts as ready when it holds a non-empty subdirectory whose path contains ".done" and
 * that has no ".ok" file. A file named "<n>.foldercount" supplies the total fold count. A batch
 * runs when the ready count reaches the configured maximum, or when a top-level ".done" marker
 * file exists. processFileFromPath then drives DocapostServiceImpl in a fixed order: group XML,
 * output XML, gzip, archive, delete the processed directories, and clean the input directory if a
 * marker was seen.
 */
package fr.mivaro.colis.opencell.u4.business.docapost.impl;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.devtools.filewatch.ChangedFiles;
import org.springframework.boot.devtools.filewatch.FileChangeListener;
import org.springframework.stereotype.Component;

@Component
public class DocapostListenerImpl implements FileChangeListener {

    private static final Logger log = LogManager.getLogger(DocapostListenerImpl.class);

    @Autowired
    DocapostServiceImpl docapostService;

    @Value("${u4.docapost.input.directory.path}")
    private String inputDirectoryPath;

    @Value("${u4.docapost.output.directory.path}")
    private String outputDirectoryPath;

    @Value("${u4.docapost.archive.directory.path}")
    private String archiveDirectoryPath;

    @Value("${u4.docapost.fileprefix}")
    private String destFilePrefix;

    /**
     * The threshold of ready invoice directories that starts a batch before any marker file
     * arrives. It is also the cap on how many directories that batch takes.
     */
    @Value("${u4.docapost.max.invoice.number.per.gz}")
    private int maxInvoiceNumberPerGZ;

    @Override
    public void onChange(Set<ChangedFiles> changeSet) {

        // Mutable holders are used because getInvoicesContext fills them from inside a lambda.
        AtomicInteger invoiceTotalNumber = new AtomicInteger(0);
        AtomicBoolean fileDonePresent = new AtomicBoolean(false);
        List<Path> parentPathBaDone = new ArrayList<>();
        AtomicInteger totalFoldCount = new AtomicInteger(0);

        getInvoicesContext(totalFoldCount, parentPathBaDone, invoiceTotalNumber, fileDonePresent);

        // Example: with a maximum of 500 and 620 ready directories, only the first 500 in listing
        // order are processed this time. The other 120 wait for a later event.
        if ((invoiceTotalNumber.get() >= maxInvoiceNumberPerGZ) && CollectionUtils.isNotEmpty(parentPathBaDone)) {
            processFileFromPath(Paths.get(inputDirectoryPath), parentPathBaDone.stream().limit(maxInvoiceNumberPerGZ).collect(Collectors.toList()),
                    fileDonePresent.get(), totalFoldCount);
        } else if (fileDonePresent.get()) {

            processFileFromPath(Paths.get(inputDirectoryPath), parentPathBaDone, fileDonePresent.get(), totalFoldCount);
        }

    }

    /**
     * At startup, any entry whose name ends with ".done" forces a run. The run gets no invoice
     * directories and a fold count of zero, and the input directory is cleaned afterwards.
     */
    public void onStart() throws IOException {

        try (Stream<Path> stream = Files.list(Paths.get(inputDirectoryPath))) {
            List<Path> paths = stream.filter(path -> path.toString().endsWith(".done")).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(paths)) {
                processFileFromPath(Paths.get(inputDirectoryPath), Collections.emptyList(), true, new AtomicInteger(0));
            }
        }
    }

    /**
     * Walks only the top level of the input directory and the children of each entry. It fills the
     * fold count, the list of ready parent directories, their count and the marker flag. An
     * IOException from listing is rethrown unchecked.
     */
    private void getInvoicesContext(AtomicInteger totalFoldCount, List<Path> parentPathBaDone, AtomicInteger invoiceTotalNumber, AtomicBoolean fileDonePresent) {
        try (Stream<Path> stream = Files.list(Paths.get(inputDirectoryPath))) {

            List<Path> paths = stream.collect(Collectors.toList());

            paths.forEach(path -> {
                getTotalFoldCount(totalFoldCount, path);

                // listFiles returns null for plain files, and isNotEmpty treats null as empty, so
                // plain files skip the inner loop.
                File[] files = new File(String.valueOf(path)).listFiles();
                if (ArrayUtils.isNotEmpty(files)) {
                    for (File file : files) {

                        getInvoicesPathReadyToProcess(parentPathBaDone, invoiceTotalNumber, file);
                    }
                }
                // Only a regular file sets the flag. A ".done" directory at the top level does
                // not.
                if (String.valueOf(path).endsWith(".done")
                )
                    if (new File(String.valueOf(path)).isFile()) {
                        fileDonePresent.set(true);

                    }
            });


        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Example: for input/A/x.done/ holding data.xml and no .ok file, A is added and the count
     * rises by one. An empty x.done directory is never counted.
     */
    private void getInvoicesPathReadyToProcess(List<Path> parentPathBaDone, AtomicInteger invoiceTotalNumber, File file) {
        if (file.getPath()
                .contains(".done")
                &&
                file.isDirectory()) {

            File[] annexeFiles = file.listFiles();
            if (ArrayUtils.isNotEmpty(annexeFiles)) {
                Optional<File> okFile = Arrays.stream(annexeFiles).filter(annexeFile -> annexeFile.isFile() && annexeFile.getPath().endsWith(".ok")).findFirst();
                // The contains check keeps the count equal to the list size. A parent with two
                // unfinished ".done" subdirectories is counted once.
                if (
                        okFile.isEmpty() &&
                                !(parentPathBaDone.contains(Paths.get(file.getParentFile().getPath())))) {
                    invoiceTotalNumber.set(invoiceTotalNumber.get() + 1);
                    parentPathBaDone.add(Paths.get(file.getParentFile().getPath()));
                }

            }
        }
    }

    /**
     * Example: "42.foldercount" gives 42. A non-numeric name throws NumberFormatException out of
     * onChange. If several such files exist, the last one listed wins.
     */
    private void getTotalFoldCount(AtomicInteger totalFoldCount, Path path) {
        File folderCountPath = new File(String.valueOf(path));

        if (folderCountPath.isFile() && folderCountPath.getPath()
                .endsWith(".foldercount")) {
            totalFoldCount.set(Integer.parseInt(FilenameUtils.removeExtension(folderCountPath.getName())));

        }
    }

    /**
     * Creates fresh fold and invoice counters for this batch. They are filled by
     * createXmlGroupeFile and read by createXmlOutputFile.
     */
    private void processFileFromPath(Path path, List<Path> paPaths, boolean isDone, AtomicInteger totalFoldCount) {
        log.info("docaposte - buildDocapostInvoiceFile/start");

        AtomicInteger foldCount = new AtomicInteger();

        AtomicInteger invoiceCount = new AtomicInteger();
        // All paths here are built by plain string concatenation, not Path.resolve, so the
        // configured directory strings are joined exactly as written.
        Path temporaryGroupeFilePath = Path.of(inputDirectoryPath.concat("/tmp_groupe.xml"));
        docapostService.createXmlGroupeFile(paPaths, foldCount, invoiceCount, temporaryGroupeFilePath);

        LocalDate now = LocalDate.now();
        // 2. Create xml output file
        String xmlFileName = getDestFileName(now).concat(".xml");
        Path xmlOutputFilepath = Path.of(inputDirectoryPath.concat(xmlFileName));
        docapostService.createXmlOutputFile(totalFoldCount, foldCount, invoiceCount, temporaryGroupeFilePath, xmlOutputFilepath);

        // 3. Compress output file to gzip format
        String gzFileName = getDestFileName(now).concat(".xml.gz");
        Path gzOutputFilepath = Path.of(outputDirectoryPath.concat(gzFileName));
        docapostService.convertXmlFileToGzipFile(xmlOutputFilepath, gzOutputFilepath);

        // 4. Archive gzip file
        String nowYYYYMMDD = now.format(DateTimeFormatter.ofPattern("yyyy_MM_dd"));
        // gzFileName already starts with a separator. The archive therefore lands in a per-day
        // subdirectory: archive/yyyy_MM_dd/[prefix.]lot-yyyy_MM_dd_<millis>.xml.gz.
        Path gzArchiveFilePath = Path.of(archiveDirectoryPath.concat(File.separator).concat(nowYYYYMMDD).concat(gzFileName));
        docapostService.archiveGzipFile(gzOutputFilepath, gzArchiveFilePath);

        // Delete processed invoice directories
        paPaths
                .forEach(
                        paPath ->
                                docapostService.deleteDirectory(paPath));

        // 5. clean input directory
        if (isDone) {
            docapostService.cleanDirectory(path);
        }

        log.info("docaposte - buildDocapostInvoiceFile/end");
    }

    /**
     * Example: with prefix "ABC" the result is "/ABC.lot-yyyy_MM_dd_<millis>". A blank prefix
     * drops both the prefix and the dot.
     */
    private String getDestFileName(LocalDate date) {
        String nowYYYYMMDD = date.format(DateTimeFormatter.ofPattern("yyyy_MM_dd"));
        String destFileName = "lot-".concat(nowYYYYMMDD) + "_" + System.currentTimeMillis();
        if (!StringUtils.isBlank(destFilePrefix)) {
            return File.separator.concat(destFilePrefix.concat(".").concat(destFileName));
        }
        return File.separator.concat(destFileName);
    }

}
