-- Schemas typology, policy and device: device, subdevice, resource, monitor and policy tables with
-- the catalogue of types. Runs after 02-users.sql.
-- Ids are int4 (serial): NativeSqlLoader reads them as Integer. The id is the first column where
-- NativeSqlDeviceWriter reads generated keys by position. Dependants of a device, subdevice and
-- monitor go by ON DELETE CASCADE, since the native writer deletes only the parent row.
-- filter.criterion (device_type.id_test) and filter.expression (resource_composite_type.id_expression)
-- are created by a later file (04-nms.sql), which adds the foreign keys of those two columns.

CREATE SCHEMA IF NOT EXISTS typology;
CREATE SCHEMA IF NOT EXISTS policy;
CREATE SCHEMA IF NOT EXISTS device;

CREATE TABLE typology.value_type (
    id_value_type  serial PRIMARY KEY,
    name           varchar(255),
    ind_evid       boolean,
    ind_resource   boolean
);

CREATE TABLE typology.vendor_type (
    id_vendor_type  serial PRIMARY KEY,
    oid             varchar(255),
    name            varchar(255),
    ind_system      boolean DEFAULT false
);

CREATE TABLE typology.device_type (
    id_device_type  serial PRIMARY KEY,
    id_parent       integer REFERENCES typology.device_type (id_device_type),
    name            varchar(255) UNIQUE,
    description     varchar(1024),
    ind_system      boolean,
    ind_active      boolean,
    id_test         integer
);

CREATE TABLE typology.device_type_property (
    id_device_type_property  serial PRIMARY KEY,
    id_device_type           integer REFERENCES typology.device_type (id_device_type) ON DELETE CASCADE,
    name                     varchar(255),
    id_value_type            integer REFERENCES typology.value_type (id_value_type),
    ordering                 integer,
    ind_system               boolean,
    ind_active               boolean
);

CREATE TABLE typology.subdevice_category (
    id_subdevice_category  serial PRIMARY KEY,
    name                   varchar(255),
    description            varchar(1024),
    ind_system             boolean
);

CREATE TABLE typology.subdevice_type (
    id_subdevice_type      serial PRIMARY KEY,
    id_device_type         integer REFERENCES typology.device_type (id_device_type) ON DELETE CASCADE,
    id_subdevice_category  integer NOT NULL REFERENCES typology.subdevice_category (id_subdevice_category),
    id_parent              integer REFERENCES typology.subdevice_type (id_subdevice_type) ON DELETE CASCADE,
    ordering               integer,
    oid_enumerator         varchar(255),
    ind_system             boolean,
    ind_active             boolean
);

CREATE TABLE typology.resource_category (
    id_resource_category   serial PRIMARY KEY,
    id_subdevice_category  integer REFERENCES typology.subdevice_category (id_subdevice_category) ON DELETE CASCADE,
    name                   varchar(255),
    description            varchar(1024),
    unit                   varchar(255),
    ind_system             boolean
);

CREATE TABLE typology.monitor_type (
    id_monitor_type    serial PRIMARY KEY,
    id_device_type     integer REFERENCES typology.device_type (id_device_type) ON DELETE CASCADE,
    id_subdevice_type  integer REFERENCES typology.subdevice_type (id_subdevice_type) ON DELETE CASCADE,
    name               varchar(255),
    description        varchar(1024),
    type               varchar(31),
    period             integer,
    timeout            integer,
    enabled            boolean,
    ordering           integer,
    charted            boolean,
    highlighted        boolean
);

CREATE TABLE typology.script_monitor_type_options (
    id_monitor_type  integer PRIMARY KEY REFERENCES typology.monitor_type (id_monitor_type) ON DELETE CASCADE,
    script_name      varchar(255),
    options          text
);

CREATE TABLE typology.resource_type (
    id_resource_type      serial PRIMARY KEY,
    id_subdevice_type     integer REFERENCES typology.subdevice_type (id_subdevice_type) ON DELETE CASCADE,
    id_device_type        integer REFERENCES typology.device_type (id_device_type) ON DELETE CASCADE,
    id_monitor_type       integer REFERENCES typology.monitor_type (id_monitor_type) ON DELETE CASCADE,
    id_resource_category  integer NOT NULL REFERENCES typology.resource_category (id_resource_category),
    discriminator         varchar(31),
    name                  varchar(255),
    oid_prefix            varchar(255),
    ind_name              boolean NOT NULL DEFAULT false,
    ind_description       boolean NOT NULL DEFAULT false,
    id_value_type         integer REFERENCES typology.value_type (id_value_type),
    ordering              integer,
    ind_system            boolean,
    ind_active            boolean,
    hidden                boolean
);

