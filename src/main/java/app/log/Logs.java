/*
 * Holds the project's default log tag, the same object as TagHolder.tag.
 */
package app.log;

import app.ui.TagHolder;

public final class Logs {
    public static final TagHolder.Tag DEFAULT = TagHolder.tag;
}
