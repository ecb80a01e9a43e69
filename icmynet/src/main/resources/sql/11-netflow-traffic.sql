-- Schema netflow: aggregated traffic tables read by the traffic loaders.
-- One table per element family (exporter_device, exporter_interface, pattern_subnet, user_mapping),
-- traffic type (as, conversation, host, protocol, qos, service, total) and grain (g1, g2, g3).
-- Row time is the end of the aggregation interval. Addresses are inet. The pattern, subnet and
-- set columns of pattern_subnet_* hold netflow_conf ids; user_id holds netflow."user" ids.
-- Dated copies named <table>_<yyyyMMdd> tell TrafficGrainManager which grains hold data.
CREATE SCHEMA IF NOT EXISTS netflow;

CREATE TABLE netflow.exporter_device_as_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    "as" integer,
    byte_src bigint,
    byte_dst bigint,
    pack_src bigint,
    pack_dst bigint,
    flow_src bigint,
    flow_dst bigint
);

CREATE TABLE netflow.exporter_device_as_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    "as" integer,
    byte_src bigint,
    byte_dst bigint,
    pack_src bigint,
    pack_dst bigint,
    flow_src bigint,
    flow_dst bigint
);

CREATE TABLE netflow.exporter_device_as_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    "as" integer,
    byte_src bigint,
    byte_dst bigint,
    pack_src bigint,
    pack_dst bigint,
    flow_src bigint,
    flow_dst bigint
);

CREATE TABLE netflow.exporter_device_conversation_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    source inet,
    destination inet,
    service integer,
    byte_src bigint,
    pack_src bigint,
    flow_src bigint,
    protocol integer,
    byte_dst bigint,
    pack_dst bigint,
    flow_dst bigint,
    is_source_initiator boolean
);

CREATE TABLE netflow.exporter_device_conversation_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    source inet,
    destination inet,
    service integer,
    byte_src bigint,
    pack_src bigint,
    flow_src bigint,
    protocol integer,
    byte_dst bigint,
    pack_dst bigint,
    flow_dst bigint,
    is_source_initiator boolean
);

CREATE TABLE netflow.exporter_device_conversation_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    source inet,
    destination inet,
    service integer,
    byte_src bigint,
    pack_src bigint,
    flow_src bigint,
    protocol integer,
    byte_dst bigint,
    pack_dst bigint,
    flow_dst bigint,
    is_source_initiator boolean
);

CREATE TABLE netflow.exporter_device_host_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    host inet,
    byte_src bigint,
    byte_dst bigint,
    pack_src bigint,
    pack_dst bigint,
    flow_src bigint,
    flow_dst bigint
);

CREATE TABLE netflow.exporter_device_host_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    host inet,
    byte_src bigint,
    byte_dst bigint,
    pack_src bigint,
    pack_dst bigint,
    flow_src bigint,
    flow_dst bigint
);

CREATE TABLE netflow.exporter_device_host_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    host inet,
    byte_src bigint,
    byte_dst bigint,
    pack_src bigint,
    pack_dst bigint,
    flow_src bigint,
    flow_dst bigint
);

CREATE TABLE netflow.exporter_device_protocol_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    protocol integer,
    byte bigint,
    pack bigint,
    flow bigint
);

CREATE TABLE netflow.exporter_device_protocol_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    protocol integer,
    byte bigint,
    pack bigint,
    flow bigint
);

CREATE TABLE netflow.exporter_device_protocol_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    protocol integer,
    byte bigint,
    pack bigint,
    flow bigint
);

CREATE TABLE netflow.exporter_device_qos_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    tos integer,
    byte bigint,
    pack bigint,
    flow bigint
);

CREATE TABLE netflow.exporter_device_qos_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    tos integer,
    byte bigint,
    pack bigint,
    flow bigint
);

CREATE TABLE netflow.exporter_device_qos_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    tos integer,
    byte bigint,
    pack bigint,
    flow bigint
);

CREATE TABLE netflow.exporter_device_service_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    port integer,
    byte_src bigint,
    byte_dst bigint,
    pack_src bigint,
    pack_dst bigint,
    flow_src bigint,
    flow_dst bigint
);

