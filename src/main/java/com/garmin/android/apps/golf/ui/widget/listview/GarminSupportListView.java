package com.garmin.android.apps.golf.ui.widget.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ListView;

import com.garmin.android.apps.golf.util.Glog;

/**
 * Wrapper around default ListView. Has the sole purpose of muzzling an IndexOutOfBoundsException thrown while drawing.
 *
 */
public class GarminSupportListView extends ListView
{

    /**
     * Constructor for layouts
     *
     * @param context the view context
     * @param attrs   the layout attributes
     */
    public GarminSupportListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Calling into super.dispatchDraw can cause this class to throw a IndexOutOfBounds exception, likely from a race
     * condition. The exception is caught and logged.
     *
     * @param canvas the canvas to draw on
     */
    @Override
    public final void dispatchDraw(Canvas canvas)
    {
        try {
            // Only IndexOutOfBoundsException is swallowed, and the frame that hits it is skipped.
            // Any other exception still propagates.
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException e) {
            // The exception object is not passed to the log. Only this fixed message is recorded.
            Glog.warn2("GarminSupportListView", "dispatchDraw: race condition muzzled. Likely " +
                    "Android 7 or less running on Samsung device.");
        }
    }
}
