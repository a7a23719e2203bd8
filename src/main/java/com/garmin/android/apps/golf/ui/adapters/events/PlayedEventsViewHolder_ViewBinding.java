/*
 * Connects the eight PlayedEventsViewHolder fields to the row views by resource id, so the holder
 * can be filled. The constructor fails at once if a required view is missing or is not of the
 * expected type. unbind nulls every field and detaches the target, and calling it a second time
 * throws IllegalStateException.
 */
package com.garmin.android.apps.golf.ui.adapters.events;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;

public class PlayedEventsViewHolder_ViewBinding implements Unbinder {
   private PlayedEventsViewHolder target;

   @UiThread
   public PlayedEventsViewHolder_ViewBinding(PlayedEventsViewHolder target, View view) {
      this.target = target;
      // The ranking view is found and typed in one step, while the others are found first and then
      // cast. Either way a missing id or a wrong view class fails here rather than later when the
      // holder is filled.
      target.mEventRankingTextView = Utils.findRequiredViewAsType(view, R.id.event_ranking_text_view, "field 'mEventRankingTextView'", TextView.class);
      // event_details must be a LinearLayout, matching the field type that populateView relies on.
      target.mEventDetails = Utils.castView(Utils.findRequiredView(view, R.id.event_details, "field 'mEventDetails'"), R.id.event_details, "field 'mEventDetails'", LinearLayout.class);
      target.mCourseNameTextView = Utils.castView(Utils.findRequiredView(view, R.id.course_name_text_view, "field 'mCourseNameTextView'"), R.id.course_name_text_view, "field 'mCourseNameTextView'", TextView.class);
      target.mEventNameTextView = Utils.castView(Utils.findRequiredView(view, R.id.event_name_text_view, "field 'mEventNameTextView'"), R.id.event_name_text_view, "field 'mEventNameTextView'", TextView.class);
      target.mEventEndingDateTextView = Utils.castView(Utils.findRequiredView(view, R.id.event_date_text_view, "field 'mEventEndingDateTextView'"), R.id.event_date_text_view, "field 'mEventEndingDateTextView'", TextView.class);
      target.mEventTypeTextView = Utils.castView(Utils.findRequiredView(view, R.id.event_type_text_view, "field 'mEventTypeTextView'"), R.id.event_type_text_view, "field 'mEventTypeTextView'", TextView.class);
      target.mScoreToParTextView = Utils.castView(Utils.findRequiredView(view, R.id.event_score_to_par_text_view, "field 'mScoreToParTextView'"), R.id.event_score_to_par_text_view, "field 'mScoreToParTextView'", TextView.class);
      // This and the other text views are all required, so the played_event_list_item layout must
      // contain every one of these ids.
      target.mNrOfHolesTextView = Utils.castView(Utils.findRequiredView(view, R.id.event_nr_of_holes_text_view, "field 'mNrOfHolesTextView'"), R.id.event_nr_of_holes_text_view, "field 'mNrOfHolesTextView'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      PlayedEventsViewHolder target = this.target;
      // Clearing the target reference first makes a second unbind call land in the throwing branch
      // instead of nulling fields again.
      if (target != null) {
         this.target = null;
         // Every bound field is nulled so the holder no longer refers to the row views after
         // unbinding.
         target.mEventRankingTextView = null;
         target.mEventDetails = null;
         target.mCourseNameTextView = null;
         target.mEventNameTextView = null;
         target.mEventEndingDateTextView = null;
         target.mEventTypeTextView = null;
         target.mScoreToParTextView = null;
         target.mNrOfHolesTextView = null;
      } else {
         // Reached only when unbind is called again on an already cleared binding.
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
