package com.garmin.android.lib.download.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.ui.patterns.picker.PickerDispatchFunction;
import com.garmin.android.lib.download.FileTransferStatusMonitor;
import com.garmin.android.lib.download.FileTransferType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The firmware transfer service, which the download library's transfer status monitor starts and stops through
 * FirmwareTransferServiceHelper (the monitor and helper as IocSetupDownloadInitializer makes them; the library's
 * native code, which calls the monitor on a device, is not here).
 */
public class FirmwareTransferServiceTest extends StartedAppScreens {

    /**
     * Job: a firmware transfer is monitored. Its start binds the service and starts it in the foreground with START;
     * its stop sends STOP, and the service stops itself.
     */
    @Test
    public void monitoringAFirmwareTransferStartsTheServiceAndItsStopEndsIt() throws Exception {
        FirmwareTransferService service = Robolectric.buildService(FirmwareTransferService.class).create().get();
        AppProcess.bindServicesAsOnDevice(service);
        FileTransferStatusMonitor monitor =
                new FileTransferStatusMonitor(new FirmwareTransferServiceHelper(app, new PickerDispatchFunction(13)));

        Shadows.shadowOf(app).clearStartedServices();
        monitor.startMonitoringStatus("firmware-1", FileTransferType.FIRMWAREUPDATE);
        ShadowLooper.idleMainLooper();
        Intent start = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(FirmwareTransferService.class.getName(), start.getComponent().getClassName());
        assertEquals("firmware-1", start.getStringExtra("CLIENT_ID_KEY"));
        service.onStartCommand(start, 0, 1);
        assertFalse(Shadows.shadowOf(service).isStoppedBySelf());

        monitor.stopMonitoringStatus("firmware-1");
        ShadowLooper.idleMainLooper();
        // The started intents reach the service in order, as on a device.
        for (Intent next; (next = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            service.onStartCommand(next, 0, 2);
        }
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
    }
}
