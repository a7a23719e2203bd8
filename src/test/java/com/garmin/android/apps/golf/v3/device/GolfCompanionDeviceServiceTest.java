package com.garmin.android.apps.golf.v3.device;

import static org.junit.Assert.assertTrue;

import android.companion.AssociationInfo;
import android.net.MacAddress;

import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * The companion device service, which the system binds (as the manifest declares it, under the companion device
 * service action) to tell the app that an associated watch came into or went out of range.
 */
public class GolfCompanionDeviceServiceTest extends StartedAppScreens {

    /**
     * Job: the system tells the app that its associated watch appeared and later disappeared; the service notes each
     * with the watch's address (its only effect).
     */
    @Test
    public void theWatchAppearingAndDisappearingIsNoted() {
        GolfCompanionDeviceService service = Robolectric.buildService(GolfCompanionDeviceService.class).create().get();
        AssociationInfo watch = new AssociationInfo.Builder(1, 0, app.getPackageName())
                .setDeviceMacAddress(MacAddress.fromString("00:11:22:33:44:55")).build();

        service.onDeviceAppeared(watch);
        service.onDeviceDisappeared(watch);

        List<String> notes = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GolfCompanionDeviceService")) {
            notes.add(item.msg);
        }
        assertTrue(notes.toString(), notes.contains("OnDeviceAppeared: 00:11:22:33:44:55"));
        assertTrue(notes.toString(), notes.contains("OnDeviceDisappeared: 00:11:22:33:44:55"));
    }
}
