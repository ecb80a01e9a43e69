package rs.zendenix.icmynet.model.expression.regex;

import rs.zendenix.icmynet.common.filter.RegexToken;

/**
 * Token list.
 * 
 * <table border='1'>
 * <tr>
 * <td><b>Template token</b></td>
 * <td><b>Regular expression</b></td>
 * <td><b>Description</b></td>
 * </tr>
 * <tr>
 * <td>{VAL}</td>
 * <td>[\+\-]?[0-9]+(\.[0-9]+)?</td>
 * <td>Parse as positive or negative double value: +4, -10.22, 0.76, 0.3, 99.80100 etc.</td>
 * </tr>
 * </table>
 *
 */
public enum ScriptMonitorToken implements RegexToken {
    
    /**
     * The group name must equal the named group in the regex, because the extractor reads the
     * value by getGroupName. An exponent or a bare fraction such as .5 does not match.
     */
    VAL("val", "VAL", "(?<val>[\\+\\-]?[0-9]+(\\.[0-9]+)?)"); 
    
    private String groupName;
    private String templateToken;
    private String regex;
    
    private ScriptMonitorToken(String groupName, String token, String regex) {
        this.groupName = groupName;
        this.templateToken = token;
        this.regex = regex;
    }

    @Override
    public String getGroupName() {
        return groupName;
    }
    
    @Override
    public String getTemplateToken() {
        return templateToken;
    }
    
    @Override
    public String getRegex() {
        return regex;
    }

}
