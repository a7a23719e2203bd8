package com.garmin.android.apps.golf.ui.widget.scorecards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The constructor neither inflates nor binds children. Every public view field stays null until
 * ScorecardTableLayout.createOutInColumnView assigns it after inflating.
 */
public class OutInColumnView extends RelativeLayout
{
    /**
     * The main text.
     */
    public TextView text;


    /**
     * Primary left border for the view used by columns containing the summation of holes (Out, In, Total)
     */
    public View leftBorder;

    public View leftBorder2;

    /**
     * Primary right border for the view used by columns containing the summation of holes (Out, In, total)
     */
    public View rightBorder;

    public View rightBorder2;

    /**
     * Helper space that keeps the header aligned with individual strokes/handicaps points tied to holes.
     */
    public View handicapDotsAlignmentSpacer;

    public OutInColumnView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public TextView getTextView()
    {
        return text;
    }

    public void setHandicapDotsAlignmentSpacerVisibility(@NonNull int visibility)
    {
        // Requires handicapDotsAlignmentSpacer to have been assigned first, as
        // createOutInColumnView does.
        handicapDotsAlignmentSpacer.setVisibility(visibility);
    }

    public void setViewText(@NonNull String text)
    {
        this.text.setText(text);
    }
}
