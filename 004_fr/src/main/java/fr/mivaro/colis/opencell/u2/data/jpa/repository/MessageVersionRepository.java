/*
 * Spring Data access to MessageVersionU2 rows through their String key.
 */
package fr.mivaro.colis.opencell.u2.data.jpa.repository;

import fr.mivaro.colis.opencell.u2.data.jpa.model.MessageVersionU2;

import org.springframework.data.jpa.repository.JpaRepository;

public interface MessageVersionRepository extends JpaRepository<MessageVersionU2, String> {

    /**
     * Derived query on the id field; it returns null, not an Optional, when no row matches.
     */
    MessageVersionU2 findByParcelUuid(String parcelUuid);

}
