package com.garmin.android.apps.golf.golfsimulator.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO;
import com.garmin.android.apps.golf.golfsimulator.GolfSimLaunchMode;
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimPlayerModel;
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimStartGameParams;
import com.garmin.android.apps.golf.golfsimulator.model.PlayerParams;
import com.garmin.android.apps.golf.golfsimulator.repository.GolfSimPlayerRepository;
import com.garmin.android.apps.golf.service.GolfServiceSession;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.unity.apps.golf.GolfSimulatorActivity;
import com.garmin.unity.apps.golf.GolfSimulatorActivityTest;
import com.garmin.unity.apps.golf.NotificationUnityPlugin;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

public class GolfSimSetupActivityTest extends SignedInAppScreens {

    /**
     * Simulator set-up of the weekly tournament, as its landing opens it: two benched guests tapped join the starters,
     * Continue shows the round settings, a weather choice made on the weather conditions screen comes back to them,
     * and start game opens the simulator on a new game of the tournament's course and tee box with the two players,
     * whose parameters Unity is given once its interface is ready.
     */
    @Test
    public void twoPlayersAndTheRoundSettingsStartTheTournamentGame() throws Exception {
        GolfSimPlayerRepository.INSTANCE.savePlayer(GolfSimPlayerModel.newGuestPlayer("Sam Snead"));
        Thread.sleep(5);
        GolfSimPlayerRepository.INSTANCE.savePlayer(GolfSimPlayerModel.newGuestPlayer("Ben Hogan"));
        GolfCourseDTO course = new GolfCourseDTO();
        course.GlobalLayoutId = 4711;
        course.Name = "Maple Run";
        GolfCourseDetailsDTO details = new GolfCourseDetailsDTO();
        details.GlobalLayoutId = 4711;
        details.Name = "Maple Run";
        TeeboxDTO blue = new TeeboxDTO("Blue", (short) 128, 71.5f);
        blue.setTeeSetId(7);
        details.Teeboxes = new TeeboxDTO[] {blue};
        GolfSimSetupActivity activity = launch(new Intent(app, GolfSimSetupActivity.class)
                .putExtra("EXTRA_KEY_GOLF_SIM_PLAY_MODE", HoleMap3DPlayMode.HTH_WEEKLY_TOURNAMENT)
                .putExtra("EXTRA_KEY_LEADERBOARD_ID", 42L)
                .putExtra("EXTRA_KEY_TOURNAMENT_TIME", System.currentTimeMillis() + 86_400_000L)
                .putExtra("EXTRA_KEY_GOLF_COURSE", course)
                .putExtra("EXTRA_KEY_GOLF_COURSE_DETAILS", details)
                .putExtra("EXTRA_KEY_TOURNAMENT_HOLE_NUMBERS", new int[] {1, 2, 3})
                .putExtra("EXTRA_KEY_TEE_BOX", blue));

        SelectPlayersFragment players = (SelectPlayersFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.generic_frame_layout);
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
        RoundSettingsFragment settings = (RoundSettingsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.generic_frame_layout);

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
        ShadowLooper.idleMainLooper();
        Intent game = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(GolfSimulatorActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(GolfSimLaunchMode.NEW_GAME, game.getSerializableExtra(GolfSimulatorActivity.KEY_LAUNCH_MODE));
        String json = game.getStringExtra(GolfSimulatorActivity.KEY_GOLF_SIM_PARAMS);
        GolfSimStartGameParams params = new Gson().fromJson(json, GolfSimStartGameParams.class);
        assertEquals(Integer.valueOf(4711), params.getCourse().getId());
        assertEquals("Maple Run", params.getCourse().getName());
        List<String> names = new ArrayList<>();
        for (PlayerParams player : params.getPlayers()) {
            names.add(player.getName());
            assertEquals(Integer.valueOf(7), player.getTeeSetId());
        }
        assertEquals(List.of("Sam Snead", "Ben Hogan"), names.stream().sorted((a, b) -> b.compareTo(a)).toList());
        assertEquals(Long.valueOf(42L), params.getGolfSimLeaderboardId());

        long started = GolfSimulatorActivityTest.count("StartGolfSimulator " + json);
        launch(game);
        NotificationUnityPlugin.getInstance().postNotificationNoValue("UnityInterfaceReady");
        // The game starts once the course update check, asked of the back end, has answered too.
        GolfServiceSession.waitFor("the game did not start",
                () -> GolfSimulatorActivityTest.count("StartGolfSimulator " + json) == started + 1);
    }
}
