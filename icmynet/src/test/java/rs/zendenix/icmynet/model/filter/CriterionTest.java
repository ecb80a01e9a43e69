/*
 * Covers filter criteria: evaluating them against Property maps, printing them in prefix and infix
 * form and parsing them back through CriterionFactory, and FilterActionSet outcomes. It also turns
 * volume criteria into JPA HAVING predicates over exporter totals and checks several edge cases:
 * XOR and NOR round trips, a negated starts-with, protocol names, empty values and a composite
 * with no children.
 */
package rs.zendenix.icmynet.model.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.common.criterion.CriterionFactory;
import rs.zendenix.icmynet.model.filter.actions.FilterAction;
import rs.zendenix.icmynet.model.filter.adapter.BuilderAdapter;
import rs.zendenix.icmynet.model.filter.adapter.CriterionToPredicateAdapter;
import rs.zendenix.icmynet.model.filter.actions.FilterActionSet;
import rs.zendenix.icmynet.model.filter.config.FilterConfig;
import rs.zendenix.icmynet.model.filter.config.MediaAppConfig;
import rs.zendenix.icmynet.model.filter.operation.logical.LogicalOp;
import rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceTotal;
import rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceTotalG2;

class CriterionTest {

	/**
	 * Map keys are the field names that the criteria below refer to.
	 */
	private static HashMap<String, Property> subject(String host, long bytes) {
		HashMap<String, Property> map = new HashMap<>();
		map.put("host", new Property("host", host));
		map.put("bytes", new Property("bytes", bytes));
		return map;
	}

	@Test
	void evaluatesParsesAndPrintsCriteria() {
		Criterion big = new SimpleCriterion("NUMBER_GREATER_THAN", "bytes", "100");
		Criterion core = new SimpleCriterion("STRING_STARTS_WITH", "host", "core");
		CompositeCriterion both = new CompositeCriterion("", LogicalOp.AND, big, core);

		assertTrue(both.eval(subject("core-1", 500)));
		assertFalse(both.eval(subject("edge-1", 500)));
		// Both children must hold for AND: a non-core host or a byte count of 100 or less fails.
		assertFalse(both.eval(subject("core-1", 50)));

		String prefix = both.toPrefixNotation();
		// Each operator is followed by its arguments in parentheses, separated by the marker
		// shown. A composite's children are nested the same way.
		assertEquals("AND(NUMBER_GREATER_THAN(bytes«•»100)«•»STRING_STARTS_WITH(host«•»core))", prefix);
		assertEquals(both, CriterionFactory.create(prefix));

		String infix = both.toString();
		assertEquals("( bytes > \"100\" AND host string starts with \"core\" )", infix);
		Criterion parsed = CriterionFactory.createFromCriterionToString(infix);
		// The parsed infix form is compared through its prefix notation rather than as an object.
		assertEquals(both.toPrefixNotation(), parsed.toPrefixNotation());
		for (LogicalOp op : new LogicalOp[] {LogicalOp.XOR, LogicalOp.NOR}) {
			CompositeCriterion either = new CompositeCriterion("", op, big, core);
			assertEquals(either.toPrefixNotation(),
					CriterionFactory.createFromCriterionToString(either.toString()).toPrefixNotation());
		}

		FilterAction reject = new FilterAction("", FilterAction.REJECT, both);
		FilterActionSet set = new FilterActionSet(FilterActionSet.SERVICE_SYSLOG, reject);
		// The default action applies when no action's criterion matches the subject.
		set.setDefaultAction(FilterAction.ACCEPT);
		assertEquals(FilterAction.REJECT, set.getOutcome(subject("core-2", 1000)));
		assertEquals(FilterAction.ACCEPT, set.getOutcome(subject("edge-2", 1000)));
		assertTrue(set.execute(subject("core-2", 1000)));
		// execute returns true for the REJECT outcome and false for ACCEPT.
		assertFalse(set.execute(subject("edge-2", 1000)));
	}

