package com.garmin.android.apps.golf.ui.activities.coursestats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.ComposeNodes;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.ScorecardSummaryDTO;
import com.garmin.android.apps.golf.ui.activities.SearchForCourseActivity;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.v3.activity.GolfActivityDetailsScreenActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

public class PlayedCoursesListActivityTest extends SignedInAppScreens {

    /** Played-courses stats: with no round played the list shows its empty state, whose Get started opens course search. */
    @Test
    public void noPlayedCourseLeadsToCourseSearch() throws Exception {
        PlayedCoursesListActivity activity = launch(new Intent(app, PlayedCoursesListActivity.class));
        for (int i = 0; i < 50 && activity.playedCourses == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        View emptyState = activity.binding.scorecardList.v3EmptyStateView;
        assertEquals(View.VISIBLE, emptyState.getVisibility());
        assertEquals(View.GONE, activity.binding.scorecardList.recyclerView.getVisibility());
        assertEquals(activity.getString(R.string.no_course_stats_available),
                activity.binding.scorecardList.v3EmptyStateView.getTitle());

        ShadowActivity shadow = Shadows.shadowOf(activity);
        shadow.clearNextStartedActivities();
        ComposeNodes.click(activity, activity.getString(R.string.golf_lbl_get_started));
        ShadowLooper.idleMainLooper();
        assertEquals(SearchForCourseActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Stats › Courses on a phone at 360x640dp, with rounds on two courses (North: two rounds of 18 holes, 72 and 90,
     * and a front nine of 45; South: a nine of 36): both courses are listed at once, and a tap on each opens its
     * details; North's details show the rounds and average of the round type whose tab is selected, and follow each
     * tab tapped; its scorecards list the 18-hole rounds only, and a tap on one opens that round.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void playedCoursesOpenTheirStatsByRoundTypeAndTheirScorecards() throws Exception {
        AppProcess.online();
        long first = saveRound(holes(1001, 18, 4) + ", \"startTime\": \"2026-05-01T09:00:00.000Z\"");
        saveRound(holes(1001, 18, 5) + ", \"startTime\": \"2026-05-15T09:00:00.000Z\"");
        post("/gcs-golfcommunity/api/v2/scorecard", "{\"scoreType\": \"STROKE_PLAY\", \"roundType\": \"FRONT_9\", "
                + holes(1001, 9, 5) + ", \"startTime\": \"2026-05-22T09:00:00.000Z\"}");
        saveRound(holes(1002, 9, 4) + ", \"startTime\": \"2026-05-08T09:00:00.000Z\"");

        PlayedCoursesListActivity courses = fromStats(app.getString(R.string.golf_courses_component_title_a));
        RecyclerView list = courses.binding.scorecardList.recyclerView;
        listed(list, "Cedar Hollow Golf Club - North", "Cedar Hollow Golf Club - South");
        tapOnScreen(row(list, "Cedar Hollow Golf Club - South"));
        assertEquals("Cedar Hollow Golf Club - South", next(courses).getStringExtra(PlayedCourseStatsDetailsActivity.EXTRA_COURSE_NAME));
        tapOnScreen(row(list, "Cedar Hollow Golf Club - North"));
        PlayedCourseStatsDetailsActivity details = launch(next(courses));
        for (int i = 0; i < 200 && details.binding.navigationLayout.getVisibility() != View.VISIBLE; i++) {
            AppWindows.idle();
        }

        TabLayout tabs = details.navigationLayoutBinding.navigateTabs;
        String par = details.getString(R.string.golf_course_total_par_label, "72");
        String rounds = details.getString(R.string.golf_lbl_rounds) + " ", average = details.getString(R.string.golf_lbl_average) + " ";
        assertEquals(List.of("Cedar Hollow Golf Club - North", par, rounds + 2, average + 81), summary(details));
        tapOnScreen(tabs.getTabAt(1).view);
        assertEquals(List.of("Cedar Hollow Golf Club - North", par, rounds + 1, average + 45), summary(details));
        tapOnScreen(tabs.getTabAt(0).view);
        assertEquals(average + 81, summary(details).get(3));

        tapOnScreen(details.findViewById(R.id.course_scorecards_button));
        CourseScorecardsActivity scorecards = launch(next(details));
        RecyclerView cards = scorecards.findViewById(R.id.recycler_view);
        List<String> shown = listed(cards, "72", "90");
        assertFalse(shown.toString(), shown.contains("45") || shown.contains("36"));
        tapOnScreen(row(cards, "72").findViewById(R.id.course_scorecard_view));
        Intent opened = next(scorecards);
        assertEquals(GolfActivityDetailsScreenActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Long.valueOf(first), ((ScorecardSummaryDTO) opened.getParcelableExtra("scorecardSummary")).id);
    }

    /** Holes of a finished round on the course, each played in the strokes given with two putts, as scorecard fields. */
    private static String holes(int course, int count, int strokes) {
        StringBuilder holes = new StringBuilder();
        for (int n = 1; n <= count; n++) {
            holes.append(n > 1 ? ", " : "").append("{\"number\": ").append(n).append(", \"strokes\": ").append(strokes)
                    .append(", \"putts\": 2}");
        }
        return "\"courseGlobalId\": " + course + ", \"inProgress\": false, \"holes\": [" + holes + "]";
    }

    /** The first four lines of the course stats' summary: the course, its par, the rounds and the average score. */
    private static List<String> summary(PlayedCourseStatsDetailsActivity details) {
        List<String> lines = new ArrayList<>(List.of(details.binding.courseStatsSummary.getText().toString().split("\n")));
        return lines.subList(0, Math.min(4, lines.size()));
    }

    /** The screen that the activity started, waited for up to ten seconds. */
    private static Intent next(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            AppWindows.idle();
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** The list's row that shows the text. */
    private static View row(RecyclerView list, String text) {
        for (int row = 0; row < list.getChildCount(); row++) {
            if (texts(list.getChildAt(row), new ArrayList<>()).contains(text)) {
                return list.getChildAt(row);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The texts that the list's rows show at once (not scrolled), waited for until the given texts are among them. */
    private static List<String> listed(RecyclerView list, String... wanted) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 200 && !shown.containsAll(List.of(wanted)); i++) {
            AppWindows.idle();
            shown.clear();
            for (int row = 0; row < list.getChildCount(); row++) {
                texts(list.getChildAt(row), shown);
            }
        }
        assertTrue(shown.toString(), shown.containsAll(List.of(wanted)));
        return shown;
    }
}
