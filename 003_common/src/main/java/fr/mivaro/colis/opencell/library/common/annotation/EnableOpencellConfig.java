/*
 * Marks a class to turn on the shared setup: putting it on a class imports RestTemplateConfig and
 * scans five packages, namely the common rest services and the u2 and u3 business service and
 * Kafka data packages. Runtime retention lets Spring read it, and the @Configuration
 * meta-annotation makes the annotated class a configuration source.
 */
package fr.mivaro.colis.opencell.library.common.annotation;

import fr.mivaro.colis.opencell.library.common.rest.config.RestTemplateConfig;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Documented
@Import({RestTemplateConfig.class})
@ComponentScan({"fr.mivaro.colis.opencell.library.common.rest.service", "fr.mivaro.colis.opencell.u2.business.service",
        "fr.mivaro.colis.opencell.u2.data.kafka", "fr.mivaro.colis.opencell.u3.business.service", "fr.mivaro.colis.opencell.u3.data.kafka"})
@Configuration
public @interface EnableOpencellConfig {
}
