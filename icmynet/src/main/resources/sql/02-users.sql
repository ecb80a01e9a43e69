-- Schema users: principals (users and user groups, JOINED inheritance), group membership,
-- module permissions, LDAP configuration and per-user settings.
-- Runs after 01-framework.sql (framework.module).

CREATE SCHEMA IF NOT EXISTS users;

-- Principal (root of the JOINED hierarchy). dtype is OpenJPA's default discriminator column;
-- it holds the entity name ('User', 'Usergroup').
CREATE TABLE users.principal (
    id_role    bigserial PRIMARY KEY,
    dtype      varchar(31),
    date_c     timestamp,
    date_m     timestamp,
    id_role_c  bigint REFERENCES users.principal (id_role),
    id_role_m  bigint REFERENCES users.principal (id_role)
);

-- User
CREATE TABLE users."user" (
    id_role         bigint PRIMARY KEY REFERENCES users.principal (id_role),
    username        varchar(255) NOT NULL UNIQUE,
    password        varchar(255),
    first_name      varchar(255),
    last_name       varchar(255),
    address         varchar(255),
    email           varchar(255),
    phone           varchar(255),
    mobile          varchar(255),
    active          boolean NOT NULL DEFAULT false,
    multiple_login  boolean NOT NULL DEFAULT false,
    user_type       varchar(31)
);

-- User.modulePermissions: one row per module, level READ or WRITE
CREATE TABLE users.user_module_permission (
    id_role         bigint NOT NULL REFERENCES users."user" (id_role) ON DELETE CASCADE,
    id_module       integer NOT NULL REFERENCES framework.module (id_cip_sys_module),
    security_level  varchar(31),
    PRIMARY KEY (id_role, id_module)
);

-- Usergroup
CREATE TABLE users.usergroup (
    id_role  bigint PRIMARY KEY REFERENCES users.principal (id_role),
    name     varchar(255)
);

-- UsergroupUser: membership of a user in a group
CREATE TABLE users.usergroup_user (
    id_usergroup_user  serial PRIMARY KEY,
    date_c             timestamp,
    date_d             timestamp,
    id_role_user       bigint REFERENCES users."user" (id_role),
    id_role_usergroup  bigint REFERENCES users.usergroup (id_role),
    id_role_c          bigint REFERENCES users."user" (id_role),
    id_role_d          bigint REFERENCES users."user" (id_role)
);

-- LdapConfiguration: a single row, id 1, written by the application
CREATE TABLE users.ldap_configuration (
    id_ldap_configuration    bigint PRIMARY KEY,
    authentication_type      integer,
    authentication_method    varchar(255),
    server_address           varchar(255),
    port                     integer,
    ssl                      boolean NOT NULL DEFAULT false,
    domain_name              varchar(255),
    default_config           integer,
    user_name_attr           varchar(255),
    user_object_class        varchar(255),
    organization_unit_attr   varchar(255),
    organization_unit_value  varchar(255),
    group_name               varchar(255),
    user_in_group            boolean NOT NULL DEFAULT false,
    group_name_attr          varchar(255),
    group_object_class       varchar(255),
    group_member_attr        varchar(255)
);

-- UserProperty (model/common): typed per-user settings
CREATE TABLE users.user_property (
    name      varchar(255) NOT NULL,
    tag       varchar(255) NOT NULL,
    username  varchar(255) NOT NULL,
    type      varchar(31),
    value     text,
    PRIMARY KEY (name, tag, username)
);
