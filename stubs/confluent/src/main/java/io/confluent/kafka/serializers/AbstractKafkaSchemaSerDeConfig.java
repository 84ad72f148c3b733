/*
 * Stand-in (stubs/confluent) for the schema-registry serde configuration class: only the member the
 * consumer configs use, the "schema.registry.url" key.
 */
package io.confluent.kafka.serializers;

public abstract class AbstractKafkaSchemaSerDeConfig {

    public static final String SCHEMA_REGISTRY_URL_CONFIG = "schema.registry.url";
}
