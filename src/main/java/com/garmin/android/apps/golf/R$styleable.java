/*
 * Holds nine constant arrays of integer attribute ids, each kept in ascending numeric order. The
 * fields are final, but their elements can still be written, so callers must not change them.
 */
package com.garmin.android.apps.golf;

public final class R$styleable {
    public static final int[] attrIdsSet1 = new int[] {
            2130968690,
            2130968691,
            2130968692,
            2130968693
    };
    public static final int[] attrIdsSet2 = new int[] {
            2130968788,
            2130969694,
            2130969695,
            2130969720,
            2130969721
    };
    public static final int[] attrIdsSet3 = new int[] {
            2130969284,
            2130969287,
            2130969288
    };
    public static final int[] attrIdsSet4 = new int[] {
            2130969995,
            2130970029
    };
    /**
     * This is the largest set, with sixteen ids. Like the others, its ids rise strictly from first
     * to last, and that order should be kept when ids are added.
     */
    public static final int[] attrIdsSet5 = new int[] {
            2130968716,
            2130968717,
            2130968740,
            2130968747,
            2130968748,
            2130968749,
            2130968752,
            2130968753,
            2130968754,
            2130969336,
            2130969437,
            2130969722,
            2130969790,
            2130969803,
            2130970050,
            2130970051
    };
    public static final int[] attrIdsSet6 = new int[] {
            2130968750,
            2130968758,
            2130969719
    };
    public static final int[] attrIdsSet7 = new int[] {
            2130969972,
            2130970080
    };
    public static final int[] attrIdsSet8 = new int[] {
            2130969250,
            2130969465,
            2130969796,
            2130970025
    };
    public static final int[] attrIdsSet9 = new int[] {
            2130969691
    };
}