	@Test
	void volumeCriteriaBecomeHavingPredicates() throws Exception {
		TestDatabase.reset();
		// Exporter 1 totals 300 + 500 = 800 bytes and exporter 2 totals 100.
		TestDatabase.exec("INSERT INTO netflow.exporter_device_total_g2 (time, exporter, byte) VALUES"
				+ " (now(), '10.0.0.1', 300), (now(), '10.0.0.1', 500), (now(), '10.0.0.2', 100)");
		// Between 500 (exclusive) and 800 (inclusive): exporter 1 at 800 passes and exporter 2 at
		// 100 does not.
		Criterion volume = new CompositeCriterion("", LogicalOp.AND,
				new SimpleCriterion("NUMBER_GREATER_THAN", "BYTES_TOTAL", "500"),
				new SimpleCriterion("NUMBER_LESS_THAN_OR_EQUAL", "BYTES_TOTAL", "800"));
		EntityManager em = TestDatabase.em();
		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery<IPAddress> query = cb.createQuery(IPAddress.class);
		Root<ExporterDeviceTotalG2> root = query.from(ExporterDeviceTotalG2.class);
		BuilderAdapter builder = new BuilderAdapter(cb, root);
		// Rows are grouped per exporter, and the criterion becomes the HAVING predicate on each
		// group's byte total.
		query.select(root.get("exporterAddress")).groupBy(root.get("exporterAddress"))
				.having(new CriterionToPredicateAdapter(volume).getPredicate(builder, ExporterDeviceTotal.class));
		assertEquals(List.of("10.0.0.1"), em.createQuery(query).getResultList().stream().map(IPAddress::toString).toList());
		Criterion between = new SimpleCriterion("NUMBER_BETWEEN", "BYTES_TOTAL", "1", "2");
		// The adapter throws for NUMBER_BETWEEN with two values instead of building a predicate.
		assertThrows(UnsupportedOperationException.class,
				() -> new CriterionToPredicateAdapter(between).getPredicate(builder, ExporterDeviceTotal.class));
		em.close();
	}

	@Test
	void norAndXorSurviveThePrefixRoundTrip() {
		Criterion a = new SimpleCriterion("NUMBER_EQUALS", "bytes", "1");
		Criterion b = new SimpleCriterion("STRING_EQUALS_CASE_SENSITIVE", "host", "x");
		for (LogicalOp op : new LogicalOp[] { LogicalOp.NOR, LogicalOp.XOR }) {
			// Clones give each composite its own children.
			CompositeCriterion c = new CompositeCriterion("", op, a.clone(), b.clone());
			Criterion parsed = CriterionFactory.create(c.toPrefixNotation());
			assertEquals(op, ((CompositeCriterion) parsed).getOp());
			// With host "x" and 2 bytes, a is false and b is true, so XOR gives true and NOR gives
			// false. The parsed criterion must agree.
			assertEquals(c.eval(subject("x", 2)), parsed.eval(subject("x", 2)));
		}
	}

	@Test
	void doesNotStartWithNegatesStartsWith() {
		Criterion c = new SimpleCriterion("STRING_DOES_NOT_START_WITH", "host", "b");
		assertTrue(c.eval(subject("abc", 0)));
		assertFalse(c.eval(subject("bcd", 0)));
		// The criterion can also be applied to a bare string value instead of a Property map.
		assertTrue(c.eval("abc"));
	}

	@Test
	void protocolUdpMeansSeventeen() {
		Criterion udp = new SimpleCriterion("PROTOCOL_IS", "protocol", "UDP");
		// Reading the filter fields of either config leaves UDP still matching protocol number 17.
		new FilterConfig().getFilterFields();
		assertTrue(udp.eval("17"));
		new MediaAppConfig().getFilterFields();
		assertTrue(udp.eval("17"));
		// Protocol 3 does not match UDP.
		assertFalse(udp.eval("3"));
	}

	@Test
	void emptyValueSurvivesThePrefixRoundTrip() {
		SimpleCriterion empty = new SimpleCriterion("STRING_EQUALS_CASE_SENSITIVE", "host", "");
		// An empty value must still be parsed back as an empty argument.
		assertEquals(empty, CriterionFactory.create(empty.toPrefixNotation()));
	}

	@Test
	void compositeWithoutChildrenPrintsItsOperator() {
		// A composite with no children prints AND as its operator, followed by empty parentheses.
		assertEquals("AND()", new CompositeCriterion().toPrefixNotation());
	}
}
