/*
 * Turns data files dropped into the info-service input directory into copies with line feeds as
 * line endings, then routes each copy to a transfer or error directory. Nothing is processed until
 * a marker file ending in ".done" shows up. onChange reacts to files the watcher reports as added,
 * and onStart scans the directory once; both sort names into marker and data lists and hand them
 * to processFiles. For each data file, processFile writes a UTF-8 copy into the working directory,
 * moveAndDeleteFile moves that copy, and the markers are then removed.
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

/**
 * Listener for the info-service input directory. Each data file is copied into the working
 * directory with normalised line endings. The copy then goes to the transfer or error directory,
 * and the input is deleted when the copy succeeded.
 */
@Component
public class InfoServiceServiceImpl implements FileChangeListener {
    private static final Logger log = LogManager.getLogger(InfoServiceServiceImpl.class);
    /**
     * onStart lists this directory, and the watcher config reads the same property key, so the
     * startup scan and live events cover one directory.
     */
    @Value("${u4.infoservice.input.directory.path}")
    private String inputDirectoryPath;

    /**
     * Scratch directory: processFile writes the copy here under the input's own name, and
     * moveAndDeleteFile finds it by that same name.
     */
    @Value("${u4.infoservice.working.directory.path}")
    private String workingDirectoryPath;

    @Value("${u4.infoservice.transfer.directory.path}")
    private String transferDirectoryPath;

    @Value("${u4.infoservice.error.directory.path}")
    private String errorDirectoryPath;

    @Value("${u4.infoservice.fileprefix}")
    private String destFilePrefix;

    /**
     * Only ADD events count; modified or deleted files are ignored. A name ending in .done is a
     * marker even if it also starts with the data prefix, because that test comes first. Data
     * files reported in a change set with no marker stay in place until a later onStart scan.
     */
    public void onChange(Set<ChangedFiles> changeSet) {

        List<Path> donePaths = new ArrayList<>();
        List<Path> dataFilePaths = new ArrayList<>();
        changeSet.forEach(changedFiles -> changedFiles.forEach(changedFile -> {
            if (Path.of(changedFile.getFile().getName()).toString().endsWith(".done") && changedFile.getType().equals(ChangedFile.Type.ADD)) {
                donePaths.add(Path.of(changedFile.getFile().getPath()));
            } else if (Path.of(changedFile.getFile().getName()).toString().startsWith("DJQ0AAAA") && changedFile.getType().equals(ChangedFile.Type.ADD)) {
                dataFilePaths.add(Path.of(changedFile.getFile().getPath()));
            }
        }));

        if (!donePaths.isEmpty()) {
            processFiles(dataFilePaths, donePaths);
        }
    }

    /**
     * Lists only the directory's direct entries and skips the event-type test, so files already
     * there before the watcher starts are handled; an IOException from Files.list, such as for a
     * missing directory, propagates to the caller.
     */
    public void onStart() throws IOException {
        try (Stream<Path> stream = Files.list(Paths.get(inputDirectoryPath))) {
            List<Path> donePaths = new ArrayList<>();
            List<Path> dataFilePaths = new ArrayList<>();
            stream.forEach(path -> {
                if (path.toFile().getName().endsWith(".done")) {
                    donePaths.add(path);
                } else if (path.toFile().getName().startsWith("DJQ0AAAA")) {
                    dataFilePaths.add(path);
                }
            });
            if (!donePaths.isEmpty()) {
                processFiles(dataFilePaths, donePaths);
            }
        }
    }

    /**
     * Done files are deleted only after a data file was moved. deleteQuietly makes the
     * repeated deletes in later iterations harmless.
     */
    private void processFiles(List<Path> dataFilePaths, List<Path> donePaths) {
        // A failure on one data file skips marker cleanup only for that iteration; a later
        // successful file in the same batch still clears all markers.
        dataFilePaths.forEach(dataFilePath -> {
            Path fileName = dataFilePath.getFileName();
            log.debug("Processing of report : " + fileName);
            try {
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
        });
    }

    /**
     * readLine strips \n, \r or \r\n, and each line is written back followed by
     * Constants.LINE_FEED_SEPARATOR, so "a\r\nb" becomes "a", separator, "b", separator. Any read
     * or write error returns false instead of throwing, which later sends the copy to the error
     * directory.
     */
    private boolean processFile(Path path) {
        boolean isProcessed = true;
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(path.toString()), StandardCharsets.UTF_8));
             Writer writer = new OutputStreamWriter(
                     new FileOutputStream(workingDirectoryPath.concat(File.separator).concat(path.toFile().getName())),
                     StandardCharsets.UTF_8)) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                writer.write(line);
                writer.write(Constants.LINE_FEED_SEPARATOR);
            }
        } catch (IOException e) {
            log.error(e);
            isProcessed = false;
        }
        return isProcessed;
    }

    private void moveAndDeleteFile(Path srcPath, Path fileName, Boolean isDone) throws IOException {
        // Boolean.TRUE.equals treats a null flag like false and picks the error directory.
        String dstPath = Boolean.TRUE.equals(isDone) ? transferDirectoryPath : errorDirectoryPath;
        Path newDirectoryPath = Paths.get(dstPath, getDestFileName(fileName.toString()));
        FileUtils.moveFile(FileUtils.getFile(workingDirectoryPath.concat(File.separator).concat(fileName.toString())), FileUtils.getFile(String.valueOf(newDirectoryPath)));
        log.info(LogMessageEnum.FILE_MOVED.message, newDirectoryPath);
        // The input is deleted only after the move succeeded and only on success, so a failed move
        // leaves it for the next onStart.
        if (Boolean.TRUE.equals(isDone)) {
            Files.delete(srcPath);
            log.debug("Input file deleted");
        }
    }

    /**
     * With prefix "P" and name "DJQ0AAAA01" the result is "P.DJQ0AAAA01"; a null, empty or
     * whitespace-only prefix leaves the name unchanged.
     */
    private String getDestFileName(String srcFileName) {
        if (!StringUtils.isBlank(destFilePrefix)) {
            return destFilePrefix.concat(".").concat(srcFileName);
        }
        return srcFileName;
    }

    private void deleteDoneFile(Path donePath) {
        FileUtils.deleteQuietly(FileUtils.getFile(String.valueOf(donePath)));
    }

}
