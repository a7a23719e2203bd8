package com.garmin.android.apps.golf.ui.widget.scoring;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.layoututils.TouchDelegateComposite;
import com.garmin.android.apps.golf.util.Glog;

import java.util.LinkedList;
import java.util.Objects;

/**
 * Manages the Putt and Fairway user controls for scoring.
 *
 */
public class PuttEntryLayer extends BaseScoringLayer {

    /**
     * View binding for butter knife to pull updates from.
     */

    @BindView(R.id.putt_entry_layout)
    LinearLayout mPuttEntryLayout;
    @BindView(R.id.fairway_entry_layout)
    LinearLayout mFairwayEntryLayout;

    @BindView(R.id.putts_text)
    TextView mPuttsTextView;

    @BindView(R.id.decrement_putts_btn)
    ImageButton mDecrementPuttsBtn;

    @BindView(R.id.increment_putts_btn)
    ImageButton mIncrementPuttsBtn;

    @BindView(R.id.left_offset_view)
    View mLeftOffsetView;

    @BindView(R.id.fairway_left)
    ToggleButton mFairwayLeftToggle;

    @BindView(R.id.fairway_center)
    ToggleButton mFairwayCenterToggle;

    @BindView(R.id.fairway_right)
    ToggleButton mFairwayRightToggle;

    @BindString(R.string.golf_warning_putts_less_than_strokes)
    String mWarningPuttsVsStrokes;

    /**
     * The currently selected putt value.
     */
    public int putts = -1;

    /**
     * The total strokes for current hole.
     */
    public byte totalStrokes = -1;

    /**
     * The hole par
     */
    public short holePar = 0;

    /**
     * Warning shown when the putts would reach the total strokes.
     */
    public Toast warningToast = null;

    /**
     * Enables to track the number of putts and fairway actions during scoring.
     *
     * @param context will provide our layout context
     * @param attrs   will read our attributes for our layout.
     */
    public PuttEntryLayer(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Create a bindable controller for our putt entry.
        View.inflate(context, R.layout.golf_enter_putt_layout, this);
        // Binding must follow inflation so the bound fields resolve against the inflated children.
        ButterKnife.bind(this, this);

        // putts starts at -1, so the text starts as emptyText and its content description reads as
        // no data.
        String filteredCount = formatFilteredCount(putts);

        mPuttsTextView.setText(filteredCount);
        mPuttsTextView.setContentDescription(Objects.equals(filteredCount, emptyText) ?
                getContext().getString(R.string.golf_lbl_no_data) : filteredCount);
    }

    /**
     * @param filteredCount Will broadcast with information and post results to the GUI display.
     */
    public final void updatePutts(int filteredCount) {
        Glog.debug2("PuttEntryLayer", "updatePuttsMap : putts = " + filteredCount);

        // Callers set putts before calling, so the decrement undoes their change. Example: total
        // 4, value 4 steps putts back to 3, with no text update or broadcast. While totalStrokes
        // is still -1, every value is rejected.
        if (filteredCount >= totalStrokes) {
            // Putts must stay below the total strokes; undo the change and block further increments.
            putts--;
            mIncrementPuttsBtn.setAlpha(.3f);
            mIncrementPuttsBtn.setEnabled(false);
            return;
        }

        String filteredCountText = formatFilteredCount(filteredCount);
        mPuttsTextView.setText(filteredCountText);
        mPuttsTextView.setContentDescription(Objects.equals(filteredCountText, emptyText) ?
                getContext().getString(R.string.golf_lbl_no_data) : filteredCountText);

        // All layer messages share this action, and intent.local.type tells them apart.
        Intent intent = new Intent("com.garmin.android.apps.golf.ui.widget.scoring.scoreEntryWidget");
        intent.putExtra("intent.local.type",
                "com.garmin.android.apps.golf.ui.widget.scoring.putts.change");
        intent.putExtra("extra.player.id", getPlayerProfileId());
        intent.putExtra("extra.hole.index", holeIndex);
        // Sent as a byte, so receivers must read this extra as a byte.
        intent.putExtra("extra.putt.count", (byte) filteredCount);
        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).sendBroadcast(intent);

