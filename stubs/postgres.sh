#!/usr/bin/env bash
# Launcher of a real PostgreSQL server (Debian's package) for the u3 and u2 rejection tables:
# installs it if absent, creates a cluster in $PGDATA (default /tmp/colis-pg) on localhost:5432
# and a database "colis" owned by user colis/colis. Each app applies its own schema at start.
set -e
PGDATA=${PGDATA:-/tmp/colis-pg}
if ! ls /usr/lib/postgresql/*/bin/pg_ctl >/dev/null 2>&1; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
fi
BIN=$(dirname "$(ls /usr/lib/postgresql/*/bin/pg_ctl | tail -1)")
RUN="runuser -u postgres --"
[ "$(id -u)" = 0 ] || RUN=""
if [ ! -f "$PGDATA/PG_VERSION" ]; then
  mkdir -p "$PGDATA" && [ -z "$RUN" ] || chown postgres "$PGDATA"
  $RUN "$BIN/initdb" -D "$PGDATA" -A trust -U postgres >/dev/null
fi
if ! "$BIN/pg_isready" -q -h localhost -p 5432; then
  # lock files of a server that was killed may name a PID now held by another process
  rm -f "$PGDATA/postmaster.pid" /tmp/.s.PGSQL.5432.lock
  $RUN "$BIN/pg_ctl" -D "$PGDATA" -l "$PGDATA/server.log" -o "-k /tmp -h localhost -p 5432" -w start >/dev/null
fi
PSQL="$RUN psql -h localhost -p 5432 -U postgres -tAq"
$PSQL -c "select 1 from pg_roles where rolname='colis'" | grep -q 1 || $PSQL -c "create user colis password 'colis'"
$PSQL -c "select 1 from pg_database where datname='colis'" | grep -q 1 || $PSQL -c "create database colis owner colis"
echo "PostgreSQL up on localhost:5432 (database colis, user colis)"
