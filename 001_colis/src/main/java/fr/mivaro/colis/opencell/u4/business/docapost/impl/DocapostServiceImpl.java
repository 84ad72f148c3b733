package fr.mivaro.colis.opencell.u4.business.docapost.impl;

import fr.mivaro.colis.opencell.u4.business.constant.Constants;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.devtools.filewatch.ChangedFile;
import org.springframework.boot.devtools.filewatch.ChangedFiles;
import org.springframework.boot.devtools.filewatch.FileChangeListener;
import org.springframework.stereotype.Component;

/**
 * A ".done" marker file makes its parent directory one lot. Every subdirectory of that lot is a PA
 * folder, and all of them are combined into one gzipped XML file.
 */
@Component
public class DocapostServiceImpl implements FileChangeListener {

	private static final Logger log = LogManager.getLogger(DocapostServiceImpl.class);
	
	//Invoice Sections Builder
	@Autowired
	InvoiceSectionsBuilderImpl invoiceSectionsBuilder;

	//Invoice Docapost in directory path
	@Value("${u4.docapost.input.directory.path}")
	private String inputDirectoryPath;
	
	//Invoice Docapost out directory path
	@Value("${u4.docapost.output.directory.path}")
	private String outputDirectoryPath;
	
	//Invoice Docapost archive directory path
	@Value("${u4.docapost.archive.directory.path}")
	private String archiveDirectoryPath;
	
	//Max Invoice number per PA
	@Value("${u4.docapost.max.invoice.number.per.pa}")
	private int maxInvoiceNumberPerPA;
	
	//Implementating onChange method of the interface FileChangeListener
	@Override
	public void onChange(Set<ChangedFiles> changeSet) {
		// Only newly added files ending in ".done" count. Modifications and deletions, including
		// those caused by the final cleanup, are ignored.
		List<Path> paths = changeSet.stream()
                .flatMap(changedFiles -> changedFiles.getFiles().stream()
                        .filter(changedFile -> Path.of(changedFile.getFile().getPath()).toString().endsWith(Constants.DOT_DONE_EXTENSION) && changedFile.getType().equals(ChangedFile.Type.ADD))
                        .map(changedFile -> Path.of(changedFile.getFile().getPath())))
                .collect(Collectors.toList());
		
		processFiles(paths);
	}

	//On start appp, check if file already exists
	public void onStart() throws IOException {
		// Files.list is not recursive, so only markers sitting directly in the input directory are
		// found at startup. For those markers the lot directory is the input directory itself.
		try (Stream<Path> stream = Files.list(Paths.get(inputDirectoryPath))) {
			
			List<Path> paths = stream
					.filter(path -> path.toString().endsWith(Constants.DOT_DONE_EXTENSION))
					.collect(Collectors.toList());
			
			processFiles(paths);
			
		}
	}

	/**
	 * Process files to build Docapost file
	 * @param paths
	 */
	private void processFiles(List<Path> paths) {
		// Each marker is handled on its own with fresh counters. An IOException is logged and the
		// loop moves on. A DocapostServiceException from the builder is not caught and stops the
		// remaining markers.
		paths.forEach(path -> {

			// The output is written and archived before the lot directory is emptied, so a failed
			// write leaves the inputs in place. Cleanup deletes the marker and every PA folder.
			log.debug("buildDocapostInvoiceFile/start");
			
			//Initialize counters and variables
			AtomicReference<String> groupes = new AtomicReference<>("");
			// Shared across all PA folders so the lot header gets file-wide totals. Every
			// subdirectory counts as one pli, even one without a PA.xml.
			AtomicInteger nbPli = new AtomicInteger();
			AtomicInteger nbFactures = new AtomicInteger();
			
			//Read directories inside dossier
			try (DirectoryStream<Path> paPaths = Files.newDirectoryStream(path.getParent(), directory -> Files.isDirectory(directory))) {
				
				//Loop over the PA direcotries
				paPaths.forEach(paPath -> {
					
					log.debug("PA in progress : " + paPath);
					
					//Increase nbPli counter
					nbPli.getAndIncrement();
					
					//Build PA references section of the file
					String paReferences = invoiceSectionsBuilder.buildPAReferences(paPath);

					//Build in there the invoice section of the file
					String invoice = invoiceSectionsBuilder.buildFacture(paPath, maxInvoiceNumberPerPA, nbFactures);
					
					//Concat groupe with the previous one.
					groupes.set(groupes.get().concat(invoiceSectionsBuilder.buildGroupe(paReferences, invoice)));
					
					log.debug("PA done : " + paPath);
				});
				
				//Build file ready to be transferred in Docapost
				String finalInvoiceAsString = invoiceSectionsBuilder.buildInvoiceFile(groupes.get(), nbPli.get(), nbFactures.get());
				
				//Write final file in GZIP format
				writeGzipFile(finalInvoiceAsString);
				
				//Archive GZIP file
				archiveGzipFile(finalInvoiceAsString);
				
				//Clean directory
				FileUtils.cleanDirectory(path.getParent().toFile());
				
				log.debug("buildDocapostInvoiceFile/end");
				
				//Handle io exception
			} catch (IOException e) {
				// Only the message is logged; the lot directory is not cleaned, so its files
				// remain.
				log.error(e.getMessage());
			}
			
		});
	}

