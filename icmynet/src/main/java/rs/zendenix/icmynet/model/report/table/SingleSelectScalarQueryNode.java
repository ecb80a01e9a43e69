/*
 * Persists a single scalar operand of a select query under the SINGLE_SCALAR discriminator,
 * keeping it as text. setValue normalizes numeric input with NumberParser and otherwise keeps the
 * raw text. Reads and writes go through pcGetvalue and pcSetvalue, which touch the field directly
 * when no OpenJPA StateManager is attached and otherwise report to it. The managed-field methods
 * subtract the superclass field count from a global index and send lower indices to the
 * superclass.
 */
package rs.zendenix.icmynet.model.report.table;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

import rs.zendenix.icmynet.utility.NumberParser;

@Entity
@DiscriminatorValue(value = "SINGLE_SCALAR")
public class SingleSelectScalarQueryNode extends SingleSelectQueryNode implements PersistenceCapable {
	private static final long serialVersionUID = 1L;

	@Column(name = "scalar_value", columnDefinition = "double precision")
    protected String value;

    /**
     * Leaves value null; the static initializer registers an instance built this way with
     * PCRegistry.
     */
    public SingleSelectScalarQueryNode() {
        super(SelectQueryNode.SelectQueryElementType.SINGLE_SCALAR, null, SelectOperator.PLUS);
    }

    public SingleSelectScalarQueryNode(SingleSelectScalarQueryNode node) {
        super(node);
        this.value = node.value;
    }

    public SingleSelectScalarQueryNode(Object entryData, SelectOperator operator) {
        super(SelectQueryNode.SelectQueryElementType.SINGLE_SCALAR, entryData, operator);
        setValue(entryData);
    }

    public String getValue() {
        return pcGetvalue(this);
    }

    /**
     * Input that NumberParser accepts is stored in the parsed result's toString form, and on
     * NumberFormatException the raw toString text is kept. A null entryData makes toString throw
     * NullPointerException, which is caught, so value stays unchanged.
     */
    public void setValue(Object entryData) {
        try {
            pcSetvalue(this, NumberParser.parse(entryData.toString()).toString());
        } catch (NumberFormatException e) {
            pcSetvalue(this, entryData.toString());
        } catch (NullPointerException e) {
        	
        }
    }

    public SingleSelectQueryNode clone() {
        return new SingleSelectScalarQueryNode(this);
    }

    /**
     * Both values non-null must be equal, exactly one null gives false, and both null keeps the
     * superclass result. For example, "1.0" against "1.0" with equal superclass state gives true,
     * while "1.0" against null gives false.
     */
    public boolean equals(Object obj) {

        if (!(obj instanceof SingleSelectScalarQueryNode)) {
            return false;
        }

        SingleSelectScalarQueryNode node = (SingleSelectScalarQueryNode) obj;

        boolean ret = super.equals(obj);

        if (pcGetvalue(this) != null && pcGetvalue(node) != null) {
            ret = ret & pcGetvalue(this).equals(pcGetvalue(node));
        } else if (pcGetvalue(this) == null ^ pcGetvalue(node) == null) {
            ret = false;
        }

        return ret;
    }

    /**
     * A null value renders as the letters null inside the quotes.
     */
    @Override
    public String toString() {
        return "\"" + pcGetvalue(this) + "\"";
    }

	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	static Class singleSelectQueryNodeClass;
	static Class stringClass;
	static Class singleSelectScalarQueryNodeClass;

	/**
	 * Offset of this class's first managed field, so value's absolute index is this count plus 0;
	 * if the superclass manages 5 fields, value is index 5.
	 */
	private static int pcInheritedFieldCount = rs.zendenix.icmynet.model.report.table.SingleSelectQueryNode.pcGetManagedFieldCount();
	private static String[] pcFieldNames = { "value" };
	private static Class[] pcFieldTypes;
	private static byte[] pcFieldFlags;
	private static Class pcPCSuperclass = singleSelectQueryNodeClass != null ? singleSelectQueryNodeClass : (singleSelectQueryNodeClass = classForName("rs.zendenix.icmynet.model.report.table.SingleSelectQueryNode"));

	static {
		// Field initializers above run first, so pcInheritedFieldCount and pcPCSuperclass are set
		// before registration; the type, flag and name arrays line up with value as their only
		// entry.
		Class valueType;
		if (stringClass != null) {
			valueType = stringClass;
		} else {
			stringClass = classForName("java.lang.String");
			valueType = stringClass;
		}

		pcFieldTypes = new Class[] { valueType };
		pcFieldFlags = new byte[] { 26 };
		PCRegistry.register(
				singleSelectScalarQueryNodeClass != null ? singleSelectScalarQueryNodeClass : (singleSelectScalarQueryNodeClass = classForName("rs.zendenix.icmynet.model.report.table.SingleSelectScalarQueryNode")),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "SingleSelectScalarQueryNode", new SingleSelectScalarQueryNode());
	}

