/*
 * Labels the two fixed summary rows a table can carry: Others and Total.
 */
package rs.zendenix.icmynet.elastic;

public enum TableDefaultRows {
    OTHERS("Others"),
    TOTAL("Total");

    String name;

    TableDefaultRows(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
