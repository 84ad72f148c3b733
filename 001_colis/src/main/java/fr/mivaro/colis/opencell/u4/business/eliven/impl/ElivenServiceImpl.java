/*
 * Watches for files whose names start with ELIVEN and puts a 312-character HHH001 header in front
 * of each one. Files come either from ADD events in the watched directory or from the input
 * directory at start up. processFile writes the header and then every input line, the first one
 * included, into a file of the same name in the working directory. moveAndDeleteFile then moves
 * that working file to the transfer or error directory and deletes the input only on success. The
 * target trees, receiving application and sender and receiver codes come from configuration, and
 * null values become blanks.
 */
package fr.mivaro.colis.opencell.u4.business.eliven.impl;

import fr.mivaro.colis.opencell.u4.business.constant.Constants;

import java.io.BufferedReader;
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
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.devtools.filewatch.ChangedFile;
import org.springframework.boot.devtools.filewatch.ChangedFiles;
import org.springframework.boot.devtools.filewatch.FileChangeListener;
import org.springframework.stereotype.Component;

@Component
public class ElivenServiceImpl implements FileChangeListener {

    private static final Logger log = LogManager.getLogger(ElivenServiceImpl.class);

    @Value("${u4.eliven.input.directory.path}")
    private String inputDirectoryPath;
    @Value("${u4.eliven.working.directory.path}")
    private String workingDirectoryPath;
    @Value("${u4.eliven.transfer.directory.path}")
    private String transferDirectoryPath;
    @Value("${u4.eliven.error.directory.path}")
    private String errorDirectoryPath;
    @Value("${u4.eliven.header.target.tree}")
    private String headerTargetTree;
    @Value("${u4.eliven.header.receiving.application}")
    private String headerReceivingApp;
    @Value("${u4.eliven.header.application.target.tree}")
    private String headerApplicationTargetTree;
    @Value("${u4.eliven.header.regate.sender}")
    private String headerRegateSender;
    @Value("${u4.eliven.header.regate.receiver}")
    private String headerRegateReceiver;

    /**
     * Begins the processing of each file created in the input directory.
     *
     * @param changeSet a set of {@link ChangedFiles}.
     */
    @Override
    public void onChange(Set<ChangedFiles> changeSet) {
        // Only ADD events for names starting with ELIVEN are kept. The full path goes on for
        // reading and deletion.
        List<Path> paths = changeSet.stream().flatMap(changedFiles -> changedFiles.getFiles().stream()
                .filter(changedFile -> Path.of(changedFile.getFile().getName()).toString().startsWith("ELIVEN")
                        && changedFile.getType().equals(ChangedFile.Type.ADD))
                .map(changedFile -> Path.of(changedFile.getFile().getPath())))
                .collect(Collectors.toList());
        processFiles(paths);
    }

    /**
     * Begins the processing of each remaining file in the input directory at start up.
     *
     * @throws IOException throws when a problem occurs.
     */
    public void onStart() throws IOException {
        // At start up every entry starting with ELIVEN is taken, since there is no event type to
        // check.
        try (Stream<Path> stream = Files.list(Paths.get(inputDirectoryPath))) {
            List<Path> paths = stream.filter(path -> path.toFile().getName().startsWith("ELIVEN"))
                    .collect(Collectors.toList());
            processFiles(paths);
        }
    }

    private void processFiles(List<Path> paths) {
        // processFile and the move share one try, so an IOException from the move is logged and
        // the next file is processed. If the input could not be opened, no working file exists, so
        // the move throws and the input stays in place.
        paths.forEach(path -> {
            Path fileName = path.getFileName();
            log.debug("Processing of report : " + fileName);
            // process the file.
            try {
                boolean isDone = processFile(path);
                // move and delete the file on the filesystem.
                moveAndDeleteFile(path, fileName, isDone);
            } catch (IOException e) {
                log.error(e);
            }
            log.debug("End of report process : " + fileName);
        });
    }

    private boolean processFile(Path path) {
        boolean isProcessed = true;
        // The header does not depend on the input, so it is built before the file is opened, with
        // a timestamp taken at the start of processing.
        String hhh001 = createHeader();
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                new FileInputStream(path.toString()), StandardCharsets.UTF_8))) {
            try (Writer writer = new OutputStreamWriter(
                    new FileOutputStream(workingDirectoryPath.concat("/").concat(path.toFile().getName())),
                    StandardCharsets.UTF_8)) {
                writer.write(hhh001);
                String line;
                // The separator is written before each line, so the output does not end with one,
                // and an empty input yields just the header.
                while ((line = bufferedReader.readLine()) != null) {
                    writer.write(Constants.LINE_FEED_SEPARATOR);
                    writer.write(line);
                }
            }
        } catch (IOException e) {
            log.error(e);
            isProcessed = false;
        }
        return isProcessed;
    }

    @NotNull
    private String createHeader() {
        LocalDateTime localDateTime = LocalDateTime.now();
        String identifiant = "HHH001";//6
        // %-N.Ns left-aligns, pads with spaces to N and cuts at N. For example a sender "12"
        // becomes "12" followed by four spaces, and a value longer than six loses its tail.
        String flux = String.format("%-6.6s", "ELIVEN");
        String senderRegate = String.format("%-6.6s", headerRegateSender == null?"":headerRegateSender);
        String receiverRegate = String.format("%-6.6s", headerRegateReceiver == null?"":headerRegateReceiver);
        // The padded sender code goes into the name unchanged, spaces included. "ELIVEN.12    ."
        // plus an 8-digit date, a dot and a 6-digit time makes 29 characters, padded with three
        // spaces to 32.
        String filename = String.format("%-32.32s", new StringBuilder(flux).append(".").append(senderRegate).append(".")
                .append(localDateTime.format(DateTimeFormatter.ofPattern("yyyyMMdd")))
                .append(".")
                .append(localDateTime.format(DateTimeFormatter.ofPattern("HHmmss"))).toString());
        String targetTree = String.format("%-32.32s", headerTargetTree == null ? "":headerTargetTree);
        String receivingApp = String.format("%-64.64s", headerReceivingApp == null?"":headerReceivingApp);
        String appTargetTree = String.format("%-32.32s", headerApplicationTargetTree == null?"":headerApplicationTargetTree);
        String additionalData = String.format("%-64.64s", "");

        // The widths are 6+6+6+6+32+32+64+32 = 184, plus the 64-character blank written twice, so
        // every header is 312 characters.
        return identifiant
                .concat(flux)
                .concat(senderRegate)
                .concat(receiverRegate)
                .concat(filename)
                .concat(targetTree)
                .concat(receivingApp)
                .concat(appTargetTree)
                .concat(additionalData)
                .concat(additionalData);
    }

    private void moveAndDeleteFile(Path srcPath, Path fileName, Boolean isDone) throws IOException {
        // A null flag counts as failure. Both outcomes move the working file; the input file is
        // deleted only on success. This flow makes no archive copy.
        String dstPath = Boolean.TRUE.equals(isDone) ? transferDirectoryPath : errorDirectoryPath;
        Path newDirectoryPath = Paths.get(dstPath, fileName.toString());
        FileUtils.moveFile(FileUtils.getFile(workingDirectoryPath.concat("/").concat(fileName.toString())), FileUtils.getFile(String.valueOf(newDirectoryPath)));
        log.debug("File moved to new directory : " + newDirectoryPath);
        if (Boolean.TRUE.equals(isDone)) {
            Files.delete(srcPath);
            log.debug("Input file deleted");
        }
    }
}
