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
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.activities.StartupActivity;
import com.garmin.android.apps.golf.ui.activities.accountsetup.AccountSetupActivity;
import com.garmin.android.apps.golf.ui.activities.consent.CCSLConsentActivity;
import com.garmin.android.apps.golf.ui.activities.consent.GDPRConsentActivity;
import com.garmin.android.apps.golf.ui.activities.consent.GraduationConsentActivity;
import com.garmin.android.apps.golf.ui.activities.deeplink.DeeplinkHandlerActivity;
import com.garmin.android.apps.golf.ui.activities.pairsync.PairingActivity;
import com.garmin.android.apps.golf.ui.activities.settings.ChooseAvatarActivity;
import com.garmin.android.apps.golf.v3.MainActivity;
import com.garmin.android.apps.golf.v3.MainActivityNavigationTest;
import com.garmin.android.library.mobileauth.AuthenticationHelper;
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.auth.SsoPortalStandIn;
import standin.device.GolfDeviceStandIn;
import standin.net.ServerSetting;
import standin.server.GolfServer;

/**
 * Starts the app the way Android does: Robolectric creates the Application from the manifest (its content providers,
 * androidx.startup's initializers among them, before Application.onCreate), then the launcher activity (or the one
 * named by -Dstart.activity, with -Dstart.data as the intent's data, like `am start`) is launched and the main looper
 * runs until the screen settles; an activity that it starts is launched in turn, as on a device. With -Dstart.user the
 * user is signed in first through the stand-in portal, and the app talks to the stand-in back end; with -Dstart.watch a
 * stand-in watch is paired first (StandInWatchPairing, unit id 3900000001). Prints what the
 * screen shows (the visible texts and content descriptions of views and of Compose semantics) and saves a screenshot to
 * -Dstart.png (default target/screen.png).
 */
