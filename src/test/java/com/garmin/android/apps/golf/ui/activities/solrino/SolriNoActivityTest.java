package com.garmin.android.apps.golf.ui.activities.solrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.PreferencesCacheHelper;
import com.garmin.android.apps.golf.StartAppTest;
import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.ComposeNodes;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.biz.managers.PlayerBizMgr;
import com.garmin.android.apps.golf.db.entity.SolriNoShotStatsEntity;
import com.garmin.android.apps.golf.dto.device.golfsimulator.WeatherConditionsDTO;
import com.garmin.android.apps.golf.enums.GolfClubType;
import com.garmin.android.apps.golf.enums.SolriNoShotTagEnum;
import com.garmin.android.apps.golf.enums.GolfSimWeatherConditionsType;
import com.garmin.android.apps.golf.service.GolfServiceSession;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.widget.GolfWeatherConditionsSliderView;
import com.garmin.android.apps.golf.util.GolfClubUtil;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.proto.generated.GDILaunchMonitorProto.BallMetrics;
import com.garmin.proto.generated.GDILaunchMonitorProto.Metrics;
import com.garmin.unity.apps.golf.NotificationUnityPlugin;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

public class SolriNoActivityTest extends SignedInAppScreens {

    /**
     * The range session, as the range settings start it: a shot that the launch monitor measures is stored and sent to
     * Unity's range scene once, and the ball flight's results that the scene posts back (its ShotSimulationDidFinish
     * notification, which the Unity page hands to the screen) reach the stored shot, which is not stored or sent again.
     */
    @Test
    public void theBallFlightsResultsFromUnityReachTheStoredShot() throws Exception {
        SolriNoActivity screen = launch(new Intent(app, SolriNoActivity.class)
                .putExtra("GOLF_DEVICE_ID", 3_456_789_012L)
                .putExtra("EXTRA_DRIVING_RANGE_COURSE_ID", 0L)
                .putExtra(SolriNoSettingsActivity.EXTRA_WEATHER_CONDITIONS, new WeatherConditionsDTO())
                .putExtra("EXTRA_TEE_DISTANCE", 2.5f));
        GolfServiceSession.waitFor("no session", () -> screen.getActiveSessionId() != null);
        String session = screen.getActiveSessionId();
        measure(session, 61.5f);
        GolfServiceSession.waitFor("the shot was not stored", () -> shots(session).size() == 1);
        String key = shots(session).get(0).getClientShotKey();
        GolfServiceSession.waitFor("the shot was not sent to Unity", () -> sentToUnity(key).size() == 1);

        String flown = sentToUnity(key).get(0);
        NotificationUnityPlugin.getInstance().postNotificationStringValue("ShotSimulationDidFinish", flown.substring(0,
                flown.lastIndexOf('}')) + ", \"unityShotDataDTO\": {\"carryDistance\": 226.0, \"totalDistance\": 238.5}}");
        GolfServiceSession.waitFor("the results did not reach the stored shot", () -> shots(session).get(0).getCarryDistance() == 226f);
        assertEquals(238.5f, shots(session).get(0).getTotalDistance(), 0.01f);
        assertEquals(1, shots(session).size());
        assertEquals(1, sentToUnity(key).size());
    }