	/**
	 * Rethrows a missing class as the unchecked NoClassDefFoundError so it can be used in static
	 * initialization.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected void pcClearFields() {
		super.pcClearFields();
		this.value = null;
	}

	/**
	 * Optionally clears the blank instance, binds the StateManager and fills key fields from
	 * objectId; the other overload skips the key step.
	 */
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object objectId, boolean clearFields) {
		SingleSelectScalarQueryNode node = new SingleSelectScalarQueryNode();
		if (clearFields)
			node.pcClearFields();

		node.pcStateManager = stateManager;
		node.pcCopyKeyFieldsFromObjectId(objectId);
		return node;
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields) {
		SingleSelectScalarQueryNode node = new SingleSelectScalarQueryNode();
		if (clearFields)
			node.pcClearFields();

		node.pcStateManager = stateManager;
		return node;
	}

	protected static int pcGetManagedFieldCount() {
		return 1 + rs.zendenix.icmynet.model.report.table.SingleSelectQueryNode
				.pcGetManagedFieldCount();
	}

	/**
	 * Relative index 0 is value, loaded from the StateManager, and any other non-negative index
	 * throws IllegalArgumentException. With 5 inherited fields, index 5 sets value and index 6
	 * throws.
	 */
	public void pcReplaceField(int fieldIndex) {
		int relativeIndex;
		if ((relativeIndex = fieldIndex - pcInheritedFieldCount) < 0) {
			super.pcReplaceField(fieldIndex);
		} else {
			switch (relativeIndex) {
			case 0:
				this.value = pcStateManager.replaceStringField(this, fieldIndex);
				return;
			default:
				throw new IllegalArgumentException();
			}
		}
	}

	public void pcReplaceFields(int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; ++i) {
			this.pcReplaceField(fieldIndices[i]);
		}
	}

	/**
	 * Mirrors pcReplaceField but hands the current value to the StateManager instead of taking one
	 * from it.
	 */
	public void pcProvideField(int fieldIndex) {
		int relativeIndex;
		if ((relativeIndex = fieldIndex - pcInheritedFieldCount) < 0) {
			super.pcProvideField(fieldIndex);
		} else {
			switch (relativeIndex) {
			case 0:
				pcStateManager.providedStringField(this, fieldIndex, this.value);
				return;
			default:
				throw new IllegalArgumentException();
			}
		}
	}

	public void pcProvideFields(int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; ++i) {
			this.pcProvideField(fieldIndices[i]);
		}
	}

	protected void pcCopyField(SingleSelectScalarQueryNode source, int fieldIndex) {
		int relativeIndex;
		if ((relativeIndex = fieldIndex - pcInheritedFieldCount) < 0) {
			super.pcCopyField(source, fieldIndex);
		} else {
			switch (relativeIndex) {
			case 0:
				this.value = source.value;
				return;
			default:
				throw new IllegalArgumentException();
			}
		}
	}

	/**
	 * Requires the source to share this instance's StateManager and that manager to be non-null; a
	 * source of another class fails the cast with ClassCastException.
	 */
	public void pcCopyFields(Object sourceObject, int[] fieldIndices) {
		SingleSelectScalarQueryNode source;
		if ((source = (SingleSelectScalarQueryNode) sourceObject).pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		} else if (pcStateManager == null) {
			throw new IllegalStateException();
		} else {
			for (int i = 0; i < fieldIndices.length; ++i) {
				this.pcCopyField(source, fieldIndices[i]);
			}

		}
	}

	/**
	 * With no StateManager the field is read directly; otherwise accessingField is called with the
	 * absolute index before the read.
	 */
	protected static final String pcGetvalue(SingleSelectScalarQueryNode node) {
		if (node.pcStateManager == null) {
			return node.value;
		} else {
			int fieldIndex = pcInheritedFieldCount + 0;
			node.pcStateManager.accessingField(fieldIndex);
			return node.value;
		}
	}

	/**
	 * With a StateManager attached the field is not assigned here; settingStringField receives the
	 * absolute index with the old and new values.
	 */
	protected static final void pcSetvalue(SingleSelectScalarQueryNode node, String newValue) {
		if (node.pcStateManager == null) {
			node.value = newValue;
		} else {
			node.pcStateManager.settingStringField(node, pcInheritedFieldCount + 0, node.value, newValue, 0);
		}
	}

	/**
	 * pcSerializing is captured before the default write, and the detached state is cleared
	 * afterwards only when that flag was true.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		boolean serializing = this.pcSerializing();
		stream.defaultWriteObject();
		if (serializing)
			this.pcSetDetachedState((Object) null);

	}

	/**
	 * Marks the instance as DESERIALIZED before its fields are read back.
	 */
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		stream.defaultReadObject();
	}
}
