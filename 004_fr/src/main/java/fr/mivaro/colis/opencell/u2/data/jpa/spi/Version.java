package fr.mivaro.colis.opencell.u2.data.jpa.spi;

import fr.mivaro.colis.opencell.u2.data.jpa.model.MessageVersionU2;

import java.util.UUID;

/**
 * This interface must be implemented by message version objects.<br>
 * This kind of object will be managed by JPA API.
 */
public interface Version {

    /**
     * Save a message version object to database
     * @param version Message version object to save
     */
    void save(MessageVersionU2 version);

    /**
     * Delete a message version object from database
     * @param uuid ID of the message version object to delete
     */
    void deleteById(UUID uuid);

    /**
     * Retrieve the last processed message version for a parcel
     * @param parcelUuid Parcel UUID
     * @return Last processed message version
     */
    MessageVersionU2 findLastProcessedVersion(String parcelUuid);
}
