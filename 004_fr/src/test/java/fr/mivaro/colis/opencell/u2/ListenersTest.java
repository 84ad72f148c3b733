/*
 * Each test sends one good and one bad message to a listener's input topic. It then waits for the
 * billing calls the good message causes and for the single rejection row the bad one leaves,
 * checking that row's error code. Fresh uuids, and nanoTime-based numbers, tie every check to its
 * own messages so traffic from other tests cannot satisfy it.
 */
package fr.mivaro.colis.opencell.u2;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The five Kafka listeners: a good message gives its Opencell calls, a bad one one PENDING rejection row. */
class ListenersTest extends AbstractU2Test {

    /**
     * The row must be the event's only one, still PENDING, carrying the given error code and not
     * yet retried. nb_retry is compared with the Integer 0, so a column read back as another
     * numeric type would not match.
     */
    private static void assertOnePending(List<Map<String, Object>> rows, String errorCode) {
        assertThat(rows).hasSize(1);
        assertThat(rows.get(0)).containsEntry("status", "PENDING").containsEntry("error_code", errorCode).containsEntry("nb_retry", 0);
    }

    @Test
    void preTaxationSynthesisChargesCdrsAndStoresVersion() throws Exception {
        String parcel = uuid();
        String bad = uuid();
        send("colis.pretaxation.synthesis", synthesis(uuid(), parcel, "ACC-42", "DE").toByteArray());
        // A null account makes this synthesis fail with code 210; its event uuid is bad, so
        // awaitRejections(bad) finds its row.
        send("colis.pretaxation.synthesis", synthesis(bad, uuid(), null, "DE").toByteArray());

        // The parcel uuid ties the call to the good message alone.
        List<JsonNode> charged = awaitCalls("chargecdrlist", parcel, 1);
        assertThat(charged).hasSize(1);
        assertThat(charged.get(0).get("mode").asText()).isEqualTo("ROLLBACK_ON_ERROR");
        assertThat(cdrCodes(charged.get(0))).startsWith("6A");
        // Compared as a prefix, so only the leading fields of the first CDR are pinned.
        assertThat(charged.get(0).get("cdrs").get(0).asText())
                .startsWith("2024-03-01T09:15:00.001+01:00;1;ACC-42;6A;1.5||DE|10115||| ;6A|||||||");
        // last_version 1 shows that the first version of this parcel was stored after charging.
        assertThat(await(() -> jdbc.queryForList("select last_version from rejection.message_version_u2 where parcel_uuid = ?", Integer.class, parcel),
                l -> !l.isEmpty())).containsExactly(1);
        assertOnePending(awaitRejections(bad), "210");
    }

    @Test
    void preTaxationCustomerSynthesisRegistersCollectOnDemandCdr() throws Exception {
        String customerRef = "CUST-" + uuid();
        String bad = uuid();
        send("colis.pretaxation.customer.synthesis", customer(uuid(), customerRef).toByteArray());
        // An empty customer reference makes the customer synthesis fail with code 220.
        send("colis.pretaxation.customer.synthesis", customer(bad, "").toByteArray());

        List<JsonNode> registered = awaitCalls("registercdrlist", customerRef, 1);
        assertThat(registered).hasSize(1);
        assertThat(cdrCodes(registered.get(0))).containsExactly("C_POD_PASSAGEONDEMAND");
        assertThat(registered.get(0).get("cdrs").get(0).asText()).startsWith("2024-03-05T08:30:00.001+01:00;2;" + customerRef + ";");
        assertOnePending(awaitRejections(bad), "220");
    }

    @Test
    void onlineOrdersApplyOneShotCharges() throws Exception {
        long number = System.nanoTime();
        long bad = number + 1;
        send("colis.online.orders", order(number, "ACC-42").toByteArray());
        // An empty account fails with 240; the rejection's event uuid is the order number as text,
        // hence "" + bad.
        send("colis.online.orders", order(bad, "").toByteArray());

        List<JsonNode> charges = awaitCalls("applyoneshotcharge", "\"criteria1\":\"" + number + "\"", 2);
        // Exactly two charges, fees first and then shipping; the second one carries quantity 2.
        assertThat(charges).extracting(c -> c.get("oneShotCharge").asText()).containsExactly("CH_CONS_FRAIS", "CH_CONS_ENV");
        assertThat(charges.get(1).get("quantity").asInt()).isEqualTo(2);
        assertOnePending(awaitRejections("" + bad), "240");
    }

    @Test
    void creditCompensationAvroRecordAppliesNegativeCharge() throws Exception {
        String id = uuid();
        String bad = uuid();
        send("courrier.score.sc.credit.compensation", framed(credit(id, "500")));
        // An amount of "0" fails with 230. For the good record the charge shows the amount read in
        // hundredths and negated: 500 gives -5.0, as 1250 gives -12.5 in ReplayRoutesTest.
        send("courrier.score.sc.credit.compensation", framed(credit(bad, "0")));

        List<JsonNode> charges = awaitCalls("applyoneshotcharge", "T-" + id, 1);
        assertThat(charges).hasSize(1);
        assertThat(charges.get(0).get("oneShotCharge").asText()).isEqualTo("CH_I_S1");
        assertThat(charges.get(0).get("amountWithoutTax").asText()).isEqualTo("-5.0");
        assertThat(charges.get(0).get("criteria2").asText()).isEqualTo("PID-1|CB123FR");
        assertOnePending(awaitRejections(bad), "230");
    }

    @Test
    void parcelCustomsChargesFindClientAndApplyCustomsCharge() throws Exception {
        String parcelNumber = "CB" + System.nanoTime();
        String bad = uuid();
        send("colis.customs.charges.billing", customs(uuid(), parcelNumber, "EUR").toByteArray());
        // The bad message differs in currency (USD) and in parcel number; either way it must end
        // as 252.
        send("colis.customs.charges.billing", customs(bad, parcelNumber + "X", "USD").toByteArray());

        // The closing quote ends the match right after the parcel number, so the bad message's
        // number with an extra X cannot match.
        List<JsonNode> charges = awaitCalls("applyoneshotcharge", "P-UUID-5|" + parcelNumber + "\"", 1);
        assertThat(charges).hasSize(1);
        assertThat(charges.get(0).get("oneShotCharge").asText()).isEqualTo("CH_DOUANE");
        assertThat(charges.get(0).get("subscription").asText()).isEqualTo("ACC-42");
        assertThat(charges.get(0).get("amountWithoutTax").asText()).isEqualTo("12.0");
        // The client is looked up through a getedrlist call keyed by P-UUID-5 before the charge is
        // applied.
        assertThat(calls("getedrlist", "P-UUID-5")).isNotEmpty();
        assertOnePending(awaitRejections(bad), "252");
    }
}
