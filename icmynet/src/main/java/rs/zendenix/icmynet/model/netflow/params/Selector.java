/*
 * Traffic directions and roles whose name parts are joined into field names; FieldSelectors orders
 * joined parts by this declaration order.
 */
package rs.zendenix.icmynet.model.netflow.params;

public enum Selector {

	OUT("Out"),
	IN("In"),
	SRC("Src"),
	DST("Dst"),
	INI("From Initiator"),
	RES("From Responder"),
	TOTAL("Total");

	private String fieldValue;

	Selector(String value) {
		this.fieldValue = value;
	}

	public String getFieldValue() {
		return fieldValue;
	}
}
