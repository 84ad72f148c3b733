/*
 * Contract for turning a billing JSON file at a path into a parcel billing event message, or
 * failing with IOException.
 */
package fr.mivaro.colis.opencell.u4.business.facettefinanciere;

import fr.mivaro.colis.protobuf.events.parcel.billing.Billing;

import java.io.IOException;
import java.nio.file.Path;

public interface IFacetteFinanciereBuilder {

   Billing.ParcelBillingEventMessage buildParcelBillingEventMessage(Path billingJsonFilepath) throws IOException;
}
