#!/usr/bin/env bash
# Starts one program by hand with what it needs around it: ./run.sh u4|u3|u2 [program arguments]
# u3 and u2: PostgreSQL (stubs/postgres.sh), the Kafka broker on localhost:9092 and the
# Opencell/Keycloak/schema-registry stand-in on localhost:8089 seeded with both stubs/seeds/u3.json and u2.json;
# u4: the broker and the watched folders under $U4_BASE (default /tmp/u4). The programs run in Paris time.
# The broker and stand-in come from stubs/standins/target/standins-exec.jar and are left alone when
# their port is already taken; they keep running after the program stops. Their logs and PIDs go to
# $LOGS (default /tmp/colis-run): kafka.log/.pid, standin.log/.pid. Build first: mvn -B install -DskipTests
set -e
cd "$(dirname "$0")"
APP=${1:?usage: ./run.sh u4|u3|u2 [args]}; shift
STANDINS=stubs/standins/target/standins-exec.jar
LOGS=${LOGS:-/tmp/colis-run}
mkdir -p "$LOGS"
up() { (exec 3<>"/dev/tcp/localhost/$1") 2>/dev/null; }
wait_for() { for _ in $(seq 1 60); do up "$1" && return 0; sleep 1; done; echo "nothing on port $1" >&2; exit 1; }

up 9092 || { nohup java -Dloader.main=stubs.kafka.KafkaBroker -jar "$STANDINS" >"$LOGS/kafka.log" 2>&1 & echo $! >"$LOGS/kafka.pid"; }
case "$APP" in
  u4)
    B=${U4_BASE:-/tmp/u4}
    mkdir -p "$B"/{bi,coliship,docapost,edi,eliven,refcli,infoservice,infoca,infocachr}/input \
             "$B"/{edi,eliven,refcli,infoservice,infoca,infocachr}/working \
             "$B"/facettefinanciere/{billing,taxation}/input
    wait_for 9092
    exec java -Duser.timezone=Europe/Paris -jar 001_colis/target/u4.jar --u4.base="$B" "$@" ;;
  u3|u2)
    bash stubs/postgres.sh
    up 8089 || { nohup java -jar "$STANDINS" 8089 stubs/seeds/u3.json stubs/seeds/u2.json >"$LOGS/standin.log" 2>&1 & echo $! >"$LOGS/standin.pid"; }
    wait_for 9092
    wait_for 8089
    [ "$APP" = u3 ] && exec java -Duser.timezone=Europe/Paris -jar 002_colis/target/u3.jar "$@"
    exec java -Duser.timezone=Europe/Paris -jar 004_fr/target/u2.jar "$@" ;;
  *) echo "usage: ./run.sh u4|u3|u2 [args]" >&2; exit 2 ;;
esac
