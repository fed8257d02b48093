/*
 * Joins three strings in order; a null becomes the text null.
 */
package format;

public final class StringJoin {
    public static String join(String a, String b, String c) {
        return a + b + c;
    }
}
