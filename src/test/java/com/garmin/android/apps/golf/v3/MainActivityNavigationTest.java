package com.garmin.android.apps.golf.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.ScrollAxisRange;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.ComposeNodes;
import com.garmin.android.apps.golf.ManifestProvidersTestRunner;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.StartAppTest;
import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider;
import com.garmin.android.apps.golf.db.GolfDatabase;
import com.garmin.android.apps.golf.db.dao.FeedbackDAO;
import com.garmin.android.apps.golf.db.entity.FeedbackLoopEntity;
import com.garmin.android.apps.golf.db.entity.GolfPremiumMapEntity;
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType;
import com.garmin.android.apps.golf.enums.PremiumMapType;
import com.garmin.android.apps.golf.service.GolfServiceSession;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.ui.activities.StartupActivity;
import com.garmin.android.apps.golf.ui.activities.solrino.LaunchMonitorDeviceAlignmentActivity;
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription;
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.LoadingError;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.mobileauth.AuthenticationHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.garmin.android.apps.golf.deviceInteraction.DevicePasscodeStatusManager;
import com.garmin.android.apps.golf.ui.activities.StandInWatchLink;
import com.garmin.android.apps.golf.ui.activities.settings.DevicePasscodeActivity;
import com.garmin.android.device.passcode.presentation.model.DevicePasscodeFlow;
import com.garmin.android.gfdi.framework.DeviceManager;
import com.garmin.camat.map.MapEnvironment;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    /** The id of the round that roundDetails saves. */
    private long round;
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

    /** The Profile tab draws the user's name readable on its card's background: at 4.5:1 or more. */
    @Test
    public void profileTabDrawsTheNameReadableOnItsCard() throws Exception {
        Activity home = home("Pat Golfer");
        AppWindows.tap(home.getString(R.string.lbl_profile));
        double contrast = AppWindows.contrast("Pat Golfer");
        assertTrue("the name reads at " + contrast + ":1", contrast >= 4.5);
    }

    /**
     * Settings' System of measurement draws its title bar's back arrow, and the units dialog its Cancel, apart from the
     * white surface behind them; Cancel closes the dialog.
     */
    @Test
    public void unitsScreenDrawsItsBackArrowAndTheDialogsCancel() throws Exception {
        Activity home = home("Pat Golfer");
        AppWindows.tap(home.getString(R.string.lbl_profile));
        AppWindows.tap(home.getString(R.string.lbl_settings));
        AppWindows.tap(home.getString(R.string.golf_lbl_system_of_measurement));
        AppWindows.waitFor(home.getString(R.string.units_title_help));
        assertTrue(AppWindows.colours(home.getString(R.string.golf_talk_back_accessibility_navigate_back)) > 1);

        AppWindows.tap(home.getString(R.string.units_title_help));
        String cancel = home.getString(R.string.lbl_cancel);
        assertTrue(AppWindows.colours(cancel) > 1);
        AppWindows.tap(cancel);
        AppWindows.waitForGone(cancel);
    }

    /**
     * A round the back end holds shows on the Activity tab, and its card opens the round's details: its course, its
     * score chart (each hole's number, par and strokes), its statistics; the card offers editing and, as the round has
     * shots, its shot maps; the share button says what it does. View shot maps opens the shot map on the round's first
     * hole, its map loaded from the course downloaded to the phone; its bottom bar's Next hole and Previous hole move
     * between the round's holes; its hole label opens the go-to-hole sheet (hole 5 picked shows hole 5) and its score
     * box the score sheet, and neither changes the hole's shots on the back end.
     */
    @Test
    public void roundCardOpensTheRoundDetails() throws Exception {
        Activity home = roundDetails();

        AppWindows.waitFor(home.getString(R.string.golf_button_view_shot_maps));
        List<String> shown = AppWindows.texts();
        assertTrue(shown.toString(), shown.containsAll(List.of("Cedar Hollow Golf Club - North", "73",
                "4 " + home.getString(R.string.golf_lbl_birdie), home.getString(R.string.golf_view_full_scorecard),
                home.getString(R.string.lbl_edit), home.getString(R.string.lbl_share_scorecard))));
        assertTrue(shown.toString(), Collections.indexOfSubList(shown, List.of("1", "4", "5", "2", "5", "4")) >= 0);

        // The course's map, as the phone keeps it once the course is downloaded.
        GolfPremiumMapEntity courseMap = new GolfPremiumMapEntity(1001, PremiumMapType.COURSE_VIEW.getProtoValue().getNumber(),
                "006-D0000-00", 1, 4, null, "course view".getBytes(StandardCharsets.UTF_8));
        Thread write = new Thread(() -> GolfDatabase.getInstance(home).getPremiumMapDAO().insert(courseMap));
        write.start();
        write.join();
        AppWindows.click(home.getString(R.string.golf_button_view_shot_maps));
        // The hole's label is styled text, so the screen's texts are read as they print.
        String hole1 = home.getString(R.string.golf_courses_hole_label, "1");
        GolfServiceSession.waitFor("the shot map never showed hole 1", () -> {
            AppWindows.idle();
            return AppWindows.texts().toString().contains(hole1);
        });
        GolfServiceSession.waitFor("the shot map never loaded the course's map", () -> {
            AppWindows.idle();
            return !MapEnvironment.getContent().getProductInstallPaths().getMapFiles().isEmpty();
        });
        AppWindows.waitWhileInProgress();
        String map = AppWindows.texts().toString();
        assertTrue(map, map.contains(home.getString(R.string.golf_course_total_par_label, "4")));
        assertFalse(map, map.contains(home.getString(R.string.golf_general_error_message)));

        // The bottom bar's Next hole and Previous hole (the last of each two on the screen), tapped by finger.
        String next = home.getString(R.string.golf_accessibility_next_hole);
        String previous = home.getString(R.string.golf_accessibility_previous_hole);
        for (String[] step : new String[][] {{next, "2"}, {next, "3"}, {previous, "2"}}) {
            StartedAppScreens.tapOnNode(home, step[0]);
            String hole = home.getString(R.string.golf_courses_hole_label, step[1]);
            GolfServiceSession.waitFor("the shot map never showed " + hole, () -> {
                AppWindows.idle();
                return AppWindows.texts().toString().contains(hole);
            });
        }
        // Back on hole 1, the bar's hole label opens the go-to-hole sheet and its score box the hole's score sheet, by
        // finger; neither touches the hole's shots on the back end.
        StartedAppScreens.tapOnNode(home, previous);
        String par4 = ", " + home.getString(R.string.golf_course_total_par_label, "4") + ", ";
        String label = hole1 + par4 + home.getString(R.string.golf_accessibility_lbl_handicap_value, "7");
        AppWindows.waitFor(label);
        String shots = get("/gcs-golfcommunity/api/v2/shot/scorecard/" + round + "/hole?hole-numbers=1");
        AppWindows.tapAt(home.getWindow().getDecorView(), ComposeNodes.find(home,
                node -> ComposeNodes.texts(node, new ArrayList<>()).contains(label)).getBoundsInWindow());
        AppWindows.tap(home.getString(R.string.golf_courses_hole) + " 5");
        AppWindows.waitFor(home.getString(R.string.golf_courses_hole_label, "5") + par4
                + home.getString(R.string.golf_accessibility_lbl_handicap_value, "11"));
        AppWindows.tap("4");
        AppWindows.waitFor(home.getString(R.string.golf_lbl_edit_scorecard));
        assertEquals(shots, get("/gcs-golfcommunity/api/v2/shot/scorecard/" + round + "/hole?hole-numbers=1"));
    }

    /**
     * The details' View full scorecard opens the table of the round: each hole's number, par and handicap, the
     * course's total par, and the player's strokes on each nine, drawn beside the player's name and scrolled sideways
     * by a finger.
     */
    @Test
    public void viewFullScorecardShowsTheTable() throws Exception {
        Activity home = roundDetails();

        AppWindows.click(home.getString(R.string.golf_view_full_scorecard));
        AppWindows.waitFor(home.getString(R.string.golf_lbl_tot));
        List<String> shown = AppWindows.texts();
        assertTrue(shown.toString(), Collections.indexOfSubList(shown, List.of("1", "4", "7", "2", "5", "1")) >= 0);
        assertTrue(shown.toString(), Collections.indexOfSubList(shown, List.of(home.getString(R.string.golf_lbl_tot), "72")) >= 0);
        assertTrue(shown.toString(), shown.containsAll(List.of("37", "36")));

        // Beside the fixed headers, the player's strokes are drawn apart from the table's surface, and a finger drag
        // across the table brings the back nine into view.
        View window = home.getWindow().getDecorView();
        Rect hole1 = strokesCell(home, "Hole 1,");
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        int surface = drawn.getPixel(window.getWidth() - 1, window.getHeight() - 1);
        int inked = 0;
        for (int x = (int) hole1.getLeft(); x < hole1.getRight(); x++) {
            for (int y = (int) hole1.getTop(); y < hole1.getBottom(); y++) {
                inked += drawn.getPixel(x, y) != surface ? 1 : 0;
            }
        }
        assertTrue(hole1 + " drew " + inked + " pixels", hole1.getWidth() > 0 && inked > 0);
        assertEquals(0f, strokesCell(home, "Hole 10,").getWidth(), 0f);
        float y = (hole1.getTop() + hole1.getBottom()) / 2;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 700, y, 0));
        for (int step = 1; step <= 30; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * step, MotionEvent.ACTION_MOVE, 700 - 20 * step, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 800, MotionEvent.ACTION_MOVE, 100, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 810, MotionEvent.ACTION_UP, 100, y, 0));
        idle();
        AppWindows.texts(home);
        Rect hole10 = strokesCell(home, "Hole 10,");
        assertTrue(hole10.toString(), hole10.getLeft() >= hole1.getLeft() && hole10.getRight() <= window.getWidth()
                && hole10.getWidth() == hole1.getWidth());
    }

    /** Where the full scorecard's cell of the player's strokes on the hole ("Hole 10,") shows in the window. */
    private static Rect strokesCell(Activity activity, String hole) {
        return ComposeNodes.find(activity, node -> ComposeNodes.texts(node, new ArrayList<>()).stream()
                .anyMatch(text -> text.contains(hole))).getBoundsInWindow();
    }

    /** Edit changes a hole's strokes: the back end keeps them and the details show the new total. */
    @Test
    public void editChangesAHoleScoreAndTheBackEndKeepsIt() throws Exception {
        Activity home = roundDetails();

        AppWindows.click(home.getString(R.string.lbl_edit));
        AppWindows.type(home.getString(R.string.golf_hole_name_label, 1), "3");
        AppWindows.click(home.getString(R.string.lbl_common_save));
        AppWindows.waitFor("71");
        JsonObject hole1 = JsonParser.parseString(get("/gcs-golfcommunity/api/v2/scorecard/detail?scorecard-ids=" + round))
                .getAsJsonObject().getAsJsonArray("scorecardDetails").get(0).getAsJsonObject().getAsJsonObject("scorecard")
                .getAsJsonArray("holes").get(0).getAsJsonObject();
        assertEquals(1, hole1.get("number").getAsInt());
        assertEquals(3, hole1.get("strokes").getAsInt());
    }

    /** The overflow's View scorecard opens the round's settings with the course's tee boxes. */
    @Test
    public void roundSettingsOpenWithTheTeeBoxes() throws Exception {
        Activity home = roundDetails();

        menu(home, home.getString(R.string.golf_view_scorecard));
        AppWindows.waitFor("White");
        assertTrue(AppWindows.texts().containsAll(List.of("Black", "Red")));
    }

    /** The overflow's Delete, once confirmed, removes the round from the back end and the Activity tab's list. */
    @Test
    public void deleteRemovesTheRoundFromTheBackEndAndTheList() throws Exception {
        Activity home = roundDetails();

        menu(home, home.getString(R.string.lbl_delete));
        AppWindows.waitFor(home.getString(R.string.golf_delete_scorecard_title));
        AppWindows.click(home.getString(R.string.lbl_delete).toUpperCase(Locale.ROOT));
        AppWindows.waitFor(home.getString(R.string.golf_activity_empty_title));
        assertEquals(0, JsonParser.parseString(get("/gcs-golfcommunity/api/v2/scorecard/summary?page=1&per-page=20"))
                .getAsJsonObject().get("totalRows").getAsInt());
    }

    /**
     * The details of an 18-hole round that the back end holds (course 1001, the White tees; a 5 on hole 1 and 4s on
     * the others, each with two putts and the fairway hit; a tee shot kept on hole 1), opened from the Activity tab
     * of a phone that is online.
     */
    private Activity roundDetails() throws Exception {
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        StringBuilder holes = new StringBuilder();
        for (int n = 1; n <= 18; n++) {
            holes.append(n > 1 ? ", " : "").append("{\"number\": ").append(n).append(", \"strokes\": ")
                    .append(n == 1 ? 5 : 4).append(", \"putts\": 2, \"fairwayShotOutcome\": \"HIT\"}");
        }
        round = JsonParser.parseString(post("/gcs-golfcommunity/api/v2/scorecard", "{\"courseGlobalId\": 1001, "
                + "\"scoreType\": \"STROKE_PLAY\", \"roundType\": \"ALL\", \"teeBox\": \"White\", "
                + "\"startTime\": \"2026-05-01T09:00:00.000Z\", \"endTime\": \"2026-05-01T11:00:00.000Z\", "
                + "\"holes\": [" + holes + "]}")).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong();
        send("PUT", "/gcs-golfcommunity/api/v2/shot/scorecard/" + round + "/hole/1", "[{\"shotType\": \"TEE\", "
                + "\"startLoc\": {\"lat\": 463524000, \"lon\": -1129519000}, "
                + "\"endLoc\": {\"lat\": 463526000, \"lon\": -1129515000}}]");
        AppProcess.online();
        Activity home = home("Pat Golfer");
        click(home, home.getString(R.string.activity_type_golf_round));
        AppWindows.waitFor("Cedar Hollow Golf Club - North");
        return home;
    }

    /**
     * Picks the item of the details' overflow menu. While the menu's popup is up the main looper never idles here (each
     * frame asks for the next), so the menu's frames are run one by one until it shows.
     */
    private static void menu(Activity home, String item) throws Exception {
        ComposeNodes.click(home, home.getString(R.string.lbl_more_menu_items));
        for (int i = 0; i < 100 && !AppWindows.texts().contains(item); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        }
        AppWindows.click(item);
    }

    /** Home's filter menu narrows the Activity tab's list to the picked kind: Simulator, then Golf. */
    @Test
    public void activityFilterShowsOnlyThePickedKind() throws Exception {
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        for (String round : new String[] {"1001, \"roundType\": \"ALL\"", "1002, \"roundType\": \"SIMULATION\""}) {
            post("/gcs-golfcommunity/api/v2/scorecard", "{\"courseGlobalId\": " + round + ", \"scoreType\": \"STROKE_PLAY\", "
                    + "\"startTime\": \"2026-05-01T09:00:00.000Z\", \"endTime\": \"2026-05-01T11:00:00.000Z\", "
                    + "\"holes\": [{\"number\": 1, \"strokes\": 4}]}");
        }
        Activity home = home("Pat Golfer");
        String golf = home.getString(R.string.activity_type_golf_round), sim = home.getString(R.string.activity_type_sim_round);
        waitFor(home, golf);
        waitFor(home, sim);

        filter(home, home.getString(R.string.golf_sim_title));
        AppWindows.waitForGone(golf);
        waitFor(home, sim);
        filter(home, home.getString(R.string.lbl_golf));
        AppWindows.waitForGone(sim);
        waitFor(home, golf);
    }

    /**
     * Picks the item of the Activity tab's filter menu, its frames run one by one until it shows, as menu does. The
     * list is read for a moment first, as a user does: a pick made while a page is loading is dropped by the paginator.
     */
    private static void filter(Activity home, String item) throws Exception {
        for (int i = 0; i < 40; i++) {
            idle();
        }
        ComposeNodes.click(home, home.getString(R.string.golf_activity_filter_lbl));
        for (int i = 0; i < 100 && !AppWindows.texts().contains(item); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        }
        AppWindows.click(item);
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

    /**
     * A user whose units are Statute (US) on the back end, once signed in: the launch monitor's alignment guide, as the
     * course simulator opens it for an R10, places the device in feet.
     */
    @Test
    public void statuteUsersLaunchMonitorAlignmentIsInFeet() throws Exception {
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        send("PUT", "/userprofile-service/userprofile/user-settings", "{\"userData\": {\"measurementSystem\": \"statute_us\"}}");
        Activity home = home("Pat Golfer");

        ActivityController<LaunchMonitorDeviceAlignmentActivity> guide = Robolectric.buildActivity(
                LaunchMonitorDeviceAlignmentActivity.class, new Intent(home, LaunchMonitorDeviceAlignmentActivity.class)
                        .putExtra("EXTRA_DEVICE_TYPE", GolfDeviceType.PRODUCT_NBR_R10)).setup();
        idle();
        String step1 = ((TextView) guide.get().findViewById(R.id.lm_device_alignment_steps_instruction_1)).getText().toString();
        guide.pause().stop().destroy();
        assertTrue(step1, step1.contains(home.getString(R.string.golf_launch_monitor_alignment_step_1, "6", "8",
                home.getString(R.string.common_feet_string).toLowerCase(Locale.getDefault()))));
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
            AppWindows.texts(home);
            page = webView(home.getWindow().getDecorView());
        }
        String url = Shadows.shadowOf(page).getLastLoadedUrl();
        String html = new String(Base64.getDecoder().decode(url.substring(url.indexOf(',') + 1)), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("androidx.work") && html.contains("The Apache Software License, Version 2.0"));
    }

    /**
     * Settings' Notifications shows the preferences the back end holds for a new account; tournament invitations' push
     * switch, tapped off, is off on the back end and again when the screen is opened anew.
     */
    @Test
    public void notificationPreferenceTurnedOffIsKeptOnTheBackEnd() throws Exception {
        Activity home = home("Pat Golfer");
        String notifications = home.getString(R.string.device_screen_notifications);
        // Section headers show in capitals.
        String invitations = home.getString(R.string.golf_tournament_invitations_notification_title).toUpperCase(Locale.ROOT);

        click(home, home.getString(R.string.lbl_profile));
        click(home, home.getString(R.string.lbl_settings));
        click(home, notifications);
        // The sections show once the preferences have loaded.
        waitFor(home, invitations);
        assertEquals(ToggleableState.On, toggleState(switchBelow(home, invitations)));
        switchBelow(home, invitations).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        for (long end = System.currentTimeMillis() + WAIT_MILLIS;
                !get("/notification-service/preference/userPreference").contains("\"allowPushGolfTournamentInvitation\":false");
                idle()) {
            assertTrue("the back end never held the invitations off", System.currentTimeMillis() < end);
        }

        ((ComponentActivity) home).getOnBackPressedDispatcher().onBackPressed();
        waitFor(home, home.getString(R.string.golf_lbl_system_of_measurement));
        click(home, notifications);
        waitFor(home, invitations);
        assertEquals(ToggleableState.Off, toggleState(switchBelow(home, invitations)));
        assertFalse(AppWindows.texts().contains(home.getString(R.string.golf_general_error_message)));
    }

    /**
     * Settings' Downloaded courses, two courses added through Add courses with the phone near Kilrenny: a swipe on the
     * second row and Delete remove that course and keep the first; in edit mode the overflow's delete item, its icon
     * described as Delete, deletes the selected course.
     */
    @Test
    public void downloadedCoursesDeleteTheSwipedRowAndTheSelectedOnes() throws Exception {
        Location here = StartAppTest.placePhoneAt(56.2371, -2.6843);
        AppProcess.online();
        Activity home = home("Pat Golfer");
        String harbour = "Harbour Point Links", south = "Cedar Hollow Golf Club - South",
                north = "Cedar Hollow Golf Club - North";
        click(home, home.getString(R.string.lbl_profile));
        click(home, home.getString(R.string.lbl_settings));
        click(home, home.getString(R.string.golf_downloaded_courses_component_title));
        click(home, home.getString(R.string.golf_lbl_add_courses));
        LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        for (long end = System.currentTimeMillis() + WAIT_MILLIS; !AppWindows.texts(home).contains(harbour); idle()) {
            assertTrue("no course found near the phone", System.currentTimeMillis() < end);
            Shadows.shadowOf(locations).simulateLocation(here);
        }
        // a tap on a course's row downloads it; the row shows its progress until it is kept
        click(home, harbour);
        AppWindows.waitWhileInProgress();
        click(home, home.getString(R.string.lbl_search));
        ComposeNodes.type(home, "South");
        click(home, south);
        AppWindows.waitWhileInProgress();
        ComposeNodes.type(home, "North");
        click(home, north);
        AppWindows.waitWhileInProgress();
        ((ComponentActivity) home).getOnBackPressedDispatcher().onBackPressed();
        waitFor(home, south);
        waitFor(home, harbour);

        // the row that moves up into the deleted row's place is shown, and can be swiped in turn
        swipe(home, south, 1);
        AppWindows.click(home.getString(R.string.lbl_delete));
        AppWindows.waitForGone(south);
        swipe(home, north, 1);
        AppWindows.click(home.getString(R.string.lbl_delete));
        AppWindows.waitForGone(north);
        waitFor(home, harbour);

        click(home, home.getString(R.string.lbl_edit));
        click(home, harbour);
        String delete = home.getString(R.string.lbl_delete);
        ComposeNodes.click(home, home.getString(R.string.more_options));
        for (int i = 0; i < 100 && !AppWindows.texts().contains(delete); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // the menu's delete item, shown as its icon, then the dialog's Delete
        AppWindows.click(delete);
        AppWindows.click(delete);
        waitFor(home, home.getString(R.string.golf_label_no_courses_downloaded));
    }

    /** Swipes the shown row that shows the text from its start to its end (-1: end to start), as a finger does. */
    private static void swipe(Activity activity, String text, int way) throws InterruptedException {
        Rect row = ComposeNodes.find(activity,
                node -> ComposeNodes.texts(node, new ArrayList<>()).contains(text)).getBoundsInWindow();
        assertTrue("the row does not show", row.getWidth() > 0 && row.getHeight() > 0);
        View window = activity.getWindow().getDecorView();
        float y = (row.getTop() + row.getBottom()) / 2, x = way > 0 ? row.getLeft() + 10 : row.getRight() - 10;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 16 * i, MotionEvent.ACTION_MOVE,
                    x + way * row.getWidth() * 0.08f * i, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 176, MotionEvent.ACTION_UP,
                x + way * row.getWidth() * 0.8f, y, 0));
        idle();
    }

    /** The switch of the first row under the header that shows the text: the first switch after it in the screen's order. */
    private static SemanticsNode switchBelow(Activity activity, String header) {
        List<SemanticsNode> nodes = new ArrayList<>();
        for (ViewRootForTest root : ComposeNodes.roots(activity.getWindow().getDecorView(), new ArrayList<>())) {
            nodes.add(root.getSemanticsOwner().getRootSemanticsNode());
        }
        boolean below = false;
        while (!nodes.isEmpty()) {
            SemanticsNode node = nodes.remove(0);
            if (below && node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) {
                return node;
            }
            below |= ComposeNodes.texts(node, new ArrayList<>()).equals(List.of(header));
            nodes.addAll(0, node.getChildren());
        }
        throw new AssertionError("no switch below " + header);
    }

    private static ToggleableState toggleState(SemanticsNode node) {
        return node.getConfig().get(SemanticsProperties.INSTANCE.getToggleableState());
    }

    /** The web view in the view tree, or null. */
    public static WebView webView(View view) {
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
     * With the plans on sale that the back end ships, the user profile's membership row opens the paywall and its
     * plan picker; buying the plan ends unpaid: billing finds no Play Store to bind to (billing unavailable), so the
     * picker sends the user to the store, and no subscription is granted.
     */
    @Test
    public void membershipRowOpensTheSubscriptionScreensAndAPurchaseEndsUnpaid() throws Exception {
        signIn();
        // The paywall sells only to the owner of a golf device: Pat's watch, registered to the account (the home
        // screen's device reconcile drops a stored device that the back end does not list) and stored on the phone.
        post("/device-service/deviceregistration/device", "{\"deviceId\": " + StartedAppScreens.PATS_WATCH
                + ", \"partNumber\": \"006-B2907-00\", \"productDisplayName\": \"Approach S60\"}");
        Activity home = open("Pat Golfer");
        StartedAppScreens.savePatsWatch("010-01702-00", "AA:BB:CC:DD:EE:FF");

        click(home, home.getString(R.string.lbl_profile));
        click(home, "Pat Golfer");
        // a new user's membership row shows the plan status that the service answers, with no error
        assertFalse(SubscriptionProvider.INSTANCE.getSubscriptionStatus().getValue() instanceof LoadingError);
        click(home, home.getString(R.string.golf_lbl_garmin_golf_membership));
        click(home, home.getString(R.string.try_it_free));
        AppWindows.click(home.getString(R.string.start_free_trial));

        Intent store = null;
        for (int i = 0; i < 200 && store == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            store = Shadows.shadowOf(home).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());
        waitFor(home, home.getString(R.string.start_free_trial));
        assertFalse(SubscriptionProvider.INSTANCE.getSubscriptionStatus().getValue() instanceof ActiveSubscription);
    }

    /**
     * An upcoming tournament's card opens its page; the owner invites a connection from it, whose row is then marked
     * invited, and the back end holds the invitation.
     */
    @Test
    public void upcomingTournamentCardOpensItsPageAndInvitingAPlayerMarksTheRow() throws Exception {
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        post("/gcs-golfcommunity/api/v2/tournament", "{\"name\": \"Saturday Skins\", \"courseGlobalId\": 1001, "
                + "\"roundType\": \"STROKE_PLAY\", \"startDate\": \"2099-06-06\", \"startHour\": 9, \"startMinute\": 0}");
        Activity home = home("Pat Golfer");
        send("PUT", "/userprofile-service/socialProfile/connections/" + UserBizMgr.getSignedInUserDisplayNameFromCache(),
                "{\"userConnections\": [{\"userId\": 777, \"displayName\": \"sam\", \"fullName\": \"Sam Putter\"}]}");

        click(home, "Saturday Skins");
        click(home, home.getString(R.string.golf_lbl_invite_players));
        waitFor(home, "Sam Putter");
        click(home, home.getString(R.string.golf_btn_invite));
        waitFor(home, home.getString(R.string.golf_btn_invited));
        assertTrue(get("/gcs-golfcommunity/api/v2/tournament/player/upcoming").contains("\"playerProfileId\":777"));
    }

    /** A swipe on an invitation under home's Up next, then Yes: the back end holds it declined, and the card goes. */
    @Test
    public void upNextInvitationSwipedAndConfirmedIsDeclinedOnTheBackEnd() throws Exception {
        signIn();
        String me = JsonParser.parseString(get("/userprofile-service/socialProfile")).getAsJsonObject().get("profileId")
                .getAsString();
        String id = JsonParser.parseString(post("/gcs-golfcommunity/api/v2/tournament", "{\"name\": \"Elie Frost Fours\", "
                + "\"courseGlobalId\": 1001, \"roundType\": \"ALL\", \"startDate\": \"2099-06-06\", \"startHour\": 9, "
                + "\"ownerProfileID\": 5150, \"invitees\": [{\"playerProfileId\": 5150, \"playerName\": \"Struan Melville\"}, "
                + "{\"playerProfileId\": " + me + "}]}")).getAsJsonObject()
                .getAsJsonObject("leaderboard").get("id").getAsString();
        Activity home = open("Pat Golfer");

        waitFor(home, "Elie Frost Fours");
        swipe(home, "Elie Frost Fours", -1);
        AppWindows.click(home.getString(R.string.lbl_yes));
        AppWindows.waitForGone("Elie Frost Fours");
        assertTrue(get("/gcs-golfcommunity/api/v2/tournament/" + id).contains("\"status\":\"DECLINED\""));
    }

    /** A new user's profile opens from the Profile tab, and a name edited there is saved to the back end. */
    @Test
    public void userProfileOpensForANewUserAndSavesANameEdit() throws Exception {
        Activity home = home("Pat Golfer");

        click(home, home.getString(R.string.lbl_profile));
        click(home, "Pat Golfer");
        click(home, home.getString(R.string.lbl_edit));
        AppWindows.type(home.getString(R.string.lbl_full_name), "Pat Fairway");
        AppWindows.click(home.getString(R.string.lbl_done));
        waitFor(home, "Pat Fairway");
        assertTrue(get("/userprofile-service/socialProfile").contains("\"fullName\":\"Pat Fairway\""));
    }

    /** The user profile's Privacy policy: Device upload switched off is off on the back end, switched on is on again. */
    @Test
    public void deviceUploadSwitchedOffAndOnIsKeptOnTheBackEnd() throws Exception {
        AppProcess.online();
        Activity home = home("Pat Golfer");
        String deviceUpload = home.getString(R.string.device_upload);

        click(home, home.getString(R.string.lbl_profile));
        click(home, "Pat Golfer");
        click(home, home.getString(R.string.settings_privacy_policy));
        for (boolean on : new boolean[] {false, true}) {
            waitFor(home, deviceUpload);
            switchBelow(home, deviceUpload).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
            for (long end = System.currentTimeMillis() + WAIT_MILLIS;
                    !get("/userpreference-service/account.deviceSync").contains("\"value\":" + on); idle()) {
                assertTrue("the back end never held device upload " + on, System.currentTimeMillis() < end);
            }
            ToggleableState shown = on ? ToggleableState.On : ToggleableState.Off;
            for (long end = System.currentTimeMillis() + WAIT_MILLIS; toggleState(switchBelow(home, deviceUpload)) != shown; idle()) {
                assertTrue("the switch never showed " + on, System.currentTimeMillis() < end);
            }
        }
    }

    /** Child accounts, from the user profile, shows that a new user manages none. */
    @Test
    public void childAccountsShowsNoneForANewUser() throws Exception {
        Activity home = home("Pat Golfer");

        click(home, home.getString(R.string.lbl_profile));
        click(home, "Pat Golfer");
        click(home, home.getString(R.string.child_accounts));
        waitFor(home, home.getString(R.string.no_accounts_added));
    }

    /**
     * The user profile's Log out: No keeps the user signed in on the profile; Yes signs the user out and the app starts
     * again at the sign-in welcome.
     */
    @Test
    public void userProfileLogOutConfirmedReturnsToTheSignInWelcome() throws Exception {
        Activity home = home("Pat Golfer");
        String logOut = home.getString(R.string.golf_lbl_log_out);

        click(home, home.getString(R.string.lbl_profile));
        click(home, "Pat Golfer");
        AppWindows.tap(logOut);
        AppWindows.tap(home.getString(R.string.lbl_no));
        AppWindows.waitForGone(home.getString(R.string.sign_out_prompt_message_1));
        assertTrue(AuthenticationHelper.INSTANCE.isSignedIn());
        AppWindows.tap(logOut);
        AppWindows.tap(home.getString(R.string.lbl_yes));
        Intent start;
        for (long end = System.currentTimeMillis() + WAIT_MILLIS;
                (start = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null; idle()) {
            assertTrue("the app never started again: " + AppWindows.texts(), System.currentTimeMillis() < end);
        }
        assertFalse(AuthenticationHelper.INSTANCE.isSignedIn());
        assertEquals(StartupActivity.class.getName(), start.getComponent().getClassName());
        Activity welcome = StartAppTest.follow(Robolectric.buildActivity(StartupActivity.class, start).setup().get());
        assertTrue(welcome.findViewById(R.id.sign_in_button).isShown());
    }

    /**
     * Add child account, from Child accounts, opens the account portal's page in the screen's web view; the child's
     * name and birth date sent there make the child's account, which the back end registers and Child accounts lists.
     */
    @Test
    public void addChildAccountCreatesTheChildAndListsIt() throws Exception {
        AppProcess.webViewInstalled();
        Activity home = home("Pat Golfer");
        WebView page = openAddChildAccountPage(home);
        // Robolectric's web view loads no page and runs no script: the page is loaded as the web view would load it
        // (the portal's gateway redirects to it), its form sent with the child's name and birth date, and the answer's
        // script hands the message it holds to the page's GMNEventHandler.
        String[] form = load(Shadows.shadowOf(page).getLastLoadedUrl(), null);
        Matcher action = Pattern.compile("<form method=\"post\" action=\"([^\"]*)\"").matcher(form[1]);
        assertTrue(form[1], action.find() && form[1].contains("name=\"firstName\"")
                && form[1].contains("name=\"lastName\"") && form[1].contains("name=\"birthDate\""));
        String done = load(new URL(new URL(form[0]), action.group(1)).toString(),
                "firstName=Maisie&lastName=Fraser&birthDate=2016-04-09")[1];
        handOn(page, done);

        waitFor(home, "Maisie Fraser");
        assertTrue(get("/accountsharing-service/managed-accounts/group").contains("\"fullName\":\"Maisie Fraser\""));
    }

    /** A page load message from the account portal's page, on Add child account, is taken in with no error shown. */
    @Test
    public void addChildAccountPageTakesItsPageLoadMessage() throws Exception {
        AppProcess.webViewInstalled();
        Activity home = home("Pat Golfer");
        WebView page = openAddChildAccountPage(home);
        Object handler = Shadows.shadowOf(page).getJavascriptInterface("GMNEventHandler");
        handler.getClass().getMethod("handleEvent", String.class).invoke(handler,
                "{\"eventType\":\"ON_PAGE_LOAD\",\"flowName\":\"CREATE_CHILD_ACCOUNT\",\"logMessage\":\"loaded\"}");
        for (int i = 0; i < 20; i++) {
            idle();
        }
        assertFalse(AppWindows.texts().toString(),
                AppWindows.texts().contains(home.getString(R.string.golf_general_error_message)));
    }

    /** Opens Add child account from the profile's Child accounts and waits for its web view to load a page. */
    private static WebView openAddChildAccountPage(Activity home) throws Exception {
        click(home, home.getString(R.string.lbl_profile));
        click(home, "Pat Golfer");
        click(home, home.getString(R.string.child_accounts));
        click(home, home.getString(R.string.add_child_account));
        WebView page = null;
        for (long end = System.currentTimeMillis() + WAIT_MILLIS;
                page == null || Shadows.shadowOf(page).getLastLoadedUrl() == null; idle()) {
            assertTrue("no page opened: " + AppWindows.texts(home), System.currentTimeMillis() < end);
            page = webView(home.getWindow().getDecorView());
        }
        return page;
    }

    /** Hands the message that the page's answer holds to the page's GMNEventHandler, as the answer's script does. */
    public static void handOn(WebView page, String answer) throws ReflectiveOperationException {
        Matcher message = Pattern.compile("<script type=\"application/json\" id=\"message\">(.*?)</script>")
                .matcher(answer);
        assertTrue(answer, message.find() && answer.contains("GMNEventHandler.handleEvent("));
        Object handler = Shadows.shadowOf(page).getJavascriptInterface("GMNEventHandler");
        handler.getClass().getMethod("handleEvent", String.class).invoke(handler, message.group(1));
    }

    /** The page at the address, loaded from the stand-in server as a web view loads it (redirects followed). */
    public static String[] load(String address, String form) throws IOException {
        for (;;) {
            HttpURLConnection connection = (HttpURLConnection) ServerSetting.rewrite(new URL(address)).openConnection();
            connection.setInstanceFollowRedirects(false);
            if (form != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() / 100 != 3) {
                assertEquals(200, connection.getResponseCode());
                return new String[] {address,
                        new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)};
            }
            address = new URL(new URL(address), connection.getHeaderField("Location")).toString();
            form = null;
        }
    }

    /** Mark inactive, on a club selected in My bag, retires it on the back end and moves it to the inactive tab. */
    @Test
    public void markInactiveRetiresTheClub() throws Exception {
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        post("/gcs-golfcommunity/api/v2/club", "{\"name\": \"My Driver\", \"clubTypeId\": 1, \"retired\": false}");
        Activity home = home("Pat Golfer");
        // The menus are popups, which ask for a frame on every frame to follow their anchor: with the choreographer
        // paused, frames run only as the test's idling moves the clock on, or the looper would never be idle.
        ShadowChoreographer.setPaused(true);

        click(home, home.getString(R.string.lbl_profile));
        click(home, home.getString(R.string.golf_lbl_my_bag_menu_item_title));
        click(home, home.getString(R.string.club_type_driver_abbrev));
        AppWindows.click(home.getString(R.string.more_options));
        AppWindows.click(home.getString(R.string.mark_inactive));
        AppWindows.click(home.getString(R.string.move));
        waitFor(home, home.getString(R.string.golf_title_no_active_clubs));
        click(home, home.getString(R.string.lbl_gear_inactive));
        waitFor(home, "My Driver");
        assertTrue(get("/gcs-golfcommunity/api/v2/club/player?retired=true").contains("\"retired\":true"));
    }

    /**
     * A comment posted on the leaderboard of a round played in today's tournament shows under the round, and the
     * tournament card's "View all" lists its players.
     */
    @Test
    public void commentOnARoundsLeaderboardShowsAndViewAllListsThePlayers() throws Exception {
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        post("/gcs-golfcommunity/api/v2/tournament", "{\"name\": \"Club Day\", \"courseGlobalId\": 1001, "
                + "\"roundType\": \"STROKE_PLAY\", \"startDate\": \"" + today + "\", \"startHour\": 0, \"startMinute\": 0}");
        post("/gcs-golfcommunity/api/v2/scorecard", "{\"courseGlobalId\": 1001, \"scoreType\": \"STROKE_PLAY\", "
                + "\"roundType\": \"ALL\", \"startTime\": \"" + today + "T00:01:00.000Z\", \"endTime\": \"" + today
                + "T00:02:00.000Z\", \"roundPlayerName\": \"Pat Golfer\", \"holes\": [{\"number\": 1, \"strokes\": 4}]}");
        // The phone is online; the round's details load its leaderboard only then.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        Activity home = home("Pat Golfer");

        click(home, home.getString(R.string.activity_type_golf_round));
        // Once the details show the leaderboard, the user leaves the app and comes back to them.
        waitFor(home, home.getString(R.string.lbl_view_full_leaderboard));
        screen.pause().stop().restart().resume();
        AppWindows.click(home.getString(R.string.golf_btn_add_a_comment));
        AppWindows.type(null, "Great round!");
        AppWindows.click(home.getString(R.string.lbl_post));
        waitFor(home, "Great round!");

        ((ComponentActivity) home).getOnBackPressedDispatcher().onBackPressed();
        click(home, "Club Day");
        click(home, home.getString(R.string.txt_view_all));
        waitFor(home, "Pat Golfer");
    }

    /**
     * An upcoming tournament's "View all" lists its players a page of 20 at a time: the owner and 20 invitees, the
     * list scrolled to its end goes on to the last invitee.
     */
    @Test
    public void viewAllGoesOnToTheNextPageOfPlayers() throws Exception {
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        StringBuilder invitees = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            invitees.append(i == 1 ? "" : ", ").append("{\"playerProfileId\": ").append(3000 + i)
                    .append(", \"playerName\": \"Player ").append(i).append("\", \"status\": \"INCLUDED\"}");
        }
        post("/gcs-golfcommunity/api/v2/tournament", "{\"name\": \"Club Day\", \"courseGlobalId\": 1001, "
                + "\"roundType\": \"STROKE_PLAY\", \"startDate\": \"" + today + "\", \"startHour\": 0, \"startMinute\": 0, "
                + "\"invitees\": [" + invitees + "]}");
        AppProcess.online();
        Activity home = home("Pat Golfer");

        click(home, "Club Day");
        click(home, home.getString(R.string.txt_view_all));
        waitFor(home, "Pat Golfer");
        // the first page's last player, then the next page's
        for (String player : new String[] {"Player 19", "Player 20"}) {
            GolfServiceSession.waitFor("the players never went on to " + player, () -> {
                SemanticsNode list = ComposeNodes.find(home,
                        node -> node.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy()));
                list.getConfig().get(SemanticsActions.INSTANCE.getScrollBy()).getAction().invoke(0f, 100_000f);
                idle();
                return AppWindows.texts(home).contains(player);
            });
        }
    }

    /**
     * A tournament round's scorecard avatar holds both of the player's initials on its line, and its View full
     * leaderboard, tapped by finger, lists the tournament's players ranked by score.
     */
    @Test
    public void viewFullLeaderboardListsTheTournamentsPlayersRanked() throws Exception {
        Activity home = tournamentRound("4", "3", "5");
        // The card sits below the screen's fold: once the round, its leaderboard and comments show, the details are
        // scrolled to their end.
        String viewAll = home.getString(R.string.lbl_view_full_leaderboard);
        String comment = home.getString(R.string.golf_btn_add_a_comment);
        for (String shown : new String[] {"Cedar Hollow Golf Club - North", viewAll, comment}) {
            AppWindows.waitFor(shown);
        }
        // The scorecard's avatar lays out both of Pat Golfer's initials on its one line.
        assertEquals(2, AppWindows.layout("PG").getLineEnd(0, true));
        SemanticsNode details = ComposeNodes.find(home,
                node -> node.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy()));
        details.getConfig().get(SemanticsActions.INSTANCE.getScrollBy()).getAction().invoke(0f, 100_000f);
        ScrollAxisRange range = details.getConfig().get(SemanticsProperties.INSTANCE.getVerticalScrollAxisRange());
        GolfServiceSession.waitFor("the details never scrolled to their end",
                () -> range.getValue().invoke() >= range.getMaxValue().invoke());
        AppWindows.tap(viewAll);
        AppWindows.waitForGone(viewAll);
        GolfServiceSession.waitFor("the full leaderboard never ranked the players", () -> {
            AppWindows.idle();
            return AppWindows.texts().toString().matches(".*1, Ann Eagle, .*2, Pat Golfer, .*3, Bo Bogey, .*");
        });
    }

    /**
     * Today's tournament "Club Day" on the back end, with one-hole rounds of Pat Golfer (the user), Ann Eagle and Bo
     * Bogey in these strokes; the signed-in app opened on the user's round.
     */
    private Activity tournamentRound(String pat, String ann, String bo) throws Exception {
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        post("/gcs-golfcommunity/api/v2/tournament", "{\"name\": \"Club Day\", \"courseGlobalId\": 1001, "
                + "\"roundType\": \"STROKE_PLAY\", \"startDate\": \"" + today + "\", \"startHour\": 0, \"startMinute\": 0}");
        String[][] players = {{"", "Pat Golfer", pat}, {"\"playerProfileId\": 2001, ", "Ann Eagle", ann},
                {"\"playerProfileId\": 2002, ", "Bo Bogey", bo}};
        for (String[] p : players) {
            post("/gcs-golfcommunity/api/v2/scorecard", "{" + p[0] + "\"courseGlobalId\": 1001, \"scoreType\": \"STROKE_PLAY\", "
                    + "\"roundType\": \"ALL\", \"startTime\": \"" + today + "T00:01:00.000Z\", \"endTime\": \"" + today
                    + "T00:02:00.000Z\", \"roundPlayerName\": \"" + p[1] + "\", \"holes\": [{\"number\": 1, \"strokes\": " + p[2] + "}]}");
        }
        AppProcess.online();
        Activity home = home("Pat Golfer");

        click(home, home.getString(R.string.activity_type_golf_round));
        return home;
    }

    /**
     * With Ann Eagle and Bo Bogey tied first and the user third, the round's leaderboard card heads its podium with a
     * tied leader's avatar marked T1, not the user's.
     */
    @Test
    public void leaderboardCardHeadsTheTieWithALeaderNotTheUserThird() throws Exception {
        Activity home = tournamentRound("5", "3", "3");

        AppWindows.waitFor(home.getString(R.string.lbl_view_full_leaderboard));
        GolfServiceSession.waitFor("the podium never headed the tie with Ann Eagle", () -> {
            AppWindows.idle();
            return Collections.indexOfSubList(AppWindows.texts(), List.of("AE", "T1")) >= 0;
        });
    }

    /**
     * Settings' Help & support › Diagnostic report shows the typed report number in capitals, and sends the report
     * under that number as it shows.
     */
    @Test
    public void diagnosticReportIsSentUnderTheNumberAsShown() throws Exception {
        AppProcess.online();
        AppProcess.workAsInTheAppsProcess();
        Activity home = home("Pat Golfer");
        click(home, home.getString(R.string.lbl_profile));
        click(home, home.getString(R.string.lbl_settings));
        click(home, home.getString(R.string.golf_lbl_help_and_support));
        click(home, home.getString(R.string.feedback_diagnostic_report));

        AppWindows.type(null, "ab12c");
        AppWindows.tap(home.getString(R.string.feedback_send_report));
        GolfServiceSession.waitFor("the report is not on the back end under AB12C", () -> {
            AppWindows.idle();
            try {
                return get("/api/client-logs/AB12C").contains("\"diagnostics.html\"");
            } catch (IOException e) {
                return false;
            }
        });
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
     * Three stored rounds, counted by the app's feedback count, land on the one feedback row. With the row in use for nine
     * days, home shows the feedback prompt once the back end says reviews are on, and its Poor leads to the support center.
     */
    @Test
    public void feedbackPromptShowsAfterThreeStoredRoundsAndPoorLeadsToTheSupportCenter() throws Exception {
        signIn();
        Context app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 3; i++) {
            BlockingQueue<BizOperation.OperationStatus> done = new LinkedBlockingQueue<>();
            new UserBizMgr().updateFeedbackLoop(app, 0L, FeedbackLoopEntity.Type.ROUNDS_STORED,
                    BizOperation.Priority.UI_PRIORITY, new BizOperation.BizOperationResultListener<Object>() {
                        @Override
                        public void onComplete(long id, BizOperation.OperationStatus status) {
                            done.add(status);
                        }

                        @Override
                        public void onResults(long id, BizOperation.ResultSource source, Object data) {
                        }
                    });
            BizOperation.OperationStatus status = null;
            for (long end = System.currentTimeMillis() + WAIT_MILLIS; status == null && System.currentTimeMillis() < end; ) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                status = done.poll(50, TimeUnit.MILLISECONDS);
            }
            assertEquals(BizOperation.OperationStatus.SUCCESS, status);
        }
        // Nine days pass: the row's start moves back.
        FeedbackDAO feedback = GolfDatabase.getInstance(app).getFeedbackDAO();
        FeedbackLoopEntity[] row = new FeedbackLoopEntity[1];
        Thread write = new Thread(() -> {
            row[0] = feedback.findById(0);
            row[0].inUseSince -= TimeUnit.DAYS.toMillis(9);
            feedback.update(row[0]);
        });
        write.start();
        write.join();
        assertEquals(3, row[0].roundsStored.intValue());

        Activity home = open("Pat Golfer");
        waitFor(home, home.getString(R.string.golf_experience_question));
        click(home, home.getString(R.string.poor));
        click(home, home.getString(R.string.feedback_visit_support_center));
        Intent support = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, support.getAction());
        assertTrue(support.getDataString(), support.getDataString().startsWith("https://support.example/"));
    }

    /**
     * Signs the user in over the stand-in back end (a fresh one unless started), opens MainActivity and confirms the
     * name in its prompt, as StartAppTest.confirmedNameIsSavedAndComesBackAfterARestart does.
     */
    private Activity home(String name) throws Exception {
        signIn();
        return open(name);
    }

    /** Signs the user in over the stand-in back end, a fresh one unless started. */
    private void signIn() throws Exception {
        if (server == null) {
            server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        }
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());
        SsoPortalStandIn.INSTANCE.signIn(RuntimeEnvironment.getApplication(), "golfer",
                AuthenticationHelper.INSTANCE.getEnvironment(), false);
    }

    /** Loads the signed-in user's profile, opens MainActivity and confirms the name in its prompt. */
    private Activity open(String name) throws Exception {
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

    /** Sends a JSON body to the stand-in back end, as another of the user's devices would; its answer. */
    private String post(String path, String json) throws IOException {
        return send("POST", path, json);
    }

    private String send(String method, String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path)
                .openConnection();
        connection.setRequestMethod(method);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(2, connection.getResponseCode() / 100);
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** What the stand-in back end holds at the path. */
    private String get(String path) throws IOException {
        return new String(new URL("http://127.0.0.1:" + server.port() + path).openStream().readAllBytes(),
                StandardCharsets.UTF_8);
    }

    /** Lets the main looper run for a moment, as time passes on a device. */
    private static void idle() throws InterruptedException {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }

    /** Runs the main looper until the screen shows the text. */
    private static void waitFor(Activity activity, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        while (!AppWindows.texts(activity).contains(text)) {
            assertTrue("the screen never showed \"" + text + "\": " + AppWindows.texts(activity),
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
        // The subscription state, an object of the process, starts empty for the next test's Application, whose
        // sign-in loads it again (this test's offers would show otherwise); emptied once no screen collects it.
        SubscriptionProvider.INSTANCE.onSignOut();
        AppProcess.end();
        if (server != null) {
            System.clearProperty(ServerSetting.PROPERTY);
            server.stop();
        }
    }
}
