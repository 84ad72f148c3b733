/*
 * Reads the Opencell version by calling the "opencellversion" endpoint through the injected
 * OpencellAPI and returning the "version" entry of the first element of the result list.
 */
package fr.mivaro.colis.opencell.library.common.rest.service;

import fr.mivaro.colis.opencell.library.common.rest.service.spi.OpencellAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.VersionAPI;

import java.util.LinkedHashMap;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class VersionAPIService implements VersionAPI {

    /** The opencellAPIService. */
    private final OpencellAPI opencellAPIService;

    /**
     * Instance de versionAPIService.
     *
     * @param opencellAPI
     */
    public VersionAPIService(OpencellAPI opencellAPI) {
        this.opencellAPIService = opencellAPI;
    }

    @Override
    public String getOpencellVersion() {
        // The raw List.class gives an unchecked assignment, and the elements are used as string
        // maps.
        List<LinkedHashMap<String, String>> opencellVersionsDTO = opencellAPIService.getRest("opencellversion", List.class);
        // An empty list makes get(0) throw. A missing key returns null.
        return opencellVersionsDTO.get(0).get("version");
    }
}
