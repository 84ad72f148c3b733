/*
 * Watches for EDI invoice files whose names start with INVOIC and sends each one through the same
 * steps. Files come either from ADD events in the watched directory (onChange) or from what is
 * left in the input directory at start up (onStart). processFile replaces the file's first line
 * with a generated 362-character HHH001 header and writes the result under the same name in the
 * working directory. moveDeleteAndArchiveFile then acts on the outcome. On success it copies the
 * working file into a monthly archive folder, moves it to the transfer directory with a .dispo
 * suffix and deletes the input. On failure it moves the input to the error directory.
 */
package fr.mivaro.colis.opencell.u4.business.edi.impl;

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
import java.time.LocalDate;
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
public class EDIServiceImpl implements FileChangeListener {
    private static final Logger log = LogManager.getLogger(EDIServiceImpl.class);
    @Value("${u4.edi.input.directory.path}")
    private String inputDirectoryPath;
    @Value("${u4.edi.working.directory.path}")
    private String workingDirectoryPath;
    @Value("${u4.edi.transfer.directory.path}")
    private String transferDirectoryPath;
    @Value("${u4.edi.error.directory.path}")
    private String errorDirectoryPath;
    @Value("${u4.edi.archive.directory.path}")
    private String archiveDirectoryPath;
    /**
     * The header pads or cuts this value to 32 characters; a null value gives 32 spaces.
     */
    @Value("${u4.edi.header.target.tree}")
    private String headerTargetTree;

