package com.garmin.android.lib.connectdevicesync;

import static org.junit.Assert.assertSame;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.GarminGolfApplication;
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.device.datatypes.DeviceProfile;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * The device sync service, which the app's device proxy starts and binds when the app's device services start, and
 * which the device list asks for a watch's sync state.
 */
public class DeviceSyncServiceTest extends StartedAppScreens {

    private static final String MAC = "00:11:22:33:44:55";

    /**
     * Job: the device list asks for a watch's last sync result. The device proxy, bound to the sync service as the
     * device services start, answers with the result of the sync manager's current sync of that watch.
     */
    @Test
    public void theDeviceListReadsTheWatchsSyncResultFromTheService() throws Exception {
        // The proxy that the started Application made is shut down, as on sign-out, so that it is made anew.
        if (GolfGDIProxy.getInstance() != null) {
            GolfGDIProxy.getInstance().shutdown();
        }
        AppProcess.bindServicesAsOnDevice(Robolectric.buildService(DeviceSyncService.class).create().get());
        GarminGolfApplication.Companion.initDeviceServices2();
        ShadowLooper.idleMainLooper();

        DeviceProfile watch = new DeviceProfile(3_900_000_001L, 4000, "Approach S70", 100, MAC, 0,
                Collections.emptySet(), null, false, 0);
        AbstractDeviceSyncStrategy sync = DeviceSyncManager.getInstance().strategyFactory.createStrategy(
                DeviceSyncStrategyFactory.StrategyType.TIME_SYNC, watch, app, DeviceSyncService.getGdiProxy());

        assertSame(sync.getResult(), GolfGDIProxy.getDeviceSyncResult(MAC));
    }
}
