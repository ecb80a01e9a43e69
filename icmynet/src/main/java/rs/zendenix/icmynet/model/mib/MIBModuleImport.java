/*
 * JPA entity recording one import clause of a MIB module: the module that declares it, the
 * imported symbol text, and the module the symbol comes from. Rows live in mib.mib_module_import.
 * The named queries look rows up by declaring module, by source module, or by the full triple that
 * the unique constraint also covers. Instances sort by their imported text.
 */
package rs.zendenix.icmynet.model.mib;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * This entity represents MIB import declaration like:
 * <code>internet FROM RFC1155-SMI;</code>
 */
@Entity
@Table(schema = "mib", name = "mib_module_import", uniqueConstraints = { @UniqueConstraint(name = "uk_id_mib_module_import_id_mib_module_import_from", columnNames = {
        "id_mib_module", "import", "id_mib_module_import_from" }) })
@NamedQueries({
        // findForModule filters on the declaring module and findImportsForModule on the source
        // module. findUniqueImport needs all three parameters to match the unique key. removeAll
        // is a bulk delete, which skips entity callbacks and the persistence context.
        @NamedQuery(name = "MIBModuleImport.findForModule", query = "select o from MIBModuleImport o where o.owner_module = :module"),
        @NamedQuery(name = "MIBModuleImport.findImportsForModule", query = "select o from MIBModuleImport o where o.import_from_module = :module"),
        @NamedQuery(name = "MIBModuleImport.findAll", query = "select o from MIBModuleImport o"),
        @NamedQuery(name = "MIBModuleImport.removeAll", query = "delete from MIBModuleImport o"),
        @NamedQuery(name = "MIBModuleImport.findUniqueImport", query = "select o from MIBModuleImport o where o.owner_module = :module and o.imports = :import and o.import_from_module = :fmodule")
})
public class MIBModuleImport implements Serializable, Comparable<MIBModuleImport> {

    private static final long serialVersionUID = 1L;

    // Set from the database identity column when the row is inserted, so it holds 0 before then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_mib_module_import")
    private long id;

    // Module that declares this import, joined through id_mib_module and part of the unique key.
    @OneToOne
    @JoinColumn(name = "id_mib_module", referencedColumnName = "id_mib_module")
    private MIBModule owner_module;

    // Module the symbol is imported from, joined through id_mib_module_import_from to the same
    // module key column.
    @OneToOne
    @JoinColumn(name = "id_mib_module_import_from", referencedColumnName = "id_mib_module")
    private MIBModule import_from_module;

    // Imported symbol text, e.g. internet. The Java name differs from the column name, so JPQL
    // must use imports, as findUniqueImport does.
    @Column(name = "import")
    private String imports;

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public MIBModule getOwner() {
        return owner_module;
    }

    public void setOwner(MIBModule owner) {
        this.owner_module = owner;
    }

    public MIBModule getFrom() {
        return import_from_module;
    }

    public void setFrom(MIBModule from) {
        this.import_from_module = from;
    }

    public String getImports() {
        return imports;
    }

    public void setImports(String imports) {
        this.imports = imports;
    }

    // Orders lexicographically by imported text only, so equal text from different modules
    // compares as 0. A null imports on either side throws NullPointerException.
    public int compareTo(MIBModuleImport i) {
        return this.imports.compareTo(i.imports);
    }

}
