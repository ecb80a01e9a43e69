/*
 * Names feature types, each paired with a display string; only ALL uses lowercase.
 */
package rs.zendenix.icmynet.elastic;

public enum FeatureType {
    ALL("all"),
    BEHAVIOUR("BEHAVIOUR"),
    ENTROPY("ENTROPY");

    private String type;

    FeatureType(String view) {
        type = view;
    }

    public String getTFeatureTypeView() {
        return type;
    }
}
