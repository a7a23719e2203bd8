/*
 * Checks that a location result sent through the receiver's pending intent becomes unique
 * WorkManager work named after its first fix. The test packs two fixes into an intent extra and
 * sends it through the pending intent from createPendingIntent. It then polls WorkManager for the
 * work name until the work appears, reads the work's input data from the WorkManager database, and
 * decodes the JSON LocationPayload stored there. AppProcess.end runs after each test.
 */
package com.garmin.android.apps.golf.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.location.Location;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.ManifestProvidersTestRunner;
import com.garmin.android.apps.golf.util.GsonUtil;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.LocationResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

/** The started app's receiver of the significant location updates that it asks the fused location provider for. */
@RunWith(ManifestProvidersTestRunner.class)
public class LocationUpdatesBroadcastReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A location update sent to the app's pending intent becomes significant location work for its first fix. */
    @Test
    public void locationUpdateBecomesSignificantLocationWork() throws Exception {
        Location first = fix(47.5, -122.25);
        Intent update = new Intent();
        // The extra name is the one Play services uses for LocationResult bytes, so the receiver
        // can extract the result as it would a real delivery; PendingIntent.send merges this
        // intent's extras into the pending one.
        SafeParcelableSerializer.serializeToIntentExtra(LocationResult.create(Arrays.asList(first, fix(48.0, -123.0))),
                update, "com.google.android.gms.location.EXTRA_LOCATION_RESULT_BYTES");

        LocationUpdatesBroadcastReceiver.Companion.createPendingIntent(app).send(app, 0, update);

        WorkManagerImpl work = WorkManagerImpl.getInstance(app);
        // The prefix plus latitude and longitude printed as floats: 47.5 and -122.25 give
        // "47.5-122.25". The second fix would give another name, so only the first fix's work is
        // waited for.
        String name = "SignifLocUpdJobService47.5-122.25";
        long end = System.currentTimeMillis() + 20_000;
        List<WorkInfo> infos;
        // Polls for up to 20 seconds, idling the main looper so posted main-thread tasks run and
        // sleeping so background threads can progress.
        while ((infos = work.getWorkInfosForUniqueWork(name).get()).isEmpty()) {
            assertTrue("no significant location work", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        String id = infos.get(0).getId().toString();
        // The spec is read on a separate thread and awaited through FutureTask.get, keeping the
        // query off the test thread.
        FutureTask<Data> input = new FutureTask<>(() -> work.getWorkDatabase().workSpecDao().getWorkSpec(id).input);
        new Thread(input).start();
        LocationPayload payload = GsonUtil.INSTANCE.getGson()
                .fromJson(input.get().getString("extra_location_payload"), LocationPayload.class);
        // A delta of 0 works because 47.5 and -122.25 are exact binary fractions, so the float
        // round trip loses nothing.
        assertEquals(47.5f, payload.getLatitude(), 0f);
        assertEquals(-122.25f, payload.getLongitude(), 0f);
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** The process ends with the test (AppProcess.end). */
    @After
    public void endProcess() throws ReflectiveOperationException {
        AppProcess.end();
    }
}