@RunWith(ManifestProvidersTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    private static final int MAX_HOPS = 5;
    private static final long SETTLE_MILLIS = 15_000;
    /** A link to a watch's settings, as the app's links name them (a placeholder host), less the watch's unit id. */
    private static final String WATCH_SETTINGS_LINK = "https://portal.example/mobile-link/golf/device-settings?deviceId=";

    private GolfServer server;

    @Test
    public void startsTheLauncherActivityAndShowsItsScreen() throws Exception {
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            signIn(user);
        }
        if (!System.getProperty("start.watch", "").isEmpty()) {
            StandInWatchPairing.pair(RuntimeEnvironment.getApplication(), StandInWatchPairing.watch());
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
     * On a phone with a navigation bar the sign-in screen keeps its no-connection banner above the bar, and lowers it
     * again when the bar goes away (gesture navigation).
     */
    @Test
    public void signInScreenKeepsItsNoConnectionBannerAboveTheNavigationBar() throws Exception {
        Activity activity = show(new Intent().setClassName(RuntimeEnvironment.getApplication(), StartupActivity.class.getName()));
        View content = activity.findViewById(android.R.id.content);
        View banner = activity.findViewById(R.id.connect_sso_no_internet_conn_banner);
        ViewCompat.dispatchApplyWindowInsets(content, systemBars(48));
        assertEquals(48, ((ViewGroup.MarginLayoutParams) banner.getLayoutParams()).bottomMargin);
        ViewCompat.dispatchApplyWindowInsets(content, systemBars(0));
        assertEquals(0, ((ViewGroup.MarginLayoutParams) banner.getLayoutParams()).bottomMargin);
    }

    private static WindowInsetsCompat systemBars(int bottom) {
        return new WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, bottom))
                .build();
    }

    /**
     * A new user's tap on "Create Account" leads to the terms of use, and once they are accepted to the portal's
     * create-account page; the account made there with the user's name is signed in, and start-up goes on.
     */
    @Test
    public void newUserCreatesAnAccountFromTheWelcomeScreen() throws Exception {
        startServer(Files.createTempDirectory("golf-server"));
        AppProcess.webViewInstalled();
        AppProcess.bindServicesAsOnDevice();
        AppProcess.composeDispatcherAsInANewProcess();
        AppProcess.online();
        ActivityController<StartupActivity> startup = Robolectric.buildActivity(StartupActivity.class).setup();
        settle(startup.get());
        Intent signIn = Shadows.shadowOf(startup.get()).peekNextStartedActivity();
        Activity welcome = follow(startup.get());
        tap(welcome, "Create Account");
        assertTrue(print(welcome, new File("target/create-terms.png")).contains("text: Terms of Use"));
        welcome.findViewById(R.id.tos_eula_checkbox).performClick();
        shown(welcome, R.id.terms_of_use_button_next).performClick();
        settle(welcome);

        // Robolectric's web view loads no page and runs no script: the page is loaded and its form sent as the web view
        // would, and the answer's message handed to the page's GMNEventHandler
        WebView page = MainActivityNavigationTest.webView(welcome.getWindow().getDecorView());
        String[] form = MainActivityNavigationTest.load(Shadows.shadowOf(page).getLastLoadedUrl(), null);
        assertTrue(form[1], form[1].contains("name=\"fullName\""));
        MainActivityNavigationTest.handOn(page, MainActivityNavigationTest.load(form[0], "fullName=Pat+Golfer")[1]);
        for (long end = System.currentTimeMillis() + SETTLE_MILLIS; !welcome.isFinishing(); AppWindows.idle()) {
            assertTrue("the account was not made", System.currentTimeMillis() < end);
        }

        assertEquals("Pat Golfer", AuthenticationHelper.INSTANCE.getGarminAccount().getCustomerName());
        Shadows.shadowOf(startup.get()).receiveResult(signIn, Activity.RESULT_OK, null);
        startup.pause().resume();
        assertEquals(GraduationConsentActivity.class, follow(startup.get()).getClass());
    }

    /**
     * A signed-in user goes from the launcher's start-up (its refresh of the REST libraries with the back end's client
     * ids) to the home screen, which asks a user whose name is not confirmed for it.
     */
    @Test
    public void signedInUserGoesFromTheLauncherToTheHomeScreen() throws Exception {
        signIn("golfer");
        consentToStorage();
        Activity activity = show(startIntent());
        List<String> shown = print(activity, new File("target/home.png"));

        assertEquals(MainActivity.class, activity.getClass());
        assertFalse("the home screen closed", activity.isFinishing());
        assertTrue(shown.contains("text: " + activity.getString(R.string.title_name_confirmation)));
    }

    /**
     * A new user signed in through the portal goes from the launcher through the consent that start-up chooses for an
     * account whose consents wait for the user (the permissions screen, then the storage consent), to the account
     * set-up, where a chosen avatar and both privacy choices are saved on the back end, and on to home.
     */
    @Test
    public void newUserGoesFromTheLauncherThroughConsentAndAccountSetupToHome() throws Exception {
        signIn("golfer", true);
        SignedInAppScreens.send(server, "PUT", "/gdprconsent-service/feature/consent/DI_CONNECT_UPLOAD",
                "{\"userOption\": \"OPT_OUT\", \"sourceType\": \"PENDING_RECONSENT\"}");
        Activity permissions = show(startIntent());
        assertEquals(GraduationConsentActivity.class, permissions.getClass());

        AppWindows.click(permissions.getString(R.string.lbl_common_continue));
        Activity storage = follow(permissions);
        assertEquals(GDPRConsentActivity.class, storage.getClass());
        shown(storage.getWindow().getDecorView(), "I agree").performClick();
        AppWindows.idle();
        shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), storage.getString(R.string.consent_lib_lbl_allow))
                .performClick();
        for (long end = System.currentTimeMillis() + SETTLE_MILLIS; !storage.isFinishing(); AppWindows.idle()) {
            assertTrue("the storage consent stayed open", System.currentTimeMillis() < end);
        }
        Activity setup = follow(storage);
        assertEquals(AccountSetupActivity.class, setup.getClass());
        confirmName(setup, "Pat Golfer");
        shown(setup, R.id.avatar_button).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(setup).getNextStartedActivityForResult();
        Activity avatars = Robolectric.buildActivity(ChooseAvatarActivity.class, pick.intent).setup().get();
        settle(avatars);
        ArrayList<View> avatar = new ArrayList<>();
        avatars.getWindow().getDecorView().findViewsWithText(avatar, "Avatar 2", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        avatar.get(0).performClick();
        Shadows.shadowOf(setup).receiveResult(pick.intent, Shadows.shadowOf(avatars).getResultCode(),
                Shadows.shadowOf(avatars).getResultIntent());
        shown(setup, R.id.next_button).performClick();

        shown(setup, R.id.spinner_profile).performClick();
        tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Everyone");
        settle(setup);
        shown(setup, R.id.spinner_scorecard).performClick();
        tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                "Share scorecard during round");
        settle(setup);
        shown(setup, R.id.next_btn).performClick();
        shown(setup, R.id.skip_btn).performClick();
        assertEquals(MainActivity.class, follow(setup).getClass());

        JsonObject profile = JsonParser.parseString(read(server, "/userprofile-service/socialProfile")).getAsJsonObject();
        assertEquals("public", profile.get("profileVisibility").getAsString());
        assertTrue(profile.get("allowGolfLiveScoring").getAsBoolean());
        assertFalse(profile.get("makeGolfScorecardsPrivate").getAsBoolean());
        URL image = new URL(profile.get("profileImageUrlLarge").getAsString());
        assertEquals(298, BitmapFactory.decodeStream(image.openStream()).getWidth());
    }

    /**
     * A user located in Korea goes from the launcher to the CCSL consent, which shows the golf and Connect privacy
     * texts; Continue waits for both boxes, and accepting both reaches home with the consents granted on the back end.
     */
    @Test
    public void userInKoreaGoesFromTheLauncherThroughTheCcslConsentToHome() throws Exception {
        signIn("golfer");
        consentToStorage();
        SignedInAppScreens.send(server, "PUT", "/gdprconsent-service/location",
                "{\"countryCode\": \"KR\", \"countryCodeVerified\": true}");
        Activity consent = show(startIntent());
        assertEquals(CCSLConsentActivity.class, consent.getClass());
        shown(consent.getWindow().getDecorView(), "My golf data is used to provide the golf service.");
        shown(consent.getWindow().getDecorView(), "My account data is used to provide my account.");

        shown(consent, R.id.privacy_policy_checkbox).performClick();
        assertFalse(consent.findViewById(R.id.btn_continue).isEnabled());
        shown(consent, R.id.connect_privacy_policy_checkbox).performClick();
        shown(consent, R.id.btn_continue).performClick();
        for (long end = System.currentTimeMillis() + SETTLE_MILLIS; !consent.isFinishing(); AppWindows.idle()) {
            assertTrue("the consent stayed open", System.currentTimeMillis() < end);
        }
        assertEquals(MainActivity.class, follow(consent).getClass());
        for (String typeId : List.of("DI_CONNECT_GOLF-PRIVACY", "DI_CONNECT_CONNECT-PRIVACY")) {
            String kept = new String(new URL("http://127.0.0.1:" + server.port() + "/gdprconsent-service/feature/consent/"
                    + typeId).openStream().readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(kept, kept.contains("\"userOption\":\"OPT_IN\"") && kept.contains("\"sourceType\":\"APP\""));
        }
    }

    /** The shown view of the id, once the activity shows it (waited for up to SETTLE_MILLIS). */
    public static View shown(Activity activity, int id) throws InterruptedException {
        long end = System.currentTimeMillis() + SETTLE_MILLIS;
        View view;
        while ((view = activity.findViewById(id)) == null || !view.isShown() || !view.isEnabled()) {
            assertTrue("the screen never showed " + activity.getResources().getResourceEntryName(id),
                    System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return view;
    }

    /**
     * A launch that names a watch (as the watch's own link to the app does, PRODUCT_NUMBER and DEVICE_ID) goes from
     * start-up through the pairing link to the pairing screen for that watch.
     */
    @Test
    public void launchNamingAWatchOpensItsPairing() throws Exception {
        signIn("golfer");
        consentToStorage();
        Intent launch = startIntent().putExtra("PRODUCT_NUMBER", "2907").putExtra("DEVICE_ID", 3_456_789_012L);
        AppProcess.bindServicesAsOnDevice();
        AppProcess.composeDispatcherAsInANewProcess();
        Activity startup = Robolectric.buildActivity(StartupActivity.class, launch).setup().get();
        Intent link = null;
        for (long end = System.currentTimeMillis() + SETTLE_MILLIS; link == null; ) {
            assertTrue("start-up opened no pairing link", System.currentTimeMillis() < end);
            Intent next = nextStarted(startup);
            if (next != null && DeeplinkHandlerActivity.class.getName().equals(next.getComponent().getClassName())) {
                link = next;
            }
        }
        Activity handler = Robolectric.buildActivity(DeeplinkHandlerActivity.class, link).setup().get();
        Intent pairing = Shadows.shadowOf(handler).getNextStartedActivity();

        assertEquals(PairingActivity.class.getName(), pairing.getComponent().getClassName());
        assertEquals("2907", pairing.getStringExtra("GOLF_PRODUCT_NUMBER"));
        assertEquals(3_456_789_012L, pairing.getLongExtra("GOLF_DEVICE_ID", -1));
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
     * A paired watch's settings, opened from a link to them (as the watch's passcode notification links them): the
     * screen shows the rows of the composition that the app packages, with the values that the stand-in watch holds;
     * a value picked from a list goes to the watch, which keeps it, and the row shows it.
     */
    @Test
    public void pairedWatchSettingsShowTheWatchsValuesAndAPickedValueGoesToTheWatch() throws Exception {
        signIn("golfer");
        GolfDeviceStandIn watch = StandInWatchPairing.watch();
        StandInWatchPairing.pair(RuntimeEnvironment.getApplication(), watch);
        Activity settings = show(new Intent(Intent.ACTION_VIEW, Uri.parse(WATCH_SETTINGS_LINK + watch.getUnitId()))
                .setClassName(RuntimeEnvironment.getApplication(), DeeplinkHandlerActivity.class.getName()));
        List<String> shown = print(settings, new File("target/watch-settings.png"));
        assertEquals(SettingsDeviceActivity.class, settings.getClass());
        assertTrue(shown.toString(), shown.containsAll(
                List.of("text: Key tones", "text: Distance units", "text: Yards", "text: Scoring method")));
        assertTrue(((SwitchCompat) settings.findViewById(R.id.switch_view)).isChecked());

        tap(settings, "Distance units");
        tap(settings, "Meters");
        shown = print(settings, new File("target/watch-settings-changed.png"));
        assertEquals(1, watch.getSettingsRows().get(2).getDoubleLabelSettings().getSelectionSettings().getSelectedIndex());
        assertTrue(shown.toString(), shown.contains("text: Meters") && !shown.contains("text: Yards"));
    }

    /** Taps the middle of the text as a user does (the row under it takes the tap), and lets the screen settle. */
    private static void tap(Activity activity, String text) throws InterruptedException {
        tap(activity.getWindow().getDecorView(), text);
        settle(activity);
    }

    /** Taps the middle of the text shown in the window of the view (a screen's, or a list that pops up over it). */
    private static void tap(View shown, String text) {
        ShadowLooper.idleMainLooper();
        View view = find(shown, text);
        assertTrue("nothing shows " + text, view != null);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        shown.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shown.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // a list's row takes the tap once it has shown as pressed
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /** The shown text view of the view or the views below it that shows the text, or null. */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The phone's location is on and its GPS fix is at the given place, which it answers. */
    public static Location placePhoneAt(double latitude, double longitude) {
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
        signIn(user, false);
    }

    /** As signIn, the account made at that sign-in when createAccount is set. */
    private void signIn(String user, boolean createAccount) throws Exception {
        if (server == null && System.getProperty(ServerSetting.PROPERTY) == null && System.getenv("GOLF_SERVER") == null) {
            startServer(Files.createTempDirectory("golf-server"));
        }
        SsoPortalStandIn.INSTANCE.signIn(RuntimeEnvironment.getApplication(), user,
                AuthenticationHelper.INSTANCE.getEnvironment(), createAccount);
    }

    /** What the stand-in back end answers to a GET of the path. */
    private static String read(GolfServer server, String path) throws IOException {
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The user has given the storage consent (on another phone, say) that start-up checks. */
    private void consentToStorage() throws Exception {
        SignedInAppScreens.send(server, "POST", "/gdprconsent-service/feature/optin/DI_CONNECT_UPLOAD", "");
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
        return follow(activity);
    }

    /** Brings each activity that the shown one starts to the front in turn, as on a device; returns the last. */
    public static Activity follow(Activity activity) throws Exception {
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
     * threads posts its results back to it), for at most SETTLE_MILLIS. A screen whose content shows nothing (a link's
     * handler, whose background work starts the next screen) is settled once it starts another activity or finishes, and
     * one whose window takes no touches (loading) once it takes them again.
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
            } else if (System.currentTimeMillis() - stableSince >= 1000 && takesTouches(activity) && (showsContent(activity)
                    || activity.isFinishing() || Shadows.shadowOf(activity).peekNextStartedActivity() != null)) {
                return;
            }
            Thread.sleep(50);
        }
    }

    /** Whether the activity's window takes touches (a screen that is loading may block them until it is done). */
    private static boolean takesTouches(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0;
    }

    /** Whether the activity's content (below its title bar) shows any text or description. */
    private static boolean showsContent(Activity activity) {
        List<String> shown = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), shown);
        return !shown.isEmpty();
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

    /** The shown view of the text, found in the view and the views below it. */
    private static TextView shown(View view, String text) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView
                && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        TextView found = null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() && found == null; i++) {
            found = shown(((ViewGroup) view).getChildAt(i), text);
        }
        if (found == null && view == view.getRootView()) {
            throw new AssertionError("the screen shows no \"" + text + "\"");
        }
        return found;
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