    /**
     * A saved range session that the user resumes and then discards (the play menu's discard, confirmed in its dialog)
     * is deleted: the work that the deletion queues deletes it from the back end too, as WorkManager runs it in the
     * app's process.
     */
    @Test
    public void discardedSessionIsDeletedFromTheBackEnd() throws Exception {
        AppProcess.online();
        AppProcess.workAsInTheAppsProcess();
        send(server, "POST", "/gcs-golfcommunity/api/v2/sim/session",
                "{\"summary\": {\"clientKey\": \"range-1\", \"type\": \"DRIVING_RANGE\"}, \"shots\": []}");
        SolriNoActivity screen = launch(new Intent(app, SolriNoActivity.class)
                .putExtra("GOLF_DEVICE_ID", 3_456_789_012L)
                .putExtra("EXTRA_CLIENT_KEY", "range-1")
                .putExtra(SolriNoSettingsActivity.EXTRA_WEATHER_CONDITIONS, new WeatherConditionsDTO()));

        screen.confirmDiscardSession(true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GolfServiceSession.waitFor("the session is still on the back end", () -> status("range-1") == 404);
    }

    /**
     * A range session of three shots with two of the user's clubs, saved from the play menu while the phone is offline,
     * is listed on home's Activity tab with its shot and club counts while its upload waits, and a tap on its card opens
     * its details with each club's shots. Once the work has uploaded it, a second session saved offline is listed beside
     * it after a pull to refresh.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void savedSessionIsListedOnHomeAndItsCardOpensItsDetails() throws Exception {
        long driver = club("Walk Driver", 1);
        long iron = club("Walk 7 iron", 16);
        syncClubs();
        AppProcess.workAsInTheAppsProcess();
        String first = record(new long[] {driver, iron, iron}, 70.2f, 49.6f, 47.1f);

        Activity home = home();
        AppWindows.waitFor("3 shots");
        List<String> pending = AppWindows.texts();
        assertTrue(pending.toString(), Collections.indexOfSubList(pending, List.of("3 shots", "2 clubs")) >= 0);
        assertEquals(404, status(first));
        // the session's card, the only one listed
        AppWindows.click(app.getString(R.string.golf_lbl_driving_range_title));
        AppWindows.waitFor("Walk Driver");
        List<String> details = AppWindows.texts();
        assertTrue(details.toString(), details.stream().anyMatch(text -> text.contains("Walk Driver 1 shot")));
        assertTrue(details.toString(), details.stream().anyMatch(text -> text.contains("Walk 7 iron 2 shots")));
        ((ComponentActivity) home).getOnBackPressedDispatcher().onBackPressed();

        AppProcess.online();
        GolfServiceSession.waitFor("the session was not uploaded", () -> uploaded(first));
        offline();
        String second = record(new long[] {driver}, 68.4f);
        pullToRefresh(home);
        AppWindows.waitFor("1 shot");
        // the second session, pending, above the first, which the back end lists
        List<String> listed = AppWindows.texts();
        assertTrue(listed.toString(), Collections.indexOfSubList(listed, List.of("1 shot", "1 club"))
                < Collections.indexOfSubList(listed, List.of("3 shots", "2 clubs")));
        assertEquals(404, status(second));
    }

    /**
     * A saved range session of five shots with three clubs, opened as its details' "View session" opens it: a tap on its shot
     * counter shows the session summary, whose sheet lists each club with its shot count, then the shots. In the club
     * filter bar, "Hide all" and then a tap on the 7 iron leave only the 7 iron's club row and shots; Edit, above the list,
     * starts editing the shots by finger.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void sessionSummaryListsItsClubsAndShotsAndOneClubIsPicked() throws Exception {
        long driver = club("Walk Driver", 1);
        long iron = club("Walk 7 iron", 16);
        long wedge = club("Walk wedge", 19);
        syncClubs();
        AppProcess.workAsInTheAppsProcess();
        String session = record(new long[] {driver, iron, driver, wedge, iron}, 70.2f, 49.6f, 71.0f, 35.3f, 48.9f);
        // the user confirms their name on home, then the session opens as its details' "View session" opens it
        home();
        SolriNoActivity screen = launch(new Intent(app, SolriNoActivity.class).putExtra("EXTRA_CLIENT_KEY", session)
                .putExtra("EXTRA_SHOT_COUNT", 5).putExtra("EXTRA_DRIVING_RANGE_COURSE_ID", 0L));
        RecyclerView sheet = screen.findViewById(R.id.summary_bottom_sheet_recycler_view);
        // the screen has resumed its session before the user taps the shot counter
        GolfServiceSession.waitFor("no session", () -> screen.getActiveSessionId() != null);
        screen.findViewById(R.id.shot_counter).performClick();
        GolfServiceSession.waitFor("the summary is not listed", () -> {
            AppWindows.idle();
            return sheet.getAdapter().getItemCount() == 10;
        });
        assertEquals(BottomSheetBehavior.STATE_HALF_EXPANDED, screen.mSummaryBottomSheetBehavior.getState());
        String dr = abbreviation(1);
        String i7 = abbreviation(16);
        String pw = abbreviation(19);
        assertEquals(List.of(List.of(dr, "2"), List.of(i7, "2"), List.of(pw, "1")),
                rows(sheet).subList(1, 4).stream().map(row -> row.subList(0, 2)).toList());
        assertEquals(List.of(dr, i7, dr, pw, i7), rows(sheet).subList(5, 10).stream().map(row -> row.get(0)).toList());

        RecyclerView clubs = screen.findViewById(R.id.club_selector_recycler_view);
        tapOnScreen(clubs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hide_select_all_button));
        tapOnScreen(clubs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.summary_club_button_wrapper));
        GolfServiceSession.waitFor("the summary still lists other clubs", () -> {
            AppWindows.idle();
            return sheet.getAdapter().getItemCount() == 5;
        });
        assertEquals(List.of(i7, "2"), rows(sheet).get(1).subList(0, 2));
        assertEquals(List.of(i7, i7), rows(sheet).subList(3, 5).stream().map(row -> row.get(0)).toList());
        tapOnScreen(screen.findViewById(R.id.edit_shots_button));
        GolfServiceSession.waitFor("Edit did not start editing",
                () -> screen.findViewById(R.id.edit_shots_header).getVisibility() == View.VISIBLE);
    }

    /**
     * A saved range session of two clubs, opened from its card on home: "View session summary" shows the session's
     * table with a header per club and its shot count; a finger tap on the 7 iron's header shows its two shots with
     * their values, and a second tap hides them.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void sessionSummaryTableShowsAClubsShotsAfterATapOnItsHeader() throws Exception {
        long driver = club("Walk Driver", 1);
        long iron = club("Walk 7 iron", 16);
        syncClubs();
        AppProcess.workAsInTheAppsProcess();
        record(new long[] {driver, iron, iron}, 70.2f, 49.6f, 47.1f);
        Activity home = home();
        AppWindows.click(app.getString(R.string.golf_lbl_driving_range_title));
        AppWindows.click(app.getString(R.string.golf_lbl_view_session_summary));
        AppWindows.waitFor("2 shots");
        assertTrue(AppWindows.texts().containsAll(List.of("Dr", "1 shot")));
        assertFalse(AppWindows.texts().contains("Shot 2"));

        String header = app.getString(GolfClubType.fromClubTypeId(16).labelResId());
        tapOnNode(home, header);
        List<String> shown = AppWindows.texts();
        List<String> ironRows = shown.subList(shown.indexOf(header), shown.indexOf("Dr"));
        assertTrue(ironRows.toString(), ironRows.containsAll(List.of("Shot 2", "Shot 3", "7 Iron", "Carry distance 0.0 Yards")));
        assertFalse(shown.toString(), shown.contains("Shot 1"));
        tapOnNode(home, header);
        AppWindows.waitForGone("Shot 2");
    }

    /**
     * A saved range session of two clubs whose ball flights carried 231.0 and 219.5 m (driver) and 142.0, 148.5 and 139.0 m
     * (7 iron): the session summary table's Average and Consistency rows show the driver's carry in yards; a finger tap on
     * a driver shot's box unchecks it and the rows show the other shot's carry, with both unchecked they show no value,
     * and checked again they show both shots'. In Edit, a shot's box is picked by a finger, the header's box checks and
     * then clears all the shots being edited, and the sheet's close closes it, leaving the table's own choice.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void sessionSummaryTableSummarisesEachClubsCheckedShots() throws Exception {
        long driver = club("Walk Driver", 1);
        long iron = club("Walk 7 iron", 16);
        syncClubs();
        AppProcess.workAsInTheAppsProcess();
        record(new long[] {driver, driver, iron, iron, iron}, new float[] {231f, 219.5f, 142f, 148.5f, 139f},
                70.2f, 71.0f, 49.6f, 48.9f, 47.1f);
        Activity home = home();
        // the session's card, by its counts (an earlier test's session may be listed too)
        AppWindows.waitFor("5 shots, 2 clubs");
        View table = home.getWindow().getDecorView();
        tap(table, node(table, node -> node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && ComposeNodes.texts(node, new ArrayList<>()).contains("5 shots, 2 clubs")));
        AppWindows.click(app.getString(R.string.golf_lbl_view_session_summary));
        AppWindows.waitFor("2 shots");
        tapOnNode(home, "Dr");
        assertEquals(List.of("246.3", "Consistency", "±6.3"), summary());

        assertEquals(ToggleableState.Off, tapBox(table, "Shot 1"));
        assertEquals(List.of("240.0", "Consistency", "±0.0"), summary());
        assertEquals(ToggleableState.Off, tapBox(table, "Shot 2"));
        assertEquals(List.of("Consistency"), summary());
        tapBox(table, "Shot 2");
        assertEquals(ToggleableState.On, tapBox(table, "Shot 1"));
        assertEquals(List.of("246.3", "Consistency", "±6.3"), summary());
        tapBox(table, "Shot 1");

        // the Edit sheet, once it has slid up
        tapOnNode(home, app.getString(R.string.lbl_edit));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        GolfServiceSession.waitFor("the sheet did not open", () -> {
            AppWindows.texts();
            AppWindows.idle();
            return !node(sheet, node -> ComposeNodes.texts(node, new ArrayList<>()).contains("Shot 4")).getBoundsInWindow().isEmpty();
        });
        assertEquals(ToggleableState.On, tapBox(sheet, "Shot 4"));
        // the header's box, beside the column titles, checks all the shots being edited and then clears them
        assertEquals(ToggleableState.On, tapBox(sheet, "Club"));
        assertEquals(ToggleableState.Off, tapBox(sheet, "Club"));
        assertEquals(ToggleableState.Off, box(sheet, "Shot 4").getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()));
        tap(sheet, node(sheet, node -> node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && ComposeNodes.texts(node, new ArrayList<>()).contains(app.getString(R.string.lbl_close))));
        AppWindows.waitForGone("Shot 4");
        // the table keeps its own choice
        assertEquals(List.of("240.0", "Consistency", "±0.0"), summary());
    }

    /** The values that the Average and Consistency rows of the one group shown (above the 7 iron's header) hold. */
    private static List<String> summary() throws Exception {
        List<String> shown = AppWindows.texts();
        return shown.subList(shown.indexOf("Average") + 1, shown.indexOf("7i")).stream()
                .filter(text -> !text.isEmpty() && !text.equals("--") && !text.contains(" ")).toList();
    }

    /** A finger's tap on the box of the shot's row (the row's label reads "Shot 1") in the window; the box's state after it. */
    private static ToggleableState tapBox(View window, String shot) throws InterruptedException {
        tap(window, box(window, shot));
        return box(window, shot).getConfig().get(SemanticsProperties.INSTANCE.getToggleableState());
    }

    private static SemanticsNode box(View window, String shot) {
        Rect label = node(window, node -> ComposeNodes.texts(node, new ArrayList<>()).contains(shot)).getBoundsInWindow();
        return node(window, node -> node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())
                && node.getBoundsInWindow().getBottom() > label.getTop() && node.getBoundsInWindow().getTop() < label.getBottom());
    }

