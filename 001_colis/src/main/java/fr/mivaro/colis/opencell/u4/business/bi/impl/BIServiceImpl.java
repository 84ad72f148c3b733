package fr.mivaro.colis.opencell.u4.business.bi.impl;

import com.opencsv.bean.CsvToBean;
import com.opencsv.bean.CsvToBeanBuilder;

import fr.mivaro.colis.opencell.u4.business.bi.exception.BIServiceException;
import fr.mivaro.colis.opencell.u4.config.bi.BIKafkaProducerConfig;
import fr.mivaro.colis.opencell.u4.model.bi.BIReport;
import fr.mivaro.colis.opencell.u4.model.bi.BIReportTypeEnum;
import fr.mivaro.colis.opencell.u4.model.bi.OCExtraction;
import fr.mivaro.colis.opencell.u4.model.bi.SFactu01;
import fr.mivaro.colis.opencell.u4.model.bi.SFactu02;
import fr.mivaro.colis.opencell.u4.model.bi.SFactu03;
import fr.mivaro.colis.opencell.u4.model.bi.SFactu05;
import fr.mivaro.colis.opencell.u4.model.bi.SFactu06;
import fr.mivaro.colis.opencell.u4.model.bi.SFactu07;
import fr.mivaro.colis.opencell.u4.model.bi.SFactu08;
import fr.mivaro.colis.opencell.u4.model.bi.SFactu09;
import fr.mivaro.colis.opencell.u4.model.bi.SFactu10;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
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
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.stereotype.Component;

/**
 * Service de traitement des rapports de BI.
 */
@Component
public class BIServiceImpl implements FileChangeListener {
	private static final Logger log = LogManager.getLogger(BIServiceImpl.class);

	@Autowired
	BIKafkaProducerConfig kafkaProducerConfig;

	@Autowired
	ToSFactuConverterImpl toSFactuConverter;

	@Autowired
	@Qualifier("biKafkaTemplate")
	private KafkaTemplate<String, Object> producer;

	@Value("${u4.bi.input.directory.path}")
	private String inputDirectoryPath;

	@Value("${u4.bi.working.directory.path}")
	private String workingDirectoryPath;

	@Value("${u4.bi.output.directory.path.done}")
	private String outputDirectoryPathDone;

	@Value("${u4.bi.output.directory.path.error}")
	private String outputDirectoryPathError;


	/**
	 * Fonction appelé par le watcher pour analyser les changements dans les dossier
	 * surveillés
	 *
	 * @param changeSet les changements lu par le watcher
	 */
	public void onChange(Set<ChangedFiles> changeSet) {
		// Only newly added .csv files are processed; modified or deleted files are ignored. Files
		// from every watched directory set end up in one list.
		List<Path> paths = changeSet.stream().flatMap(changedFiles -> changedFiles.getFiles().stream()
				.filter(changedFile -> Path.of(changedFile.getFile().getPath()).toString().endsWith(".csv")
						&& changedFile.getType().equals(ChangedFile.Type.ADD))
				.map(changedFile -> Path.of(changedFile.getFile().getPath())))
				.collect(Collectors.toList());
		processFiles(paths);
	}

	/**
	 * Fonction appelé au démarrage du service pour lire les fichier déjà présent
	 * dans le dossier d'entrée
	 *
	 * @throws IOException si le dossier d'entrée ne peut pas être lu
	 */
	public void onStart() throws IOException {
		// Picks up .csv files already in the input directory at startup, with no event filter. The
		// listing is one level deep and is closed after use.
		try (Stream<Path> stream = Files.list(Paths.get(inputDirectoryPath))) {
			List<Path> paths = stream.filter(path -> path.toString().endsWith(".csv")).collect(Collectors.toList());
			processFiles(paths);
		}
	}

	/**
	 * Procéssus de lecture des rapports de BI.
	 * Mapping, agrégation et push sur topic Kafka.
	 * @param paths Les fichiers à traiter
	 */
	private void processFiles(List<Path> paths) {

		// Files are handled one after another. An IOException on one file is logged and the loop
		// moves on to the next.
		paths.forEach(path -> {
			Path fileName = path.getFileName();

			log.debug("Processing of report : " + fileName);

			try {
				// 1. Déplacement du fichier d'input vers le working directory
				moveFile(path, fileName, null);
				Path workingFilePath = Paths.get(workingDirectoryPath, fileName.toString());

				// 2. Lecture de l'extraction (daily ou monthly)
				boolean isDone = processFile(fileName, workingFilePath);

				// 3. Déplacement du fichier de working vers le output directory
				moveFile(workingFilePath, fileName, isDone);


			} catch (IOException e) {
				log.error(e.getMessage());
			}

			log.debug("End of report process : " + fileName);

		});
	}

