package rs.zendenix.icmynet.model.filter;

import java.io.Serializable;

/**
 * Used for storing properties that we want to filter by in different contexts
 * Because it's transient, and used only for evaluation of criteria
 * it is not entity
 */
public class Property implements Serializable {
	private static final long serialVersionUID = 1L;
	
	protected String key;
	
	protected String stringValue;
	
	protected Number numberValue;


	public Property() {

	}


	public Property(String key, Object value) {
		this.setKey(key);
		this.setValue(value);
	}

	public static Property createEmpty(String key) {
		return new Property(key, null);
	}
	

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * The string takes precedence if both a string and a number are held.
	 */
	public Object getValue() {
		if (this.stringValue != null) {
			return this.stringValue;
		} else if (this.numberValue != null) {
			return this.numberValue;
		}
		return null;
	}


	/**
	 * Null and values that are neither String nor Number are ignored and leave the previous value
	 * in place. For example, setValue("a") and then setValue(5) still returns "a".
	 */
	public void setValue(Object value) {

		if (value != null) {
			if (value instanceof String) {
				this.stringValue = (String) value;
			} else if (value instanceof Number) {
				this.numberValue = (Number) value;
			}
		}
	}

	@Override
	public String toString() {
		return "FilterProperty[" + this.getKey() + ": " + this.getValue() + "]";
	}
}
