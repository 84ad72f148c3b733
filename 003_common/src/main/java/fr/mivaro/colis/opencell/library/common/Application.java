/*
 * Spring Boot entry point that starts the application context, with component scanning from this
 * package downward.
 */
package fr.mivaro.colis.opencell.library.common;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class Application {
    public static void main(String[] args) {
        SpringApplication.run(Application.class, args);
    }
}
