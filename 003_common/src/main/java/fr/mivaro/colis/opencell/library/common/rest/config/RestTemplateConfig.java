/*
 * Builds the RestTemplate bean used to call the Opencell REST API and adds a Keycloak bearer token
 * to every request it sends. restTemplate() reads OpencellProperties, opens a Keycloak client with
 * user and client credentials, and installs an interceptor that asks that client's TokenManager
 * for an access token before each call. The nested OpencellRestTemplate keeps the same properties
 * so the services can build full URLs from the base url plus the uri of a named api entry.
 */
package fr.mivaro.colis.opencell.library.common.rest.config;

import java.util.List;

import org.keycloak.admin.client.Keycloak;
import org.keycloak.admin.client.token.TokenManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpHeaders;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestTemplate;

@Configuration
@EnableConfigurationProperties(OpencellProperties.class)
public class RestTemplateConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(RestTemplateConfig.class);
    private final OpencellProperties opencellProperties;

    public RestTemplateConfig(final OpencellProperties opencellProperties) {
        this.opencellProperties = opencellProperties;
    }

    @Bean(name = "serverOpencell")
    public OpencellRestTemplate restTemplate() {
        // Only URLs, realm and client id are logged; the username, password and client secret
        // passed below stay out of the logs.
        LOGGER.info("Url OpenCell: " + opencellProperties.getUrl());

        LOGGER.info("Url Keycloak: " + opencellProperties.getKeycloak().getUrl());
        LOGGER.info("Keycloak Realm: " + opencellProperties.getKeycloak().getRealm());
        LOGGER.info("Keycloak Client ID: " + opencellProperties.getKeycloak().getClientid());

        // The client is built once per bean, so all requests through this template share one
        // Keycloak session and token manager.
        Keycloak keycloak =
                Keycloak.getInstance(
                        opencellProperties.getKeycloak().getUrl(),
                        opencellProperties.getKeycloak().getRealm(),
                        opencellProperties.getKeycloak().getUsername(),
                        opencellProperties.getKeycloak().getPassword(),
                        opencellProperties.getKeycloak().getClientid(),
                        opencellProperties.getKeycloak().getClientsecret());

        TokenManager tokenmanager = keycloak.tokenManager();

        // The token is fetched inside the interceptor on every request rather than read once here,
        // so each call carries whatever token the manager holds at that moment.
        ClientHttpRequestInterceptor clientHttpRequestInterceptor =
                (request, body, execution) -> {
                    HttpHeaders headers = request.getHeaders();
                    headers.add(HttpHeaders.AUTHORIZATION, "Bearer " + tokenmanager.getAccessToken().getToken());
                    return execution.execute(request, body);
                };
        OpencellRestTemplate template = new OpencellRestTemplate(opencellProperties);
        // This call sets the template's whole interceptor list to this single interceptor.
        template.setInterceptors(List.of(clientHttpRequestInterceptor));
        return template;
    }

    /**
     * RestTemplate subclass that also exposes the Opencell configuration, so URL building needs
     * only the injected template.
     */
    public static class OpencellRestTemplate extends RestTemplate {

        private final OpencellProperties opencellProperties;

        public OpencellRestTemplate(OpencellProperties opencellProperties) {
            this.opencellProperties = opencellProperties;
        }

        public OpencellProperties getopencellProperties() {
            return opencellProperties;
        }

        public String getUrlOpencell() {
            return opencellProperties.getUrl();
        }

        /**
         * Returns the uri configured for apiName; OpencellAPIService appends it to
         * getUrlOpencell() and fills its placeholders.
         */
        public String getApiByName(String apiName) {
            return opencellProperties.getApi().get(apiName).getUri();
        }
    }
}
