package fr.mivaro.colis.opencell.library.common.rest.service.spi;

import fr.mivaro.colis.opencell.library.common.model.BillingAccountDTO;

import java.util.List;

/**
 * Single lookup: one string parameter yields a list of billing accounts.
 */
public interface InvoiceAPI {

    /**
     * Get the invoice information.
     *
     * @param param the param
     * @return the list of billing accounts
     */
    List<BillingAccountDTO> getInvoiceInformation(String param);

}
