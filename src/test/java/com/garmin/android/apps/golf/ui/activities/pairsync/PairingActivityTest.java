package com.garmin.android.apps.golf.ui.activities.pairsync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.companion.CompanionDeviceManager;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.deviceInteraction.BleSetupCoordinator;
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil;
import com.garmin.android.apps.golf.ui.activities.StandInWatchLink;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceDetailsFragment;
import com.garmin.android.gfdi.configuration.SupportedCapability;
import com.garmin.android.gfdi.framework.DeviceManager;
import com.garmin.android.library.connectdatabase.dao.DeviceDAO;
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord;
import com.garmin.device.pairing.PairingState;
import com.garmin.device.pairing.devices.DeviceDTO;
import com.garmin.device.pairing.setup.BleSetupStrategy;
import com.garmin.device.pairing.setup.HandshakeOptions;
import com.garmin.device.pairing.setup.operations.FirstSyncOperation;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowLooper;

import standin.device.GolfDeviceStandIn;

public class PairingActivityTest extends SignedInAppScreens {

    private static final String WATCH = "00:11:22:33:44:55";

    /**
     * Pairing a Sync 2 watch (flag 90, see pair): the setup reads its device XML over its Multi-Link transport pipe,
     * registers it with the back end, stores it on the phone, runs the first sync (the watch holds no files for it)
     * and the pairing finishes.
     */
    @Test
    public void startFindsTheAdvertisingWatchAndConnectStartsItsSetup() throws Exception {
        allowPairing(app);
        DeviceDTO device = new DeviceDTO();
        device.displayName = "approach S60";
        device.partNumber = "006-B2907-00";
        PairingActivity activity = launch(new Intent(app, PairingActivity.class)
                .putExtra("GOLF_DEVICE_DTO", device).putExtra("GOLF_PRODUCT_NUMBER", "2907"));
        TextView title = activity.findViewById(R.id.step_title);
        assertEquals("Approach S60", title.getText().toString());
        TextView button = activity.findViewById(R.id.action_button);
        assertEquals(activity.getString(R.string.lbl_start), button.getText().toString());

        GolfDeviceStandIn watch = new GolfDeviceStandIn(375, 3_900_000_002L, java.util.Set.of(5, 22, 90), 2907);
        byte[] deviceXml = deviceXml("006-B2907-00", "Approach S60", watch.getUnitId());
        watch.getFiles().put(0xFFFD, deviceXml);
        DeviceManager manager = pair(activity, watch, "Approach S60", 2907, true);
        PairingState state = activity.setupCoordinator.pairingState;
        assertEquals(3_900_000_002L, state.deviceInfo.getUnitId());
        assertArrayEquals(deviceXml, state.authKey);
        // The phone keeps the watch it paired, before the first sync, with the part number and name of its device XML.
        DeviceDatabaseRecord stored = DeviceDAO.getInstance().selectQuery
                .byUnitIdAndApplicationKey(3_900_000_002L, null);
        assertEquals("2907", stored.getProductNumber());
        assertEquals("006-B2907-00", stored.getPartNumber());
        assertEquals("Approach S60", stored.getProductDisplayName());
        for (int i = 0; i < 300 && activity.currentStep != PairingActivity.Steps.FINISHED; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(PairingActivity.Steps.FINISHED, activity.currentStep);
        assertEquals(activity.getString(R.string.common_lbl_finished),
                ((TextView) activity.findViewById(R.id.action_button)).getText().toString());
        HttpURLConnection devices = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/device-service/deviceregistration/devices").openConnection();
        JsonObject registered = JsonParser.parseReader(new InputStreamReader(devices.getInputStream(),
                StandardCharsets.UTF_8)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(3_900_000_002L, registered.get("deviceId").getAsLong());
        assertEquals("006-B2907-00", registered.get("partNumber").getAsString());
        assertEquals("Approach S60", registered.get("productDisplayName").getAsString());

        // Finished opens the devices screen, which lists the paired watch by its name.
        ((TextView) activity.findViewById(R.id.action_button)).performClick();
        UserDevicesActivity screen = launch(Shadows.shadowOf(activity).getNextStartedActivity());
        ListView list = screen.getSupportFragmentManager().findFragmentById(R.id.content_frame_layout).requireView()
                .findViewById(android.R.id.list);
        List<String> shown = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10_000; !shown.contains("Approach S60");
                Thread.sleep(50)) {
            assertTrue("the watch never showed: " + shown, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            shown.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                texts(list.getChildAt(i), shown);
            }
        }
        manager.terminate();
    }

    /** The watch asks for its passkey and the prompt is left to count down: the setup gets none and the prompt closes. */
    @Test
    public void passkeyPromptLeftToCountDownAnswersNoneAndCloses() throws Exception {
        allowPairing(app);
        DeviceDTO device = new DeviceDTO();
        device.displayName = "Approach S60";
        device.partNumber = "006-B2907-00";
        PairingActivity activity = launch(new Intent(app, PairingActivity.class)
                .putExtra("GOLF_DEVICE_DTO", device).putExtra("GOLF_PRODUCT_NUMBER", "2907"));
        BleSetupCoordinator coordinator = new BleSetupCoordinator(device, activity.getSetupListener());
        coordinator.pairingActivity = activity;
        coordinator.pairingState = new PairingState(device, HandshakeOptions.DEFAULT);
        List<String> answers = new ArrayList<>();
        new BleSetupCoordinator.PairingDelegate(coordinator).onRequestPasskey(30, answers::add);
        ShadowLooper.idleMainLooper();
        assertTrue(coordinator.passkeyPrompt.dialog.isShowing());
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals(Collections.singletonList(null), answers);
        assertFalse(coordinator.passkeyPrompt.dialog.isShowing());
    }

    /**
     * A watch paired from the pairing screen shows in Profile › Settings › Help and support › Product support, with its
     * support link (by its product id: no product catalogue was on the phone to give the pairing its SKU), beside the
     * app's links. Profile › My devices lists it, and a tap on it opens its details from the back end's product
     * catalogue (its name, and the software version it reported); a tap on their Connect IQ row opens the Connect IQ
     * showcase, whose Download button opens the store's page of the Connect IQ app.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pairedWatchShowsInProductSupportAndItsDetailsLeadToTheConnectIqStore() throws Exception {
        allowPairing(app);
        DeviceDTO device = new DeviceDTO();
        device.displayName = "Approach S60";
        device.partNumber = "006-B2907-00";
        PairingActivity pairing = launch(new Intent(app, PairingActivity.class)
                .putExtra("GOLF_DEVICE_DTO", device).putExtra("GOLF_PRODUCT_NUMBER", "2907"));
        GolfDeviceStandIn watch = new GolfDeviceStandIn(375, 3_912_345_678L,
                Set.of(5, 22, 90, SupportedCapability.CONNECTIQ_WATCH_APP_DOWNLOAD.ordinal()), 2907);
        watch.getFiles().put(0xFFFD, deviceXml("006-B2907-00", "Approach S60", watch.getUnitId()));
        DeviceManager manager = pair(pairing, watch, "Approach S60", 2907, true);

        Activity home = home();
        AppWindows.click(home.getString(R.string.lbl_profile));
        AppWindows.click(home.getString(R.string.golf_my_devices_alert_title));
        UserDevicesActivity devices = launch(Shadows.shadowOf(home).getNextStartedActivity());
        ListView list = devices.getSupportFragmentManager().findFragmentById(R.id.content_frame_layout).requireView()
                .findViewById(android.R.id.list);
        View row = null;
        for (long end = System.currentTimeMillis() + 10_000; row == null; Thread.sleep(50)) {
            assertTrue("the watch never showed: " + texts(list, new ArrayList<>()), System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < list.getChildCount(); i++) {
                boolean watchRow = texts(list.getChildAt(i), new ArrayList<>()).contains("Approach S60");
                row = watchRow ? list.getChildAt(i) : row;
            }
        }
        tapOnScreen(row);
        View details = null;
        for (long end = System.currentTimeMillis() + 10_000; details == null
                || details.findViewById(R.id.custom_bttn_connect_iq).getVisibility() != View.VISIBLE; Thread.sleep(50)) {
            assertTrue("the watch's details and their Connect IQ row never showed", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Fragment shown = devices.getSupportFragmentManager().findFragmentById(R.id.content_frame_layout);
            details = shown instanceof DeviceDetailsFragment ? shown.getView() : null;
        }
        List<String> shown = texts(details, new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of("Approach S60", "1.00")));
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.connect_iq_store_title)));
        tapOnScreen(details.findViewById(R.id.custom_bttn_connect_iq));
        ConnectIQShowcaseActivity showcase = launch(Shadows.shadowOf(devices).getNextStartedActivity());
        Button download = showcase.findViewById(R.id.connect_iq_download_btn);
        assertEquals(app.getString(R.string.lbl_download), download.getText().toString());
        download.performClick();
        Intent store = Shadows.shadowOf(showcase).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.garmin.connectiq", store.getDataString());

        AppWindows.click(home.getString(R.string.lbl_settings));
        AppWindows.click(home.getString(R.string.golf_lbl_help_and_support));
        AppWindows.click(home.getString(R.string.help_product_support));
        AppWindows.waitFor("Approach S60");
        assertTrue(AppWindows.texts().containsAll(List.of(home.getString(R.string.wear_and_care_tips),
                home.getString(R.string.common_app_support))));
        AppWindows.click("Approach S60");
        Intent support = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, support.getAction());
        assertEquals(DeviceUtil.buildSupportUrl(watch.getUnitId(), null), support.getData());
        manager.terminate();
    }

    /**
     * A paired watch that the phone could not link as a companion device gets a banner on the Activity tab (above the
     * user's activities, here a round), which names the watch by its product: the watch's registration gives it no name.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pairedWatchNotLinkedGetsABannerNamingItsProduct() throws Exception {
        allowPairing(app);
        DeviceDTO device = new DeviceDTO();
        device.displayName = "Approach S60";
        device.partNumber = "006-B2907-00";
        PairingActivity pairing = launch(new Intent(app, PairingActivity.class)
                .putExtra("GOLF_DEVICE_DTO", device).putExtra("GOLF_PRODUCT_NUMBER", "2907"));
        GolfDeviceStandIn watch = new GolfDeviceStandIn(375, 3_912_345_679L, Set.of(5, 22, 90), 2907);
        watch.getFiles().put(0xFFFD, deviceXml("006-B2907-00", "Approach S60", watch.getUnitId()));
        DeviceManager manager = pair(pairing, watch, "Approach S60", 2907, true);
        saveRound("\"courseGlobalId\": 1001, \"inProgress\": false, \"holes\": [{\"number\": 1, \"strokes\": 4}], \"startTime\": \"2026-05-01T09:00:00.000Z\"");
        home();
        AppWindows.waitFor("Link your Approach S60");
        manager.terminate();
    }

    /**
     * Pairing a watch that offers smart notifications finishes with the dialog asking for notification access, its two
     * buttons worded; a finger tap on Not now closes it, and Finished goes on to My devices.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pairedWatchWithSmartNotificationsOffersThemAndNotNowGoesOnToMyDevices() throws Exception {
        allowPairing(app);
        DeviceDTO device = new DeviceDTO();
        device.displayName = "Approach S60";
        device.partNumber = "006-B2907-00";
        PairingActivity pairing = launch(new Intent(app, PairingActivity.class)
                .putExtra("GOLF_DEVICE_DTO", device).putExtra("GOLF_PRODUCT_NUMBER", "2907"));
        GolfDeviceStandIn watch = new GolfDeviceStandIn(375, 3_912_345_680L,
                Set.of(5, 22, 90, SupportedCapability.GNCS.ordinal()), 2907);
        watch.getFiles().put(0xFFFD, deviceXml("006-B2907-00", "Approach S60", watch.getUnitId()));
        DeviceManager manager = pair(pairing, watch, "Approach S60", 2907, true);
        Fragment shown = null;
        for (int i = 0; i < 300 && (shown == null || shown.getView() == null
                || pairing.currentStep != PairingActivity.Steps.FINISHED); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            shown = pairing.getSupportFragmentManager().findFragmentByTag("SmartNotifsDialog");
        }
        View dialog = shown.requireView();
        Button notNow = dialog.findViewById(R.id.sn_dialog_btn_not_now);
        assertEquals(List.of(app.getString(R.string.lbl_allow), app.getString(R.string.not_now)),
                List.of(((Button) dialog.findViewById(R.id.sn_dialog_btn_allow_access)).getText().toString(),
                        notNow.getText().toString()));
        tapOnScreen(notNow);
        assertTrue(pairing.getSupportFragmentManager().findFragmentByTag("SmartNotifsDialog") == null);
        // The finished pairing goes on to My devices (Finished pressed as the first test presses it).
        pairing.findViewById(R.id.action_button).performClick();
        assertEquals(UserDevicesActivity.class.getName(),
                Shadows.shadowOf(pairing).getNextStartedActivity().getComponent().getClassName());
        manager.terminate();
    }

    /** What a user allows before pairing: the app's location and Bluetooth permissions, Bluetooth and location on. */
    public static void allowPairing(Application app) {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
    }

    /** The device XML of a device: its part number, description and unit id. */
    public static byte[] deviceXml(String partNumber, String description, long unitId) {
        return ("<?xml version=\"1.0\"?><Device><Model><PartNumber>" + partNumber + "</PartNumber>"
                + "<SoftwareVersion>100</SoftwareVersion><Description>" + description + "</Description></Model>"
                + "<Id>" + unitId + "</Id></Device>").getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Pairing as a user pairs on the pairing screen: Start searches over BLE; the device advertising in pairing mode
     * (as the product of productNumber) is found, and Connect starts the setup with the strategy that the device type
     * names (loaded by name). The device connects (as the BLE connect hands its GFDI link over), the setup's handshake
     * hears it, reads the device XML from it, registers it with the back end from that XML, stores it on the phone
     * and goes on to the first sync; returns then, with the device's manager. A Sync 2 device (multiLink) hands its
     * Multi-Link service over first, as the BLE connect does.
     */
    public static DeviceManager pair(PairingActivity activity, GolfDeviceStandIn device, String name,
            int productNumber) throws Exception {
        return pair(activity, device, name, productNumber, false);
    }

    public static DeviceManager pair(PairingActivity activity, GolfDeviceStandIn device, String name,
            int productNumber, boolean multiLink) throws Exception {
        TextView button = activity.findViewById(R.id.action_button);
        button.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PairingActivity.Steps.SEARCHING, activity.currentStep);
        assertEquals(View.INVISIBLE, button.getVisibility());
        assertTrue(PairingActivity.bleScanner.isScanning());

        // The device advertises in pairing mode (its name, Garmin's manufacturer data with its product number, text
        // service data); the system hands the result to the scan the app started (Robolectric's scanner hands over
        // none to a scan without filters).
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class)
                .invoke(null, (Object) advertisement(name, productNumber, "123456"));
        ScanResult result = new ScanResult(adapter.getRemoteDevice(WATCH), record, -50, SystemClock.elapsedRealtimeNanos());
        for (ShadowBluetoothLeScanner.ScanParams scan
                : Shadows.shadowOf(adapter.getBluetoothLeScanner()).getActiveScans()) {
            scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        for (int i = 0; i < 200 && activity.currentStep != PairingActivity.Steps.COMPLETING; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(PairingActivity.Steps.COMPLETING, activity.currentStep);
        assertTrue(Shadows.shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().isEmpty());
        assertEquals(activity.getString(R.string.connect_it), button.getText().toString());

        // Connect asks the system to link the device as a companion device; the host shows no companion dialog, so
        // the system reports the link failed and the pairing goes on without it, as the code does then.
        button.performClick();
        CompanionDeviceManager companion = activity.getSystemService(CompanionDeviceManager.class);
        Shadows.shadowOf(companion).getLastAssociationCallback().onFailure("no companion dialog");
        ShadowLooper.idleMainLooper();
        assertTrue(activity.setupCoordinator.setupHandshakeStrategy instanceof BleSetupStrategy);

        if (multiLink) {
            StandInWatchLink.linkMultiLink(activity.getApplication(), device);
        }
        // The BLE connect bonds the device with the phone, which the host's Bluetooth does not record by itself.
        Shadows.shadowOf(adapter).setBondedDevices(Set.of(adapter.getRemoteDevice(WATCH)));
        DeviceManager manager = StandInWatchLink.connect(activity.getApplication(), device);
        // The first sync has started (its callback waits) or, for a device with nothing to sync, already finished.
        for (int i = 0; i < 400 && activity.setupCoordinator.getFirstSyncCallback() == null
                && activity.currentStep != PairingActivity.Steps.FINISHED; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(activity.currentStep == PairingActivity.Steps.FINISHED
                || activity.setupCoordinator.getFirstSyncCallback() instanceof FirstSyncOperation);
        return manager;
    }

    /** Advertising data: AD structures of the complete local name, manufacturer data and 16-bit service data. */
    private static byte[] advertisement(String name, int productNumber, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        out.write(nameBytes.length + 1);
        out.write(0x09);
        out.writeBytes(nameBytes);
        out.write(5);
        out.write(0xFF);
        out.writeBytes(new byte[] {(byte) 135, 0, (byte) (productNumber >> 8), (byte) productNumber});
        byte[] textBytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(textBytes.length + 3);
        out.write(0x16);
        out.writeBytes(new byte[] {0x01, 0x24});
        out.writeBytes(textBytes);
        return out.toByteArray();
    }

    /** The scanner lives in PairingActivity's companion, so it outlives the activity. */
    @After
    public void forgetScanner() {
        PairingActivity.bleScanner = null;
    }
}
