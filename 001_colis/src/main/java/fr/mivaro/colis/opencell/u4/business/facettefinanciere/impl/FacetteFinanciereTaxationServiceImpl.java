/*
 * Watches the taxation input directory and publishes each added JSON file on Kafka. It parses into
 * the same ParcelBillingEventMessage type and reads the same topic property as the billing
 * listener. onChange and onStart both hand paths to processFiles. Each file is moved from input to
 * working, parsed and sent by processFile, then deleted on success or moved to the error directory
 * on failure, all through moveFile.
 */
package fr.mivaro.colis.opencell.u4.business.facettefinanciere.impl;

import fr.mivaro.colis.protobuf.events.parcel.billing.Billing;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.io.FileUtils;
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
public class FacetteFinanciereTaxationServiceImpl implements FileChangeListener {


    private static final Logger log = LogManager.getLogger(FacetteFinanciereTaxationServiceImpl.class);

    @Autowired
    FacetteFinanciereMessageBuilderImpl facetteFinanciereMessageBuilder;

    @Autowired
    @Qualifier("facettefinanciereKafkaTemplate")
    private KafkaTemplate<String, byte[]> facetteFinanciereProducer;


    @Value("${u4.facettefinanciere.taxation.input.directory.path}")
    private String inputDirectoryPath;
    @Value("${u4.facettefinanciere.taxation.working.directory.path}")
    private String workingDirectoryPath;
    @Value("${u4.facettefinanciere.taxation.output.directory.path.error}")
    private String errorDirectoryPath;
    @Value("${u4.facettefinanciere.output.kafka.topic}")
    private String outputKafkaTopic;

    @Override
    public void onChange(Set<ChangedFiles> changeSet) {
        // Keeps only added entries whose path ends in .json; other change types are dropped.
        List<Path> paths = changeSet
            .stream()
            .flatMap(changedFiles ->
                changedFiles.getFiles()
                    .stream()
                    .filter(changedFile -> Path.of(changedFile.getFile().getPath()).toString().endsWith(".json") &&
                        changedFile.getType().equals(ChangedFile.Type.ADD))
                    .map(changedFile -> Path.of(changedFile.getFile().getPath()))
            )
            .collect(Collectors.toList());
        // Files are processed as soon as the change set arrives, with no delay before the first
        // move.
        processFiles(paths);
    }

    public void onStart() throws IOException {
        // Only direct entries of the input directory are listed; the stream is closed by
        // try-with-resources.
        try (Stream<Path> stream = Files.list(Paths.get(inputDirectoryPath))) {
            List<Path> paths = stream
                .filter(path -> path.toString().endsWith(".json"))
                .collect(Collectors.toList());
            processFiles(paths);
        }
    }

    private void processFiles(List<Path> paths) {
        // Sequential loop; an IOException from either move is logged and the next file is still
        // handled.
        paths.forEach(taxationJsonFilepath -> {
            try {
                Path fileName = taxationJsonFilepath.getFileName();
                // If a same-named file already exists in the working directory, the first move
                // throws and the input file is left where it was.
                log.debug("Processing of taxation file : " + fileName);
                //On enlève le fichier d'entrée du repertoire d'entrée
                moveFile(taxationJsonFilepath, fileName, null);
                //On travaille sur un chemin déplacé du fichier d'entrée
                Path workingJsonFilepath = Paths.get(workingDirectoryPath, fileName.toString());
                // A failed parse or send yields false rather than an exception, which routes the
                // file to the error directory below.
                boolean isProcessed = processFile(fileName, workingJsonFilepath);
                //On traite le aprés traitement
                moveFile(workingJsonFilepath, fileName, isProcessed);
                // Logged only when both moves succeed, because a throwing move jumps straight to
                // the catch.
                log.debug("End of taxation file process : " + fileName);
            } catch (IOException e) {
                log.error(e.getMessage());
            }
        });
    }

    /**
     * Returns true unless building or sending threw; blocking on get() makes send failures appear
     * as ExecutionException, and the file name is the record key.
     */
    private boolean processFile(Path fileName, Path workingJsonFilepath) {
        boolean isProcessed = true;
        try {
            final Billing.ParcelBillingEventMessage parcelBillingEventMessage = facetteFinanciereMessageBuilder.buildParcelBillingEventMessage(workingJsonFilepath);
            if (parcelBillingEventMessage != null) {
                // On envoi le message populé sur le topic dédié
                facetteFinanciereProducer.send(outputKafkaTopic, fileName.toString(), parcelBillingEventMessage.toByteArray()).get();
            }
        } catch (IOException | KafkaException | InterruptedException | ExecutionException e) {
            if (e instanceof InterruptedException) {
                // Re-sets the interrupt flag that catching InterruptedException cleared.
                Thread.currentThread().interrupt();
            }
            log.error(e.getMessage());
            isProcessed = false;
        }
        return isProcessed;
    }

    /**
     * isDone null means input to working, true means delete, false means working to error.
     */
    private void moveFile(Path srcPath, Path fileName, Boolean isDone) throws IOException {
        if (isDone != null && isDone) {
            // The result of deleteQuietly is ignored, so the success message is logged whether or
            // not the file was actually removed.
            FileUtils.deleteQuietly(srcPath.toFile());
            log.debug("File successfully processed deleted : " + fileName);
        } else {
            String dstPath = isDone != null ? errorDirectoryPath : workingDirectoryPath;
            Path newDirectoryPath = Paths.get(dstPath, fileName.toString());
            // Throws IOException if the destination already exists or the source is gone.
            FileUtils.moveFile(FileUtils.getFile(String.valueOf(srcPath)), FileUtils.getFile(String.valueOf(newDirectoryPath)));
            log.debug("File moved to new directory : " + newDirectoryPath);
        }
    }
}
