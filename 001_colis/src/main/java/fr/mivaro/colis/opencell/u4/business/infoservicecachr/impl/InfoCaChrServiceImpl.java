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

/**
 * Copies each INFOCA_CHR file into the working directory with a semicolon-separated header added
 * in front. The copy is then moved to the transfer directory, or to the error directory if the
 * copy failed. A batch runs only when a .done file is present.
 */
@Component
public class InfoCaChrServiceImpl implements FileChangeListener {

    private static final Logger log = LogManager.getLogger(InfoCaChrServiceImpl.class);

    @Value("${u4.infocachr.input.directory.path}")
    private String inputDirectoryPath;

    @Value("${u4.infocachr.working.directory.path}")
    private String workingDirectoryPath;

    @Value("${u4.infocachr.transfer.directory.path}")
    private String transferDirectoryPath;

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
                            // Only ADD events are used. The .done test comes first, so a file that
                            // both starts with INFOCA_CHR and ends in .done counts as a marker.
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
        // Data files added without a .done in the same change set are left in place. No later ADD
        // event lists them again; only onStart picks up files that are already present.
        if (!donePaths.isEmpty()) {
            processFiles(dataFilePaths, donePaths);
        }
    }

    /**
     * Unlike onChange, this scan does not filter on event type. Every matching file present at
     * startup is processed if any .done file exists.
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
        // again after each data file; deleteQuietly makes the repeats harmless.
        dataFilePaths.forEach(dataFilePath -> {
                    Path fileName = dataFilePath.getFileName();
                    log.debug("Processing of report : " + fileName);
                    try {
                        // A read or write failure sends the working copy to the error directory.
                        // An IOException during the move or delete is only logged, and the input
                        // file may remain.
                        boolean isDone = processFile(dataFilePath);
                        moveAndDeleteFile(dataFilePath, fileName, isDone);
                    } catch (IOException e) {
                        log.error(e);
                    }
                    for (Path donePath : donePaths) {
                        deleteDoneFile(donePath);
                    }
                    log.debug("End of report process : " + fileName);
                }
        );
    }

    /**
     * Writes the header, then each input line preceded by the separator, so the output never ends
     * with a separator. An existing working file with the same name is overwritten.
     */
    private boolean processFile(final Path path) {
        boolean isProcessed = true;
        String header = createHeader();
        try (final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(path.toString()), StandardCharsets.UTF_8));
             final Writer fileOutputStream = new OutputStreamWriter(new FileOutputStream(workingDirectoryPath.concat(File.separator).concat(path.toFile().getName())), StandardCharsets.UTF_8)
        ) {
            fileOutputStream.write(header);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                fileOutputStream.write(Constants.LINE_FEED_SEPARATOR);
                fileOutputStream.write(line);
            }
        } catch (IOException e) {
            log.error(e);
            isProcessed = false;
        }
        return isProcessed;
    }

    /**
     * Builds 41 quoted column names separated by semicolons. The last column has no trailing
     * semicolon.
     */
    @NotNull
    private String createHeader() {
        StringBuilder HEADER_RAPPORT = new StringBuilder();
        HEADER_RAPPORT.append("\"Compte client\";");
        HEADER_RAPPORT.append("\"Nom client\";");
        HEADER_RAPPORT.append("\"Adresse\";");
        HEADER_RAPPORT.append("\"Adresse 2\";");
        HEADER_RAPPORT.append("\"Telephone\";");
        HEADER_RAPPORT.append("\"Ville\";");
        HEADER_RAPPORT.append("\"Code postal\";");
        HEADER_RAPPORT.append("\"Type facturation\";");
        HEADER_RAPPORT.append("\"Nom etablissement\";");
        HEADER_RAPPORT.append("\"SIRET\";");
        HEADER_RAPPORT.append("\"Modalite Paiement\";");
        HEADER_RAPPORT.append("\"Numero RIB\";");
        HEADER_RAPPORT.append("\"Poste comptable\";");
        HEADER_RAPPORT.append("\"Code groupement\";");
        HEADER_RAPPORT.append("\"Devise client\";");
        HEADER_RAPPORT.append("\"Code NAF\";");
        HEADER_RAPPORT.append("\"Nom payeur\";");
        HEADER_RAPPORT.append("\"Imputation comptable client\";");
        HEADER_RAPPORT.append("\"Numero machine\";");
        HEADER_RAPPORT.append("\"Secteur vendeur\";");
        HEADER_RAPPORT.append("\"Code regate creation\";");
        HEADER_RAPPORT.append("\"Date creation contrat\";");
        HEADER_RAPPORT.append("\"CA engagement\";");
        HEADER_RAPPORT.append("\"Code departement affectation CA\";");
        HEADER_RAPPORT.append("\"Zone reservee\";");
        HEADER_RAPPORT.append("\"Numero facture\";");
        HEADER_RAPPORT.append("\"Type facture\";");
        HEADER_RAPPORT.append("\"Date depot\";");
        HEADER_RAPPORT.append("\"Date facture\";");
        HEADER_RAPPORT.append("\"Date echeance\";");
        HEADER_RAPPORT.append("\"Reference croisee\";");
        HEADER_RAPPORT.append("\"Mode paiement\";");
        HEADER_RAPPORT.append("\"Devise facture\";");
        HEADER_RAPPORT.append("\"Montant facture\";");
        HEADER_RAPPORT.append("\"Numero ligne detail\";");
        HEADER_RAPPORT.append("\"Imputation comptable produit\";");
        HEADER_RAPPORT.append("\"Montant HT\";");
        HEADER_RAPPORT.append("\"Code regate facturation\";");
        HEADER_RAPPORT.append("\"Code affectation analytique\";");
        HEADER_RAPPORT.append("\"Quantite\";");
        HEADER_RAPPORT.append("\"Poids (grammes)\"");
        return HEADER_RAPPORT.toString();
    }

    /**
     * The input file is deleted only after the move succeeds. FileUtils.moveFile throws if the
     * destination already exists, and in that case the input stays.
     */
    private void moveAndDeleteFile(final Path srcPath, final Path fileName, final Boolean isDone) throws IOException {
        String dstPath;
        if (Boolean.TRUE.equals(isDone)) {
            dstPath = transferDirectoryPath;
        } else {
            dstPath = errorDirectoryPath;
        }
        final Path newDirectoryPath = Paths.get(dstPath, getDestFileName(fileName.toString()));

        FileUtils.moveFile(FileUtils.getFile(workingDirectoryPath.concat(File.separator).concat(fileName.toString())), FileUtils.getFile(String.valueOf(newDirectoryPath)));
        log.info(LogMessageEnum.FILE_MOVED.message, newDirectoryPath);
        if (Boolean.TRUE.equals(isDone)) {
            Files.delete(srcPath);
            log.debug("Input file deleted");
        }
    }

    /**
     * With prefix P, INFOCA_CHR_x becomes P.INFOCA_CHR_x. A blank prefix keeps the name as it is.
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
