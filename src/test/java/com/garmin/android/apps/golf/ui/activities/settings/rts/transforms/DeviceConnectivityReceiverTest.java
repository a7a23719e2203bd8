package com.garmin.android.apps.golf.ui.activities.settings.rts.transforms;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.ui.activities.settings.rts.RealTimeSettingsTunnel;
import com.garmin.android.apps.golf.v3.profile.devices.data.DeviceInfo;
import com.garmin.android.deviceinterface.utils.BroadcastUtil;
import com.garmin.android.apps.golf.util.RealTimeSettingsUtil;
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer;
import com.garmin.realtimesettings.app.baseviews.custom.SyncMenuView;
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceActivity;
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment;
import com.garmin.realtimesettings.app.transforms.menu.MenuDeviceSyncTransform;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

/**
 * The receiver of the watch's connection broadcasts (GDI's, as DeviceConnectionManager sends them) that the sync item
 * of a watch's settings screen registers: the golf app's tunnel makes the SYNC_DEVICE transform, and the screen binds
 * it to the item's SyncMenuView, as SettingsDeviceFragment does for a SYNC_DEVICE menu item. The screen's composition,
 * which names that item, comes from the watch; here the item's view is the screen's settings container.
 */
public class DeviceConnectivityReceiverTest extends StartedAppScreens {

    private static final long UNIT_ID = 3_900_000_001L;

    /** Job: the watch connects and disconnects while its settings are open; the sync item shows and hides. */
    @Test
    public void theSyncItemFollowsTheWatchsConnection() throws Exception {
        DeviceInfo watch = new DeviceInfo(UNIT_ID, "Approach S70", null, "4000", "010-02746-00", null,
                "00:11:22:33:44:55", null, "1.00", false);
        // The watch's settings are opened as the app opens them, which configures the settings library.
        RealTimeSettingsUtil.launchRealTimeSettings(app, watch);
        for (int i = 0; i < 200 && !RealTimeSettingsInitializer.INSTANCE.isConfigured(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // The screen is taken before the main looper runs on: without the watch its composition is missing, and the
        // screen then takes the fragment away.
        Activity screen = Robolectric.buildActivity(SettingsDeviceActivity.class, new Intent(app,
                SettingsDeviceActivity.class).putExtra("RealTimeSettingInitializer_Composition_Id", 36356))
                .create().start().resume().get();
        SettingsDeviceFragment fragment = (SettingsDeviceFragment) ((SettingsDeviceActivity) screen)
                .getSupportFragmentManager().findFragmentById(R.id.settings_fragment_container);
        MenuDeviceSyncTransform sync =
                (MenuDeviceSyncTransform) new RealTimeSettingsTunnel(watch).getTransforms(app, "SYNC_DEVICE");
        new SyncMenuView(fragment, sync, new RoboMenuItem(R.id.settings_fragment_container));
        View item = screen.findViewById(R.id.settings_fragment_container);
        assertEquals(View.INVISIBLE, item.getVisibility());

        Bundle extras = new Bundle();
        extras.putLong("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", UNIT_ID);
        BroadcastUtil.sendPermissionBroadcast("com.garmin.android.gdi.DEVICE_CONNECTED", extras, "test", app);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, item.getVisibility());

        BroadcastUtil.sendPermissionBroadcast("com.garmin.android.gdi.DEVICE_DISCONNECTED", extras, "test", app);
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, item.getVisibility());
    }
}
