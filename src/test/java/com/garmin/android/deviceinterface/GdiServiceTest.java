package com.garmin.android.deviceinterface;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.GarminGolfApplication;
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The GDI service, which the app's device proxy starts and binds when the app's device services start. */
public class GdiServiceTest extends StartedAppScreens {

    /**
     * Job: the app's device services start (as the home screen starts them after sign-in). The device proxy binds the
     * GDI service and holds the interface of the service's binder.
     */
    @Test
    public void deviceServicesBindTheGdiService() throws Exception {
        // The proxy that the started Application made is shut down, as on sign-out, so that it is made anew.
        if (GolfGDIProxy.getInstance() != null) {
            GolfGDIProxy.getInstance().shutdown();
        }
        GdiService service = Robolectric.buildService(GdiService.class).create().get();
        AppProcess.bindServicesAsOnDevice(service);

        GarminGolfApplication.Companion.initDeviceServices2();
        ShadowLooper.idleMainLooper();

        GolfGDIProxy proxy = GolfGDIProxy.getInstance();
        assertTrue(proxy.isRemoteGdiServiceIsAlive());
        assertSame(service.onBind(null), proxy.getRemoteService().asBinder());
    }
}
