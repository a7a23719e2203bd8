/*
 * Connects an UpcomingEventsViewHolder to its row layout. The constructor finds each of the seven
 * views in the source view by id, checks its type, and stores it in the matching holder field;
 * unbind later nulls those fields. The quoted field descriptions name the field in the exception
 * thrown when a view is missing or has the wrong type. The binding keeps the target until unbind,
 * which may run only once.
 */
package com.garmin.android.apps.golf.ui.adapters.events;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;

public class UpcomingEventsViewHolder_ViewBinding implements Unbinder
{
  private UpcomingEventsViewHolder target;

  @UiThread
  public UpcomingEventsViewHolder_ViewBinding(UpcomingEventsViewHolder target, View source)
  {
    this.target = target;

    // Single-call form of the find-then-cast pairs below; both throw rather than leave a field
    // null.
    target.mCourseNameTextView = Utils.findRequiredViewAsType(source, R.id.course_name_text_view, "field 'mCourseNameTextView'", TextView.class);
    target.mEventNameTextView = Utils.castView(
        Utils.findRequiredView(source, R.id.event_name_text_view, "field 'mEventNameTextView'"), R.id.event_name_text_view, "field 'mEventNameTextView'", TextView.class);
    target.mEventStartDateTextView = Utils.castView(
        Utils.findRequiredView(source, R.id.event_date_text_view, "field 'mEventStartDateTextView'"), R.id.event_date_text_view, "field 'mEventStartDateTextView'", TextView.class);
    target.mEventOwnerTextView = Utils.castView(
        Utils.findRequiredView(source, R.id.event_extra_information_text_view, "field 'mEventOwnerTextView'"), R.id.event_extra_information_text_view, "field 'mEventOwnerTextView'", TextView.class);
    target.mEventTypeTextView = Utils.castView(
        Utils.findRequiredView(source, R.id.event_type_text_view, "field 'mEventTypeTextView'"), R.id.event_type_text_view, "field 'mEventTypeTextView'", TextView.class);
    // No cast here because the field is a plain View, so any view type with this id is accepted.
    target.mEditButton = Utils.findRequiredView(source, R.id.edit_button, "field 'mEditButton'");
    target.mDeclineButton = Utils.castView(
        Utils.findRequiredView(source, R.id.oval_button, "field 'mDeclineButton'"), R.id.oval_button, "field 'mDeclineButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    UpcomingEventsViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder.
    this.target = null;

    target.mCourseNameTextView = null;
    target.mEventNameTextView = null;
    target.mEventStartDateTextView = null;
    target.mEventOwnerTextView = null;
    target.mEventTypeTextView = null;
    target.mEditButton = null;
    target.mDeclineButton = null;
  }
}
