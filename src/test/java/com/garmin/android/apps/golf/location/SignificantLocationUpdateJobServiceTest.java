package com.garmin.android.apps.golf.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.location.Location;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.ManifestProvidersTestRunner;
import com.garmin.android.apps.golf.R;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.LocationResult;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

/** The started app's significant location work, run by WorkManager from the location updates it receives. */
@RunWith(ManifestProvidersTestRunner.class)
public class SignificantLocationUpdateJobServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The first significant location is stored; a later one within the minimum distance leaves it in place. */
    @Test
    public void firstLocationIsStoredAndANearOneIsNot() throws Exception {
        AppProcess.workAsInTheAppsProcess();

        assertEquals(WorkInfo.State.SUCCEEDED, update(47.5, -122.25));
        assertEquals(47.5f, stored().getLatitude(), 0f);
        assertEquals(-122.25f, stored().getLongitude(), 0f);

        // About 11 km north, well within the 50 miles that make a location significant.
        assertEquals(WorkInfo.State.SUCCEEDED, update(47.6, -122.25));
        assertEquals(47.5f, stored().getLatitude(), 0f);
    }

    /** Sends a location update to the app's pending intent and returns the state its work ended in. */
    private WorkInfo.State update(double latitude, double longitude) throws Exception {
        Location fix = new Location("fused");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        Intent update = new Intent();
        SafeParcelableSerializer.serializeToIntentExtra(LocationResult.create(Collections.singletonList(fix)),
                update, "com.google.android.gms.location.EXTRA_LOCATION_RESULT_BYTES");
        LocationUpdatesBroadcastReceiver.Companion.createPendingIntent(app).send(app, 0, update);

        String name = "SignifLocUpdJobService" + (float) latitude + (float) longitude;
        long end = System.currentTimeMillis() + 20_000;
        List<WorkInfo> infos;
        while ((infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()).isEmpty()
                || !infos.get(0).getState().isFinished()) {
            assertTrue("significant location work did not finish", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return infos.get(0).getState();
    }

    /** The significant location the app keeps, read as the app reads it. */
    private LocationPayload stored() {
        String json = app.getSharedPreferences("location_", 0)
                .getString(app.getString(R.string.key_last_significant_location_update), null);
        return new Gson().fromJson(json, LocationPayload.class);
    }

    /** The process ends with the test (AppProcess.end). */
    @After
    public void endProcess() throws ReflectiveOperationException {
        AppProcess.end();
    }
}
