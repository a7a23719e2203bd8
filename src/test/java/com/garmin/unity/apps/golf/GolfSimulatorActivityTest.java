package com.garmin.unity.apps.golf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.garmin.android.apps.golf.golfsimulator.GolfSimLaunchMode;
import com.garmin.android.apps.golf.service.GolfServiceSession;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.ui.activities.golfsim.FullStatsViewActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GolfSimulatorActivityTest extends StartedAppScreens {

    /**
     * Golf simulator: a resumed game is restored in Unity once its interface is ready, and back asks before it ends
     * the round in Unity.
     */
    @Test
    public void resumedGameIsRestoredAndBackEndsTheRoundAfterConfirming() throws Exception {
        String params = "{\"savedGameFileName\":\"golf_sim_save\"}";
        long restored = count("RestoreGolfSimulator " + params);
        // As GolfSimRoundOptionsResultListener starts it (GolfSimulatorActivity.startActivity) for a game to resume.
        GolfSimulatorActivity activity = launch(new Intent(app, GolfSimulatorActivity.class)
                .putExtra(GolfSimulatorActivity.KEY_LAUNCH_MODE, GolfSimLaunchMode.RESUME_GAME)
                .putExtra(GolfSimulatorActivity.KEY_GOLF_SIM_PARAMS, params)
                .putExtra(GolfSimulatorActivity.KEY_IS_TOURNAMENT, false));

        assertEquals(restored, count("RestoreGolfSimulator " + params));
        NotificationUnityPlugin.getInstance().postNotificationNoValue("UnityInterfaceReady");
        ShadowLooper.idleMainLooper();
        assertEquals(restored + 1, count("RestoreGolfSimulator " + params));

        long ended = count("EndRound ");
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(ended, count("EndRound "));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ended + 1, count("EndRound "));
    }

    /**
     * A shot's metrics, asked for in Unity, open the full stats screen, whose slots show the stats that the driving
     * range state displays, with the shot's values.
     */
    @Test
    public void viewMetricsOpensTheShotsFullStats() throws Exception {
        GolfSimulatorActivity activity = launch(new Intent(app, GolfSimulatorActivity.class)
                .putExtra(GolfSimulatorActivity.KEY_LAUNCH_MODE, GolfSimLaunchMode.RESUME_GAME)
                .putExtra(GolfSimulatorActivity.KEY_GOLF_SIM_PARAMS, "{}")
                .putExtra(GolfSimulatorActivity.KEY_IS_TOURNAMENT, false));
        NotificationUnityPlugin.getInstance().postNotificationStringValue("GolfSimulatorOnViewMetrics",
                "{\"shotNumber\":1,\"ballDataDTO\":{\"ballSpeed\":60.0}}");
        Intent[] started = new Intent[1];
        GolfServiceSession.waitFor("the full stats screen never opened", () -> {
            started[0] = Shadows.shadowOf(activity).getNextStartedActivity();
            return started[0] != null && started[0].getComponent().getClassName().equals(FullStatsViewActivity.class.getName());
        });

        FullStatsViewActivity stats = launch(started[0]);
        List<String> shown = texts(stats.getWindow().getDecorView(), new ArrayList<>());
        // 60 m/s, in this user's speed unit (mph)
        assertTrue(shown.toString(), shown.containsAll(List.of("Ball speed", "134.2", "Club path")));
    }

    /** How many times the app has sent the message to Unity's GolfSimulator object, as "method argument". */
    @SuppressWarnings("unchecked")
    public static long count(String message) throws ReflectiveOperationException {
        Field field = UnityPlayer.class.getDeclaredField("sentMessages");
        field.setAccessible(true);
        return ((List<String[]>) field.get(null)).stream().filter(m -> m[0].equals("GolfSimulator"))
                .map(m -> m[1] + " " + m[2]).filter(message::equals).count();
    }
}
