/*
 * Wires a PuttEntryLayer to the views inside a given source view using ButterKnife: it looks up
 * each required view by its resource ID, casts it to the field's widget type, assigns it to the
 * target and routes clicks to the target's single onClick(View). The constructor must run on the
 * UI thread before the target touches its view fields. unbind() reverses this by clearing the
 * target's fields and detaching every listener it set. It may be called only once per binding.
 */
package com.garmin.android.apps.golf.ui.widget.scoring;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;

public class PuttEntryLayer_ViewBinding implements Unbinder {
   /**
    * Cleared by unbind(), and that null then marks the binding as released, so a second unbind()
    * throws.
    */
   public PuttEntryLayer target;
   /**
    * These six view references exist only so unbind() can remove the click listeners set here. The
    * close button is held nowhere else, since the target has no field for it.
    */
   public View incrementPuttsButton;
   public View decrementPuttsButton;
   public View fairwayLeftButton;
   public View fairwayCenterButton;
   public View fairwayRightButton;
   public View closePuttEntryButton;

   /**
    * If any required ID is missing from source, or a view has the wrong type, the lookup throws.
    * The quoted field and method names are used only in that error message.
    */
   @UiThread
   public PuttEntryLayer_ViewBinding(final PuttEntryLayer target, View source) {
      this.target = target;
      target.mPuttsTextView = Utils.findRequiredViewAsType(source, R.id.putts_text, "field 'mPuttsTextView'", TextView.class);
      // Each clickable view is found once, cast for the target's field, kept for unbind(), then
      // given a listener, in that order.
      View view = Utils.findRequiredView(source, R.id.increment_putts_btn, "field 'mIncrementPuttsBtn' and method 'onClick'");
      target.mIncrementPuttsBtn = Utils.castView(view, R.id.increment_putts_btn, "field 'mIncrementPuttsBtn'", ImageButton.class);
      this.incrementPuttsButton = view;
      // DebouncingOnClickListener drops clicks that arrive before the previous click has been
      // handled. All five clickable views forward to the same target.onClick, which must tell them
      // apart by the view it receives.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.decrement_putts_btn, "field 'mDecrementPuttsBtn' and method 'onClick'");
      target.mDecrementPuttsBtn = Utils.castView(view, R.id.decrement_putts_btn, "field 'mDecrementPuttsBtn'", ImageButton.class);
      this.decrementPuttsButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.fairway_left, "field 'mFairwayLeftToggle' and method 'onClick'");
      target.mFairwayLeftToggle = Utils.castView(view, R.id.fairway_left, "field 'mFairwayLeftToggle'", ToggleButton.class);
      this.fairwayLeftButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.fairway_center, "field 'mFairwayCenterToggle' and method 'onClick'");
      target.mFairwayCenterToggle = Utils.castView(view, R.id.fairway_center, "field 'mFairwayCenterToggle'", ToggleButton.class);
      this.fairwayCenterButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.fairway_right, "field 'mFairwayRightToggle' and method 'onClick'");
      target.mFairwayRightToggle = Utils.castView(view, R.id.fairway_right, "field 'mFairwayRightToggle'", ToggleButton.class);
      this.fairwayRightButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View v) {
            target.onClick(v);
         }
      });
      // The two layouts get no listener, so lookup and cast are done in one expression and nothing
      // is kept locally.
      target.mFairwayEntryLayout = Utils.castView(Utils.findRequiredView(source, R.id.fairway_entry_layout, "field 'mFairwayEntryLayout'"), R.id.fairway_entry_layout, "field 'mFairwayEntryLayout'", LinearLayout.class);
      target.mPuttEntryLayout = Utils.castView(Utils.findRequiredView(source, R.id.putt_entry_layout, "field 'mPuttEntryLayout'"), R.id.putt_entry_layout, "field 'mPuttEntryLayout'", LinearLayout.class);
      // No cast is needed because the field's type is plain View.
      target.mLeftOffsetView = Utils.findRequiredView(source, R.id.left_offset_view, "field 'mLeftOffsetView'");
      view = Utils.findRequiredView(source, R.id.close_putt_entry_button, "method 'onClick'");
      this.closePuttEntryButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View v) {
            target.onClick(v);
         }
      });
      // The warning text is read once at bind time from the source view's resources. unbind() does
      // not clear it.
      target.mWarningPuttsVsStrokes = source.getContext().getResources().getString(R.string.golf_warning_putts_less_than_strokes);
   }

   @Override
   @CallSuper
   public final void unbind() {
      PuttEntryLayer target = this.target;
      // Guards against double release, since the listener fields below would already be null.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      else {
         // The binding's own reference is dropped first so that the target is already marked as
         // released.
         this.target = null;
         target.mPuttsTextView = null;
         target.mIncrementPuttsBtn = null;
         target.mDecrementPuttsBtn = null;
         target.mFairwayLeftToggle = null;
         target.mFairwayCenterToggle = null;
         target.mFairwayRightToggle = null;
         target.mFairwayEntryLayout = null;
         target.mPuttEntryLayout = null;
         target.mLeftOffsetView = null;
         // Each listener is removed before the view reference is dropped. The anonymous listeners
         // capture target, so a view that outlives the binding would otherwise keep the target
         // reachable.
         this.incrementPuttsButton.setOnClickListener(null);
         this.incrementPuttsButton = null;
         this.decrementPuttsButton.setOnClickListener(null);
         this.decrementPuttsButton = null;
         this.fairwayLeftButton.setOnClickListener(null);
         this.fairwayLeftButton = null;
         this.fairwayCenterButton.setOnClickListener(null);
         this.fairwayCenterButton = null;
         this.fairwayRightButton.setOnClickListener(null);
         this.fairwayRightButton = null;
         this.closePuttEntryButton.setOnClickListener(null);
         this.closePuttEntryButton = null;
      }
   }
}
