/*
 * ProgressBar whose indeterminate spinner is tinted with the orange_80 color as soon as it is
 * constructed.
 */
package com.garmin.android.apps.golf.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.garmin.android.apps.golf.R;

/**
 * This class tints the indeterminate progress drawable orange
 */

public class GolfProgressbar extends ProgressBar {

    public GolfProgressbar (Context context, AttributeSet attrs) {
        super(context, attrs);

        int color = ContextCompat.getColor(getContext(), R.color.orange_80);
        Drawable drawable = getIndeterminateDrawable();
        // SRC_ATOP keeps the drawable's alpha shape and replaces its color, so the spinner's
        // outline stays while its color changes.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
