/*
 * Stand-in (stubs/confluent) for the schema-registry Avro deserializer: reads the wire format (magic
 * byte 0, 4-byte big-endian schema id, Avro binary), fetches the writer schema from
 * {schema.registry.url}/schemas/ids/{id} (cached by id) and decodes into the specific class named by
 * that schema.
 */
package io.confluent.kafka.streams.serdes.avro;

import com.fasterxml.jackson.databind.ObjectMapper;
import io.confluent.kafka.serializers.AbstractKafkaSchemaSerDeConfig;
import org.apache.avro.Schema;
import org.apache.avro.io.DecoderFactory;
import org.apache.avro.specific.SpecificData;
import org.apache.avro.specific.SpecificDatumReader;
import org.apache.avro.specific.SpecificRecord;
import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Deserializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpecificAvroDeserializer<T extends SpecificRecord> implements Deserializer<T> {

    private final Map<Integer, Schema> schemas = new ConcurrentHashMap<>();
    private String registryUrl;

    @Override
    public void configure(Map<String, ?> configs, boolean isKey) {
        // A missing schema.registry.url becomes the text "null" here instead of failing at
        // configure as in Confluent's deserializer, and the value is used as one base URL rather
        // than a comma-separated list.
        registryUrl = String.valueOf(configs.get(AbstractKafkaSchemaSerDeConfig.SCHEMA_REGISTRY_URL_CONFIG)).replaceAll("/+$", "");
    }

    @Override
    @SuppressWarnings("unchecked")
    public T deserialize(String topic, byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            if (buffer.get() != 0) {
                throw new SerializationException("Unknown magic byte");
            }
            Schema writer = schemas.computeIfAbsent(buffer.getInt(), this::fetch);
            Class<?> type = SpecificData.get().getClass(writer);
            Schema reader = type == null ? writer : SpecificData.get().getSchema(type);
            return (T) new SpecificDatumReader<>(writer, reader)
                    .read(null, DecoderFactory.get().binaryDecoder(bytes, 5, bytes.length - 5, null));
        } catch (SerializationException e) {
            throw e;
        } catch (Exception e) {
            throw new SerializationException("Error deserializing Avro message from topic " + topic, e);
        }
    }

    private Schema fetch(int id) {
        try (InputStream in = new URL(registryUrl + "/schemas/ids/" + id).openStream()) {
            return new Schema.Parser().parse(new ObjectMapper().readTree(in).get("schema").asText());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
