/*
 * Compares the last suffix.length characters of text with suffix. Example: "File.TXT" and ".txt"
 * with ignoreCase start at 8 - 4 = 4 and match. A suffix longer than text gives a negative start,
 * for which regionMatches returns false.
 */
package unnamed;

/**
 * Kotlin's String.endsWith with ignoreCase.
 */
public final class StringExtensions {
    private StringExtensions() {
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, text.length() - suffix.length(), suffix, 0, suffix.length());
    }
}
