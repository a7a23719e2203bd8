/*
 * Shows and edits one player's stroke count for a hole. The layer inflates its layout, and
 * ButterKnife.bind fills its views and resources through StrokeEntryLayer_ViewBinding; strokes,
 * par and overUnder are plain public fields. Button clicks go through onClick, which adjusts
 * strokes and calls changeStrokes to redraw the count and broadcast the new value locally. The
 * putt button instead broadcasts a request and slides the layer away. updateOverUnder draws the
 * net score and sets the buttons from the current strokes, and the inner runnable redraws
 * everything from the fields in one pass.
 */
package com.garmin.android.apps.golf.ui.widget.scoring;

import app.scope.ObjectAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.apps.golf.util.GolfUtility;

import java.util.Objects;

public class StrokeEntryLayer extends BaseScoringLayer {
    /**
     * Drawn into every visible handicap dot; the binding loads it once from the source view's
     * context.
     */
    @BindDrawable(R.drawable.handicap_dot_positive)
    Drawable getmHandicapDotPositive;
    @BindView(R.id.decrement_stroke_btn)
    ImageButton mDecrementStrokeBtn;
    /**
     * Shown in place of a number when overUnder is 0.
     */
    @BindString(R.string.golf_par_0)
    String mEvenPar;
    @BindView(R.id.dot1)
    ImageView mHandicapDot1;
    @BindView(R.id.dot2)
    ImageView mHandicapDot2;
    @BindView(R.id.dot3)
    ImageView mHandicapDot3;
    @BindView(R.id.handicap_layout)
    LinearLayout mHandicapLayout;
    @BindView(R.id.increment_stroke_btn)
    ImageButton mIncrementStrokeBtn;
    @BindView(R.id.over_under_text)
    TextView mOverUnderTextView;
    @BindView(R.id.show_putt_entry_button)
    ImageButton mShowPuttLayerBtn;
    @BindView(R.id.score_entry_layer)
    LinearLayout mStrokeEntryLayerLayout;
    @BindView(R.id.stroke_entry_layout)
    LinearLayout mStrokeEntryLayout;
    @BindView(R.id.stroke_text)
    TextView mStrokeTextView;
        /**
         * Tied to the main looper, so anything posted through it runs on the UI thread.
         */
        public final Handler handler;
    public int overUnder;
    /**
     * par and strokes feed the score background drawable and the increment rule; strokes of 0 or
     * less display as the inherited emptyText.
     */
    public int par = 0;
            public int strokes = 0;
    /**
     * When false, updateOverUnder dims and disables all three buttons whatever strokes is.
     */
    public boolean entryEnabled = true;

