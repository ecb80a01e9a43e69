package rs.zendenix.icmynet.model.typology;

/**
 * Interface for generic use of ResourceType and ResourceCompositeType in the system
 *
 */
public interface ResourceTypeCommon {
    public String getName();

    public String getDefinedAt();

    public String getUnit();

    public String getExpressionStr();

    public Boolean getIndSystem();

    public boolean isParentResourceType();

    /**
     * Returns Boolean and may be null, unlike the primitive setter.
     */
    public Boolean isHidden();

    public void setHidden(boolean hidden);
}
