-- Events, favourites, dashboards, report designs and wizard steps.
-- Runs after 01-framework.sql (framework.module) and 02-users.sql (users schema).

-- Schema event_alarm_action: events (alarm activations).
-- id_event must be the first column (batch insert reads generated keys by position) and own the
-- sequence event_alarm_action.event_id_event_seq, which the batch insert calls by name.
CREATE SCHEMA event_alarm_action;

CREATE TABLE event_alarm_action.event (
    id_event                    bigserial PRIMARY KEY,
    id_cip_sys_module           integer NOT NULL REFERENCES framework.module (id_cip_sys_module),
    enum_module_event_category  varchar(255),
    ind_notification            boolean NOT NULL DEFAULT false,
    count                       bigint,
    activator_desc              varchar(1024),
    activator_cond              text,
    source_desc                 varchar(1024),
    source_ip                   inet,
    time_start                  timestamp NOT NULL,
    time_end                    timestamp,
    message_start               text NOT NULL,
    message_end                 text,
    level                       integer NOT NULL,
    triggering_values           text
);

-- FavoriteElement: per-user favourites per module; classtype holds the entity class name.
CREATE TABLE users.favorite (
    id                     bigserial PRIMARY KEY,
    id_user                bigint REFERENCES users."user" (id_role) ON DELETE CASCADE,
    module                 varchar(255),
    classtype              varchar(255),
    id_node                bigint,
    id_ancestor_node       bigint,
    ancestor_classtype     varchar(255),
    additional_properties  text
);

-- Schema dashboard: dashboards, their charts and e-mailed dashboard reports.
CREATE SCHEMA dashboard;

CREATE TABLE dashboard.dashboard (
    id           bigserial PRIMARY KEY,
    name         varchar(255),
    description  varchar(1024),
    ordering     integer NOT NULL DEFAULT 0
);

-- No manager creates dashboards: one default dashboard to hold charts.
INSERT INTO dashboard.dashboard (name, description, ordering) VALUES ('Main', 'Default dashboard', 0);

CREATE TABLE dashboard.chart (
    id              bigserial PRIMARY KEY,
    id_dashboard    bigint REFERENCES dashboard.dashboard (id) ON DELETE CASCADE,
    title           varchar(255),
    node_type       varchar(255),
    node_first_id   varchar(255),
    node_second_id  varchar(255),
    traffic_type    varchar(255),
    patterns_tab    varchar(255),
    view            varchar(255),
    unit            varchar(255),
    measure         varchar(255),
    graph_type      varchar(255),
    stepped         boolean NOT NULL DEFAULT false,
    legend          boolean NOT NULL DEFAULT false,
    data_grid       varchar(255)
);

CREATE TABLE dashboard.dashboard_report (
    id             bigserial PRIMARY KEY,
    id_dashboard   bigint REFERENCES dashboard.dashboard (id) ON DELETE CASCADE,
    name           varchar(255) NOT NULL,
    period         varchar(31),
    report_day     varchar(255),
    language       varchar(31),
    recipients     text,
    email_subject  varchar(1024),
    email_body     text
);

-- Schema report: report designs (sections, table columns, select trees, froms and joins).
-- id_mib_element columns point to mib.mib_element, created by the MIB schema file.
CREATE SCHEMA report;

CREATE TABLE report.report (
    id    bigserial PRIMARY KEY,
    name  varchar(255)
);

-- ReportSection (JOINED); type is both the discriminator and the section type.
CREATE TABLE report.report_section (
    id         serial PRIMARY KEY,
    id_report  bigint REFERENCES report.report (id) ON DELETE CASCADE,
    name       varchar(255),
    ordering   integer NOT NULL DEFAULT 0,
    type       varchar(31)
);

CREATE TABLE report.report_table_section (
    id                 integer PRIMARY KEY REFERENCES report.report_section (id) ON DELETE CASCADE,
    table_description  text
);

