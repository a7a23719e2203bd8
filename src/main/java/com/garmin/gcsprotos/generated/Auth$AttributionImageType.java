/*
 * Assigns each image type a protobuf number from 0 to 7 in declaration order; getNumber reads the
 * value stored by the private constructor.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$AttributionImageType implements Internal.EnumLite {
    BANNER(0),
    GRID_ICON(1),
    TAB_ICON(2),
    REVIEW_ICON(3),
    CUSTOM_MAIN_MENU_LARGE_ICON(4),
    CUSTOM_MAIN_MENU_SMALL_ICON(5),
    CUSTOM_MAIN_MENU_LIST_ICON(6),
    CUSTOM_WHERE_TO_ICON(7);

    /**
     * Public and final, so callers may read the number directly; it always equals getNumber().
     */
    public final int value;

    private Auth$AttributionImageType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
