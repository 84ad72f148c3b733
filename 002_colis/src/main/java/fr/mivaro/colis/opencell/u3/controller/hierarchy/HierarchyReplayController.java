/*
 * Exposes POST /replayHierarchy, which turns protobuf JSON text into a HierarchyMessage and runs
 * it through HierarchyWorkflowService.processHierarchy. When that returns a RejectionU3, the
 * rejection is logged, saved through the Reject service and its error message is returned in a
 * 400. Otherwise a fixed success text is returned with a 200.
 */
package fr.mivaro.colis.opencell.u3.controller.hierarchy;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.u3.business.service.hierarchy.HierarchyWorkflowService;
import fr.mivaro.colis.opencell.u3.data.jpa.model.RejectionU3;
import fr.mivaro.colis.opencell.u3.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.customer.hierarchy.Hierarchy;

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
@RequestMapping(value = "/replayHierarchy")
@Tag(name = "Replay Hierarchy")
public class HierarchyReplayController {
    private static final Logger log = LogManager.getLogger(HierarchyReplayController.class);
    private final HierarchyWorkflowService hierarchyWorkflowService;
    private final Reject rejectService;

    public HierarchyReplayController(HierarchyWorkflowService hierarchyWorkflowService, Reject rejectService) {
        this.hierarchyWorkflowService = hierarchyWorkflowService;
        this.rejectService = rejectService;
    }

    @PostMapping
    public ResponseEntity<String> replay(@RequestBody String jsonString) throws InvalidProtocolBufferException {

        Hierarchy.HierarchyMessage.Builder messageBuilder = Hierarchy.HierarchyMessage.newBuilder();
        // Invalid JSON or a field not defined on HierarchyMessage makes merge throw
        // InvalidProtocolBufferException. That exception ends the request before the workflow
        // runs, so no rejection is saved for it.
        JsonFormat.parser().merge(jsonString, messageBuilder);
        Hierarchy.HierarchyMessage hierarchyMessage = messageBuilder.build();

        Optional<RejectionU3> rejectionU3 = hierarchyWorkflowService.processHierarchy(hierarchyMessage);

        // A present rejection is the failure case. With error message "X", the body reads the
        // French prefix, a line break, then "X".
        if (rejectionU3.isPresent()) {
            String repErr = "Exécution manuelle terminée avec une erreur :\n" + rejectionU3.get().getErrorMessage();
            // The error is logged before saving, so a failing save still leaves the error in the
            // log.
            log.error(repErr);
            rejectService.save(rejectionU3.get());
            return ResponseEntity.badRequest().body(repErr);
        }

        String repOk = "Exécution manuelle terminée avec succès!";
        log.debug(repOk);
        return ResponseEntity.ok(repOk);
    }
}
