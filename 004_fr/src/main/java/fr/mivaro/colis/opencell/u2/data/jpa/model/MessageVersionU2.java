/*
 * JPA entity holding, for each parcel, the last message version and the time it was recorded, in
 * table message_version_u2 of schema rejection. VersionService reads and writes it through
 * MessageVersionRepository.
 */
package fr.mivaro.colis.opencell.u2.data.jpa.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Entity
@Table(schema = "rejection", name = "message_version_u2")
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@Builder
public class MessageVersionU2 {

    @Id
    private String parcelUuid;

    @Column(name = "last_version")
    private int lastVersion;

    @Column(name = "last_version_date")
    private Date lastVersionDate;
}
