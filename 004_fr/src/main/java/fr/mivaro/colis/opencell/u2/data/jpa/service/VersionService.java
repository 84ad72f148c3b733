/*
 * Implements Version over MessageVersionRepository, storing and looking up the last processed
 * message version for each parcel.
 */
package fr.mivaro.colis.opencell.u2.data.jpa.service;

import fr.mivaro.colis.opencell.u2.data.jpa.model.MessageVersionU2;
import fr.mivaro.colis.opencell.u2.data.jpa.repository.MessageVersionRepository;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Version;

import java.util.UUID;

import org.springframework.stereotype.Service;

@Service
public class VersionService implements Version {

    private final MessageVersionRepository messageVersionRepository;

    public VersionService(MessageVersionRepository messageVersionRepository) {
        this.messageVersionRepository = messageVersionRepository;
    }

    @Override
    public void save(MessageVersionU2 messageVersionU2) {
        messageVersionRepository.save(messageVersionU2);
    }

    @Override
    public void deleteById(UUID id) {
        // The key column is a String, so the UUID is converted with toString, which gives the
        // lowercase hyphenated form. Rows keyed in any other spelling are not matched, and a null
        // id throws NullPointerException.
        messageVersionRepository.deleteById(id.toString());
    }

    @Override
    public MessageVersionU2 findLastProcessedVersion(String parcelUuid) {
        // Returns null when the parcel has no stored version yet.
        return messageVersionRepository.findByParcelUuid(parcelUuid);
    }
}
