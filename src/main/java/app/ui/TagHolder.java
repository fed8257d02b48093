/*
 * Holds a static Tag; Tag's constructor ignores its argument, so a Tag carries no data.
 */
package app.ui;

public final class TagHolder {
    public static Tag tag = new Tag("Base");

    public static void setTag(String tag) {
        TagHolder.tag = new Tag(tag);
    }

    public static class Tag {
        public Tag(String tag) {
        }
    }
}
