/*
 * One Robolectric test starts StartRoundActivity as the stats' start button does. Location and GPS
 * are on, and the active network lacks the internet capability. It writes a course to the phone's
 * database while the screen is open, taps that course by its name, and waits for the tee box step.
 * The download helper builds a CourseEntity for the signed-in user with a small course JSON and
 * inserts it on a separate thread. It joins that thread, so the row exists before the waits begin.
 */
package com.garmin.android.apps.golf.v3.activity.statistics;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.ComposeNodes;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.db.GolfDatabase;
import com.garmin.android.apps.golf.db.entity.CourseEntity;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Native graphics and a fixed 360 × 640 dp xhdpi screen give the views and Compose nodes concrete
 * sizes for the text lookups and clicks.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRoundActivityTest extends SignedInAppScreens {

    /**
     * Starting a round from the stats' start button: the course step offers the course downloaded to the phone (here
     * out on the course without internet), and choosing it moves on to its tee box step.
     */
    @Test
    public void downloadedCourseLeadsToItsTeeBoxStep() throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(locations).setLocationEnabled(true);
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A capabilities instance with nothing added leaves the active network without internet,
        // which puts the phone out on the course offline.
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(),
                ShadowNetworkCapabilities.newInstance());

        // As PerformanceTrackingButtons starts it.
        Activity activity = launch(new Intent(app, StartRoundActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The course is written only after the screen has opened; waitFor then polls until its
        // name is shown.
        download(1001, 4, "Cedar Hollow Golf Club - North");
        AppWindows.waitFor("Cedar Hollow Golf Club - North");
        ComposeNodes.click(activity, "Cedar Hollow Golf Club - North");
        AppWindows.waitFor(activity.getString(R.string.golf_title_select_tee_box));
    }

    /** The course as a download leaves it in the phone's course list for the signed-in user. */
    private void download(int globalId, int buildId, String name) throws InterruptedException {
        CourseEntity course = new CourseEntity();
        course.profileId = UserBizMgr.getSignedInUserProfileIDFromCache();
        course.courseGlobalId = globalId;
        course.buildId = buildId;
        // The stored JSON holds only these five fields, and globalId appears both in the entity's
        // column and as GlobalLayoutId.
        course.jsonString = "{\"GlobalLayoutId\": " + globalId + ", \"Name\": \"" + name + "\", "
                + "\"City\": \"Lenexa\", \"Country\": \"US\", \"NumberOfHoles\": 18}";
        // Room rejects database access on the main thread unless that is allowed, so the insert
        // runs on its own thread, and join waits for it.
        Thread write = new Thread(() -> GolfDatabase.getInstance(app).getCourseDAO().insert(course));
        write.start();
        write.join();
    }
}
