package com.garmin.android.apps.golf.ui.activities.devicesetup;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.devicewifisettings.data.DeviceInfo;

import org.junit.Test;

public class WifiSettingActivityTest extends StartedAppScreens {

    /**
     * A watch's Wi-Fi setup, opened with the extras the device settings' WIFI_SETUP row sets (RealTimeSettingsTunnel,
     * which builds them only for a watch whose handshake has completed, which none has here): the screen waits on
     * the named watch and shows its Wi-Fi networks screen under that title.
     */
    @Test
    public void wifiSetupShowsTheWatchNetworksWhileWaitingOnIt() throws Exception {
        WifiSettingActivity activity = launch(new Intent(app, WifiSettingActivity.class)
                .putExtra("EXTRA_DEVICE_INFO", new DeviceInfo(3_900_000_001L, "4000", "Approach S70", null))
                .putExtra("EXTRA_DEVICE_MAC_ADDRESS", "00:11:22:33:44:55"));
        assertEquals(activity.getString(R.string.wifi_waiting_on_device, "Approach S70"),
                ((TextView) activity.findViewById(R.id.waiting_message)).getText().toString());
        assertEquals(activity.getString(R.string.smart_scale_device_settings_wifi_networks),
                activity.getSupportActionBar().getTitle());
    }
}
