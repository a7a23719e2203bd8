package com.garmin.android.apps.golf.ui.widget.scorecards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.util.Glog;

/**
 * Scorecard column showing a score text and up to three stroke indicator dots.
 *
 */
public class StrokesColumnView extends RelativeLayout
{

    /**
     * The main text.
     */
    public final TextView text;

    /**
     * Defines the 1st pin location
     */
    public final ImageView dot1;

    /**
     * Defines 2nd pin location
     */
    public final ImageView dot2;

    /**
     * Defines 3rd pin location
     */
    public final ImageView dot3;


    /**
     * Read when the layout listener fires, not when it is added. When false, the pending resize
     * does nothing.
     */
    public boolean sizeFixed = true;

    /**
     * This sets up the same basic setup for the drawings ("shots" of golf)
     *
     * @param context will provide the Context required to run the layout.
     */
    public StrokesColumnView(Context context)
    {
        // Inflating attaches into this view, so the findViewById calls below find the children.
        super(context, null, 0);

        LayoutInflater.from(context)
                .inflate(R.layout.scorecard_strokes_view_column_layout, this, true);

        text = (TextView) findViewById(R.id.text);

        dot1 = (ImageView) findViewById(R.id.dot1);
        dot2 = (ImageView) findViewById(R.id.dot2);
        dot3 = (ImageView) findViewById(R.id.dot3);

        // INVISIBLE still reserves space, so the text keeps its position until showDots changes
        // the dots.
        dot1.setVisibility(View.INVISIBLE);
        dot2.setVisibility(View.INVISIBLE);
        dot3.setVisibility(View.INVISIBLE);

    }


    /**
     * Show the indicators if any.
     *
     * @param allocatedStrokes Number of strokes to show. Up to three are supported.
     */
    public final void showDots(int allocatedStrokes)
    {
        // A count of zero or less changes nothing, so dots shown by an earlier call stay visible.
        if (allocatedStrokes <= 0) {
            return;
        }
        // After a positive count, unused dots are GONE and no longer reserve space.
        dot1.setVisibility(View.GONE);
        dot2.setVisibility(View.GONE);
        dot3.setVisibility(View.GONE);

        switch (allocatedStrokes) {
            // Cases fall through: 3 shows dots 3, 2 and 1, and 2 shows dots 2 and 1.
            case 3:
                dot3.setVisibility(View.VISIBLE);
            case 2:
                dot2.setVisibility(View.VISIBLE);
            case 1:
                dot1.setVisibility(View.VISIBLE);
                break;
            // Counts above three leave all dots GONE.
            default:
                Glog.warn2("StrokesColumnView", "allotted strokes not displayed. Expect 1-3 only! " +
                        allocatedStrokes);
        }
    }


    /**
     * Once laid out, sizes the text box to the larger of both values when the size is fixed.
     *
     * @param minimumTextBoxWidth  The minimum allowed text box size
     * @param calculatedBoundaries The calculated boundaries of the square strokeDrawing inner.
     */
    public final void setTextBoxSize(final int minimumTextBoxWidth, final int calculatedBoundaries)
    {
        ViewTreeObserver vto = getViewTreeObserver();
        // Sizing waits for the next global layout. The listener removes itself, so each call
        // resizes once.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                final TextView textView = text;
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!sizeFixed) {
                    return;
                }
                // Makes a square of the larger value. Example: minimum 40 with bounds 52 gives a
                // 52x52 box.
                if (calculatedBoundaries > minimumTextBoxWidth) {
                    textView.setWidth(calculatedBoundaries);
                    textView.setHeight(calculatedBoundaries);
                }
                else {
                    textView.setWidth(minimumTextBoxWidth);
                    textView.setHeight(minimumTextBoxWidth);
                }
            }
        });
    }

    /**
     * @return The textView in column view.
     */
    public TextView getTextView()
    {
        return text;
    }

}
