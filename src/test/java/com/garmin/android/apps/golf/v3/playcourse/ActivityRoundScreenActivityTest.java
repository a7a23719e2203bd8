package com.garmin.android.apps.golf.v3.playcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.ComposeNodes;
import com.garmin.android.apps.golf.GolfGson;
import com.garmin.android.apps.golf.PreferencesCacheHelper;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.StartAppTest;
import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.db.GolfDatabase;
import com.garmin.android.apps.golf.db.entity.Course3dEntity;
import com.garmin.android.apps.golf.db.entity.CourseEntity;
import com.garmin.android.apps.golf.db.entity.GolfPremiumMapEntity;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.garmin.android.apps.golf.enums.PremiumMapType;
import com.garmin.android.apps.golf.service.GolfServiceSession;
import com.garmin.android.apps.golf.service.PlayerHoleResultsDTO;
import com.garmin.android.apps.golf.service.ScorecardService;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayCourseConfigOptionsActivity;
import com.google.gson.JsonObject;

import androidx.activity.ComponentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import standin.host.MapEnvironmentStandIn;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * The live round screen, as a signed-in golfer reaches it in the started app: from a round started on the phone's course
 * or on a course found online, and from a round in progress on the activity list, with the scorecard service running the round over the stand-in back
 * end and the map on the host's stand-in map environment.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivityRoundScreenActivityTest extends StartedAppScreens {

    private static final String COURSE = "Cedar Hollow Golf Club - North";

    private GolfServiceSession session;
    private ServiceController<ScorecardService> service;
    private ScorecardService scorecards;
    private int starts;

    /**
     * Play, the course on the phone, its White tee box, starting hole 2 and Start: the live round screen opens on hole
     * 2, and the strokes entered there for that hole reach the golf service.
     */
    @Test
    public void startedRoundOpensOnItsStartingHoleAndAHolesScoreReachesTheBackEnd() throws Exception {
        session = new GolfServiceSession();
        onThePhone(session.course(1001));
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(locations).setLocationEnabled(true);
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        scorecards = createdService();
        Activity home = home(scorecards);

        AppWindows.click(home.getString(R.string.new_activity_btn_lbl));
        AppWindows.click(home.getString(R.string.start_activity_play));
        AppWindows.waitFor(COURSE);
        ComposeNodes.click(home, COURSE);
        // Out on the course without internet until now: the phone is back online for the round.
        online();
        AppWindows.click("White");
        AppWindows.click(home.getString(R.string.golf_lbl_starting_hole));
        AppWindows.waitFor("2");
        AppWindows.click(home.getString(R.string.lbl_start));

        Activity round = roundScreen();
        String hole2 = round.getString(R.string.golf_courses_hole_label, "2") + ", ";
        GolfServiceSession.waitFor("the round screen never showed hole 2",
                () -> AppWindows.texts().stream().anyMatch(text -> text.startsWith(hole2)));
        AppWindows.click(round.getString(R.string.golf_par_0));
        AppWindows.type(round.getString(R.string.golf_hole_name_label, 2), "5");
        AppWindows.click(round.getString(R.string.lbl_common_save));

        assertFalse(AppWindows.texts().contains(round.getString(R.string.golf_general_error_message)));
        GolfServiceSession.waitFor("the hole's strokes never reached the golf service", () -> {
            deliver();
            AppWindows.idle();
            return card().get("strokes").getAsInt() == 5;
        });
    }

    /**
     * Online, with the phone near the stand-in back end's Cedar Hollow courses: from the home screen's new-activity
     * button and Play, the courses nearby are listed; a search for a name that no course has says that none was
     * found, and a search by name finds the North course, which is downloaded and chosen (with its aerial imagery,
     * which the map engine's stand-in completes at once), and Start on its Red tee box opens the live round screen on
     * its hole 1.
     * Three holes scored, each save reaching the scorecard service as it is sent, and the round ended, the saved round
     * is on the golf service; the details that End round opens show its full scorecard, whose nine and round totals
     * add the played holes only, and the activity list's card shows its strokes and score to par.
     */
    @Test
    public void roundOnACourseFoundNearbyAndByNameIsPlayedAndSaved() throws Exception {
        session = new GolfServiceSession();
        Location here = StartAppTest.placePhoneAt(38.9605, -94.6700);
        online();
        scorecards = createdService();
        Activity home = home(scorecards);
        String north = "Cedar Hollow Golf Club - North", south = "Cedar Hollow Golf Club - South";

        AppWindows.click(home.getString(R.string.new_activity_btn_lbl));
        AppWindows.click(home.getString(R.string.start_activity_play));
        for (int i = 0; i < 200 && !AppWindows.texts().containsAll(Arrays.asList(north, south)); i++) {
            // the phone's GPS reports its fix to the screen that asked for it
            Shadows.shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
            AppWindows.idle();
        }
        AppWindows.waitFor(home.getString(R.string.golf_lbl_nearby).toUpperCase());
        AppWindows.waitFor(south);
        AppWindows.click(home.getString(R.string.lbl_search));
        ComposeNodes.type(home, "Zzyzx Dunes");
        AppWindows.waitFor(home.getString(R.string.no_courses_found_message, "Zzyzx Dunes"));
        ComposeNodes.type(home, "North");
        AppWindows.waitForGone(south);
        AppWindows.click(north);
        AppWindows.waitWhileInProgress();
        AppWindows.click(north);
        AppWindows.waitFor(home.getString(R.string.golf_title_select_tee_box));
        AppWindows.waitFor("Black");
        AppWindows.click("Red");
        AppWindows.click(home.getString(R.string.lbl_start));

        Activity round = roundScreen();
        assertFalse(AppWindows.texts().contains(round.getString(R.string.golf_general_error_message)));
        // holes 1-3 are par 4, 5 and 3
        score(round, round.getString(R.string.golf_par_0), 1, "3", 3);
        score(round, "-1", 2, "6", 9);
        score(round, round.getString(R.string.golf_par_0), 3, "4", 13);
        AppWindows.click(round.getString(R.string.main_menu_button));
        AppWindows.click(round.getString(R.string.end_round_menu_title));

        GolfServiceSession.waitFor("the round was never saved on the golf service", () -> {
            deliver();
            AppWindows.idle();
            return !card().get("roundInProgress").getAsBoolean();
        });
        assertEquals(13, card().get("strokes").getAsInt());
        assertEquals(north, card().get("courseName").getAsString());
        AppWindows.click(round.getString(R.string.golf_view_full_scorecard));
        String player = UserBizMgr.getSignedInUserFullNameFromCache() + ", ";
        String strokes = " 13 " + round.getString(R.string.golf_detail_scorecard_strokes);
        String par = round.getString(R.string.golf_lbl_par);
        AppWindows.waitFor(player + round.getString(R.string.golf_scorecards_front_9) + ", " + par + " 36," + strokes);
        assertTrue(AppWindows.texts().contains(
                player + round.getString(R.string.golf_detail_scorecard_totals) + ", " + par + " 72," + strokes));
        GolfServiceSession.waitFor("the home's activity list never showed the saved round", () -> {
            AppWindows.idle();
            List<String> shown = AppWindows.texts(home);
            return shown.contains(home.getString(R.string.completed_label))
                    && shown.contains(home.getString(R.string.activity_type_golf_round));
        });
        List<String> card = AppWindows.texts(home);
        int strokesShown = card.indexOf("13");
        assertTrue("the card shows no 13 strokes: " + card, strokesShown >= 0);
        assertEquals("+1", card.get(strokesShown + 1));
    }

    /**
     * A round in progress (started as the start screen starts it, its first hole scored as the watch records it)
     * shows on the activity list; Resume opens it in the live round screen, and ending it there saves it.
     */
    @Test
    public void roundInProgressResumesFromTheActivityListAndEndingItSavesIt() throws Exception {
        session = new GolfServiceSession();
        GolfCourseDetailsDTO course = session.course(1001);
        onThePhone(course);
        online();
        scorecards = createdService();
        scorecards.onStartCommand(session.roundStart(course), 0, ++starts);
        GolfServiceSession.waitFor("the round never reached the golf service",
                () -> session.scorecards().get("totalRows").getAsInt() == 1);
        PlayerHoleResultsDTO first = new PlayerHoleResultsDTO();
        first.mProfileID = UserBizMgr.getSignedInUserProfileIDFromCache();
        first.mHoleNbr = 1;
        first.mTotalStrokes = 4;
        scorecards.onStartCommand(new Intent(app, ScorecardService.class).setAction("action.record.players.hole.results")
                .putExtra(ScorecardService.EXTRA_PLAYERS_HOLE_RESULTS_DTOS, new PlayerHoleResultsDTO[] {first}), 0,
                ++starts);
        Activity home = home(scorecards);

        AppWindows.click(home.getString(R.string.activity_lbl_resume));
        Activity round = roundScreen();
        String hole1 = round.getString(R.string.golf_courses_hole_label, "1") + ", ";
        GolfServiceSession.waitFor("the round screen never showed hole 1",
                () -> AppWindows.texts().stream().anyMatch(text -> text.startsWith(hole1)));
        AppWindows.click(round.getString(R.string.main_menu_button));
        AppWindows.click(round.getString(R.string.end_round_menu_title));

        GolfServiceSession.waitFor("the round was never saved on the golf service", () -> {
            deliver();
            AppWindows.idle();
            return !card().get("roundInProgress").getAsBoolean();
        });
        assertEquals(4, card().get("strokes").getAsInt());
        // The home stays, its activity list loaded again: the round is there, no longer in progress.
        assertFalse(home.isFinishing());
        GolfServiceSession.waitFor("the home's activity list still shows the round in progress", () -> {
            AppWindows.idle();
            List<String> shown = AppWindows.texts(home);
            return shown.contains(home.getString(R.string.completed_label))
                    && shown.contains(home.getString(R.string.activity_type_golf_round))
                    && !shown.contains(home.getString(R.string.in_progress_label));
        });
    }

    /**
     * During a round started from Play, the map's green view button shows the hole's green, and a second tap the hole
     * again.
     */
    @Test
    public void greenViewButtonSwitchesTheMapToTheGreenAndBack() throws Exception {
        session = new GolfServiceSession();
        onThePhone(session.course(1001));
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(locations).setLocationEnabled(true);
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        scorecards = createdService();
        Activity home = home(scorecards);
        AppWindows.click(home.getString(R.string.new_activity_btn_lbl));
        AppWindows.click(home.getString(R.string.start_activity_play));
        AppWindows.waitFor(COURSE);
        ComposeNodes.click(home, COURSE);
        AppWindows.click("White");
        AppWindows.click(home.getString(R.string.lbl_start));
        Activity round = roundScreen();
        String hole1 = round.getString(R.string.golf_courses_hole_label, "1") + ", ";
        GolfServiceSession.waitFor("the round screen never showed hole 1",
                () -> AppWindows.texts().stream().anyMatch(text -> text.startsWith(hole1)));
        assertFalse(greenShown());

        AppWindows.click(round.getString(R.string.golf_accessibility_green_view_button));
        GolfServiceSession.waitFor("the map never showed the green", () -> {
            AppWindows.idle();
            return greenShown();
        });
        AppWindows.click(round.getString(R.string.golf_accessibility_green_view_button));
        GolfServiceSession.waitFor("the map never showed the hole again", () -> {
            AppWindows.idle();
            return !greenShown();
        });
    }

    /**
     * With the home running, Start on the round settings that a tee box opens (as home's Up next tournament, the course
     * search and a course's details open them) starts the round and opens the live round screen on its hole 1; back from
     * it, the home lists the round in progress.
     */
    @Test
    public void startOnRoundSettingsOpensTheLiveRoundScreen() throws Exception {
        session = new GolfServiceSession();
        GolfCourseDetailsDTO course = session.course(1001);
        onThePhone(course);
        scorecards = createdService();
        Activity home = home(scorecards);
        PlayCourseConfigOptionsActivity settings = launch(new Intent(app, PlayCourseConfigOptionsActivity.class)
                .putExtra(PlayCourseConfigOptionsActivity.EXTRA_COURSE_DETAILS, course)
                .putExtra(PlayCourseConfigOptionsActivity.EXTRA_COURSE_TEEBOX, course.Teeboxes[0]), scorecards);
        GolfServiceSession.waitFor("the social profile never reached the screen", () -> settings.socialProfile != null);
        settings.findViewById(R.id.start_button).performClick();

        Activity round = roundScreen();
        String hole1 = round.getString(R.string.golf_courses_hole_label, "1") + ", ";
        GolfServiceSession.waitFor("the round screen never showed hole 1",
                () -> AppWindows.texts().stream().anyMatch(text -> text.startsWith(hole1)));
        assertTrue(card().get("roundInProgress").getAsBoolean());

        // Back: the round screen closes and the home shows again, the round on its list in progress.
        ((ComponentActivity) round).getOnBackPressedDispatcher().onBackPressed();
        assertTrue(round.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(home);
        GolfServiceSession.waitFor("the home's list never showed the round in progress", () -> {
            AppWindows.idle();
            List<String> shown = AppWindows.texts(home);
            return shown.contains(home.getString(R.string.in_progress_label))
                    && shown.contains(home.getString(R.string.activity_lbl_resume));
        });
    }

    /**
     * Five seconds after a round started from Play opens, the round has loaded and no loading scrim lies over the round
     * screen: a finger's tap on Next hole moves the round to hole 2.
     */
    @Test
    public void fingerTapOnNextHoleMovesTheLoadedRoundToHole2() throws Exception {
        session = new GolfServiceSession();
        onThePhone(session.course(1001));
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(locations).setLocationEnabled(true);
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        scorecards = createdService();
        Activity home = home(scorecards);
        AppWindows.click(home.getString(R.string.new_activity_btn_lbl));
        AppWindows.click(home.getString(R.string.start_activity_play));
        AppWindows.waitFor(COURSE);
        ComposeNodes.click(home, COURSE);
        AppWindows.click("White");
        AppWindows.click(home.getString(R.string.lbl_start));
        Activity round = roundScreen();
        for (int i = 0; i < 100; i++) {
            deliver();
            AppWindows.idle();
        }

        tapOnNode(round, round.getString(R.string.golf_accessibility_next_hole));
        String hole2 = round.getString(R.string.golf_courses_hole_label, "2") + ", ";
        GolfServiceSession.waitFor("a finger's tap on Next hole never moved the round to hole 2",
                () -> AppWindows.texts().stream().anyMatch(text -> text.startsWith(hole2)));
    }

    /** Whether the map last showed a green (on the host's stand-in map environment). */
    private static boolean greenShown() {
        return ((MapEnvironmentStandIn.Environment) MapEnvironmentStandIn.get()).maps.values().stream()
                .anyMatch(map -> map.viewControl.green);
    }

    /** Ends the test's service and back end. */
    @After
    public void closeSession() {
        if (service != null) {
            service.destroy();
        }
        if (session != null) {
            session.close();
        }
    }

    /** The service, created as the app's first bind or start creates it. */
    private ScorecardService createdService() {
        service = Robolectric.buildService(ScorecardService.class).create();
        return service.get();
    }

    /**
     * The strokes for the hole that the round screen shows, entered on the score sheet that the round's score (to par)
     * opens, and saved: the save reaches the scorecard service as it is sent, and the round's strokes on the golf
     * service become the total given. The screen goes on to the next hole.
     */
    private void score(Activity round, String roundScore, int hole, String strokes, int total) throws Exception {
        String shown = round.getString(R.string.golf_courses_hole_label, String.valueOf(hole)) + ", ";
        GolfServiceSession.waitFor("the round screen never showed hole " + hole,
                () -> AppWindows.texts().stream().anyMatch(text -> text.startsWith(shown)));
        AppWindows.click(roundScore);
        AppWindows.type(round.getString(R.string.golf_hole_name_label, hole), strokes);
        AppWindows.click(round.getString(R.string.lbl_common_save));
        GolfServiceSession.waitFor("hole " + hole + "'s strokes never reached the golf service", () -> {
            deliver();
            AppWindows.idle();
            return card().get("strokes").getAsInt() == total;
        });
        AppWindows.click(round.getString(R.string.golf_accessibility_next_hole));
    }

    /** The round's scorecard summary on the golf service. */
    private JsonObject card() throws Exception {
        return session.scorecards().getAsJsonArray("scorecardSummaries").get(0).getAsJsonObject();
    }

    /** The live round screen, once the app starts it, opened from the app's intent. */
    private Activity roundScreen() throws Exception {
        Intent[] started = new Intent[1];
        GolfServiceSession.waitFor("the live round screen never opened", () -> {
            deliver();
            AppWindows.idle();
            for (Intent next; (next = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null
                        && next.getComponent().getClassName().equals(ActivityRoundScreenActivity.class.getName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        return closedAtTheEnd(Robolectric.buildActivity(ActivityRoundScreenActivity.class, started[0]).setup());
    }

    /** Hands the scorecard service the intents the app started it with, as the system does. */
    private void deliver() {
        for (Intent next; (next = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(ScorecardService.class.getName())) {
                scorecards.onStartCommand(next, 0, ++starts);
            }
        }
    }

    /** The phone has internet. */
    private void online() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
    }

    /**
     * The course downloaded to the phone for the signed-in golfer, as a finished download leaves it: in the course
     * list, its details and key for the round, and its course map.
     */
    private void onThePhone(GolfCourseDetailsDTO details) throws InterruptedException {
        String json = GolfGson.getDefaultInstance().gson.toJson(details);
        int id = (int) details.GlobalLayoutId;
        CourseEntity course = new CourseEntity();
        course.profileId = UserBizMgr.getSignedInUserProfileIDFromCache();
        course.courseGlobalId = id;
        course.buildId = details.BuildId;
        course.jsonString = json;
        Course3dEntity round = new Course3dEntity();
        round.setCourseGlobalId(id);
        round.setBuildId(details.BuildId);
        round.setUserProfileId(course.profileId);
        round.courseJson = json;
        round.courseDetailsJson = json;
        round.downloadPath = app.getFilesDir().getPath();
        GolfPremiumMapEntity map = new GolfPremiumMapEntity(id, PremiumMapType.COURSE_VIEW.getProtoValue().getNumber(),
                "006-D0000-00", 1, details.BuildId, null, "course view".getBytes(StandardCharsets.UTF_8));
        PreferencesCacheHelper.getPreferencesByName("omt_normal_round").edit().putString(String.valueOf(id), "key")
                .commit();
        Thread write = new Thread(() -> {
            GolfDatabase database = GolfDatabase.getInstance(app);
            database.getCourseDAO().insert(course);
            database.getCourse3dDAO().upsert(round);
            database.getPremiumMapDAO().insert(map);
        });
        write.start();
        write.join();
    }
}
