/*
 * Maps an origin code to the title-cased name analytics reports.
 */
package lynx.plus.util;

/**
 * The analytics name of the place a screen was opened from.
 */
public final class SourceUtil {
    private SourceUtil() {
    }

    public static String format(String origin) {
        if ("registration".equals(origin)) {
            return "Registration";
        } else if ("login".equals(origin)) {
            return "Login";
        } else if ("reminder".equals(origin)) {
            return "Reminder";
        } else if ("talk-to".equals(origin)) {
            return "Talk To";
        } else if ("settings".equals(origin)) {
            return "Settings";
        }
        // Null and any unlisted code land here, and matching is case-sensitive, so "Settings"
        // gives Unknown.
        return "Unknown";
    }
}
