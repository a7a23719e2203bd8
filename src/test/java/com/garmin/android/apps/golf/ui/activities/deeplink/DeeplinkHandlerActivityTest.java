package com.garmin.android.apps.golf.ui.activities.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.ui.activities.pairsync.PairingActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The deep link handler: a link names a screen, the handler opens it and closes. */
public class DeeplinkHandlerActivityTest extends StartedAppScreens {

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
