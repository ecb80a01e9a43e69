package rs.zendenix.icmynet.model.common;

/**
 * Enumeration type for different types of charts.
 *
 */
public enum ChartRenderer {
    /**
     * Declaration order fixes ordinal() values, so reordering changes any ordinal-based storage or
     * comparison.
     */
    STACK_AREA, SAMPLED_STACK_AREA, LINE, SAMPLED_LINE, AREA, PIE
}