-- SelectQueryNode tree (SINGLE_TABLE): COMPOSITE, SINGLE_MIB, SINGLE_SCALAR.
CREATE TABLE report.report_query_selects (
    id              serial PRIMARY KEY,
    operator        varchar(31),
    id_parent       integer REFERENCES report.report_query_selects (id) ON DELETE CASCADE,
    ordering        integer,
    type            varchar(31),
    id_mib_element  bigint,
    scalar_value    double precision
);

-- ReportTableSectionColumn (SINGLE_TABLE): SIMPLE or EXPRESSION.
CREATE TABLE report.report_table_section_column (
    id                       serial PRIMARY KEY,
    name                     varchar(255),
    id_report_table_section  integer REFERENCES report.report_table_section (id) ON DELETE CASCADE,
    orderno                  integer NOT NULL DEFAULT 0,
    type                     varchar(31),
    id_report_query_select   integer REFERENCES report.report_query_selects (id)
);

CREATE TABLE report.report_query_from (
    id              serial PRIMARY KEY,
    id_mib_element  bigint,
    id_section      integer REFERENCES report.report_section (id) ON DELETE CASCADE
);

CREATE TABLE report.report_query_join (
    id          serial PRIMARY KEY,
    id_section  integer REFERENCES report.report_section (id) ON DELETE CASCADE
);

CREATE TABLE report.report_query_join_chunk (
    id              serial PRIMARY KEY,
    id_join         integer REFERENCES report.report_query_join (id) ON DELETE CASCADE,
    id_mib_element  bigint,
    side            varchar(31)
);

-- Schema wizard: setup wizard steps, one per check, in display order.
CREATE SCHEMA wizard;

CREATE TABLE wizard.step (
    id                  bigserial PRIMARY KEY,
    name                varchar(255),
    step_content        text,
    state               varchar(31) NOT NULL,
    position_index      integer NOT NULL,
    mandatory           boolean NOT NULL DEFAULT false,
    type                varchar(63) NOT NULL,
    module_id           integer REFERENCES framework.module (id_cip_sys_module),
    estimate_time       bigint,
    module_independent  boolean DEFAULT false
);

INSERT INTO wizard.step (name, step_content, state, position_index, mandatory, type, module_id, estimate_time, module_independent) VALUES
    ('Change default credentials', 'Change the password of the default administrator account.', 'INCOMPLETE', 1, true, 'DEFAULT_CREDENTIALS_CHECK', NULL, 2, true),
    ('Add users', 'Create accounts for the people who will use the application.', 'INCOMPLETE', 2, false, 'USER_ADDED_CHECK', NULL, 5, true),
    ('E-mail settings', 'Set the mail server used for alarm notifications and reports.', 'INCOMPLETE', 3, false, 'EMAIL_SETTINGS_CHECK', NULL, 5, true),
    ('Database size', 'Set the database size limit and the retention period.', 'INCOMPLETE', 4, true, 'DATABASE_SIZE_CONF_CHECK', NULL, 3, true),
    ('NetFlow traffic', 'Point the exporters at the collector and check that flows arrive.', 'INCOMPLETE', 5, true, 'NF_TRAFFIC_CHECK', 1, 10, false),
    ('System pattern', 'Review the system pattern of internal networks.', 'INCOMPLETE', 6, false, 'SYSTEM_PATTERN_CHANGED_CHECK', 1, 5, false),
    ('Subnets', 'Define the subnets to watch.', 'INCOMPLETE', 7, false, 'SUBNET_EXISTS_CHECK', 1, 10, false),
    ('End users', 'Map addresses to end users.', 'INCOMPLETE', 8, false, 'END_USER_EXISTS_CHECK', 1, 10, false),
    ('NetFlow alarms', 'Create the first traffic alarm.', 'INCOMPLETE', 9, false, 'NETFLOW_ALARM_CHECK', 1, 5, false),
    ('SNMP policy', 'Set the SNMP credentials used to poll devices.', 'INCOMPLETE', 10, true, 'SNMP_POLICY_CHECK', 2, 5, false),
    ('Syslog messages', 'Point the devices at the syslog collector and check that messages arrive.', 'INCOMPLETE', 11, false, 'SYSLOG_RECEIVED_CHECK', 3, 10, false);
