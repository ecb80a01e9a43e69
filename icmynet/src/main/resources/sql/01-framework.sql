-- Schema framework: modules and system properties
CREATE SCHEMA framework;

CREATE TABLE framework.module (
    id_cip_sys_module integer PRIMARY KEY,
    name varchar(255) NOT NULL,
    tag varchar(255) NOT NULL,
    description varchar(1024),
    ordering integer,
    settings_item varchar(255)
);

CREATE TABLE framework.system_property (
    name varchar(255) NOT NULL,
    tag varchar(255) NOT NULL,
    type varchar(32),
    value text,
    CONSTRAINT pk_system_property PRIMARY KEY (name, tag),
    CONSTRAINT "UQ_system_property" UNIQUE (name, tag)
);

INSERT INTO framework.module (id_cip_sys_module, name, tag, description, ordering, settings_item) VALUES
    (1, 'NetFlow', 'netflow', 'NetFlow traffic analysis', 1, 'netflow'),
    (2, 'NMS', 'nms', 'Network monitoring', 2, 'nms'),
    (3, 'Eventlog', 'eventlog', 'Syslog and SNMP trap collection', 3, 'eventlog');
