package rs.zendenix.icmynet.manager.core;

import rs.zendenix.icmynet.manager.event.EventManager;
import rs.zendenix.icmynet.manager.event.EventManagerImpl;

public enum CoreManagerProvider {
    cmpInstance;

    /**
     * Returns a new EventManagerImpl on every call; no instance is cached or shared here.
     */
    public EventManager getEventManagerInstance() {
        return new EventManagerImpl();
    }

    /**
     * Returns a new PropertyManagerImpl on every call; its constructor is visible only in this package.
     */
    public PropertyManager getPropertyManagerInstance() {
        return new PropertyManagerImpl();
    }
}
