package rs.zendenix.icmynet.model.common;

/**
 * The interface that is required in any entity
 *
 */
public interface CoreEntity {
    /**
     * The id may be null; for example, Favorite's no-arg constructor leaves it unset.
     */
    Long getId();

    void setId(Long id);
}
