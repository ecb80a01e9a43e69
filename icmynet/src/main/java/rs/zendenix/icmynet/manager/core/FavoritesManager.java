/*
 * Stores each user's favorites per module as FavoriteElement rows and turns them back into
 * Favorite objects that hold the entities they point to. A row keeps the target's id and runtime
 * class name, an optional ancestor id and class name, and a semicolon-joined key=value property
 * string; insert writes this form and getFavorite reads it back. Listing favorites also removes
 * rows whose target or ancestor no longer exists. The inherited em field must be set through setEm
 * before any call.
 */
package rs.zendenix.icmynet.manager.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.model.common.CoreEntity;
import rs.zendenix.icmynet.model.common.Favorite;
import rs.zendenix.icmynet.model.common.FavoriteElement;
import rs.zendenix.icmynet.utility.CommonDisplayItem;

public class FavoritesManager extends AbstractManager {

    private Logger logger = LogManager.getLogger(FavoritesManager.class);

    /**
     * Loads the target by its stored class name and id, then the ancestor if one is recorded, then
     * parses the properties. Returns null after removing the row when either entity is missing.
     * Returns null without removing the row when a class name cannot be loaded, because that
     * exception is only logged.
     */
    private Favorite getFavorite(FavoriteElement fe) {
        try {
            Favorite favorite = new Favorite(fe.getId());
            // The catch below handles only ClassNotFoundException, so a failed cast or lookup
            // error here reaches the caller.
            CommonDisplayItem cdi = (CommonDisplayItem) em.find(Class.forName(fe.getClassType()), fe.getNodeId());
            if (cdi == null) {// node not in database
                em.remove(fe);
                return null;
            }
            favorite.setObject(cdi);
            if (fe.getAncestorNodeId() != null) {
                CommonDisplayItem ancestorCdi = (CommonDisplayItem) em.find(Class.forName(fe.getAncestorClassType()),
                        fe.getAncestorNodeId());
                if (ancestorCdi == null) { // node not in database
                    em.remove(fe);
                    return null;
                }
                favorite.setAncestorObject(ancestorCdi);
            }
            if (fe.getAdditionalProperties() != null) {
                // The string has the form that insert writes, e.g. "a=1;b=2" gives the entries
                // "a=1" and "b=2".
                String[] properties = fe.getAdditionalProperties().split(";");
                for (String propertie : properties) {

                    // The -1 limit keeps trailing empty strings, so "color=" gives ["color", ""]
                    // and stores an empty value.
                    String[] value = propertie.split("=", -1);
                    favorite.getProperties().put(value[0], value[1]);
                }
            }
            return favorite;
        } catch (ClassNotFoundException e) {
            logger.error(e);
        }
        return null;
    }

    public List<Favorite> getFavoritesByUserPerModule(Long userId, String module) {

        List<Favorite> list = new ArrayList<>();

        List<FavoriteElement> favoritesList = em.createNamedQuery("FavoriteElement.findByUserPerModule", FavoriteElement.class)
                .setParameter("userId", userId).setParameter("module", module).getResultList();
        // Rows that cannot be rebuilt are skipped, so the result can be shorter than the query
        // result.
        for (FavoriteElement fe : favoritesList) {
            Favorite fav = getFavorite(fe);

            if (fav != null) {
                list.add(fav);
            }
        }

        return list;
    }

    /**
     * The favorite's id is the FavoriteElement id copied in getFavorite. Returns false when no
     * such row exists.
     */
    public boolean delete(Favorite favorite) {

        FavoriteElement fe = em.find(FavoriteElement.class, favorite.getId());
        if (fe != null) {
            em.remove(fe);
            return true;
        }

        return false;
    }

    public List<FavoriteElement> findByFavoriteObject(CoreEntity favoriteObject) {
        return em.createNamedQuery("FavoriteElement.findByNodeIdAndClass", FavoriteElement.class)
                .setParameter("nodeId", favoriteObject.getId()).setParameter("classType", favoriteObject.getClass().getName())
                .getResultList();
    }

    public List<FavoriteElement> findByAncestorFavoriteObject(CoreEntity favoriteObject) {
        return em.createNamedQuery("FavoriteElement.findByNodeAncestorIdAndClass", FavoriteElement.class)
                .setParameter("ancestorNodeId", favoriteObject.getId())
                .setParameter("ancestorClassType", favoriteObject.getClass().getName()).getResultList();
    }

    /**
     * These JPQL bulk deletes run directly in the database and return the number of affected rows.
     * They do not update FavoriteElement instances already loaded in this EntityManager.
     */
    public int deleteByFavoriteObject(CoreEntity favoriteObject) {
        return em.createNamedQuery("FavoriteElement.deleteByFavoriteObject").setParameter("nodeId", favoriteObject.getId())
                .setParameter("classType", favoriteObject.getClass().getName()).executeUpdate();
    }

    public int deleteByAncestorFavoriteObject(CoreEntity favoriteObject) {
        return em.createNamedQuery("FavoriteElement.deleteByAncestorFavoriteObject")
                .setParameter("ancestorNodeId", favoriteObject.getId())
                .setParameter("ancestorClassType", favoriteObject.getClass().getName()).executeUpdate();
    }

    /**
     * Only the id and runtime class name of the object and the ancestor are stored, so both must
     * be CoreEntity instances with ids. Returns true whenever it completes; failures surface as
     * exceptions.
     */
    public boolean insert(Favorite favorite, String module, Long userId) {
        FavoriteElement fe = new FavoriteElement();

        fe.setModule(module);
        fe.setUserId(userId);
        fe.setNodeId(((CoreEntity) favorite.getObject()).getId());
        fe.setClassType(favorite.getObject().getClass().getName());

        if (favorite.getAncestorObject() != null) {// there is an ancestor
            fe.setAncestorNodeId(((CoreEntity) favorite.getAncestorObject()).getId());
            fe.setAncestorClassType(favorite.getAncestorObject().getClass().getName());
        }

        if (favorite.getProperties() != null && !favorite.getProperties().isEmpty()) {// there are additional properties
            Set<String> keys = favorite.getProperties().keySet();
            StringBuffer sb = new StringBuffer();
            for (String propertie : keys) {
                // Builds "k1=v1;k2=v2;" in the map's key order. Keys and values must not contain
                // ";" or "=", since getFavorite splits on them.
                sb.append(propertie).append("=").append(favorite.getProperties().get(propertie)).append(";");
            }
            // Drops the trailing ";", so "a=1;b=2;" becomes "a=1;b=2". The non-empty check above
            // guarantees there is a character to drop.
            sb.setLength(sb.length() - 1);
            fe.setAdditionalProperties(sb.toString());
        }

        // Unlike storeEntity there is no flush, so the row is written when the surrounding
        // transaction flushes or commits.
        em.persist(fe);

        return true;
    }
}
