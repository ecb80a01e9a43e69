-- Netflow configuration (schema netflow_conf), mapping dictionaries (schema mapping) and the
-- end users, sessions and collector performance of schema netflow.
-- Runs after 01-framework.sql (module netflow), 02-users.sql (users."user"), 03-devices.sql
-- (device.device) and 04-nms.sql (filter.criterion).

CREATE SCHEMA IF NOT EXISTS netflow_conf;
CREATE SCHEMA IF NOT EXISTS mapping;
CREATE SCHEMA IF NOT EXISTS netflow;

-- Traffic patterns and their criteria ("<incl>[;<incl>|;!<excl>]*#<seg2>#<seg3>" for ADDRESS)
CREATE TABLE netflow_conf.pattern (
    id           bigserial PRIMARY KEY,
    name         varchar(255),
    description  varchar(1024),
    system       boolean NOT NULL DEFAULT false
);

-- deletePattern removes the pattern only, so its criteria go with it here
CREATE TABLE netflow_conf.pattern_criteria (
    id          bigserial PRIMARY KEY,
    type        varchar(31) NOT NULL,
    value       text NOT NULL,
    pattern_id  bigint REFERENCES netflow_conf.pattern (id) ON DELETE CASCADE
);

-- Subnet sets form a tree; subnets belong to at most one set
CREATE TABLE netflow_conf.subnet_set (
    id           bigserial PRIMARY KEY,
    name         varchar(255),
    description  varchar(1024),
    id_parent    bigint REFERENCES netflow_conf.subnet_set (id)
);

CREATE TABLE netflow_conf.subnet (
    id           bigserial PRIMARY KEY,
    address      inet,
    name         varchar(255),
    description  varchar(1024),
    id_set       bigint REFERENCES netflow_conf.subnet_set (id)
);

-- Counter configurations of all kinds (SINGLE_TABLE, discriminator and field "type"); value is
-- the tracking map as text, e.g. "HOST(10);AS(10);"
CREATE TABLE netflow_conf.counter_config (
    id          bigserial PRIMARY KEY,
    name        varchar(255),
    type        varchar(31),
    value       text,
    interface   integer,
    device      integer REFERENCES device.device (id_device) ON DELETE CASCADE,
    pattern     bigint REFERENCES netflow_conf.pattern (id),
    subnet      bigint REFERENCES netflow_conf.subnet (id),
    subnet_set  bigint REFERENCES netflow_conf.subnet_set (id),
    user_id     bigint,
    domain      varchar(255)
);

-- Default counter configuration per configuration type, created on demand
CREATE TABLE netflow_conf.default_config (
    id                bigserial PRIMARY KEY,
    type              varchar(31) UNIQUE,
    top_as            integer NOT NULL DEFAULT 0,
    top_conversation  integer NOT NULL DEFAULT 0,
    top_host          integer NOT NULL DEFAULT 0,
    top_protocol      integer NOT NULL DEFAULT 0,
    top_qos           integer NOT NULL DEFAULT 0,
    top_service       integer NOT NULL DEFAULT 0,
    top_children      integer NOT NULL DEFAULT 0
);

-- Sample ratios per exporter device
CREATE TABLE netflow_conf.sample_ratio (
    id          bigserial PRIMARY KEY,
    id_device   integer REFERENCES device.device (id_device) ON DELETE CASCADE,
    byte_ratio  integer NOT NULL,
    pack_ratio  integer NOT NULL,
    flow_ratio  integer NOT NULL
);

-- Netflow alarm definitions; scopeid formats: "<deviceId>", "<deviceId>-<ifIndex>", "<patternId>",
-- "<subnetId>-<patternId>", "<setId>-<patternId>", "<endUserId>"
CREATE TABLE netflow_conf.alarm (
    id                  bigserial PRIMARY KEY,
    name                varchar(255),
    message             text,
    level               integer,
    scopetype           varchar(31),
    scopeid             varchar(255),
    objecttype          varchar(31),
    object_id_included  text,
    object_id_excluded  text,
    criterion           integer REFERENCES filter.criterion (id) DEFERRABLE INITIALLY DEFERRED,
    volume_alarm        boolean NOT NULL DEFAULT false,
    alarm_period        varchar(31)
);

CREATE TABLE netflow_conf.alarm_user (
    id_alarm  bigint NOT NULL REFERENCES netflow_conf.alarm (id) ON DELETE CASCADE,
    id_user   bigint NOT NULL REFERENCES users."user" (id_role) ON DELETE CASCADE,
    PRIMARY KEY (id_alarm, id_user)
);

-- User-mapping filters
CREATE TABLE netflow_conf.user_mapping_filter (
    id                  bigserial PRIMARY KEY,
    filter_type         varchar(31) NOT NULL,
    filter_name         varchar(255) NOT NULL,
    filter_description  varchar(1024),
    match_string        varchar(1024),
    criterion           integer REFERENCES filter.criterion (id) DEFERRABLE INITIALLY DEFERRED,
    active              boolean NOT NULL DEFAULT false,
    system              boolean NOT NULL DEFAULT false
);

