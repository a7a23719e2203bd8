/*
 * Holds one shared array of eight int resource values, exposed as styleableAttrs.
 */
package com.garmin.realtimesettings;

public final class R$styleable {
    public static final int[] styleableAttrs = {2130968590, 2130969091, 2130969092, 2130969093, 2130969612, 2130969613,
            2130969614, 2130970025};
}
