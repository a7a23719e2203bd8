package com.garmin.android.apps.golf.ui.activities.settings.rts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.v3.profile.devices.data.DeviceInfo;
import com.garmin.android.library.mobileauth.AuthenticationHelper;
import com.garmin.androiddynamicsettings.app.baseviews.views.DoubleLabelView;
import com.garmin.androiddynamicsettings.app.baseviews.views.SingleLabelView;
import com.garmin.androiddynamicsettings.app.baseviews.views.SwitchView;
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.presenter.BoundedControlsMenuActivity;
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.presenter.BoundedControlsMenuSettingsActivity;
import com.garmin.androiddynamicsettings.app.features.search.SettingsSearchActivity;
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.presenter.ControlsMenuActivity;
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsActivity;
import com.garmin.androiddynamicsettings.networklayer.dataloader.DataLoader;
import com.garmin.androiddynamicsettings.networklayer.networking.GCRetrofitHelper;
import com.garmin.androiddynamicsettings.networklayer.networking.StaticRetrofitHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.auth.SsoPortalStandIn;
import standin.net.ServerSetting;
import standin.server.GolfServer;

/**
 * The golf app opens a device's settings section (here the walking stride length, as RealTimeSettingsTunnel does for
 * WALK_STRIDE_LENGTH) through DynamicSettingsLauncherActivity, which hands it to the settings library's
 * SettingsActivity; the section's layout comes from the device's composition file on the static server and its
 * values from the user's settings on the back end, both the stand-in back end here. The section's rows and search
 * icon open the library's other screens (controls menus, search), as they are started from there.
 */
public class DynamicSettingsLauncherActivityTest extends StartedAppScreens {
    private static final String SECTION = "rts_walk_stride_length";
    /** The device's composition file, as the launcher names it, under the static files' path. */
    private static final String COMPOSITIONS = "/mobile-data/v1/RealTimeSettings_cd2695a2-9f8d-435b-8209-e527a1462041";
    private static final String STRIDE = "/settings/user/walkingSteps";

    private GolfServer server;

