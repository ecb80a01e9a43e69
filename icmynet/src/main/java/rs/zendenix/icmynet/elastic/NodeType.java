/*
 * Lists the kinds of node a view can target, each with the string returned by getNodeType; no
 * lookup from string back to constant exists here.
 */
package rs.zendenix.icmynet.elastic;

public enum NodeType {
    EXPORTERS("exporters"),
    INTERFACES("interfaces"),
    PATTERNS("patterns"),
    SUBNETS("subnets"),
    SUBNETSETS("subnetsets"),
    USERMAPPINGS("usermappings"),
    ALL_EXPORTERS_AND_INTERFACES("allExportersAndInterfaces"),
    DOMAIN("domain"),
    ALL_USERS("allUsers"),
    TAG("tag");

    private String type;

    NodeType(String nodeType) {
        type = nodeType;
    }

    public String getNodeType() {
        return type;
    }
}
