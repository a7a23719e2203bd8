/*
 * Holds one static map from string keys to Typeface objects that any code can share; the map has
 * no synchronization.
 */
package com.garmin.android.gncs.utils;

import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {

    public static final HashMap<String, Typeface> typefaceCache =
            new HashMap<String, Typeface>();

    public FontCache() {
    }
}
