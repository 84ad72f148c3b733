-- Rejection table of u3 (entity RejectionU3), applied at start (spring.sql.init).
CREATE SCHEMA IF NOT EXISTS rejection;
CREATE TABLE IF NOT EXISTS rejection.rejection_u3 (
  id uuid PRIMARY KEY,
  error_date timestamp,
  error_code varchar(16),
  error_message varchar(4000),
  account_number varchar(64),
  topic_name varchar(32),
  kafka_message text,
  nb_retry integer NOT NULL DEFAULT 0,
  status varchar(16) NOT NULL
);
CREATE INDEX IF NOT EXISTS rejection_u3_status_topic_date ON rejection.rejection_u3 (status, topic_name, error_date);
