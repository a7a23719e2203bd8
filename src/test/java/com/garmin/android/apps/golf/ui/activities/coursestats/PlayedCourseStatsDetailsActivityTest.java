package com.garmin.android.apps.golf.ui.activities.coursestats;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseLayoutVersionDTO;
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseSnapshotPlayerDTO;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;

public class PlayedCourseStatsDetailsActivityTest extends SignedInAppScreens {

    /**
     * A played course's stats, opened as the played-courses list opens them: the course name heads the screen and the
     * newest layout version's date the header; the stats fetch, when the back end can't be reached, ends in the error
     * dialog.
     */
    @Test
    public void playedCourseShowsItsVersionAndTheFailedFetch() throws Exception {
        server.stop();
        CourseSnapshotPlayerDTO course = new CourseSnapshotPlayerDTO();
        course.setCourseGlobalId(7001);
        course.setCourseSnapshotId(88);
        course.setName("Pebble Beach Golf Links");
        CourseLayoutVersionDTO version = new CourseLayoutVersionDTO();
        version.setCourseGlobalId(7001);
        version.setReleaseDate(new DateTime(2023, 4, 1, 0, 0));
        ArrayList<CourseLayoutVersionDTO> versions = new ArrayList<>();
        versions.add(version);

        Activity playedCourses = Robolectric.buildActivity(Activity.class).create().get();
        PlayedCourseStatsDetailsActivity.start(playedCourses, "Pebble Beach Golf Links", course, versions, 7001);
        PlayedCourseStatsDetailsActivity activity = launch(Shadows.shadowOf(playedCourses).getNextStartedActivity());
        assertEquals("Pebble Beach Golf Links", activity.getSupportActionBar().getTitle());
        assertEquals(Integer.valueOf(7001), activity.getCourseGlobalId());
        assertEquals("2023-04-01", activity.binding.statsHeader.courseVersionDetails.getText().toString());

        errorDialog(activity);
        assertEquals(-1L, activity.getCourseStatsOpId());
        assertEquals("Pebble Beach Golf Links", activity.binding.courseStatsSummary.getText().toString());
    }
}
