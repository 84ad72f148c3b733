/*
 * Posts each message as JSON to its replay route through the running server and checks the HTTP
 * answer, the billing calls it caused and, for a bad message, the rejection row it wrote. Protobuf
 * messages are printed with JsonFormat, while the Avro credit record is posted as its toString
 * text.
 */
package fr.mivaro.colis.opencell.u2;

import static org.assertj.core.api.Assertions.assertThat;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.util.JsonFormat;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/** The five replay routes: 200 after the processing, or 400 and a new PENDING row. */
class ReplayRoutesTest extends AbstractU2Test {

    @Autowired
    TestRestTemplate rest;

    /**
     * TestRestTemplate hands back 4xx answers as responses rather than throwing, which lets
     * assertRejected inspect a 400.
     */
    ResponseEntity<String> post(String route, String json) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        return rest.postForEntity(route, new HttpEntity<>(json, headers), String.class);
    }

    ResponseEntity<String> post(String route, MessageOrBuilder message) throws Exception {
        return post(route, JsonFormat.printer().print(message));
    }

    /**
     * Unlike the listener checks, nb_retry is not checked here; only status and code are.
     */
    private void assertRejected(ResponseEntity<String> response, String eventUuid, String errorCode) {
        assertThat(response.getStatusCodeValue()).isEqualTo(400);
        // Checked as a prefix, since the error detail follows this text.
        assertThat(response.getBody()).startsWith("Exécution manuelle terminée avec une erreur");
        List<Map<String, Object>> rows = rejections(eventUuid);
        assertThat(rows).hasSize(1);
        assertThat(rows.get(0)).containsEntry("status", "PENDING").containsEntry("error_code", errorCode);
    }

    @Test
    void replayPreTaxationSynthesis() throws Exception {
        String parcel = uuid();
        String bad = uuid();
        ResponseEntity<String> ok = post("/replayPreTaxationSynthesis", synthesis(uuid(), parcel, "ACC-42", "FR"));
        assertThat(ok.getStatusCodeValue()).isEqualTo(200);
        assertThat(ok.getBody()).isEqualTo("Exécution manuelle terminée avec succès!");
        assertThat(calls("chargecdrlist", parcel)).hasSize(1);
        // A null account fails with 210, and the row is keyed by the bad message's event uuid.
        assertRejected(post("/replayPreTaxationSynthesis", synthesis(bad, uuid(), null, "FR")), bad, "210");
    }

    @Test
    void replayPreTaxationCustomerSynthesis() throws Exception {
        String customerRef = "CUST-" + uuid();
        String bad = uuid();
        assertThat(post("/replayPreTaxationCustomerSynthesis", customer(uuid(), customerRef)).getStatusCodeValue()).isEqualTo(200);
        assertThat(calls("registercdrlist", customerRef)).hasSize(1);
        assertRejected(post("/replayPreTaxationCustomerSynthesis", customer(bad, "")), bad, "220");
    }

    @Test
    void replayOnlineOrders() throws Exception {
        long number = System.nanoTime();
        assertThat(post("/replayOnlineOrders", order(number, "ACC-42")).getStatusCodeValue()).isEqualTo(200);
        assertThat(calls("applyoneshotcharge", "\"criteria1\":\"" + number + "\"")).hasSize(2);
        // For orders the event uuid is the order number as text.
        assertRejected(post("/replayOnlineOrders", order(number + 1, "")), "" + (number + 1), "240");
    }

    @Test
    void replayCreditCompensation() throws Exception {
        String id = uuid();
        String bad = uuid();
        // 1250 in hundredths, negated, gives the single charge -12.5.
        assertThat(post("/replayCreditCompensation", credit(id, "1250").toString()).getStatusCodeValue()).isEqualTo(200);
        assertThat(calls("applyoneshotcharge", "T-" + id)).extracting(c -> c.get("amountWithoutTax").asText()).containsExactly("-12.5");
        assertRejected(post("/replayCreditCompensation", credit(bad, "0").toString()), bad, "230");
    }

    @Test
    void replayParcelCustomsCharges() throws Exception {
        String parcelNumber = "CB" + System.nanoTime();
        String bad = uuid();
        assertThat(post("/replayParcelCustomsCharges", customs(uuid(), parcelNumber, "EUR")).getStatusCodeValue()).isEqualTo(200);
        assertThat(calls("applyoneshotcharge", "P-UUID-5|" + parcelNumber + "\"")).hasSize(1);
        // Same parcel number as the good call; only the currency differs, and it is rejected with
        // 252.
        assertRejected(post("/replayParcelCustomsCharges", customs(bad, parcelNumber, "USD")), bad, "252");
    }
}
