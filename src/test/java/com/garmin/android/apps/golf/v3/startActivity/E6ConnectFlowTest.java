package com.garmin.android.apps.golf.v3.startActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType;
import com.garmin.android.apps.golf.service.GolfServiceSession;
import com.garmin.android.apps.golf.ui.activities.StandInWatchLink;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.ServerSocket;

/** The E6 Connect flow of the start screen's other simulators, in the started app of a signed-in golfer. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class E6ConnectFlowTest extends StartedAppScreens {

    /**
     * E6 Connect, Play on PC, the host and port of the PC typed in: Connect tests the connection to that host; while
     * nothing answers there the screen stays, and once the PC answers the all-set screen follows, whose Start opens
     * the session for the launch monitor on the phone.
     */
    @Test
    public void connectTestsTheTypedHostAndStartsTheSessionOnceItAnswers() throws Exception {
        long launchMonitor = 3_456_789_013L;
        StandInWatchLink.saveLaunchMonitor(launchMonitor, GolfDeviceType.PRODUCT_NBR_R10.getProductNumber());
        int closed;
        try (ServerSocket gone = new ServerSocket(0)) {
            closed = gone.getLocalPort();
        }
        try (GolfServiceSession session = new GolfServiceSession(); ServerSocket pc = new ServerSocket(0)) {
            Activity home = home();
            AppWindows.click(home.getString(R.string.new_activity_btn_lbl));
            AppWindows.click(home.getString(R.string.start_activity_other_sims));
            AppWindows.click(home.getString(R.string.golf_e6_connect_title));
            AppWindows.click(home.getString(R.string.golf_lbl_play_on_pc_button_title));
            AppWindows.click(home.getString(R.string.golf_lbl_enter_host_port_info_btn_title));
            AppWindows.type(home.getString(R.string.e6_connect_ip_address), "127.0.0.1");
            AppWindows.type(home.getString(R.string.e6_connect_port_number), String.valueOf(closed));
            AppWindows.click(home.getString(R.string.lbl_connect));
            for (int i = 0; i < 20; i++) {
                AppWindows.idle();
            }
            assertFalse(AppWindows.texts().contains(home.getString(R.string.golf_e6_connect_lbl_all_set)));

            AppWindows.type(home.getString(R.string.e6_connect_port_number), String.valueOf(pc.getLocalPort()));
            AppWindows.click(home.getString(R.string.lbl_connect));
            AppWindows.waitFor(home.getString(R.string.golf_e6_connect_lbl_all_set));

            AppWindows.click(home.getString(R.string.golf_e6_connect_start));
            Intent started = Shadows.shadowOf(home).getNextStartedActivity();
            assertEquals(SolriNoActivity.class.getName(), started.getComponent().getClassName());
            SolriNoActivity solriNo = closedAtTheEnd(start(started));
            assertEquals(launchMonitor, solriNo.getDeviceId());
        }
    }
}
