/*
 * Models a report table column whose content is an expression tree rooted in a
 * CompositeSelectQueryNode and persisted by OpenJPA through a one-to-one link. The copy
 * constructor behind clone copies that tree through the node's copy constructor. toString renders
 * the tree. getTransientInfo walks it to collect the names of the parent table MIB elements of
 * single MIB query nodes. root is read and written through pcGetroot and pcSetroot, which defer to
 * an attached StateManager, and the static initializer registers root as the only managed field
 * after those inherited from ReportTableSectionColumn.
 */
package rs.zendenix.icmynet.model.report.table;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;
import java.util.Stack;
import java.util.TreeSet;

import javax.persistence.CascadeType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

import rs.zendenix.icmynet.model.mib.MIBElement;

@Entity
@DiscriminatorValue("EXPRESSION")
public class ExpressionReportTableSectionColumn extends ReportTableSectionColumn implements PersistenceCapable {
	private static final long serialVersionUID = 6745552266450301502L;

	/**
	 * With orphan removal, a root that is replaced or set to null is deleted from the database;
	 * PERSIST and MERGE cascade to the tree. The nullable join column lets a column exist without
	 * an expression.
	 */
	@OneToOne(cascade={CascadeType.PERSIST, CascadeType.MERGE}, orphanRemoval=true)
	@JoinColumn(name="id_report_query_select", nullable=true)
	private CompositeSelectQueryNode root;
	
	public ExpressionReportTableSectionColumn() {
		// Marks every column built this way as an EXPRESSION column.
		type = ReportTableSectionColumnType.EXPRESSION;
	}
	
	public ExpressionReportTableSectionColumn(ExpressionReportTableSectionColumn expressionReportTableSectionColumn) {
		super(expressionReportTableSectionColumn);	
		// Gives the clone its own root node built by the node copy constructor; a missing root
		// stays null.
		root = expressionReportTableSectionColumn.root != null ? new CompositeSelectQueryNode(expressionReportTableSectionColumn.root) : null;
	}

	public CompositeSelectQueryNode getRoot() {
		return pcGetroot(this);
	}

	public void setRoot(CompositeSelectQueryNode root) {
		pcSetroot(this, root);
	}
	
	/* (non-Javadoc)
	 * @see rs.zendenix.icmynet.model.report.table.Cloneable#clone()
	 */
	@Override
	public ExpressionReportTableSectionColumn clone() {
		return new ExpressionReportTableSectionColumn(this);
	}

	@Override
	public String[] getTransientInfo() {
		// Collects getName() values of parent table MIBs; the TreeSet drops duplicates and sorts,
		// so names B, A, B yield [A, B].
		Set<String> grandPrentOids = new TreeSet<String>();
		// Depth-first walk with an explicit stack instead of recursion.
		Stack<SelectQueryNode> selectStack = new Stack<SelectQueryNode>();
		// A null root is pushed as well; when popped it fails both instanceof tests, so the result
		// is an empty array.
		selectStack.push(pcGetroot(this)); 
		while(!selectStack.isEmpty()) {
			SelectQueryNode node = selectStack.pop();
			// Composites contribute only their children; nodes of any other type except single MIB
			// nodes are skipped.
			if (node instanceof CompositeSelectQueryNode)
				selectStack.addAll((((CompositeSelectQueryNode)node).getChildren()));
			
			else if (node instanceof SingleSelectMibQueryNode) {
				SingleSelectMibQueryNode singleMibNode = (SingleSelectMibQueryNode)node;
				MIBElement grandParentMib = singleMibNode.getParentTableMib();
				// Single MIB nodes without a parent table MIB add nothing.
				if (grandParentMib != null)
					grandPrentOids.add(grandParentMib.getName());
			}
		}
		
		return grandPrentOids.toArray(new String[grandPrentOids.size()]);
	}
	
	@Override
	public String toString() {
		// pcGetroot is called twice here, notifying an attached state manager each time.
		if(pcGetroot(this) != null)
			return pcGetroot(this).toString();
		else 
			return "";
	}

	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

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
	 * Clears inherited fields, then root, for instances created cleared by pcNewInstance.
	 */
	protected void pcClearFields()
	{
		super.pcClearFields();
		root = null;
	}

	/**
	 * Creates an instance with the default constructor, clears it if flag is set, attaches the
	 * manager and copies key fields from the object id.
	 */
	public PersistenceCapable pcNewInstance(StateManager statemanager, Object obj, boolean flag)
	{
		ExpressionReportTableSectionColumn column = new ExpressionReportTableSectionColumn();
		if(flag)
			column.pcClearFields();
		column.pcStateManager = statemanager;
		column.pcCopyKeyFieldsFromObjectId(obj);
		return column;
	}