    @Before
    public void signIn() throws Exception {
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());
        SsoPortalStandIn.INSTANCE.signIn(app, "golfer", AuthenticationHelper.INSTANCE.getEnvironment(), false);
        // The library keeps its web helpers and loaded values per process.
        GCRetrofitHelper.Companion.setInstance(null);
        StaticRetrofitHelper.Companion.setInstance(null);
        DataLoader.Companion.getDataCache().clear();
        put(STRIDE, "{\"unitKey\": \"meter\", \"userID\": 1, \"distance\": 150.0, \"steps\": 200.0,"
                + " \"stepLength\": 0.75}");
    }

    @After
    public void stopServer() {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    /**
     * Job: change a device setting from the golf app. The section's switch shows the custom stride that is on the
     * back end; the user turns it off and leaves the section, and the custom stride is deleted from the back end.
     */
    @Test
    public void turningTheCustomStrideOffDeletesItOnTheBackEnd() throws Exception {
        put(COMPOSITIONS, "{\"" + SECTION + "\": {\"settings\": [{\"type\": \"toggle\", \"title\": \"lbl_custom\","
                + " \"valueId\": \"walking.isEnabled\"}]}}");
        Activity settings = openSection(SECTION);
        SwitchView row = await(() -> find(settings.getWindow().getDecorView(), SwitchView.class), "no switch shown");
        assertEquals(settings.getString(R.string.lbl_custom), row.getTitleText().getText().toString());
        SwitchCompat toggle = row.getSwitchView();
        assertTrue(toggle.isChecked());

        toggle.setPressed(true);
        toggle.performClick();
        toggle.setPressed(false);
        assertFalse(toggle.isChecked());
        settings.onBackPressed();
        await(() -> settings.isFinishing() ? true : null, "the section did not close");
        assertEquals(404, get(STRIDE));
    }

    /**
     * A switch tapped after the phone loses its network shows the reachability error and goes back to its stored
     * state, as a row's click does nothing then.
     */
    @Test
    public void switchTappedOfflineShowsTheReachabilityErrorAndStaysAsStored() throws Exception {
        put(COMPOSITIONS, "{\"" + SECTION + "\": {\"settings\": [{\"type\": \"toggle\", \"title\": \"lbl_custom\","
                + " \"valueId\": \"walking.isEnabled\"}]}}");
        Activity settings = openSection(SECTION);
        SwitchCompat toggle = await(() -> find(settings.getWindow().getDecorView(), SwitchView.class),
                "no switch shown").getSwitchView();
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        toggle.setPressed(true);
        toggle.performClick();
        toggle.setPressed(false);
        assertTrue(texts(ShadowDialog.getLatestDialog())
                .contains(settings.getString(R.string.common_network_reachability_error)));
        assertTrue(toggle.isChecked());
    }

    /**
     * Job: open a section whose composition the device's file lacks: the section shows the reachability error, and
     * OK closes it.
     */
    @Test
    public void sectionWithoutItsCompositionShowsTheReachabilityError() throws Exception {
        put(COMPOSITIONS, "{\"rts_goals_floors\": {\"settings\": [{\"type\": \"spacer\"}]}}");
        Activity settings = openSection(SECTION);
        String title = settings.getString(R.string.common_network_reachability_error);
        await(() -> texts(ShadowDialog.getLatestDialog()).contains(title) ? true : null, "no error shown");
        assertTrue(texts(ShadowDialog.getLatestDialog())
                .contains(settings.getString(R.string.settings_internet_lost_reconnect)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(settings.isFinishing());
    }

    /**
     * Job: set a time of day on the watch. A time row shows the device's 12:30 PM; its picker opens on that time,
     * and OK and leaving the section store 12:30 PM (45000 s after midnight) on the back end.
     */
    @Test
    public void timeRowConfirmedAtHalfPastTwelvePmStoresItUnchanged() throws Exception {
        putDeviceSettings("{\"alarmTime\": 45000}");
        put(COMPOSITIONS, "{\"rts_goals_floors\": {\"settings\": [{\"type\": \"doubleLabel\", \"title\":"
                + " \"lbl_custom\", \"valueId\": \"alarmTime\", \"transform\": {\"type\": \"timePicker\"}}]}}");
        Activity settings = openSection("rts_goals_floors");
        DoubleLabelView row = await(() -> find(settings.getWindow().getDecorView(), DoubleLabelView.class), "no row");
        await(() -> texts(row, new ArrayList<>()).contains("12:30 PM") ? true : null, "the time is not shown");
        row.performClick();
        idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // OK applies the picked time off the main thread; leaving then saves it.
        for (int i = 0; i < 20; i++) {
            idle();
        }
        settings.onBackPressed();
        await(() -> settings.isFinishing() ? true : null, "the section did not close");
        await(() -> read("/placeholder/device/3900000001").contains("\"alarmTime\":45000") ? true : null,
                "12:30 PM is not stored");
    }

    /**
     * Job: edit the watch's controls menu. A floors goal section row whose navigation is custom "controls" opens
     * ControlsMenuActivity with the device's controls; it shows the selected one by name, and back hands the list
     * (selected with its index, available without) to the section.
     */
    @Test
    public void controlsRowOpensTheControlsMenuAndBackReturnsTheList() throws Exception {
        putDeviceSettings("{\"controlsMenuList\": [{\"id\": \"ALARMS\", \"index\": 0, \"required\": false},"
                + " {\"id\": \"COMPASS\"}]}");
        put(COMPOSITIONS, "{\"rts_goals_floors\": {\"settings\": [{\"type\": \"singleLabel\","
                + " \"title\": \"controls_menu_title\", \"navigation\": {\"custom\": \"controls\"}}]}}");
        Activity settings = openSection("rts_goals_floors");
        await(() -> find(settings.getWindow().getDecorView(), SingleLabelView.class), "no row shown").performClick();
        ShadowActivity.IntentForResult started = Shadows.shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(ControlsMenuActivity.class.getName(), started.intent.getComponent().getClassName());

        Activity controls = launch(started.intent);
        idle();
        List<String> shown = texts(controls.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains(controls.getString(R.string.device_setting_alarms)));
        controls.onBackPressed();
        List<?> returned = (List<?>) Shadows.shadowOf(controls).getResultIntent()
                .getSerializableExtra("SETTINGS_CONTROLS_MENU_BUNDLE");
        assertEquals("ALARMS", ((Map<?, ?>) returned.get(0)).get("id"));
        assertEquals(0, ((Map<?, ?>) returned.get(0)).get("index"));
        assertEquals("COMPASS", ((Map<?, ?>) returned.get(1)).get("id"));
        assertEquals(null, ((Map<?, ?>) returned.get(1)).get("index"));
    }

    /**
     * The controls menu of a watch whose list holds AVAILABLE, the one control that has no icon, opens and shows it
     * by name beside the others.
     */
    @Test
    public void controlsMenuShowsTheAvailableControlThatHasNoIcon() throws Exception {
        putDeviceSettings("{\"controlsMenuList\": [{\"id\": \"AVAILABLE\", \"index\": 0},"
                + " {\"id\": \"ALARMS\", \"index\": 1}]}");
        put(COMPOSITIONS, "{\"rts_goals_floors\": {\"settings\": [{\"type\": \"singleLabel\","
                + " \"title\": \"controls_menu_title\", \"navigation\": {\"custom\": \"controls\"}}]}}");
        Activity settings = openSection("rts_goals_floors");
        await(() -> find(settings.getWindow().getDecorView(), SingleLabelView.class), "no row shown").performClick();
        Activity controls = launch(Shadows.shadowOf(settings).getNextStartedActivityForResult().intent);
        idle();
        List<String> shown = texts(controls.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of(controls.getString(R.string.social_available),
                controls.getString(R.string.device_setting_alarms))));
    }

    /**
     * Job: place the watch's controls on a watch face with fixed slots. A row with custom navigation
     * "controlsBounded" opens BoundedControlsMenuActivity; tapping the first slot and then the second moves the
     * control there (and the other into its place), and leaving hands the new slots to the section.
     */
    @Test
    public void boundedControlsRowMovesAControlToAnotherSlot() throws Exception {
        Activity menu = openControls("controlsBounded", BoundedControlsMenuActivity.class);
        ImageView[] slots = ((BoundedControlsMenuActivity) menu).controlsMenuPreviewView.getWatchFaceIconImageViews();
        slots[0].performClick();
        slots[1].performClick();
        // Back finishes the screen; Robolectric's back finishes it without reaching the screen's own finish().
        menu.finish();
        Map<Object, Object> slotOf = new HashMap<>();
        for (Object control : (List<?>) Shadows.shadowOf(menu).getResultIntent()
                .getSerializableExtra("SETTINGS_CONTROLS_MENU_BUNDLE")) {
            slotOf.put(((Map<?, ?>) control).get("id"), ((Map<?, ?>) control).get("index"));
        }
        assertEquals(1, slotOf.get("ALARMS"));
        assertEquals(0, slotOf.get("COMPASS"));
        assertEquals(null, slotOf.get("FLASHLIGHT"));
    }

    /**
     * Job: open the settings of the watch face's controls from its centre. With a slot's control selected in
     * BoundedControlsMenuActivity, the centre icon opens BoundedControlsMenuSettingsActivity, which lists the watch
     * face's controls by name with the selected one marked.
     */
    @Test
    public void watchFaceCentreOpensTheControlsSettingsWithTheSelectedControl() throws Exception {
        Activity menu = openControls("controlsBounded", BoundedControlsMenuActivity.class);
        ((BoundedControlsMenuActivity) menu).controlsMenuPreviewView.getWatchFaceIconImageViews()[0].performClick();
        menu.findViewById(R.id.iv_watch_face_center_icon).performClick();
        ShadowActivity.IntentForResult started = Shadows.shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(BoundedControlsMenuSettingsActivity.class.getName(), started.intent.getComponent().getClassName());

        Activity controlSettings = launch(started.intent);
        List<String> shown = texts(controlSettings.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of(controlSettings.getString(R.string.device_setting_alarms),
                controlSettings.getString(R.string.controls_menu_compass))));
        assertFalse(shown.contains(controlSettings.getString(R.string.controls_menu_flashlight)));
        View alarms = find(controlSettings.getWindow().getDecorView(), ScrollView.class);
        assertTrue(((ViewGroup) ((ViewGroup) alarms).getChildAt(0)).getChildAt(0).isSelected());
        assertFalse(((ViewGroup) ((ViewGroup) alarms).getChildAt(0)).getChildAt(1).isSelected());
    }

    /**
     * Job: find a setting by name. In a section whose composition shows search, the search icon opens
     * SettingsSearchActivity with the section's search index; part of a setting's name lists it with its place, and picking it opens its section deep linked to it.
     */
    @Test
    public void searchFindsASettingAndOpensItsSection() throws Exception {
        put(COMPOSITIONS, "{\"" + SECTION + "\": {\"showSearch\": true, \"settings\": [{\"type\": \"toggle\","
                + " \"title\": \"lbl_custom\", \"valueId\": \"walking.isEnabled\"}]}, \"search\": [{\"title\":"
                + " \"lbl_custom\", \"section\": \"rts_goals_floors\", \"location\": \"Goals>Custom\"}]}");
        Activity settings = openSection(SECTION);
        await(() -> find(settings.getWindow().getDecorView(), SwitchView.class), "no switch shown");
        assertTrue(Shadows.shadowOf(settings).clickMenuItem(99));
        Intent started = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingsSearchActivity.class.getName(), started.getComponent().getClassName());

        Activity search = launch(started);
        RecyclerView results = find(search.getWindow().getDecorView(), RecyclerView.class);
        // Typing runs the results' filter off the main thread; Android hands its results to the main thread, but
        // Robolectric's Filter publishes them on the calling thread, so the filter runs here on the main thread.
        ((Filterable) results.getAdapter()).getFilter().filter("cus");
        await(() -> results.getChildCount() > 0 ? true : null, "nothing found");
        assertEquals(List.of("Custom", "Goals > Custom"), texts(results.getChildAt(0), new ArrayList<>()));
        results.getChildAt(0).performClick();
        Intent section = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals("rts_goals_floors", section.getStringExtra("DynamicSettingInitializer_Section"));
        assertEquals("Custom", section.getStringExtra("DynamicSettingInitializer_SectionDeepLinkKey"));
    }

    /**
     * Job: tell the user the connection is lost. The settings screens register a ConnectivityReceiver for
     * connectivity changes; when the phone loses its network, the section says saving needs the internet, and a
     * row's click, which opens a screen while online, then does nothing.
     */
    @Test
    public void losingTheNetworkWarnsAndStopsRowClicks() throws Exception {
        put(COMPOSITIONS, "{\"" + SECTION + "\": {\"settings\": [{\"type\": \"singleLabel\","
                + " \"title\": \"lbl_custom\", \"navigation\": {\"custom\": \"settings\"}}]}}");
        Activity settings = openSection(SECTION);
        SingleLabelView row = await(() -> find(settings.getWindow().getDecorView(), SingleLabelView.class), "no row");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue(texts(settings.getWindow().getDecorView(), new ArrayList<>())
                .contains(settings.getString(R.string.settings_internet_lost_save_error)));
        row.performClick();
        assertEquals(null, Shadows.shadowOf(settings).getNextStartedActivity());
    }

    /** Opens the controls screen of a floors section row with the given custom navigation, over three controls. */
    private Activity openControls(String custom, Class<?> screen) throws Exception {
        putDeviceSettings("{\"controlsMenuList\": [{\"id\": \"ALARMS\", \"index\": 0, \"required\": false},"
                + " {\"id\": \"COMPASS\", \"index\": 1}, {\"id\": \"FLASHLIGHT\"}]}");
        put(COMPOSITIONS, "{\"rts_goals_floors\": {\"settings\": [{\"type\": \"singleLabel\","
                + " \"title\": \"controls_menu_title\", \"navigation\": {\"custom\": \"" + custom + "\","
                + " \"data\": {\"type\": \"round\"}}}]}}");
        Activity settings = openSection("rts_goals_floors");
        await(() -> find(settings.getWindow().getDecorView(), SingleLabelView.class), "no row shown").performClick();
        ShadowActivity.IntentForResult started = Shadows.shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        Activity controls = launch(started.intent);
        idle();
        return controls;
    }

    /** Opens a section of a watch as the app does, through the launcher, which hands it on and closes. */
    private Activity openSection(String section) throws Exception {
        DeviceInfo device = new DeviceInfo(3_900_000_001L, "Approach S70", null, "4000", "010-02746-00", null,
                "00:11:22:33:44:55", null, "1.00", false);
        Activity launcher = launch(new Intent(app, DynamicSettingsLauncherActivity.class)
                .putExtra("DEVICE_DATABASE_RECORD", device).putExtra("SECTION", section));
        assertTrue(launcher.isFinishing());
        Intent started = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(section, started.getStringExtra("DynamicSettingInitializer_Section"));
        return launch(started);
    }

    /** Puts the device settings a device section loads (its device, goals, step goal, run and walk options). */
    private void putDeviceSettings(String device) throws IOException {
        String today = DateTimeFormat.forPattern("yyyy-MM-dd").print(DateTime.now());
        // The launcher names the user by the display name it has cached, none for the stand-in sign-in.
        String name = "";
        put("/placeholder/device/3900000001", device);
        put("/placeholder/goals/" + today + "/" + name, "[]");
        put("/placeholder/stepGoal/" + today + "/" + name, "{}");
        put("/placeholder/activityOptions/3900000001/running/all", "{}");
        put("/placeholder/activityOptions/3900000001/walking/all", "{}");
    }

    private static <T> T await(Supplier<T> what, String failure) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        T found;
        while ((found = what.get()) == null) {
            assertTrue(failure, System.currentTimeMillis() < end);
            idle();
        }
        return found;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void idle() throws InterruptedException {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }

    /** Puts a document on the stand-in back end, as the service that keeps it would. */
    private void put(String path, String json) throws IOException {
        HttpURLConnection connection = open(path);
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
    }

    private String read(String path) {
        try (java.io.InputStream in = open(path).getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace(" ", "");
        } catch (IOException e) {
            return "";
        }
    }

    private int get(String path) throws IOException {
        return open(path).getResponseCode();
    }

    private HttpURLConnection open(String path) throws IOException {
        return (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
    }
}
