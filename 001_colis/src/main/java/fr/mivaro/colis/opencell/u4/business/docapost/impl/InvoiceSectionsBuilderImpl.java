/*
 * Builds the lot file text from a directory tree where each PA folder holds a PA.xml, invoice XML
 * files and, per invoice, an optional "<number>.done" folder of annex XML files. Each section is
 * made by serializing a model object with empty placeholder elements, then swapping those
 * placeholders for raw file content through plain text replacement. buildFacture inlines annexes
 * into each invoice and counts them in the caller's counter, buildGroupe joins PA references and
 * invoices, and buildInvoiceFile wraps the concatenated groups in a header whose counts the caller
 * passes in. IO failures are rethrown as DocapostServiceException.
 */
package fr.mivaro.colis.opencell.u4.business.docapost.impl;

import fr.mivaro.colis.opencell.u4.business.constant.Constants;
import fr.mivaro.colis.opencell.u4.business.docapost.IInvoiceSectionsBuilder;
import fr.mivaro.colis.opencell.u4.business.docapost.exception.DocapostServiceException;
import fr.mivaro.colis.opencell.u4.business.docapost.utils.InvoiceBuilderUtils;
import fr.mivaro.colis.opencell.u4.model.docapost.FichierFacture;
import fr.mivaro.colis.opencell.u4.model.docapost.Groupe;

import java.io.IOException;
import java.io.StringWriter;
import java.math.BigInteger;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
public class InvoiceSectionsBuilderImpl implements IInvoiceSectionsBuilder {

	private static final Logger log = LogManager.getLogger(InvoiceSectionsBuilderImpl.class);

	/**
	 * Build the whole invoice file
	 */
	@Override
	public String buildInvoiceFile(String groupes, int nbPli, int nbFactures) {
		
		//Build facture
		FichierFacture fichierFacture = new FichierFacture();
		// The empty groupe is the slot that the final replace looks for as "<groupe></groupe>".
		fichierFacture.setGroupe("");

		//Build referenceLot section
		FichierFacture.FICReferencesLot ficReferencesLot = buildFICReferencesLot(nbPli, nbFactures);
		fichierFacture.setFICReferencesLot(ficReferencesLot);
		
		StringWriter sw = InvoiceBuilderUtils.getStringWriter(fichierFacture, true);
		
		// Only exact matches of the placeholder are replaced; if the serialized text has no such
		// match, the groups are silently left out. A null groupes returns the text unchanged.
		return StringUtils.replace(sw.toString(), "<groupe></groupe>", groupes);
		
	}

