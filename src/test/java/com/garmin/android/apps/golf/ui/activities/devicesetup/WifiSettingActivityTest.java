package com.garmin.android.apps.golf.ui.activities.devicesetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StandInWatchLink;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.ui.activities.settings.rts.RealTimeSettingsTunnel;
import com.garmin.android.apps.golf.v3.profile.devices.data.DeviceInfo;
import com.garmin.android.devicewifisettings.ui.adapters.StoredNetworksAdapter;
import com.garmin.android.gfdi.framework.DeviceManager;
import com.garmin.proto.generated.WifiSetup.SecurityType;
import com.garmin.proto.generated.WifiSetup.StoredAccessPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import standin.device.GolfDeviceStandIn;

public class WifiSettingActivityTest extends StartedAppScreens {

    /**
     * A connected watch's Wi-Fi setup, opened as the device settings' Wi-Fi row opens it (the settings tunnel): the
     * screen names the watch and lists the networks the watch (Wi-Fi setup, 50) keeps.
     */
    @Test
    public void wifiSetupListsTheNetworksTheWatchKeeps() throws Exception {
        GolfDeviceStandIn watch = new GolfDeviceStandIn(375, 3_900_000_001L, Set.of(50));
        // The networks are added in the order the final assertion expects: Clubhouse, then Home.
        watch.getStoredNetworks().add(StoredAccessPoint.newBuilder().setSsid("Clubhouse").setSecurityType(SecurityType.WPA2).build());
        watch.getStoredNetworks().add(StoredAccessPoint.newBuilder().setSsid("Home").setSecurityType(SecurityType.WPA2).build());
        // Linking returns the manager that the test terminates when it is done.
        DeviceManager manager = StandInWatchLink.link(app, watch);
        DeviceInfo device = new DeviceInfo(watch.getUnitId(), "Approach S70", null, "4000", "006-B4000-00", null,
                StandInWatchLink.MAC_ADDRESS, null, null, false);

        // The "WIFI_SETUP" key selects the Wi-Fi screen among the tunnel's custom settings.
        WifiSettingActivity activity = launch(new RealTimeSettingsTunnel(device).getCustomAppSettingsIntent(app, "WIFI_SETUP"));
        assertEquals(activity.getString(R.string.smart_scale_device_settings_wifi_networks),
                activity.getSupportActionBar().getTitle());
        // There is a 20-second deadline; each pass idles the main looper so posted UI work runs,
        // then sleeps 50 ms, which allows at most about 400 passes.
        long end = System.currentTimeMillis() + 20_000;
        while (!texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains("Clubhouse")) {
            assertTrue("the screen never showed the watch's networks", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // Reading the adapter, rather than the drawn text, checks the count and order of the
        // networks and not only that one of them is present.
        StoredNetworksAdapter list = storedNetworks(activity.getWindow().getDecorView());
        List<String> ssids = new ArrayList<>();
        for (StoredAccessPoint network : list.getCurrentList()) {
            ssids.add(network.getSsid());
        }
        assertEquals(List.of("Clubhouse", "Home"), ssids);
        manager.terminate();
    }

    /** The adapter of the stored networks' list on the screen. */
    private static StoredNetworksAdapter storedNetworks(View view) {
        // The view must be a RecyclerView and also hold this adapter type, so any other recycler
        // view on the screen is passed over.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof StoredNetworksAdapter) {
            return (StoredNetworksAdapter) ((RecyclerView) view).getAdapter();
        }
        // The search is depth-first through the children in index order, and the first match found
        // is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                StoredNetworksAdapter found = storedNetworks(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means neither this view nor any of its descendants holds the adapter.
        return null;
    }
}
