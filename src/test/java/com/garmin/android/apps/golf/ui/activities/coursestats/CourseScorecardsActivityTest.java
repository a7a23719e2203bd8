/*
 * Tests the course scorecards screen offline: one round summary is written straight into the local
 * database, the screen is opened with the extras that course stats navigation builds, and the test
 * waits until the cached round's row appears. It then checks the row's texts and taps it,
 * expecting the round's details to start for a result and to carry the cached summary. The
 * database row, the launch intent and the tapped row are tied together by the course id, the round
 * type and the strokes value.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garmin.android.apps.golf.GolfGson;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.db.GolfDatabase;
import com.garmin.android.apps.golf.db.entity.ScorecardSummaryEntity;
import com.garmin.android.apps.golf.dto.gcs.ScorecardSummaryDTO;
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseLayoutVersionDTO;
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseStatsDTO;
import com.garmin.android.apps.golf.dto.gcs.coursestats.RoundTypeStatsDTO;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.v3.activity.GolfActivityDetailsScreenActivity;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

public class CourseScorecardsActivityTest extends SignedInAppScreens {

    /**
     * A course's scorecards, opened with the extras the course stats' navigation gives: the course's rounds cached on
     * the phone are listed (the refresh fails: the back end can't be reached), and a round opens its details.
     */
    @Test
    public void cachedRoundIsListedAndOpensItsDetails() throws Exception {
        // The server is stopped before launch so the screen's refresh can only fail and the list
        // must come from the rows inserted below.
        server.stop();
        ScorecardSummaryDTO round = new ScorecardSummaryDTO();
        round.id = 501L;
        round.scoreType = "STROKE_PLAY";
        round.startTime = "2024-06-02T09:30:00.000Z";
        round.strokes = 82;
        round.scoreWithoutHandicap = 10;
        ScorecardSummaryEntity cached = new ScorecardSummaryEntity();
        // The entity reuses the DTO's id and start time, converted from ISO text to epoch millis
        // by Joda, and carries the same course id and round type that scorecardsOf puts in the
        // launch intent.
        cached.rowId = round.id;
        cached.startTime = new DateTime(round.startTime).getMillis();
        cached.courseGlobalId = "7001";
        cached.roundType = "ALL_18_HOLES";
        // The whole DTO is stored as Gson JSON; the id 501 asserted on the details intent comes
        // back out of this text.
        cached.jsonString = GolfGson.getDefaultInstance().gson.toJson(round);
        ArrayList<ScorecardSummaryEntity> rows = new ArrayList<>();
        rows.add(cached);
        // The insert runs on its own thread and get() blocks until it finishes, so the row exists
        // before launch; get() rethrows any insert failure wrapped in an ExecutionException.
        Executors.newSingleThreadExecutor().submit(() -> GolfDatabase.getInstance(app).getScorecardListDAO().insertAll(rows)).get();

        CourseScorecardsActivity activity = launch(scorecardsOf(7001, "ALL_18_HOLES"));
        assertEquals(activity.getString(R.string.golf_title_course_scorecards), activity.getSupportActionBar().getTitle());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View row = null;
        // Polls about ten seconds for a row showing 82, the cached round's strokes, because the
        // screen loads the cache asynchronously.
        for (int i = 0; i < 200 && row == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            row = rowShowing(list, "82");
        }
        // Collects every text the row shows, so the stroke-play label can be found anywhere inside
        // it.
        List<String> shown = texts(row, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.golf_match_type_stroke_play)));

        ShadowActivity shadow = Shadows.shadowOf(activity);
        row.findViewById(R.id.course_scorecard_view).performClick();
        // The details screen is started for a result, so it is read from the for-result queue
        // together with its request code.
        ShadowActivity.IntentForResult details = shadow.getNextStartedActivityForResult();
        assertEquals(GolfActivityDetailsScreenActivity.class.getName(), details.intent.getComponent().getClassName());
        assertEquals(100, details.requestCode);
        assertEquals(Long.valueOf(501L), ((ScorecardSummaryDTO) details.intent.getParcelableExtra("scorecardSummary")).id);
    }

    /** The intent of StatsNavigationClickListener's scorecards action for a course with stats of one round type. */
    private Intent scorecardsOf(int courseGlobalId, String roundType) {
        // A single round-type entry gives the stats one tab, which matches the initial selected
        // tab index 0 set on the intent.
        RoundTypeStatsDTO roundTypeStats = new RoundTypeStatsDTO();
        roundTypeStats.setStatsRoundType(roundType);
        CourseStatsDTO stats = new CourseStatsDTO();
        stats.setCourseGlobalId(courseGlobalId);
        stats.setRoundTypeStats(new ArrayList<>(List.of(roundTypeStats)));
        CourseLayoutVersionDTO version = new CourseLayoutVersionDTO();
        version.setCourseGlobalId(courseGlobalId);
        version.setReleaseDate(new DateTime(2020, 1, 1, 0, 0));
        version.setEndLayoutVersionDate(new DateTime(2030, 1, 1, 0, 0));
        Bundle versionByTab = new Bundle();
        // The nested bundle holds an empty map under the same key as the outer extra, so no tab
        // has its own version.
        versionByTab.putSerializable("EXTRA_COURSESTATS_COURSE_VERSION_TAB_MAP", new HashMap<Integer, CourseLayoutVersionDTO>());
        return new Intent(app, CourseScorecardsActivity.class)
                .putExtra("EXTRA_COURSESTATS_DTO", stats)
                .putExtra("EXTRA_COURSE_GLOBAL_ID", courseGlobalId)
                .putExtra("EXTRA_COURSESTATS_INITIAL_SELECTED_TAB", 0)
                .putExtra("EXTRA_SELECTED_COURSE_VERSION", version)
                .putParcelableArrayListExtra("EXTRA_AVAILABLE_COURSE_VERSION_LIST", new ArrayList<>(List.of(version)))
                .putExtra("EXTRA_COURSESTATS_COURSE_VERSION_TAB_MAP", versionByTab);
    }

    /** The list row that shows the text, or null. */
    private static View rowShowing(RecyclerView list, String text) {
        // Only attached children are searched, so rows scrolled off screen are never found; a null
        // list yields null.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new ArrayList<>()).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
