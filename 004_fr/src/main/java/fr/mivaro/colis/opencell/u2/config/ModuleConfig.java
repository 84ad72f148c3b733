/*
 * An empty Spring configuration class whose only job is to carry the EnableOpencellConfig
 * annotation.
 */
package fr.mivaro.colis.opencell.u2.config;

import fr.mivaro.colis.opencell.library.common.annotation.EnableOpencellConfig;

import org.springframework.context.annotation.Configuration;

@Configuration(proxyBeanMethods = false)
@EnableOpencellConfig
public class ModuleConfig {
}
