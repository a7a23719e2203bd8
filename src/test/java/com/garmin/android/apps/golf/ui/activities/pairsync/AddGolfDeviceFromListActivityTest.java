package com.garmin.android.apps.golf.ui.activities.pairsync;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/** The list of devices the app can set up. */
public class AddGolfDeviceFromListActivityTest extends SignedInAppScreens {

    /**
     * Opened from the home screen or the highlighted devices, it fetches the Connect device list; when that brings
     * nothing (the back end can't be reached) it says so.
     */
    @Test
    public void failedDeviceFetchShowsTheNoNetworkDialog() throws Exception {
        server.stop();
        launch(new Intent(app, AddGolfDeviceFromListActivity.class).putExtra("arg_launched_from_device_list", false));
        String noNetwork = app.getString(R.string.common_no_network_connection_generic_error);
        for (long end = System.currentTimeMillis() + 20_000; !shows(ShadowDialog.getLatestDialog(), noNetwork);
                Thread.sleep(50)) {
            assertTrue("no dialog saying \"" + noNetwork + "\"", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    private static boolean shows(Dialog dialog, String text) {
        return dialog != null && dialog.isShowing() && UserDevicesActivityTest.texts(
                Collections.<View>singletonList(dialog.getWindow().getDecorView())).contains(text);
    }
}