	/**
	 * Write gzip file to the input directory
	 * and move it into the output directory
	 * @param finalInvoiceAsString
	 * @throws IOException
	 */
	private void writeGzipFile(String finalInvoiceAsString) throws IOException {

		//Get now date
		LocalDate now = LocalDate.now();
		String nowYYYYMMDD = now.format(DateTimeFormatter.ofPattern("yyyy_MM_dd"));
		// The name carries the day: "lot-" + yyyy_MM_dd + ".xml.gz", then "_2", "_3"... before the
		// extension for the later lots archived that day. It starts with "/", so the configured
		// directories are expected without a trailing separator.
		String gzFileName = "/lot-".concat(nowYYYYMMDD).concat(Constants.XML_GZ_EXTENSION);
		for (int lotNumber = 2; Files.exists(Path.of(archiveDirectoryPath.concat("/").concat(now.format(DateTimeFormatter.ofPattern("yyyy_MM"))).concat(gzFileName))); lotNumber++) {
			gzFileName = "/lot-".concat(nowYYYYMMDD).concat("_" + lotNumber).concat(Constants.XML_GZ_EXTENSION);
		}
		
		//Write gz file
		Path tmpGzFilePath = Path.of(inputDirectoryPath.concat(gzFileName));
		log.debug("Write gzip file in progress : " + tmpGzFilePath);
		// Written into the input directory first, overwriting any file of the same name. It must
		// be moved out before cleanup, which empties the input directory when the marker sits
		// there.
		try (final GZIPOutputStream gos = new GZIPOutputStream(new FileOutputStream( Path.of(inputDirectoryPath.concat(gzFileName)).toFile()))) {
			gos.write(finalInvoiceAsString.getBytes(StandardCharsets.UTF_8));
			log.debug("Write gzip file done : " + tmpGzFilePath);
		}
		
		//Move file to Docapost OUT folder
		Path outputFilePath = Path.of(outputDirectoryPath.concat(gzFileName));
		// FileUtils.moveFile throws if the destination exists. The lot is then neither archived nor
		// cleaned.
		FileUtils.moveFile( FileUtils.getFile(String.valueOf(tmpGzFilePath)), FileUtils.getFile(String.valueOf(outputFilePath)) );
		log.debug("Gzip file moves to : " + outputFilePath);
	}
	
	/**
	 * Write gzip file to the archive directory, in a yyyy_MM subfolder
	 * @param finalInvoiceAsString
	 * @throws IOException
	 */
	private void archiveGzipFile(String finalInvoiceAsString) throws IOException {
		//Get now date
		LocalDate now = LocalDate.now();
		// Archive path is <archive>/yyyy_MM/lot-yyyy_MM_dd.xml.gz, numbered like the output file
		// for the later lots of the day. The month folder is created when missing.
		String nowYYYYMM = now.format(DateTimeFormatter.ofPattern("yyyy_MM"));
		String nowYYYYMMDD = now.format(DateTimeFormatter.ofPattern("yyyy_MM_dd"));
		String gzFileName = "/lot-".concat(nowYYYYMMDD).concat(Constants.XML_GZ_EXTENSION);
		for (int lotNumber = 2; Files.exists(Path.of(archiveDirectoryPath.concat("/").concat(nowYYYYMM).concat(gzFileName))); lotNumber++) {
			gzFileName = "/lot-".concat(nowYYYYMMDD).concat("_" + lotNumber).concat(Constants.XML_GZ_EXTENSION);
		}
		
		//Write gz file
		Path archiveGzFilePath = Path.of(archiveDirectoryPath.concat("/").concat(nowYYYYMM).concat(gzFileName));
		log.debug("Archive gzip file in progress : " + archiveGzFilePath);
		Files.createDirectories(Path.of(archiveDirectoryPath.concat("/").concat(nowYYYYMM)));
		try (final GZIPOutputStream gos = new GZIPOutputStream(new FileOutputStream(archiveGzFilePath.toFile()))) {
			// Encodes the same string again instead of copying the moved file, so both hold
			// identical UTF-8 content.
			gos.write(finalInvoiceAsString.getBytes(StandardCharsets.UTF_8));
			log.debug("Archive gzip file done : " + archiveGzFilePath);
			
		}
	}

}
