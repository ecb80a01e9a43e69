/*
 * A field whose argument uses a single editor type, INPUT unless given, plus a map of string
 * parameters for that field.
 */
package rs.zendenix.icmynet.model.filter;

import java.util.HashMap;
import java.util.Map;

public class ExpressionField extends Field{
	private ArgumentType type;
	private Map<String, String> param;
	
	public ExpressionField(String identifier){
		this(identifier, identifier);
	}
	
	public ExpressionField(String identifier, String display_name){
		this(identifier, display_name, ArgumentType.INPUT);
	}
	
	public ExpressionField(String identifier, String display_name, ArgumentType type) {
		this.identifier = identifier;
		this.display_name = display_name;
		this.type = type;
	}

	public ArgumentType getType() {
		return type;
	}

	public void setType(ArgumentType type) {
		this.type = type;
	}

	/**
	 * Creates the map on first access, so callers can add entries without a null check.
	 */
	public Map<String, String> getParam() {
		if (param == null)
			param = new HashMap<>();
		return param;
	}

	public void setParam(Map<String, String> param) {
		this.param = param;
	}	
	
}
