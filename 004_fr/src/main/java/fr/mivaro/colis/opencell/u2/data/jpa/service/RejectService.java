/*
 * Implements Reject by passing each call straight to RejectRepository. It declares no transactions
 * or validation of its own, so those come from the repository's defaults.
 */
package fr.mivaro.colis.opencell.u2.data.jpa.service;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u2.data.jpa.model.RejectionU2;
import fr.mivaro.colis.opencell.u2.data.jpa.repository.RejectRepository;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Reject;

import java.util.UUID;

import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Slice;
import org.springframework.stereotype.Service;

@Service
public class RejectService implements Reject {

    private final RejectRepository rejectRepository;

    public RejectService(RejectRepository rejectRepository) {
        this.rejectRepository = rejectRepository;
    }

    @Override
    public void save(RejectionU2 rejectionU2) {
        rejectRepository.save(rejectionU2);
    }

    @Override
    public void deleteById(UUID id) {
        rejectRepository.deleteById(id);
    }

    @Override
    public Slice<RejectionU2> findPendingRejections(String topicName, Pageable pageable) {
        // The status is fixed to PENDING, so callers choose only the topic; page size and sort
        // come from their Pageable.
        return rejectRepository.findByStatusAndTopicName(ReplayStatus.PENDING, topicName, pageable);
    }
}
