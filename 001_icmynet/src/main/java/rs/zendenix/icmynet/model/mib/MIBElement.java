package rs.zendenix.icmynet.model.mib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import rs.zendenix.icmynet.model.common.CoreEntity;
import rs.zendenix.icmynet.utility.CommonDisplayItem;

@Entity
@Table(schema = "mib", name = "mib_element")
@Inheritance(strategy = InheritanceType.JOINED)
@NamedQueries({
        // Callers supply LIKE patterns: search expects upper-case values and searchByName
        // lower-case ones. findClosestMatch inner-joins parent and grandparent, so shallower
        // elements never match. removeAll is a bulk delete that skips cascades and already loaded
        // entities.
        @NamedQuery(name = "MIBElement.findManyByOID", query = "select o from MIBElement o where o.oid IN :oids"),
        @NamedQuery(name = "MIBElement.findByOID", query = "select o from MIBElement o where o.oid = :oid"),
        @NamedQuery(name = "MIBElement.findClosestMatch", query = "select o from MIBElement o JOIN o.parent p1 JOIN p1.parent p2 where o.oid IN (:oids)"),
        @NamedQuery(name = "MIBElement.findByName", query = "select o from MIBElement o where o.name = :name"),
        @NamedQuery(name = "MIBElement.findByOIDAndName", query = "select o from MIBElement o where o.oid = :oid and o.name = :name"),
        @NamedQuery(name = "MIBElement.findByModule", query = "select o from MIBElement o where :module member of o.modules"),
        @NamedQuery(name = "MIBElement.findElementChildCount", query = "select count(o) from MIBElement o where o.parent = :element"),
        @NamedQuery(name = "MIBElement.findElementChildren", query = "select o from MIBElement o where o.parent = :element"),
        @NamedQuery(name = "MIBElement.findManyElementChildren", query = "select o from MIBElement o where o.parent IN (:headers)"),
        @NamedQuery(name = "MIBElement.search", query = "select o from MIBElement o where upper(o.oid) like :oid or upper(o.name) like :name order by o.name"),
        @NamedQuery(name = "MIBElement.searchByOID", query = "select o from MIBElement o where o.oid like :oid order by o.oid"),
        @NamedQuery(name = "MIBElement.searchByName", query = "select o from MIBElement o where LOWER(o.name) like :criteria OR LOWER(o.oid) like :criteria order by o.name"),
        @NamedQuery(name = "MIBElement.findTableHeaders", query = "select o from MIBElement o JOIN o.parent p where p.oid IN (:tables)"),
        @NamedQuery(name = "MIBElement.findAll", query = "select o from MIBElement o"),
        @NamedQuery(name = "MIBElement.removeAll", query = "delete from MIBElement o")
})
public class MIBElement implements Serializable, Comparable<MIBElement>, CommonDisplayItem, CoreEntity {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_mib_element")
    private long id;

    // compareTo and getLastDigit read the last dot-separated arc of this value.
    private String oid;

    private String name;

    private String status = "current";

    private String reference;

    private String description;

    // This is the inverse side, so only parent is written to the column. Adding to this list alone
    // stores no link.
    @OneToMany(mappedBy = "parent", fetch = FetchType.LAZY)
    private List<MIBElement> children = new ArrayList<>();

    @ManyToOne
    @JoinColumn(name = "id_mib_element_parent", referencedColumnName = "id_mib_element")
    private MIBElement parent;

    // CascadeType.ALL includes REMOVE, so removing an element also removes its linked modules.
    // Stays null until addModule or setModules.
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(
            schema = "mib",
            name = "element_module",
            joinColumns = @JoinColumn(name = "element_id"),
            inverseJoinColumns = @JoinColumn(name = "module_id"))
    private Set<MIBModule> modules;

    // Not persisted; stays 0 unless set, e.g. from findElementChildCount.
    @Transient
    private long childCount;

    @Override
    public Long getId() {
        return id;
    }

    // A null argument throws NullPointerException when unboxed into the primitive field. An
    // unsaved element reports 0.
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public MIBElement getParent() {
        return parent;
    }

    public void setParent(MIBElement parent) {
        this.parent = parent;
    }

    public Set<MIBModule> getModules() {
        return modules;
    }

    public void setModules(Set<MIBModule> modules) {
        this.modules = modules;
    }

    public void addModule(MIBModule module) {
        if (modules == null) {
            modules = new HashSet<>();
        }
        modules.add(module);
    }

    public boolean isInModule(MIBModule module) {
        return modules != null && modules.contains(module);
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    // Orders by the numeric value of the last OID arc; non-numeric arcs compare as equal.
    @Override
    public int compareTo(MIBElement o) {
        try {
            // "1.3.6.1.2" vs "1.3.6.1.10" compares 2 with 10 and gives -1. A null OID yields "-",
            // which fails parsing and gives 0.
            int my = Integer.parseInt(this.getLastDigit()), oth = Integer.parseInt(o.getLastDigit());
            return my < oth ? -1 : (my == oth ? 0 : 1);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // Last dot-separated part of the OID, or "-" when it cannot be determined.
    private String getLastDigit() {
        try {
            // Dots become ";" first because split takes a regex, where "." matches any character.
            // A trailing dot is ignored because split drops trailing empty parts.
            String[] split = oid.replace(".", ";").split(";");
            return split[split.length - 1];
        } catch (Exception e) {
            return "-";
        }
    }

    public List<MIBElement> getChildren() {
        return children;
    }

    public void setChildren(List<MIBElement> children) {
        this.children = children;
    }

    public long getChildCount() {
        return childCount;
    }

    public void setChildCount(long childCount) {
        this.childCount = childCount;
    }

    @Override
    public String getDisplayText() {
        // A null name or OID shows as "null".
        return getName() + " - " + getOid();
    }

    @Override
    public String getDisplayIconSafeUri() {
        return null;
    }

    @Override
    public String toString() {
        return name + " (" + oid + ")";
    }
}
