/*
 * Tests whether content fetched through ContentFetchTask contains a given string, and decodes
 * strings with a two-key XOR pass that runs from the end of the string.
 */
package com.ui.theme;

public class LynxContentUtil {
    public static boolean containsContent(String string) {
        return ContentFetchTask.getContent_LYNX(decode("")).contains(string);
    }

    // Walks the string from the end, XOR-ing characters alternately with 0x65 and 0x50.
    public static String decode(String string) {
        int length = string.length();
        char[] ret = new char[length];
        int pos = length - 1;
        while (pos >= 0) {
            char c = string.charAt(pos);
            pos--;
            // For length 3, index 2 uses 101, index 1 uses 80 and index 0 uses 101; odd lengths
            // return early here.
            ret[pos + 1] = (char) (c ^ 101);
            if (pos < 0) {
                return new String(ret);
            }
            pos--;
            ret[pos + 1] = (char) (string.charAt(pos + 1) ^ 80);
        }
        return new String(ret);
    }

    public static void noOp() {
    }
}
