/*
 * Names the five logical operators; each one is a key into LogicalOperation's registry.
 */
package rs.zendenix.icmynet.model.filter.operation.logical;

public enum LogicalOp {

    AND,
    OR,
    NAND,
    NOR,
    XOR
}
