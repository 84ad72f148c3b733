/*
 * Calls the synthesis service directly, without Kafka, then reads back the CDRs it sent in
 * chargecdrlist to see which codes a message yields. Each CDR is split on ';', with field 3
 * holding the code and field 13 the network entry date. DeliveryData and TransportPartnerData hold
 * their lists in static fields, so the test that reloads the delivery list changes state that
 * later tests in the same JVM see.
 */
package fr.mivaro.colis.opencell.u2;

import static org.assertj.core.api.Assertions.assertThat;

import com.google.protobuf.StringValue;

import fr.mivaro.colis.opencell.u2.business.batch.DeliveryData;
import fr.mivaro.colis.opencell.u2.business.batch.TransportPartnerData;
import fr.mivaro.colis.opencell.u2.business.service.pretaxation.colis.PreTaxationSynthesisService;
import fr.mivaro.colis.opencell.u2.data.jpa.model.RejectionU2;
import fr.mivaro.colis.protobuf.pretaxation.synthesis.Synthesis;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.ReflectionTestUtils;

/** Synthesis CDR mapping: reference data loaded from Opencell, and per-message dates. */
class PreTaxationSynthesisMappingTest extends AbstractU2Test {

    @Autowired
    PreTaxationSynthesisService service;

    /**
     * An empty Optional means no rejection. The first chargecdrlist call recorded for the parcel
     * is used, so this suits only a parcel processed once; later versions are read with get(1)
     * instead.
     */
    private List<String> chargedCdrs(Synthesis.PreTaxationSynthesisMessage message) {
        assertThat(service.processPreTaxationSynthesis(message)).isEmpty();
        List<String> cdrs = new java.util.ArrayList<>();
        calls("chargecdrlist", message.getBody().getParcel().getUuid()).get(0).get("cdrs").forEach(c -> cdrs.add(c.asText()));
        return cdrs;
    }

    private static List<String> codes(List<String> cdrs) {
        // Index 3 is the fourth ';' field, the CDR code.
        return cdrs.stream().map(c -> c.split(";")[3]).toList();
    }

    @Test
    void deliveryAndTransportPartnerCdrsComeFromLoadedReferenceData() {
        // The lists first hold what the seed data loaded: DE and BE for delivery and for transport
        // partners, and 6A and 6C as partner products.
        assertThat(DeliveryData.countryCodes).containsExactly("DE", "BE");
        assertThat(TransportPartnerData.productCodes).containsExactly("6A", "6C");
        assertThat(TransportPartnerData.countryCodes).containsExactly("DE", "BE");

        // DE is in both country lists, so it gets three CDRs. IT is in neither, so it gets only
        // the product code 6A.
        assertThat(codes(chargedCdrs(synthesis(uuid(), uuid(), "ACC-42", "DE"))))
                .containsExactly("6A", "S_D_DESTINATION", "S_PT_PARTENAIRETRANSPORT");
        assertThat(codes(chargedCdrs(synthesis(uuid(), uuid(), "ACC-42", "IT")))).containsExactly("6A");

        // the refresh job reloads the price plan
        STAND_IN.seed("{\"pricePlan\":{\"PPM_CH_S_D_DESTINATION\":{\"code\":\"PPM_CH_S_D_DESTINATION\",\"versions\":[{\"lines\":["
                + "{\"pricePlanMatrixValues\":[{\"ppmColumnCode\":\"ATTRIBUT_PAYS\",\"stringValue\":\"DE\"}]},"
                + "{\"pricePlanMatrixValues\":[{\"ppmColumnCode\":\"ATTRIBUT_PAYS\",\"stringValue\":\"BE\"}]},"
                + "{\"pricePlanMatrixValues\":[{\"ppmColumnCode\":\"ATTRIBUT_PAYS\",\"stringValue\":\"IT\"}]}]}]}}}");
        // Invokes the private static refresh directly after seeding a price plan that adds IT.
        // Only the delivery list is reloaded, so IT now gains S_D_DESTINATION while the transport
        // partner list, still DE and BE, gives it no partner CDR.
        ReflectionTestUtils.invokeMethod(DeliveryData.class, "actualizeCountryCodes");
        assertThat(DeliveryData.countryCodes).containsExactly("DE", "BE", "IT");
        assertThat(codes(chargedCdrs(synthesis(uuid(), uuid(), "ACC-42", "IT")))).containsExactly("6A", "S_D_DESTINATION");
    }

