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
import androidx.appcompat.widget.SwitchCompat;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.v3.profile.devices.data.DeviceInfo;
import com.garmin.android.library.mobileauth.AuthenticationHelper;
import com.garmin.androiddynamicsettings.app.baseviews.views.SwitchView;
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsActivity;
import com.garmin.androiddynamicsettings.networklayer.dataloader.DataLoader;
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
import java.util.function.Supplier;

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
    /** The device's composition file, as the launcher names it, under the static files' path. */
    private static final String COMPOSITIONS = "/mobile-data/v1/RealTimeSettings_cd2695a2-9f8d-435b-8209-e527a1462041";
    private static final String STRIDE = "/settings/user/walkingSteps";

    private GolfServer server;

    @Before
    public void signIn() throws Exception {
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());
        SsoPortalStandIn.INSTANCE.signIn(app, "golfer", AuthenticationHelper.INSTANCE.getEnvironment(), false);
        // The library keeps its web helpers and loaded values per process.
        GCRetrofitHelper.Companion.setInstance(null);
        StaticRetrofitHelper.Companion.setInstance(null);
        DataLoader.Companion.getDataCache().clear();
        put(STRIDE, "{\"unitKey\": \"meter\", \"userID\": 1, \"distance\": 150.0, \"steps\": 200.0,"
                + " \"stepLength\": 0.75}");
    }

    @After
    public void stopServer() {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    /**
     * Job: change a device setting from the golf app. The section's switch shows the custom stride that is on the
     * back end; the user turns it off and leaves the section, and the custom stride is deleted from the back end.
     */
    @Test
    public void turningTheCustomStrideOffDeletesItOnTheBackEnd() throws Exception {
        put(COMPOSITIONS, "{\"" + SECTION + "\": {\"settings\": [{\"type\": \"toggle\", \"title\": \"lbl_custom\","
                + " \"valueId\": \"walking.isEnabled\"}]}}");
        Activity settings = openSection();
        SwitchView row = await(() -> find(settings.getWindow().getDecorView(), SwitchView.class), "no switch shown");
        assertEquals(settings.getString(R.string.lbl_custom), row.getTitleText().getText().toString());
        SwitchCompat toggle = row.getSwitchView();
        assertTrue(toggle.isChecked());

        toggle.setPressed(true);
        toggle.performClick();
        toggle.setPressed(false);
        assertFalse(toggle.isChecked());
        settings.onBackPressed();
        await(() -> settings.isFinishing() ? true : null, "the section did not close");
        assertEquals(404, get(STRIDE));
    }

    /**
     * Job: open a section whose composition the device's file lacks: the section shows the reachability error, and
     * OK closes it.
     */
    @Test
    public void sectionWithoutItsCompositionShowsTheReachabilityError() throws Exception {
        put(COMPOSITIONS, "{\"rts_goals_floors\": {\"settings\": [{\"type\": \"spacer\"}]}}");
        Activity settings = openSection();
        String title = settings.getString(R.string.common_network_reachability_error);
        await(() -> texts(ShadowDialog.getLatestDialog()).contains(title) ? true : null, "no error shown");
        assertTrue(texts(ShadowDialog.getLatestDialog())
                .contains(settings.getString(R.string.settings_internet_lost_reconnect)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(settings.isFinishing());
    }

    /** Opens the stride section of a watch as the app does, through the launcher, which hands it on and closes. */
    private Activity openSection() throws Exception {
        DeviceInfo device = new DeviceInfo(3_900_000_001L, "Approach S70", null, "4000", "010-02746-00", null,
                "00:11:22:33:44:55", null, "1.00", false);
        Activity launcher = launch(new Intent(app, DynamicSettingsLauncherActivity.class)
                .putExtra("DEVICE_DATABASE_RECORD", device).putExtra("SECTION", SECTION));
        assertTrue(launcher.isFinishing());
        Intent started = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(SECTION, started.getStringExtra("DynamicSettingInitializer_Section"));
        return launch(started);
    }

    private static <T> T await(Supplier<T> what, String failure) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        T found;
        while ((found = what.get()) == null) {
            assertTrue(failure, System.currentTimeMillis() < end);
            idle();
        }
        return found;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void idle() throws InterruptedException {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }

    /** Puts a document on the stand-in back end, as the service that keeps it would. */
    private void put(String path, String json) throws IOException {
        HttpURLConnection connection = open(path);
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
    }

    private int get(String path) throws IOException {
        return open(path).getResponseCode();
    }

    private HttpURLConnection open(String path) throws IOException {
        return (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
    }
}
