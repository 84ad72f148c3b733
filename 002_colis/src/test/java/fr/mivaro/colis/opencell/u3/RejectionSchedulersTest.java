/*
 * Saves rejection rows straight into the repository, then runs one pass of a scheduler by calling
 * its replayMessages method through reflection, and checks each row it reads back. The scheduled
 * passes are not relied on because the base class sets their delays to an hour. The replays helper
 * serves all four per-topic tests, and the paging test drives only the hierarchy scheduler. Row
 * counts assume the base class has emptied the table before each test.
 */
package fr.mivaro.colis.opencell.u3;

import static org.assertj.core.api.Assertions.assertThat;

import com.google.protobuf.Message;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u3.data.jpa.model.RejectionU3;
import fr.mivaro.colis.opencell.u3.scheduler.account.AccountRejectionScheduler;
import fr.mivaro.colis.opencell.u3.scheduler.contract.ContractRejectionScheduler;
import fr.mivaro.colis.opencell.u3.scheduler.hierarchy.HierarchyRejectionScheduler;
import fr.mivaro.colis.opencell.u3.scheduler.pricing.PricingRejectionScheduler;
import fr.mivaro.colis.protobuf.customer.account.Account;
import fr.mivaro.colis.protobuf.customer.hierarchy.Hierarchy;
import fr.mivaro.colis.protobuf.customer.subscription.contract.Contract;
import fr.mivaro.colis.protobuf.customer.subscription.pricing.Pricing;

import java.util.Date;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.ReflectionTestUtils;

/** Each scheduler replays its PENDING rows: SUCCESS (message cleared), or FAILED at the retry limit (2 here). */
class RejectionSchedulersTest extends U3TestBase {

  @Autowired AccountRejectionScheduler accountScheduler;
  @Autowired HierarchyRejectionScheduler hierarchyScheduler;
  @Autowired ContractRejectionScheduler contractScheduler;
  @Autowired PricingRejectionScheduler pricingScheduler;

  /**
   * Builds a PENDING row whose kafkaMessage is the protobuf message printed as JSON, with error
   * code 399. The saved entity is returned so its id can be looked up after the replay.
   */
  private RejectionU3 pending(String topic, Message message, int nbRetry) throws Exception {
    RejectionU3 row = RejectionU3.builder().id(UUID.randomUUID()).status(ReplayStatus.PENDING).errorDate(new Date())
        .errorCode("399").errorMessage("first failure").accountNumber("1").topicName(topic)
        .kafkaMessage(JsonFormat.printer().print(message)).build();
    // nbRetry sets how near the row is to the limit of 2: at 0 a failure leaves room, at 1 one
    // more failure reaches it.
    row.setNbRetry(nbRetry);
    return repository.save(row);
  }

  /**
   * Three rows on purpose: one that should replay, one that should fail, and one on another topic
   * that the scheduler must leave alone.
   */
  private void replays(Object scheduler, String topic, Message ok, Message bad) throws Exception {
    RejectionU3 toSucceed = pending(topic, ok, 0);
    // Starting at 1, the failed replay brings the count to 2, equal to
    // colis.scheduler.rejection.u3.retry.number, so the row turns FAILED instead of staying
    // PENDING.
    RejectionU3 toFail = pending(topic, bad, 1);
    // Picks a topic other than the one under test: for "account" it is "pricing", and for every
    // other topic it is "account".
    RejectionU3 otherTopic = pending(topic.equals("account") ? "pricing" : "account", bad, 0);
    // The method is found by name at run time, so renaming replayMessages breaks these tests only
    // when they run, not when they compile.
    ReflectionTestUtils.invokeMethod(scheduler, "replayMessages");

    RejectionU3 succeeded = repository.findById(toSucceed.getId()).orElseThrow();
    assertThat(succeeded.getStatus()).isEqualTo(ReplayStatus.SUCCESS);
    assertThat(succeeded.getErrorMessage()).isEmpty();
    // The counter goes from 0 to 1 even on success, so a successful attempt is counted too.
    assertThat(succeeded.getNbRetry()).isEqualTo(1);
    RejectionU3 failed = repository.findById(toFail.getId()).orElseThrow();
    assertThat(failed.getStatus()).isEqualTo(ReplayStatus.FAILED);
    assertThat(failed.getNbRetry()).isEqualTo(2);
    // The seeded code was 399, so a different code shows the row now holds the code of the
    // replay's own failure.
    assertThat(failed.getErrorCode()).isNotEqualTo("399");
    assertThat(repository.findById(otherTopic.getId()).orElseThrow().getStatus()).isEqualTo(ReplayStatus.PENDING);
    // The replay must update rows in place and never add any, so exactly the three seeded rows
    // remain.
    assertThat(rows()).hasSize(3);
  }

  @Test
  void accountRejections() throws Exception {
    // The bad message carries only account number 1202 without the other sections, and the test
    // expects its replay to fail.
    replays(accountScheduler, "account", account(1201), Account.AccountMessage.newBuilder().setAccountNumber(1202).build());
  }

  @Test
  void hierarchyRejections() throws Exception {
    replays(hierarchyScheduler, "hierarchy", hierarchy(2201), Hierarchy.HierarchyMessage.newBuilder().build());
  }

  @Test
  void rejectionsOnSeveralPagesAreAllReplayed() throws Exception {
    // Each of the 150 rows starts at nbRetry 1 with an empty message, so one failed replay is
    // enough to turn it FAILED.
    for (int i = 0; i < 150; i++) {
      pending("hierarchy", Hierarchy.HierarchyMessage.newBuilder().build(), 1);
    }
    ReflectionTestUtils.invokeMethod(hierarchyScheduler, "replayMessages");
    // Every row must end FAILED, so any row the pass did not reach, whatever page it sits on,
    // would still be PENDING and fail the test.
    assertThat(rows()).extracting(RejectionU3::getStatus).containsOnly(ReplayStatus.FAILED);
  }

  @Test
  void contractRejections() throws Exception {
    replays(contractScheduler, "contract", contract(4201), Contract.ContractMessage.newBuilder().build());
  }

  @Test
  void pricingRejections() throws Exception {
    replays(pricingScheduler, "pricing", pricing("GRILLE_S"), Pricing.PricingMessage.newBuilder().build());
  }
}