    @Test
    void networkEntryDateIsNotTakenFromThePreviousMessage() {
        Synthesis.PreTaxationSynthesisMessage withDate = synthesis(uuid(), uuid(), "ACC-42", "FR");
        withDate = withDate.toBuilder().setBody(withDate.getBody().toBuilder().setParcel(withDate.getBody().getParcel().toBuilder()
                .setNetworkEntryDate(StringValue.of("2024-03-01T08:00:00+01:00")))).build();

        // The date read as 08:00:00+01:00 comes out as 08:00:00.001+01:00, with a millisecond
        // added and the offset kept.
        assertThat(chargedCdrs(withDate).get(0).split(";")[13]).isEqualTo("2024-03-01T08:00:00.001+01:00");
        // Run right after a dated message, so a date carried over from it would show up here; the
        // field must instead be empty, and the JSON part must carry an empty networkEntryDate.
        String withoutDate = chargedCdrs(synthesis(uuid(), uuid(), "ACC-42", "FR")).get(0);
        assertThat(withoutDate.split(";")[13]).isEmpty();
        assertThat(withoutDate).contains("\"networkEntryDate\":\"\"");
    }

    @Test
    void senderWithoutCountryCodeIsCharged() {
        Synthesis.PreTaxationSynthesisMessage message = synthesis(uuid(), uuid(), "ACC-42", "FR");
        message = message.toBuilder().setBody(message.getBody().toBuilder().setInductors(message.getBody().getInductors().toBuilder()
                .setSender(Synthesis.Sender.newBuilder().setCountryCode("")))).build();

        // Even with an empty sender country the product CDR 6A is still produced.
        assertThat(codes(chargedCdrs(message))).contains("6A");
    }

    @Test
    void customsClearanceRemovedInANewerVersionIsCancelled() {
        Synthesis.PreTaxationSynthesisMessage first = synthesis(uuid(), uuid(), "ACC-42", "FR");
        first = first.toBuilder().setBody(first.getBody().toBuilder().setInductors(first.getBody().getInductors().toBuilder()
                .setCustomsClearance(Synthesis.CustomsClearance.newBuilder().setOptionFTD("DDP").setVersion(1)))).build();
        // Version 1 with FTD option DDP yields the customs CDR O_FTDDDP_DOUANEMARCHANDISE.
        assertThat(codes(chargedCdrs(first))).contains("O_FTDDDP_DOUANEMARCHANDISE");

        // Same parcel with body version 2 and an empty FTD option. get(1) below is this second
        // chargecdrlist call, which has to carry the O_ANNULATION cancel code.
        Synthesis.PreTaxationSynthesisMessage second = first.toBuilder().setBody(first.getBody().toBuilder().setVersion(2)
                .setInductors(first.getBody().getInductors().toBuilder()
                        .setCustomsClearance(Synthesis.CustomsClearance.newBuilder().setOptionFTD("").setVersion(2)))).build();
        assertThat(service.processPreTaxationSynthesis(second)).isEmpty();
        assertThat(calls("chargecdrlist", first.getBody().getParcel().getUuid()).get(1).get("cdrs").toString()).contains("O_ANNULATION");
    }

    @Test
    void presentButEmptyFirstBillableEventDateIsRefusedAsMissing() {
        Synthesis.PreTaxationSynthesisMessage message = synthesis(uuid(), uuid(), "ACC-42", "FR");
        message = message.toBuilder().setBody(message.getBody().toBuilder().setParcel(message.getBody().getParcel().toBuilder()
                .setFirstBillableEventDate(StringValue.of("")))).build();

        // A date that is present but empty is treated like a missing one: rejection 210, and
        // nothing at all is charged.
        assertThat(service.processPreTaxationSynthesis(message)).get().extracting(RejectionU2::getErrorCode).isEqualTo("210");
        assertThat(calls("chargecdrlist", message.getBody().getParcel().getUuid())).isEmpty();
    }
}
