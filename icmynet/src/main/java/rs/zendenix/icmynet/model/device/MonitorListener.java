/*
 * JPA post-load callback. Once a Monitor is loaded, it fills the monitor's resource map from its
 * resources and then from its resource composites, keyed by getMapKeyName, so a composite
 * overwrites a resource with the same key; other entity types are ignored.
 */
package rs.zendenix.icmynet.model.device;

import javax.persistence.PostLoad;

public class MonitorListener {
    @PostLoad
    public void populateTransientFieldFromResources(Object object) {
        if(object instanceof Monitor) {
            Monitor monitor = (Monitor) object;
            for(Resource resource : monitor.getResources()){
                monitor.getResourceMap().put(resource.getMapKeyName(), resource);
            }
            for(ResourceComposite resourceComposite : monitor.getResourceComposites()){
                monitor.getResourceMap().put(resourceComposite.getMapKeyName(), resourceComposite);
            }
        }
    }
}
