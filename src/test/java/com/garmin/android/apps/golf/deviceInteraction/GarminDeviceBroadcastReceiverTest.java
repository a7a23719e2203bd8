/*
 * Tests that a watch's connection and disconnection broadcasts each lead to enqueued device work
 * carrying a job type and the watch's unit id. The test sends each broadcast, then nextDeviceWork
 * polls WorkManager for work tagged with GarminDeviceWorker's class name until one more item
 * appears than the seen set holds. The input of that new item is then read from WorkManager's
 * database. The seen set is shared between the test and the helper, so each call returns the next
 * work, in the order the broadcasts were sent.
 */
package com.garmin.android.apps.golf.deviceInteraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.ManifestProvidersTestRunner;
import com.garmin.android.deviceinterface.utils.BroadcastUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.FutureTask;

/** The started app's receiver of watch connections, which the Application registers at start-up. */
@RunWith(ManifestProvidersTestRunner.class)
public class GarminDeviceBroadcastReceiverTest {

    /**
     * At 3,456,789,012 this is above Integer.MAX_VALUE (2,147,483,647), so the assertions pass
     * only if the id travels as a long all the way to the work input.
     */
    private static final long UNIT_ID = 3_456_789_012L;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the ids of work already accounted for, so its size is the count that the next poll
     * must exceed.
     */
    private final Set<UUID> seen = new HashSet<>();

    /** A watch's connection and disconnection broadcasts become work of the device worker for that watch. */
    @Test
    public void connectionBroadcastsBecomeDeviceWorkForTheWatch() throws Exception {
        Bundle watch = new Bundle();
        watch.putLong("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", UNIT_ID);
        String worker = GarminDeviceWorker.class.getName();
        // Work already in the database is recorded first, or the first poll could return it
        // instead of the work the broadcast makes.
        for (WorkInfo earlier : WorkManager.getInstance(app).getWorkInfosByTag(worker).get()) {
            seen.add(earlier.getId());
        }

        BroadcastUtil.sendPermissionBroadcast("com.garmin.android.gdi.DEVICE_CONNECTED", watch, "test", app);
        Data connected = nextDeviceWork();
        assertEquals("CONNECTED", connected.getString("jobType"));
        // Reading unitId with a default of 0 makes a missing id fail this assertion instead of
        // throwing.
        assertEquals(UNIT_ID, connected.getLong("unitId", 0));

        BroadcastUtil.sendPermissionBroadcast("com.garmin.android.gdi.DEVICE_DISCONNECTED", watch, "test", app);
        Data disconnected = nextDeviceWork();
        assertEquals("DISCONNECTED", disconnected.getString("jobType"));
        assertEquals(UNIT_ID, disconnected.getLong("unitId", 0));
    }

    /** The input of the device worker's work enqueued next (WorkManager keeps it in its database). */
    private Data nextDeviceWork() throws Exception {
        WorkManagerImpl work = WorkManagerImpl.getInstance(app);
        long end = System.currentTimeMillis() + 20_000;
        List<WorkInfo> infos;
        // The loop checks every 50 ms for up to 20 s, and idles the main looper between checks so
        // the posted broadcast can be handled.
        while ((infos = work.getWorkInfosByTag(GarminDeviceWorker.class.getName()).get()).size() == seen.size()) {
            assertTrue("no device work", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        for (WorkInfo info : infos) {
            if (seen.add(info.getId())) {
                // The input is looked up on a thread of its own, since Room refuses main-thread
                // queries unless allowed; input.get() blocks until that thread has finished.
                FutureTask<Data> input = new FutureTask<>(
                        () -> work.getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString()).input);
                new Thread(input).start();
                return input.get();
            }
        }
        throw new AssertionError("no new device work");
    }

    /** The process ends with the test (AppProcess.end). */
    @After
    public void endProcess() throws ReflectiveOperationException {
        AppProcess.end();
    }
}
