package com.garmin.realtimesettings.app.deeplinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.util.RealTimeSettingsUtil;
import com.garmin.android.apps.golf.v3.profile.devices.data.DeviceInfo;
import com.garmin.android.library.mobileauth.AuthenticationHelper;

import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

import standin.auth.SsoPortalStandIn;
import standin.net.ServerSetting;
import standin.server.GolfServer;

/**
 * The Connect IQ intro screen, which a watch's real-time settings open (BasicClickHelper, a CIQ_LINK row) when no
 * app handles the connectiq:// store link; opened here with that plain intent once the app has set real-time
 * settings up for a watch (RealTimeSettingsUtil.launchRealTimeSettings).
 */
public class ConnectIQAppIntroActivityTest extends StartedAppScreens {

    private GolfServer server;

    @Before
    public void setUpRealTimeSettings() throws Exception {
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());
        SsoPortalStandIn.INSTANCE.signIn(app, "golfer", AuthenticationHelper.INSTANCE.getEnvironment(), false);
        RealTimeSettingsUtil.launchRealTimeSettings(app, new DeviceInfo(3_900_000_001L, "Approach S70", null, "4000",
                "010-02746-00", null, "00:11:22:33:44:55", null, "1.00", false));
        // The set-up works off the main thread and opens the settings once done.
        long end = System.currentTimeMillis() + 30_000;
        while (Shadows.shadowOf(app).getNextStartedActivity() == null) {
            assertTrue("real-time settings were not set up", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @After
    public void stopServer() {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    /**
     * Job: get the Connect IQ app. The intro shows the store badge; tapping it opens the Connect IQ listing in the
     * store, and the close icon closes the intro.
     */
    @Test
    public void storeBadgeOpensTheConnectIqListingAndCloseCloses() throws Exception {
        Activity intro = launch(new Intent(app, ConnectIQAppIntroActivity.class));
        ImageView badge = intro.findViewById(R.id.ciq_app_intro_app_store_icon);
        assertEquals(R.drawable.ciq_app_intro_app_store, Shadows.shadowOf(badge.getDrawable()).getCreatedFromResId());
        badge.performClick();
        Intent store = Shadows.shadowOf(intro).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().contains("connectiq"));

        intro.findViewById(R.id.ciq_close_icon).performClick();
        assertTrue(intro.isFinishing());
    }
}