CREATE TABLE netflow.exporter_device_service_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    port integer,
    byte_src bigint,
    byte_dst bigint,
    pack_src bigint,
    pack_dst bigint,
    flow_src bigint,
    flow_dst bigint
);

CREATE TABLE netflow.exporter_device_service_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    port integer,
    byte_src bigint,
    byte_dst bigint,
    pack_src bigint,
    pack_dst bigint,
    flow_src bigint,
    flow_dst bigint
);

CREATE TABLE netflow.exporter_device_total_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    byte bigint,
    pack bigint,
    flow bigint,
    byte_init bigint,
    pack_init bigint,
    flow_init bigint,
    byte_resp bigint,
    pack_resp bigint,
    flow_resp bigint
);

CREATE TABLE netflow.exporter_device_total_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    byte bigint,
    pack bigint,
    flow bigint,
    byte_init bigint,
    pack_init bigint,
    flow_init bigint,
    byte_resp bigint,
    pack_resp bigint,
    flow_resp bigint
);

CREATE TABLE netflow.exporter_device_total_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    byte bigint,
    pack bigint,
    flow bigint,
    byte_init bigint,
    pack_init bigint,
    flow_init bigint,
    byte_resp bigint,
    pack_resp bigint,
    flow_resp bigint
);

CREATE TABLE netflow.exporter_interface_as_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    interface integer,
    "as" integer,
    byte_in_src bigint,
    byte_in_dst bigint,
    byte_out_src bigint,
    byte_out_dst bigint,
    pack_in_src bigint,
    pack_in_dst bigint,
    pack_out_src bigint,
    pack_out_dst bigint,
    flow_in_src bigint,
    flow_in_dst bigint,
    flow_out_src bigint,
    flow_out_dst bigint
);

CREATE TABLE netflow.exporter_interface_as_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    interface integer,
    "as" integer,
    byte_in_src bigint,
    byte_in_dst bigint,
    byte_out_src bigint,
    byte_out_dst bigint,
    pack_in_src bigint,
    pack_in_dst bigint,
    pack_out_src bigint,
    pack_out_dst bigint,
    flow_in_src bigint,
    flow_in_dst bigint,
    flow_out_src bigint,
    flow_out_dst bigint
);

CREATE TABLE netflow.exporter_interface_as_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    interface integer,
    "as" integer,
    byte_in_src bigint,
    byte_in_dst bigint,
    byte_out_src bigint,
    byte_out_dst bigint,
    pack_in_src bigint,
    pack_in_dst bigint,
    pack_out_src bigint,
    pack_out_dst bigint,
    flow_in_src bigint,
    flow_in_dst bigint,
    flow_out_src bigint,
    flow_out_dst bigint
);

CREATE TABLE netflow.exporter_interface_conversation_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    interface integer,
    source inet,
    destination inet,
    service integer,
    byte_src_in bigint,
    byte_src_out bigint,
    pack_src_in bigint,
    pack_src_out bigint,
    flow_src_in bigint,
    flow_src_out bigint,
    byte_dst_in bigint,
    byte_dst_out bigint,
    pack_dst_in bigint,
    pack_dst_out bigint,
    flow_dst_in bigint,
    flow_dst_out bigint,
    protocol integer,
    is_source_initiator boolean
);

CREATE TABLE netflow.exporter_interface_conversation_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    interface integer,
    source inet,
    destination inet,
    service integer,
    byte_src_in bigint,
    byte_src_out bigint,
    pack_src_in bigint,
    pack_src_out bigint,
    flow_src_in bigint,
    flow_src_out bigint,
    byte_dst_in bigint,
    byte_dst_out bigint,
    pack_dst_in bigint,
    pack_dst_out bigint,
    flow_dst_in bigint,
    flow_dst_out bigint,
    protocol integer,
    is_source_initiator boolean
);

CREATE TABLE netflow.exporter_interface_conversation_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    interface integer,
    source inet,
    destination inet,
    service integer,
    byte_src_in bigint,
    byte_src_out bigint,
    pack_src_in bigint,
    pack_src_out bigint,
    flow_src_in bigint,
    flow_src_out bigint,
    byte_dst_in bigint,
    byte_dst_out bigint,
    pack_dst_in bigint,
    pack_dst_out bigint,
    flow_dst_in bigint,
    flow_dst_out bigint,
    protocol integer,
    is_source_initiator boolean
);

