package com.ui.theme;

public class XorStringDecoder {
    // Walks the string from the end, XOR-ing characters alternately with 0x30 and 0x65.
    public static String decode(String string) {
        int length = string.length();
        char[] ret = new char[length];
        int pos = length - 1;
        while (pos >= 0) {
            char c = string.charAt(pos);
            pos--;
            ret[pos + 1] = (char) (c ^ 48);
            if (pos < 0) {
                return new String(ret);
            }
            pos--;
            ret[pos + 1] = (char) (string.charAt(pos + 1) ^ 101);
        }
        return new String(ret);
    }
}
