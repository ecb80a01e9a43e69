/*
 * Reorders report sections and table columns, finds the highest section order, and fills in the
 * transient parent-table MIB on a column's selects, all through the one EntityManager given at
 * construction. Each swap keeps an item's order value and its position in the owning list in step,
 * but only the section swap flushes. The MIB lookup uses a MibManagerImpl built on that same
 * EntityManager for each call.
 */
package rs.zendenix.icmynet.manager.report;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;

import rs.zendenix.icmynet.manager.mib.MibManager;
import rs.zendenix.icmynet.manager.mib.MibManagerImpl;
import rs.zendenix.icmynet.model.mib.MIBElement;
import rs.zendenix.icmynet.model.report.Report;
import rs.zendenix.icmynet.model.report.ReportSection;
import rs.zendenix.icmynet.model.report.ReportTableSection;
import rs.zendenix.icmynet.model.report.table.CompositeSelectQueryNode;
import rs.zendenix.icmynet.model.report.table.ExpressionReportTableSectionColumn;
import rs.zendenix.icmynet.model.report.table.ReportTableSectionColumn;
import rs.zendenix.icmynet.model.report.table.SelectQueryNode;
import rs.zendenix.icmynet.model.report.table.SimpleReportTableSectionColumn;
import rs.zendenix.icmynet.model.report.table.SingleSelectMibQueryNode;

public class ReportManagerImpl implements ReportManager{

	private EntityManager _em;
	
	public ReportManagerImpl(EntityManager em) {
		_em = em;
	}
	
	
	@Override
	public void swapSections(ReportSection section1, ReportSection section2) {
		Report r1 = section1.getReport();
		Report r2 = section2.getReport();
		// Sections from different reports are left untouched, because the check compares report
		// ids rather than list identity.
		if (r1.getId().equals(r2.getId())){
			List<ReportSection> collection = r1.getSections();
			int index1 = collection.indexOf(section1);
			int index2 = collection.indexOf(section2);
			// Swap orders
			int order = section1.getOrder();
			section1.setOrder(section2.getOrder());
			section2.setOrder(order);
			//Swap positions
			collection.set(index2, section1);
			collection.set(index1, section2);
			// The flush writes both new orders at once.
			_em.flush();
		}
	}

	@Override
	public void swapColumns(ReportTableSectionColumn column1, ReportTableSectionColumn column2) {
		ReportTableSection section1 = column1.getSection();
		ReportTableSection section2 = column2.getSection();
		// The ids are unboxed for the compare, so equal values held in distinct Integer objects
		// still match. No flush happens here, so writing the change is left to the caller.
		if (section1.getId().intValue() == section2.getId().intValue()){
			List<ReportTableSectionColumn> collection = section1.getColumns();
			// Swap orders
			int order = column1.getOrder();
			column1.setOrder(column2.getOrder());
			column2.setOrder(order);
			// Re-sort positions; set() would leave both columns as orphans once a flush has run
			collection.sort(Comparator.comparingInt(ReportTableSectionColumn::getOrder));
		}
	}

	@Override
	public int getMaxOrderNumber(Report report) {
		// Starting at -1 makes an empty report return -1; orders 0, 3 and 1 give 3.
		int max = -1;
		List<ReportSection> collection = report.getSections();
		for (ReportSection section: collection){
			max = Math.max(max, section.getOrder());
		}
		
		return max;
	}
	
	@Override
	public void injectTransientInfo(ReportTableSectionColumn column) {
		MibManager manager = new MibManagerImpl();
		manager.setEm(_em);
		if (column instanceof SimpleReportTableSectionColumn){
			SingleSelectMibQueryNode select = ((SimpleReportTableSectionColumn) column).getSelect();
			MIBElement mib = select != null ? select.getValue() : null;
			if (mib != null){
				try{
					// The parent table is set two levels above the element that findGrandparent
					// returns. If the lookup throws NoResultException, the previous parent table
					// is kept.
					MIBElement refreshedMib = manager.findGrandparent(mib.getOid());
					select.setParentTableMib(refreshedMib.getParent().getParent());
				}catch(NoResultException e){
					// If results are empty, just don't set
				}
			}
		}else {
			// Any column that is not a simple column is cast as an expression column.
			CompositeSelectQueryNode select = ((ExpressionReportTableSectionColumn) column).getRoot();
			List<String> oids = new ArrayList<>();
			List<SingleSelectMibQueryNode> mibNodes = new ArrayList<>();
			// This is an iterative depth-first walk: composite nodes push their children, and each
			// single MIB node with a value is collected with its OID, so one batch lookup serves
			// all of them.
			Stack<SelectQueryNode> selectStack = new Stack<>();
			selectStack.push(select);
			while (!selectStack.isEmpty()){
				SelectQueryNode node = selectStack.pop();
				if (node instanceof CompositeSelectQueryNode){
					selectStack.addAll(((CompositeSelectQueryNode) node).getChildren());
				}else if (node instanceof SingleSelectMibQueryNode){
					SingleSelectMibQueryNode singleMibNode = (SingleSelectMibQueryNode) node;
					MIBElement mib = singleMibNode.getValue();
					if (mib != null){
						mibNodes.add(singleMibNode);
						oids.add(mib.getOid());
					}
				}
			}
			// A node whose OID is absent from the returned map gets null, and nodes that share an
			// OID get the same element.
			Map<String, MIBElement> grandParents = manager.findGrandparent(oids);
			for (SingleSelectMibQueryNode mibNode : mibNodes){
				mibNode.setParentTableMib(grandParents.get(mibNode.getValue().getOid()));
			}
		}
		
	}
}