	/**
	 * Lecture d'une extraction et traitement selon son type (daily ou monthly)
	 *
	 * @param fileName        le nom du fichier
	 * @param workingFilePath le chemin du fichier dans le working directory
	 * @return true si le traitement s'est terminé sans erreur
	 */
	private boolean processFile(Path fileName, Path workingFilePath) {
		boolean isProcessed = false;

		try {
			// The stream is closed through the reader below. Bytes are decoded with the platform
			// default charset.
			FileInputStream fileInputStream = new FileInputStream(workingFilePath.toString());

			try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream))) {

				// Rows are parsed lazily during iteration. Bad rows surface as RuntimeException
				// inside processDailyFile or processMonthlyFile.
				CsvToBean<OCExtraction> csvToBean = new CsvToBeanBuilder<OCExtraction>(bufferedReader)
						.withType(OCExtraction.class).withSeparator(',').build();


				// The report type depends only on the file name prefix. Any other name returns
				// false, which sends the file to the error directory.
				boolean isDailyExtraction         = fileName.toString().startsWith("U4ExtractionDaily");
				boolean isMonthlyExtraction       = fileName.toString().startsWith("U4ExtractionMonthly");


				if (isDailyExtraction) {
					isProcessed = processDailyFile(csvToBean);
				} else if(isMonthlyExtraction) {
					isProcessed = processMonthlyFile(csvToBean);
				} else {
					log.error("File " + fileName + " is not expected");
				}
			}
		} catch (IOException | BIServiceException e) {
			log.error(e.getMessage());
		} catch (RuntimeException e) {
			log.error(e.getMessage());
		}

		return isProcessed;

	}

	/**
	 * Traitement quotidien
	 *
	 * @param csvToBean les lignes de l'extraction
	 * @return true si le traitement s'est terminé
	 */
	private boolean processDailyFile(CsvToBean<OCExtraction> csvToBean) throws BIServiceException {

		HashMap<SFactu07, SFactu07> hashSFactu07 = new HashMap<SFactu07, SFactu07>();
		HashMap<SFactu08, SFactu08> hashSFactu08    = new HashMap<SFactu08, SFactu08>();

		try {
			// Every row is aggregated before anything is sent, so a failing row stops the file
			// before any message is published.
			for (Iterator<OCExtraction> it = csvToBean.iterator(); it.hasNext();) {
				OCExtraction ocExtraction = it.next();

				// A new report instance is used for each row and each report type. It serves both
				// to build the grouping key and to hold the row's data.
				aggregate(hashSFactu07, ocExtraction, new SFactu07());
				aggregate(hashSFactu08, ocExtraction, new SFactu08());
			}
		} catch (RuntimeException e) {
			throw new BIServiceException(e.getMessage());
		}

		sendReport(hashSFactu07, BIReportTypeEnum.S_FACTU07.name());
		sendReport(hashSFactu08   , BIReportTypeEnum.S_FACTU08.name());

		// Returns true once every send has been acknowledged by Kafka.
		return true;
	}

	/**
	 * Traitement mensuel
	 *
	 * @param csvToBean les lignes de l'extraction
	 * @return true si le traitement s'est terminé
	 */
	private boolean processMonthlyFile(CsvToBean<OCExtraction> csvToBean) throws BIServiceException {

		HashMap<SFactu01, SFactu01> hashSFactu01   = new HashMap<SFactu01, SFactu01>();
		HashMap<SFactu02, SFactu02> hashSFactu02   = new HashMap<SFactu02, SFactu02>();
		HashMap<SFactu03, SFactu03> hashSFactu03   = new HashMap<SFactu03, SFactu03>();
		HashMap<SFactu05, SFactu05> hashSFactu05   = new HashMap<SFactu05, SFactu05>();
		HashMap<SFactu06, SFactu06> hashSFactu06   = new HashMap<SFactu06, SFactu06>();
		HashMap<SFactu09, SFactu09> hashSFactu09   = new HashMap<SFactu09, SFactu09>();
		HashMap<SFactu10, SFactu10> hashSFactu10   = new HashMap<SFactu10, SFactu10>();

		try {
			for (Iterator<OCExtraction> it = csvToBean.iterator(); it.hasNext();) {
				OCExtraction ocExtraction = it.next();

				aggregate(hashSFactu01, ocExtraction, new SFactu01());
				aggregate(hashSFactu02, ocExtraction, new SFactu02());
				aggregate(hashSFactu03, ocExtraction, new SFactu03());
				aggregate(hashSFactu05, ocExtraction, new SFactu05());
				aggregate(hashSFactu06, ocExtraction, new SFactu06());
				aggregate(hashSFactu09, ocExtraction, new SFactu09());
				aggregate(hashSFactu10, ocExtraction, new SFactu10());
			}
		}catch(RuntimeException e) {
			throw new BIServiceException(e.getMessage());
		}
		sendReport(hashSFactu01, BIReportTypeEnum.S_FACTU01.name());
		sendReport(hashSFactu02, BIReportTypeEnum.S_FACTU02.name());
		sendReport(hashSFactu03, BIReportTypeEnum.S_FACTU03.name());
		sendReport(hashSFactu05, BIReportTypeEnum.S_FACTU05.name());
		sendReport(hashSFactu06, BIReportTypeEnum.S_FACTU06.name());
		sendReport(hashSFactu09, BIReportTypeEnum.S_FACTU09.name());
		sendReport(hashSFactu10, BIReportTypeEnum.S_FACTU10.name());

		return true;
	}

	/**
	 * Rows are grouped by their aggregation report. Example: three rows, two of which have the same
	 * key fields, give two entries and so two messages.
	 */
	private <T extends BIReport> void aggregate(HashMap<T, T> hashMap, OCExtraction ocExtraction, T biReport) {
		T aggregatBiReport = toSFactuConverter.convertToAggregat(ocExtraction, biReport);
		T sFactu           = toSFactuConverter.convertToSFactu(ocExtraction, biReport);

		if(hashMap.containsKey(aggregatBiReport)) {
			// The new row's report receives the running total, and the result replaces the earlier
			// map entry.
			sFactu = toSFactuConverter.addAggregationData(sFactu, hashMap.get(aggregatBiReport));
		}

		hashMap.put(aggregatBiReport, sFactu);
	}

	private <T extends BIReport> void sendReport(HashMap<T, T> hashMap, String biReportType) {
		// Each report type has its own topic. Every message of that type uses the type name as its
		// record key.
		String topicName = kafkaProducerConfig.getTopicName(biReportType);

		hashMap.forEach((aggregationKey, reportValue) -> {
			try {
				producer.send(topicName, biReportType, reportValue).get();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new IllegalStateException(e);
			} catch (ExecutionException e) {
				throw new IllegalStateException(e.getCause());
			}
			log.debug("Message send on topic " + topicName + " : " + reportValue);
		});
	}

	/**
	 * Déplacement d'un fichier vers le working directory, ou vers le dossier de
	 * sortie une fois le traitement terminé
	 *
	 * @param srcPath    le chemin vers le fichier à déplacer
	 * @param fileName   le nom du fichier à déplacer
	 * @param isDone     true si traitement terminé sans erreur, null pour le working directory.
	 * @throws IOException si le déplacement échoue
	 */
	private void moveFile(Path srcPath, Path fileName, Boolean isDone) throws IOException {
		// null sends the file to the working directory, true to the done directory and false to
		// the error directory.
		String dstPath = workingDirectoryPath;

		if(isDone != null) {
			dstPath = isDone ? outputDirectoryPathDone : outputDirectoryPathError;
		}

		Path newDirectoryPath = Paths.get(dstPath, fileName.toString());
		// Fails with an IOException if the destination file already exists.
		FileUtils.moveFile(FileUtils.getFile(String.valueOf(srcPath)),
				FileUtils.getFile(String.valueOf(newDirectoryPath)));

		log.debug("File moved to new directory : " + newDirectoryPath);
	}

}