	/**
	 * Build referenceLot section
	 */
	@Override
	public FichierFacture.FICReferencesLot buildFICReferencesLot(int nbPli, int nbFactures) {
		//Build referenceLot section
		FichierFacture.FICReferencesLot ficReferencesLot = new FichierFacture.FICReferencesLot();
		// Lot number and file rank are fixed, so each call describes a single-file lot.
		ficReferencesLot.setNumeroLot("1");

		XMLGregorianCalendar dateLot = null;
		try {
			// Today's local date at 00:00:00 with a literal 'Z', so the calendar holds local
			// midnight labelled as UTC.
			dateLot = DatatypeFactory.newInstance().newXMLGregorianCalendar(LocalDate.now()
					.atTime(0, 0, 0)
					.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")));
		} catch (DatatypeConfigurationException e) {
			throw new DocapostServiceException(e.getMessage());
		}
		
		ficReferencesLot.setDateLot(dateLot);
		// Total and per-file fold counts are equal because the one file carries the whole lot.
		ficReferencesLot.setTotalPlis(BigInteger.valueOf(nbPli));
		ficReferencesLot.setNbPliFichier(BigInteger.valueOf(nbPli));
		ficReferencesLot.setRangFichier(BigInteger.ONE);
		// nbFactures counts only the invoices actually included, after the per-PA cap.
		ficReferencesLot.setNbFacturesFichier(BigInteger.valueOf(nbFactures));
		return ficReferencesLot;
	}

	/**
	 * Build groupe section
	 */
	@Override
	public String buildGroupe(String paReferences, String invoice) {
		//Build groupe
		Groupe groupe = new Groupe();
		// Empty placeholders replaced below by raw XML; an empty paReferences removes the element
		// entirely.
		groupe.setPAReferences("");
		groupe.setFacture("");
		
		//Get groupe as string and replace empty Groupe section by the one who has been built
		StringWriter sw = InvoiceBuilderUtils.getStringWriter(groupe, false);
		String groupeAsString = StringUtils.replace(sw.toString(), "<PA-references></PA-references>", paReferences);
		groupeAsString = StringUtils.replace(groupeAsString, "<facture></facture>", invoice);
		
		return groupeAsString;
	}

	/**
	 * Builder PA reference section
	 */
	@Override
	public String buildPAReferences(Path paPath) {
		
		// Stays empty when no PA.xml is found, so the group then has no PA references.
		String paReferences = "";
		
		//Create Stream to find PA File
		try (Stream<Path> paFilePathStream = Files.find(paPath, 1, (p, basicFileAttributes) -> p.getFileName().toString().equalsIgnoreCase(Constants.PA_FILENAME_PATTERN))) {

			// The name match ignores case; if several files match, only the first in listing order
			// is used.
			Optional<Path> paFilePath = paFilePathStream.collect(Collectors.toList()).stream().findFirst();
			
			//If the PA file is found we get the file as string
			if(paFilePath.isPresent()) {
				paReferences = InvoiceBuilderUtils.getXmlFileContentAsString(paFilePath.get());
			}
			
			//Handle io exception
		} catch (IOException e) {
			throw new DocapostServiceException(e.getMessage());
		}
		
		return paReferences;
	}

	/**
	 * Builder facture section
	 */
	@Override
	public String buildFacture(Path paPath, int maxInvoiceNumberPerPA, AtomicInteger nbFactures) {
		AtomicReference<String> invoice = new AtomicReference<>("");
		// Any ".xml" file (extension case-sensitive) other than PA.xml, at depth one, counts as an
		// invoice.
		try ( Stream<Path> invoicePathStream = Files.find(paPath, 1, (p, basicFileAttributes) -> !p.getFileName().toString().equalsIgnoreCase(Constants.PA_FILENAME_PATTERN) && 
				p.getFileName().toString().endsWith(Constants.XML_EXTENSION)) ) {

			List<Path> invoiceFilePaths = invoicePathStream.collect(Collectors.toList());
			// Files past the cap are skipped in listing order: with 5 invoices and a cap of 3,
			// three are concatenated and nbFactures rises by 3. A cap of zero yields no invoice; a
			// negative cap makes limit throw IllegalArgumentException.
			invoiceFilePaths
			 .stream()
			 .limit(maxInvoiceNumberPerPA)
			 .forEach( invoiceFilePath -> {
				
				log.debug("invoice in progress : " + invoiceFilePath);
				
				//Increment factures number
				nbFactures.getAndIncrement();
				
				//Get string content of the current invoice
				String currentInvoice = InvoiceBuilderUtils.getXmlFileContentAsString(invoiceFilePath);
				
				//Build annexes of the current invoice
				String annexes = buildAnnexes(invoiceFilePath);
				
				//Add annexes to the current invoice
				addAnnexesToCurrentInvoice(invoice, currentInvoice, annexes);
				
				log.debug("invoice done : " + invoiceFilePath);
			});
			 
			//Handle io exception
		} catch (IOException e) {
			throw new DocapostServiceException(e.getMessage());
		}
		
		return invoice.get();
	}

	/**
	 * Builder annexes section
	 */
	@Override
	public String buildAnnexes(Path invoiceFilePath) {
		
		AtomicReference<String> annexes = new AtomicReference<>("");
		// The invoice file name without extension, e.g. "F12.xml" gives "F12", which names its
		// annex folder "F12.done".
		String invoiceNumber = FilenameUtils.removeExtension(invoiceFilePath.getFileName().toString());
		
		// Path.endsWith compares whole path elements, so the folder's last name must equal
		// "<number>.done" exactly, not merely end with it.
		try (DirectoryStream<Path> annexesPaths = Files.newDirectoryStream(invoiceFilePath.getParent(),
				entry -> (Files.isDirectory(entry) && entry.endsWith(invoiceNumber.concat(".done")))) ){

			annexesPaths.forEach( annexesPath -> {
				
				try (Stream<Path> annexesStream = Files.find(annexesPath, 1, (p, basicFileAttributes) -> p.getFileName().toString().endsWith(Constants.XML_EXTENSION))) {
					
					List<Path> annexeFilePaths = annexesStream.collect(Collectors.toList());
					annexeFilePaths.forEach(annexeFilePath -> {
						
						log.debug("annexe in progress : " + annexeFilePath);
						
						String currentAnnexe = InvoiceBuilderUtils.getXmlFileContentAsString(annexeFilePath);
						// Annexes are concatenated in listing order with no separator.
						annexes.set(annexes.get().concat(currentAnnexe));
						
						log.debug("annexe done: " + annexeFilePath);
					});
					
				//Handle io exception
				} catch (IOException e) {
					// Thrown inside forEach, this unchecked exception passes through the outer
					// catch, which only handles IOException.
					throw new DocapostServiceException(e.getMessage());
				}
				
			});

		//Handle io exception
		} catch (IOException e) {
			throw new DocapostServiceException(e.getMessage());
		}

		return annexes.get();
	}

	/**
	 * Add annexes to the current invoice
	 * @param invoice
	 * @param currentInvoice
	 * @param annexes
	 */
	private void addAnnexesToCurrentInvoice(AtomicReference<String> invoice, String currentInvoice, String annexes) {
		
		// Every "<F-annexe-sc/>" marker is replaced by the annexes; an invoice without the marker
		// loses its annexes.
		currentInvoice = StringUtils.replace(currentInvoice, "<F-annexe-sc/>", annexes);
		invoice.set(invoice.get().concat(currentInvoice));
	}

}
