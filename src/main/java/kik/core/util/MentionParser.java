/*
 * Finds @-mentions in text. One shared pattern matches '@' plus 2 to 20 letters, digits,
 * underscores or dots, and the helpers test for, strip, collect or locate these matches, returning
 * names without the '@'.
 */
package kik.core.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MentionParser
{
    public static final Pattern MENTION_PATTERN;

    static {
        // The lookahead rejects a run that goes on past 20 allowed characters, so '@' followed by
        // 25 letters yields no mention rather than a cut-off one.
        MENTION_PATTERN = Pattern.compile("@[A-Za-z0-9_.]{2,20}(?![A-Za-z0-9_.])");
    }

    public static boolean isMention(final String str) {
        return str != null && str.matches("^@[A-Za-z0-9_.]{2,20}(?![A-Za-z0-9_.])$");
    }

    public static String stripMentionPrefix(final String str) {
        String substring;
        if (TextUtils2.isNullOrEmpty(str)) {
            substring = null;
        }
        else {
            substring = str.substring(1);
        }
        return substring;
    }

    public static boolean containsMention(final String input) {
        return input != null && MentionParser.MENTION_PATTERN.matcher(input).find();
    }

    public static List<String> extractMentions(final String s) {
        final ArrayList<String> list = new ArrayList<String>();
        if (s != null) {
            final Matcher matcher = MentionParser.MENTION_PATTERN.matcher(s);
            while (matcher.find()) {
                list.add(stripMentionPrefix(matcher.group()));
            }
        }
        return list;
    }

    public static String firstMention(final String s) {
        final List<String> extractMentions = extractMentions(s);
        String first;
        if (extractMentions.isEmpty()) {
            first = null;
        }
        else {
            first = extractMentions.get(0);
        }
        return first;
    }

    public static boolean startsWithMention(final String str) {
        // The first mention found anywhere must sit at index 0. For "hi @bob" it is "bob", and the
        // string does not start with "@bob", so the result is false.
        return str != null && str.startsWith("@" + firstMention(str));
    }
}
