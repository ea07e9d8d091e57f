/*
 * Static helpers for blank checks, default values and truncation of strings.
 */
package com.zenmero.www.zenmero.util;

public final class Strings {
    private Strings() {
    }

    public static boolean isBlank(CharSequence string) {
        // Null counts as blank, and so does whitespace-only text: "  " trims to length zero.
        return string == null || string.toString().trim().length() == 0;
    }

    public static String valueOrDefault(String value, String defaultValue) {
        return (isBlank(value)) ? defaultValue : value;
    }

    public static String truncateAt(String str, int length) {
        // truncateAt("abcdef", 3) gives "abc", while length 6 or more returns str itself; a null
        // str or a negative length throws.
        return (str.length() > length) ? str.substring(0, length) : str;
    }
}
