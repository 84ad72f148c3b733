/*
 * Turns each INFOCA_CHR input file into a copy with a fixed 41-column header prepended, then moves
 * it out of the working directory. Processing starts only when at least one ".done" marker is
 * present: in the same event batch for onChange, or anywhere in the input directory for onStart.
 * For each data file, processFile writes the copy into the working directory. moveAndDeleteFile
 * then sends that copy to the transfer directory on success or to the error directory on failure,
 * with an optional prefix, and deletes the source only on success. Each marker is deleted after
 * every data file that was moved.
 */
package fr.mivaro.colis.opencell.u4.business.infoservicecachr.impl;

import fr.mivaro.colis.opencell.u4.business.constant.Constants;
import fr.mivaro.colis.opencell.u4.business.constant.LogMessageEnum;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.devtools.filewatch.ChangedFile;
import org.springframework.boot.devtools.filewatch.ChangedFiles;
import org.springframework.boot.devtools.filewatch.FileChangeListener;
import org.springframework.stereotype.Component;

@Component
public class InfoCaChrServiceImpl implements FileChangeListener {

    private static final Logger log = LogManager.getLogger(InfoCaChrServiceImpl.class);

    @Value("${u4.infocachr.input.directory.path}")
    private String inputDirectoryPath;

    /**
     * Holds the header-prefixed copy of each input file until it is moved. The copy keeps the
     * input file's name.
     */
    @Value("${u4.infocachr.working.directory.path}")
    private String workingDirectoryPath;

    @Value("${u4.infocachr.transfer.directory.path}")
    private String transferDirectoryPath;

    /**
     * Receives copies whose rewrite failed. Their source file stays in the input directory.
     */
    @Value("${u4.infocachr.error.directory.path}")
    private String errorDirectoryPath;

    @Value("${u4.infocachr.fileprefix}")
    private String destFilePrefix;

    @Override
    public void onChange(final Set<ChangedFiles> changeSet) {
        final List<Path> donePaths = new ArrayList<>();
        final List<Path> dataFilePaths = new ArrayList<>();

        changeSet.forEach(
                changedFiles -> changedFiles.forEach(
                        changedFile -> {
                            // The ".done" test runs first, so a name matching both tests is
                            // treated as a marker.
                            if (Path.of(changedFile.getFile().getName()).toString().endsWith(".done")
                                    && changedFile.getType().equals(ChangedFile.Type.ADD)) {
                                donePaths.add(Path.of(changedFile.getFile().getPath()));
                            } else if (Path.of(changedFile.getFile().getName()).toString().startsWith("INFOCA_CHR")
                                    && changedFile.getType().equals(ChangedFile.Type.ADD)) {
                                dataFilePaths.add(Path.of(changedFile.getFile().getPath()));
                            }

                        }
                )
        );
        // Data files with no marker in the same batch are left untouched.
        if (!donePaths.isEmpty()) {
            processFiles(dataFilePaths, donePaths);
        }
    }

    /**
     * Lists the top level of the input directory with no file-type check. Here any marker in the
     * directory processes every INFOCA_CHR entry found.
     */
    public void onStart() throws IOException {
        try (Stream<Path> stream = Files.list(Paths.get(inputDirectoryPath))) {
            final List<Path> donePaths = new ArrayList<>();
            final List<Path> dataFilePaths = new ArrayList<>();
            stream.forEach(
                    path -> {
                        if (path.toFile().getName().endsWith(".done")) {
                            donePaths.add(path);
                        } else {
                            if (path.toFile().getName().startsWith("INFOCA_CHR")) {
                                dataFilePaths.add(path);
                            }
                        }
                    });
            if (!donePaths.isEmpty()) {
                processFiles(dataFilePaths, donePaths);
            }
        }

    }

    private void processFiles(final List<Path> dataFilePaths, final List<Path> donePaths) {
        // If there are no data files, the .done files are not deleted. All .done files are deleted
        // again after each data file that was moved; deleteQuietly makes the repeats harmless.
        dataFilePaths.forEach(dataFilePath -> {
                    Path fileName = dataFilePath.getFileName();
                    log.debug("Processing of report : " + fileName);
                    try {
                        // processFile reports failure through its return value rather than an
                        // exception. The copy is still moved, to the error directory.
                        boolean isDone = processFile(dataFilePath);
                        moveAndDeleteFile(dataFilePath, fileName, isDone);
                    } catch (IOException e) {
                        log.error(e);
                        // The done files stay, so the next start takes up the kept input again.
                        return;
                    }
                    for (Path donePath : donePaths) {
                        deleteDoneFile(donePath);
                    }
                    log.debug("End of report process : " + fileName);
                }
        );
    }