    /**
     * Begins the processing of each file created in the input directory.
     *
     * @param changeSet a set of {@link ChangedFiles}.
     */
    @Override
    public void onChange(Set<ChangedFiles> changeSet) {
        // Only ADD events count, so a modified or deleted INVOIC file is ignored. The name test
        // looks only at the last path element, while the full path is passed on for reading and
        // deletion.
        List<Path> paths = changeSet.stream().flatMap(changedFiles -> changedFiles.getFiles().stream()
                .filter(changedFile -> Path.of(changedFile.getFile().getName()).toString().startsWith("INVOIC")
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
        // There is no event type to check here, so every entry whose name starts with INVOIC is
        // taken. The listing stream is closed by try-with-resources only after all of them have
        // been processed.
        try (Stream<Path> stream = Files.list(Paths.get(inputDirectoryPath))) {
            List<Path> paths = stream.filter(path -> path.toFile().getName().startsWith("INVOIC"))
                    .collect(Collectors.toList());
            processFiles(paths);
        }
    }

    private void processFiles(List<Path> paths) {
        // Files are handled one at a time in list order. An IOException while moving one file is
        // logged and the loop goes on, leaving that file wherever the failed step left it.
        paths.forEach(path -> {
            Path fileName = path.getFileName();
            log.debug("Processing of report : " + fileName);
            // process the file.
            boolean isDone = processFile(path);
            try {
                // move and delete the file on the filesystem.
                moveDeleteAndArchiveFile(path, fileName, isDone);
            } catch (IOException e) {
                log.error(e);
            }
            log.debug("End of report process : " + fileName);
        });
    }

    /**
     * Returns false on any IOException, including an invalid header. The header is read before the
     * working file is opened, so a bad header leaves no working file behind.
     */
    private boolean processFile(Path path) {
        boolean isProcessed = true;
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                new FileInputStream(path.toString()), StandardCharsets.UTF_8))) {
            // Consumes the input's first line, so the loop below copies only the lines after it.
            String hhh001 = createHeader(bufferedReader);
            try (Writer writer = new OutputStreamWriter(
                    new FileOutputStream(workingDirectoryPath.concat("/").concat(path.toFile().getName())),
                    StandardCharsets.UTF_8)) {
                writer.write(hhh001);
                String line;
                // readLine strips each line ending and a line feed is written before each line
                // rather than after it. The output therefore uses only line feeds, has no trailing
                // newline, and a file holding only its header line yields just the generated
                // header.
                while ((line = bufferedReader.readLine()) != null) {
                    //write newline
                    writer.write(String.valueOf('\n'));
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
    private String createHeader(BufferedReader bufferedReader) throws IOException {
        // Null for an empty file, which then falls to the else branch and throws.
        String existingHeader = bufferedReader.readLine();
        // The first line must be exactly 14 characters. Its first 6 become the centralizer
        // customer account and its last 8 the counter; for example "ABCDEF00000042" gives account
        // "ABCDEF" and counter "00000042".
        if (existingHeader != null && existingHeader.length() == 14) {
            LocalDateTime localDateTime = LocalDateTime.now();
            String identifiant = "HHH001";
            String type = "INVOIC";
            String sender = "999994";
            String receiver = "999998";
            // %-N.Ns left-aligns, pads with spaces to N and cuts anything longer than N, so every
            // field has a fixed width. The name is 6 + 1 + 6 + 1 + 8-digit date + 1 + 6-digit time
            // = 29 characters, padded with three spaces to 32.
            String filename = String.format("%-32.32s", "PISXFR"
                    .concat(".")
                    .concat("949994")
                    .concat(".")
                    .concat(localDateTime.format(DateTimeFormatter.ofPattern("yyyyMMdd")))
                    .concat(".")
                    .concat(localDateTime.format(DateTimeFormatter.ofPattern("HHmmss"))));
            String targetTree = String.format("%-32.32s", headerTargetTree == null ? "" : headerTargetTree);
            String receivingApp32 = String.format("%-32.32s", "");
            String receivingApp64 = String.format("%-64.64s", "");
            String receivingEquipment = String.format("%-3.3s", "");
            String counter = existingHeader.substring(6, 14);
            String senderTimestamp = String.format("%-14.14s", "");
            String recordsNumber = String.format("%-8.8s", "");
            String originFilename = String.format("%-64.64s", "");
            String version = String.format("%-6.6s", "");
            String senderEquipment = String.format("%-3.3s", "");
            String centralizerCustomerAccount = existingHeader.substring(0, 6);
            String sendingApp = String.format("%-6.6s", "");
            String additionalData = String.format("%-60.60s", "");

            // The widths are 6+6+6+6+32+32+32+64+3+8+14+8+64+6+3+6+6+60 = 362 characters. The
            // sending application is written before the centralizer account, unlike the
            // declaration order, so the account sits just before the 60 characters of additional
            // data.
            return identifiant.concat(type)
                    .concat(sender)
                    .concat(receiver)
                    .concat(filename)
                    .concat(targetTree)
                    .concat(receivingApp32)
                    .concat(receivingApp64)
                    .concat(receivingEquipment)
                    .concat(counter)
                    .concat(senderTimestamp)
                    .concat(recordsNumber)
                    .concat(originFilename)
                    .concat(version)
                    .concat(senderEquipment)
                    .concat(sendingApp)
                    .concat(centralizerCustomerAccount)
                    .concat(additionalData);
        } else {
            throw new IOException("Header HHH001 not at a valid format. Header = " + existingHeader);
        }
    }

    /**
     * Only a true flag counts as success; null or false takes the error branch. On success the
     * order matters: the archive copy needs the working file before it is moved, and the input is
     * deleted only after the move succeeded, since any exception stops the chain. Commons IO
     * moveFile fails when the destination already exists.
     */
    private void moveDeleteAndArchiveFile(Path srcPath, Path fileName, Boolean isDone) throws IOException {
        if (isDone != null && isDone) {
            archiveFile(fileName);
            Path newDirectoryPath = Paths.get(transferDirectoryPath, fileName.toString().concat(".dispo"));
            FileUtils.moveFile(FileUtils.getFile(workingDirectoryPath.concat("/").concat(fileName.toString())), FileUtils.getFile(String.valueOf(newDirectoryPath)));
            log.debug("File moves to new directory : " + newDirectoryPath);
            Files.delete(srcPath);
            log.debug("Input file deleted");
        } else {
            // The file moved here is rebuilt from inputDirectoryPath and the file name, not taken
            // from srcPath.
            Path newDirectoryPath = Paths.get(errorDirectoryPath, fileName.toString());
            FileUtils.moveFile(FileUtils.getFile(inputDirectoryPath.concat("/").concat(fileName.toString())), FileUtils.getFile(String.valueOf(newDirectoryPath)));
            log.debug("File moves to new directory : " + newDirectoryPath);
            // A working file exists only when the header was valid and the output was opened, so a
            // missing one is expected and only logged.
            try {
                Files.delete(Path.of(workingDirectoryPath.concat("/").concat(fileName.toString())));
                log.debug("Working file deleted");
            } catch (IOException e) {
                log.error("Working file directory does not contains pending work. Nothing to delete.");
            }
        }
    }

    private void archiveFile(Path fileName) throws IOException {
        String srcPath = workingDirectoryPath.concat("/").concat(fileName.toString());
        // Archives are grouped by the month of processing in folders named yyyy_MM.
        // createDirectories does nothing when the folder already exists.
        String nowYYYYMM = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy_MM"));
        Files.createDirectories(Path.of(archiveDirectoryPath.concat("/").concat(nowYYYYMM)));
        String fullArchiveFilepath = archiveDirectoryPath.concat("/").concat(nowYYYYMM).concat("/").concat(fileName.toString());
        // Commons IO copyFile overwrites an archived file of the same name.
        FileUtils.copyFile(FileUtils.getFile(srcPath), FileUtils.getFile(fullArchiveFilepath));
        log.debug("File moves to archives directory : " + fullArchiveFilepath);
    }
}
