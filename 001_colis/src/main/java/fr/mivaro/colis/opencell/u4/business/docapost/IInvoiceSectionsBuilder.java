/*
 * Declares the steps that turn a directory of PA folders into one lot file: PA references,
 * invoices with their annexes, groups joining both, and the lot header with counts.
 */
package fr.mivaro.colis.opencell.u4.business.docapost;

import fr.mivaro.colis.opencell.u4.model.docapost.FichierFacture;

import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

public interface IInvoiceSectionsBuilder {

	String buildInvoiceFile(String groupes, int nbPli, int nbFactures);

	String buildGroupe(String paReferences, String invoice);

	FichierFacture.FICReferencesLot buildFICReferencesLot(int nbPli, int nbFactures);

	String buildPAReferences(Path paPath);

	String buildFacture(Path paPath, int maxInvoiceNumberPerPA, AtomicInteger nbFactures);

	String buildAnnexes(Path invoiceFilePath);
}
