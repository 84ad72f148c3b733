package fr.mivaro.colis.opencell.library.common.rest.service.spi;

/**
 * The Interface OpencellAPI.
 *
 */
public interface OpencellAPI {

    /**
     * Create or update object.
     *
     * @param <T>          the generic type
     * @param endpointKey  the endpoint key
     * @param param        the param
     * @param responseType the response type
     * @param urlParams    the url params
     * @return the response
     */
    <T, U> U createOrUpdateRest(String endpointKey, T param, Class<U> responseType, String... urlParams);

    /**
     * Update object.
     *
     * @param <T>         the generic type
     * @param endpointKey the endpoint key
     * @param param       the param
     * @param urlParams   the url params
     */
    <T> void updateRest(String endpointKey, T param, String... urlParams);

    /**
     * Gets the object.
     *
     * @param <T>          the generic type
     * @param endpointKey  the endpoint key
     * @param responseType the response type
     * @param urlParams    the url params
     * @return the response
     */
    <T> T getRest(String endpointKey, Class<T> responseType, String... urlParams);

    /**
     * Delete object.
     *
     * @param <T>          the generic type
     * @param endpointKey  the endpoint key
     * @param param        the param
     * @param responseType the response type
     * @param urlParams    the url params
     */
    <T> void deleteRest(String endpointKey, Object param, Class<T> responseType, String... urlParams);
}
