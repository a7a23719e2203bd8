/*
 * Binds the recycler view, section header and empty-state view of a PlayCourseTeeBoxOptionActivity
 * from the inflated source view. Each lookup is required and throws, naming the field, if the id
 * is absent or the view has another type. unbind clears the same fields and may run only once.
 */
package com.garmin.android.apps.golf.ui.activities.playcourse;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.widget.EmptyStateView;
import com.garmin.android.apps.golf.ui.widget.SectionHeader;

public class PlayCourseTeeBoxOptionActivity_ViewBinding implements Unbinder {
   public PlayCourseTeeBoxOptionActivity target;

   @UiThread
   public PlayCourseTeeBoxOptionActivity_ViewBinding(PlayCourseTeeBoxOptionActivity courseTeeBoxOptionActivity, View source) {
      this.target = courseTeeBoxOptionActivity;
      courseTeeBoxOptionActivity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
      courseTeeBoxOptionActivity.mSectionHeader = Utils.castView(Utils.findRequiredView(source, R.id.section_header, "field 'mSectionHeader'"), R.id.section_header, "field 'mSectionHeader'", SectionHeader.class);
      courseTeeBoxOptionActivity.mEmptyStateView = Utils.castView(Utils.findRequiredView(source, R.id.empty_state_view, "field 'mEmptyStateView'"), R.id.empty_state_view, "field 'mEmptyStateView'", EmptyStateView.class);
   }

   @Override
   @CallSuper
   public final void unbind() {
      PlayCourseTeeBoxOptionActivity activity = this.target;
      // A null target marks bindings already cleared, so a repeated unbind throws instead of
      // passing silently.
      if(activity == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         activity.mRecyclerView = null;
         activity.mSectionHeader = null;
         activity.mEmptyStateView = null;
      }
   }
}
