package fr.mivaro.colis.opencell.library.common.rest.config;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Settings under "opencell": the Opencell base url, the Keycloak credentials, and one entry per
 * api name whose uri is appended to the url (with {0}, {1}... for the call's arguments).
 */
@Data
@ConfigurationProperties(prefix = "opencell")
public class OpencellProperties {
    private String url;
    private KeycloakProperties keycloak = new KeycloakProperties();
    private Map<String, ApiProperties> api = new HashMap<>();

    @Data
    public static class KeycloakProperties {
        private String url;
        private String realm;
        private String username;
        private String password;
        private String clientid;
        private String clientsecret;
    }

    @Data
    public static class ApiProperties {
        private String uri;
    }
}