    public StrokeEntryLayer(Context context, AttributeSet arrtributeSet) {
        super(context, arrtributeSet);
        // The layout must be inflated into this view before bind, because the binding looks up
        // each required id inside it and fails on a missing one.
        View.inflate(context, R.layout.golf_enter_stroke_layout, this);
        ButterKnife.bind(this, this);

        this.handler = new Handler(Looper.getMainLooper());


        // With strokes at 0 this formats to emptyText, so the description falls back to the
        // no-data label instead of the empty text.
        String filteredCount = this.formatFilteredCount(this.strokes);
        this.mStrokeTextView.setText(filteredCount);
        TextView strokeTextView = this.mStrokeTextView;
        String string = Objects.equals(filteredCount, this.emptyText) ? this.getContext().getString(R.string.golf_lbl_no_data) : filteredCount;

        strokeTextView.setContentDescription(string);
        this.mStrokeTextView.setBackgroundResource(GolfUtility.getScoreDrawableRes(this.strokes, this.par));
        this.mStrokeEntryLayerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                // Consume every touch on this layer
                return true;
            }
        });
    }

    /**
     * Passes 0, which takes the branch that hides all three dots and empties the layout's
     * description.
     */
    public static void clearHandicapViews(StrokeEntryLayer strokeEntryLayer) {
        strokeEntryLayer.setHandicapViews((byte)0);
    }

    /**
     * Shows one dot per point of by, up to three. For example, 2 makes dots 1 and 2 visible,
     * leaves dot 3 invisible, and sets the description to the handicap prefix followed by " 2".
     * Values above 3 still set the drawables and description but fall to the default, which hides
     * every dot. Visibility 4 and 0 are View.INVISIBLE and View.VISIBLE, so hidden dots keep their
     * space.
     */
    private void setHandicapViews(byte by) {
        if(by <= 0) {
            this.mHandicapDot1.setVisibility(4);
            this.mHandicapDot2.setVisibility(4);
            this.mHandicapDot3.setVisibility(4);
            this.mHandicapLayout.setContentDescription("");
        }
        else {
            this.mHandicapDot1.setImageDrawable(this.getmHandicapDotPositive);
            this.mHandicapDot2.setImageDrawable(this.getmHandicapDotPositive);
            this.mHandicapDot3.setImageDrawable(this.getmHandicapDotPositive);

            this.mHandicapLayout.setContentDescription(this.getContext().getString(R.string.leaderboard_details_handicap_prefix) + " " + String.valueOf(by));
            switch(by) {
                case 3: {
                    this.mHandicapDot1.setVisibility(0);
                    this.mHandicapDot2.setVisibility(0);
                    this.mHandicapDot3.setVisibility(0);
                    return;

                }
                case 2: {
                    this.mHandicapDot1.setVisibility(0);
                    this.mHandicapDot2.setVisibility(0);
                    this.mHandicapDot3.setVisibility(4);
                    return;

                }
                case 1: {
                    this.mHandicapDot1.setVisibility(0);
                    this.mHandicapDot2.setVisibility(4);
                    this.mHandicapDot3.setVisibility(4);
                    return;

                }
                default: {
                    this.mHandicapDot1.setVisibility(4);
                    this.mHandicapDot2.setVisibility(4);
                    this.mHandicapDot3.setVisibility(4);
                    return;

                }
            }

        }

    }

    @Override
    public final String formatFilteredCount(int passedFilteredCount) {
        Glog.debug2("StrokeEntryLayer", "getFilteredCount = " + passedFilteredCount);
        return passedFilteredCount > 0 ? Integer.toString(passedFilteredCount) : this.emptyText;
    }

    /**
     * Alpha 0.3 dims each button as well as disabling it, the same dimming updateOverUnder uses
     * for a single unavailable button.
     */
    public final void disableButtons() {
        this.mDecrementStrokeBtn.setAlpha(0.3f);
        this.mDecrementStrokeBtn.setEnabled(false);
        this.mIncrementStrokeBtn.setAlpha(0.3f);
        this.mIncrementStrokeBtn.setEnabled(false);
        this.mShowPuttLayerBtn.setAlpha(0.3f);
        this.mShowPuttLayerBtn.setEnabled(false);
    }

    /**
     * Draws the net score, then sets the buttons from strokes. Decrement needs strokes above 0,
     * and increment is off at exactly 20, the same ceiling the increment click clamps to. The putt
     * button is on whenever entry is enabled. For example, strokes 20 dims increment and keeps
     * decrement active.
     */
    public final void updateOverUnder(int overUnder) {
        Glog.debug2("StrokeEntryLayer", "updateOverUnder - passed in value = " + overUnder);
        this.updateOverUnderText(overUnder);
        if(!this.entryEnabled) {
            this.disableButtons();

        }
        else {
            if(this.strokes > 0) {
                this.mDecrementStrokeBtn.setAlpha(1.0f);
                this.mDecrementStrokeBtn.setEnabled(true);

            }
            else {
                this.mDecrementStrokeBtn.setAlpha(0.3f);
                this.mDecrementStrokeBtn.setEnabled(false);
            }

            if(this.strokes == 20) {
                this.mIncrementStrokeBtn.setAlpha(0.3f);
                this.mIncrementStrokeBtn.setEnabled(false);

            }
            else {
                this.mIncrementStrokeBtn.setAlpha(1.0f);
                this.mIncrementStrokeBtn.setEnabled(true);
            }

            this.mShowPuttLayerBtn.setAlpha(1.0f);
            this.mShowPuttLayerBtn.setEnabled(true);
        }

    }

    public final void updateOverUnderText(int overUnder) {

        // The "+" is passed only for positive values; zero and negative values get an empty
        // string.
        String netScoreString = ObjectAdapter.concatIntAndString(overUnder, overUnder > 0 ? "+" : "");

         // Zero reads out with the par readout string instead of a number; both cases go through
         // the same net score accessibility template.
         String netScoreUnderOverInfoString = overUnder == 0 ? this.getContext().getString(R.string.golf_lbl_accessibility_net_score_value, this.getContext().getString(R.string.golf_par_0_readout)) : this.getContext().getString(R.string.golf_lbl_accessibility_net_score_value, netScoreString);

        TextView overUnderTextView = this.mOverUnderTextView;
        String strokeText = overUnder == 0 ? this.mEvenPar : netScoreString;

        overUnderTextView.setText(strokeText);
        this.mOverUnderTextView.setContentDescription(netScoreUnderOverInfoString);
    }



    /**
     * Values below 0 are ignored. It redraws the count and its score background but never stores
     * changedStrokes in strokes, so onClick updates that field first. It then broadcasts a strokes
     * change carrying the player id, hole index and the count narrowed to a byte; counts up to 20
     * fit without loss.
     */
    public final void changeStrokes(int changedStrokes) {
        if(changedStrokes > -1) {
            String changedStrokesInfo = this.formatFilteredCount(changedStrokes);
            this.mStrokeTextView.setText(changedStrokesInfo);
            TextView strokeTextView = this.mStrokeTextView;
            String updatedStrokeText = Objects.equals(changedStrokesInfo, this.emptyText) ? this.getContext().getString(R.string.golf_lbl_no_data) : changedStrokesInfo;

            strokeTextView.setContentDescription(updatedStrokeText);
            this.mStrokeTextView.setBackgroundResource(GolfUtility.getScoreDrawableRes(changedStrokes, this.par));
            Intent intent = new Intent("com.garmin.android.apps.golf.ui.widget.scoring.scoreEntryWidget");
            intent.putExtra("intent.local.type", "com.garmin.android.apps.golf.ui.widget.scoring.strokes.change");
            intent.putExtra("extra.player.id", this.getPlayerProfileId());
            intent.putExtra("extra.hole.index", this.holeIndex);
            intent.putExtra("extra.stroke.count", (byte)changedStrokes);
            // Sent through the application context's LocalBroadcastManager, so only receivers
            // registered in this app for that action get it.
            LocalBroadcastManager.getInstance(this.getContext().getApplicationContext()).sendBroadcast(intent);
        }
    }


    @OnClick({R.id.show_putt_entry_button, R.id.increment_stroke_btn, R.id.decrement_stroke_btn})
    public void onClick(View view) {

        switch(view.getId()) {
            case R.id.decrement_stroke_btn: {
                // Decrement lowers strokes by one, down to 0. For example, 1 becomes 0 and shows
                // emptyText. At 0 it leaves strokes alone but still redraws and rebroadcasts 0.
                int changedStrokes = this.strokes;
                if(changedStrokes > 0) {
                    changedStrokes = changedStrokes - 1;
                    strokes = changedStrokes;
                }
                else {
                    changedStrokes = 0;
                }
                this.changeStrokes(changedStrokes);


                break;
            }
            case R.id.increment_stroke_btn: {
                ScorecardShotsMapCallbacks.appendIntAndLog(new StringBuilder("mStrokes ").append(strokes).append(" Par for Hole = "), "StrokeEntryLayer", par);
                // The first tap on a non-positive count seeds strokes to par minus one, so the +1
                // below lands on par: par 4 and strokes 0 gives 3, then 4.
                if(strokes == -1) {
                    strokes = (this.par-1);
                }
                else if(this.strokes <= 0) {

                    strokes = (this.par-1);
                }
                // Clamps at 20: strokes 19 becomes 20, and strokes already at 20 stays 20 but is
                // still broadcast.
                int changedStrokes = 20;
                if(strokes < 20) {
                    changedStrokes = strokes + 1;
                    strokes = changedStrokes;
                }
                this.changeStrokes(changedStrokes);


                break;
            }
            case R.id.show_putt_entry_button: {
                Intent openDetailIntent = new Intent("com.garmin.android.apps.golf.ui.widget.scoring.scoreEntryWidget");
                openDetailIntent.putExtra("intent.local.type", "com.garmin.android.apps.golf.ui.widget.scoring.openPuttEntry");
                openDetailIntent.putExtra("extra.player.id", this.getPlayerProfileId());
                LocalBroadcastManager.getInstance(this.getContext().getApplicationContext()).sendBroadcast(openDetailIntent);
                // Slides the layer left by its full width, moving it out of view after the putt
                // entry request is sent.
                this.animate().translationX(-((float)this.getWidth()));
                Glog.debug2("StrokeEntryLayer", "broadcast intent : ");
                break;
            }
            default: {
                Glog.debug2("StrokeEntryLayer", "Button clicked, not found.");
            }
        }
    }

        /**
         * Refreshes the layer from the outer fields strokes, par and overUnder: count text and
         * description, score background, net score and button state, then it clears the handicap
         * dots.
         */
        public class UpdateStrokeEntryViewsRunnable implements Runnable {

        @Override
        public final void run() {


                Glog.error2("StrokeEntryLayer", "UpdateStrokeEntryViewsRunnable: mHandicapAllottedStrokes is null.");
                String filteredCount = StrokeEntryLayer.this.formatFilteredCount(strokes);
            StrokeEntryLayer.this.mStrokeTextView.setText(filteredCount);
                TextView strokeTextView = StrokeEntryLayer.this.mStrokeTextView;
                String string = Objects.equals(filteredCount, StrokeEntryLayer.this.emptyText) ? StrokeEntryLayer.this.getContext().getString(R.string.golf_lbl_no_data) : filteredCount;
                strokeTextView.setContentDescription(string);
                StrokeEntryLayer.this.mStrokeTextView.setBackgroundResource(GolfUtility.getScoreDrawableRes(StrokeEntryLayer.this.strokes, StrokeEntryLayer.this.par));
                // Button states depend on strokes and entryEnabled, so this single call covers
                // both after the count is drawn.
                StrokeEntryLayer.this.updateOverUnder(StrokeEntryLayer.this.overUnder);
                StrokeEntryLayer.clearHandicapViews(StrokeEntryLayer.this);


        }
    }
}
