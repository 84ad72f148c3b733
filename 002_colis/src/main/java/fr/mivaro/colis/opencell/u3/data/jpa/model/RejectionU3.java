/*
 * JPA entity mapped to table rejection_u3 in schema rejection, holding one failure record: error
 * date, code and message, account number, topic name, the kafka_message text, retry count and
 * replay status. The replay controllers receive instances from the workflow services and pass them
 * to Reject.save. Instances come from the all-arguments constructor or the nested builder, and
 * every field stays mutable through its setter.
 */
package fr.mivaro.colis.opencell.u3.data.jpa.model;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;

import java.util.Date;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(schema = "rejection", name = "rejection_u3")
public class RejectionU3 {

    /**
     * No generation strategy is declared, so the id must be assigned, for example through the
     * builder, before the entity is persisted.
     */
    @Id
    private UUID id;

    @Column(name = "error_date")
    private Date errorDate;

    @Column(name = "error_code")
    private String errorCode;

    @Column(name = "error_message")
    private String errorMessage;

    @Column(name = "account_number")
    private String accountNumber;

    @Column(name = "topic_name")
    private String topicName;

    @Column(name = "kafka_message")
    private String kafkaMessage;

    /**
     * The field is a primitive int, so an unset retry count is 0 rather than null, both here and
     * in the builder.
     */
    @Column(name = "nb_retry")
    private int nbRetry;

    /**
     * The status is stored as the constant's name. Renaming a ReplayStatus constant breaks reading
     * existing rows, while reordering constants does not.
     */
    @Column(name = "status")
    @Enumerated(EnumType.STRING)
    private ReplayStatus status;

    public static RejectionU3Builder builder() {
        return new RejectionU3Builder();
    }

    /**
     * The parameter order must match the positional call in RejectionU3Builder.build, so adding a
     * field means updating both.
     */
    public RejectionU3(final UUID id, final Date errorDate, final String errorCode, final String errorMessage,
            final String accountNumber, final String topicName, final String kafkaMessage, final int nbRetry,
            final ReplayStatus status) {
        this.id = id;
        this.errorDate = errorDate;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.accountNumber = accountNumber;
        this.topicName = topicName;
        this.kafkaMessage = kafkaMessage;
        this.nbRetry = nbRetry;
        this.status = status;
    }

    /**
     * JPA needs this no-argument constructor to instantiate the entity when loading rows.
     */
    public RejectionU3() {
    }

    public UUID getId() {
        return id;
    }

    public Date getErrorDate() {
        return errorDate;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getKafkaMessage() {
        return kafkaMessage;
    }

    public int getNbRetry() {
        return nbRetry;
    }

    public ReplayStatus getStatus() {
        return status;
    }

    public void setId(final UUID id) {
        this.id = id;
    }

    public void setErrorDate(final Date errorDate) {
        this.errorDate = errorDate;
    }

    public void setErrorCode(final String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(final String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setAccountNumber(final String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setTopicName(final String topicName) {
        this.topicName = topicName;
    }

    public void setKafkaMessage(final String kafkaMessage) {
        this.kafkaMessage = kafkaMessage;
    }

    public void setNbRetry(final int nbRetry) {
        this.nbRetry = nbRetry;
    }

    public void setStatus(final ReplayStatus status) {
        this.status = status;
    }

    /**
     * The builder collects values one field at a time and copies them into a new entity on build.
     * Fields never set stay null, and nbRetry stays 0. Its constructor is package-private, so code
     * outside this package gets a builder through RejectionU3.builder().
     */
    public static class RejectionU3Builder {
        private UUID id;
        private Date errorDate;
        private String errorCode;
        private String errorMessage;
        private String accountNumber;
        private String topicName;
        private String kafkaMessage;
        private int nbRetry;
        private ReplayStatus status;

        RejectionU3Builder() {
        }

        public RejectionU3.RejectionU3Builder id(final UUID id) {
            this.id = id;
            return this;
        }

        public RejectionU3.RejectionU3Builder errorDate(final Date errorDate) {
            this.errorDate = errorDate;
            return this;
        }

        public RejectionU3.RejectionU3Builder errorCode(final String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public RejectionU3.RejectionU3Builder errorMessage(final String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        public RejectionU3.RejectionU3Builder accountNumber(final String accountNumber) {
            this.accountNumber = accountNumber;
            return this;
        }

        public RejectionU3.RejectionU3Builder topicName(final String topicName) {
            this.topicName = topicName;
            return this;
        }

        public RejectionU3.RejectionU3Builder kafkaMessage(final String kafkaMessage) {
            this.kafkaMessage = kafkaMessage;
            return this;
        }

        public RejectionU3.RejectionU3Builder nbRetry(final int nbRetry) {
            this.nbRetry = nbRetry;
            return this;
        }

        public RejectionU3.RejectionU3Builder status(final ReplayStatus status) {
            this.status = status;
            return this;
        }

        /**
         * Each call creates a separate entity from the builder's current values, so one builder
         * can produce several rejections that differ only in fields set later.
         */
        public RejectionU3 build() {
            return new RejectionU3(id, errorDate, errorCode, errorMessage, accountNumber, topicName, kafkaMessage, nbRetry, status);
        }

        /**
         * Prints every builder field, including the full error message and kafka message text.
         */
        @Override
        public String toString() {
            return "RejectionU3.RejectionU3Builder(id=" + id + ", errorDate=" + errorDate + ", errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", accountNumber=" + accountNumber + ", topicName=" + topicName + ", kafkaMessage=" + kafkaMessage + ", nbRetry=" + nbRetry + ", status=" + status + ")";
        }
    }
}
