-- Schemas multilog (received syslog messages and SNMP traps, receiver performance), multilog_conf
-- (eventlog alarm definitions) and flow (flow records with serialized extra fields).
-- Runs after 02-users.sql (users."user") and 04-nms.sql (filter.criterion).

CREATE SCHEMA IF NOT EXISTS multilog;
CREATE SCHEMA IF NOT EXISTS multilog_conf;
CREATE SCHEMA IF NOT EXISTS flow;

-- SyslogMessage; exporter is read and written as inet text (InetFieldStrategy)
CREATE TABLE multilog.syslog_message (
    id        bigserial PRIMARY KEY,
    time      timestamp,
    exporter  inet,
    severity  integer,
    facility  integer,
    message   text
);

-- SnmpTrapMessage
CREATE TABLE multilog.trap_message (
    id            serial PRIMARY KEY,
    time          timestamp,
    exporter      inet,
    trap_oid      varchar(1024),
    message       text,
    request_id    integer,
    error_status  integer,
    error_index   integer,
    sysup_time    bigint
);

-- VarBinding: the variable bindings of a trap
CREATE TABLE multilog.trap_variable (
    id               bigserial PRIMARY KEY,
    id_trap_message  integer REFERENCES multilog.trap_message (id) ON DELETE CASCADE,
    oid              varchar(1024),
    value            text
);

-- SyslogPerformance: counts per sample
CREATE TABLE multilog.syslog_performance (
    id          bigserial PRIMARY KEY,
    time        timestamp,
    taken       bigint,
    dropped     bigint,
    obfuscated  bigint,
    filtered    bigint
);

-- TrapPerformance: counts per sample
CREATE TABLE multilog.trap_performance (
    id       bigserial PRIMARY KEY,
    time     timestamp,
    taken    bigint,
    dropped  bigint
);

-- SeverityExporterSample
CREATE TABLE multilog.severity_exporter_counter (
    id        serial PRIMARY KEY,
    time      timestamp,
    severity  integer,
    exporter  inet,
    count     bigint
);

-- EventlogAlarm: alarm_type SYSLOG or SNMP_TRAP, period_type INSTANT, PER_SECOND, PER_MINUTE or PER_HOUR.
-- The criterion is removed with its alarm (cascade), in an order OpenJPA picks: the key is checked at commit.
CREATE TABLE multilog_conf.alarm (
    id                   bigserial PRIMARY KEY,
    name                 varchar(255),
    message              text,
    level                integer,
    alarm_type           varchar(31),
    criterion            integer REFERENCES filter.criterion (id) DEFERRABLE INITIALLY DEFERRED,
    period_type          varchar(31),
    message_count_limit  integer,
    time_limit           integer
);

-- EventlogAlarm.users
CREATE TABLE multilog_conf.alarm_user (
    id_alarm  bigint NOT NULL REFERENCES multilog_conf.alarm (id) ON DELETE CASCADE,
    id_user   bigint NOT NULL REFERENCES users."user" (id_role) ON DELETE CASCADE,
    PRIMARY KEY (id_alarm, id_user)
);

-- Flow; the extra fields are serialized into "fields" (FlowSerializer)
CREATE TABLE flow.flow (
    id         bigserial PRIMARY KEY,
    srcaddr    inet,
    srcport    integer,
    dstaddr    inet,
    dstport    integer,
    protocol   integer,
    expaddr    inet,
    flowstart  bigint,
    flowend    bigint,
    fields     bytea
);