CREATE TABLE typology.resource_composite_type (
    id_resource_composite_type  serial PRIMARY KEY,
    id_monitor_type             integer REFERENCES typology.monitor_type (id_monitor_type) ON DELETE CASCADE,
    id_resource_category        integer NOT NULL REFERENCES typology.resource_category (id_resource_category),
    id_expression               integer,
    ordering                    integer,
    ind_system                  boolean,
    ind_active                  boolean,
    hidden                      boolean
);

CREATE TABLE policy.policy_snmp (
    id_policy_snmp                  serial PRIMARY KEY,
    name                            varchar(255),
    port                            integer,
    retries                         integer,
    timeout                         integer,
    max_bulk_repetitions            integer,
    community                       varchar(255),
    privileges                      varchar(31),
    snmp_version                    varchar(31),
    snmpv3_username                 varchar(255),
    snmpv3_auth_password            varchar(255),
    snmpv3_priv_password            varchar(255),
    snmpv3_security_level           varchar(31),
    snmpv3_authentication_protocol  varchar(31),
    snmpv3_privacy_protocol         varchar(31)
);

CREATE TABLE policy.policy_console (
    id_policy_console  serial PRIMARY KEY,
    name               varchar(255),
    ssh_key            text,
    username           varchar(255),
    password           varchar(255),
    console_protocol   varchar(31)
);

CREATE TABLE device.device (
    id_device          serial PRIMARY KEY,
    name               varchar(255),
    description        varchar(1024),
    ip_address         inet UNIQUE,
    id_vendor_type     integer REFERENCES typology.vendor_type (id_vendor_type),
    date_created       timestamp,
    id_primary_policy  integer REFERENCES policy.policy_snmp (id_policy_snmp)
);

CREATE TABLE typology.device_device_type (
    id_device       integer NOT NULL REFERENCES device.device (id_device) ON DELETE CASCADE,
    id_device_type  integer NOT NULL REFERENCES typology.device_type (id_device_type) ON DELETE CASCADE,
    PRIMARY KEY (id_device, id_device_type)
);

CREATE TABLE policy.device_policy_snmp (
    id_device       integer NOT NULL REFERENCES device.device (id_device) ON DELETE CASCADE,
    id_policy_snmp  integer NOT NULL REFERENCES policy.policy_snmp (id_policy_snmp) ON DELETE CASCADE,
    PRIMARY KEY (id_device, id_policy_snmp)
);

CREATE TABLE policy.device_policy_console (
    id_device          integer PRIMARY KEY REFERENCES device.device (id_device) ON DELETE CASCADE,
    id_policy_console  integer NOT NULL REFERENCES policy.policy_console (id_policy_console) ON DELETE CASCADE
);

CREATE TABLE device.tag (
    id_tag  serial PRIMARY KEY,
    name    varchar(255)
);

CREATE TABLE device.device_tag (
    id_device  integer NOT NULL REFERENCES device.device (id_device) ON DELETE CASCADE,
    id_tag     integer NOT NULL REFERENCES device.tag (id_tag) ON DELETE CASCADE,
    PRIMARY KEY (id_device, id_tag)
);

CREATE TABLE device.subdevice (
    id_subdevice       serial PRIMARY KEY,
    id_device          integer REFERENCES device.device (id_device) ON DELETE CASCADE,
    id_subdevice_type  integer REFERENCES typology.subdevice_type (id_subdevice_type),
    id_parent          integer REFERENCES device.subdevice (id_subdevice) ON DELETE CASCADE,
    name               varchar(255),
    description        varchar(1024),
    index              varchar(255),
    marked_time        timestamp,
    netflow_interface  boolean,
    use_snmp           boolean NOT NULL DEFAULT false
);

-- ip_address is text ("addr/mask"), the map key of Subdevice.ipAddressStringMap.
CREATE TABLE device.subdevice_ip_address (
    id_subdevice   integer NOT NULL REFERENCES device.subdevice (id_subdevice) ON DELETE CASCADE,
    ip_address     varchar(255),
    date_exported  timestamp
);

CREATE TABLE device.device_property (
    id_device_property       serial PRIMARY KEY,
    id_device                integer REFERENCES device.device (id_device) ON DELETE CASCADE,
    id_device_type_property  integer REFERENCES typology.device_type_property (id_device_type_property) ON DELETE CASCADE,
    value                    text,
    date_last_change         timestamp
);