CREATE TABLE netflow.exporter_interface_host_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    interface integer,
    host inet,
    byte_in_src bigint,
    byte_in_dst bigint,
    byte_out_src bigint,
    byte_out_dst bigint,
    pack_in_src bigint,
    pack_in_dst bigint,
    pack_out_src bigint,
    pack_out_dst bigint,
    flow_in_src bigint,
    flow_in_dst bigint,
    flow_out_src bigint,
    flow_out_dst bigint
);

CREATE TABLE netflow.exporter_interface_host_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    interface integer,
    host inet,
    byte_in_src bigint,
    byte_in_dst bigint,
    byte_out_src bigint,
    byte_out_dst bigint,
    pack_in_src bigint,
    pack_in_dst bigint,
    pack_out_src bigint,
    pack_out_dst bigint,
    flow_in_src bigint,
    flow_in_dst bigint,
    flow_out_src bigint,
    flow_out_dst bigint
);

CREATE TABLE netflow.exporter_interface_host_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    interface integer,
    host inet,
    byte_in_src bigint,
    byte_in_dst bigint,
    byte_out_src bigint,
    byte_out_dst bigint,
    pack_in_src bigint,
    pack_in_dst bigint,
    pack_out_src bigint,
    pack_out_dst bigint,
    flow_in_src bigint,
    flow_in_dst bigint,
    flow_out_src bigint,
    flow_out_dst bigint
);

CREATE TABLE netflow.exporter_interface_protocol_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    interface integer,
    protocol integer,
    byte_in bigint,
    byte_out bigint,
    pack_in bigint,
    pack_out bigint,
    flow_in bigint,
    flow_out bigint
);

CREATE TABLE netflow.exporter_interface_protocol_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    interface integer,
    protocol integer,
    byte_in bigint,
    byte_out bigint,
    pack_in bigint,
    pack_out bigint,
    flow_in bigint,
    flow_out bigint
);

CREATE TABLE netflow.exporter_interface_protocol_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    interface integer,
    protocol integer,
    byte_in bigint,
    byte_out bigint,
    pack_in bigint,
    pack_out bigint,
    flow_in bigint,
    flow_out bigint
);

CREATE TABLE netflow.exporter_interface_qos_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    interface integer,
    tos integer,
    byte_in bigint,
    byte_out bigint,
    pack_in bigint,
    pack_out bigint,
    flow_in bigint,
    flow_out bigint
);

CREATE TABLE netflow.exporter_interface_qos_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    interface integer,
    tos integer,
    byte_in bigint,
    byte_out bigint,
    pack_in bigint,
    pack_out bigint,
    flow_in bigint,
    flow_out bigint
);

CREATE TABLE netflow.exporter_interface_qos_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    interface integer,
    tos integer,
    byte_in bigint,
    byte_out bigint,
    pack_in bigint,
    pack_out bigint,
    flow_in bigint,
    flow_out bigint
);

CREATE TABLE netflow.exporter_interface_service_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    interface integer,
    port integer,
    byte_in_src bigint,
    byte_in_dst bigint,
    byte_out_src bigint,
    byte_out_dst bigint,
    pack_in_src bigint,
    pack_in_dst bigint,
    pack_out_src bigint,
    pack_out_dst bigint,
    flow_in_src bigint,
    flow_in_dst bigint,
    flow_out_src bigint,
    flow_out_dst bigint
);

CREATE TABLE netflow.exporter_interface_service_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    interface integer,
    port integer,
    byte_in_src bigint,
    byte_in_dst bigint,
    byte_out_src bigint,
    byte_out_dst bigint,
    pack_in_src bigint,
    pack_in_dst bigint,
    pack_out_src bigint,
    pack_out_dst bigint,
    flow_in_src bigint,
    flow_in_dst bigint,
    flow_out_src bigint,
    flow_out_dst bigint
);

