/*
 * JPA entity mapped to the users.favorite table, where each row links a user to a favorite node
 * identified by the pair of nodeId and classType, and can also record an ancestor node pair and a
 * module. The named queries look rows up by module, by user, by both, by the node pair or by the
 * ancestor pair. Two bulk JPQL deletes remove every row matching a node pair or an ancestor pair;
 * as JPA bulk deletes, they bypass entities already loaded in the persistence context. Both
 * display methods return null, so this entity supplies no text or icon.
 */
package rs.zendenix.icmynet.model.common;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import rs.zendenix.icmynet.utility.CommonDisplayItem;

/**
 * The persistent class for the favorite database table.
 */
@Entity
@Table(schema = "users", name = "favorite")
@NamedQueries({@NamedQuery(name = "FavoriteElement.findAll",
                           query = "select o from FavoriteElement o order by o.id"),
               @NamedQuery(name = "FavoriteElement.findByModule",
                           query = "select o from FavoriteElement o where o.module = :module"),
               @NamedQuery(name = "FavoriteElement.findByUser",
                           query = "select o from FavoriteElement o where o.userId = :userId"),
               @NamedQuery(name = "FavoriteElement.findByUserPerModule",
                           query = "select o from FavoriteElement o where o.module = :module and o.userId = :userId"),
               @NamedQuery(name = "FavoriteElement.findByNodeIdAndClass",
                           query = "select o from FavoriteElement o where o.nodeId = :nodeId and o.classType = :classType"),
               @NamedQuery(name = "FavoriteElement.findByNodeAncestorIdAndClass",
                           query = "select o from FavoriteElement o where o.ancestorNodeId = :ancestorNodeId and o.ancestorClassType = :ancestorClassType"),
               @NamedQuery(name = "FavoriteElement.deleteByFavoriteObject",
                       query = "delete from FavoriteElement f where f.nodeId = :nodeId and f.classType = :classType"),
               @NamedQuery(name = "FavoriteElement.deleteByAncestorFavoriteObject",
                       query = "delete from FavoriteElement f where f.ancestorNodeId = :ancestorNodeId and f.ancestorClassType = :ancestorClassType")})
public class FavoriteElement implements Serializable, CommonDisplayItem, CoreEntity {
    private static final long serialVersionUID = 1L;

    // The database assigns the key on insert (IDENTITY), so id stays null on a new instance until
    // it is persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @Column(name = "id_user")
    private Long userId;

    // Has no @Column, so JPA maps it to the default column named module; the findByModule queries
    // filter on it.
    private String module;
    // Together with nodeId, this forms the pair that findByNodeIdAndClass and
    // deleteByFavoriteObject match on.
    @Column(name = "classtype")
    private String classType;

    @Column(name = "id_node")
    private Long nodeId;

    // Paired with ancestorClassType for the ancestor lookup and delete queries, so that all
    // favorites under one ancestor can be found or removed together.
    @Column(name = "id_ancestor_node")
    private Long ancestorNodeId;

    @Column(name = "ancestor_classtype")
    private String ancestorClassType;

    // Stored as one free-form string; this class neither parses nor validates its contents.
    @Column(name = "additional_properties")
    private String additionalProperties;

    // JPA needs this public no-argument constructor to create instances when it loads rows.
    public FavoriteElement() {
        super();
    }

    @Override
    public String getDisplayText() {
        return null;
    }

    @Override
    public String getDisplayIconSafeUri() {
        return null;
    }

    public String getModule() {
        return this.module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    // Unboxes the Long field, so calling this before nodeId is set, for example on a new instance,
    // throws a NullPointerException.
    public long getNodeId() {
        return this.nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public Long getAncestorNodeId() {
        return this.ancestorNodeId;
    }

    // Takes a primitive long, so this setter cannot reset ancestorNodeId to null once it has been
    // set.
    public void setAncestorNodeId(long ancestorNodeId) {
        this.ancestorNodeId = ancestorNodeId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setAncestorClassType(String ancestorClassType) {
        this.ancestorClassType = ancestorClassType;
    }

    public String getAncestorClassType() {
        return ancestorClassType;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getAdditionalProperties() {
        return additionalProperties;
    }

    public void setAdditionalProperties(String additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    // Normally left unset, since the IDENTITY strategy fills id on insert.
    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

}
