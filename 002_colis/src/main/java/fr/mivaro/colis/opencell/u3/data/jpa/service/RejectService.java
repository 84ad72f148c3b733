/*
 * Spring service that implements the Reject port by passing each call to RejectRepository, so
 * callers of Reject never touch Spring Data directly. Saving and deleting pass straight through,
 * and the pending lookup fixes the status argument itself.
 */
package fr.mivaro.colis.opencell.u3.data.jpa.service;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u3.data.jpa.model.RejectionU3;
import fr.mivaro.colis.opencell.u3.data.jpa.repository.RejectRepository;
import fr.mivaro.colis.opencell.u3.data.jpa.spi.Reject;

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
    public void save(RejectionU3 rejectionU3) {
        rejectRepository.save(rejectionU3);
    }

    @Override
    public void deleteById(UUID entityId) {
        rejectRepository.deleteById(entityId);
    }

    @Override
    public Slice<RejectionU3> findPendingRejections(String topicName, Pageable pageable) {
        // Status is pinned to PENDING, so only rejections still awaiting replay for the given
        // topic come back, one Slice page at a time.
        return rejectRepository.findByStatusAndTopicName(ReplayStatus.PENDING, topicName, pageable);
    }
}
