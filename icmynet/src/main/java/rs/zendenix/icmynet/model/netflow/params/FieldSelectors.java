/*
 * Holds what a flow query measures, how it groups and subdivides traffic, and how results are
 * ordered, and turns that choice into field names. Callers fill the state with setContent,
 * setGrouping or addGrouping, and then addSummarizing; summarizing must come after grouping
 * because it is checked against the first grouping selector. Every name-building method joins the
 * content name, a grouping selector and a summarizing selector, putting the two selector parts in
 * enum declaration order. getEncodedFieldSelectors and decodeFieldSelectors turn the state into a
 * colon-separated string of ordinals and back, replaying the setters so the same checks apply.
 */
package rs.zendenix.icmynet.model.netflow.params;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FieldSelectors implements Serializable {

	private static final long serialVersionUID = 1L;

	private Content content = Content.BYTES;
	/**
	 * setGrouping fills this with a fixed pair or with TOTAL alone, and addGrouping can append
	 * more; each entry yields one array of names in the name-building methods.
	 */
	private List<Selector> grouping = new ArrayList<Selector>();
	/**
	 * Holds at most two entries, kept sorted by ordinal; when empty, each grouping selector gives
	 * a single name.
	 */
	private List<Selector> summarizing = new ArrayList<Selector>();

	private OrderingOp op = OrderingOp.SUM;
	private OrderingDir dir = OrderingDir.DESC;
	private OrderingSel sel = OrderingSel.BOTH;

	/**
	 * Only valid when ordering by one selector; BOTH throws, and getOrderingFields supplies its
	 * names.
	 */
	public String[] getOrderingField() {
		if (sel != OrderingSel.PRIMARY && sel != OrderingSel.SECONDARY) {
			throw new IllegalArgumentException("Unsupported operation, using deprecated method"); 
		}
		return getOrderingComponent(sel);
	}

	/**
	 * Primary names come first, then secondary. Secondary is skipped when the grouping has no
	 * second selector (none, or TOTAL alone).
	 */
	public String[] getOrderingFields() {
		String[] primary = new String[0];
		if (sel == OrderingSel.PRIMARY || sel == OrderingSel.BOTH) {
			primary = getOrderingComponent(OrderingSel.PRIMARY);
		}
		// Example: BYTES, grouping [SRC, DST], no summarizing and BOTH give ["bytesSrc",
		// "bytesDst"].
		if ((sel == OrderingSel.SECONDARY || sel == OrderingSel.BOTH) && grouping.size() > 1) {
			String[] secondary = getOrderingComponent(OrderingSel.SECONDARY);
			String[] concat = new String[primary.length + secondary.length];
			System.arraycopy(primary, 0, concat, 0, primary.length);
			System.arraycopy(secondary, 0, concat, primary.length, secondary.length);
			return concat;
		}
		return primary;
	}

	/**
	 * Returns names for the first (PRIMARY) or second grouping selector, one per summarizing
	 * selector, or one name when nothing is summarized; with no grouping the name is the
	 * lowercased content alone, e.g. "bytes".
	 */
	private String[] getOrderingComponent(OrderingSel sel) {
		if (summarizing.isEmpty()) {
			String[] field = new String[1];
			if (!grouping.isEmpty()) {
				Selector grp = (sel == OrderingSel.PRIMARY)
					? grouping.get(0)
					: grouping.get(1);
				field[0] = content.getFieldValue().toLowerCase() + grp.getFieldValue();
			} else {
				field[0] = content.getFieldValue().toLowerCase();
			}
			return field;
		}

		// Grouping is non-empty here because addSummarizing refuses to add without it; SECONDARY
		// needs at least two grouping selectors.
		String[] field = new String[summarizing.size()];
		Selector grp = (sel == OrderingSel.PRIMARY)
			? grouping.get(0)
			: grouping.get(1);
		for (int s = 0; s < summarizing.size(); s++) {
			Selector sum = summarizing.get(s);
			// The lower ordinal goes first: grouping SRC (ordinal 2) with summarizing IN (ordinal
			// 1) gives "bytesInSrc", not "bytesSrcIn".
			if (grp.ordinal() < sum.ordinal()) {
				field[s] = content.getFieldValue().toLowerCase() 
					+ grp.getFieldValue() + sum.getFieldValue();
			} else {
				field[s] = content.getFieldValue().toLowerCase() 
					+ sum.getFieldValue() + grp.getFieldValue();
			}
		}
		
		return field;
	}

	public List<String[]> getFieldSelectors() {
		return getFieldSelectors(false);
	}

	/**
	 * Returns one array per grouping selector, each holding one name per summarizing selector;
	 * with no grouping it returns a single array holding only the content name.
	 * capitalizeFirstChar keeps the content name as declared, giving "BytesSrc" rather than
	 * "bytesSrc".
	 */
	public List<String[]> getFieldSelectors(boolean capitalizeFirstChar) {
		List<String[]> selectors = new ArrayList<String[]>();

		if (!grouping.isEmpty()) {
			for (int g = 0; g < grouping.size(); g++) {
				if (summarizing.isEmpty()) {
					String[] field = new String[1];
					field[0] = (capitalizeFirstChar
						? content.getFieldValue()
						: content.getFieldValue().toLowerCase()) 
						+ grouping.get(g).getFieldValue();
					selectors.add(field);
				} else {
					String[] field = new String[summarizing.size()];
					for (int s = 0; s < summarizing.size(); s++) {
						Selector grp = grouping.get(g);
						Selector sum = summarizing.get(s);
						if (grp.ordinal() < sum.ordinal()) {
							field[s] = (capitalizeFirstChar
									? content.getFieldValue()
									: content.getFieldValue().toLowerCase())
								+ grp.getFieldValue() + sum.getFieldValue();
						} else {
							field[s] = (capitalizeFirstChar
									? content.getFieldValue()
									: content.getFieldValue().toLowerCase())
								+ sum.getFieldValue() + grp.getFieldValue();
						}
					}
					selectors.add(field);
				}
			}
		} else {
			String[] field = new String[1];
			field[0] = (capitalizeFirstChar
				? content.getFieldValue()
				: content.getFieldValue().toLowerCase());
			selectors.add(field);
		}

		return selectors;
	}

	/**
	 * Same layout as getFieldSelectors without the content prefix, e.g. "InSrc", but returns an
	 * empty list when there is no grouping.
	 */
	public List<String[]> getSelectorsWithoutContent() {
		List<String[]> selectors = new ArrayList<String[]>();

		if (!grouping.isEmpty()) {
			for (int g = 0; g < grouping.size(); g++) {
				if (summarizing.isEmpty()) {
					String[] field = new String[1];
					field[0] = grouping.get(g).getFieldValue();
					selectors.add(field);
				} else {
					String[] field = new String[summarizing.size()];
					for (int s = 0; s < summarizing.size(); s++) {
						Selector grp = grouping.get(g);
						Selector sum = summarizing.get(s);
						if (grp.ordinal() < sum.ordinal()) {
							field[s] = grp.getFieldValue() + sum.getFieldValue();
						} else {
							field[s] = sum.getFieldValue() + grp.getFieldValue();
						}
					}
					selectors.add(field);
				}
			}
		}

		return selectors;
	}

	/**
	 * Readable labels in the same layout, with words in their declared case separated by spaces,
	 * e.g. "Bytes In Src".
	 */
	public List<String[]> getDescriptive() {
		List<String[]> selectors = new ArrayList<String[]>();

		if (!grouping.isEmpty()) {
			for (int g = 0; g < grouping.size(); g++) {
				if (summarizing.isEmpty()) {
					String[] field = new String[1];
					field[0] = content.getFieldValue() + " " + grouping.get(g).getFieldValue();
					selectors.add(field);
				} else {
					String[] field = new String[summarizing.size()];
					for (int s = 0; s < summarizing.size(); s++) {
						Selector grp = grouping.get(g);
						Selector sum = summarizing.get(s);
						if (grp.ordinal() < sum.ordinal()) {
							field[s] = content.getFieldValue() 
								+ " " + grp.getFieldValue() + " " + sum.getFieldValue();
						} else {
							field[s] = content.getFieldValue() 
								+ " " + sum.getFieldValue() + " " + grp.getFieldValue();
						}
					}
					selectors.add(field);
				}
			}
		} else {
			String[] field = new String[1];
			field[0] = content.getFieldValue();
			selectors.add(field);
		}

		return selectors;
	}

	public Content getContent() {
		return content;
	}

	public FieldSelectors setContent(Content content) {
		this.content = content;
		return this;
	}

	/**
	 * Any member of a pair selects the whole pair in a fixed order: SRC or DST gives [SRC, DST],
	 * and IN or OUT gives [OUT, IN]. Earlier grouping is dropped first; summarizing is left as it
	 * is.
	 */
	public FieldSelectors setGrouping(Selector sel) {
		if (!grouping.isEmpty()) {
			grouping.clear();
		}
		switch (sel) {
			case SRC :
			case DST :
				grouping.add(Selector.SRC); 
				grouping.add(Selector.DST);
				break;
			case IN :
			case OUT : 
				grouping.add(Selector.OUT); 
				grouping.add(Selector.IN);
				break;
			case INI :
			case RES : 
				grouping.add(Selector.INI); 
				grouping.add(Selector.RES);
				break;
			case TOTAL : grouping.add(Selector.TOTAL); break;
		}
		return this;
	}

	/**
	 * Appends without clearing or pairing, so it can build groupings that setGrouping cannot,
	 * duplicates included.
	 */
	public FieldSelectors addGrouping(Selector sel) {
		grouping.add(sel);
		return this;
	}

	public List<Selector> getGrouping() {
		return grouping;
	}

	/**
	 * Grouping must exist first. IN or OUT may only summarize an SRC/DST grouping, and SRC or DST
	 * only an IN/OUT grouping, judged by the first grouping selector. A second entry must differ
	 * from the first and, when the first is IN, OUT, SRC or DST, must be its partner; a third
	 * always throws.
	 */
	public FieldSelectors addSummarizing(Selector sel) {
		if (grouping.isEmpty()) {
			throw new IllegalArgumentException("Cannot summarize without grouping");
		} else if (!canBeUsedTogether(sel, grouping.get(0))) {
			throw new IllegalArgumentException("Cannot summarize with "+sel+" when grouping with "+grouping);
		} else if (summarizing.isEmpty()) {
			summarizing.add(sel);
		} else if (summarizing.size() == 1) {
			Selector current = summarizing.get(0);
			if (current == sel || !areSameClass(current, sel)) {
				throw new IllegalArgumentException("Cannot summarize with "+sel+", "+current+" allready set for summarizing");
			} else {
				summarizing.add(sel);
			}
		} else {
			throw new IllegalArgumentException("Only two fields can be summarized");
		}
		// Sorting fixes the stored order whatever the order of adding, so IN then OUT is stored as
		// [OUT, IN].
		Collections.sort(summarizing);
		return this;
	}

	public List<Selector> getSummarizing() {
		return summarizing;
	}

	public OrderingOp getOrderingOp() {
		return op;
	}

	public FieldSelectors setOrderingOp(OrderingOp op) {
		this.op = op;
		return this;
	}

	public OrderingDir getOrderingDir() {
		return dir;
	}

	public FieldSelectors setOrderingDir(OrderingDir dir) {
		this.dir = dir;
		return this;
	}

	public OrderingSel getOrderingSel() {
		return sel;
	}

	public FieldSelectors setOrderingSel(OrderingSel sel) {
		this.sel = sel;
		return this;
	}

	public FieldSelectors orderByFirstSelector() {
		sel = OrderingSel.PRIMARY;
		return this;
	}

	public FieldSelectors orderBySecondSelector() {
		sel = OrderingSel.SECONDARY;
		return this;
	}

	public FieldSelectors orderByBothSelectors() {
		sel = OrderingSel.BOTH;
		return this;
	}

	public boolean isOrderedByFirstSelector() {
		return sel == OrderingSel.PRIMARY;
	}

	public boolean isOrderedBySecondSelector() {
		return sel == OrderingSel.SECONDARY;
	}

	public boolean isOrderedByBothSelectors() {
		return sel == OrderingSel.BOTH;
	}

	public FieldSelectors clearGrouping() {
		grouping.clear();
		return this;
	}

	public FieldSelectors clearSummarizing() {
		summarizing.clear();
		return this;
	}

	/**
	 * Selectors other than IN, OUT, SRC and DST combine with anything.
	 */
	private boolean canBeUsedTogether(Selector sel1, Selector sel2) {
		switch (sel1) {
			case IN : return (sel2 == Selector.SRC || sel2 == Selector.DST);
			case OUT : return (sel2 == Selector.SRC || sel2 == Selector.DST);
			case DST : return (sel2 == Selector.IN || sel2 == Selector.OUT);
			case SRC : return (sel2 == Selector.IN || sel2 == Selector.OUT);
			default : return true;
		}
	}

	/**
	 * Treats IN/OUT and SRC/DST as the two pairs; any other first selector accepts every second
	 * one.
	 */
	private boolean areSameClass(Selector sel1, Selector sel2) {
		switch (sel1) {
			case IN : return (sel2 == Selector.IN || sel2 == Selector.OUT);
			case OUT : return (sel2 == Selector.IN || sel2 == Selector.OUT);
			case DST : return (sel2 == Selector.SRC || sel2 == Selector.DST);
			case SRC : return (sel2 == Selector.SRC || sel2 == Selector.DST);
			default : return true;
		}
	}

	/**
	 * New lists, so later changes to the copy's grouping or summarizing leave this instance
	 * untouched; the enum values are shared.
	 */
	public FieldSelectors createCopy() {
		FieldSelectors copy = new FieldSelectors();
		copy.content = content;
		copy.op = op;
		copy.dir = dir;
		copy.sel = sel;
		copy.grouping = new ArrayList<Selector>();
		for (Selector g : grouping) {
			copy.grouping.add(g);
		}
		copy.summarizing = new ArrayList<Selector>();
		for (Selector s : summarizing) {
			copy.summarizing.add(s);
		}
		return copy;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append('{');
		// getFieldSelectors always returns at least one array, so there is a trailing ", " to
		// trim; output looks like "{[bytesOutSrc+bytesInSrc], [bytesOutDst+bytesInDst]}".
		for (String[] selectors : getFieldSelectors()) {
			sb.append('[');
			if (selectors.length > 0) {
				for (String selector : selectors) {
					sb.append(selector).append('+');
				}
				sb.setLength(sb.length() - 1);
			}
			sb.append("], ");
		}
		sb.setLength(sb.length() - 2);
		sb.append('}');
		return sb.toString();
	}

	/**
	 * The format is content:op:dir:sel:grouping:summarizing, written as ordinals, with two
	 * summarizing ordinals joined by "-". Only the first grouping selector is written because
	 * setGrouping rebuilds the pair on decode. Example: defaults with grouping SRC and summarizing
	 * IN and OUT give "0:0:1:2:2:0-1".
	 */
	public String getEncodedFieldSelectors() {
		StringBuffer sb = new StringBuffer();
		sb.append(content.ordinal()).append(":");
		sb.append(op.ordinal()).append(":");
		sb.append(dir.ordinal()).append(":");
		sb.append(sel.ordinal()).append(":");
		switch (grouping.size()) {
			// An empty grouping still writes its separator, e.g. "0:0:1:2::", so decoding always
			// finds six fields.
			case 0 : sb.append(":"); break;
			case 1 : sb.append(grouping.get(0).ordinal()).append(":"); break;
			case 2 : sb.append(grouping.get(0).ordinal()).append(":"); break;
		}
		switch (summarizing.size()) {
			case 1 : sb.append(summarizing.get(0).ordinal()); break;
			case 2 : sb.append(summarizing.get(0).ordinal()).append("-").append(summarizing.get(1).ordinal()); break;
		}
		return sb.toString();
	}

	public static FieldSelectors decodeFieldSelectors(String selectors) {
		// The -1 limit keeps trailing empty fields, so params[5] exists even when nothing is
		// summarized.
		String[] params = selectors.split(":", -1);
		FieldSelectors fieldSelectors = new FieldSelectors();
		fieldSelectors.setContent(Content.values()[getInteger(params[0])]);
		fieldSelectors.setOrderingOp(OrderingOp.values()[getInteger(params[1])]);
		fieldSelectors.setOrderingDir(OrderingDir.values()[getInteger(params[2])]);
		fieldSelectors.setOrderingSel(OrderingSel.values()[getInteger(params[3])]);
		if (params[4].length() > 0) {
			// Goes through setGrouping and addSummarizing, so a decoded string meets the same
			// combination rules and can throw the same exceptions.
			fieldSelectors.setGrouping(Selector.values()[getInteger(params[4])]);
			if (params[5].length() > 0) {
				String[] summarizing = params[5].split("-");
				for (String sum : summarizing) {
					fieldSelectors.addSummarizing(Selector.values()[getInteger(sum)]);
				}
			}
		}
		return fieldSelectors;
	}

	/**
	 * Returns null instead of throwing when the text is not an integer.
	 */
	private static Integer getInteger(String param) {
		try {
			Integer value = Integer.parseInt(param);
			return value;
		} catch (Exception e) {
			return null;
		}
	}
}
