/*
 * Spring Data repository for stored rejections keyed by UUID. It adds one derived query that pages
 * rejections by replay status and topic name.
 */
package fr.mivaro.colis.opencell.u3.data.jpa.repository;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u3.data.jpa.model.RejectionU3;

import java.util.UUID;

import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Slice;
import org.springframework.data.jpa.repository.JpaRepository;

public interface RejectRepository extends JpaRepository<RejectionU3, UUID> {
    /**
     * Returns a Slice, so no total count is computed.
     */
    Slice<RejectionU3> findByStatusAndTopicName(ReplayStatus replayStatus, String topicName, Pageable pageable);
}
