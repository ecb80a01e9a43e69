/*
 * Contract for typology entries that expose related resource types, their composite types and a
 * system flag.
 */
package rs.zendenix.icmynet.model.typology;

import java.util.List;

public interface ResourceTypeInterface {
    List<ResourceType> getResourceTypes();
    List<ResourceType> getParentResourceTypes();
    List<ResourceCompositeType> getResourceCompositeTypes();
    Boolean getIndSystem();
}
