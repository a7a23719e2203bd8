package com.garmin.realtimesettings.app.initialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.util.RealTimeSettingsUtil;
import com.garmin.android.apps.golf.v3.profile.devices.data.DeviceInfo;
import com.garmin.android.library.mobileauth.AuthenticationHelper;
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceActivity;

import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import standin.auth.SsoPortalStandIn;
import standin.net.ServerSetting;
import standin.server.GolfServer;

/**
 * The golf app opens a watch's real-time settings (RealTimeSettingsUtil.launchRealTimeSettings, as a settings deep
 * link does): the initializer picks the composition to show and RealTimeSettingsInitializerActivity hands it to the
 * settings screen, SettingsDeviceActivity.
 */
public class RealTimeSettingsInitializerActivityTest extends StartedAppScreens {

    private GolfServer server;

    @Before
    public void signIn() throws Exception {
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());
        SsoPortalStandIn.INSTANCE.signIn(app, "golfer", AuthenticationHelper.INSTANCE.getEnvironment(), false);
    }

    @After
    public void stopServer() {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    /**
     * Job: open a device's settings. With the watch not connected and no settings of it kept on the phone, the
     * settings screen is opened on the composition packaged with the app (36356), and the initializer closes when
     * the screen returns.
     */
    @Test
    public void unconnectedDeviceOpensTheSettingsScreenOnThePackagedComposition() throws Exception {
        DeviceInfo device = new DeviceInfo(3_900_000_001L, "Approach S70", null, "4000", "010-02746-00", null,
                "00:11:22:33:44:55", null, "1.00", false);
        RealTimeSettingsUtil.launchRealTimeSettings(app, device);
        Intent initializer = nextStartedActivity();
        assertEquals(RealTimeSettingsInitializerActivity.class.getName(), initializer.getComponent().getClassName());
        assertEquals(36356, initializer.getIntExtra("RealTimeSettingInitializer_Composition_Id", 0));

        Activity activity = launch(initializer);
        ShadowActivity.IntentForResult screen = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no settings screen was opened", screen);
        assertEquals(SettingsDeviceActivity.class.getName(), screen.intent.getComponent().getClassName());
        assertEquals(36356, screen.intent.getIntExtra("RealTimeSettingInitializer_Composition_Id", 0));
        assertFalse(screen.intent.getBooleanExtra("IS_COMPOSITION_BAKED_TO_APP", true));
        assertFalse(activity.isFinishing());

        Shadows.shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_CANCELED, new Intent());
        assertTrue(activity.isFinishing());
    }

    /**
     * Job: follow the phone's connection. The settings screen registers a NetworkConnectivityReceiver while shown,
     * which keeps the screen's internet state (its network check for store, web and support links) with each
     * connectivity change. Those links are rows of a composition, and without the watch none is shown here (the
     * packaged fallback composition has none), so the test reads the state the check reads.
     */
    @Test
    public void settingsScreenFollowsTheConnectionThroughItsReceiver() throws Exception {
        DeviceInfo device = new DeviceInfo(3_900_000_001L, "Approach S70", null, "4000", "010-02746-00", null,
                "00:11:22:33:44:55", null, "1.00", false);
        RealTimeSettingsUtil.launchRealTimeSettings(app, device);
        Activity initializer = launch(nextStartedActivity());
        SettingsDeviceActivity settings = launch(Shadows.shadowOf(initializer).getNextStartedActivityForResult().intent);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();

        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.isInternetConnected());

        Shadows.shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isInternetConnected());
    }

    /** The activity the app starts next, once the initializer (which works off the main thread) has started one. */
    private Intent nextStartedActivity() throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        Intent next;
        while ((next = Shadows.shadowOf(app).getNextStartedActivity()) == null) {
            assertTrue("the initializer started nothing", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return next;
    }
}
