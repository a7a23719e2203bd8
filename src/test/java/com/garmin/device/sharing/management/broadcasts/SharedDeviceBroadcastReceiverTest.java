package com.garmin.device.sharing.management.broadcasts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.companion.CompanionDeviceManager;
import android.content.Intent;

import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceSharingUtil;
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceSharingUtilReconcileKt;
import com.garmin.android.library.connectdatabase.dao.DeviceDAO;
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord;
import com.garmin.device.pairing.initializer.PairingDatabaseDelegate;
import com.garmin.device.pairing.initializer.PairingInitializer;
import com.garmin.device.pairing.initializer.PairingServerDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;

/**
 * The receiver of other Garmin apps' device broadcasts, which the app's shared device manager registers when it is
 * first used (the device dashboard's reconcile of the phone's devices with the registered ones).
 */
public class SharedDeviceBroadcastReceiverTest extends StartedAppScreens {

    /** Job: the watch is removed in Garmin Connect; its broadcast makes the golf app delete its copy of the watch. */
    @Test
    public void aWatchRemovedInAnotherGarminAppIsDeletedFromThePhone() throws Exception {
        savePatsWatch("", null);
        assertEquals(1, storedUnits().size());
        // The dashboard's reconcile makes the manager; signed out, its fetch of the registered devices fails and the
        // phone's devices are kept.
        CountDownLatch reconciled = new CountDownLatch(1);
        DeviceSharingUtilReconcileKt.reconcileDevices(DeviceSharingUtil.INSTANCE,
                new PairingServerDelegate.PairingServerCallback<Unit>() {
                    @Override public void onComplete(Unit result) { reconciled.countDown(); }
                    @Override public void onFailure(Throwable error) { reconciled.countDown(); }
                });
        for (int i = 0; i < 200 && !reconciled.await(50, TimeUnit.MILLISECONDS); i++) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Collections.singletonList(PATS_WATCH), storedUnits());

        // As SharedDeviceBroadcastUtil sends it from Garmin Connect.
        app.sendBroadcast(new Intent(SharedDeviceBroadcastUtil.ACTION_DEVICE_REMOVED).setPackage(app.getPackageName())
                .putExtra(SharedDeviceBroadcastUtil.EXTRA_UNIT_ID, PATS_WATCH)
                .putExtra(SharedDeviceBroadcastUtil.EXTRA_PRODUCT_NUMBER, 2907)
                .putExtra(SharedDeviceBroadcastUtil.EXTRA_SOURCE_PACKAGE, "com.garmin.android.apps.connectmobile"));
        for (long end = System.currentTimeMillis() + 10_000; !storedUnits().isEmpty(); Thread.sleep(50)) {
            assertTrue("the watch was not deleted", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Removing the watch from the phone also drops its companion device link. */
    @Test
    public void aRemovedWatchLosesItsCompanionLink() throws Exception {
        savePatsWatch("", "00:11:22:33:44:55");
        CompanionDeviceManager companion = app.getSystemService(CompanionDeviceManager.class);
        Shadows.shadowOf(companion).addAssociation("00:11:22:33:44:55");
        CountDownLatch removed = new CountDownLatch(1);
        PairingInitializer.getDatabaseDelegate().removeDeviceRemote(app, PATS_WATCH,
                new PairingDatabaseDelegate.PairingDatabaseCallback<Void>() {
                    @Override public void onComplete(Void result) { removed.countDown(); }
                    @Override public void onFailure(Throwable error) { removed.countDown(); }
                });
        for (int i = 0; i < 200 && !removed.await(50, TimeUnit.MILLISECONDS); i++) {
            ShadowLooper.idleMainLooper();
        }
        assertTrue(storedUnits().isEmpty());
        assertTrue(companion.getMyAssociations().isEmpty());
    }

    /** The unit ids of the devices stored on the phone (read off the main thread, as the app reads them). */
    private static List<Long> storedUnits() throws Exception {
        FutureTask<List<Long>> read = new FutureTask<>(() -> {
            List<Long> units = new ArrayList<>();
            List<DeviceDatabaseRecord> all = DeviceDAO.getInstance().selectQuery.findAll();
            if (all != null) {
                for (DeviceDatabaseRecord device : all) {
                    units.add(device.getUnitID());
                }
            }
            return units;
        });
        new Thread(read).start();
        return read.get();
    }
}
