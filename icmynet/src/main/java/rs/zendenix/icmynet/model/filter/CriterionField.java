/*
 * Describes one filterable field: its identifier, display name, the operation names allowed on it,
 * an optional category and an argument editor type per operation. The two shorter constructors
 * fall back to the six string operations in DEFAULT_OPERATIONS. The varargs constructor wraps the
 * given names with Arrays.asList, so that list cannot grow, while the array-of-arrays constructor
 * copies into a growable ArrayList. getArgumentType uses INPUT for any operation without an editor
 * set through setArgumentType.
 */
package rs.zendenix.icmynet.model.filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CriterionField extends Field{
	
	private static final String UNCATEGORIZED = "";
	private String field_category = UNCATEGORIZED;
	private List<String> operations;
	
	// specifies custom argument editor types for different operations
	private HashMap<String, ArgumentType> argument_types = new HashMap<String, ArgumentType>();
	
	private static final String[] DEFAULT_OPERATIONS = {
		"STRING_CONTAINS",
		"STRING_STARTS_WITH",
		"STRING_ENDS_WITH",
		"STRING_EQUALS_CASE_SENSITIVE",
		"STRING_EQUALS",
		"STRING_MATCHES_REGEX"
	};
	
	public CriterionField(String identifier){
		this(identifier, identifier, DEFAULT_OPERATIONS);
	}
	
	public CriterionField(String identifier, String display_name){
		this(identifier, display_name, DEFAULT_OPERATIONS);
	}

	public CriterionField(String identifier, String display_name, String...operations) {
		this.identifier = identifier;
		this.display_name = display_name;
		this.operations = Arrays.asList(operations);
	}
	
	/**
	 * Flattens the groups in order, so ({"A","B"},{"C"}) gives [A, B, C]; duplicate names are
	 * kept.
	 */
	public CriterionField(String identifier, String display_name, String[]...operations) {
		this.identifier = identifier;
		this.display_name = display_name;
		this.operations = new ArrayList<String>();
		for(String[] ts : operations){
			for(String t: ts){
				this.operations.add(t);
			}
		}
	}

	public List<String> getTypes() {
		return operations;
	}
	
	/**
	 * An operation never passed to setArgumentType has no map entry and yields INPUT.
	 */
	public ArgumentType getArgumentType(String operation){
		ArgumentType argument_type = argument_types.get(operation);
		return argument_type==null?ArgumentType.INPUT:argument_type;
	}

	public boolean isOfType(String field_type) {
		return operations.contains(field_type);
	}

	public String getFieldCategory() {
		return field_category;
	}

	public void setFieldCategory(String fieldCategory) {
		this.field_category = fieldCategory;
	}
	
	public void setArgumentType(ArgumentType argument_type, String...operation){
		for(String o: operation){
			this.argument_types.put(o, argument_type);
		}
	}
	
	/**
	 * An operation listed in several arrays ends up with the same type; a later call overwrites an
	 * earlier one.
	 */
	public void setArgumentType(ArgumentType argument_type, String[]...operations){
		for(String[] ops: operations){
			for(String o: ops){
				this.argument_types.put(o, argument_type);
			}
		}
	}
	
}
