/*
 * Lists four renderer choices: stack-area and line, each with a sampled variant.
 */
package rs.zendenix.icmynet.model.netflow.params;

public enum ChartRenderer {
    STACK_AREA,
    SAMPLED_STACK_AREA,
    LINE,
    SAMPLED_LINE;
}
