/*
 * JPA static metamodel for BookmarkItem. The persistence provider fills these volatile static
 * fields at startup, so Criteria queries can name the entity's attributes with checked types
 * instead of strings.
 */
package rs.zendenix.icmynet.model.view;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.login.User;

@StaticMetamodel(BookmarkItem.class)
public class BookmarkItem_ {
    public static volatile SingularAttribute<BookmarkItem, Integer> id;
    public static volatile SingularAttribute<BookmarkItem, String> objectId;
    public static volatile SingularAttribute<BookmarkItem, String> tag;
    public static volatile SingularAttribute<BookmarkItem, User> user;
}
