/*
 * Maps each tab panel to its view string; several differ from the constant name, e.g. SERVICE
 * gives port and QOS gives tos, and INTERFACE and ALL_INTERFACES both give interface.
 */
package rs.zendenix.icmynet.elastic;

public enum TabPanelView {
    OVERVIEW("overview"),
    INTERFACE("interface"),
    SUBNET("subnet"),
    SET("set"),
    HOST("host"),
    CONVERSATION("conversation"),
    SERVICE("port"),
    PROTOCOL("protocol"),
    QOS("tos"),
    AS("as"),
    ALL_EXPORTERS("exporter"),
    ALL_INTERFACES("interface"),
    ALL_USERS("user_id");

    private String view;

    TabPanelView(String view) {
        this.view = view;
    }

    public String getTabPanelView() {
        return this.view;
    }
}
