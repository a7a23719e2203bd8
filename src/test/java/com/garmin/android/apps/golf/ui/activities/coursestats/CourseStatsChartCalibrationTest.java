/*
 * Opens the chart calibration screen the way the developer settings do: an ActionRunner fires from
 * a bare host activity, and the intent it starts is launched. The test then reads the
 * drive-accuracy and average-putts chart labels through the view binding, before and after
 * pressing one test-data button for each chart.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.databinding.CourseStatsAvgPuttsChartBinding;
import com.garmin.android.apps.golf.databinding.CourseStatsDriveAccuracyChartBinding;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.ui.actions.ActionRunner;

public class CourseStatsChartCalibrationTest extends StartedAppScreens {

    /** Chart calibration from the developer settings: the charts open drawn with their first data sets, and a test button redraws its own chart. */
    @Test
    public void testButtonsRedrawTheirCharts() throws Exception {
        // A plain created Activity is enough as the host, because only the intent it starts is
        // used.
        Activity settings = Robolectric.buildActivity(Activity.class).create().get();
        new ActionRunner(settings, ActionRunner.ACTION_ID_COURSE_STATS_CALIBRATION).invoke();
        CourseStatsChartCalibration activity = launch(Shadows.shadowOf(settings).getNextStartedActivity());
        CourseStatsDriveAccuracyChartBinding drive = activity.binding.driveAccuracyChart;
        CourseStatsAvgPuttsChartBinding putts = activity.binding.avgPuttsChart;
        assertEquals(Arrays.asList("0%", "100%", "0%"), texts(drive.leftScore, drive.fairwayScore, drive.rightScore));
        assertEquals(Arrays.asList("1.3", "5.9"), texts(putts.minPuttsRangeValue, putts.maxPuttsRangeValue));

        activity.findViewById(R.id.driveTestData2).performClick();
        assertEquals(Arrays.asList("15%", "48%", "37%"), texts(drive.leftScore, drive.fairwayScore, drive.rightScore));
        // The putts labels keep their first values, showing that the drive test button redraws
        // only its own chart.
        assertEquals(Arrays.asList("1.3", "5.9"), texts(putts.minPuttsRangeValue, putts.maxPuttsRangeValue));

        activity.findViewById(R.id.puttsTestData4).performClick();
        assertEquals(Arrays.asList("1.0", "3.0"), texts(putts.minPuttsRangeValue, putts.maxPuttsRangeValue));
    }

    /**
     * Maps each TextView to its current text, in argument order, so a chart's labels compare as
     * one list.
     */
    private static List<String> texts(TextView... views) {
        return Arrays.stream(views).map(view -> view.getText().toString()).collect(Collectors.toList());
    }
}
