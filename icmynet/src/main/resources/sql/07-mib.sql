-- Schema mib: MIB modules, their imports and textual conventions, and the element tree
-- (JOINED inheritance rooted at mib_element, no discriminator column: OpenJPA finds the type by
-- joining the subclass tables). Long MIB texts are text. Foreign keys are deferred to commit,
-- because OpenJPA does not order its deletes by them (MibManagerImpl.removeModule).
CREATE SCHEMA mib;

CREATE TABLE mib.mib_module (
    id_mib_module bigserial PRIMARY KEY,
    name varchar(255) NOT NULL,
    release_date timestamp
);

CREATE TABLE mib.mib_module_import (
    id_mib_module_import bigserial PRIMARY KEY,
    id_mib_module bigint REFERENCES mib.mib_module (id_mib_module) DEFERRABLE INITIALLY DEFERRED,
    import varchar(255),
    id_mib_module_import_from bigint REFERENCES mib.mib_module (id_mib_module) DEFERRABLE INITIALLY DEFERRED,
    CONSTRAINT uk_id_mib_module_import_id_mib_module_import_from UNIQUE (id_mib_module, import, id_mib_module_import_from)
);

CREATE TABLE mib.mib_textual_convention (
    id_mib_textual_convention bigserial PRIMARY KEY,
    id_mib_module bigint REFERENCES mib.mib_module (id_mib_module) DEFERRABLE INITIALLY DEFERRED,
    name varchar(255),
    description text,
    display_hint varchar(255),
    syntax text,
    status varchar(255),
    reference text
);

CREATE TABLE mib.mib_element (
    id_mib_element bigserial PRIMARY KEY,
    oid varchar(255),
    name varchar(255),
    status varchar(255),
    reference text,
    description text,
    id_mib_element_parent bigint REFERENCES mib.mib_element (id_mib_element) DEFERRABLE INITIALLY DEFERRED
);

CREATE TABLE mib.element_module (
    element_id bigint NOT NULL REFERENCES mib.mib_element (id_mib_element) DEFERRABLE INITIALLY DEFERRED,
    module_id bigint NOT NULL REFERENCES mib.mib_module (id_mib_module) DEFERRABLE INITIALLY DEFERRED
);

-- Subclass tables share the key of mib_element
CREATE TABLE mib.mib_object_type (
    id_mib_element bigint PRIMARY KEY REFERENCES mib.mib_element (id_mib_element) DEFERRABLE INITIALLY DEFERRED,
    access varchar(255),
    default_value text,
    index text,
    syntax text,
    syntax_values text,
    units varchar(255)
);

CREATE TABLE mib.mib_notification_type (
    id_mib_element bigint PRIMARY KEY REFERENCES mib.mib_element (id_mib_element) DEFERRABLE INITIALLY DEFERRED,
    objects text
);

-- Deprecated element kinds, stored only by the regex parser (ParseManagerImpl)
CREATE TABLE mib.mib_object_group (
    id_mib_element bigint PRIMARY KEY REFERENCES mib.mib_element (id_mib_element) DEFERRABLE INITIALLY DEFERRED,
    objects text
);

CREATE TABLE mib.mib_notification_group (
    id_mib_element bigint PRIMARY KEY REFERENCES mib.mib_element (id_mib_element) DEFERRABLE INITIALLY DEFERRED,
    notifications text
);

CREATE TABLE mib.mib_identity (
    id_mib_element bigint PRIMARY KEY REFERENCES mib.mib_element (id_mib_element) DEFERRABLE INITIALLY DEFERRED,
    organization text,
    contact_info text,
    last_updated timestamp
);

CREATE TABLE mib.mib_identity_revision (
    id_identity_revision bigserial PRIMARY KEY,
    id_mib_element bigint REFERENCES mib.mib_identity (id_mib_element) DEFERRABLE INITIALLY DEFERRED,
    description text,
    revision timestamp
);

CREATE TABLE mib.mib_compliance (
    id_mib_element bigint PRIMARY KEY REFERENCES mib.mib_element (id_mib_element) DEFERRABLE INITIALLY DEFERRED
);

CREATE TABLE mib.mib_compliance_module (
    id_compliance_module bigserial PRIMARY KEY,
    id_mib_element bigint REFERENCES mib.mib_compliance (id_mib_element) DEFERRABLE INITIALLY DEFERRED,
    name varchar(255),
    mandatory_groups text
);

CREATE TABLE mib.mib_compliance_module_group (
    id_compliance_module_group bigserial PRIMARY KEY,
    id_compliance_module bigint REFERENCES mib.mib_compliance_module (id_compliance_module) DEFERRABLE INITIALLY DEFERRED,
    compliance_group varchar(255),
    description text
);

CREATE TABLE mib.mib_compliance_module_object (
    id_compliance_module_object bigserial PRIMARY KEY,
    id_compliance_module bigint REFERENCES mib.mib_compliance_module (id_compliance_module) DEFERRABLE INITIALLY DEFERRED,
    name varchar(255),
    description text,
    minimum_access varchar(255),
    syntax text,
    write_syntax text
);

CREATE TABLE mib.mib_capability (
    id_mib_element bigint PRIMARY KEY REFERENCES mib.mib_element (id_mib_element) DEFERRABLE INITIALLY DEFERRED,
    product_release text
);

CREATE TABLE mib.mib_capability_support (
    id_capability_support bigserial PRIMARY KEY,
    id_mib_element bigint REFERENCES mib.mib_capability (id_mib_element) DEFERRABLE INITIALLY DEFERRED,
    name varchar(255),
    includes text
);

CREATE TABLE mib.mib_capability_support_variation (
    id_capability_support_variation bigserial PRIMARY KEY,
    id_capability_support bigint REFERENCES mib.mib_capability_support (id_capability_support) DEFERRABLE INITIALLY DEFERRED,
    name varchar(255),
    syntax text,
    write_syntax text,
    access varchar(255),
    creation_requirement text,
    default_value text,
    description text
);

-- The top of the tree: the MIB importers hang org (.1.3) and zeroDotZero (.0.0) under these.
INSERT INTO mib.mib_element (oid, name, status, reference, description) VALUES
    ('', 'root', 'current', '', 'Root of the MIB structure');
INSERT INTO mib.mib_element (oid, name, status, reference, description, id_mib_element_parent)
    SELECT v.oid, v.name, 'current', '', '', r.id_mib_element
    FROM (VALUES ('.0', 'ccitt'), ('.1', 'iso'), ('.2', 'joint-iso-ccitt')) AS v (oid, name),
         mib.mib_element r
    WHERE r.name = 'root';

-- Statistics for the fresh tables: without them the planner costs the polymorphic element
-- queries (outer joins over every subclass table) high enough to JIT-compile each one.
ANALYZE mib.mib_element, mib.element_module, mib.mib_object_type, mib.mib_notification_type,
    mib.mib_object_group, mib.mib_notification_group, mib.mib_identity, mib.mib_compliance,
    mib.mib_capability, mib.mib_module, mib.mib_module_import, mib.mib_textual_convention;
