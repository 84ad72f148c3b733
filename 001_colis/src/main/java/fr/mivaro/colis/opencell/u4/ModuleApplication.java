package fr.mivaro.colis.opencell.u4;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Classe principale de l'application
 */
@SpringBootApplication
public class ModuleApplication {

	/**
	 * Uses the Log4j API directly rather than the Spring Boot logging facade.
	 */
	private static final Logger log = LogManager.getLogger(ModuleApplication.class);

	/**
	 * Fonction principale de l'application
	 *
	 * @param args les arguments de la ligne de commande
	 */
	public static void main(String[] args) {
		// Component scanning starts from this class's package, so beans in its subpackages, such
		// as the BI services, are registered.
		SpringApplication.run(ModuleApplication.class, args);
	}
}
