/*
 * Holds a favorite: an id, the display item it points to, an optional ancestor item and a string
 * property map. The display text and icon both come from the wrapped object, so setObject must be
 * called before them. Both constructors start with an empty property map and null objects.
 */
package rs.zendenix.icmynet.model.common;

import java.io.Serializable;
import java.util.HashMap;

import rs.zendenix.icmynet.utility.CommonDisplayItem;

/**
 * The Favorite entity.
 *
 */
public class Favorite implements Serializable, CoreEntity, CommonDisplayItem {

    private static final long serialVersionUID = 1L;

    private Long id;
    private CommonDisplayItem object;
    private CommonDisplayItem ancestorObject;
    /**
     * The getter returns this same map, so changes a caller makes to it show up in the entity.
     */
    private HashMap<String, String> properties;

    /**
     * Favorite constructor
     */
    public Favorite() {
        properties = new HashMap<String, String>();
        this.ancestorObject = null;
        this.object = null;
    }

    /**
     * Same as the no-argument constructor except the id is set.
     */
    public Favorite(Long id) {
        this.id = id;
        properties = new HashMap<String, String>();
        this.ancestorObject = null;
        this.object = null;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @return the object
     */
    public CommonDisplayItem getObject() {
        return object;
    }

    /**
     * @param object the object to set
     */
    public void setObject(CommonDisplayItem object) {
        this.object = object;
    }

    /**
     * @return the ancestorObject
     */
    public CommonDisplayItem getAncestorObject() {
        return ancestorObject;
    }

    /**
     * @param ancestorObject the ancestorObject to set
     */
    public void setAncestorObject(CommonDisplayItem ancestorObject) {
        this.ancestorObject = ancestorObject;
    }

    /**
     * @return the properties
     */
    public HashMap<String, String> getProperties() {
        return properties;
    }

    /**
     * @param properties the properties to set
     */
    public void setProperties(HashMap<String, String> properties) {
        // Replaces the map with the caller's instance, which may be null; later getProperties
        // calls then return that value.
        this.properties = properties;
    }

    @Override
    public String getDisplayText() {
        // Throws NullPointerException while object is still null, as it is after either
        // constructor.
        return object.getDisplayText();
    }

    @Override
    public String getDisplayIconSafeUri() {
        return object.getDisplayIconSafeUri();
    }

    @Override
    public String toString() {
        // The wrapped objects and the map are printed with their own toString.
        return "Favorite [id: " + id + ", object: " + object + ", ancestorObject: " + ancestorObject
                + ", properties: " + properties + "]";
    }

}
