package fr.mivaro.colis.opencell.u2.data.jpa.spi;

import fr.mivaro.colis.opencell.u2.data.jpa.model.RejectionU2;

import java.util.UUID;

import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Slice;

/**
 * This interface must be implemented by rejection data objects.<br>
 * This kind of object will be managed by JPA API.
 */
public interface Reject {
  /**
   * Save a rejection message to database
   * @param rejection Rejection object to save
   */
  void save(RejectionU2 rejection);

  /**
   * Delete a rejection message from database
   * @param uuid ID of the rejection object to delete
   */
  void deleteById(UUID uuid);

  /**
   * Find all pending rejections of a topic
   * @param topicName Topic name stored with the rejections
   * @param pageable Page size
   * @return The slice that represents pending rejections
   */
  Slice<RejectionU2> findPendingRejections(String topicName, Pageable pageable);
}
