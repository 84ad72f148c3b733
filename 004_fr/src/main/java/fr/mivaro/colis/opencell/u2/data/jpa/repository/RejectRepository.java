/*
 * Spring Data repository for RejectionU2 rows keyed by UUID.
 */
package fr.mivaro.colis.opencell.u2.data.jpa.repository;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u2.data.jpa.model.RejectionU2;

import java.util.UUID;

import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Slice;
import org.springframework.data.jpa.repository.JpaRepository;

public interface RejectRepository extends JpaRepository<RejectionU2, UUID> {

    /**
     * Derived query matching both fields. A Slice tells whether a next page exists without running
     * a count query.
     */
    Slice<RejectionU2> findByStatusAndTopicName(ReplayStatus status, String topicName, Pageable pageable);

}
