/*
 * Stores the OBJECT-TYPE details on top of the common MIBElement row, in mib.mib_object_type. Each
 * clause is a plain string column named after its snake_case field. The getter and setter pairs
 * expose these columns under camelCase names without converting the values.
 */
package rs.zendenix.icmynet.model.mib;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * OBJECT-TYPE: a scalar, a table (syntax "SEQUENCE OF <entry>") or a row (with its index list).
 * syntaxValues holds enumerated values such as "up(1), down(2)".
 */
@Entity
@Table(name = "mib_object_type", schema = "mib")
public class MIBObjectType extends MIBElement {

    private static final long serialVersionUID = 1L;

    private String access;

    private String default_value;

    /**
     * Keeps the INDEX clause of a row object as one text value. It is presumably empty for scalars
     * and tables, though nothing here enforces that.
     */
    private String index;

    private String syntax;

    /**
     * Keeps the enumerated values as one unparsed string, so readers must split it themselves.
     */
    private String syntax_values;

    /**
     * Keeps the UNITS text exactly as given.
     */
    private String units;

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public String getDefaultValue() {
        return default_value;
    }

    public void setDefaultValue(String defaultValue) {
        this.default_value = defaultValue;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getSyntax() {
        return syntax;
    }

    public void setSyntax(String syntax) {
        this.syntax = syntax;
    }

    public String getSyntaxValues() {
        return syntax_values;
    }

    public void setSyntaxValues(String syntaxValues) {
        this.syntax_values = syntaxValues;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }
}
