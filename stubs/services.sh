#!/usr/bin/env bash
# Starts the services the tests need, when they are not running (run as root; safe to run again):
#  - PostgreSQL 15 on 127.0.0.1:5432, the test database icmynet_test,
#    and the example's database icmynet with the schema;
#  - Elasticsearch 8.7.1 (integ-test distribution from Maven Central) on 127.0.0.1:9200 as user "elastic",
#    with the delete-by-query stand-in plugin (stubs/es-delete-by-query) in place of the missing reindex module;
#  - the whois stand-in (stubs/whois-server) on port 43 of the loopback addresses its data files name.
set -euo pipefail

STUBS="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
ES_VERSION=8.7.1
ES_USER=elastic
id "$ES_USER" >/dev/null 2>&1 || useradd --system --no-create-home --shell /usr/sbin/nologin "$ES_USER"
BUILD="$STUBS/build"
# Elasticsearch refuses root: when its user cannot reach the work tree (e.g. under /root), unpack it elsewhere.
runuser -u "$ES_USER" -- test -x "$STUBS" || BUILD=/var/tmp/icmynet-services
ES_HOME="$BUILD/elasticsearch-$ES_VERSION"
ES_URL=http://127.0.0.1:9200
START=$SECONDS

mkdir -p "$BUILD"

start_postgres() {
    if ! pg_isready -q -h 127.0.0.1 -p 5432; then
        pg_ctlcluster --skip-systemctl-redirect 15 main start || true
        for _ in $(seq 60); do
            pg_isready -q -h 127.0.0.1 -p 5432 && break
            sleep 1
        done
        pg_isready -h 127.0.0.1 -p 5432
    fi
    if [ "$(psql -h 127.0.0.1 -U postgres -d postgres -tAc "SELECT 1 FROM pg_database WHERE datname = 'icmynet_test'")" != 1 ]; then
        createdb -h 127.0.0.1 -U postgres -O postgres icmynet_test
        echo "created database icmynet_test"
    fi
    # The example's database (persistence.xml) gets the shipped schema and seed rows when it is new.
    if [ "$(psql -h 127.0.0.1 -U postgres -d postgres -tAc "SELECT 1 FROM pg_database WHERE datname = 'icmynet'")" != 1 ]; then
        createdb -h 127.0.0.1 -U postgres -O postgres icmynet
        cat "$STUBS"/../icmynet/src/main/resources/sql/*.sql | psql -q -v ON_ERROR_STOP=1 -h 127.0.0.1 -U postgres -d icmynet
        echo "created database icmynet with the schema"
    fi
}

java17_home() {
    local d
    for d in "${ES_JAVA_HOME:-}" /usr/lib/jvm/java-17-openjdk-* /usr/lib/jvm/temurin-17-* "${JAVA_HOME:-}"; do
        if [ -n "$d" ] && [ -x "$d/bin/java" ] && "$d/bin/java" -version 2>&1 | grep -q 'version "17'; then
            echo "$d"
            return
        fi
    done
    echo "no Java 17 found for Elasticsearch" >&2
    exit 1
}

install_elasticsearch() {
    if [ ! -x "$ES_HOME/bin/elasticsearch" ]; then
        rm -rf "$ES_HOME"
        mvn -q -B -Dstyle.color=never dependency:unpack -Dartifact=org.elasticsearch.distribution.integ-test-zip:elasticsearch:$ES_VERSION:zip \
            -DoutputDirectory="$BUILD" -Dmdep.overWriteReleases=true
        chmod +x "$ES_HOME"/bin/*
    fi
    cat > "$ES_HOME/config/elasticsearch.yml" <<EOF
discovery.type: single-node
network.host: 127.0.0.1
http.port: 9200
xpack.security.enabled: false
cluster.routing.allocation.disk.threshold_enabled: false
EOF
    mkdir -p "$ES_HOME/config/jvm.options.d"
    printf -- '-Xms512m\n-Xmx512m\n' > "$ES_HOME/config/jvm.options.d/heap.options"

    mvn -q -B -Dstyle.color=never -f "$STUBS/es-delete-by-query/pom.xml" package
    local plugin="$ES_HOME/plugins/delete-by-query-stand-in"
    rm -rf "$plugin"
    mkdir -p "$plugin"
    cp "$STUBS"/es-delete-by-query/target/es-delete-by-query-*.jar "$STUBS/es-delete-by-query/src/main/plugin-metadata/plugin-descriptor.properties" "$plugin/"

    chown -R "$ES_USER:" "$ES_HOME"
}

start_elasticsearch() {
    curl -sf "$ES_URL" >/dev/null && return
    local pid
    pid="$(cat "$ES_HOME/es.pid" 2>/dev/null || true)"
    if [ -z "$pid" ] || ! kill -0 "$pid" 2>/dev/null; then
        install_elasticsearch
        runuser -u "$ES_USER" -- env ES_JAVA_HOME="$(java17_home)" "$ES_HOME/bin/elasticsearch" -d -p "$ES_HOME/es.pid" \
            >"$BUILD/elasticsearch.out" 2>&1 || { tail -50 "$BUILD/elasticsearch.out" >&2; exit 1; }
    fi
    for _ in $(seq 120); do
        curl -sf "$ES_URL/_cluster/health?wait_for_status=yellow&timeout=1s" >/dev/null && return
        sleep 1
    done
    echo "Elasticsearch did not come up; see $ES_HOME/logs" >&2
    exit 1
}

start_whois() {
    local dir="$STUBS/whois-server" address up=1
    for address in $(sed -n 's/^listen|//p' "$dir"/data/*.txt); do
        timeout 5 bash -c "exec 3<>/dev/tcp/$address/43" 2>/dev/null || up=0
    done
    [ "$up" = 1 ] && return
    setsid "$(java17_home)/bin/java" "$dir/src/main/java/rs/zendenix/icmynet/stubs/whois/WhoisStandIn.java" "$dir/data" \
        </dev/null >"$BUILD/whois-server.out" 2>&1 &
    for _ in $(seq 60); do
        grep -qsx ready "$BUILD/whois-server.out" && return
        kill -0 $! 2>/dev/null || break
        sleep 1
    done
    cat "$BUILD/whois-server.out" >&2
    echo "the whois stand-in did not come up" >&2
    exit 1
}

start_postgres
start_elasticsearch
start_whois
echo "services up in $((SECONDS - START)) s"
