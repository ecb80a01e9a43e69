/*
 * Builds a regex from a user filter string. The input is escaped, '*' and the whitespace around it
 * become lazy wildcards, and the whole string is padded with wildcards. <name> placeholders are
 * replaced by each RegexToken's regex, and remaining whitespace runs become \s+. For PostgreSQL,
 * named-group openers are reduced to plain groups; otherwise ^ and $ anchor the result.
 */
package rs.zendenix.icmynet.common.filter;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class FilterRegexGenerator {
    private static Logger logger = LogManager.getLogger(FilterRegexGenerator.class);
    private static final String STAR_MACRO = "(?:.*?)";

    /**
     * '*', '<' and '>' are left out so wildcards and token placeholders survive escaping.
     */
    private static final String REGEX_SPECIAL_CHARACTERS = "\\{}()[]+?.|^$";

    private FilterRegexGenerator() {

    }

    public static String generate(String matchString, RegexToken[] regexTokens, boolean forPostgresql) {
        if (matchString == null) {
            return "";
        }
        String result = escape(matchString);
        // * is a wildcard in terms of this search.
        result = "*" + result + "*";

        // Collapses star runs with surrounding spaces, e.g. "a * * b" padded to "*a * * b*"
        // becomes "*a*b*", then "(?:.*?)a(?:.*?)b(?:.*?)".
        result = result.replaceAll("(?:\\s*\\*\\s*)+", "\\*");
        result = result.replaceAll("(\\s*)\\*(\\s*)", STAR_MACRO);

        // This is a manual pattern search of [<](?:[A-Za-z0-9_-]|\\\.)+[>]
        result = result.replaceAll("(\\s*(<(?:[A-Za-z0-9_-]|\\\\\\.)+>)\\s*)", "(?:\\\\s*)$2(?:\\\\s*)");

        for (RegexToken regexToken : regexTokens) {
            // The token name is escaped the same way as the input, so a name with '.' matches its
            // "\." form.
            result = result.replace("<" + escape(regexToken.getTemplateToken()) + ">", regexToken.getRegex());
        }

        result = result.replaceAll("\\s+", "\\\\s+");

        if (forPostgresql) {
            // *** WARNING ***
            // Named capture groups are not supported in PostgreSQL
            result = result.replaceAll("\\(\\?<[A-Za-z0-9_-]+>", "(");

        } else {
            // The padding wildcards still let the match sit anywhere inside the line.
            result = "^" + result + "$";
        }

        logger.debug(result);
        return result;
    }

    private static String escape(String inString) {
        final StringBuilder builder = new StringBuilder(inString.length() * 2);

        for (int i = 0; i < inString.length(); i++) {
            final char c = inString.charAt(i);
            if (REGEX_SPECIAL_CHARACTERS.indexOf(c) >= 0) {
                builder.append('\\');
            }
            builder.append(c);
        }
        return builder.toString();
    }
}
