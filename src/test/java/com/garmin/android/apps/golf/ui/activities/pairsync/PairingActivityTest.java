package com.garmin.android.apps.golf.ui.activities.pairsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.device.pairing.devices.DeviceDTO;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

public class PairingActivityTest extends StartedAppScreens {

    /** Pairing: the screen names the device to pair, and Start moves on to searching for it over BLE. */
    @Test
    public void startSearchesForTheNamedDevice() throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        DeviceDTO device = new DeviceDTO();
        device.displayName = "approach S60";
        device.partNumber = "006-B2907-00";
        PairingActivity activity = launch(new Intent(app, PairingActivity.class)
                .putExtra("GOLF_DEVICE_DTO", device).putExtra("GOLF_PRODUCT_NUMBER", "2907"));

        TextView title = activity.findViewById(R.id.step_title);
        assertEquals("Approach S60", title.getText().toString());
        TextView button = activity.findViewById(R.id.action_button);
        assertEquals(activity.getString(R.string.lbl_start), button.getText().toString());

        button.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PairingActivity.Steps.SEARCHING, activity.currentStep);
        assertEquals(View.INVISIBLE, button.getVisibility());
        assertNotNull(PairingActivity.bleScanner);
        assertTrue(PairingActivity.bleScanner.isScanning());
    }

    /** The scanner lives in PairingActivity's companion, so it outlives the activity. */
    @After
    public void forgetScanner() {
        PairingActivity.bleScanner = null;
    }
}
