package com.garmin.android.apps.golf.receiver;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.ui.activities.pairsync.UserDevicesActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The open screens' receiver of the system's connectivity broadcasts, which BaseGolfActivity registers on start. */
public class NetworkConnectivityUpdateReceiverTest extends StartedAppScreens {

    /** Losing the network shows the screen's no-network banner; getting it back hides it. */
    @Test
    public void connectivityBroadcastsShowAndHideTheNoNetworkBanner() throws Exception {
        Activity activity = launch(new Intent(app, UserDevicesActivity.class));
        View banner = activity.findViewById(R.id.stub_network_connectivity_banner);
        assertEquals(View.GONE, banner.getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = connectivity.getActiveNetworkInfo();
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        broadcast(activity);
        assertEquals(View.VISIBLE, banner.getVisibility());

        Shadows.shadowOf(connectivity).setActiveNetworkInfo(active);
        broadcast(activity);
        assertEquals(View.GONE, banner.getVisibility());
    }

    /**
     * The connectivity broadcast as a device delivers it to a receiver an activity registered: with the activity as
     * its context (Robolectric hands over the activity's base context instead).
     */
    private void broadcast(Activity activity) {
        Intent changed = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        for (BroadcastReceiver receiver : Shadows.shadowOf(app).getReceiversForIntent(changed)) {
            if (receiver instanceof NetworkConnectivityUpdateReceiver) {
                receiver.onReceive(activity, changed);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
