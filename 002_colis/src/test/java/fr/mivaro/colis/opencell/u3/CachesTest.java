/*
 * Checks the start-up version call and the static reference caches held by the batch classes,
 * using the remote answers the tests see through U3TestBase. refreshPicksUpChanges reseeds one
 * table, reruns its refresh method by reflection, and then restores the earlier data.
 */
package fr.mivaro.colis.opencell.u3;

import static org.assertj.core.api.Assertions.assertThat;

import fr.mivaro.colis.opencell.u3.business.batch.CountryCodes;
import fr.mivaro.colis.opencell.u3.business.batch.DeactivatedProducts;
import fr.mivaro.colis.opencell.u3.business.batch.DiscountZones;
import fr.mivaro.colis.opencell.u3.business.batch.ExtraLines;
import fr.mivaro.colis.opencell.u3.business.batch.ProductCodes;
import fr.mivaro.colis.opencell.u3.business.batch.RegularPrices;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.context.ApplicationContext;
import org.springframework.test.util.ReflectionTestUtils;

/** The start-up Opencell check, and the reference caches filled from Opencell and refreshed. */
class CachesTest extends U3TestBase {

  @Autowired
  ApplicationContext context;

  @Test
  void startUpChecksTheOpencellVersion() throws Exception {
    // The runner is fetched by bean name and run directly, and the version request must be the
    // only recorded call.
    context.getBean("CommandLineRunnerBean", CommandLineRunner.class).run();
    assertThat(calls()).containsExactly("GET opencellversion");
  }

  @Test
  void cachesHoldWhatOpencellAnswered() {
    // The caches are static fields, so they are read straight off the classes. The product codes
    // are checked in order, while noPerseusProductCodes may come in any order.
    assertThat(ProductCodes.allProductCodes).containsExactly("P_COLIS", "P_OPTION", "P_COLLECTE");
    assertThat(ProductCodes.noPerseusProductCodes).containsExactlyInAnyOrder("P_OPTION", "P_COLLECTE");
    assertThat(ProductCodes.perseusGenericPricePlanName).containsExactly("TG_COLIS");
    assertThat(CountryCodes.countryCodes).isEqualTo(Map.of("UK", "GB", "RFA", "DE"));
    // Each discount field maps to the set of zones it covers; PCT_NAT covers FR.
    assertThat(DiscountZones.zonesPerField).isEqualTo(Map.of("PCT_ZONE1", Set.of("ZONE1"), "PCT_ZONE2", Set.of("ZONE2"), "PCT_NAT", Set.of("FR")));
    assertThat(ExtraLines.data.get("COLIS").get("")).containsExactly("MAX", "30");
    assertThat(RegularPrices.nonMachineable).isEqualTo(4.5);
    assertThat(DeactivatedProducts.opencellCodes).containsExactly("P_ANCIEN");
  }

  @Test
  void refreshPicksUpChanges() {
    // Each cod_perseus gets a P_ prefix in the cache: ANCIEN and RETIRE become P_ANCIEN and
    // P_RETIRE.
    STAND_IN.seed("{\"customTable\":{\"ct_produits_desactives\":[{\"cod_perseus\":\"ANCIEN\"},{\"cod_perseus\":\"RETIRE\"}]}}");
    // The refresh is called by name as a static method on the class, without waiting for its
    // schedule.
    ReflectionTestUtils.invokeMethod(DeactivatedProducts.class, "actualizeDeactivatedProducts");
    assertThat(DeactivatedProducts.opencellCodes).containsExactly("P_ANCIEN", "P_RETIRE");
    // Restores the single ANCIEN row and refreshes again. The cache is static, so the test puts
    // back the P_ANCIEN value that cachesHoldWhatOpencellAnswered expects.
    STAND_IN.seed("{\"customTable\":{\"ct_produits_desactives\":[{\"cod_perseus\":\"ANCIEN\"}]}}");
    ReflectionTestUtils.invokeMethod(DeactivatedProducts.class, "actualizeDeactivatedProducts");
  }
}
