/*
 * Mutable serializable boolean holder whose text is the value.
 */
package util.reflect;

import java.io.Serializable;

public final class BooleanBox implements Serializable {
    public boolean element;

    @Override
    public String toString() {
        return String.valueOf(element);
    }
}
