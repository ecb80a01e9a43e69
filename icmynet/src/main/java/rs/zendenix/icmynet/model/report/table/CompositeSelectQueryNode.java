/*
 * Represents a node of a select-query expression tree that holds an ordered list of child nodes,
 * each with its own operator, and persists them with OpenJPA. addChild links each child back to
 * this node before appending it. The copy constructor behind clone rebuilds the list by adding a
 * clone of each child. toString joins the child expressions with their operators. The pc-prefixed
 * members implement OpenJPA's PersistenceCapable contract: access to children goes through
 * pcGetchildren and pcSetchildren, which defer to an attached StateManager, and the static
 * initializer registers the single managed field with PCRegistry.
 */
package rs.zendenix.icmynet.model.report.table;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.OrderColumn;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

@Entity
@DiscriminatorValue("COMPOSITE")
public class CompositeSelectQueryNode extends SelectQueryNode implements PersistenceCapable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * New composites default to the PLUS operator and start with an empty child list.
	 */
	public CompositeSelectQueryNode() {
		this(SelectQueryNode.SelectOperator.PLUS);
	}
	
	public CompositeSelectQueryNode(CompositeSelectQueryNode compositeSelectQueryNode) {
		super(compositeSelectQueryNode);
		// Each source child is replaced by its clone and added through addChild, so the copies
		// name the new node as parent, not the source.
		for(SelectQueryNode sqn : compositeSelectQueryNode.children)
			addChild(sqn.clone());
	}

	public CompositeSelectQueryNode(SelectQueryNode.SelectOperator operator) {
		super(SelectQueryNode.SelectQueryElementType.COMPOSITE, operator);
	}

	/**
	 * The child's parent field owns this relation, so a child is only linked in the database when
	 * its parent is set. Children dropped from the list are deleted through orphan removal. The list
	 * position is kept in "ordering".
	 */
	@OneToMany(mappedBy="parent", cascade={CascadeType.PERSIST, CascadeType.MERGE}, fetch=FetchType.EAGER, orphanRemoval=true)
	@OrderColumn(name="ordering")
	private List<SelectQueryNode> children = new ArrayList<>();
	
	public List<SelectQueryNode> getChildren() {
		return pcGetchildren(this);
	}
	
	/**
	 * Stores the given list reference as is; unlike addChild, it does not set the elements' parent
	 * fields.
	 */
	public void setChildren(List<SelectQueryNode> children) {
		pcSetchildren(this, children);
	}
	
	/**
	 * Ignores null. Otherwise it sets the back-reference first, which is what persists the link,
	 * then appends at the end of the list. It returns this so calls can be chained.
	 */
	public CompositeSelectQueryNode addChild(SelectQueryNode child) {
		if (child != null) {
			child.setParent(this);
			pcGetchildren(this).add(child);
		}
			
		return this;
	}
	
	/**
	 * Removes the first element equal to child under the nodes' equals; the child's own parent
	 * reference is left unchanged.
	 */
	public CompositeSelectQueryNode removeChild(SelectQueryNode child) {
		if (child != null)
			pcGetchildren(this).remove(child);
		
		return this;
	}
	
	/* (non-Javadoc)
	 * @see rs.zendenix.icmynet.model.report.table.Cloneable#clone()
	 */
	@Override
	public CompositeSelectQueryNode clone() {
		return new CompositeSelectQueryNode(this);
	}
	
	@Override
	public boolean equals(Object obj) {
		// Also rejects null, since instanceof is false for it.
		if(!(obj instanceof CompositeSelectQueryNode))
			return false;
		
		CompositeSelectQueryNode compositeSelectQueryNode = (CompositeSelectQueryNode)obj;
		
		// Order matters: the same children in a different order make the composites unequal,
		// because List.equals compares position by position.
		return super.equals(obj) && pcGetchildren(this).equals(pcGetchildren(compositeSelectQueryNode));
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// pcGetchildren returns a raw List, hence the cast. Each non-null child expression is
		// followed by that child's own operator, building text of the form " a op1 b op2";
		// children whose expression is null are skipped along with their operator.
		for(SelectQueryNode sqn: (List<SelectQueryNode>)pcGetchildren(this)) {
			String childExpression = sqn.toString();
			if(childExpression != null) 
				builder.append(" ").append(childExpression).append(" ").append(sqn.getOperator());
		}
		// Drops the final character and then trims the leading space. The length check keeps an
		// empty builder (no children, or only null expressions) from a negative setLength, so that
		// case returns an empty string.
		if (builder.length() > 1)
			builder.setLength(builder.length() - 1);
		return builder.toString().trim();
	}
	
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	/**
	 * Turns a missing class into the unchecked NoClassDefFoundError, so the static initializer can
	 * call this without a try block.
	 */
	static Class loadClass(String s) {
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	/**
	 * Clears superclass fields first, then children, so the empty list set by the constructor
	 * becomes null when pcNewInstance asks for a cleared instance.
	 */
	protected void pcClearFields()
	{
		super.pcClearFields();
		children = null;
	}

	/**
	 * Builds through the no-argument constructor, optionally clears it, attaches the state manager
	 * and fills key fields from the object id obj.
	 */
	public PersistenceCapable pcNewInstance(StateManager statemanager, Object obj, boolean flag)
	{
		CompositeSelectQueryNode compositeselectquerynode = new CompositeSelectQueryNode();
		if(flag)
			compositeselectquerynode.pcClearFields();
		compositeselectquerynode.pcStateManager = statemanager;
		compositeselectquerynode.pcCopyKeyFieldsFromObjectId(obj);
		return compositeselectquerynode;
	}

	/**
	 * Same as the three-argument form, except that no key fields are copied.
	 */
	public PersistenceCapable pcNewInstance(StateManager statemanager, boolean flag)
	{
		CompositeSelectQueryNode compositeselectquerynode = new CompositeSelectQueryNode();
		if(flag)
			compositeselectquerynode.pcClearFields();
		compositeselectquerynode.pcStateManager = statemanager;
		return compositeselectquerynode;
	}

	/**
	 * Adds this class's one managed field, children, to the superclass count; the static
	 * initializer uses the superclass count as the offset for this class's indices.
	 */
	protected static int pcGetManagedFieldCount()
	{
		return 1 + SelectQueryNode.pcGetManagedFieldCount();
	}

	public void pcReplaceField(int i)
	{
		// Indices are absolute across the hierarchy: if the superclass manages 5 fields, index 5
		// gives j = 0 (children), lower indices go to the superclass, and 6 or more throw
		// IllegalArgumentException.
		int j = i - pcInheritedFieldCount;
		if(j < 0)
		{
			super.pcReplaceField(i);
			return;
		}
		switch(j)
		{
		case 0:
			// The state manager supplies the value that is stored.
			children = (List)pcStateManager.replaceObjectField(this, i);
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcReplaceFields(int ai[])
	{
		for(int i = 0; i < ai.length; i++)
			pcReplaceField(ai[i]);

	}

	public void pcProvideField(int i)
	{
		int j = i - pcInheritedFieldCount;
		if(j < 0)
		{
			super.pcProvideField(i);
			return;
		}
		switch(j)
		{
		case 0:
			// Hands the current list to the state manager instead of returning it.
			pcStateManager.providedObjectField(this, i, children);
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcProvideFields(int ai[])
	{
		for(int i = 0; i < ai.length; i++)
			pcProvideField(ai[i]);

	}

	protected void pcCopyField(CompositeSelectQueryNode compositeselectquerynode, int i)
	{
		int j = i - pcInheritedFieldCount;
		if(j < 0)
		{
			super.pcCopyField(compositeselectquerynode, i);
			return;
		}
		switch(j)
		{
		case 0:
			// Shares the other instance's list reference; no copy is made.
			children = compositeselectquerynode.children;
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcCopyFields(Object obj, int ai[])
	{
		CompositeSelectQueryNode compositeselectquerynode = (CompositeSelectQueryNode)obj;
		// Both instances must share one state manager. If both have none, this check passes and
		// the next throws IllegalStateException.
		if(compositeselectquerynode.pcStateManager != pcStateManager)
			throw new IllegalArgumentException();
		if(pcStateManager == null)
			throw new IllegalStateException();
		for(int i = 0; i < ai.length; i++)
			pcCopyField(compositeselectquerynode, ai[i]);

	}

	private static final List pcGetchildren(CompositeSelectQueryNode compositeselectquerynode)
	{
		// Without a state manager this is a plain field read; otherwise the manager is told which
		// field is read beforehand, giving it the chance to load it.
		if(compositeselectquerynode.pcStateManager == null)
			return compositeselectquerynode.children;
		int index = pcInheritedFieldCount + 0;
		compositeselectquerynode.pcStateManager.accessingField(index);
		return compositeselectquerynode.children;
	}

	private static final void pcSetchildren(CompositeSelectQueryNode compositeselectquerynode, List list)
	{
		// Unmanaged instances assign directly; managed ones pass the old and new values to
		// settingObjectField and do not assign the field here.
		if(compositeselectquerynode.pcStateManager == null)
		{
			compositeselectquerynode.children = list;
			return;
		} else
		{
			compositeselectquerynode.pcStateManager.settingObjectField(compositeselectquerynode, pcInheritedFieldCount + 0, compositeselectquerynode.children, list, 0);
			return;
		}
	}

	private void writeObject(ObjectOutputStream objectoutputstream) throws IOException
	{
		// pcSerializing is queried before writing; when it returned true, the detached state is
		// cleared after default serialization.
		boolean flag = pcSerializing();
		objectoutputstream.defaultWriteObject();
		if(flag)
			pcSetDetachedState(null);
	}

	private void readObject(ObjectInputStream objectinputstream) throws IOException, ClassNotFoundException
	{
		// Marks the instance as deserialized before its fields are read back.
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		objectinputstream.defaultReadObject();
	}

	/**
	 * Offset of this class's fields after the inherited ones; set in the static initializer and
	 * used by every index computation above.
	 */
	private static int pcInheritedFieldCount;
	private static final String pcFieldNames[] = {
		"children"
	};
	private static final Class pcFieldTypes[];
	private static final byte pcFieldFlags[] = {
		10
	};
	private static Class pcPCSuperclass;

	static Class selectQueryNodeClass;
	static Class listClass;
	static Class compositeSelectQueryNodeClass;

	static 
	{
		// Computed before registration, which passes field names, types, flags, the superclass and
		// a prototype instance to PCRegistry.
		pcInheritedFieldCount = SelectQueryNode.pcGetManagedFieldCount();
		pcFieldTypes = (new Class[] {
			listClass != null ? listClass : (listClass = loadClass("java.util.List"))
		});
		pcPCSuperclass = selectQueryNodeClass != null ? selectQueryNodeClass : (selectQueryNodeClass = loadClass("rs.zendenix.icmynet.model.report.table.SelectQueryNode"));
		PCRegistry.register(compositeSelectQueryNodeClass != null ? compositeSelectQueryNodeClass : (compositeSelectQueryNodeClass = loadClass("rs.zendenix.icmynet.model.report.table.CompositeSelectQueryNode")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "CompositeSelectQueryNode", new CompositeSelectQueryNode());
	}

}
