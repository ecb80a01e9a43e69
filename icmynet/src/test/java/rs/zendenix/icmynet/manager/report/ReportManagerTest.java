/*
 * Builds a report with three table sections, one of them with a simple MIB column, an expression
 * column and a join. It persists the report through the report alone, reloads it and checks that
 * the MIB references, join chunks and expression tree survive in the order they were built.
 * ReportManagerImpl is then checked: the highest section order, injectTransientInfo filling each
 * select node's parent table, and swapSections and swapColumns exchanging order values, including
 * both swaps in one transaction. Two smaller tests check that a plain base column reloads as its
 * own class and that a column with no select node has no transient info.
 */
package rs.zendenix.icmynet.manager.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.model.mib.MIBElement;
import rs.zendenix.icmynet.model.report.Report;
import rs.zendenix.icmynet.model.report.ReportSectionType;
import rs.zendenix.icmynet.model.report.ReportTableSection;
import rs.zendenix.icmynet.model.report.table.CompositeSelectQueryNode;
import rs.zendenix.icmynet.model.report.table.ExpressionReportTableSectionColumn;
import rs.zendenix.icmynet.model.report.table.JoinQueryLeftChunk;
import rs.zendenix.icmynet.model.report.table.JoinQueryNode;
import rs.zendenix.icmynet.model.report.table.JoinQueryRightChunk;
import rs.zendenix.icmynet.model.report.table.ReportTableSectionColumn;
import rs.zendenix.icmynet.model.report.table.SelectQueryNode.SelectOperator;
import rs.zendenix.icmynet.model.report.table.SimpleReportTableSectionColumn;
import rs.zendenix.icmynet.model.report.table.SingleSelectMibQueryNode;
import rs.zendenix.icmynet.model.report.table.SingleSelectScalarQueryNode;

class ReportManagerTest {

