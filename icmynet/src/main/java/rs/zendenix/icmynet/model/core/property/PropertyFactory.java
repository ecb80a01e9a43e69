/*
 * Static builders create PropertySimple instances with a preset value type, and the named variants
 * also set the name and value. Each named builder rejects a null name with NullPointerException,
 * while newSnmpProperty returns null.
 */
package rs.zendenix.icmynet.model.core.property;

public class PropertyFactory {

	public static PropertySimple newSimpleProperty(ValueType type) {
		PropertySimple pSimple = new PropertySimple();
		pSimple.setValueType(type);
		return pSimple;
	}

//SIMPLE STRING PROPERTY
	public static PropertySimple newStringProperty(){
		return newSimpleProperty(ValueType.STRING);
	}

	public static PropertySimple newStringProperty(String name, String strValue){
		if(name==null) throw new NullPointerException("Property must have a name!");
		PropertySimple pSimple = newSimpleProperty(ValueType.STRING);
		pSimple.setName(name);
		pSimple.setValue(strValue);
		return pSimple;
	}


//SIMPLE INTEGER PROPERTY
	public static PropertySimple newIntegerProperty(){
		return newSimpleProperty(ValueType.INTEGER);
	}

	public static PropertySimple newIntegerProperty(String name, String strValue){
		if(name==null) throw new NullPointerException("Property must have a name!");
		PropertySimple pSimple = newIntegerProperty();
		pSimple.setName(name);
		if(strValue!=null){
			try {
				// The parse only validates: "12a" becomes IllegalArgumentException, a null value
				// skips the check, and the original string is stored, not the parsed number.
				Integer.parseInt(strValue);
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException(e);
			}
		}
		pSimple.setValue(strValue);
		return pSimple;
	}

	public static PropertySimple newIntegerProperty(String name, Integer integerValue){
		if(name==null) throw new NullPointerException("Property must have a name!");
		PropertySimple pSimple = newIntegerProperty();
		pSimple.setName(name);
		// Unlike the String overload, the Integer is handed to setValue without any check.
		pSimple.setValue(integerValue);
		return pSimple;
	}

	public static PropertySnmp newSnmpProperty(String name, String oid) {
	// not implemented, always returns null
		return null;
	}

}
