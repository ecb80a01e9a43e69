/*
 * Extracts named fields from alarm source description strings with three precompiled regular
 * expressions: a general scope(id)-object(id) form, a conversation form of two addresses with port
 * and protocol, and a dash-separated id list. Each field enum derives its regex group name from
 * its constant and returns the pattern defining that group, so parse needs only the field. The
 * static block builds the patterns from those same names, so renaming a constant changes the
 * regex.
 */
package rs.zendenix.icmynet.manager.event.resolver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlarmSourceDescriptionParser {

    public static interface ParsableField {
        String groupName();
        Pattern getPattern();
    }

    public static enum TopLevelField implements ParsableField {
        SCOPE_TYPE,
        SCOPE_ID,
        OBJECT_TYPE,
        OBJECT_ID;

        @Override
        public String groupName() {
            // SCOPE_TYPE becomes scopetype; Java named groups allow only letters and digits, hence
            // the dropped underscores.
            return name().toLowerCase().replaceAll("_", "");
        }

        @Override
        public Pattern getPattern() {
            return GENERAL_PATTERN;
        }
    }
    
    public static enum ConversationField implements ParsableField {
        FIRST_IP,
        SECOND_IP,
        PORT,
        PROTOCOL;
        
        @Override
        public String groupName() {
            return name().toLowerCase().replaceAll("_", "");
        }
        
        @Override
        public Pattern getPattern() {
            return CONVERSATION_PATTERN;
        }
    }

    public static enum MultipleIdField implements ParsableField {
        FIRST_ID,
        SECOND_ID;
        
        @Override
        public String groupName() {
            return name().toLowerCase().replaceAll("_", "");
        }
        
        @Override
        public Pattern getPattern() {
            return MULTIPLE_ID_PATTERN;
        }
    }

    private static final Pattern GENERAL_PATTERN;
    private static final Pattern CONVERSATION_PATTERN; 
    private static final Pattern MULTIPLE_ID_PATTERN;

    static {
        String g1 = TopLevelField.SCOPE_TYPE.groupName();
        String g2 = TopLevelField.SCOPE_ID.groupName();
        String g3 = TopLevelField.OBJECT_TYPE.groupName();
        String g4 = TopLevelField.OBJECT_ID.groupName();
        // Example: EVENTLOG(12)-TYPE(abc) gives scopetype EVENTLOG, scopeid 12, objecttype TYPE
        // and objectid abc; a scope id may be dotted or dashed, such as 7-3. When an optional part
        // repeats, its group keeps only the last occurrence.
        String regex = "^" +
                "(?<" + g1 + ">[A-Za-z0-9-]+)" +
                "\\(" +
                "(?<" + g2 + ">\\d+(?:[-\\.]\\d+)*)" +
                "\\)" +
                "(?:" + "-" +
                        "(?<" + g3 + ">[A-Za-z0-9-]+)" +
                        "(?:" + "\\(" +
                                "(?<" + g4 + ">\\w+(?:[:\\.-]\\w*)*)" +
                                "\\)" +
                        ")*" +
                ")*" +
                "$";
        GENERAL_PATTERN = Pattern.compile(regex);
        
        String g11 = ConversationField.FIRST_IP.groupName();
        String g21 = ConversationField.SECOND_IP.groupName();
        String g31 = ConversationField.PORT.groupName();
        String g41 = ConversationField.PROTOCOL.groupName();
        String regex1 = "^" +
                "(?<" + g11 + ">\\w+(?:[\\.:]\\w*)+)" +
                "(?:" + "-" +
                        "(?<" + g21 + ">\\w+(?:[\\.:]\\w*)+)" +
                ")*" +
                ":" +
                "(?<" + g31 + ">\\d+)" +
                ":" +
                "(?<" + g41 + ">\\d+)" +
                "$";
        CONVERSATION_PATTERN = Pattern.compile(regex1);
        
        String g12 = MultipleIdField.FIRST_ID.groupName();
        String g22 = MultipleIdField.SECOND_ID.groupName();
        // Example: 12-4 gives firstid 12 and secondid 4; with three ids, secondid holds the last.
        String regex2 = "^" +
                "(?<" + g12 + ">\\d+)" +
                "(?:" + "-" +
                        "(?<" + g22 + ">\\d+)" +
                ")*" +
                "$";
        MULTIPLE_ID_PATTERN = Pattern.compile(regex2);
    }
    
    /**
     * Despite find, the ^ and $ anchors require the whole string to fit. Returns null on no match,
     * and also when the group took no part, e.g. objecttype for SCOPE(5).
     */
    public static String parse(ParsableField field, String descr) {
        Matcher matcher = field.getPattern().matcher(descr);
        if ( matcher.find() ) {
            return matcher.group( field.groupName() );
        } else {
            return null;
        }
    }
    
    public static boolean testGeneralPattern(String text) {
        return GENERAL_PATTERN.matcher(text).matches();
    }
    
    public static boolean testConversationPattern(String text) {
        return CONVERSATION_PATTERN.matcher(text).matches();
    }
    
    public static boolean testMultipleIdPattern(String text) {
        return MULTIPLE_ID_PATTERN.matcher(text).matches();
    }
}