    /** The last node of the window's merged Compose semantics, breadth first, that matches. */
    private static SemanticsNode node(View window, Predicate<SemanticsNode> test) {
        List<SemanticsNode> nodes = new ArrayList<>();
        ComposeNodes.roots(window, new ArrayList<>()).forEach(root -> nodes.add(root.getSemanticsOwner().getRootSemanticsNode()));
        for (int i = 0; i < nodes.size(); i++) {
            nodes.addAll(nodes.get(i).getChildren());
        }
        return nodes.stream().filter(test).reduce((first, last) -> last).orElseThrow();
    }

    /** A finger's tap on the middle of the node, in its window. */
    private static void tap(View window, SemanticsNode node) throws InterruptedException {
        AppWindows.tapAt(window, node.getBoundsInWindow());
    }

    /**
     * The range settings, as the range picker opens them for a launch monitor once the user has confirmed their name on
     * home, with the phone's fix at Lenexa: the
     * weather row shows the conditions fetched for the phone's place ("Your location"), a tap on it opens the conditions
     * editor with the fetched temperature, humidity and altitude, and Start begins the session with those conditions,
     * which copies the range's map to the app's files; the session keeps them, and its play menu reads "Your location".
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void rangeSettingsShowThePhonesConditionsAndStartTheSession() throws Exception {
        Location here = StartAppTest.placePhoneAt(38.965, -94.680);
        AppProcess.online();
        home();
        SolriNoSettingsActivity settings = launch(new Intent(app, SolriNoSettingsActivity.class)
                .putExtra("GOLF_DEVICE_ID", 3_456_789_012L).putExtra("EXTRA_RANGE_ID", 0L)
                .putExtra("golf.activities.affinity", "com.garmin.android.apps.golf.ui.activities.setup"));
        LocationManager locations = app.getSystemService(LocationManager.class);
        GolfServiceSession.waitFor("no conditions were fetched", () -> {
            Shadows.shadowOf(locations).simulateLocation(here);
            AppWindows.idle();
            return settings.getWeatherConditions().getHumidity() != null;
        });
        View row = settings.findViewById(R.id.weather_conditions_button);
        assertTrue(texts(row, new ArrayList<>()).contains(app.getString(R.string.golf_title_your_location)));

        tapOnScreen(row);
        Activity editor = launch(Shadows.shadowOf(settings).getNextStartedActivity());
        assertEquals(17f, slider(editor, R.id.temperature_slider), 0.6f);
        assertEquals(58f, slider(editor, R.id.humidity_slider), 0.6f);
        assertEquals(301f, slider(editor, R.id.altitude_slider), 0.6f);

        tapOnScreen(settings.findViewById(R.id.start_game_button));
        Intent start = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(17f, start.<WeatherConditionsDTO>getParcelableExtra(SolriNoSettingsActivity.EXTRA_WEATHER_CONDITIONS)
                .getTemperature(), 0.01f);
        SolriNoActivity screen = launch(start);
        File map = new File(app.getFilesDir(), app.getString(R.string.golf_driving_range_map_file_name));
        GolfServiceSession.waitFor("the range's map was not copied", () -> screen.getActiveSessionId() != null && map.exists());
        // the session keeps the fetched conditions, and its play menu names them
        assertEquals(GolfSimWeatherConditionsType.YOUR_LOCATION, screen.getCustomWeather().getType());
        assertEquals(17f, screen.getCustomWeather().getTemperature(), 0.6f);
        tapOnScreen(screen.findViewById(R.id.menu_button));
        View menu = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("DRangePlayMenuBSheet"))
                .requireView().findViewById(R.id.weather_conditions_button);
        assertTrue(texts(menu, new ArrayList<>()).contains(app.getString(R.string.golf_title_your_location)));
    }

    /**
     * On the range screen, with the camera not yet allowed, the user drags the swing capture sheet up by its title,
     * "Swing capture"; its "Learn more" opens the swing capture help, whose close button closes it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void swingCaptureLearnMoreOpensItsHelpAndItsCloseButtonClosesIt() throws Exception {
        home();
        SolriNoActivity screen = launch(new Intent(app, SolriNoActivity.class)
                .putExtra("GOLF_DEVICE_ID", 3_456_789_012L)
                .putExtra("EXTRA_DRIVING_RANGE_COURSE_ID", 0L)
                .putExtra(SolriNoSettingsActivity.EXTRA_WEATHER_CONDITIONS, new WeatherConditionsDTO())
                .putExtra("EXTRA_TEE_DISTANCE", 2.5f));
        GolfServiceSession.waitFor("no session", () -> screen.getActiveSessionId() != null);
        TextView title = screen.findViewById(R.id.swing_capture_title);
        assertEquals(app.getString(R.string.golf_lbl_template_swing_capture), title.getText().toString());
        int[] at = new int[2];
        title.getLocationInWindow(at);
        drag(screen.getWindow().getDecorView(), at[0] + title.getWidth() / 2f, at[1] + title.getHeight() / 2f, 0, 60);
        GolfServiceSession.waitFor("the sheet did not open", () -> {
            AppWindows.idle();
            return screen.mLiveFeedVideoBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
        });

        tapOnScreen(screen.findViewById(R.id.swing_capture_learn_more));
        DialogFragment help = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("mSwingCaptureHelpBottomSheet");
        assertTrue(help.getDialog().isShowing());
        tapOnScreen(help.requireView().findViewById(R.id.swingCaptureHelpCloseBtn));
        assertEquals(null, screen.getSupportFragmentManager().findFragmentByTag("mSwingCaptureHelpBottomSheet"));
    }

    /**
     * A live range session of a driver's two shots and a 7 iron's: the shot counter's sheet shows the club section's
     * titles with their height, and its titles and club rows read on the section's fill; after Edit, the sheet's shot
     * count and the edit header's Save show below the menu bar, and the shot header and every shot are drawn on the shot
     * rows' fill.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void liveSummarySheetShowsItsClubTitlesAndEditsBelowTheMenuBar() throws Exception {
        long driver = club("Walk Driver", 1);
        long iron = club("Walk 7 iron", 16);
        syncClubs();
        home();
        ActivityController<SolriNoActivity> closing = live(new long[] {driver, driver, iron}, null, 70.2f, 71.0f, 49.6f);
        SolriNoActivity screen = closing.get();
        RecyclerView sheet = screen.findViewById(R.id.summary_bottom_sheet_recycler_view);
        tapOnScreen(screen.findViewById(R.id.shot_counter));
        GolfServiceSession.waitFor("the summary is not listed", () -> {
            AppWindows.idle();
            return sheet.getAdapter().getItemCount() == 7;
        });
        View titles = sheet.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(rows(sheet).get(0).contains(app.getString(R.string.golf_lbl_club)) && titles.getHeight() > 0);
        int fill = app.getColor(R.color.surface_background_hero_inverted);
        View clubRow = sheet.findViewHolderForAdapterPosition(1).itemView;
        TextView title = (TextView) ((ViewGroup) ((ViewGroup) titles.findViewById(R.id.club_sticky_header)).getChildAt(0)).getChildAt(0);
        TextView maxTotal = clubRow.findViewById(R.id.first_data);
        assertTrue(drawnFill(sheet, titles) == fill && drawnFill(sheet, clubRow) == fill
                && ColorUtils.calculateContrast(title.getCurrentTextColor(), fill) >= 4.5
                && ColorUtils.calculateContrast(maxTotal.getCurrentTextColor(), fill) >= 4.5);

        tapOnScreen(screen.findViewById(R.id.edit_shots_button));
        GolfServiceSession.waitFor("the sheet did not rise", () -> {
            AppWindows.idle();
            return screen.mSummaryBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
        });
        android.graphics.Rect bar = new android.graphics.Rect();
        android.graphics.Rect save = new android.graphics.Rect();
        android.graphics.Rect count = new android.graphics.Rect();
        screen.findViewById(R.id.solri_no_menu_bar).getGlobalVisibleRect(bar);
        assertTrue(screen.findViewById(R.id.edit_shots_save).getGlobalVisibleRect(save) && save.top >= bar.bottom);
        assertTrue(screen.findViewById(R.id.summary_bottom_sheet_header).getGlobalVisibleRect(count) && count.top >= save.bottom);
        // In Edit the list holds the shot header and the three shots, each shown on the rows' fill, not the club section's.
        assertEquals(4, sheet.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            sheet.scrollToPosition(i);
            AppWindows.idle();
            View row = sheet.findViewHolderForAdapterPosition(i).itemView;
            assertTrue(i + "", row.findViewById(i == 0 ? R.id.first_data_title : R.id.first_data).isShown()
                    && drawnFill(sheet, row) == app.getColor(R.color.gray_50_static));
        }
        closing.pause().stop().destroy();
    }

    /**
     * In a live range session, once Data fields is picked in the play menu, the menu opened again shows Big numbers;
     * dragged up, its End session shows Save at its height, and a finger tap on it saves the session.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void playMenuSavesTheSessionOnceBigNumbersShows() throws Exception {
        home();
        ActivityController<SolriNoActivity> closing = live(new long[] {club("Walk Driver", 1)}, null, 70.2f);
        SolriNoActivity screen = closing.get();
        tapOnScreen(screen.findViewById(R.id.menu_button));
        tapOnScreen(menu(screen).findViewById(R.id.item_data_fields));
        tapOnScreen(screen.findViewById(R.id.menu_button));
        View menu = menu(screen);
        assertTrue(menu.findViewById(R.id.big_data_view_toggle).isShown());
        drag(menu, 360, 700, 0, 20);
        // the sheet settles
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tapOnScreen(menu.findViewById(R.id.end_session_button));
        View save = menu.findViewById(R.id.end_session_save);
        assertEquals(menu.findViewById(R.id.end_session_button).getHeight(), save.getHeight());
        tapOnScreen(save);
        String session = screen.getActiveSessionId();
        GolfServiceSession.waitFor("the session was not saved",
                () -> !WorkManager.getInstance(app).getWorkInfosForUniqueWork("SaveSession-" + session).get().isEmpty());
        closing.pause().stop().destroy();
    }

    /** The window of the play menu on show. */
    private static View menu(SolriNoActivity screen) {
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("DRangePlayMenuBSheet"))
                .requireDialog().getWindow().getDecorView();
    }

    /**
     * In a live range session, the menu bar's marker opens the shot notes sheet, whose good and bad shot rows show
     * their words and images, and Done its word, before any tap; bad shot, picked by a finger, is stored with the shot
     * once Done closes the sheet.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void shotNotesSheetShowsItsControlsAndStoresTheShotsTag() throws Exception {
        home();
        ActivityController<SolriNoActivity> closing = live(new long[] {club("Walk Driver", 1)}, null, 70.2f);
        SolriNoActivity screen = closing.get();
        tapOnScreen(screen.findViewById(R.id.marker_button));
        View sheet = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("DRShotTagBTSheet"))
                .requireDialog().getWindow().getDecorView();
        TextView good = sheet.findViewById(R.id.good_shot);
        TextView bad = sheet.findViewById(R.id.bad_shot);
        assertEquals(List.of(app.getString(R.string.lbl_good), app.getString(R.string.golf_bad_shot_tag_title), app.getString(R.string.lbl_done)),
                texts(sheet, new ArrayList<>()).stream().filter(text -> !text.isEmpty()).toList());
        assertTrue(good.getCompoundDrawablesRelative()[0] != null && bad.getCompoundDrawablesRelative()[0] != null);
        tapOnScreen(bad);
        assertTrue(bad.isSelected() && !good.isSelected());
        tapOnScreen(sheet.findViewById(R.id.tag_shot_bottom_sheet_header_done));
        assertEquals(null, screen.getSupportFragmentManager().findFragmentByTag("DRShotTagBTSheet"));
        assertEquals(SolriNoShotTagEnum.BAD, shots(save(closing)).get(0).getShotTag());
    }

    /** The value of the conditions editor's slider, in metric units. */
    private static float slider(Activity editor, int id) {
        return ((GolfWeatherConditionsSliderView) editor.findViewById(id)).getSliderValue();
    }

    /** The club type's abbreviation, as the summary shows it. */
    private String abbreviation(int clubType) {
        return app.getString(GolfClubUtil.INSTANCE.getClubAbbrevNameResId(clubType));
    }

    /** The shown texts of each row of the list, each row scrolled into sight as a user scrolls to it. */
    private static List<List<String>> rows(RecyclerView list) throws InterruptedException {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppWindows.idle();
            List<String> row = new ArrayList<>();
            shownTexts(list.findViewHolderForAdapterPosition(i).itemView, row);
            rows.add(row);
        }
        return rows;
    }

    /** The colour that fills most of the row as the list draws it, the fills behind its rows included. */
    private static int drawnFill(RecyclerView list, View row) {
        Bitmap drawn = Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(drawn));
        return Collections.max(AppWindows.colourCounts(drawn, row.getLeft(), row.getTop(), row.getRight(), row.getBottom())
                .entrySet(), Map.Entry.comparingByValue()).getKey();
    }

    private static void shownTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Pulls the activity list down from its top, as a user refreshes it. */
    private static void pullToRefresh(Activity home) throws Exception {
        View screen = home.getWindow().getDecorView();
        float y = screen.getHeight() / 3f;
        drag(screen, screen.getWidth() / 2f, y, y + 800, 10);
    }

    /** A finger's drag on the window from one height to another, in the given number of even moves. */
    private static void drag(View window, float x, float fromY, float toY, int moves) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= moves; i++) {
            AppWindows.idle();
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x,
                    fromY + i * (toY - fromY) / moves, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, toY, 0));
        AppWindows.idle();
    }

    /** The user's clubs reach the phone, as the start-up's club sync brings them. */
    private void syncClubs() throws Exception {
        BlockingQueue<BizOperation.OperationStatus> done = new LinkedBlockingQueue<>();
        new PlayerBizMgr().fetchAndCachePlayerClubs(app, BizOperation.Priority.UI_PRIORITY,
                new BizOperation.BizOperationResultListener<Object>() {
                    @Override
                    public void onComplete(long id, BizOperation.OperationStatus status) {
                        done.add(status);
                    }

                    @Override
                    public void onResults(long id, BizOperation.ResultSource source, Object data) {
                    }
                });
        GolfServiceSession.waitFor("the clubs were not synced", () -> done.peek() == BizOperation.OperationStatus.SUCCESS);
    }

    /**
     * A range session as the range settings start it, whose shots the launch monitor has measured with the clubs and
     * ball speeds, saved from the play menu; its key.
     */
    private String record(long[] clubs, float... ballSpeeds) throws Exception {
        return record(clubs, null, ballSpeeds);
    }

    /** As record, with each shot's carry in metres (when given). */
    private String record(long[] clubs, float[] carries, float... ballSpeeds) throws Exception {
        return save(live(clubs, carries, ballSpeeds));
    }

    /** Saves the live session from the play menu, as its End session's Save does; its key. */
    private String save(ActivityController<SolriNoActivity> closing) throws Exception {
        SolriNoActivity screen = closing.get();
        String session = screen.getActiveSessionId();
        screen.findViewById(R.id.menu_button).performClick();
        ShadowLooper.idleMainLooper();
        View menu = menu(screen);
        menu.findViewById(R.id.end_session_button).performClick();
        menu.findViewById(R.id.end_session_save).performClick();
        WorkManager work = WorkManager.getInstance(app);
        GolfServiceSession.waitFor("the session was not saved",
                () -> !work.getWorkInfosForUniqueWork("SaveSession-" + session).get().isEmpty());
        // the screen finishes once the session is saved, and ends as on a device
        GolfServiceSession.waitFor("the screen did not finish", screen::isFinishing);
        closing.pause().stop().destroy();
        return session;
    }

    /**
     * A range session as the range settings start it, whose shots the launch monitor has measured with the clubs and
     * ball speeds, each with its carry in metres (when given) as the ball flight in Unity's range scene answers it.
     */
    private ActivityController<SolriNoActivity> live(long[] clubs, float[] carries, float... ballSpeeds) throws Exception {
        ActivityController<SolriNoActivity> closing = start(new Intent(app, SolriNoActivity.class)
                .putExtra("GOLF_DEVICE_ID", 3_456_789_012L)
                .putExtra("EXTRA_DRIVING_RANGE_COURSE_ID", 0L)
                .putExtra(SolriNoSettingsActivity.EXTRA_WEATHER_CONDITIONS, new WeatherConditionsDTO())
                .putExtra("EXTRA_TEE_DISTANCE", 2.5f));
        SolriNoActivity screen = closing.get();
        GolfServiceSession.waitFor("no session", () -> screen.getActiveSessionId() != null);
        String session = screen.getActiveSessionId();
        for (int i = 0; i < clubs.length; i++) {
            PreferencesCacheHelper.setTrainingClub(String.valueOf(clubs[i]));
            measure(session, ballSpeeds[i]);
            int count = i + 1;
            GolfServiceSession.waitFor("the shot was not stored", () -> shots(session).size() == count);
            if (carries != null) {
                String key = shots(session).get(i).getClientShotKey();
                GolfServiceSession.waitFor("the shot was not sent to Unity", () -> sentToUnity(key).size() == 1);
                String flown = sentToUnity(key).get(0);
                NotificationUnityPlugin.getInstance().postNotificationStringValue("ShotSimulationDidFinish", flown.substring(0,
                        flown.lastIndexOf('}')) + ", \"unityShotDataDTO\": {\"carryDistance\": " + carries[i] + "}}");
                float carry = carries[i];
                GolfServiceSession.waitFor("the carry was not stored", () -> shots(session).get(count - 1).getCarryDistance() == carry);
            }
        }
        return closing;
    }

    /** A shot that the launch monitor measures, as its metrics alert hands it to the session (with the club picked). */
    private static void measure(String session, float ballSpeed) {
        SolriNoSessionManager.getInstance().addShot(Metrics.newBuilder().setShotId(1).setShotType(Metrics.ShotType.NORMAL)
                .setBallMetrics(BallMetrics.newBuilder().setBallSpeed(ballSpeed)).build(), session);
    }

    /** The shot's launch data that the app has sent to Unity's range scene, as the scene gets it. */
    @SuppressWarnings("unchecked")
    private static List<String> sentToUnity(String shotKey) throws ReflectiveOperationException {
        Field field = UnityPlayer.class.getDeclaredField("sentMessages");
        field.setAccessible(true);
        List<String[]> sent = (List<String[]>) field.get(null);
        synchronized (sent) {
            return sent.stream().filter(m -> m[1].equals("OnShotProcessed") && m[2].contains(shotKey)).map(m -> m[2]).toList();
        }
    }

    /** The phone goes offline: its active network no longer reaches the internet. */
    private void offline() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(),
                ShadowNetworkCapabilities.newInstance());
    }

    /** Whether the back end holds the session and its upload's work has ended. */
    private boolean uploaded(String session) throws Exception {
        return status(session) == 200 && WorkManager.getInstance(app).getWorkInfosForUniqueWork("SaveSession-" + session)
                .get().stream().allMatch(info -> info.getState().isFinished());
    }

    /** The HTTP status with which the back end answers for the session. */
    private int status(String session) {
        try {
            return ((HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                    + "/gcs-golfcommunity/api/v2/sim/session/" + session).openConnection()).getResponseCode();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The session's stored shots, read off the main thread as Room requires. */
    private static List<SolriNoShotStatsEntity> shots(String session) throws InterruptedException {
        List<List<SolriNoShotStatsEntity>> out = new ArrayList<>();
        Thread read = new Thread(() -> out.add(SolriNoSessionManager.getInstance().getShotStats(session)));
        read.start();
        read.join();
        return out.get(0);
    }
}
