/*
 * Persistence port for rejections: save one, delete one by UUID, or page through the pending
 * rejections of one topic.
 */
package fr.mivaro.colis.opencell.u3.data.jpa.spi;

import fr.mivaro.colis.opencell.u3.data.jpa.model.RejectionU3;

import java.util.UUID;

import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Slice;

public interface Reject {
    void save(RejectionU3 rejection);
    void deleteById(final UUID entityId);
    Slice<RejectionU3> findPendingRejections(String topic, Pageable pageable);
}