        // Button states are recomputed after every accepted count.
        adjustPuttControls();
    }

    @OnClick({R.id.increment_putts_btn, R.id.decrement_putts_btn, R.id.fairway_left, R.id.fairway_center, R.id.fairway_right, R.id.close_putt_entry_button})
    public void onClick(View view) {
        @IdRes int viewId  = view.getId();
        switch (viewId) {
            case R.id.increment_putts_btn:
                incrementPuttCount();
                break;

            case R.id.decrement_putts_btn:
                decrementPuttCount();
                break;

            case R.id.fairway_left:
                selectFairway(mFairwayLeftToggle, true);
                break;

            case R.id.fairway_center:
                selectFairway(mFairwayCenterToggle, true);
                break;

            case R.id.fairway_right:
                selectFairway(mFairwayRightToggle, true);
                break;

            case R.id.close_putt_entry_button:
                Intent intent = new Intent("com.garmin.android.apps.golf.ui.widget.scoring.scoreEntryWidget");
                intent.putExtra("intent.local.type",
                        "com.garmin.android.apps.golf.ui.widget.scoring.closePuttEntry");
                // The close message carries only the player id, with no hole index.
                intent.putExtra("extra.player.id", getPlayerProfileId());
                LocalBroadcastManager.getInstance(getContext().getApplicationContext()).sendBroadcast(intent);
                break;
            default :
                Glog.debug2( "PuttEntryLayer", "Button clicked, not found.");
        }
    }

    /**
     * Enables or disables the buttons depending on the visible value.
     */
    public final void adjustPuttControls() {
        Glog.debug2("PuttEntryLayer", "AdjustPuttControls() mTotalStrokes " + totalStrokes);
        Glog.debug2("PuttEntryLayer", "AdjustPuttControls() mPutts " + putts);

        // Neither putts nor strokes are known, so both buttons are off.
        if (putts == -1 && totalStrokes == -1) {
            // Disable - and + buttons;
            mDecrementPuttsBtn.setAlpha(.3f);
            mDecrementPuttsBtn.setEnabled(false);

            mIncrementPuttsBtn.setAlpha(.3f);
            mIncrementPuttsBtn.setEnabled(false);
        } else if (totalStrokes == 1 && putts == -1) {

            // On a hole in one with no putts, increment steps from -1 to 0. Decrement looks dimmed
            // but stays enabled.
            Glog.debug2("PuttEntryLayer", "hole in one. putts can be zero.");

            // Dimmed but still enabled decrement.
            mDecrementPuttsBtn.setAlpha(.3f);
            mDecrementPuttsBtn.setEnabled(true);

            // Enable putt to count down from.
            mIncrementPuttsBtn.setAlpha(1f);
            mIncrementPuttsBtn.setEnabled(true);
        } else if (totalStrokes < 2 && putts != 0) {

            // Disable as we cannot do any operation beyond total strokes.
            mDecrementPuttsBtn.setAlpha(.3f);
            // Fewer than two strokes with putts other than 0 allows no change. With putts exactly
            // 0 the last branch enables both buttons.
            mDecrementPuttsBtn.setEnabled(false);
            mIncrementPuttsBtn.setAlpha(.3f);
            mIncrementPuttsBtn.setEnabled(false);
        } else {
            // With two or more strokes, decrement is offered only once a count is set.
            if (putts == -1) {
                // Disable back button
                mDecrementPuttsBtn.setAlpha(.3f);
                mDecrementPuttsBtn.setEnabled(false);

                // Enable button increments
                mIncrementPuttsBtn.setAlpha(1f);
                mIncrementPuttsBtn.setEnabled(true);
            } else {
                // Enable back button when positive.
                mDecrementPuttsBtn.setAlpha(1f);
                mDecrementPuttsBtn.setEnabled(true);
                mIncrementPuttsBtn.setAlpha(1f);
                mIncrementPuttsBtn.setEnabled(true);
            }
        }

        // Expand the touch areas of both small buttons.
        final TouchDelegateComposite composite =
                new TouchDelegateComposite(PuttEntryLayer.this);

        // setTouchDelegate replaces any earlier delegate, so each call rebuilds both expansions.
        // The hit rects are read now, not when the post runs.
        final TouchDelegate mDecrementExpand = expandHitArea(mDecrementPuttsBtn);
        LinkedList delegates = composite.delegates;
        if (mDecrementExpand != null) {
            delegates.add(mDecrementExpand);
        }

        final TouchDelegate mIncrementExpand = expandHitArea(mIncrementPuttsBtn);
        if (mIncrementExpand != null) {
            delegates.add(mIncrementExpand);
        }

        mPuttEntryLayout.post(new Runnable() {
            @Override
            public void run() {
                mPuttEntryLayout.setTouchDelegate(composite);
            }
        });
    }

    /**
     * Hides the Fairway Entry Section and display the Putt Entry Section
     */
    public final void hideFairwayControls() {
        Glog.debug2("PuttEntryLayer", "hideFairwayControls ");
        // Hide the fairway section and let the offset view and putt section take its space.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLeftOffsetView.getLayoutParams();
        // After hiding, the weights are offset 1, fairway 0 and putts 5, so putts get five times
        // the offset's share.
        lp.weight = 1f;
        mLeftOffsetView.setLayoutParams(lp);

        lp = (LinearLayout.LayoutParams) mFairwayEntryLayout.getLayoutParams();
        lp.weight = 0f;
        mFairwayEntryLayout.setLayoutParams(lp);
        mFairwayEntryLayout.setVisibility(View.GONE);

        lp = (LinearLayout.LayoutParams) mPuttEntryLayout.getLayoutParams();
        lp.weight = 5f;
        mPuttEntryLayout.setLayoutParams(lp);
    }

    /**
     * Enables the fairway control buttons.
     */
    public final void enableFairwayControls() {
        Glog.debug2("PuttEntryLayer", "enableFairwayControls :");
        mFairwayLeftToggle.setEnabled(true);
        mFairwayCenterToggle.setEnabled(true);
        mFairwayRightToggle.setEnabled(true);
        mFairwayLeftToggle.setAlpha(1f);
        mFairwayCenterToggle.setAlpha(1f);
        mFairwayRightToggle.setAlpha(1f);

        // Show or disable depending on the number of strokes played.

        if (totalStrokes >= 1) {
            // With strokes recorded the toggles stay enabled. Otherwise they are cleared and
            // dimmed. Both paths end in showFairwayControls.
            showFairwayControls();
        } else {
            Glog.debug2("PuttEntryLayer", "showFairwayControls : Shown but disabled. No strokes recorded.");
            disableFairwayControls();
        }

    }

    /**
     * Disables the fairway control buttons (radio states set to false. Click controls filtered out.).
     */
    public final void disableFairwayControls() {
        Glog.debug2("PuttEntryLayer", "disableFairwayControls : ");
        // Clears the selection without broadcasting a fairway type.
        mFairwayLeftToggle.setChecked(false);
        mFairwayCenterToggle.setChecked(false);
        mFairwayRightToggle.setChecked(false);

        mFairwayLeftToggle.setEnabled(false);
        mFairwayCenterToggle.setEnabled(false);
        mFairwayRightToggle.setEnabled(false);

        mFairwayLeftToggle.setAlpha(.3f);
        mFairwayCenterToggle.setAlpha(.3f);
        mFairwayRightToggle.setAlpha(.3f);

        // The section is still shown, only disabled, when par allows fairways.
        showFairwayControls();
    }

    /**
     * Keeps only the clicked fairway toggle (left, center, right) in its current state and clears the others,
     * optionally broadcasting the resulting fairway type.
     *
     * @param previousFairwayState The provided selection clicked on the layout (right, center, left)
     * @param doBroadcast          whether the resulting fairway type is broadcast
     */
    public final void selectFairway(@Nullable ToggleButton previousFairwayState, boolean doBroadcast) {

        // States are read before clearing. The clicked toggle has already flipped itself, so its
        // saved value is the new state.
        boolean runningLeftFairwayState = mFairwayLeftToggle.isChecked();
        boolean runningCenterFairwayState = mFairwayCenterToggle.isChecked();
        boolean runningRightFairwayState = mFairwayRightToggle.isChecked();

        // Clear the previous state
        mFairwayLeftToggle.setChecked(false);
        // Every toggle is cleared first. A null or unmatched argument leaves all three unchecked
        // and sends nothing.
        mFairwayCenterToggle.setChecked(false);
        mFairwayRightToggle.setChecked(false);

        // Set the previous state - and notify that the state changed.
        if (mFairwayLeftToggle.equals(previousFairwayState)) {
            mFairwayLeftToggle.setChecked(runningLeftFairwayState); // It was clicked on.

            if (doBroadcast) {
                // Broadcast codes are left 0, center 2 and right 1. -1 is sent when the clicked
                // toggle ended unchecked.
                broadcastFairwayType((short) (runningLeftFairwayState ? 0 : -1));
            }
        }
        if (mFairwayCenterToggle.equals(previousFairwayState)) {
            mFairwayCenterToggle.setChecked(runningCenterFairwayState); // It was clicked on.

            if (doBroadcast) {
                broadcastFairwayType((short) (runningCenterFairwayState ? 2 : -1));
            }
        }
        if (mFairwayRightToggle.equals(previousFairwayState)) {
            mFairwayRightToggle.setChecked(runningRightFairwayState); // It was clicked on.

            if (doBroadcast) {
                broadcastFairwayType((short) (runningRightFairwayState ? 1 : -1));
            }
        }
    }

    /**
     * Shows the fairway controls unless the hole par is below four.
     */
    public final void showFairwayControls() {
        // Show the fairway section of the putt panels. Just change weight.
        if (this.holePar >= 4) {

            Glog.debug2("PuttEntryLayer", "showFairwayControls ");

            // Remove the left offset so the panels take the full width.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLeftOffsetView.getLayoutParams();
            // Weights become offset 0, fairway 4 and putts 2, so the fairway gets twice the putts'
            // share.
            lp.weight = 0f;
            mLeftOffsetView.setLayoutParams(lp);

            // Give the fairway side the larger share of the width.
            lp = (LinearLayout.LayoutParams) mFairwayEntryLayout.getLayoutParams();
            lp.weight = 4f;
            mFairwayEntryLayout.setLayoutParams(lp);
            mFairwayEntryLayout.setVisibility(View.VISIBLE);

            // Shrink the putt side to the smaller share.
            lp = (LinearLayout.LayoutParams) mPuttEntryLayout.getLayoutParams();
            lp.weight = 2f;
            mPuttEntryLayout.setLayoutParams(lp);
        } else {
            // Below par 4 nothing changes, so the section keeps its current weights and
            // visibility.
            Glog.debug2("PuttEntryLayer", "showFairwayControls: Overruled!!! Par three course does not have " +
                    "fairway option!");
        }
    }

    /**
     * @param type fairway/rough like constants to transfer data around
     */
    public final void broadcastFairwayType(short type) {
        // trigger message to be intercepted by the client.
        Intent intent = new Intent("com.garmin.android.apps.golf.ui.widget.scoring.scoreEntryWidget");
        intent.putExtra("intent.local.type",
                "com.garmin.android.apps.golf.ui.widget.scoring.fairway.type.change");
        intent.putExtra("extra.player.id", getPlayerProfileId());
        intent.putExtra("extra.hole.index", holeIndex);
        intent.putExtra("extra.fairway.type", type);

        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Add to the number of putts switching from -1 to 0 etc.
     */
    private void incrementPuttCount() {
        Glog.debug2("PuttEntryLayer", "incrementPuttCount mPutts = " + putts);

        // Steps by one while the new value stays below the total. This applies once a count
        // exists, or from -1 to 0 on a hole in one. Example: total 5, putts 2 gives 3.
        int newValue = putts + 1;
        if ((newValue < totalStrokes && putts != -1) ||
                (newValue < totalStrokes && totalStrokes == 1)) {

            // Caps putts at 21. From 21 up the value holds, but updatePutts still runs.
            if (putts <= 20) {
                putts = newValue;
            } else {
                newValue = putts;
            }
        } else {
            // Default to two putts when none are set yet.
            if (putts == -1) {
                // From no count, jumps straight to 2, clamped below the total: a total of 2 gives
                // 1, a total of 5 gives 2. With a total under 2 the code falls through to the
                // warning.
                newValue = 2;
                if (totalStrokes >= newValue) {
                    if (newValue >= totalStrokes) {
                        newValue = totalStrokes - 1;
                    }

                    putts = newValue;
                    updatePutts(newValue);
                    return;
                }

            }

            // The earlier toast is cancelled so repeated taps do not queue warnings.
            if (warningToast != null) {
                warningToast.cancel();
            }

            warningToast = Toast.makeText(getContext(),
                    mWarningPuttsVsStrokes, Toast.LENGTH_SHORT);
            warningToast.show();

            // Reaching here, the new value never fits below the total. updatePutts then steps
            // putts back and disables increment.
            newValue = putts + 1;
            putts = newValue;
        }

        updatePutts(newValue);
    }

    /**
     * Reduce from the existing number of putts.
     */
    private void decrementPuttCount() {
        // Only allow decrement beyond zero.
        int newValue = putts;
        // At -1 the value stays, yet updatePutts still refreshes the text and controls. From 0 the
        // count drops to -1, the empty value.
        if (putts > -1) {
            newValue = putts - 1;
            putts = newValue;
        }

        updatePutts(newValue);
    }

    /**
     * Will set a new total stroke integer,  all controls are adjusted to match.
     *
     * @param totalStrokes indication of the total strokes. Constrains how many putts can be created.
     */
    public void setTotalStrokes(byte totalStrokes) {
        this.totalStrokes = totalStrokes;

        // The fairway section is enabled with strokes on par 4 or more, shown disabled without
        // strokes, and hidden below par 4. holePar must be set before this call.
        if (this.totalStrokes > 0 && holePar >= 4) {
            enableFairwayControls();
        } else if (holePar >= 4) {
            disableFairwayControls();
        } else {
            hideFairwayControls();
        }

        // Adjust the number of putts when re-entering the state.
        if (putts > (this.totalStrokes - 1) && putts != -1) {
            // A count that no longer fits below the new total is stepped down once. If the result
            // still reaches the total, updatePutts steps it down again without broadcasting.
            // Example: putts 4 with total 4 becomes 3 and is broadcast.
            int newValue = this.putts;
            if (putts > -1) {
                newValue = putts - 1;
                putts = newValue;
            }

            updatePutts(newValue);
        } else {
            // Otherwise only the button states follow the new total.
            adjustPuttControls();
        }
    }
}
