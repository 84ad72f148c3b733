/*
 * Replays one credit compensation record by hand through POST /replayCreditCompensation. Unlike
 * the protobuf replays, the body is bound to the Avro CreditCompensation type by Spring's message
 * conversion rather than parsed in the method, and no content type is imposed by the mapping. The
 * compensation service returns an optional rejection, which is logged, stored through the Reject
 * service and echoed in a 400; an empty result yields a 200.
 */
package fr.mivaro.colis.opencell.u2.controller.scoresc;

import fr.mivaro.colis.opencell.u2.business.service.scoresc.CreditCompensationService;
import fr.mivaro.colis.opencell.u2.data.jpa.model.RejectionU2;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Reject;
import fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation;

import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(path = "/replayCreditCompensation") 
@Tag(name = "Replay Credit Compensation")
public class CreditCompensationReplayController {
    private static final Logger log = LogManager.getLogger(CreditCompensationReplayController.class);
    private final CreditCompensationService creditCompensationService;
    private final Reject rejectService;

    public CreditCompensationReplayController(CreditCompensationService creditCompensationService,
                                              Reject rejectService) {
        this.creditCompensationService = creditCompensationService;
        this.rejectService = rejectService;
    }

    /**
     * Binding errors on the request body occur before this method runs, so the service only
     * receives an already converted object.
     */
    @PostMapping
    public ResponseEntity<String> replay(@RequestBody CreditCompensation creditCompensation) {
        // An empty Optional means the compensation was processed without rejection.
        Optional<RejectionU2> rejectionU2 = creditCompensationService.processCreditCompensation(creditCompensation);
        
        if (rejectionU2.isPresent()) {
            // Here the error text follows the prefix after a colon and space on the same line, for
            // example "…erreur: E".
            final String repErr = "Exécution manuelle terminée avec une erreur: " + rejectionU2.get().getErrorMessage();
            log.error(repErr);
            // Persisting the rejection keeps a record of the failed replay beyond the response.
            rejectService.save(rejectionU2.get());
            return ResponseEntity.badRequest().body(repErr);
        }

        // Only reached when no rejection was returned.
        final String repOk = "Exécution manuelle terminée avec succès!";
        log.debug(repOk);
        return ResponseEntity.ok(repOk);
    }
}
