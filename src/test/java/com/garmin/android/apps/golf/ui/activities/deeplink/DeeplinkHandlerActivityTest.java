package com.garmin.android.apps.golf.ui.activities.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.ui.activities.pairsync.PairingActivity;
import com.garmin.android.apps.golf.ui.activities.pairsync.UserDevicesActivity;
import com.garmin.android.apps.golf.v3.MainActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The deep link handler: a link names a screen, the handler opens it and closes. */
public class DeeplinkHandlerActivityTest extends StartedAppScreens {

    /**
     * A web link to the device list, opened outside the app while its home screen is up, reaches the handler through
     * its manifest filter, and the handler opens the device list with the user's watch.
     */
    @Test
    public void webLinkToTheDevicesOpensTheDeviceList() throws Exception {
        savePatsWatch("", "AA:BB:CC:DD:EE:FF");
        ActivityController<MainActivity> home = start(new Intent(app, MainActivity.class));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/mobile-link/golf/devices"))
                .addCategory(Intent.CATEGORY_BROWSABLE);

        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(DeeplinkHandlerActivity.class.getName(), handler.activityInfo.name);
        DeeplinkHandlerActivity activity = launch(link.setClassName(app, handler.activityInfo.name));
        assertTrue(activity.isFinishing());
        Intent devices = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(UserDevicesActivity.class.getName(), devices.getComponent().getClassName());

        UserDevicesActivity list = launch(devices);
        ListView rows = list.getSupportFragmentManager().findFragmentById(R.id.content_frame_layout).requireView()
                .findViewById(android.R.id.list);
        for (long end = System.currentTimeMillis() + 10_000; !texts(rows, new ArrayList<>()).contains("Pat's watch");
                Thread.sleep(50)) {
            assertTrue("the watch never showed: " + texts(list.getWindow().getDecorView(), new ArrayList<>()), System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
        home.pause().stop().destroy();
    }

    /** A pairing link for a device not on the phone, as the start-up route passes it on, opens pairing for that device. */
    @Test
    public void pairDeviceLinkOpensPairingForTheLinkedDevice() throws Exception {
        DeeplinkHandlerActivity activity = launch(new Intent(app, DeeplinkHandlerActivity.class)
                .putExtra("skip_home_page_active_check", true)
                .setData(Uri.parse("/mobile-link/golf/pair-device?deviceId=3456789012&productNumber=2907")));

        ShadowActivity.IntentForResult pairing = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PairingActivity.class.getName(), pairing.intent.getComponent().getClassName());
        assertEquals(100, pairing.requestCode);
        assertEquals("2907", pairing.intent.getStringExtra("GOLF_PRODUCT_NUMBER"));
        assertEquals(3_456_789_012L, pairing.intent.getLongExtra("GOLF_DEVICE_ID", -1));
        assertTrue(activity.isFinishing());
    }
}
