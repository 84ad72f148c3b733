/*
 * Spring configuration class with no bean methods that only carries the EnableOpencellConfig
 * annotation.
 */
package fr.mivaro.colis.opencell.u3.config;

import fr.mivaro.colis.opencell.library.common.annotation.EnableOpencellConfig;

import org.springframework.context.annotation.Configuration;

@Configuration(proxyBeanMethods = false)
@EnableOpencellConfig
public class ModuleConfig {
}
