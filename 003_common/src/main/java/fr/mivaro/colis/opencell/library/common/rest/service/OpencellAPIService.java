/*
 * Carries out every Opencell call for the other services: each method turns an api name into a
 * full URL and runs one HTTP request through the shared OpencellRestTemplate. The template's
 * interceptor adds the bearer token to each request. POST, PUT, GET and DELETE are provided, and
 * each takes optional args that fill placeholders in the configured uri.
 */
package fr.mivaro.colis.opencell.library.common.rest.service;

import fr.mivaro.colis.opencell.library.common.rest.config.RestTemplateConfig;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.OpencellAPI;

import java.text.MessageFormat;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RequestCallback;

@Service
public class OpencellAPIService implements OpencellAPI {

    private static final Logger log = LogManager.getLogger(OpencellAPIService.class);
    private RestTemplateConfig.OpencellRestTemplate restTemplate;

    @Autowired
    public OpencellAPIService(RestTemplateConfig.OpencellRestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    @Override
    public <T, U> U createOrUpdateRest(String apiName, T body, Class<U> returnClass, String... args) {
        // MessageFormat replaces {0}, {1} and so on in base url plus uri with args in order; for
        // example, uri "/table/{0}" with args ["T"] becomes base + "/table/T". Single quotes in
        // the pattern are MessageFormat escape characters.
        return restTemplate.postForObject(
                        MessageFormat.format(
                                restTemplate.getUrlOpencell() + restTemplate.getApiByName(apiName), args),
                        body,
                        returnClass);
    }

    @Override
    public <T> void updateRest(String apiName, T body, String... args) {
        restTemplate.put(
                MessageFormat.format(restTemplate.getUrlOpencell() + restTemplate.getApiByName(apiName), args),
                body);
    }

    @Override
    public <T> T getRest(String apiName, Class<T> returnClass, String... args) {
        return restTemplate.getForObject(
                MessageFormat.format(restTemplate.getUrlOpencell() + restTemplate.getApiByName(apiName), args),
                returnClass);
    }

    @Override
    public <T> void deleteRest(String apiName, Object body, Class<T> returnClass, String... args) {
        // RestTemplate.delete sends no body, so a DELETE with the filter body is built by hand;
        // the callback writes the body and sets Accept from returnClass, and the null extractor
        // discards the response.
        RequestCallback requestCallback = restTemplate.httpEntityCallback(body, returnClass);
        restTemplate.execute(
                MessageFormat.format(restTemplate.getUrlOpencell() + restTemplate.getApiByName(apiName), args),
                HttpMethod.DELETE,
                requestCallback,
                null);
    }
}
