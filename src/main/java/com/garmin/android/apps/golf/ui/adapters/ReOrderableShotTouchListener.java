/*
 * Routes a touch on a shot row to one of two static handlers on ReOrderableShotTouchHelper, picked
 * by the variant fixed at construction. Variant 0 goes to onTouchDown and any other value goes to
 * onTouchUp. The helper, RecyclerView and ViewHolder captured here are passed through with the
 * touched view and event. Whatever the handler returns is what Android sees as the touch's
 * consumed flag.
 */
package com.garmin.android.apps.golf.ui.adapters;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ReOrderableShotTouchListener implements View.OnTouchListener {
    public final int variant;
    public final ReOrderableShotTouchHelper touchHelper;
    public final RecyclerView recyclerView;
    public final RecyclerView.ViewHolder viewHolder;


    public ReOrderableShotTouchListener(ReOrderableShotTouchHelper touchHelper,
                                        RecyclerView recyclerView,
                                        RecyclerView.ViewHolder viewHolder,final int variant) {
        this.variant=variant;
        this.touchHelper = touchHelper;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Any variant other than 0, negative ones included, takes the default branch to onTouchUp.
        switch (variant) {

            case 0:
                RecyclerView recyclerView = this.recyclerView;
                RecyclerView.ViewHolder viewHolder = this.viewHolder;
                // Returning true here tells Android the touch was consumed, so further handling of
                // this event by the view stops.
                return ReOrderableShotTouchHelper.onTouchDown(this.touchHelper, recyclerView, viewHolder, view, motionEvent);
            default:
                RecyclerView recyclerView1 = this.recyclerView;
                RecyclerView.ViewHolder viewHolder1 = this.viewHolder;

                return ReOrderableShotTouchHelper.onTouchUp(this.touchHelper, recyclerView1, viewHolder1, view, motionEvent);

        }
    }
}
