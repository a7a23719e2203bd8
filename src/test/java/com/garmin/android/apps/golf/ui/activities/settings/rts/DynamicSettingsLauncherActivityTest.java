package com.garmin.android.apps.golf.ui.activities.settings.rts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.v3.profile.devices.data.DeviceInfo;
import com.garmin.android.library.mobileauth.AuthenticationHelper;
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsActivity;
import com.garmin.androiddynamicsettings.networklayer.dataloader.DataLoader;
import com.garmin.androiddynamicsettings.networklayer.initialization.NetworkConfiguration;
import com.garmin.androiddynamicsettings.networklayer.networking.GCRetrofitHelper;
import com.garmin.androiddynamicsettings.networklayer.networking.StaticRetrofitHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import standin.auth.SsoPortalStandIn;
import standin.net.ServerSetting;
import standin.server.GolfServer;

/**
 * The golf app opens a device's settings section (here the walking stride length, as RealTimeSettingsTunnel does for
 * WALK_STRIDE_LENGTH) through DynamicSettingsLauncherActivity, which hands it to the settings library's
 * SettingsActivity; the section's layout comes from the device's composition file on the static server and its
 * values from the user's settings on the back end, both the stand-in back end here.
 */
public class DynamicSettingsLauncherActivityTest extends StartedAppScreens {
    private static final String SECTION = "rts_walk_stride_length";

    private GolfServer server;

    @Before
    public void signIn() throws Exception {
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        String address = "http://127.0.0.1:" + server.port();
        System.setProperty(ServerSetting.PROPERTY, address);
        SsoPortalStandIn.INSTANCE.signIn(app, "golfer", AuthenticationHelper.INSTANCE.getEnvironment(), false);
        // The library keeps its web helpers per process, and the launcher reuses a static files' helper that is there.
        // That helper has its own OkHttpClient (not the app's, which follows golf.server), so the one for the
        // stand-in's static files is made here.
        GCRetrofitHelper.Companion.setInstance(null);
        DataLoader.Companion.getDataCache().clear();
        StaticRetrofitHelper.Companion.setInstance(new StaticRetrofitHelper(
                new NetworkConfiguration(new OkHttpClient(), address + "/", address + "/mobile-data/v1/")));
    }

    @After
    public void stopServer() {
        StaticRetrofitHelper.Companion.setInstance(null);
        GCRetrofitHelper.Companion.setInstance(null);
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    /**
     * Job: open a device's settings section from the golf app. The user's stride settings are on the back end but the
     * device's composition file is not on the static server, so the section shows the reachability error, and OK
     * closes it.
     */
    @Test
    public void sectionWithoutItsCompositionShowsTheReachabilityError() throws Exception {
        put("/settings/user/walkingSteps",
                "{\"unitKey\": \"meter\", \"userID\": 1, \"distance\": 150.0, \"steps\": 200.0, \"stepLength\": 0.75}");
        DeviceInfo device = new DeviceInfo(3_900_000_001L, "Approach S70", null, "4000", "010-02746-00", null,
                "00:11:22:33:44:55", null, "1.00", false);
        Activity launcher = launch(new Intent(app, DynamicSettingsLauncherActivity.class)
                .putExtra("DEVICE_DATABASE_RECORD", device).putExtra("SECTION", SECTION));
        assertTrue(launcher.isFinishing());
        Intent started = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(SECTION, started.getStringExtra("DynamicSettingInitializer_Section"));

        Activity settings = launch(started);
        String title = settings.getString(R.string.common_network_reachability_error);
        long end = System.currentTimeMillis() + 20_000;
        while (!texts(ShadowDialog.getLatestDialog()).contains(title)) {
            assertTrue("no error shown: " + texts(ShadowDialog.getLatestDialog()), System.currentTimeMillis() < end);
            idle();
        }
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(settings.getString(R.string.settings_internet_lost_reconnect)));
        assertFalse(settings.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(settings.isFinishing());
    }

    private static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void idle() throws InterruptedException {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }

    /** Puts a document on the stand-in back end, as the service that keeps it would. */
    private void put(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path)
                .openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
    }
}