	public PersistenceCapable pcNewInstance(StateManager statemanager, boolean flag)
	{
		ExpressionReportTableSectionColumn column = new ExpressionReportTableSectionColumn();
		if(flag)
			column.pcClearFields();
		column.pcStateManager = statemanager;
		return column;
	}

	/**
	 * One managed field, root, on top of those of ReportTableSectionColumn.
	 */
	protected static int pcGetManagedFieldCount()
	{
		return 1 + ReportTableSectionColumn.pcGetManagedFieldCount();
	}

	public void pcReplaceField(int i)
	{
		// Subtracting the inherited count gives the local index; only 0 (root) belongs here,
		// negatives go to the superclass.
		int j = i - pcInheritedFieldCount;
		if(j < 0)
		{
			super.pcReplaceField(i);
			return;
		}
		switch(j)
		{
		case 0:
			root = (CompositeSelectQueryNode)pcStateManager.replaceObjectField(this, i);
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
			pcStateManager.providedObjectField(this, i, root);
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcProvideFields(int ai[])
	{
		for(int i = 0; i < ai.length; i++)
			pcProvideField(ai[i]);

	}

	protected void pcCopyField(ExpressionReportTableSectionColumn column, int i)
	{
		int j = i - pcInheritedFieldCount;
		if(j < 0)
		{
			super.pcCopyField(column, i);
			return;
		}
		switch(j)
		{
		case 0:
			// Copies the reference, so both instances then point to the same root node.
			root = column.root;
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcCopyFields(Object obj, int ai[])
	{
		ExpressionReportTableSectionColumn column = (ExpressionReportTableSectionColumn)obj;
		// Requires a shared, non-null state manager; two unmanaged instances reach the
		// IllegalStateException.
		if(column.pcStateManager != pcStateManager)
			throw new IllegalArgumentException();
		if(pcStateManager == null)
			throw new IllegalStateException();
		for(int i = 0; i < ai.length; i++)
			pcCopyField(column, ai[i]);

	}

	private static final CompositeSelectQueryNode pcGetroot(ExpressionReportTableSectionColumn column)
	{
		// Plain read when unmanaged; otherwise the manager is notified of the access first.
		if(column.pcStateManager == null)
			return column.root;
		int index = pcInheritedFieldCount + 0;
		column.pcStateManager.accessingField(index);
		return column.root;
	}

	private static final void pcSetroot(ExpressionReportTableSectionColumn column, CompositeSelectQueryNode node)
	{
		// When managed, the manager receives the old and new root and performs the change itself.
		if(column.pcStateManager == null)
		{
			column.root = node;
			return;
		} else
		{
			column.pcStateManager.settingObjectField(column, pcInheritedFieldCount + 0, column.root, node, 0);
			return;
		}
	}

	private void writeObject(ObjectOutputStream objectoutputstream) throws IOException
	{
		// The detached state is cleared only if pcSerializing returned true before the write.
		boolean flag = pcSerializing();
		objectoutputstream.defaultWriteObject();
		if(flag)
			pcSetDetachedState(null);
	}

	private void readObject(ObjectInputStream objectinputstream) throws IOException, ClassNotFoundException
	{
		// Flags the instance as deserialized before default field reading.
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		objectinputstream.defaultReadObject();
	}

	private static int pcInheritedFieldCount;
	private static final String pcFieldNames[] = {
		"root"
	};
	private static final Class pcFieldTypes[];
	private static final byte pcFieldFlags[] = {
		26
	};
	private static Class pcPCSuperclass;

	static Class reportTableSectionColumnClass;
	static Class compositeSelectQueryNodeClass;
	static Class expressionReportTableSectionColumnClass;

	static 
	{
		// The inherited field count must be known before the class is registered with PCRegistry.
		pcInheritedFieldCount = ReportTableSectionColumn.pcGetManagedFieldCount();
		pcFieldTypes = (new Class[] {
			compositeSelectQueryNodeClass != null ? compositeSelectQueryNodeClass : (compositeSelectQueryNodeClass = loadClass("rs.zendenix.icmynet.model.report.table.CompositeSelectQueryNode"))
		});
		pcPCSuperclass = reportTableSectionColumnClass != null ? reportTableSectionColumnClass : (reportTableSectionColumnClass = loadClass("rs.zendenix.icmynet.model.report.table.ReportTableSectionColumn"));
		PCRegistry.register(expressionReportTableSectionColumnClass != null ? expressionReportTableSectionColumnClass : (expressionReportTableSectionColumnClass = loadClass("rs.zendenix.icmynet.model.report.table.ExpressionReportTableSectionColumn")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ExpressionReportTableSectionColumn", new ExpressionReportTableSectionColumn());
	}
}
