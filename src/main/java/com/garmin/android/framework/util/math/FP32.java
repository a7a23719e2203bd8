/*
 * Computes sine and cosine with integer arithmetic only. Each method scales the angle, squares it
 * into root, and then evaluates a nested polynomial in root using 64-bit multiplies and right
 * shifts.
 */
package com.garmin.android.framework.util.math;

public class FP32 {
    // Fixed-point sine, evaluated as a truncated Taylor series.
    public static int sineFP32(int angle) {
        long i = (int) ((1686629713L * angle) >> 29);
        // The int casts keep i and root to 32 bits, so every later product fits in a long.
        long root = (int) ((i * i) >> 31);
        // Works from the innermost term outward: at each level it multiplies by root and a
        // constant, shifts, and subtracts from 2147483647. The final multiply by i applies to sine
        // only.
        return (int) (i * (2147483647 - (int) ((int) (root * (2147483647 - (int) ((int) ((2147483647
                - (int) ((int) ((2147483647 - (int) ((int) ((2147483647
                - (int) ((int) ((2147483647 - (int) (1762037865L * root >> 38)) * root >> 31) * 1249445031L >> 37))
                * root >> 31) * 1908874353L >> 37)) * root >> 31) * 1636178017L >> 36)) * root >> 31) * 1717986918L >> 35))
                >> 31) * 1431655765L >> 33)) >> 31);
    }

    // Fixed-point cosine, evaluated as a truncated Taylor series.
    public static int cosineFP32(int angle) {
        long i = (int) ((1686629713L * angle) >> 29);
        long root = (int) ((i * i) >> 31);
        return 2147483647 - (int) (root * (2147483647 - (int) ((int) ((2147483647
                - (int) ((int) ((2147483647 - (int) ((int) ((2147483647
                - (int) ((int) ((2147483647 - (int) (2082408386L * root >> 38)) * root >> 31) * 1527099483L >> 37))
                * root >> 31) * 1227133513L >> 36)) * root >> 31) * 1145324612L >> 35)) * root >> 31) * 1431655765L >> 34))
                >> 32);
    }
}
