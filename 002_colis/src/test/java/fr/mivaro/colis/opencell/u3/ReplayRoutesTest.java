/*
 * Posts JSON-printed protobuf messages to each manual replay route on the random port and checks
 * both outcomes in one test. A good message must return 200, make the expected Opencell call and
 * store no rejection row. A bad one must return 400 with a fixed French message prefix and leave
 * exactly one PENDING row for the route's topic.
 */
package fr.mivaro.colis.opencell.u3;

import static org.assertj.core.api.Assertions.assertThat;

import com.google.protobuf.Message;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.protobuf.customer.account.Account;
import fr.mivaro.colis.protobuf.customer.hierarchy.Hierarchy;
import fr.mivaro.colis.protobuf.customer.subscription.contract.Contract;
import fr.mivaro.colis.protobuf.customer.subscription.pricing.Pricing;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.ResponseEntity;

/** POST /replayX runs the same workflow: 200, or 400 and one new PENDING row. */
class ReplayRoutesTest extends U3TestBase {

  @Autowired
  TestRestTemplate rest;

  private void replays(String route, Message ok, String lastCall, Message bad, String topicName) throws Exception {
    // The body is the message printed as JSON by protobuf's JsonFormat, the same form the
    // rejection rows store.
    ResponseEntity<String> success = rest.postForEntity(route, JsonFormat.printer().print(ok), String.class);
    assertThat(success.getStatusCodeValue()).isEqualTo(200);
    // lastCall uses the "METHOD api" form built by calls(), and the check only requires that the
    // call appears somewhere in the recorded list.
    assertThat(calls()).contains(lastCall);
    // The table is empty here because the base class clears it before each test, so any row would
    // have come from the successful call.
    assertThat(rows()).isEmpty();

    ResponseEntity<String> rejection = rest.postForEntity(route, JsonFormat.printer().print(bad), String.class);
    assertThat(rejection.getStatusCodeValue()).isEqualTo(400);
    assertThat(rejection.getBody()).startsWith("Exécution manuelle terminée avec une erreur");
    // singleElement fails on zero or several rows, so a failed manual replay must store exactly
    // one rejection.
    assertThat(rows()).singleElement().satisfies(row -> {
      assertThat(row.getStatus()).isEqualTo(ReplayStatus.PENDING);
      assertThat(row.getTopicName()).isEqualTo(topicName);
    });
  }

  @Test
  void replayAccount() throws Exception {
    replays("/replayAccount", account(1101), "POST activateservices", Account.AccountMessage.newBuilder().setAccountNumber(1102).build(), "account");
  }

  @Test
  void replayHierarchy() throws Exception {
    replays("/replayHierarchy", hierarchy(2101), "PUT activatecontract", Hierarchy.HierarchyMessage.newBuilder().setAccountNumber(2102).build(), "hierarchy");
  }

  @Test
  void replayContract() throws Exception {
    replays("/replayContract", contract(4101), "PUT activatecontract", Contract.ContractMessage.newBuilder().setAccountNumber(4102).build(), "contract");
  }

  @Test
  void replayPricing() throws Exception {
    // The bad message names a grid this test does not seed and adds one specific price list with
    // no fields set.
    replays("/replayPricing", pricing("GRILLE_R"), "PUT publishpriceplanmatrixversion",
        Pricing.PricingMessage.newBuilder().setPriceListName("GRILLE_INCONNUE").addSpecificPriceList(Pricing.SpecificPriceList.newBuilder()).build(), "pricing");
  }
}
