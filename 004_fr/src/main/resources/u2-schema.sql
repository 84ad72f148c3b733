-- u2 tables (schema "rejection"), applied at start (spring.sql.init); Hibernate only validates them.
CREATE SCHEMA IF NOT EXISTS rejection;

CREATE TABLE IF NOT EXISTS rejection.rejection_u2 (
    id            uuid PRIMARY KEY,
    error_date    timestamp,
    error_code    varchar(255),
    error_message varchar(255),
    event_uuid    varchar(255),
    topic_name    varchar(255),
    kafka_message text,
    nb_retry      integer NOT NULL,
    status        varchar(255)
);

CREATE TABLE IF NOT EXISTS rejection.message_version_u2 (
    parcel_uuid       varchar(255) PRIMARY KEY,
    last_version      integer NOT NULL,
    last_version_date timestamp
);
