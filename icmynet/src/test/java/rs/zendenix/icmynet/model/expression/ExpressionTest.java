/*
 * Evaluates expression trees against the fixture monitor's resource map through
 * NmsResourceExpressionValueProvider: the stored composite tree, a tree built in code, and a regex
 * wrapper. It also checks that RegexValueExtractor finds a number in text.
 */
package rs.zendenix.icmynet.model.expression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.manager.nms.NmsFixture;
import rs.zendenix.icmynet.model.device.Monitor;
import rs.zendenix.icmynet.model.expression.operation.ArithmeticOp;
import rs.zendenix.icmynet.model.expression.provider.NmsResourceExpressionValueProvider;
import rs.zendenix.icmynet.model.expression.regex.RegexValueExtractor;
import rs.zendenix.icmynet.model.typology.ResourceCompositeType;

class ExpressionTest {

	@BeforeAll
	static void loadRows() {
		NmsFixture.load();
	}

	/**
	 * The field name selects the kind of operand, "RESOURCE" for a resource looked up by name and
	 * "SCALAR" for a constant, and the value is that name or number.
	 */
	private static SimpleExpression operand(String field, String value) {
		SimpleExpression e = new SimpleExpression();
		e.setFieldName(field);
		e.setFieldValue(value);
		return e;
	}

	@Test
	void calculatesCompositeResourcesFromTheMonitorsValues() {
		EntityManager em = TestDatabase.em();
		Monitor monitor = em.find(Monitor.class, 1L);
		NmsResourceExpressionValueProvider provider = new NmsResourceExpressionValueProvider();

		// Stored tree: (RTT * 2) - Loss, with RTT 12.5 and Loss 2.
		Expression quality = em.find(ResourceCompositeType.class, 1L).getExpression();
		// 12.5 * 2 = 25, and 25 - 2 = 23.
		assertEquals(23.0, quality.calculate(monitor.getResourceMap(), provider));

		CompositeExpression ratio = new CompositeExpression();
		ratio.setOp(ArithmeticOp.DIVIDE);
		ratio.addExpression(operand("RESOURCE", "RTT"));
		ratio.addExpression(operand("SCALAR", "5"));
		// Operands are taken in the order they were added: 12.5 / 5 = 2.5.
		assertEquals(2.5, ratio.calculate(monitor.getResourceMap(), provider));

		RegexExpression fromText = new RegexExpression();
		// A pattern made only of the value marker takes the whole resource text, so "12.5" becomes
		// 12.5.
		fromText.setRegexValue("<VAL>");
		fromText.setExpression(operand("RESOURCE", "RTT"));
		assertEquals(12.5, fromText.calculate(monitor.getResourceMap(), provider));
		em.close();
	}

	@Test
	void extractsValuesFromScriptOutput() {
		RegexValueExtractor extractor = new RegexValueExtractor();
		// The marker stands for the number and "*" matches the rest, so the first of the three
		// slash-separated numbers, 1.25, is returned.
		assertEquals(1.25, extractor.extract("rtt min/avg/max = <VAL>/*", "PING ok\nrtt min/avg/max = 1.25/3.4/5.6 ms"));
		// When the pattern does not match, the result is null.
		assertNull(extractor.extract("loss <VAL>%", "no packets"));
	}
}
