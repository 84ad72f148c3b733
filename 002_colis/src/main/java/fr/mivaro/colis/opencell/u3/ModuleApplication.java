/*
 * Starts the Spring Boot module with scheduling enabled and an OpenAPI description. At startup it
 * asks Opencell for its version through VersionAPIService and logs it as a connection check.
 */
package fr.mivaro.colis.opencell.u3;

import fr.mivaro.colis.opencell.library.common.rest.service.VersionAPIService;

import io.swagger.v3.oas.annotations.OpenAPIDefinition;
import io.swagger.v3.oas.annotations.info.Info;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.scheduling.annotation.EnableScheduling;

@SpringBootApplication
@EnableScheduling
@OpenAPIDefinition(info = @Info(title = "APIs", version = "1.0", description = "Documentation APIs v1.0"))
public class ModuleApplication {

  private static final Logger log = LogManager.getLogger(ModuleApplication.class);
  /**
   * Set once by the constructor and used only by the startup runner below.
   */
  private final VersionAPIService versionAPIService;

  @Autowired
  public ModuleApplication(final VersionAPIService versionAPIService) {
    this.versionAPIService = versionAPIService;
  }

  public static void main(String[] args) {
    SpringApplication.run(ModuleApplication.class, args);
  }

  /**
   * Appelé en démarrage du module, sert à vérifier la connexion à Opencell
   * @return CommandLineRunner
   */
  @Bean
  public CommandLineRunner CommandLineRunnerBean() {
    // Spring Boot runs this once the context is ready; if getOpencellVersion throws, startup fails
    // instead of the module running without Opencell.
    return (args) -> {
      log.info("Connexion à Opencell OK, version {}", versionAPIService.getOpencellVersion());
    };
  }
}
