package lynx.plus.util;

import lynx.plus.chat.fragment.AddressbookFragmentBase;

/**
 * Values of the address-book prompt's analytics events.
 */
public final class LogValueUtil {
    private LogValueUtil() {
    }

    /**
     * The experiment variant the account was given, "None" without one.
     */
    public static String formatVariant(String variant) {
        // Only null becomes "None". An empty string is passed through as it is.
        return variant == null ? "None" : variant;
    }

    /**
     * Which day of the reminder it is, counting the first day it was shown as 1.
     */
    public static String formatDay(AddressbookFragmentBase.ReminderSettings reminderSettings) {
        // reminderSettings must not be null.
        return String.valueOf(reminderSettings.getDay());
    }
}
