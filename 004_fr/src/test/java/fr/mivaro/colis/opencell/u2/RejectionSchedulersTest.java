/*
 * Saves rejection rows directly through the Reject repository, runs a scheduler's private
 * replayCdrs once by reflection, and reads the rows back to check status, retry count and error
 * code. Every test first deletes its topic's rows, so rows left by earlier tests do not join the
 * replay.
 */
package fr.mivaro.colis.opencell.u2;

import static org.assertj.core.api.Assertions.assertThat;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u2.data.jpa.model.RejectionU2;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Reject;
import fr.mivaro.colis.opencell.u2.scheduler.customs.CustomsChargesRejectionScheduler;
import fr.mivaro.colis.opencell.u2.scheduler.onlineorders.OnlineOrdersRejectionScheduler;
import fr.mivaro.colis.opencell.u2.scheduler.pretaxation.client.PreTaxationCustomerRejectionScheduler;
import fr.mivaro.colis.opencell.u2.scheduler.pretaxation.colis.PreTaxationSynthesisRejectionScheduler;
import fr.mivaro.colis.opencell.u2.scheduler.scoresc.CreditCompensationRejectionScheduler;

import java.util.Date;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * The fixed-delay replays of rejection_u2: a PENDING row that now passes becomes SUCCESS, one that
 * still fails at its last try (retry number 3) becomes FAILED.
 */
class RejectionSchedulersTest extends AbstractU2Test {

    @Autowired
    Reject reject;

    /**
     * The good row starts at 0 retries and must end as SUCCESS at 1. The bad row starts at 2, so
     * this run is its third try; it must end as FAILED at 3, with its placeholder code 299
     * replaced by the real one.
     */
    private void replay(Object scheduler, String topic, String goodMessage, String badMessage, String badCode) {
        jdbc.update("delete from rejection.rejection_u2 where topic_name = ?", topic);
        String good = uuid();
        String bad = uuid();
        save(good, topic, goodMessage, 0);
        save(bad, topic, badMessage, 2);

        ReflectionTestUtils.invokeMethod(scheduler, "replayCdrs");

        assertThat(rejections(good)).singleElement().satisfies(row ->
                assertThat(row).containsEntry("status", "SUCCESS").containsEntry("nb_retry", 1));
        assertThat(rejections(bad)).singleElement().satisfies(row ->
                assertThat(row).containsEntry("status", "FAILED").containsEntry("nb_retry", 3).containsEntry("error_code", badCode));
    }

    private void save(String eventUuid, String topic, String message, int nbRetry) {
        // The row id and the event uuid are separate values; the checks look rows up by event
        // uuid.
        reject.save(RejectionU2.builder().id(UUID.randomUUID()).eventUuid(eventUuid).errorDate(new Date()).status(ReplayStatus.PENDING)
                .errorCode("299").errorMessage("first try").topicName(topic).kafkaMessage(message).nbRetry(nbRetry).build());
    }

    private static String json(MessageOrBuilder message) throws Exception {
        return JsonFormat.printer().print(message);
    }

    @Test
    void preTaxationSynthesisRejections(@Autowired PreTaxationSynthesisRejectionScheduler scheduler) throws Exception {
        // A null account makes the stored synthesis fail with 210.
        replay(scheduler, "preTaxation", json(synthesis(uuid(), uuid(), "ACC-42", "FR")), json(synthesis(uuid(), uuid(), null, "FR")), "210");
    }

    @Test
    void preTaxationCustomerRejections(@Autowired PreTaxationCustomerRejectionScheduler scheduler) throws Exception {
        replay(scheduler, "preTaxationCOD", json(customer(uuid(), "CUST-1")), json(customer(uuid(), "")), "220");
    }

    @Test
    void onlineOrdersRejections(@Autowired OnlineOrdersRejectionScheduler scheduler) throws Exception {
        replay(scheduler, "onlineOrders", json(order(System.nanoTime(), "ACC-42")), json(order(System.nanoTime(), "")), "240");
    }

    @Test
    void rejectionsOnSeveralPagesAreAllReplayed(@Autowired OnlineOrdersRejectionScheduler scheduler) throws Exception {
        jdbc.update("delete from rejection.rejection_u2 where topic_name = ?", "onlineOrders");
        // All 150 failing rows start at 2 retries, so each one leaves PENDING in this single run.
        // Any row still pending afterwards means some rows were never read, for example if only
        // the first page were replayed.
        for (int i = 0; i < 150; i++) {
            save(uuid(), "onlineOrders", json(order(System.nanoTime(), "")), 2);
        }

        ReflectionTestUtils.invokeMethod(scheduler, "replayCdrs");

        assertThat(jdbc.queryForObject("select count(*) from rejection.rejection_u2 where topic_name = ? and status = 'PENDING'",
                Long.class, "onlineOrders")).isZero();
    }

    @Test
    void creditCompensationRejectionsReadStoredAvroText(@Autowired CreditCompensationRejectionScheduler scheduler) {
        // The credit record is stored as its toString text, not as protobuf JSON, and the replay
        // has to read it back in that form.
        replay(scheduler, "scoreSC", credit(uuid(), "500").toString(), credit(uuid(), "0").toString(), "230");
    }

    @Test
    void customsChargesRejections(@Autowired CustomsChargesRejectionScheduler scheduler) throws Exception {
        replay(scheduler, "douane", json(customs(uuid(), "CB1", "EUR")), json(customs(uuid(), "CB2", "USD")), "252");
    }
}
