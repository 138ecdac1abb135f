/*
 * Reports whether java.net.URL can parse the string, which needs a protocol it knows, such as
 * http.
 */
package kik.core.util;

import java.net.MalformedURLException;
import java.net.URL;

public final class UrlValidator
{
    public static boolean isValidUrl(final String s) {
        boolean valid = true;
        try {
            new URL(s);
        }
        catch (MalformedURLException ex) {
            valid = false;
        }
        return valid;
    }
}
