/*
 * Declares the steps of a Docapost batch: build a grouped XML file from invoice directories, wrap
 * it into an output XML file, gzip that file, archive the gzip, then remove processed directories
 * or clean the input directory. The caller passes empty AtomicInteger counters to
 * createXmlGroupeFile and then hands the same counters to createXmlOutputFile, so the counts
 * gathered while grouping reach the output file.
 */
package fr.mivaro.colis.opencell.u4.business.docapost;

import java.io.IOException;
import java.io.Writer;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public interface IDocapostService {

    void createXmlGroupeFile(List<Path> parentPathBaDoneList, AtomicInteger foldCount, AtomicInteger invoiceCount, Path groupeFilePath);

    public void createXmlOutputFile(AtomicInteger totalFoldCount, AtomicInteger foldCount, AtomicInteger invoiceCount, Path groupeFilePath,
                                    Path xmlOutputFilePath);

    void convertXmlFileToGzipFile(Path xmlOutputFilePath, Path gzOutputFilePath) throws IOException;

    void archiveGzipFile(Path gzOutputFilePath, Path gzArchiveFilePath);

    void cleanDirectory(Path outputDirectoryPath);

    void deleteDirectory(Path path);

    void addDataIntoFileAndLineWrap(Writer bufferedWriter, String data) throws IOException;
}
