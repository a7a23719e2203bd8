package com.garmin.android.apps.golf.ui.activities.pairsync;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.junit.Test;
import org.robolectric.Shadows;

/** The Connect IQ showcase that device details open when the Connect IQ app is not installed. */
public class ConnectIQShowcaseActivityTest extends StartedAppScreens {

    /** Its download button opens the Connect IQ app's store listing, the app not being installed. */
    @Test
    public void downloadOpensTheConnectIqStoreListing() throws Exception {
        ConnectIQShowcaseActivity activity = launch(new Intent(app, ConnectIQShowcaseActivity.class));
        activity.findViewById(R.id.connect_iq_download_btn).performClick();

        Intent store = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.garmin.connectiq", store.getDataString());
    }
}
