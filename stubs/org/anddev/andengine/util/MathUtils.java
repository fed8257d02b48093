// Stand-in for the AndEngine game engine (not served): math helpers.
package org.anddev.andengine.util;

import java.util.Random;

public class MathUtils {

    public static final Random RANDOM = new Random();

    public static int nextPowerOfTwo(int n) {
        int k = 1;
        while (k < n) {
            k <<= 1;
        }
        return k;
    }
}