CREATE TABLE netflow.exporter_interface_service_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    interface integer,
    port integer,
    byte_in_src bigint,
    byte_in_dst bigint,
    byte_out_src bigint,
    byte_out_dst bigint,
    pack_in_src bigint,
    pack_in_dst bigint,
    pack_out_src bigint,
    pack_out_dst bigint,
    flow_in_src bigint,
    flow_in_dst bigint,
    flow_out_src bigint,
    flow_out_dst bigint
);

CREATE TABLE netflow.exporter_interface_total_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    interface integer,
    byte_in bigint,
    byte_out bigint,
    pack_in bigint,
    pack_out bigint,
    flow_in bigint,
    flow_out bigint,
    byte_init bigint,
    byte_resp bigint,
    pack_init bigint,
    pack_resp bigint,
    flow_init bigint,
    flow_resp bigint
);

CREATE TABLE netflow.exporter_interface_total_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    interface integer,
    byte_in bigint,
    byte_out bigint,
    pack_in bigint,
    pack_out bigint,
    flow_in bigint,
    flow_out bigint,
    byte_init bigint,
    byte_resp bigint,
    pack_init bigint,
    pack_resp bigint,
    flow_init bigint,
    flow_resp bigint
);

CREATE TABLE netflow.exporter_interface_total_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    exporter inet,
    interface integer,
    byte_in bigint,
    byte_out bigint,
    pack_in bigint,
    pack_out bigint,
    flow_in bigint,
    flow_out bigint,
    byte_init bigint,
    byte_resp bigint,
    pack_init bigint,
    pack_resp bigint,
    flow_init bigint,
    flow_resp bigint
);

CREATE TABLE netflow.pattern_subnet_as_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    pattern bigint,
    subnet bigint,
    "set" bigint,
    "as" integer,
    byte_in_src bigint,
    byte_in_dst bigint,
    byte_out_src bigint,
    byte_out_dst bigint,
    pack_in_src bigint,
    pack_in_dst bigint,
    pack_out_src bigint,
    pack_out_dst bigint,
    flow_in_src bigint,
    flow_in_dst bigint,
    flow_out_src bigint,
    flow_out_dst bigint
);

CREATE TABLE netflow.pattern_subnet_as_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    pattern bigint,
    subnet bigint,
    "set" bigint,
    "as" integer,
    byte_in_src bigint,
    byte_in_dst bigint,
    byte_out_src bigint,
    byte_out_dst bigint,
    pack_in_src bigint,
    pack_in_dst bigint,
    pack_out_src bigint,
    pack_out_dst bigint,
    flow_in_src bigint,
    flow_in_dst bigint,
    flow_out_src bigint,
    flow_out_dst bigint
);

CREATE TABLE netflow.pattern_subnet_as_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    pattern bigint,
    subnet bigint,
    "set" bigint,
    "as" integer,
    byte_in_src bigint,
    byte_in_dst bigint,
    byte_out_src bigint,
    byte_out_dst bigint,
    pack_in_src bigint,
    pack_in_dst bigint,
    pack_out_src bigint,
    pack_out_dst bigint,
    flow_in_src bigint,
    flow_in_dst bigint,
    flow_out_src bigint,
    flow_out_dst bigint
);

CREATE TABLE netflow.pattern_subnet_conversation_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    pattern bigint,
    subnet bigint,
    "set" bigint,
    source inet,
    destination inet,
    service integer,
    byte_src_in bigint,
    byte_dst_in bigint,
    byte_src_out bigint,
    byte_dst_out bigint,
    pack_src_in bigint,
    pack_dst_in bigint,
    pack_src_out bigint,
    pack_dst_out bigint,
    flow_src_in bigint,
    flow_dst_in bigint,
    flow_src_out bigint,
    flow_dst_out bigint,
    protocol integer,
    is_source_initiator boolean
);

CREATE TABLE netflow.pattern_subnet_conversation_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    pattern bigint,
    subnet bigint,
    "set" bigint,
    source inet,
    destination inet,
    service integer,
    byte_src_in bigint,
    byte_dst_in bigint,
    byte_src_out bigint,
    byte_dst_out bigint,
    pack_src_in bigint,
    pack_dst_in bigint,
    pack_src_out bigint,
    pack_dst_out bigint,
    flow_src_in bigint,
    flow_dst_in bigint,
    flow_src_out bigint,
    flow_dst_out bigint,
    protocol integer,
    is_source_initiator boolean
);

