-- Schemas filter, core, nms_conf, nms, flow (media tables) and view: criteria, expressions and
-- filter rule sets, core properties and images, NMS alarm definitions, NMS sample master tables,
-- media conversations, bookmarks. Runs after 03-devices.sql.
-- Foreign keys between tables OpenJPA writes are DEFERRABLE INITIALLY DEFERRED: OpenJPA does not
-- read the schema, so it may insert or delete the rows of one flush in any order.
-- NMS samples go to weekly child tables (MonitorPersistanceManager creates them with INHERITS);
-- reads on the masters below include the children.

CREATE SCHEMA IF NOT EXISTS filter;
CREATE SCHEMA IF NOT EXISTS core;
CREATE SCHEMA IF NOT EXISTS nms_conf;
CREATE SCHEMA IF NOT EXISTS nms;
CREATE SCHEMA IF NOT EXISTS flow;
CREATE SCHEMA IF NOT EXISTS view;

-- Criterion (SINGLE_TABLE, dtype 'CompositeCriterion' | 'SimpleCriterion')
CREATE TABLE filter.criterion (
    id                 serial PRIMARY KEY,
    dtype              varchar(31),
    owner_id           integer REFERENCES filter.criterion (id) DEFERRABLE INITIALLY DEFERRED,
    composite_name     varchar(255),
    logical_op         varchar(31),
    comparison_op      varchar(255),
    simple_field_name  varchar(255),
    simple_param_1     text,
    simple_param_2     text
);

-- Expression (SINGLE_TABLE, dtype 'CompositeExpression' | 'SimpleExpression' | 'RegexExpression');
-- ordering is shared by Expression.ordering and CompositeExpression's @OrderColumn.
CREATE TABLE filter.expression (
    id_expression  serial PRIMARY KEY,
    dtype          varchar(31),
    owner_id       integer REFERENCES filter.expression (id_expression) DEFERRABLE INITIALLY DEFERRED,
    ordering       integer,
    operation      varchar(31),
    field_name     varchar(255),
    field_value    varchar(1024),
    regex          text
);

-- One rule set per service (SNMP, SYSLOG, TRAP, MEDIA, NETFLOW, TRAFFIC_PARTITIONING, FLOW)
CREATE TABLE filter.action_set (
    id              bigserial PRIMARY KEY,
    service_name    varchar(255) UNIQUE,
    default_action  varchar(31)
);

CREATE TABLE filter.action (
    id            bigserial PRIMARY KEY,
    criterion_id  integer REFERENCES filter.criterion (id) DEFERRABLE INITIALLY DEFERRED,
    action        varchar(31),
    name          varchar(255),
    description   varchar(1024),
    owner_id      bigint REFERENCES filter.action_set (id) DEFERRABLE INITIALLY DEFERRED,
    ordering      integer NOT NULL DEFAULT 0,
    disabled      boolean NOT NULL DEFAULT false
);

-- Property (JOINED; dtype holds the entity name)
CREATE TABLE core.property (
    id_property  bigserial PRIMARY KEY,
    dtype        varchar(31),
    value_type   varchar(31),
    name         varchar(255),
    description  varchar(1024),
    unit         varchar(255)
);

CREATE TABLE core.property_simple (
    id_property  bigint PRIMARY KEY REFERENCES core.property (id_property) DEFERRABLE INITIALLY DEFERRED,
    value        text
);

CREATE TABLE core.property_regex (
    id_property  bigint PRIMARY KEY REFERENCES core.property (id_property) DEFERRABLE INITIALLY DEFERRED,
    regex        text
);

-- id_mib_element points at a MIB element (schema of the MIB files, created later)
CREATE TABLE core.property_snmp (
    id_property     bigint PRIMARY KEY REFERENCES core.property (id_property) DEFERRABLE INITIALLY DEFERRED,
    id_mib_element  bigint
);

CREATE TABLE core.property_expression (
    id_property  bigint PRIMARY KEY REFERENCES core.property (id_property) DEFERRABLE INITIALLY DEFERRED,
    expression   text
);

CREATE TABLE core.image (
    id_image  bigserial PRIMARY KEY,
    content   bytea,
    name      varchar(255)
);

-- NMS alarm definitions: scopetype 'DEVICE' | 'COMPONENT'; scopeid '<device id>' or
-- '<device id>-<subdevice index>'. Native device deletes remove rows by scope.
CREATE TABLE nms_conf.alarm (
    id               bigserial PRIMARY KEY,
    name             varchar(255),
    message          varchar(1024),
    level            integer,
    id_monitor_type  integer REFERENCES typology.monitor_type (id_monitor_type) DEFERRABLE INITIALLY DEFERRED,
    scopetype        varchar(31),
    scopeid          varchar(255),
    criterion        integer REFERENCES filter.criterion (id) DEFERRABLE INITIALLY DEFERRED
);

CREATE TABLE nms_conf.alarm_user (
    id_alarm  bigint NOT NULL REFERENCES nms_conf.alarm (id) ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED,
    id_user   bigint NOT NULL REFERENCES users."user" (id_role) ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED
);

