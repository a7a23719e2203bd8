package com.garmin.android.apps.golf.golfsimulator.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.StartAppTest;
import com.garmin.android.apps.golf.golfsimulator.GolfSimLaunchMode;
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimPlayerModel;
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimStartGameParams;
import com.garmin.android.apps.golf.golfsimulator.model.HoleParams;
import com.garmin.android.apps.golf.golfsimulator.model.PlayerParams;
import com.garmin.android.apps.golf.golfsimulator.model.TeeBoxModel;
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository;
import com.garmin.android.apps.golf.golfsimulator.repository.GolfSimPlayerRepository;
import com.garmin.android.apps.golf.service.GolfServiceSession;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.adapters.courses.CoursesAdapter;
import com.garmin.unity.apps.golf.GolfSimulatorActivity;
import com.garmin.unity.apps.golf.GolfSimulatorActivityTest;
import com.garmin.unity.apps.golf.NotificationUnityPlugin;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import standin.host.PlayServicesStandIn;

/** The simulator's set-up, opened from the start screen's tiles of a signed-in golfer, over the stand-in back end. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GolfSimSetupActivityTest extends SignedInAppScreens {

    private static final String SOUTH = "Cedar Hollow Golf Club - South";

    /**
     * The 3D course repository lives as long as the process and keeps the preferences of the Application it first
     * met: the weekly tournament saved there, and the downloads it follows, end with this test's process.
     */
    @After
    public void forgetTheProcesssCourseDownloads() throws Exception {
        for (Method get : Course3dRepository.class.getDeclaredMethods()) {
            if (get.getName().startsWith("getGolfSimPreferences")) {
                ((SharedPreferences) get.invoke(Course3dRepository.INSTANCE)).edit().clear().commit();
            }
        }
        Course3dRepository.agentsByCourseId.clear();
        PlayServicesStandIn.installed = true;
    }

    /**
     * The simulator tile's set-up, the phone near the stand-in back end's Cedar Hollow courses: the 3D courses found
     * near the phone are listed (the South; the North has no 3D holes), the South is downloaded to completion and
     * chosen by taps on its row, which still shows; two benched guests join the starters and each is put on a tee box
     * of their own (a finger tap on the player's row in the tee box's sheet checks it, then one on its Done), and
     * start game opens the simulator on a new game of the South's downloaded holes with each player's tee set.
     */
    @Test
    public void aCourseFoundNearThePhoneIsDownloadedAndEachPlayerTeesOffFromTheirTeeBox() throws Exception {
        Location here = StartAppTest.placePhoneAt(38.9605, -94.6700);
        AppProcess.online();
        Activity home = home();
        AppWindows.click(home.getString(R.string.new_activity_btn_lbl));
        AppWindows.click(home.getString(R.string.start_activity_simulator));
        GolfSimSetupActivity activity = launch(started(GolfSimSetupActivity.class));

        SelectCourse3dFragment courses = (SelectCourse3dFragment) step(activity);
        RecyclerView found = courses.requireView().findViewById(R.id.recycler_view);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        GolfServiceSession.waitFor("no 3D course was found near the phone", () -> {
            // the phone's GPS reports its fix to the set-up that asked for it
            Shadows.shadowOf(locations).simulateLocation(here);
            AppWindows.idle();
            return row(found, SOUTH) != null;
        });
        assertEquals(List.of(SOUTH), texts(found, new ArrayList<>()).stream().filter(t -> t.startsWith("Cedar")).toList());
        tap(found, SOUTH);
        GolfServiceSession.waitFor("the course download never completed", () -> {
            AppWindows.idle();
            return row(found, SOUTH).getTag() == CoursesAdapter.CourseStatus.DOWNLOADED;
        });
        tap(found, SOUTH);
        GolfServiceSession.waitFor("the chosen course's players never came", () -> {
            AppWindows.idle();
            return step(activity) instanceof SelectPlayersFragment;
        });

        pickTwoGuests(activity, "Lee Trevino", "Nancy Lopez");
        SelectTeeBoxFragment teeBoxes = (SelectTeeBoxFragment) step(activity);
        ListView teeBoxList = teeBoxes.requireView().findViewById(R.id.tee_box_list);
        teeBoxList.performItemClick(null, position(teeBoxList, "Gold"), 0);
        ShadowLooper.idleMainLooper();
        TeeBoxBottomSheetDialogFragment sheet = (TeeBoxBottomSheetDialogFragment) teeBoxes.getChildFragmentManager()
                .findFragmentByTag("TeeBoxBottomSheetDialog");
        ListView sheetPlayers = sheet.requireDialog().findViewById(R.id.player_list);
        tapOnScreen(row(sheetPlayers, "Nancy Lopez"));
        GolfServiceSession.waitFor("the tapped player is not checked", () -> {
            AppWindows.idle();
            return row(sheetPlayers, "Nancy Lopez").findViewById(R.id.player_action).isShown();
        });
        tapOnScreen(row((ViewGroup) sheetPlayers.getParent(), app.getString(R.string.lbl_done)));
        teeBoxes.requireView().findViewById(R.id.continue_with_tee_boxes).performClick();
        ShadowLooper.idleMainLooper();

        ((RoundSettingsFragment) step(activity)).requireView().findViewById(R.id.start_game_button).performClick();
        GolfSimStartGameParams params = startsTheGame(activity, 1002);
        Map<String, Integer> teeSets = new HashMap<>();
        for (PlayerParams player : params.getPlayers()) {
            teeSets.put(player.getName(), player.getTeeSetId());
        }
        // Blue's tee set is 1 and Gold's 2
        assertEquals(Map.of("Lee Trevino", 1, "Nancy Lopez", 2), teeSets);
        assertNull(params.getGolfSimLeaderboardId());
    }

    /**
     * The weekly tournament (a simulation leaderboard on the South course) from its tile: Download course downloads
     * the tournament's course to completion and Enter tournament opens its set-up; two benched guests join the
     * starters, Continue shows the round settings, a weather choice made on the weather conditions screen comes back
     * to them, and start game opens the simulator on a new game of the tournament's course, on its median men's tee
     * box, with the two players and the tournament's leaderboard, whose parameters Unity is given once its interface
     * is ready.
     */
    @Test
    public void theTournamentCourseDownloadedFromItsLandingStartsTheTournamentGame() throws Exception {
        long leaderboard = weeklyTournament(1002, SOUTH);
        AppWindows.click(app.getString(R.string.golf_lbl_download_course));
        AppWindows.click(app.getString(R.string.golf_lbl_enter_tournament_btn_title));
        GolfSimSetupActivity activity = launch(started(GolfSimSetupActivity.class));

        pickTwoGuests(activity, "Sam Snead", "Ben Hogan");
        RoundSettingsFragment settings = (RoundSettingsFragment) step(activity);

        // The weather conditions: Custom, chosen on the weather conditions screen, comes back to the round settings.
        settings.requireView().findViewById(R.id.weather_conditions_button).performClick();
        Intent dispatchIntent = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        GolfCourseSetupDispatchActivity dispatch = launch(dispatchIntent);
        Intent weatherIntent = Shadows.shadowOf(dispatch).getNextStartedActivityForResult().intent;
        WeatherConditionsActivity weather = launch(weatherIntent);
        weather.findViewById(R.id.custom_selection).performClick();
        weather.getOnBackPressedDispatcher().onBackPressed();
        ShadowActivity weatherShadow = Shadows.shadowOf(weather);
        Shadows.shadowOf(dispatch).receiveResult(weatherIntent, weatherShadow.getResultCode(), weatherShadow.getResultIntent());
        assertTrue(dispatch.isFinishing());
        ShadowActivity dispatchShadow = Shadows.shadowOf(dispatch);
        assertEquals(Activity.RESULT_OK, dispatchShadow.getResultCode());
        Shadows.shadowOf(activity).receiveResult(dispatchIntent, dispatchShadow.getResultCode(), dispatchShadow.getResultIntent());
        ShadowLooper.idleMainLooper();
        List<String> row = texts(settings.requireView().findViewById(R.id.weather_conditions_button), new ArrayList<>());
        assertTrue(row.toString(), row.contains(app.getString(R.string.lbl_custom)));

        settings.requireView().findViewById(R.id.start_game_button).performClick();
        GolfSimStartGameParams params = startsTheGame(activity, 1002);
        List<String> names = new ArrayList<>();
        for (PlayerParams player : params.getPlayers()) {
            names.add(player.getName());
            // the South's one men's tee box, Blue
            assertEquals(Integer.valueOf(1), player.getTeeSetId());
        }
        assertEquals(List.of("Sam Snead", "Ben Hogan"), names.stream().sorted((a, b) -> b.compareTo(a)).toList());
        assertEquals(Long.valueOf(leaderboard), params.getGolfSimLeaderboardId());
    }

    /** A weekly tournament on a course without 3D holes (the North): its Download course fails with the landing's error. */
    @Test
    public void aTournamentCourseWithout3dHolesFailsToDownloadWithTheLandingsError() throws Exception {
        weeklyTournament(1001, "Cedar Hollow Golf Club - North");
        AppWindows.click(app.getString(R.string.golf_lbl_download_course));
        AppWindows.waitFor(app.getString(R.string.golf_message_course_download_fail));
        AppWindows.waitFor(app.getString(R.string.golf_lbl_download_course));
    }

    /**
     * This week's simulation tournament on the course, as the back end holds it, and its landing, opened from the
     * weekly tournament tile of the online home screen, showing the course; answers the tournament's leaderboard. The
     * phone has no Google Play services: with them, the start screen lists its activities less the weekly tournament
     * (the app's Home Tee Hero state requires the Home Tee Hero app).
     */
    private long weeklyTournament(int course, String name) throws Exception {
        PlayServicesStandIn.installed = false;
        String saved = post("/gcs-golfcommunity/api/v2/tournament", "{\"name\": \"Sim week\", \"courseGlobalId\": "
                + course + ", \"roundType\": \"SIMULATION\", \"startDate\": \"" + LocalDate.now(ZoneOffset.UTC) + "\"}");
        AppProcess.online();
        Activity home = home();
        AppWindows.click(home.getString(R.string.new_activity_btn_lbl));
        AppWindows.click(home.getString(R.string.golf_lbl_weekly_tournament_title));
        AppWindows.waitFor(name);
        return JsonParser.parseString(saved).getAsJsonObject().getAsJsonObject("leaderboard").get("id").getAsLong();
    }

    /** The two saved guests, tapped on the players step's bench, join the starters, and Continue is pressed. */
    private static void pickTwoGuests(GolfSimSetupActivity activity, String first, String second) throws Exception {
        GolfSimPlayerRepository.INSTANCE.savePlayer(GolfSimPlayerModel.newGuestPlayer(first));
        Thread.sleep(5);
        GolfSimPlayerRepository.INSTANCE.savePlayer(GolfSimPlayerModel.newGuestPlayer(second));
        SelectPlayersFragment players = (SelectPlayersFragment) step(activity);
        RecyclerView bench = players.requireView().findViewById(R.id.bench_player_list).findViewById(R.id.recycler_view);
        for (int i = 0; i < 200 && bench.getAdapter().getItemCount() < 2; i++) {
            // The set-up reads the saved players on the repository's background thread.
            GolfSimPlayerRepository.INSTANCE.retrievePlayers();
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        for (int picked = 0; picked < 2; picked++) {
            bench.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.player_row_layout).performClick();
            ShadowLooper.idleMainLooper();
        }
        players.requireView().findViewById(R.id.continue_with_players).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The simulator, opened by start game, on a new game of the course's downloaded holes (each hole's file, fetched
     * from the back end, in the course's holes folder), which starts once Unity's interface is ready; its parameters.
     */
    private GolfSimStartGameParams startsTheGame(GolfSimSetupActivity activity, int course) throws Exception {
        ShadowLooper.idleMainLooper();
        Intent game = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(GolfSimulatorActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(GolfSimLaunchMode.NEW_GAME, game.getSerializableExtra(GolfSimulatorActivity.KEY_LAUNCH_MODE));
        String json = game.getStringExtra(GolfSimulatorActivity.KEY_GOLF_SIM_PARAMS);
        GolfSimStartGameParams params = new Gson().fromJson(json, GolfSimStartGameParams.class);
        assertEquals(Integer.valueOf(course), params.getCourse().getId());
        assertEquals(SOUTH, params.getCourse().getName());
        assertEquals(9, params.getCourse().getHoles().length);
        for (HoleParams hole : params.getCourse().getHoles()) {
            assertEquals("holes " + hole.getHoleNumber() + ".zip of " + SOUTH,
                    Files.readString(Paths.get(hole.getUrl())));
        }

        long started = GolfSimulatorActivityTest.count("StartGolfSimulator " + json);
        launch(game);
        NotificationUnityPlugin.getInstance().postNotificationNoValue("UnityInterfaceReady");
        // The game starts once the course update check, asked of the back end, has answered too.
        GolfServiceSession.waitFor("the game did not start",
                () -> GolfSimulatorActivityTest.count("StartGolfSimulator " + json) == started + 1);
        return params;
    }

    /** The intent of the activity of the type that the app started last. */
    private Intent started(Class<?> type) throws Exception {
        Intent[] found = new Intent[1];
        GolfServiceSession.waitFor(type.getSimpleName() + " never opened", () -> {
            AppWindows.idle();
            for (Intent next; (next = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Fragment step(GolfSimSetupActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.generic_frame_layout);
    }

    /** The list's row that shows the text, or null. */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new ArrayList<>()).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the middle of the list's row that shows the text, as a user does (only a shown row takes the tap). */
    private static void tap(RecyclerView list, String text) throws InterruptedException {
        View row = row(list, text);
        assertTrue("no row shows " + text, row != null && row.isShown());
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f;
        float y = at[1] + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppWindows.idle();
    }

    /** The position of the list's item (a tee box, a player) of the name. */
    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (name.equals(item instanceof TeeBoxModel ? ((TeeBoxModel) item).getName() : ((GolfSimPlayerModel) item).getName())) {
                return i;
            }
        }
        throw new AssertionError(name + " is not listed");
    }
}
