package fr.mivaro.colis.opencell.u4.business.coliship.utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ColishipFileUtils {

    private static final Logger log = LogManager.getLogger(ColishipFileUtils.class);

    private ColishipFileUtils() {

    }

    /**
     * Unzip an archive into the destination directory, keeping the entries' folders.
     *
     * @param zipFile        the archive.
     * @param destinationDir the directory the entries are written into, created if missing.
     * @return true if every entry was written, false on a read or write error.
     */
    public static boolean unzipFile(Path zipFile, String destinationDir) {
        try (InputStream inputStream = Files.newInputStream(zipFile);
             ZipInputStream zipInputStream = new ZipInputStream(inputStream)) {
            Files.createDirectories(Paths.get(destinationDir));
            ZipEntry zipEntry;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                Path entryPath = Paths.get(destinationDir, zipEntry.getName()).toAbsolutePath().normalize();
                if (!entryPath.startsWith(Paths.get(destinationDir).toAbsolutePath().normalize())) {
                    throw new IOException("Entry outside destination directory: " + zipEntry.getName());
                }
                if (zipEntry.isDirectory()) {
                    Files.createDirectories(entryPath);
                } else {
                    Files.createDirectories(entryPath.getParent());
                    Files.copy(zipInputStream, entryPath, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            return true;
        } catch (IOException e) {
            log.error("Error during unzip of {} : {}", zipFile.getFileName(), e.getMessage());
            return false;
        }
    }
}
