package com.garmin.android.apps.golf.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.compose.ui.platform.ViewRootForTest;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.ComposeNodes;
import com.garmin.android.apps.golf.ManifestProvidersTestRunner;
import com.garmin.android.apps.golf.R;
import com.garmin.android.library.mobileauth.AuthenticationHelper;

import com.garmin.android.apps.golf.deviceInteraction.DevicePasscodeStatusManager;
import com.garmin.android.apps.golf.ui.activities.StandInWatchLink;
import com.garmin.android.apps.golf.ui.activities.settings.DevicePasscodeActivity;
import com.garmin.android.device.passcode.presentation.model.DevicePasscodeFlow;
import com.garmin.android.gfdi.framework.DeviceManager;
import com.garmin.proto.devicestatus.GDIDeviceStatusUtil;
import com.garmin.proto.generated.GDIDeviceStatus;
import com.garmin.proto.generated.GDISmartProto;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;

import standin.auth.SsoPortalStandIn;
import standin.device.GolfDeviceStandIn;
import standin.net.ServerSetting;
import standin.server.GolfServer;

/**
 * The v3 home screen (MainActivity's Compose navigation), started as the app starts it, for a signed-in user over the
 * stand-in back end. The home's content loads asynchronously, so each step waits until the screen shows a given text.
 */
