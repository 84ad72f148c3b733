/*
 * Picks up input files whose names start with REFCLI, prepends a fixed-width header, and hands the
 * result on through the file system. onChange and onStart both feed processFiles. For each file,
 * processFile writes the header and then every input line into a same-named copy in the working
 * directory. moveAndDeleteFile then moves that copy to the transfer directory on success or the
 * error directory on failure, and deletes the input only on success.
 */
package fr.mivaro.colis.opencell.u4.business.refcli.impl;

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
public class RefcliServiceImpl implements FileChangeListener {

    private static final Logger log = LogManager.getLogger(RefcliServiceImpl.class);

    @Value("${u4.refcli.input.directory.path}")
    private String inputDirectoryPath;

    @Value("${u4.refcli.working.directory.path}")
    private String workingDirectoryPath;

    @Value("${u4.refcli.transfer.directory.path}")
    private String transferDirectoryPath;

    @Value("${u4.refcli.error.directory.path}")
    private String errorDirectoryPath;

    @Value("${u4.refcli.header.target.tree}")
    private String headerTargetTree;

    @Value("${u4.refcli.header.receiving.application}")
    private String headerReceivingApp;

    @Value("${u4.refcli.header.application.target.tree}")
    private String headerApplicationTargetTree;

    @Value("${u4.refcli.header.regate.sender}")
    private String headerRegateSender;

    @Value("${u4.refcli.header.regate.receiver}")
    private String headerRegateReceiver;

    @Override
    public void onChange(Set<ChangedFiles> changeSet) {
        // Selects on the file-name prefix REFCLI with no extension check, and only for added
        // files.
        List<Path> paths = changeSet
            .stream()
            .flatMap(changedFiles ->
                changedFiles.getFiles()
                    .stream()
                    .filter(changedFile -> Path.of(changedFile.getFile().getName()).toString().startsWith("REFCLI") &&
                        changedFile.getType().equals(ChangedFile.Type.ADD))
                    .map(changedFile -> Path.of(changedFile.getFile().getPath()))
            )
            .collect(Collectors.toList());
        processFiles(paths);
    }

    public void onStart() throws IOException {
        // Lists only direct entries of the input directory whose names start with REFCLI.
        try (Stream<Path> stream = Files.list(Paths.get(inputDirectoryPath))) {
            List<Path> paths = stream
                .filter(path -> path.toFile().getName().startsWith("REFCLI"))
                .collect(Collectors.toList());
            processFiles(paths);
        }
    }

    private void processFiles(List<Path> paths) {
        // Files are handled one at a time; an IOException from the move or delete is logged and
        // the loop continues.
        paths.forEach(path -> {
            Path fileName = path.getFileName();
            log.debug("Processing of report : " + fileName);
            try {
                // Unlike the facette listeners, the input stays in the input directory while it is
                // read.
                boolean isDone = processFile(path);
                moveAndDeleteFile(path, fileName, isDone);
            } catch (IOException e) {
                log.error(e);
            }
            log.debug("End of report process : " + fileName);
        });
    }

    private boolean processFile(Path path) {
        boolean isProcessed = true;
        String hhh001 = createHeader();

        // The reader is opened before the writer, so if the input cannot be opened no working copy
        // is created; the later move then throws and the input stays in place.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(path.toString()), StandardCharsets.UTF_8));
             Writer writer = new OutputStreamWriter(new FileOutputStream(workingDirectoryPath.concat("/").concat(path.toFile().getName())), StandardCharsets.UTF_8)) {
            // The header comes first with no leading separator, and each input line is preceded by
            // a separator, so the output never ends with one; an empty input gives a header-only
            // file.
            writer.write(hhh001);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                writer.write(Constants.LINE_FEED_SEPARATOR);
                writer.write(line);
            }
        } catch (IOException e) {
            // Any read or write failure marks the file as failed, even if part of the copy was
            // already written.
            log.error(e);
            isProcessed = false;
        }

        return isProcessed;
    }

    @NotNull
    private String createHeader() {
        // The date and time are taken once, so the name's date and time parts come from the same
        // instant.
        LocalDateTime localDateTime = LocalDateTime.now();

        String identifiant = "HHH001";

        String flux = String.format("%-6.6s", "REFCLI");

        // Null property values become six spaces instead of the text null.
        String senderRegate = String.format("%-6.6s", headerRegateSender == null ? "" : headerRegateSender);
        String receiverRegate = String.format("%-6.6s", headerRegateReceiver == null ? "" : headerRegateReceiver);

        // Uses the already padded sender, so a sender of AB gives REFCLI.AB followed by four
        // spaces, a dot, an 8-digit date, a dot and a 6-digit time: 29 characters, padded to 32.
        String filename = String.format("%-32.32s", flux
            .concat(".")
            .concat(senderRegate)
            .concat(".")
            .concat(localDateTime.format(DateTimeFormatter.ofPattern("yyyyMMdd")))
            .concat(".")
            .concat(localDateTime.format(DateTimeFormatter.ofPattern("HHmmss"))));

        String targetTree = String.format("%-32.32s", headerTargetTree == null ? "" : headerTargetTree);

        String receivingApp = String.format("%-64.64s", headerReceivingApp == null ? "" : headerReceivingApp);

        String appTargetTree = String.format("%-32.32s", headerApplicationTargetTree == null ? "" : headerApplicationTargetTree);

        // Sixty-four spaces, appended twice to fill the last 128 positions.
        String additionalData = String.format("%-64.64s", "");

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

    /**
     * The working copy, not srcPath, is what gets moved; srcPath is used only for the delete on
     * success.
     */
    private void moveAndDeleteFile(final Path srcPath, final Path fileName, final Boolean isDone) throws IOException {
        // Boolean.TRUE.equals treats null like false and sends the file to the error directory.
        String dstPath = Boolean.TRUE.equals(isDone) ? transferDirectoryPath : errorDirectoryPath;

        Path newDirectoryPath = Paths.get(dstPath, fileName.toString());
        // Throws if the working copy does not exist or the destination already has a file of that
        // name, in which case the input is not deleted.
        FileUtils.moveFile(FileUtils.getFile(workingDirectoryPath.concat("/").concat(fileName.toString())), FileUtils.getFile(String.valueOf(newDirectoryPath)));
        log.debug("File moved to new directory : " + newDirectoryPath);

        // The input is deleted only after the move succeeds, and only on success.
        if (Boolean.TRUE.equals(isDone)) {
            // Files.delete throws if the input is already gone, and that error is logged by
            // processFiles.
            Files.delete(srcPath);
            log.debug("Input file deleted");
        }
    }
}
