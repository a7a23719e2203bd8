package com.garmin.android.apps.golf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The started app's package as Robolectric loads it from the built manifest, which merges no library manifest. */
public class WorkManagerManifestTest extends StartedAppScreens {

    /**
     * WorkManager's services and receivers are declared as its library's manifest declares them (the job service that
     * the system binds, the alarm and foreground services, the receivers that bring work back after a reboot, a clock
     * change or a force stop, and the constraint proxies), and the permissions they use are requested.
     */
    @Test
    public void workManagersServicesReceiversAndPermissionsAreDeclared() throws Exception {
        PackageManager packages = app.getPackageManager();
        String impl = "androidx.work.impl.";
        assertEquals("android.permission.BIND_JOB_SERVICE", packages.getServiceInfo(new ComponentName(app,
                impl + "background.systemjob.SystemJobService"), PackageManager.MATCH_DISABLED_COMPONENTS).permission);
        for (String service : new String[] {"background.systemalarm.SystemAlarmService",
                "foreground.SystemForegroundService"}) {
            packages.getServiceInfo(new ComponentName(app, impl + service), PackageManager.MATCH_DISABLED_COMPONENTS);
        }
        for (String receiver : new String[] {"background.systemalarm.RescheduleReceiver",
                "utils.ForceStopRunnable$BroadcastReceiver", "background.systemalarm.ConstraintProxy$NetworkStateProxy",
                "background.systemalarm.ConstraintProxy$BatteryChargingProxy",
                "background.systemalarm.ConstraintProxy$BatteryNotLowProxy",
                "background.systemalarm.ConstraintProxy$StorageNotLowProxy",
                "background.systemalarm.ConstraintProxyUpdateReceiver"}) {
            packages.getReceiverInfo(new ComponentName(app, impl + receiver), PackageManager.MATCH_DISABLED_COMPONENTS);
        }
        List<String> requested = Arrays.asList(
                packages.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        assertTrue(requested.toString(), requested.containsAll(Arrays.asList("android.permission.ACCESS_NETWORK_STATE",
                "android.permission.WAKE_LOCK", "android.permission.RECEIVE_BOOT_COMPLETED",
                "android.permission.FOREGROUND_SERVICE")));
    }
}