    /**
     * Returns false on any IOException. The working copy may then be partial or absent. If it is
     * absent, the later move throws and processFiles skips the file.
     */
    private boolean processFile(final Path path) {
        boolean isProcessed = true;
        String header = createHeader();
        try (final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(path.toString()), StandardCharsets.UTF_8));
             final Writer writer = new OutputStreamWriter(new FileOutputStream(workingDirectoryPath.concat(File.separator).concat(path.toFile().getName())), StandardCharsets.UTF_8)
        ) {
            // The line feed is written before each line, not after. Example: input lines "a" and
            // "b" give header, LF, "a", LF, "b", with no trailing separator.
            writer.write(header);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                writer.write(Constants.LINE_FEED_SEPARATOR);
                writer.write(line);
            }
        } catch (IOException e) {
            log.error(e);
            isProcessed = false;
        }
        return isProcessed;
    }

    @NotNull
    private String createHeader() {
        StringBuilder reportHeader = new StringBuilder();
        reportHeader.append("\"Compte client\";");
        reportHeader.append("\"Nom client\";");
        reportHeader.append("\"Adresse\";");
        reportHeader.append("\"Adresse 2\";");
        reportHeader.append("\"Telephone\";");
        reportHeader.append("\"Ville\";");
        reportHeader.append("\"Code postal\";");
        reportHeader.append("\"Type facturation\";");
        reportHeader.append("\"Nom etablissement\";");
        reportHeader.append("\"SIRET\";");
        reportHeader.append("\"Modalite Paiement\";");
        reportHeader.append("\"Numero RIB\";");
        reportHeader.append("\"Poste comptable\";");
        reportHeader.append("\"Code groupement\";");
        reportHeader.append("\"Devise client\";");
        reportHeader.append("\"Code NAF\";");
        reportHeader.append("\"Nom payeur\";");
        reportHeader.append("\"Imputation comptable client\";");
        reportHeader.append("\"Numero machine\";");
        reportHeader.append("\"Secteur vendeur\";");
        reportHeader.append("\"Code regate creation\";");
        reportHeader.append("\"Date creation contrat\";");
        reportHeader.append("\"CA engagement\";");
        reportHeader.append("\"Code departement affectation CA\";");
        reportHeader.append("\"Zone reservee\";");
        reportHeader.append("\"Numero facture\";");
        reportHeader.append("\"Type facture\";");
        reportHeader.append("\"Date depot\";");
        reportHeader.append("\"Date facture\";");
        reportHeader.append("\"Date echeance\";");
        reportHeader.append("\"Reference croisee\";");
        reportHeader.append("\"Mode paiement\";");
        reportHeader.append("\"Devise facture\";");
        reportHeader.append("\"Montant facture\";");
        reportHeader.append("\"Numero ligne detail\";");
        reportHeader.append("\"Imputation comptable produit\";");
        reportHeader.append("\"Montant HT\";");
        reportHeader.append("\"Code regate facturation\";");
        reportHeader.append("\"Code affectation analytique\";");
        reportHeader.append("\"Quantite\";");
        reportHeader.append("\"Poids (grammes)\"");
        return reportHeader.toString();
    }

    /**
     * Moves the working copy, not the source file. A failed move throws IOException before the
     * source is touched.
     */
    private void moveAndDeleteFile(final Path srcPath, final Path fileName, final Boolean isDone) throws IOException {
        String dstPath;
        if (Boolean.TRUE.equals(isDone)) {
            dstPath = transferDirectoryPath;
        } else {
            dstPath = errorDirectoryPath;
        }
        // Example: prefix "U4" and file "INFOCA_CHR_x.csv" give transfer/U4.INFOCA_CHR_x.csv.
        final Path newDirectoryPath = Paths.get(dstPath, getDestFileName(fileName.toString()));

        FileUtils.moveFile(FileUtils.getFile(workingDirectoryPath.concat(File.separator).concat(fileName.toString())), FileUtils.getFile(String.valueOf(newDirectoryPath)));
        log.info(LogMessageEnum.FILE_MOVED.message, newDirectoryPath);
        if (Boolean.TRUE.equals(isDone)) {
            // Files.delete throws NoSuchFileException if the source is already gone. That is an
            // IOException, so processFiles catches it and skips marker deletion for this file.
            Files.delete(srcPath);
            log.debug("Input file deleted");
        }
    }

    /**
     * A blank prefix keeps the source name unchanged. Otherwise the prefix and a dot are put in
     * front of it.
     */
    private String getDestFileName(final String srcFileName) {
        if (!StringUtils.isBlank(destFilePrefix)) {
            return destFilePrefix.concat(".").concat(srcFileName);
        }
        return srcFileName;
    }

    private void deleteDoneFile(final Path donePath) {
        FileUtils.deleteQuietly(FileUtils.getFile(String.valueOf(donePath)));
    }
}