CREATE TABLE netflow.pattern_subnet_conversation_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    pattern bigint,
    subnet bigint,
    "set" bigint,
    source inet,
    destination inet,
    service integer,
    byte_src_in bigint,
    byte_dst_in bigint,
    byte_src_out bigint,
    byte_dst_out bigint,
    pack_src_in bigint,
    pack_dst_in bigint,
    pack_src_out bigint,
    pack_dst_out bigint,
    flow_src_in bigint,
    flow_dst_in bigint,
    flow_src_out bigint,
    flow_dst_out bigint,
    protocol integer,
    is_source_initiator boolean
);

CREATE TABLE netflow.pattern_subnet_host_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    pattern bigint,
    subnet bigint,
    "set" bigint,
    host inet,
    byte_in_src bigint,
    byte_in_dst bigint,
    byte_out_src bigint,
    byte_out_dst bigint,
    pack_in_src bigint,
    pack_in_dst bigint,
    pack_out_src bigint,
    pack_out_dst bigint,
    flow_in_src bigint,
    flow_in_dst bigint,
    flow_out_src bigint,
    flow_out_dst bigint
);

CREATE TABLE netflow.pattern_subnet_host_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    pattern bigint,
    subnet bigint,
    "set" bigint,
    host inet,
    byte_in_src bigint,
    byte_in_dst bigint,
    byte_out_src bigint,
    byte_out_dst bigint,
    pack_in_src bigint,
    pack_in_dst bigint,
    pack_out_src bigint,
    pack_out_dst bigint,
    flow_in_src bigint,
    flow_in_dst bigint,
    flow_out_src bigint,
    flow_out_dst bigint
);

CREATE TABLE netflow.pattern_subnet_host_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    pattern bigint,
    subnet bigint,
    "set" bigint,
    host inet,
    byte_in_src bigint,
    byte_in_dst bigint,
    byte_out_src bigint,
    byte_out_dst bigint,
    pack_in_src bigint,
    pack_in_dst bigint,
    pack_out_src bigint,
    pack_out_dst bigint,
    flow_in_src bigint,
    flow_in_dst bigint,
    flow_out_src bigint,
    flow_out_dst bigint
);

CREATE TABLE netflow.pattern_subnet_protocol_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    pattern bigint,
    subnet bigint,
    "set" bigint,
    protocol integer,
    byte_in bigint,
    byte_out bigint,
    pack_in bigint,
    pack_out bigint,
    flow_in bigint,
    flow_out bigint
);

CREATE TABLE netflow.pattern_subnet_protocol_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    pattern bigint,
    subnet bigint,
    "set" bigint,
    protocol integer,
    byte_in bigint,
    byte_out bigint,
    pack_in bigint,
    pack_out bigint,
    flow_in bigint,
    flow_out bigint
);

CREATE TABLE netflow.pattern_subnet_protocol_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    pattern bigint,
    subnet bigint,
    "set" bigint,
    protocol integer,
    byte_in bigint,
    byte_out bigint,
    pack_in bigint,
    pack_out bigint,
    flow_in bigint,
    flow_out bigint
);

CREATE TABLE netflow.pattern_subnet_qos_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    pattern bigint,
    subnet bigint,
    "set" bigint,
    tos integer,
    byte_in bigint,
    byte_out bigint,
    pack_in bigint,
    pack_out bigint,
    flow_in bigint,
    flow_out bigint
);

CREATE TABLE netflow.pattern_subnet_qos_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    pattern bigint,
    subnet bigint,
    "set" bigint,
    tos integer,
    byte_in bigint,
    byte_out bigint,
    pack_in bigint,
    pack_out bigint,
    flow_in bigint,
    flow_out bigint
);

CREATE TABLE netflow.pattern_subnet_qos_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    pattern bigint,
    subnet bigint,
    "set" bigint,
    tos integer,
    byte_in bigint,
    byte_out bigint,
    pack_in bigint,
    pack_out bigint,
    flow_in bigint,
    flow_out bigint
);

