/*
 * Boots the Spring application, which scans this package for components, runs their scheduled jobs
 * and publishes OpenAPI metadata. Once the context is up, a command-line runner asks the
 * VersionAPIService for the Opencell version and logs it, so each startup records whether the
 * Opencell link answers.
 */
package fr.mivaro.colis.opencell.u2;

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
import org.springframework.context.annotation.ComponentScan;
import org.springframework.scheduling.annotation.EnableScheduling;

@ComponentScan
@SpringBootApplication
@EnableScheduling
@OpenAPIDefinition(info = @Info(title = "APIs", version = "1.0", description = "Documentation APIs v1.0"))
public class ModuleApplication {

	private static final Logger log = LogManager.getLogger(ModuleApplication.class);

	private final VersionAPIService versionAPIService;

	@Autowired
	public ModuleApplication(VersionAPIService versionAPIService) {
		this.versionAPIService = versionAPIService;
	}

	public static void main(String[] args) {
		SpringApplication.run(ModuleApplication.class, args);
	}

	@Bean
	public CommandLineRunner CommandLineRunnerBean() {
		// Runs once after the context has started, so the call comes after every bean, including
		// the batch caches, is built; an exception thrown here makes SpringApplication.run fail.
		return args -> log.info("Connexion à Opencell OK, version {}", this.versionAPIService.getOpencellVersion());
	}

}
