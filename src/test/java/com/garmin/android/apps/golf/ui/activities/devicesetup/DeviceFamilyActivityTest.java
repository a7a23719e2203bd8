/*
 * Tests the device family screen when it is opened with one pairable golf device and told it was
 * not launched from the device list. The test reads the rows the list lays out during launch and
 * checks them against the family labels. It then taps the first row and checks the intent started
 * for a result. Row order and label lookup both follow DeviceFamily's ordinals.
 */
package com.garmin.android.apps.golf.ui.activities.devicesetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.ui.activities.pairsync.AddGolfDeviceFromListActivity;
import com.garmin.device.pairing.devices.DeviceDTO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The device families a device set-up offers. */
public class DeviceFamilyActivityTest extends StartedAppScreens {

    /**
     * Opened from the highlighted devices' "other devices" with the pairable devices, it lists the families; "all
     * devices" opens the device list with every device and the "not listed" entry last.
     */
    @Test
    public void allDevicesOpensTheDeviceListWithEveryDevice() throws Exception {
        // The device is built through fromJson with a display name, which the test reads back
        // later, and the GOLF category.
        DeviceDTO s62 = DeviceDTO.fromJson(new JSONObject()
                .put("applicationKey", "approachs62").put("partNumber", "006-B3879-00")
                .put("productDisplayName", "Approach S62").put("deviceCategories", new JSONArray().put("GOLF")));
        // A false launched-from-device-list flag matches an opening from the highlighted devices'
        // "other devices", as the test's Javadoc describes.
        DeviceFamilyActivity activity = launch(new Intent(app, DeviceFamilyActivity.class)
                .putExtra("arg_pairable_devices", new DeviceDTO[] {s62})
                .putExtra("arg_launched_from_device_list", false));
        ListView list = activity.findViewById(R.id.list);
        // The labels are indexed by DeviceFamily ordinal, so the string array and the enum must
        // list the families in the same order, or these checks compare the wrong labels.
        String[] families = app.getResources().getStringArray(R.array.garmin_device_families);
        // Row 0 is expected to hold the ALL family, so it has no device image; row 1 holds
        // NOT_FOUND.
        View all = list.getChildAt(0);
        assertEquals(families[DeviceFamily.ALL.ordinal()], ((TextView) all.findViewById(android.R.id.text1)).getText().toString());
        assertEquals(View.GONE, all.findViewById(R.id.device_image).getVisibility());
        assertEquals(families[DeviceFamily.NOT_FOUND.ordinal()],
                ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());

        // Passing the row view, its position and its id sends the tap through the list's
        // item-click listener, as a real tap would.
        list.performItemClick(all, 0, list.getItemIdAtPosition(0));
        ShadowActivity.IntentForResult next = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddGolfDeviceFromListActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(100, next.requestCode);
        assertTrue(next.intent.getBooleanExtra("family_based_devices", false));
        // Two entries come back for one device passed in: the device itself, then an entry added
        // after it, so a list of n devices yields n + 1.
        DeviceDTO[] offered = next.intent.getParcelableArrayExtra("arg_pairable_devices", DeviceDTO.class);
        assertEquals(2, offered.length);
        assertEquals("Approach S62", offered[0].getProductDisplayName());
        // The added last entry is recognised by its application key, which equals the not-listed
        // label.
        assertEquals(app.getString(R.string.device_cat_notlisted), offered[1].getApplicationKey());
    }
}