CREATE TABLE netflow.pattern_subnet_service_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    pattern bigint,
    subnet bigint,
    "set" bigint,
    port integer,
    byte_in_src bigint,
    byte_in_dst bigint,
    byte_out_src bigint,
    byte_out_dst bigint,
    pack_in_src bigint,
    pack_in_dst bigint,
    pack_out_src bigint,
    pack_out_dst bigint,
    flow_in_src bigint,
    flow_in_dst bigint,
    flow_out_src bigint,
    flow_out_dst bigint
);

CREATE TABLE netflow.pattern_subnet_service_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    pattern bigint,
    subnet bigint,
    "set" bigint,
    port integer,
    byte_in_src bigint,
    byte_in_dst bigint,
    byte_out_src bigint,
    byte_out_dst bigint,
    pack_in_src bigint,
    pack_in_dst bigint,
    pack_out_src bigint,
    pack_out_dst bigint,
    flow_in_src bigint,
    flow_in_dst bigint,
    flow_out_src bigint,
    flow_out_dst bigint
);

CREATE TABLE netflow.pattern_subnet_service_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    pattern bigint,
    subnet bigint,
    "set" bigint,
    port integer,
    byte_in_src bigint,
    byte_in_dst bigint,
    byte_out_src bigint,
    byte_out_dst bigint,
    pack_in_src bigint,
    pack_in_dst bigint,
    pack_out_src bigint,
    pack_out_dst bigint,
    flow_in_src bigint,
    flow_in_dst bigint,
    flow_out_src bigint,
    flow_out_dst bigint
);

CREATE TABLE netflow.pattern_subnet_total_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    pattern bigint,
    subnet bigint,
    "set" bigint,
    byte_in bigint,
    byte_out bigint,
    pack_in bigint,
    pack_out bigint,
    flow_in bigint,
    flow_out bigint
);

CREATE TABLE netflow.pattern_subnet_total_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    pattern bigint,
    subnet bigint,
    "set" bigint,
    byte_in bigint,
    byte_out bigint,
    pack_in bigint,
    pack_out bigint,
    flow_in bigint,
    flow_out bigint
);

CREATE TABLE netflow.pattern_subnet_total_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    pattern bigint,
    subnet bigint,
    "set" bigint,
    byte_in bigint,
    byte_out bigint,
    pack_in bigint,
    pack_out bigint,
    flow_in bigint,
    flow_out bigint
);

CREATE TABLE netflow.user_mapping_as_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    user_id bigint,
    "as" integer,
    byte_upload bigint,
    byte_download bigint,
    pack_upload bigint,
    pack_download bigint,
    flow_upload bigint,
    flow_download bigint
);

CREATE TABLE netflow.user_mapping_as_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    user_id bigint,
    "as" integer,
    byte_upload bigint,
    byte_download bigint,
    pack_upload bigint,
    pack_download bigint,
    flow_upload bigint,
    flow_download bigint
);

CREATE TABLE netflow.user_mapping_as_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    user_id bigint,
    "as" integer,
    byte_upload bigint,
    byte_download bigint,
    pack_upload bigint,
    pack_download bigint,
    flow_upload bigint,
    flow_download bigint
);

CREATE TABLE netflow.user_mapping_conversation_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    user_id bigint,
    source inet,
    destination inet,
    service integer,
    protocol integer,
    byte_download bigint,
    byte_upload bigint,
    pack_download bigint,
    pack_upload bigint,
    flow_download bigint,
    flow_upload bigint,
    is_source_initiator boolean
);

CREATE TABLE netflow.user_mapping_conversation_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    user_id bigint,
    source inet,
    destination inet,
    service integer,
    protocol integer,
    byte_download bigint,
    byte_upload bigint,
    pack_download bigint,
    pack_upload bigint,
    flow_download bigint,
    flow_upload bigint,
    is_source_initiator boolean
);

CREATE TABLE netflow.user_mapping_conversation_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    user_id bigint,
    source inet,
    destination inet,
    service integer,
    protocol integer,
    byte_download bigint,
    byte_upload bigint,
    pack_download bigint,
    pack_upload bigint,
    flow_download bigint,
    flow_upload bigint,
    is_source_initiator boolean
);

