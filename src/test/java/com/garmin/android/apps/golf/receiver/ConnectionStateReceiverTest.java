/*
 * Checks that the device details screen's connection status label follows the connect and
 * disconnect broadcasts. The test launches UserDevicesActivity and opens details for a device
 * built from JSON through onLoadDeviceDetails. After each broadcast it idles the main looper, so
 * the receiver's update is applied before the label text is compared.
 */
package com.garmin.android.apps.golf.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.ui.activities.pairsync.UserDevicesActivity;
import com.garmin.device.pairing.devices.DeviceDTO;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** The device details screen's receiver of the watch's connection and sync broadcasts. */
public class ConnectionStateReceiverTest extends StartedAppScreens {

    /** The watch's connection and disconnection broadcasts show on the open device details screen. */
    @Test
    public void connectionBroadcastsShowOnTheDeviceDetails() throws Exception {
        UserDevicesActivity activity = launch(new Intent(app, UserDevicesActivity.class));
        DeviceDTO device = DeviceDTO.fromJson(new JSONObject("{\"applicationKey\": \"approachs60\", "
                + "\"partNumber\": \"006-B2907-00\", \"productDisplayName\": \"Approach S60\", "
                + "\"deviceCategories\": [\"GOLF\"]}"));
        // The device list hands a tapped device on to the screen.
        activity.onLoadDeviceDetails("2907", "F0:12:34:56:78:9A", 3_456_789_012L, false, device, null);
        // Runs the pending fragment work so the details fragment's view exists before it is looked
        // up.
        ShadowLooper.idleMainLooper();
        TextView status = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame_layout).requireView()
                .findViewById(R.id.device_connection_status);
        assertEquals(app.getString(R.string.devices_not_connected), status.getText().toString());

        // The broadcasts carry no extras, so the label changes on the action alone.
        app.sendBroadcast(new Intent("com.garmin.android.gdi.DEVICE_CONNECTED"));
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.devices_connected), status.getText().toString());

        app.sendBroadcast(new Intent("com.garmin.android.gdi.DEVICE_DISCONNECTED"));
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.devices_not_connected), status.getText().toString());
    }
}
