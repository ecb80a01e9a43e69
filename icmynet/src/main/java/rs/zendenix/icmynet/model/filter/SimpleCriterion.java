/*
 * A persisted filter condition that applies one named comparison to one field, with up to two
 * string parameters. The op string is resolved through Comparison.getComparison each time the
 * criterion is evaluated or printed. Each of the three eval variants picks the one- or
 * two-parameter execute overload depending on whether the second parameter is set. The class also
 * renders itself as readable text and as prefix notation, and can copy and compare itself.
 */
package rs.zendenix.icmynet.model.filter;

import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;

import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

@Entity
public class SimpleCriterion extends Criterion implements Validateable {
	
	private static final long serialVersionUID = 1L;
	
	@Column(name="comparison_op")
	private String op;
	
	@Column(name="simple_field_name")
	private String fieldName;

	@Column(name="simple_param_1")
	private String fieldParam1;
	
	@Column(name="simple_param_2")
	private String fieldParam2;
	
	public SimpleCriterion() {
		super();
		// The no-argument constructor fills every field with a non-null value, so a fresh instance
		// is not isEmpty because op is set.
		this.op = "STRING_EQUALS_CASE_SENSITIVE";
		this.fieldName = "";
		this.fieldParam1 = "";
		this.fieldParam2 = "";
	}
	
	public SimpleCriterion(String op, String fieldName) {
		// The shorter constructors pass null for any missing parameter, which makes eval use the
		// shorter execute overload.
		this(op, fieldName, null, null);
	}
	
	public SimpleCriterion(String op, String fieldName, String param1) {
		this(op, fieldName, param1, null);
	}

	public SimpleCriterion(String op, String fieldName, String param1, String param2) {
		super();
		this.op = op;
		this.fieldName = fieldName;
		this.fieldParam1 = param1;
		this.fieldParam2 = param2;
	}

	public String getOp() {
		return op;
	}

	public void setOp(String op) {
		this.op = op;
	}

	@Override
	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldParam1() {
		return fieldParam1;
	}

	public void setFieldParam1(String fieldParam1) {
		this.fieldParam1 = fieldParam1;
	}

	public String getFieldParam2() {
		return fieldParam2;
	}

	public void setFieldParam2(String fieldParam2) {
		this.fieldParam2 = fieldParam2;
	}

	@Override
	public boolean eval(Map<String, Property> subject) {
		Comparison operation = Comparison.getComparison(op);
		// Only null counts as a missing second parameter here, so an empty string still goes to
		// the four-argument overload.
		if (fieldParam2 == null)
			return operation.execute(subject, fieldName, fieldParam1);
		else
			return operation.execute(subject, fieldName, fieldParam1, fieldParam2);
	}
	
	@Override
	public boolean eval(String value) {
		Comparison operation = Comparison.getComparison(op);
		if (fieldParam2 == null)
			return operation.execute(value, fieldParam1);
		else
			return operation.execute(value, fieldParam1, fieldParam2);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public <K, T> boolean eval(T object, AbstractValueProvider<K, T> valueProvider) {
		Comparison operation = Comparison.getComparison(op);
		// Here both null and empty count as missing; fieldName is cast unchecked to the provider's
		// key type K.
		if (fieldParam2 == null || fieldParam2.isEmpty())
			return operation.execute(object, valueProvider, (K) this.fieldName, fieldParam1);
		else
			return operation.execute(object, valueProvider, (K) this.fieldName, fieldParam1, fieldParam2);
	}

	@Override
	public boolean isComposite() {
		return false;
	}
	
	@Override
	public String toString() {
		Comparison operation = Comparison.getComparison(op);
		// np is how many parameters the operation needs, and it limits which parameters are
		// printed.
		int np = operation.getNumberOfRequiredParameters();
		StringBuilder sb = new StringBuilder();
		sb
			.append(fieldName)
			.append(" ")
			.append(operation.getDisplayName())
			.append(" ");
		// For example, np=2 with p1="a" and p2="b" gives name, the display name, then "a", "b".
		// With np=1 only p1 is printed even if p2 is set. When no parameter is printed, the output
		// ends with a trailing space.
		if (np <= 0 || (fieldParam1 != null || fieldParam2 != null)) {
			if (np > 0 && fieldParam1 != null)
				sb.append("\"").append(fieldParam1).append("\"");
			if (np > 0 && fieldParam1 != null && np > 1 && fieldParam2 != null)
				sb.append(", ");
			if (np > 1 && fieldParam2 != null)
				sb.append("\"").append(fieldParam2).append("\"");
		}
		return sb.toString();
	}

	@Override
	public SimpleCriterion clone() {
		SimpleCriterion clone = new SimpleCriterion(op != null ? new String(op) : null,
				fieldName != null ? new String(fieldName) : null,
				fieldParam1 != null ? new String(fieldParam1) : null,
				fieldParam2 != null ? new String(fieldParam2) : null);
		// The clone keeps the same id, so it refers to the same persisted identity.
		clone.id = this.id;
		return clone;
	}

	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof SimpleCriterion))
			return false;

		SimpleCriterion k = (SimpleCriterion) obj;
		// The XOR checks require each field to be null on both sides or on neither side, so the
		// equals calls below never run on a null receiver. For example, op null against "X"
		// returns false.
		if (!(op == null ^ k.op == null) && !(fieldName == null ^ k.fieldName == null) &&
				!(fieldParam1 == null ^ k.fieldParam1 == null) && !(fieldParam2 == null ^ k.fieldParam2 == null) )
			return (this.op == k.op || this.op.equals(k.op)) &&
				(this.fieldName == k.fieldName || this.fieldName.equals(k.fieldName)) &&
				(this.fieldParam1 == k.fieldParam1 || this.fieldParam1.equals(k.fieldParam1)) &&
				(this.fieldParam2 == k.fieldParam2 || this.fieldParam2.equals(k.fieldParam2));
		else
			return false;
	}

	@Override
	public boolean isEmpty() {
		// The criterion is empty only when all four fields are null or empty.
		return (op == null || op.isEmpty()) && (fieldName == null || fieldName.isEmpty()) &&
			(fieldParam1 == null || fieldParam1.isEmpty()) && (fieldParam2 == null || fieldParam2.isEmpty());
	}

	@Override
	public String toPrefixNotation() {
		// The output has the form op(field«•»p1), with «•»p2 added when p2 is non-null. A null p1
		// is appended as the text "null".
		StringBuffer sb = new StringBuffer(op).append('(').append(fieldName).append("«•»").append(fieldParam1);
		if (fieldParam2 != null)
			sb.append("«•»").append(fieldParam2);
		return sb.append(')').toString();
	}
}
