/*
 * Parses criterion strings into Criterion trees from two text forms: a prefix form such as
 * OP(child«sep»child), and an infix form with " AND "-style operators and quoted values. Both
 * public entry points share one static cache keyed by the raw input string, so a repeated string
 * returns the same object. The prefix path recurses through getCriterionFromPrefixNotation,
 * getCompositeCriterion and splitByMatchingBrackets, and ends in getSimpleCriterion. The infix
 * path recurses through createCriterionFromInfixString, which uses splitByDelimiter and
 * getMinGreaterThenZero to choose and cut at the top-level operator.
 */
package rs.zendenix.icmynet.common.criterion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rs.zendenix.icmynet.model.filter.CompositeCriterion;
import rs.zendenix.icmynet.model.filter.Criterion;
import rs.zendenix.icmynet.model.filter.SimpleCriterion;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.operation.logical.LogicalOp;

public class CriterionFactory {
	
	/**
	 * Loaded once when the class initializes; both parsers try the comparisons in this
	 * collection's iteration order and use the first that matches.
	 */
	private static Collection<Comparison> comparisons = Comparison.comparisons();
	/**
	 * Keys are raw input strings from both syntaxes, and entries are never removed; a null parse
	 * result is stored but reads back as a miss, so it is parsed again next time.
	 */
	private static HashMap<String, Criterion> cache = new HashMap<String, Criterion>();

	/**
	 * On a miss, parses the prefix form and stores the result; a hit returns the previously built
	 * instance, so callers share it.
	 */
	public static Criterion create(String prefixNotation) {
		Criterion c = cache.get(prefixNotation);
		if (c == null) {
			c = getCriterionFromPrefixNotation(prefixNotation);
			cache.put(prefixNotation, c);
		}
		return c;
	}
	
	/**
	 * Same caching as create, but parses the infix form.
	 */
	public static Criterion createFromCriterionToString(String toString) {
		Criterion c = cache.get(toString);
		if (c == null) {
			c = createCriterionFromInfixString(toString);
			cache.put(toString, c);
		}
		return c;
	}
	
	
	private static Criterion getCriterionFromPrefixNotation(String criterion) {
		Criterion c = null;
		// Any string starting with AND, OR, NAND, NOR or XOR is read as composite, so a comparison
		// tag must not begin with one of these names.
		if (criterion.startsWith(LogicalOp.AND.name())) {
			c = getCompositeCriterion(criterion, LogicalOp.AND);
		} else if (criterion.startsWith(LogicalOp.OR.name())) {
			c = getCompositeCriterion(criterion, LogicalOp.OR);
		} else if (criterion.startsWith(LogicalOp.NAND.name())) {
			c = getCompositeCriterion(criterion, LogicalOp.NAND);
		} else if (criterion.startsWith(LogicalOp.NOR.name())) {
			c = getCompositeCriterion(criterion, LogicalOp.NOR);
		} else if (criterion.startsWith(LogicalOp.XOR.name())) {
			c = getCompositeCriterion(criterion, LogicalOp.XOR);
		} else {
			// Anything not starting with an operator name is treated as a single comparison.
			c = getSimpleCriterion(criterion);
		}
		return c;
	}

	private static CompositeCriterion getCompositeCriterion(String criterion, LogicalOp op) {
		CompositeCriterion c = new CompositeCriterion();
		c.setOp(op);
		// Drops the operator name with its '(' and the final character, e.g. "AND(a(x)«sep»b(y))"
		// becomes "a(x)«sep»b(y)".
		criterion = criterion.substring(op.name().length()+1, criterion.length()-1);
		String[] criterions = splitByMatchingBrackets(criterion);
		for (String crit : criterions) {
			c.addCriterion(getCriterionFromPrefixNotation(crit));
		}
		return c;
	}
	
