package com.garmin.android.apps.golf.ui.activities.pairsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.service.GolfServiceSession;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.junit.Test;
import org.robolectric.Shadows;

public class RegisteredUnPairedDeviceActivityTest extends StartedAppScreens {

    /**
     * A device registered on the account but not paired with this phone (nothing in the code starts the screen;
     * opened from the extras it reads): its card is titled with the device's name from the database, and its support
     * button opens the device's support page.
     */
    @Test
    public void showsTheRegisteredDeviceAndOpensItsSupportPage() throws Exception {
        savePatsWatch("010-01702-00", "AA:BB:CC:DD:EE:FF");
        RegisteredUnPairedDeviceActivity screen = launch(new Intent(app, RegisteredUnPairedDeviceActivity.class)
                .putExtra("GOLF_DEVICE_ID", PATS_WATCH).putExtra("GOLF_DEVICE_NAME", "approachs60"));
        GolfServiceSession.waitFor("the device's record never reached the screen", () -> screen.deviceRecord != null
                && "Approach S60".contentEquals(screen.getSupportActionBar().getTitle()));

        screen.findViewById(R.id.custom_bttn_device_support).performClick();
        Intent support = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, support.getAction());
        assertTrue(support.getDataString(), support.getDataString().contains("010-01702-00"));
    }
}
