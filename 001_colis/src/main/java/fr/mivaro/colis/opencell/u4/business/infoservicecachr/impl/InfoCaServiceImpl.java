/*
 * Copies each "INFOCA." input file line by line, with no header, into the working directory, then
 * moves the copy to the transfer or error directory. The move goes to transfer when the copy
 * succeeded and to error when it failed. Work starts only when a ".done" marker is present: in the
 * same event batch for onChange, or in the input directory for onStart. The source file is deleted
 * only after a successful copy and move. The markers are then deleted after each moved file. A
 * name such as "INFOCA_CHR..." does not match the "INFOCA." prefix, so those files are not taken
 * here.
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
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.devtools.filewatch.ChangedFile;
import org.springframework.boot.devtools.filewatch.ChangedFiles;
import org.springframework.boot.devtools.filewatch.FileChangeListener;
import org.springframework.stereotype.Component;

@Component
public class InfoCaServiceImpl implements FileChangeListener {

    private static final Logger log = LogManager.getLogger(InfoCaServiceImpl.class);

    @Value("${u4.infoca.input.directory.path}")
    private String inputDirectoryPath;

    @Value("${u4.infoca.working.directory.path}")
    private String workingDirectoryPath;

    @Value("${u4.infoca.transfer.directory.path}")
    private String transferDirectoryPath;

    @Value("${u4.infoca.error.directory.path}")
    private String errorDirectoryPath;

    @Value("${u4.infoca.fileprefix}")
    private String destFilePrefix;

    @Override
    public void onChange(final Set<ChangedFiles> changeSet) {
        final List<Path> donePaths = new ArrayList<>();
        final List<Path> dataFilePaths = new ArrayList<>();

        changeSet.forEach(
                changedFiles -> changedFiles.forEach(
                        changedFile -> {
                            // Markers are tested first, so a name that is both "INFOCA." and
                            // ".done" counts as a marker.
                            if (Path.of(changedFile.getFile().getName()).toString().endsWith(".done")
                                    && changedFile.getType().equals(ChangedFile.Type.ADD)) {
                                donePaths.add(Path.of(changedFile.getFile().getPath()));
                            } else if (Path.of(changedFile.getFile().getName()).toString().startsWith("INFOCA".concat("."))
                                    && changedFile.getType().equals(ChangedFile.Type.ADD)) {
                                dataFilePaths.add(Path.of(changedFile.getFile().getPath()));
                            }

                        }
                )
        );
        if (!donePaths.isEmpty()) {
            processFiles(dataFilePaths, donePaths);
        }
    }

    /**
     * Scans only the top level of the input directory. Any marker found there processes every
     * "INFOCA." entry present.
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
                            if (path.toFile().getName().startsWith("INFOCA".concat("."))) {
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
        // again after each data file that was moved.
        dataFilePaths.forEach(dataFilePath -> {
                    Path fileName = dataFilePath.getFileName();
                    log.debug("Processing of report : " + fileName);
                    try {
                        // A copy failure does not throw here. It only routes the working copy to
                        // the error directory.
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
     * Returns false on any IOException. In that case the working copy may be partial, or missing
     * if the input could not be opened.
     */
    private boolean processFile(final Path path) {
        boolean isProcessed = true;
        try (final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(path.toString()), StandardCharsets.UTF_8));
             final Writer writer = new OutputStreamWriter(new FileOutputStream(workingDirectoryPath.concat(File.separator).concat(path.toFile().getName())), StandardCharsets.UTF_8)
        ) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                writer.write(line);
                // The separator follows each line, so the copy always ends with one. An empty
                // input gives an empty copy.
                writer.write(Constants.LINE_FEED_SEPARATOR);
            }

        } catch (IOException e) {
            log.error(e);
            isProcessed = false;
        }
        return isProcessed;
    }

    /**
     * Moves the working copy under its prefixed name. If that move throws, the source and the
     * markers stay.
     */
    private void moveAndDeleteFile(final Path srcPath, final Path fileName, final Boolean isDone) throws IOException {
        String dstPath;
        if (Boolean.TRUE.equals(isDone)) {
            dstPath = transferDirectoryPath;
        } else {
            dstPath = errorDirectoryPath;
        }
        final Path newDirectoryPath = Paths.get(dstPath, getDestFileName(fileName.toString()));

        FileUtils.moveFile(FileUtils.getFile(workingDirectoryPath.concat(File.separator).concat(fileName.toString())),
                FileUtils.getFile(String.valueOf(newDirectoryPath)));
        log.info(LogMessageEnum.FILE_MOVED.message, newDirectoryPath);
        if (Boolean.TRUE.equals(isDone)) {
            // Runs only after a successful copy. A failed copy leaves its source in the input
            // directory.
            Files.delete(srcPath);
            log.debug("Input file deleted");
        }
    }

    /**
     * Example: prefix "U4" turns "INFOCA.x" into "U4.INFOCA.x". A blank prefix keeps "INFOCA.x".
     */
    private String getDestFileName(final String srcFileName) {
        if (!StringUtils.isBlank(destFilePrefix)) {
            return destFilePrefix.concat(".").concat(srcFileName);
        }
        return srcFileName;
    }

    /**
     * deleteQuietly does not throw, so repeated deletions of the same marker are harmless.
     */
    private void deleteDoneFile(final Path donePath) {
        FileUtils.deleteQuietly(FileUtils.getFile(String.valueOf(donePath)));
    }
}