@RunWith(ManifestProvidersTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityNavigationTest {

    private static final long WAIT_MILLIS = 20_000;

    private GolfServer server;
    private ActivityController<MainActivity> screen;

    /** Each tab of the home's bottom bar opens its own screen; Profile shows the name the back end holds. */
    @Test
    public void bottomBarOpensEachTopLevelScreen() throws Exception {
        Activity home = home("Pat Golfer");
        waitFor(home, home.getString(R.string.golf_activity_empty_title));

        click(home, home.getString(R.string.app_tour_stats_title));
        waitFor(home, home.getString(R.string.lbl_performance_stats));
        click(home, home.getString(R.string.lbl_profile));
        waitFor(home, "Pat Golfer");
        waitFor(home, home.getString(R.string.golf_lbl_my_bag_menu_item_title));
        click(home, home.getString(R.string.lbl_settings));
        waitFor(home, home.getString(R.string.golf_lbl_system_of_measurement));
        click(home, home.getString(R.string.golf_activity_title));
        waitFor(home, home.getString(R.string.golf_activity_empty_title));
    }

    /** A round the back end holds shows on the Activity tab, and its card opens the round's details. */
    @Test
    public void roundCardOpensTheRoundDetails() throws Exception {
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        post("/gcs-golfcommunity/api/v2/scorecard", "{\"courseGlobalId\": 1001, \"scoreType\": \"STROKE_PLAY\", "
                + "\"roundType\": \"ALL\", \"startTime\": \"2026-05-01T09:00:00.000Z\", "
                + "\"endTime\": \"2026-05-01T11:00:00.000Z\", "
                + "\"holes\": [{\"number\": 1, \"strokes\": 4}, {\"number\": 2, \"strokes\": 6}]}");
        Activity home = home("Pat Golfer");

        click(home, home.getString(R.string.activity_type_golf_round));
        waitFor(home, home.getString(R.string.golf_btn_view_full_scorecard));
    }

    /** Profile's My bag entry opens the user's bag, which lists the clubs the back end holds. */
    @Test
    public void profileOpensMyBag() throws Exception {
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        post("/gcs-golfcommunity/api/v2/club", "{\"name\": \"My Driver\", \"clubTypeId\": 1}");
        Activity home = home("Pat Golfer");

        click(home, home.getString(R.string.lbl_profile));
        click(home, home.getString(R.string.golf_lbl_my_bag_menu_item_title));
        waitFor(home, "My Driver");
    }

    /** Settings' Legal › Copyright opens the page of the libraries the app uses, each with its licence's name. */
    @Test
    public void legalCopyrightOpensTheLibrariesPage() throws Exception {
        Activity home = home("Pat Golfer");

        click(home, home.getString(R.string.lbl_profile));
        click(home, home.getString(R.string.lbl_settings));
        click(home, home.getString(R.string.lbl_legal));
        click(home, home.getString(R.string.setting_copyright));
        WebView page = null;
        for (long end = System.currentTimeMillis() + WAIT_MILLIS; page == null; idle()) {
            assertTrue("no page opened", System.currentTimeMillis() < end);
            shown(home);
            page = webView(home.getWindow().getDecorView());
        }
        String url = Shadows.shadowOf(page).getLastLoadedUrl();
        String html = new String(Base64.getDecoder().decode(url.substring(url.indexOf(',') + 1)), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("androidx.work") && html.contains("The Apache Software License, Version 2.0"));
    }

    /** The web view in the view tree, or null. */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        WebView found = null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() && found == null; i++) {
            found = webView(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    /**
     * A wrong passcode typed on the watch shows on the home screen; its card's Change passcode opens the watch's
     * passcode screen, to change it.
     */
    @Test
    public void wrongPasscodeOnTheWatchLeadsToChangingIt() throws Exception {
        GolfDeviceStandIn watch = new GolfDeviceStandIn(375, 3_900_000_001L, Set.of(5));
        DeviceManager manager = StandInWatchLink.link(RuntimeEnvironment.getApplication(), watch);
        GDISmartProto.Smart wrongPasscode = GDIDeviceStatusUtil.wrapDeviceStatusService(
                GDIDeviceStatus.DeviceStatusService.newBuilder().setDevicePasscodeInvalidAttemptNotification(
                        GDIDeviceStatus.DevicePasscodeInvalidAttemptNotification.newBuilder().setAttemptsRemaining(2)));
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> watch.notifyApp(wrongPasscode, c));
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        while (DevicePasscodeStatusManager.INSTANCE.getIncorrectPasscodes().getValue().isEmpty()) {
            assertTrue("the watch's wrong passcode never reached the app", System.currentTimeMillis() < end);
            idle();
        }
        // The home screen lists its notifications above the user's activities (a round here).
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        post("/gcs-golfcommunity/api/v2/scorecard", "{\"courseGlobalId\": 1001, \"scoreType\": \"STROKE_PLAY\", "
                + "\"startTime\": \"2026-05-01T09:00:00.000Z\", \"holes\": [{\"number\": 1, \"strokes\": 4}]}");
        Activity home = home("Pat Golfer");

        click(home, home.getString(R.string.reset_passcode));
        AppWindows.click(home.getString(R.string.change_passcode));
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(DevicePasscodeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(watch.getUnitId(), opened.getLongExtra("EXTRA_DEVICE_UNIT_ID", 0));
        assertEquals(DevicePasscodeFlow.CHANGE_PASSCODE.name(), opened.getStringExtra("EXTRA_DEVICE_PASSCODE_FLOW"));
        Robolectric.buildActivity(DevicePasscodeActivity.class, opened).setup();
        AppWindows.waitFor(home.getString(R.string.passcode_enter_current));
        manager.terminate();
    }

    /**
     * Signs the user in over the stand-in back end (a fresh one unless started), opens MainActivity and confirms the
     * name in its prompt, as StartAppTest.confirmedNameIsSavedAndComesBackAfterARestart does.
     */
    private Activity home(String name) throws Exception {
        if (server == null) {
            server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        }
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());
        SsoPortalStandIn.INSTANCE.signIn(RuntimeEnvironment.getApplication(), "golfer",
                AuthenticationHelper.INSTANCE.getEnvironment(), false);
        AppProcess.loadProfile();
        AppProcess.bindServicesAsOnDevice();
        AppProcess.composeDispatcherAsInANewProcess();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        Activity activity = screen.get();
        waitFor(activity, activity.getString(R.string.title_name_confirmation));
        ComposeNodes.type(activity, name);
        click(activity, activity.getString(R.string.lbl_common_continue));
        return activity;
    }

    /** Sends a JSON body to the stand-in back end, as another of the user's devices would. */
    private void post(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path)
                .openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
    }

    /** Lets the main looper run for a moment, as time passes on a device. */
    private static void idle() throws InterruptedException {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }

    /** Runs the main looper until the screen shows the text. */
    private static void waitFor(Activity activity, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        while (!shown(activity).contains(text)) {
            assertTrue("the screen never showed \"" + text + "\": " + shown(activity),
                    System.currentTimeMillis() < end);
            idle();
        }
    }

    /** Clicks the innermost clickable Compose node that shows the text, once it is there. */
    private static void click(Activity activity, String text) throws InterruptedException {
        waitFor(activity, text);
        ComposeNodes.click(activity, text);
        idle();
    }

    /**
     * The texts and content descriptions on the screen. The window is drawn first, as a device's display does:
     * Robolectric draws it only when asked, and Compose lays out when drawn, which is when a lazy list composes its
     * items.
     */
    private static List<String> shown(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888)));
        List<String> out = new ArrayList<>();
        for (ViewRootForTest root : ComposeNodes.roots(decor, new ArrayList<>())) {
            ComposeNodes.texts(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        return out;
    }

    /** Ends the test's "process": its screen closes, then AppProcess.end. */
    @After
    public void endProcess() throws Exception {
        if (screen != null) {
            screen.pause().stop().destroy();
            // Nothing of the screen is left waiting on the main looper for the next test's composition to trip on.
            for (int i = 0; i < 20; i++) {
                idle();
            }
        }
        AppProcess.end();
        if (server != null) {
            System.clearProperty(ServerSetting.PROPERTY);
            server.stop();
        }
    }
}
