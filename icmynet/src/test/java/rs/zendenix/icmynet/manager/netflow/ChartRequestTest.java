/*
 * Checks, in memory only, how netflow chart requests resolve to entity class names and ordering
 * fields, and that field selectors survive encoding, decoding and copying.
 */
package rs.zendenix.icmynet.manager.netflow;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.params.Element;
import rs.zendenix.icmynet.model.netflow.params.FieldSelectors;
import rs.zendenix.icmynet.model.netflow.params.Selector;
import rs.zendenix.icmynet.model.netflow.params.SmartRequest;
import rs.zendenix.icmynet.model.netflow.params.SmartRequestFactory;
import rs.zendenix.icmynet.model.netflow.params.TotalRequest;
import rs.zendenix.icmynet.model.netflow.params.Type;

class ChartRequestTest {

	@Test
	void requestIsBuiltCopiedAndEncoded() {
		FieldSelectors selectors = new FieldSelectors().setGrouping(Selector.IN).addSummarizing(Selector.DST).addSummarizing(Selector.SRC);
		SmartRequest request = SmartRequestFactory.newRequest().setElement(Element.INTERFACE).setTrafficType(Type.HOST)
				.setFieldSelectors(selectors).setMaxResults(5).getRequest();
		// An interface element with host traffic at grain THREE resolves to the G3 interface host
		// entity class.
		assertEquals("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceHostG3", request.getEntityClassName(TrafficGrain.THREE));
		// Grouping by IN with DST then SRC summarizing yields these four byte columns, in this
		// order.
		assertArrayEquals(new String[] { "bytesOutSrc", "bytesOutDst", "bytesInSrc", "bytesInDst" }, request.getFieldSelectors().getOrderingFields());

		String encoded = selectors.getEncodedFieldSelectors();
		assertEquals("0:0:1:2:0:2-3", encoded);
		// Decoding the encoded text and encoding it again gives the same string.
		assertEquals(encoded, FieldSelectors.decodeFieldSelectors(encoded).getEncodedFieldSelectors());

		// Clearing the copy leaves the original's two grouping entries in place, so createCopy
		// does not share grouping with its source; the emptied copy orders by bytes alone.
		FieldSelectors copy = selectors.createCopy().clearGrouping().clearSummarizing();
		assertArrayEquals(new String[] { "bytes" }, copy.getOrderingFields());
		assertEquals(2, selectors.getGrouping().size());

		TotalRequest total = new TotalRequest();
		total.setElement(Element.PATTERN_SUBNET);
		// A total request for PATTERN_SUBNET at grain ONE_FIVE resolves to the G1 class.
		assertEquals("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotalG1", total.getEntityClassName(TrafficGrain.ONE_FIVE));
	}

	@Test
	void singleSelectorGroupingAndInvalidCombinations() {
		FieldSelectors total = new FieldSelectors().setGrouping(Selector.TOTAL);
		assertArrayEquals(new String[] { "bytesTotal" }, total.getOrderingFields());
		// A TOTAL grouping accepts no summarizing selector, and an EXPORTER request rejects it as
		// well.
		assertThrows(IllegalArgumentException.class, () -> total.addSummarizing(Selector.SRC));
		assertThrows(IllegalArgumentException.class, () -> SmartRequestFactory.newRequest().setElement(Element.EXPORTER).setFieldSelectors(total));
	}
}
