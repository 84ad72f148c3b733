package fr.mivaro.colis.opencell.library.common.rest.service.spi;

/**
 * Reports the version string of the remote platform.
 */
public interface VersionAPI {

    /**
     * Get the opencell version.
     *
     * @return the opencell version
     */
    public String getOpencellVersion();
}
