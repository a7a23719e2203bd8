/*
 * Drives the tee picker the way a course's full-round start does: a service session supplies
 * course 1001, the intent recorded by the static starter is launched through the shared screen
 * base, and list rows are matched by the tee name they display. A picked row must open round
 * settings for result, carrying both the tee and the course.
 */
package com.garmin.android.apps.golf.ui.activities.playcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO;
import com.garmin.android.apps.golf.service.GolfServiceSession;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

public class PlayCourseTeeBoxOptionActivityTest extends StartedAppScreens {

    /** Starting a full round on a course: the screen lists the course's tees and a picked tee opens round settings. */
    @Test
    public void pickedTeeOpensTheRoundSettingsForIt() throws Exception {
        // The session is closed by try-with-resources, so its close runs even when an assertion
        // fails.
        try (GolfServiceSession session = new GolfServiceSession()) {
            GolfCourseDetailsDTO course = session.course(1001);
            // As the course details screen's result listener starts it.
            PlayCourseTeeBoxOptionActivity.startAllHoles(app, course, null, Intent.FLAG_ACTIVITY_NEW_TASK);
            // The starter only hands an intent to the application, so the next intent it recorded
            // is what gets launched, with the extras the starter built.
            PlayCourseTeeBoxOptionActivity activity = launch(Shadows.shadowOf(app).getNextStartedActivity());
            // The adapter holds one item per tee in the course DTO, with no extra rows.
            assertEquals(course.Teeboxes.length, activity.mTeeBoxAdapter.getCount());

            // Picking the last tee means a screen that ignored the clicked row and took the first
            // tee fails the name check, unless the course has a single tee.
            TeeboxDTO tee = course.Teeboxes[course.Teeboxes.length - 1];
            row(activity, tee.Name).performClick();
            ShadowActivity.IntentForResult settings = Shadows.shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(PlayCourseConfigOptionsActivity.class.getName(), settings.intent.getComponent().getClassName());
            // The expected request code is 1001, the same number the course was fetched with.
            assertEquals(1001, settings.requestCode);
            // Tee and course come back as parcelable extras, so they are compared by name and
            // layout id rather than as the same objects.
            TeeboxDTO sent = settings.intent.getParcelableExtra(PlayCourseConfigOptionsActivity.EXTRA_COURSE_TEEBOX);
            assertEquals(tee.Name, sent.Name);
            GolfCourseDetailsDTO sentCourse = settings.intent.getParcelableExtra(
                    PlayCourseConfigOptionsActivity.EXTRA_COURSE_DETAILS);
            assertEquals(course.GlobalLayoutId, sentCourse.GlobalLayoutId);
        }
    }

    /** The list row that shows the tee's name. */
    static View row(PlayCourseTeeBoxOptionActivity activity, String tee) {
        // Only children currently attached to the recycler view are searched, so a tee whose row
        // is scrolled out of view is not found.
        for (int i = 0; i < activity.mRecyclerView.getChildCount(); i++) {
            View row = activity.mRecyclerView.getChildAt(i);
            TextView name = row.findViewById(R.id.tee_box_name);
            // contentEquals compares against the CharSequence the TextView returns, which need not
            // be a String; rows without a name view are skipped.
            if (name != null && tee.contentEquals(name.getText())) {
                return row;
            }
        }
        // Throwing here makes a missing row a failure that names the tee, instead of a
        // NullPointerException at the click.
        throw new AssertionError("no row shows the tee " + tee);
    }
}
