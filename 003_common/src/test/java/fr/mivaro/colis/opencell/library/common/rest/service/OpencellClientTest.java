/*
 * Boots a Spring Boot context whose only application configuration is ModuleConfig, so
 * VersionAPIService and ClientAPI must come from @EnableOpencellConfig or auto-configuration.
 * STAND_IN starts while the class loads, before the context exists, which lets
 * @DynamicPropertySource read its port and point every opencell.* setting at it. Each test drives
 * the client, then checks both the returned DTOs and the requests STAND_IN recorded.
 */
package fr.mivaro.colis.opencell.library.common.rest.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.groups.Tuple.tuple;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.mivaro.colis.opencell.library.common.annotation.EnableOpencellConfig;
import fr.mivaro.colis.opencell.library.common.model.BillingAccountDTO;
import fr.mivaro.colis.opencell.library.common.model.BillingAccountResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomFieldDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomFieldsDTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.ClientAPI;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.web.client.HttpClientErrorException;

import stubs.opencell.OpencellStandIn;

/**
 * The client library wired as the apps wire it (a configuration class carrying @EnableOpencellConfig),
 * talking to the billing-platform and sign-in stand-in on a random port.
 */
@SpringBootTest(classes = OpencellClientTest.TestApplication.class)
class OpencellClientTest {

    /**
     * Static, so one server serves every test here; tests check its request log with contains and
     * anySatisfy, which still pass if earlier tests left requests recorded.
     */
    static final OpencellStandIn STAND_IN = OpencellStandIn.start(0);

    @SpringBootConfiguration
    @EnableAutoConfiguration
    @Import(ModuleConfig.class)
    static class TestApplication {
    }

    @Configuration(proxyBeanMethods = false)
    @EnableOpencellConfig
    static class ModuleConfig {
    }

    @DynamicPropertySource
    static void opencell(DynamicPropertyRegistry registry) {
        String base = "http://localhost:" + STAND_IN.port();
        registry.add("opencell.url", () -> base + "/opencell");
        registry.add("opencell.keycloak.url", () -> base + "/auth");
        registry.add("opencell.keycloak.realm", () -> "opencell");
        registry.add("opencell.keycloak.username", () -> "user");
        registry.add("opencell.keycloak.password", () -> "pwd");
        registry.add("opencell.keycloak.clientid", () -> "client");
        registry.add("opencell.keycloak.clientsecret", () -> "secret");
        // Each opencell.api.<name>.uri entry binds into the api map of OpencellProperties under
        // <name>; only these three names are configured for this context.
        registry.add("opencell.api.opencellversion.uri", () -> "/opencellversion");
        registry.add("opencell.api.createupdatebillingaccount.uri", () -> "/createupdatebillingaccount");
        // {0} is filled with the first call argument, so getBillingAccount("BA 42") targets
        // /opencell/getbillingAccount/ followed by that code.
        registry.add("opencell.api.getbillingAccount.uri", () -> "/getbillingAccount/{0}");
    }

    @Autowired
    VersionAPIService versionAPIService;

    @Autowired
    ClientAPI clientAPI;

    @AfterAll
    static void stop() {
        // Runs once after every test in the class; @AfterAll must be static under the default
        // per-method test instance lifecycle.
        STAND_IN.stop();
    }

    @Test
    void opencellVersionIsReadWithATokenFromTheSignInService() {
        // The seeded body nests the version inside an array under "version", so getOpencellVersion
        // has to take the first element's "version" field to return "14.1.3".
        STAND_IN.seed("{\"version\":[{\"version\":\"14.1.3\"}]}");

        assertThat(versionAPIService.getOpencellVersion()).isEqualTo("14.1.3");

        // the stand-in answers 401 to a call without a bearer token it issued
        assertThat(STAND_IN.requests()).extracting(OpencellStandIn.Recorded::method, OpencellStandIn.Recorded::api)
                .contains(tuple("POST", "token"), tuple("GET", "opencellversion"));
        // The token request must be a form-encoded password grant carrying the username registered
        // above ("user"), read from the first recorded call to the "token" api.
        assertThat(STAND_IN.requests().stream().filter(r -> r.api().equals("token")).findFirst().orElseThrow().body())
                .contains("grant_type=password", "username=user");
    }

    @Test
    void billingAccountWrittenIsReadBackByCode() {
        // The code contains a space, which must survive the {0} substitution in the URL; the last
        // assertion checks that the recorded argument is exactly "BA 42".
        BillingAccountDTO sent = BillingAccountDTO.builder().code("BA 42").customerAccount("CA42").description("Compte 42").isCompany(true)
                .customFields(CustomFieldsDTO.builder().customField(List.of(CustomFieldDTO.builder().code("CF_X").stringValue("x").build())).build())
                .build();

        // Reads status as a public field of the write result, not through a getter.
        assertThat(clientAPI.createOrUpdateBillingAccount(sent).status).isEqualTo("SUCCESS");
        BillingAccountResponseDTO read = clientAPI.getBillingAccount("BA 42");

        assertThat(read.getActionStatus().getStatus()).isEqualTo("SUCCESS");
        assertThat(read.getBillingAccount().getCode()).isEqualTo("BA 42");
        assertThat(read.getBillingAccount().getCustomerAccount()).isEqualTo("CA42");
        assertThat(read.getBillingAccount().isCompany()).isTrue();
        // get(0) throws if no custom field comes back, so the read must return the CF_X field
        // written above with its string value "x".
        assertThat(read.getBillingAccount().getCustomFields().getCustomField().get(0).getStringValue()).isEqualTo("x");
        // anySatisfy needs only one recorded request to be the getbillingAccount call;
        // containsExactly then rejects extra or split arguments.
        assertThat(STAND_IN.requests()).anySatisfy(r -> {
            assertThat(r.api()).isEqualTo("getbillingAccount");
            assertThat(r.args()).containsExactly("BA 42");
        });
    }

    @Test
    void unknownBillingAccountEndsInNotFound() {
        // A 404 for the unknown code must reach the caller as Spring's
        // HttpClientErrorException.NotFound, the subclass raised for status 404, so the client
        // must let it through unwrapped for this to pass.
        assertThrows(HttpClientErrorException.NotFound.class, () -> clientAPI.getBillingAccount("UNKNOWN"));
    }
}
