// Stand-in for the AndEngine game engine (not served): math helpers.
package util;

import java.util.Random;

public class SizeUtils {

    public static final Random random = new Random();

    public static int nextPowerOfTwo(int n) {
        int k = 1;
        while (k < n) {
            k <<= 1;
        }
        return k;
    }
}