CREATE TABLE device.monitor (
    id_monitor           serial PRIMARY KEY,
    id_monitor_type      integer REFERENCES typology.monitor_type (id_monitor_type),
    id_device            integer REFERENCES device.device (id_device) ON DELETE CASCADE,
    id_subdevice         integer REFERENCES device.subdevice (id_subdevice) ON DELETE CASCADE,
    state                varchar(255),
    enabled              boolean,
    last_execution_time  timestamp,
    date_created         timestamp,
    date_modified        timestamp,
    date_removed         timestamp,
    charted              boolean,
    dirty                boolean
);

CREATE TABLE device.monitor_group (
    id_monitor_group  serial PRIMARY KEY,
    name              varchar(255)
);

CREATE TABLE device.monitor_monitor_group (
    id_monitor        integer NOT NULL REFERENCES device.monitor (id_monitor) ON DELETE CASCADE,
    id_monitor_group  integer NOT NULL REFERENCES device.monitor_group (id_monitor_group) ON DELETE CASCADE,
    PRIMARY KEY (id_monitor, id_monitor_group)
);

-- Resource and UserResource (SINGLE_TABLE, discriminator 'SYSTEM' | 'USER'); name, unit and
-- description belong to UserResource.
CREATE TABLE device.resource (
    id_resource       serial PRIMARY KEY,
    id_device         integer REFERENCES device.device (id_device) ON DELETE CASCADE,
    id_subdevice      integer REFERENCES device.subdevice (id_subdevice) ON DELETE CASCADE,
    id_monitor        integer REFERENCES device.monitor (id_monitor) ON DELETE CASCADE,
    id_resource_type  integer REFERENCES typology.resource_type (id_resource_type),
    discriminator     varchar(31),
    oid               varchar(255),
    value             text,
    snmp_value        bigint,
    date_last_change  timestamp,
    hidden            boolean,
    name              varchar(255),
    unit              varchar(255),
    description       varchar(1024)
);

CREATE TABLE device.resource_composite (
    id_resource_composite       serial PRIMARY KEY,
    id_monitor                  integer REFERENCES device.monitor (id_monitor) ON DELETE CASCADE,
    id_resource_composite_type  integer REFERENCES typology.resource_composite_type (id_resource_composite_type),
    value                       double precision,
    hidden                      boolean
);

CREATE TABLE device.ignored_subnet (
    id_ignored_subnet  serial PRIMARY KEY,
    ip_address         inet UNIQUE
);

-- Value types: ids fixed by the ValueType constants.
INSERT INTO typology.value_type (id_value_type, name, ind_evid, ind_resource) VALUES
    (1, 'STRING', true, true),
    (2, 'INT32', true, true),
    (3, 'INT64', true, true),
    (4, 'OID', false, true),
    (5, 'DATE', true, true),
    (6, 'COUNTER', false, true),
    (7, 'COUNTER64', false, true);

-- Device types 1 (network device), 2 (NetFlow exporter) and 20 (QoS), loaded by TypeUtils.
INSERT INTO typology.device_type (id_device_type, id_parent, name, description, ind_system, ind_active) VALUES
    (1, NULL, 'Network device', 'Device reachable on the network', true, true),
    (2, NULL, 'NetFlow exporter', 'Device that exports NetFlow data', true, true),
    (20, NULL, 'QoS', 'Class-based QoS', true, true);

-- Subdevice categories and types 1 (interface), 20 (QoS policy), 21 (QoS class map) and
-- 22 (QoS statement).
INSERT INTO typology.subdevice_category (id_subdevice_category, name, description, ind_system) VALUES
    (1, 'Interface', 'Network interface', true),
    (20, 'QoS policy', 'QoS service policy', true),
    (21, 'QoS class map', 'QoS class map', true),
    (22, 'QoS statement', 'QoS class map statement', true);

INSERT INTO typology.subdevice_type (id_subdevice_type, id_device_type, id_subdevice_category, id_parent, ordering, oid_enumerator, ind_system, ind_active) VALUES
    (1, 1, 1, NULL, 1, '1.3.6.1.2.1.2.2.1.1', true, true),
    (20, 20, 20, NULL, 20, '1.3.6.1.4.1.9.9.166.1.1.1.1.4', true, true),
    (21, 20, 21, 20, 21, '1.3.6.1.4.1.9.9.166.1.7.1.1.1', true, true),
    (22, 20, 22, 21, 22, '1.3.6.1.4.1.9.9.166.1.5.1.1.2', true, true);

SELECT setval(pg_get_serial_sequence('typology.value_type', 'id_value_type'), 100);
SELECT setval(pg_get_serial_sequence('typology.device_type', 'id_device_type'), 100);
SELECT setval(pg_get_serial_sequence('typology.subdevice_category', 'id_subdevice_category'), 100);
SELECT setval(pg_get_serial_sequence('typology.subdevice_type', 'id_subdevice_type'), 100);
