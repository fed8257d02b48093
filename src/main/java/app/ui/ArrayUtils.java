/*
 * Finds an element by reference (==), not equals; loading the class also forces RandomHolder to
 * initialize.
 */
package app.ui;

import java.util.Random;

public final class ArrayUtils {
    public static final int ZERO;

    static {
        ZERO = 0;
        Random random = RandomHolder.RANDOM;
    }

    public static <T> boolean containsIdentity(T t, T... array){
        for(T s : array){
            if(s == t){
                return true;
            }
        }
        return false;
    }
}
