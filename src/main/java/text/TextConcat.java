/*
 * Joins the strings with +, so a null argument shows up as the text "null".
 */
package text;

public final class TextConcat {
    public static String concat(String a, String b) {
        return a + b;
    }
}