CREATE TABLE netflow.user_mapping_host_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    user_id bigint,
    host inet,
    byte_upload bigint,
    byte_download bigint,
    pack_upload bigint,
    pack_download bigint,
    flow_upload bigint,
    flow_download bigint
);

CREATE TABLE netflow.user_mapping_host_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    user_id bigint,
    host inet,
    byte_upload bigint,
    byte_download bigint,
    pack_upload bigint,
    pack_download bigint,
    flow_upload bigint,
    flow_download bigint
);

CREATE TABLE netflow.user_mapping_host_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    user_id bigint,
    host inet,
    byte_upload bigint,
    byte_download bigint,
    pack_upload bigint,
    pack_download bigint,
    flow_upload bigint,
    flow_download bigint
);

CREATE TABLE netflow.user_mapping_protocol_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    user_id bigint,
    protocol integer,
    byte_upload bigint,
    byte_download bigint,
    pack_upload bigint,
    pack_download bigint,
    flow_upload bigint,
    flow_download bigint
);

CREATE TABLE netflow.user_mapping_protocol_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    user_id bigint,
    protocol integer,
    byte_upload bigint,
    byte_download bigint,
    pack_upload bigint,
    pack_download bigint,
    flow_upload bigint,
    flow_download bigint
);

CREATE TABLE netflow.user_mapping_protocol_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    user_id bigint,
    protocol integer,
    byte_upload bigint,
    byte_download bigint,
    pack_upload bigint,
    pack_download bigint,
    flow_upload bigint,
    flow_download bigint
);

CREATE TABLE netflow.user_mapping_qos_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    user_id bigint,
    tos integer,
    pack_upload bigint,
    byte_upload bigint,
    byte_download bigint,
    pack_download bigint,
    flow_upload bigint,
    flow_download bigint
);

CREATE TABLE netflow.user_mapping_qos_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    user_id bigint,
    tos integer,
    pack_upload bigint,
    byte_upload bigint,
    byte_download bigint,
    pack_download bigint,
    flow_upload bigint,
    flow_download bigint
);

CREATE TABLE netflow.user_mapping_qos_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    user_id bigint,
    tos integer,
    pack_upload bigint,
    byte_upload bigint,
    byte_download bigint,
    pack_download bigint,
    flow_upload bigint,
    flow_download bigint
);

CREATE TABLE netflow.user_mapping_service_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    user_id bigint,
    port integer,
    byte_upload bigint,
    byte_download bigint,
    pack_upload bigint,
    pack_download bigint,
    flow_upload bigint,
    flow_download bigint
);

CREATE TABLE netflow.user_mapping_service_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    user_id bigint,
    port integer,
    byte_upload bigint,
    byte_download bigint,
    pack_upload bigint,
    pack_download bigint,
    flow_upload bigint,
    flow_download bigint
);

CREATE TABLE netflow.user_mapping_service_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    user_id bigint,
    port integer,
    byte_upload bigint,
    byte_download bigint,
    pack_upload bigint,
    pack_download bigint,
    flow_upload bigint,
    flow_download bigint
);

CREATE TABLE netflow.user_mapping_total_g1 (
    id bigserial PRIMARY KEY,
    time timestamp,
    user_id bigint,
    byte_upload bigint,
    byte_download bigint,
    pack_upload bigint,
    pack_download bigint,
    flow_upload bigint,
    flow_download bigint
);

CREATE TABLE netflow.user_mapping_total_g2 (
    id bigserial PRIMARY KEY,
    time timestamp,
    user_id bigint,
    byte_upload bigint,
    byte_download bigint,
    pack_upload bigint,
    pack_download bigint,
    flow_upload bigint,
    flow_download bigint
);

CREATE TABLE netflow.user_mapping_total_g3 (
    id bigserial PRIMARY KEY,
    time timestamp,
    user_id bigint,
    byte_upload bigint,
    byte_download bigint,
    pack_upload bigint,
    pack_download bigint,
    flow_upload bigint,
    flow_download bigint
);

