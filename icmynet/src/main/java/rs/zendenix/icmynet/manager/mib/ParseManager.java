/*
 * Deprecated interface taking an EntityManager, answering dependency, module-name and loaded
 * queries per name, and parsing string arguments.
 */
package rs.zendenix.icmynet.manager.mib;

import java.util.List;

import javax.persistence.EntityManager;

@Deprecated
public interface ParseManager {

    void setEm(EntityManager em);

    List<String> getDependencies(String mibName);

    String getModuleName(String mibName);

    boolean isModuleLoaded(String mibName);

    /**
     * Parsing failures surface as the checked ParseManagerException.
     */
    void parse(String[] args)
        throws ParseManagerException;
}