-- End users (domain\username) and their sessions on IP addresses
CREATE TABLE netflow."user" (
    id        bigserial PRIMARY KEY,
    username  varchar(255),
    domain    varchar(255)
);

CREATE TABLE netflow.user_session (
    id          bigserial PRIMARY KEY,
    id_user     bigint REFERENCES netflow."user" (id) ON DELETE CASCADE,
    ip_address  inet,
    start_time  timestamp,
    end_time    timestamp
);

-- Scheduled netflow report definitions; deleting what a report points at leaves the report
CREATE TABLE netflow_conf.report (
    id_report        bigserial PRIMARY KEY,
    name             varchar(255),
    period           varchar(31),
    email_subject    varchar(1024),
    email_body       text,
    recipients       text,
    element          varchar(31),
    view_type        varchar(31),
    object_type      varchar(31),
    chart_type       varchar(31),
    chart_renderer   varchar(31),
    sample_count     integer,
    field_selector   varchar(255),
    device           integer REFERENCES device.device (id_device) ON DELETE SET NULL,
    interface        integer,
    pattern          bigint REFERENCES netflow_conf.pattern (id) ON DELETE SET NULL,
    subnet           bigint REFERENCES netflow_conf.subnet (id) ON DELETE SET NULL,
    end_user         bigint REFERENCES netflow."user" (id) ON DELETE SET NULL,
    end_user_domain  varchar(255),
    subnet_set       bigint REFERENCES netflow_conf.subnet_set (id) ON DELETE SET NULL,
    show_others      boolean
);

-- Collector performance samples
CREATE TABLE netflow.performance (
    id         bigserial PRIMARY KEY,
    time       timestamp,
    packets    bigint,
    stored     bigint,
    missed     bigint,
    taken      bigint,
    dropped    bigint,
    filtered   bigint,
    nodes      bigint,
    counted    bigint,
    write      bigint,
    alarm      bigint,
    aggregate  bigint,
    heap       bigint,
    discards   bigint,
    email      bigint
);

-- Mapping dictionaries
CREATE TABLE mapping.protocol (
    protocolnumber       integer PRIMARY KEY,
    protocolname         varchar(255),
    protocolcolor        varchar(31),
    protocoldescription  varchar(1024)
);

-- keyed by the ToS byte (DSCP << 2)
CREATE TABLE mapping.qos_dscp (
    dscp             integer PRIMARY KEY,
    dscpname         varchar(255),
    dscpcolor        varchar(31),
    dscpdescription  varchar(1024)
);

CREATE TABLE mapping.service (
    id            serial PRIMARY KEY,
    servicename   varchar(255),
    servicecolor  varchar(31),
    description   varchar(1024)
);

CREATE TABLE mapping.service_port (
    port        integer PRIMARY KEY,
    id_service  integer NOT NULL REFERENCES mapping.service (id) ON DELETE CASCADE
);

CREATE TABLE mapping.autonomous_system (
    asnumber       bigint PRIMARY KEY,
    asname         varchar(255),
    asdescription  varchar(1024)
);

-- Reference rows
INSERT INTO netflow_conf.pattern (name, description, system) VALUES
    ('All Traffic', 'All monitored traffic', true);
INSERT INTO netflow_conf.pattern_criteria (type, value, pattern_id) VALUES
    ('ADDRESS', '10.0.0.0/8;172.16.0.0/12;192.168.0.0/16#%#%', 1);

INSERT INTO mapping.protocol (protocolnumber, protocolname, protocolcolor, protocoldescription) VALUES
    (6, 'TCP', '#ff7f0e', 'Transmission Control Protocol'),
    (17, 'UDP', '#2ca02c', 'User Datagram Protocol');

INSERT INTO mapping.qos_dscp (dscp, dscpname, dscpcolor, dscpdescription) VALUES
    (136, 'AF41', '#8c564b', 'Assured forwarding 41'),
    (184, 'EF', '#e377c2', 'Expedited forwarding');

INSERT INTO mapping.service (id, servicename, servicecolor, description) VALUES
    (1, 'HTTP', '#1f77b4', 'Web'),
    (2, 'HTTPS', '#ff7f0e', 'Secure web'),
    (3, 'DNS', '#2ca02c', 'Domain name system'),
    (4, 'SSH', '#d62728', 'Secure shell'),
    (5, 'SMTP', '#9467bd', 'Mail transfer');
SELECT setval('mapping.service_id_seq', 5);
INSERT INTO mapping.service_port (port, id_service) VALUES
    (80, 1), (8080, 1), (443, 2), (53, 3), (22, 4), (25, 5);

INSERT INTO mapping.autonomous_system (asnumber, asname, asdescription) VALUES
    (64512, 'PRIVATE-64512', 'Private use AS'),
    (65000, 'PRIVATE-65000', 'Private use AS');
