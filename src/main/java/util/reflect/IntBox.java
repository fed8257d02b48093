/*
 * Mutable serializable int holder whose text is the value.
 */
package util.reflect;

import java.io.Serializable;

public final class IntBox implements Serializable {
    public int element;

    @Override
    public String toString() {
        return String.valueOf(element);
    }
}
