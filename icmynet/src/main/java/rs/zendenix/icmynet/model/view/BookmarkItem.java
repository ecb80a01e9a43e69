/*
 * JPA entity for rows of the view.bookmark_item table, each tying a User to a tag string and an
 * object id string. The named queries select bookmarks by user, by tag, by both, or by all three,
 * and removeAll is a bulk JPQL delete. A bulk delete runs straight against the table, so
 * already-loaded BookmarkItem instances are not updated by it.
 */
package rs.zendenix.icmynet.model.view;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.login.User;

/**
 * The persistent class for the bookmark_item database table.
 * 
 */
@Entity
@Table(schema = "view", name = "bookmark_item")
@NamedQueries({
    @NamedQuery(name = "BookmarkItem.find", query = "select o from BookmarkItem o where o.user = :user and o.tag = :tag and o.objectId = :objectId"),
    @NamedQuery(name = "BookmarkItem.findByUserAndTag", query = "select o from BookmarkItem o where o.user = :user and o.tag = :tag"),
    @NamedQuery(name = "BookmarkItem.findByTag", query = "select o from BookmarkItem o where o.tag = :tag"),
    @NamedQuery(name = "BookmarkItem.findByUser", query = "select o from BookmarkItem o where o.user = :user"),
    @NamedQuery(name = "BookmarkItem.findAll", query = "select o from BookmarkItem o"),
    @NamedQuery(name = "BookmarkItem.removeAll", query = "delete from BookmarkItem o") })
public class BookmarkItem implements Serializable {
  private static final long serialVersionUID = 1L;

  // The database's identity column assigns the id on insert, so a new instance reads 0 until it
  // has been persisted and flushed.
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "id_bookmark_item")
  private int id;

  // The foreign key column is id_role, and it points at the id_role column of the User's table.
  @ManyToOne
  @JoinColumn(name = "id_role", referencedColumnName = "id_role")
  private User user;

  private String tag;

  // The object id is stored as text in column objectid, while tag keeps its default column name.
  @Column(name = "objectid")
  private String objectId;

  public BookmarkItem() {

  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public User getUser() {
    return user;
  }

  public void setUser(User user) {
    this.user = user;
  }

  public String getTag() {
    return tag;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public String getObjectId() {
    return objectId;
  }

  public void setObjectId(String objectId) {
    this.objectId = objectId;
  }

}