-- NMS sample masters: g0 raw samples at the monitor's period, g1..g3 5, 30 and 180 minute
-- aggregates (max_value is the grain's maximum).
CREATE TABLE nms.dataset_resource_g0 (
    id_resource  integer NOT NULL,
    time         timestamp NOT NULL,
    value        double precision,
    PRIMARY KEY (id_resource, time)
);

CREATE TABLE nms.dataset_resource_g1 (
    id_resource  integer NOT NULL,
    time         timestamp NOT NULL,
    value        double precision,
    max_value    double precision,
    PRIMARY KEY (id_resource, time)
);

CREATE TABLE nms.dataset_resource_g2 (LIKE nms.dataset_resource_g1 INCLUDING ALL);
CREATE TABLE nms.dataset_resource_g3 (LIKE nms.dataset_resource_g1 INCLUDING ALL);

CREATE TABLE nms.dataset_resourcecomposite_g0 (
    id_resource_composite  integer NOT NULL,
    time                   timestamp NOT NULL,
    value                  double precision,
    PRIMARY KEY (id_resource_composite, time)
);

CREATE TABLE nms.dataset_resourcecomposite_g1 (
    id_resource_composite  integer NOT NULL,
    time                   timestamp NOT NULL,
    value                  double precision,
    max_value              double precision,
    PRIMARY KEY (id_resource_composite, time)
);

CREATE TABLE nms.dataset_resourcecomposite_g2 (LIKE nms.dataset_resourcecomposite_g1 INCLUDING ALL);
CREATE TABLE nms.dataset_resourcecomposite_g3 (LIKE nms.dataset_resourcecomposite_g1 INCLUDING ALL);

-- Media (voice/video) alarms, applications and conversations
CREATE TABLE flow.media_alarm (
    id         bigserial PRIMARY KEY,
    name       varchar(255),
    message    varchar(1024),
    level      integer,
    criterion  integer REFERENCES filter.criterion (id) DEFERRABLE INITIALLY DEFERRED
);

CREATE TABLE flow.media_application (
    id           serial PRIMARY KEY,
    name         varchar(255),
    description  varchar(1024),
    criterion    integer REFERENCES filter.criterion (id) DEFERRABLE INITIALLY DEFERRED,
    ordering     integer NOT NULL DEFAULT 0
);

CREATE TABLE flow.media_conversation (
    id                     bigserial PRIMARY KEY,
    srcaddr                inet,
    srcport                integer,
    dstaddr                inet,
    dstport                integer,
    protocol               smallint,
    ssrc                   bigint,
    dscp                   smallint,
    minttl                 smallint,
    maxttl                 smallint,
    minbytes               bigint,
    maxbytes               bigint,
    minmediabytes          bigint,
    maxmediabytes          bigint,
    minpackets             bigint,
    maxpackets             bigint,
    minmediapackets        bigint,
    maxmediapackets        bigint,
    minpacketloss          bigint,
    maxpacketloss          bigint,
    packetdrops            bigint,
    minpacketexpected      bigint,
    maxpacketexpected      bigint,
    minlossevents          bigint,
    maxlossevents          bigint,
    minbitrate             bigint,
    maxbitrate             bigint,
    minmediabitrate        bigint,
    maxmediabitrate        bigint,
    minmediapacketrate     bigint,
    maxmediapacketrate     bigint,
    minmediaratevariation  integer,
    maxmediaratevariation  integer,
    minlossrate            integer,
    maxlossrate            integer,
    minjitter              bigint,
    maxjitter              bigint,
    minrtt                 bigint,
    maxrtt                 bigint,
    starttime              bigint,
    endtime                bigint,
    maxmediaerrorcnt       integer,
    active                 boolean,
    exporters              integer,
    nbar                   varchar(255),
    application            varchar(255)
);

CREATE TABLE flow.media_alarm_stats (
    id               bigserial PRIMARY KEY,
    level            integer,
    count            integer,
    id_conversation  bigint REFERENCES flow.media_conversation (id) DEFERRABLE INITIALLY DEFERRED
);

-- id_event points at event_alarm_action.event, id_flow at flow.flow (both created later)
CREATE TABLE flow.media_event (
    id               bigserial PRIMARY KEY,
    id_conversation  bigint REFERENCES flow.media_conversation (id) DEFERRABLE INITIALLY DEFERRED,
    id_event         bigint
);

CREATE TABLE flow.media_sample (
    id               bigserial PRIMARY KEY,
    id_conversation  bigint REFERENCES flow.media_conversation (id) DEFERRABLE INITIALLY DEFERRED,
    id_flow          bigint
);

CREATE TABLE view.bookmark_item (
    id_bookmark_item  serial PRIMARY KEY,
    id_role           bigint REFERENCES users.principal (id_role) DEFERRABLE INITIALLY DEFERRED,
    tag               varchar(255),
    objectid          varchar(255)
);

-- Links from the device catalogue (03-devices.sql) to criteria and expressions
ALTER TABLE typology.device_type ADD FOREIGN KEY (id_test) REFERENCES filter.criterion (id) DEFERRABLE INITIALLY DEFERRED;
ALTER TABLE typology.resource_composite_type ADD FOREIGN KEY (id_expression) REFERENCES filter.expression (id_expression) DEFERRABLE INITIALLY DEFERRED;
