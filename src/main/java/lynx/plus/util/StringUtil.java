package lynx.plus.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kik.core.account.FriendStore;
import kik.core.group.Conversation;
import kik.core.group.GroupConversation;
import kik.core.group.Jid;

/**
 * String helpers for the screens.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * A time as a list or a chat shows it.
     */
    public static final class FormattedTime {
        public final String text;

        FormattedTime(String text) {
            this.text = text;
        }
    }

    /**
     * True for null and for the empty string.
     */
    public static boolean isEmpty(String value) {
        // Nothing is trimmed, so " " is not empty.
        return value == null || value.isEmpty();
    }

    /**
     * The text as a quoted value may hold it: backslashes, quotes and line breaks escaped.
     */
    public static String escape(String value) {
        // Backslashes are escaped first, or the backslashes added for quotes and line breaks would
        // be doubled. For example, a"b gives a\"b. A null value throws.
        return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * A time of today as its hour; an earlier one as its day, compactly (the weekday within a week,
     * else the date) or in full (the date with the hour).
     */
    public static FormattedTime formatTimestamp(long millis, boolean compact) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        String pattern;
        // "Today" is the same year and day of year in the device's time zone.
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR) && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            pattern = "h:mm a";
        } else if (!compact) {
            pattern = "MMM d, h:mm a";
        } else if (now.getTimeInMillis() - millis < 7L * 24 * 60 * 60 * 1000) {
            pattern = "EEE";
        } else {
            pattern = "MMM d";
        }
        // SimpleDateFormat is not thread-safe, so a new one is made for each call.
        return new FormattedTime(new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis)));
    }

    /**
     * The name the conversation goes by: its display name, else its identifier, else its jid's
     * name part.
     */
    public static String getDisplayName(Conversation conversation) {
        if (!isEmpty(conversation.getDisplayName())) {
            return conversation.getDisplayName();
        }
        if (!isEmpty(conversation.getIdentifier())) {
            return conversation.getIdentifier();
        }
        Jid jid = conversation.getJid();
        // A conversation with no jid at all goes by "".
        return jid == null ? "" : jid.getNode();
    }

    /**
     * A group without a name goes by its members' names, in the order they are listed.
     */
    public static String getGroupDisplayName(GroupConversation group, FriendStore friendStore) {
        List<String> names = new ArrayList<String>();
        for (String member : group.getMemberIds()) {
            // A member who is not a contact goes by their parsed jid's name part.
            Conversation contact = friendStore.getContact(member, false);
            names.add(contact != null ? getDisplayName(contact) : Jid.parse(member).getNode());
        }
        // A group with no members gives "".
        return android.text.TextUtils.join(", ", names);
    }
}
