/*
 * Blank checks rely on trim, which strips only characters up to U+0020, so a non-breaking space is
 * not blank.
 */
package util;

public final class StringUtil {
    private StringUtil() {
    }

    /** True for null, empty or white space only. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }
}