	/**
	 * Cuts at a ')' that brings bracket depth back to zero when the separator string follows it,
	 * then rescans the remainder; e.g. "a(x)«sep»b(y)" gives ["a(x)", "b(y)"].
	 */
	private static String[] splitByMatchingBrackets(String criterion) {
		List<String> criterions = new ArrayList<String>();
		while (criterion.length() > 0) {
			String rest = criterion;
			int cnt = 0;
			for (int i=0; i<criterion.length(); i++) {
				if (criterion.charAt(i) == '(') {
					cnt++;
				} else if (criterion.charAt(i) == ')') {
					cnt--;
					if (cnt == 0) {
						if (i == criterion.length()-1) {
							criterions.add(criterion);
							criterion = "";
						} else if (criterion.substring(i+1, i+1+"\u00ab\u2022\u00bb".length()).equals("\u00ab\u2022\u00bb")) {
							criterions.add(criterion.substring(0, i+1));
							criterion = criterion.substring(i+1+"\u00ab\u2022\u00bb".length());
							break;
						}
					}
				}
			}
			// No cut happened in this pass, so the whole remainder becomes the last part; this
			// also ends the loop.
			if (criterion.equals(rest)) {
				criterions.add(criterion);
				criterion = "";
			}
		}
		String[] crit = new String[criterions.size()];
		criterions.toArray(crit);
		return crit;
	}

	/**
	 * The tag is the text before the first '('; the bracketed text is split on the separator with
	 * limit -1 so empty trailing values are kept. Two values give (tag, a, b), otherwise three
	 * values are used. Returns null when no tag matches.
	 */
	private static SimpleCriterion getSimpleCriterion(String criterion) {
		for (Comparison comparison : comparisons) {
			String potentialComparison = criterion.substring(0, criterion.indexOf('('));
			if (potentialComparison.equals(comparison.TAG)) {
				criterion = criterion.substring(comparison.TAG.length()+1, criterion.length()-1);
				String[] params = criterion.split("\u00ab\u2022\u00bb", -1);
				if (params.length == 2) {
					return new SimpleCriterion(comparison.TAG, params[0], params[1]);
				} else {
					return new SimpleCriterion(comparison.TAG, params[0], params[1], params[2]);
				}
			}
		}
		return null;
	}

	
	/**
	 * Positions of the operator words are taken on the unstripped string; the bracket branch
	 * shifts them by 2 below to match the stripped text.
	 */
	private static Criterion createCriterionFromInfixString(String crit) {
		
		int zag = crit.indexOf('(');
		
		int and = crit.indexOf(" AND ");
		int nand = crit.indexOf(" NAND ");
		int or = crit.indexOf(" OR ");
		int nor = crit.indexOf(" NOR ");
		int xor = crit.indexOf(" XOR ");
		int not = crit.indexOf(" NOT ");
		
		if (zag < 0) { //SIMPLE CRITERION			
			for (Comparison comparison : comparisons) {
				// The right side must start with a quote; the first and last characters are
				// dropped, then it is split on "\", \"", e.g. field NAME "a", "b" gives field, a
				// and b.
				String[] fieldAndParams = crit.split(" " + comparison.getDisplayName() + " ");
				if (fieldAndParams.length <= 1 || !fieldAndParams[1].startsWith("\"")) continue;
				fieldAndParams[1] = fieldAndParams[1].substring(1, fieldAndParams[1].length()-1);
				String[] params = fieldAndParams[1].split("\", \"");
				if (params.length == 1) {
					return new SimpleCriterion(comparison.TAG, fieldAndParams[0], fieldAndParams[1]);
				} else {
					return new SimpleCriterion(comparison.TAG, fieldAndParams[0], params[0], params[1]);
				}
			}
			return null;
		} else { 
			// Removes the leading "( " and trailing " )".
			crit = crit.substring(2, crit.length() - 2);
			if (and < 0 && nand < 0 && or < 0 && nor < 0 && xor < 0) {
				LogicalOp op = LogicalOp.AND;
				// " NOT " at index 1 means the original began "( NOT ", so after stripping,
				// substring(4) drops "NOT " and the single child is wrapped as NAND instead of
				// AND.
				if (not == 1) {
					crit = crit.substring(4);
					op = LogicalOp.NAND;
				}
				return new CompositeCriterion("", op, createCriterionFromInfixString(crit));
			}
			else {
				
			CompositeCriterion c = new CompositeCriterion();
			LogicalOp op = null;

	
			// remove "( "
			and = and - 2;
			// An absent operator (-1) becomes -3 here, so the > 0 tests below treat it as absent.
			nand = nand - 2;
			or = or - 2;
			nor = nor - 2;
			xor = xor - 2;
			
			// With no nested bracket, the operator found is taken in the order AND, OR, NOR, XOR, NAND.
			int zagStart = crit.indexOf('(');
			if (zagStart < 0) {
				if (and > 0) {
					op = LogicalOp.AND;
				}
				else if (or > 0) {
					op = LogicalOp.OR;
				}
				else if (nor > 0) {
					op = LogicalOp.NOR;
				}
				else if (xor > 0) {
					op = LogicalOp.XOR;
				}
				else {
					op = LogicalOp.NAND;
				}					
			}
			else if (and > 0 && and < zagStart) {
				op = LogicalOp.AND;
			}
			else if (or > 0 && or < zagStart) {
				op = LogicalOp.OR;
			}
			else if (nand > 0 && nand < zagStart) {
				op = LogicalOp.NAND;
			}
			else if (nor > 0 && nor < zagStart) {
				op = LogicalOp.NOR;
			}
			else if (xor > 0 && xor < zagStart) {
				op = LogicalOp.XOR;
			}
			else {
				// Depth starts at 1 because scanning begins just after the first '(';
				// zagParForZagStart ends up just past its matching ')'.
				int cnt = 1;
				int zagParForZagStart = 0;
				int i = zagStart+1;
				while (cnt > 0) {
					if (crit.charAt(i) == '(') {
						cnt++;
					} else if (crit.charAt(i) == ')') {
						cnt--;
						if (cnt == 0) {
							zagParForZagStart = i + 1;
						}
					}
					i++;
				}
				
				String subCrit = crit.substring(zagParForZagStart);
				and = subCrit.indexOf(" AND ");
				nand = subCrit.indexOf(" NAND ");
				or = subCrit.indexOf(" OR ");
				nor = subCrit.indexOf(" NOR ");
				xor = subCrit.indexOf(" XOR ");
				// These indexes are relative to subCrit; the earliest operator after the first
				// bracketed group is chosen.
				op = getMinGreaterThenZero(and, or, nand, nor, xor);
			}
			
			c.setOp(op);
				
			// Each part between top-level occurrences of the chosen operator is parsed recursively
			// as a child.
			String[] criterions = splitByDelimiter(crit, " " + op + " ");
			for (String criterion : criterions) {
				c.addCriterion(createCriterionFromInfixString(criterion));
			}
			return c;
		}
		}
	}

