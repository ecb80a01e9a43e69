package rs.zendenix.icmynet.model.expression.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rs.zendenix.icmynet.common.filter.FilterRegexGenerator;

public class RegexValueExtractor {

    /**
     * Extracts double value from resource value based on parsing pattern using RegEx. Regex tokens are listed in
     * {@link ScriptMonitorToken}.
     * 
     * @param parsingPattern
     *            Parsing pattern.
     * @param resourceValue
     *            Resource value that is used for extraction.
     * @return Double value extracted from resource value using pattern. Null if no match is found.
     */
    public Double extract(String parsingPattern, String resourceValue) {
        
        try {
            // Template tokens are replaced by ScriptMonitorToken regexes, so {VAL} becomes the
            // named group val.
            Pattern regexPattern = Pattern.compile(FilterRegexGenerator.generate(parsingPattern, ScriptMonitorToken.values(),
                    false));
            // Flattening lets a pattern span several lines of output.
            Matcher matcher = regexPattern.matcher(oneLine(resourceValue));
            if (!matcher.find()) {
                return null;
            }
            
            // Only the first match is read.
            String valueAsString = matcher.group(ScriptMonitorToken.VAL.getGroupName());
            return Double.valueOf(valueAsString);
        } catch (NumberFormatException nfe) {
            return null;
        }
    }
    
    /**
     * A CRLF pair becomes a single space, because CR is dropped and LF becomes a space.
     */
    private String oneLine(String resourceValue) {
        return resourceValue.replace("\n", " ").replace("\r", "");
    }

}
