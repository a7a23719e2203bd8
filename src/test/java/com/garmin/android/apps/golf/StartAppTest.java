package com.garmin.android.apps.golf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.garmin.android.apps.golf.service.PlayerRoundOptionsDTO;
import com.garmin.android.apps.golf.service.ScorecardService;
import com.garmin.android.apps.golf.ui.activities.StartupActivity;
import com.garmin.android.apps.golf.v3.MainActivity;
import com.garmin.android.library.mobileauth.AuthenticationHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.auth.SsoPortalStandIn;
import standin.net.ServerSetting;
import standin.server.GolfServer;

/**
 * Starts the app the way Android does: Robolectric creates the Application from the manifest (its content providers,
 * androidx.startup's initializers among them, before Application.onCreate), then the launcher activity (or the one
 * named by -Dstart.activity, with -Dstart.data as the intent's data, like `am start`) is launched and the main looper
 * runs until the screen settles; an activity that it starts is launched in turn, as on a device. With -Dstart.user the
 * user is signed in first through the stand-in portal, and the app talks to the stand-in back end. Prints what the
 * screen shows (the visible texts and content descriptions of views and of Compose semantics) and saves a screenshot to
 * -Dstart.png (default target/screen.png).
 */
@RunWith(ManifestProvidersTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    private static final int MAX_HOPS = 5;
    private static final long SETTLE_MILLIS = 15_000;

    private GolfServer server;

    @Test
    public void startsTheLauncherActivityAndShowsItsScreen() throws Exception {
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            signIn(user);
        }
        Activity activity = show(startIntent());
        List<String> shown = print(activity, new File(System.getProperty("start.png", "target/screen.png")));

        assertFalse("the screen shows nothing", shown.isEmpty());
    }

    /** A new user's tap on "Sign In" leads to the terms of use, whose "Next" waits for the terms to be accepted. */
    @Test
    public void newUserSignInStartsWithTheTermsOfUse() throws Exception {
        Activity activity = show(new Intent().setClassName(RuntimeEnvironment.getApplication(), StartupActivity.class.getName()));
        activity.findViewById(R.id.sign_in_button).performClick();
        settle(activity);

        List<String> shown = print(activity, new File("target/terms.png"));
        assertTrue(shown.contains("text: Terms of Use"));
        assertFalse(activity.findViewById(R.id.terms_of_use_button_next).isEnabled());
        activity.findViewById(R.id.tos_eula_checkbox).performClick();
        assertTrue(activity.findViewById(R.id.terms_of_use_button_next).isEnabled());
    }

    /**
     * A signed-in user goes from the launcher's start-up (its refresh of the REST libraries with the back end's client
     * ids) to the home screen, which asks a user whose name is not confirmed for it.
     */
    @Test
    public void signedInUserGoesFromTheLauncherToTheHomeScreen() throws Exception {
        signIn("golfer");
        Activity activity = show(startIntent());
        List<String> shown = print(activity, new File("target/home.png"));

        assertEquals(MainActivity.class, activity.getClass());
        assertFalse("the home screen closed", activity.isFinishing());
        assertTrue(shown.contains("text: " + activity.getString(R.string.title_name_confirmation)));
    }

    /**
     * A signed-in user whose name is not confirmed gets the name prompt over the home screen: the name typed there is
     * saved to the back end, and after a restart (the back end restarted from its files, the app's cached profile
     * gone) the app loads it back and no longer asks.
     */
    @Test
    public void confirmedNameIsSavedAndComesBackAfterARestart() throws Exception {
        Path data = Files.createTempDirectory("golf-server");
        startServer(data);
        signIn("golfer");
        AppProcess.loadProfile();
        Activity activity = show(new Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName()));
        String prompt = "text: " + activity.getString(R.string.title_name_confirmation);
        assertTrue(print(activity, new File("target/name.png")).contains(prompt));

        confirmName(activity, "Pat Golfer");
        List<String> shown = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), shown);
        assertFalse("the name prompt stayed", shown.contains(prompt));

        server.stop();
        startServer(data);
        PreferencesCacheHelper.clearPreferences("user");
        AppProcess.loadProfile();
        assertEquals("Pat Golfer", UserBizMgr.getSignedInUserFullNameFromCache());
        assertTrue(UserBizMgr.isSocialProfileUserNameValid());
    }

    /**
     * Online, with the phone near the stand-in back end's Cedar Hollow courses: from the home screen's new-activity
     * button and Play, the courses nearby are listed; a search by name finds the South course, which is downloaded and
     * chosen (its aerial imagery, which needs the native map engine, is skipped), its tee boxes are offered, and Start
     * hands the round on the chosen course and tee box to the scorecard service.
     */
    @Test
    public void newRoundStartsOnACourseFoundNearbyAndByName() throws Exception {
        Location here = placePhoneAt(38.9605, -94.6700);
        signIn("golfer");
        Activity home = show(startIntent());
        confirmName(home, "Pat Golfer");
        String north = "Cedar Hollow Golf Club - North", south = "Cedar Hollow Golf Club - South";

        AppWindows.click(home.getString(R.string.new_activity_btn_lbl));
        AppWindows.click(home.getString(R.string.start_activity_play));
        for (int i = 0; i < 200 && !AppWindows.texts().containsAll(Arrays.asList(north, south)); i++) {
            // the phone's GPS reports its fix to the screen that asked for it
            Shadows.shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
            AppWindows.idle();
        }
        AppWindows.waitFor(home.getString(R.string.golf_lbl_nearby).toUpperCase());
        AppWindows.waitFor(south);
        AppWindows.click(home.getString(R.string.lbl_search));
        ComposeNodes.type(home, "South");
        AppWindows.waitForGone(north);
        AppWindows.click(south);
        AppWindows.waitWhileInProgress();
        AppWindows.click(south);
        AppWindows.waitFor(home.getString(R.string.golf_alert_title_aerial_failed_to_load));
        AppWindows.click(home.getString(R.string.lbl_cancel));
        AppWindows.waitForGone(home.getString(R.string.golf_alert_title_aerial_failed_to_load));
        AppWindows.click(south);
        AppWindows.waitFor(home.getString(R.string.golf_title_select_tee_box));
        AppWindows.waitFor("Gold");
        AppWindows.click("Blue");
        AppWindows.click(home.getString(R.string.lbl_start));

        Intent round = null;
        for (int i = 0; round == null || !"action.start.round".equals(round.getAction()); i++) {
            assertTrue("no round was started", i < 400);
            AppWindows.idle();
            round = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals(ScorecardService.class.getName(), round.getComponent().getClassName());
        assertEquals(south, round.<GolfCourseDetailsDTO>getParcelableExtra(
                ScorecardService.EXTRA_COURSE_DETAILS_DTO).Name);
        assertEquals("Blue", ((PlayerRoundOptionsDTO) round.getParcelableArrayExtra(
                ScorecardService.EXTRA_PLAYERS_ROUND_OPTIONS_DTOS)[0]).teeBoxName);
    }

    /** The phone's location is on and its GPS fix is at the given place, which it answers. */
    private static Location placePhoneAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(locations).setLocationEnabled(true);
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Shadows.shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        return here;
    }

    /** Types the name into the name prompt and continues. */
    private static void confirmName(Activity activity, String name) throws InterruptedException {
        ComposeNodes.type(activity, name);
        settle(activity);
        ComposeNodes.click(activity, activity.getString(R.string.lbl_common_continue));
        settle(activity);
    }

    /** Starts the stand-in back end on the given files and points the app at it. */
    private void startServer(Path data) throws IOException {
        server = GolfServer.start(0, data);
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());
    }

    /** Points the app at the stand-in back end (unless golf.server names one) and signs the user in through the stand-in portal. */
    private void signIn(String user) throws Exception {
        if (server == null && System.getProperty(ServerSetting.PROPERTY) == null && System.getenv("GOLF_SERVER") == null) {
            startServer(Files.createTempDirectory("golf-server"));
        }
        SsoPortalStandIn.INSTANCE.signIn(RuntimeEnvironment.getApplication(), user,
                AuthenticationHelper.INSTANCE.getEnvironment(), false);
    }

    /** The process ends with the test (AppProcess.end). */
    @After
    public void endProcess() throws ReflectiveOperationException {
        AppProcess.end();
        if (server != null) {
            System.clearProperty(ServerSetting.PROPERTY);
            server.stop();
        }
    }

    /**
     * Launches the activity and runs the main looper until the screen settles; an activity that the shown one starts
     * comes to the front in turn, as on a device.
     */
    private static Activity show(Intent intent) throws Exception {
        AppProcess.bindServicesAsOnDevice();
        AppProcess.composeDispatcherAsInANewProcess();
        AppProcess.online();
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        settle(activity);
        Intent next;
        for (int hops = 0; hops < MAX_HOPS && (next = nextStarted(activity)) != null
                && next.getComponent() != null; hops++) {
            System.out.println(activity.getClass().getName() + " started " + next.getComponent().getClassName());
            activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
            settle(activity);
        }
        return activity;
    }

    /**
     * The activity that the shown one started. Start-up's splash stays the same while its start-up operation runs and
     * starts the next screen when it ends, so that is waited for (up to SETTLE_MILLIS).
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        for (long end = System.currentTimeMillis() + SETTLE_MILLIS; next == null && activity instanceof StartupActivity
                && System.currentTimeMillis() < end; next = Shadows.shadowOf(activity).getNextStartedActivity()) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return next;
    }

    /** Prints the screen's texts and content descriptions and saves it as a PNG. */
    private static List<String> print(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        List<String> shown = new ArrayList<>();
        collect(root, shown);
        System.out.println("Screen of " + activity.getClass().getName() + ":");
        for (String line : shown) {
            System.out.println("  " + line);
        }
        save(root, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
        return shown;
    }

    /**
     * Runs the main looper until the screen has stayed the same for a second (work that the screen hands to other
     * threads posts its results back to it), for at most SETTLE_MILLIS.
     */
    private static void settle(Activity activity) throws InterruptedException {
        List<String> before = null;
        long stableSince = System.currentTimeMillis();
        long end = System.currentTimeMillis() + SETTLE_MILLIS;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            List<String> now = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), now);
            if (!now.equals(before)) {
                before = now;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince >= 1000) {
                return;
            }
            Thread.sleep(50);
        }
    }

    private static Intent startIntent() {
        String activity = System.getProperty("start.activity", "");
        String data = System.getProperty("start.data", "");
        Intent intent;
        if (!activity.isEmpty()) {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), activity);
        } else {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0);
            intent = main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        }
        if (!data.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(data));
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add("text: " + ((TextView) view).getText());
        }
        if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            out.add("description: " + view.getContentDescription());
        }
        if (view instanceof ViewRootForTest) {
            collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void collect(SemanticsNode node, List<String> out) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (Object text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                out.add("text: " + text);
            }
        }
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            for (String description : node.getConfig().get(SemanticsProperties.INSTANCE.getContentDescription())) {
                out.add("description: " + description);
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }

    private static void save(View root, File png) throws IOException {
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = png.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