	/**
	 * Like splitByMatchingBrackets, but also cuts at the delimiter outside brackets, and takes the
	 * whole remainder once it no longer contains the delimiter; e.g. "a AND (b)" with " AND "
	 * gives ["a", "(b)"].
	 */
	private static String[] splitByDelimiter(String criterion, String delimiter) {
		List<String> criterions = new ArrayList<String>();
		while (criterion.length() > 0) {
			int cnt = 0;
			for (int i=0; i<criterion.length(); i++) {
				if (criterion.charAt(i) == '(') {
					cnt++;
				} else if (criterion.charAt(i) == ')') {
					cnt--;
					if (cnt == 0) {
						if (i == criterion.length()-1) {
							criterions.add(criterion);
							criterion = "";
						} else if (criterion.substring(i+1, i+1+delimiter.length()).equals(delimiter)) {
							criterions.add(criterion.substring(0, i+1));
							criterion = criterion.substring(i+1+delimiter.length());
							break;
						}
					}
				} else {
					if (cnt == 0 && criterion.substring(i, i+delimiter.length()).equals(delimiter)) {
						criterions.add(criterion.substring(0, i));
						criterion = criterion.substring(i+delimiter.length());
						break;
					}
					if (!criterion.contains(delimiter)) {
						criterions.add(criterion);
						criterion = "";
					}
				}
			}
		}
		String[] crit = new String[criterions.size()];
		criterions.toArray(crit);
		return crit;
	}

	/**
	 * Returns the operator at the smallest non-negative index; on equal indexes it checks AND, OR,
	 * NAND, NOR, then XOR. Returns null if every index is negative.
	 */
	private static LogicalOp getMinGreaterThenZero(int and, int or, int nand, int nor, int xor) {
		List<Integer> list = new ArrayList<Integer>();
		list.add(and);
		list.add(or);
		list.add(nand);
		list.add(nor);
		list.add(xor);
		Collections.sort(list);
		for(Integer i : list) {
			if (i >= 0) {
				if (i == and) {
					return LogicalOp.AND;
				}
				if (i == or) {
					return LogicalOp.OR;
				}
				if (i == nand) {
					return LogicalOp.NAND;
				}
				if (i == nor) {
					return LogicalOp.NOR;
				}
				return LogicalOp.XOR;
			}
		}
		return null;
	}
	
	
	
}
