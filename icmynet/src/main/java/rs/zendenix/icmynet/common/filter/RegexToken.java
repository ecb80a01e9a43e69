package rs.zendenix.icmynet.common.filter;

/**
 * Supplies template tokens to FilterRegexGenerator, which replaces "<" + getTemplateToken() + ">"
 * with getRegex().
 */
public interface RegexToken {
    public String getGroupName();

    /**
     * Used to distinguish different tokens, in case different token types were defined within single Token
     * Class (one that implements RegexToken).
     */
    public String getTemplateToken();

    /**
     * Returns regular expression that recognizes token. Use named capture group for written Token Template name (token name).
     * For example: (?<part>pattern)?
     */
    public String getRegex();
}