	@Test
	void storesReportDesignsSwapsAndInjectsParentTables() {
		TestDatabase.reset();
		// ifTable > ifEntry > ifDescr, ifInOctets, ifOutOctets under iso
		TestDatabase.exec("INSERT INTO mib.mib_element (id_mib_element, oid, name, id_mib_element_parent) "
				+ "SELECT 1001, '.1.3.6.1.2.1.2.2', 'ifTable', id_mib_element FROM mib.mib_element WHERE name = 'iso';"
				+ "INSERT INTO mib.mib_element (id_mib_element, oid, name, id_mib_element_parent) VALUES "
				+ "(1002, '.1.3.6.1.2.1.2.2.1', 'ifEntry', 1001), (1003, '.1.3.6.1.2.1.2.2.1.2', 'ifDescr', 1002), "
				+ "(1004, '.1.3.6.1.2.1.2.2.1.10', 'ifInOctets', 1002), (1005, '.1.3.6.1.2.1.2.2.1.16', 'ifOutOctets', 1002)");
		EntityManager em = TestDatabase.em();
		try {
			MIBElement ifTable = em.find(MIBElement.class, 1001L);
			MIBElement ifDescr = em.find(MIBElement.class, 1003L);
			MIBElement ifIn = em.find(MIBElement.class, 1004L);
			MIBElement ifOut = em.find(MIBElement.class, 1005L);

			Report report = new Report();
			report.setName("Interfaces");
			ReportTableSection traffic = new ReportTableSection();
			traffic.setName("Traffic");
			traffic.setOrder(0);
			// Indexing entry 0 without adding one relies on a new section already holding one from
			// entry.
			traffic.getFroms().get(0).setMibElement(ifTable);
			// A single select that stands alone as a column carries no operator, so null is
			// passed.
			SimpleReportTableSectionColumn name = new SimpleReportTableSectionColumn(new SingleSelectMibQueryNode(ifDescr, null));
			name.setColumnName("Interface");
			traffic.addColumn(name);
			ExpressionReportTableSectionColumn bits = new ExpressionReportTableSectionColumn();
			bits.setColumnName("Bits");
			bits.setOrder(1);
			// The tree reads (ifInOctets + ifOutOctets) * 8. Each child also carries the operator
			// it takes part in.
			bits.setRoot(new CompositeSelectQueryNode(SelectOperator.MULTIPLY)
					.addChild(new CompositeSelectQueryNode(SelectOperator.PLUS)
							.addChild(new SingleSelectMibQueryNode(ifIn, SelectOperator.PLUS))
							.addChild(new SingleSelectMibQueryNode(ifOut, SelectOperator.PLUS)))
					.addChild(new SingleSelectScalarQueryNode("8", SelectOperator.MULTIPLY)));
			traffic.addColumn(bits);
			// The join pairs ifDescr on the left with ifInOctets on the right.
			traffic.addJoin(new JoinQueryNode().addChunk(new JoinQueryLeftChunk(ifDescr)).addChunk(new JoinQueryRightChunk(ifIn)));
			report.addSection(traffic);
			ReportTableSection summary = new ReportTableSection();
			summary.setName("Summary");
			// Orders 0, 1 and 2 make 2 the highest order, which getMaxOrderNumber must report.
			summary.setOrder(1);
			report.addSection(summary);
			ReportTableSection notes = new ReportTableSection();
			notes.setName("Notes");
			notes.setOrder(2);
			report.addSection(notes);

			em.getTransaction().begin();
			// Only the report is persisted. The reload below shows that sections, columns, nodes
			// and joins are stored with it.
			em.persist(report);
			em.getTransaction().commit();
			em.clear();

			Report loaded = em.createNamedQuery("REPORT.findByIdWithSections", Report.class).setParameter("id", report.getId())
					.getResultList().get(0);
			// Section 0 is the one with order 0, the table section set up above.
			ReportTableSection section = (ReportTableSection) loaded.getSection(0);
			assertEquals(ReportSectionType.TABLE, section.getSectionType());
			assertEquals("ifTable", section.getFroms().get(0).getMibElement().getName());
			assertEquals("ifInOctets", section.getJoins().get(0).getRightChunks().get(0).getValue().getName());
			assertEquals(2, section.getColumns().size());
			ExpressionReportTableSectionColumn expression = (ExpressionReportTableSectionColumn) column(section, "Bits");
			// The root keeps both of its operands: the PLUS subtree and the scalar.
			assertEquals(2, expression.getRoot().getChildren().size());
			// operands read back in the order they were added: (ifInOctets + ifOutOctets) * 8
			assertEquals("8", ((SingleSelectScalarQueryNode) expression.getRoot().getChildren().get(1)).getValue());

			ReportManager manager = new ReportManagerImpl(em);
			assertEquals(2, manager.getMaxOrderNumber(loaded));
			// ifDescr sits two levels under ifTable (ifDescr, then ifEntry, then ifTable), and
			// injection resolves that table as the parent.
			manager.injectTransientInfo(column(section, "Interface"));
			assertEquals("ifTable", ((SimpleReportTableSectionColumn) column(section, "Interface")).getSelect().getParentTableMib().getName());
			// For an expression column, injection reaches nested nodes: the first operand of the
			// PLUS subtree gets ifTable too.
			manager.injectTransientInfo(expression);
			CompositeSelectQueryNode sum = (CompositeSelectQueryNode) expression.getRoot().getChildren().get(0);
			assertEquals("ifInOctets", ((SingleSelectMibQueryNode) sum.getChildren().get(0)).getValue().getName());
			assertEquals("ifTable", ((SingleSelectMibQueryNode) sum.getChildren().get(0)).getParentTableMib().getName());

			em.getTransaction().begin();
			// Exchanges orders 0 and 1, so Summary moves to order 0 and the table section to order
			// 1.
			manager.swapSections(section, loaded.getSection(1));
			// Exchanges the two column orders: Interface goes from 0 to 1 and Bits from 1 to 0.
			manager.swapColumns(column(section, "Interface"), expression);
			em.getTransaction().commit();
			em.clear();

			// Reloading with em.find after the clear shows the new orders came from the database.
			loaded = em.find(Report.class, report.getId());
			assertEquals("Summary", loaded.getSection(0).getName());
			section = (ReportTableSection) loaded.getSection(1);
			assertEquals(1, column(section, "Interface").getOrder());
			assertEquals(0, column(section, "Bits").getOrder());

			// sections around the table swapped, then its columns, in one transaction: both columns stay
			loaded = em.createNamedQuery("REPORT.findByIdWithSections", Report.class).setParameter("id", report.getId())
					.getResultList().get(0);
			// After the first swap, the table section is at order 1.
			section = (ReportTableSection) loaded.getSection(1);
			em.getTransaction().begin();
			// Swapping Summary (order 0) with Notes (order 2) leaves the table section at order 1.
			manager.swapSections(loaded.getSection(0), loaded.getSection(2));
			// This swaps the columns back, so Interface returns to order 0 and Bits to order 1.
			manager.swapColumns(column(section, "Interface"), column(section, "Bits"));
			em.getTransaction().commit();
			em.clear();

			section = (ReportTableSection) em.find(Report.class, report.getId()).getSection(1);
			assertEquals(2, section.getColumns().size());
			assertEquals(0, column(section, "Interface").getOrder());
			assertEquals(1, column(section, "Bits").getOrder());
		} finally {
			// Rolls back a transaction that an assertion failure left open before the
			// EntityManager is closed.
			if (em.getTransaction().isActive())
				em.getTransaction().rollback();
			em.close();
		}
	}

	@Test
	void plainColumnLoadsBackAsItsOwnClass() {
		TestDatabase.reset();
		EntityManager em = TestDatabase.em();
		try {
			ReportTableSection section = new ReportTableSection();
			section.setName("Plain");
			// The base column class is created directly, not one of its subclasses.
			ReportTableSectionColumn column = new ReportTableSectionColumn();
			column.setColumnName("Name");
			section.addColumn(column);
			em.getTransaction().begin();
			// Only the section is persisted; the column is expected to be stored with it.
			em.persist(section);
			em.getTransaction().commit();
			em.clear();

			ReportTableSectionColumn loaded = em.find(ReportTableSection.class, section.getId()).getColumns().get(0);
			// The exact class is compared, so the row must not load back as a subclass.
			assertEquals(ReportTableSectionColumn.class, loaded.getClass());
			assertEquals("Name", loaded.getColumnName());
		} finally {
			if (em.getTransaction().isActive())
				em.getTransaction().rollback();
			em.close();
		}
	}

	@Test
	void simpleColumnWithoutSelectNodeHasNoTransientInfo() {
		// The no-argument constructor leaves the column without a select node.
		SimpleReportTableSectionColumn column = new SimpleReportTableSectionColumn();
		assertNull(column.getTransientInfo());
		assertEquals("", column.toString());
	}

	/**
	 * findFirst().get() throws NoSuchElementException when no column has that name, which fails
	 * the calling test.
	 */
	private static ReportTableSectionColumn column(ReportTableSection section, String name) {
		return section.getColumns().stream().filter(c -> name.equals(c.getColumnName())).findFirst().get();
	}
}
