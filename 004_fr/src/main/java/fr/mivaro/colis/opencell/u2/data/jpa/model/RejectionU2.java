/*
 * JPA entity for a rejected Kafka message, stored in rejection.rejection_u2 with the raw message,
 * its topic, error details, a retry count and a replay status. RejectService saves and deletes
 * these rows and pages through them by topic and status.
 */
package fr.mivaro.colis.opencell.u2.data.jpa.model;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;

import java.util.Date;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Entity
@Table(schema = "rejection", name = "rejection_u2")
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@Builder
public class RejectionU2 {

    /**
     * No generator is declared, so the caller must set the UUID before saving.
     */
    @Id
    private UUID id;

    @Column(name = "error_date")
    private Date errorDate;

    @Column(name = "error_code")
    private String errorCode;

    @Column(name = "error_message")
    private String errorMessage;

    @Column(name = "event_uuid")
    private String eventUuid;

    @Column(name = "topic_name")
    private String topicName;

    @Column(name = "kafka_message")
    private String kafkaMessage;

    @Column(name = "nb_retry")
    private int nbRetry;

    /**
     * The constant's name is stored, so renaming a ReplayStatus constant stops it matching
     * existing rows.
     */
    @Column(name = "status")
    @Enumerated(EnumType.STRING)
    private ReplayStatus status;

}
