/*
 * Static helpers for device-related work. They build a beacon UUID string from a unit id and a
 * part number, build a support Uri, look up a paired device's MAC address in the device database,
 * and check Play Services and Bluetooth-free prerequisites. They also route the user to device
 * settings or device lists. openDeviceSettings falls back to showGcmPrompt when real-time settings
 * are not supported, and showGcmPrompt picks one of three dialogs depending on whether the
 * companion app is installed and compatible.
 */
package com.garmin.android.apps.golf.deviceInteraction.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.enums.GolfDeeplinkType;
import com.garmin.android.apps.golf.ui.activities.StartupActivity;
import com.garmin.android.apps.golf.ui.activities.deeplink.DeeplinkHandlerActivity;
import com.garmin.android.apps.golf.ui.activities.pairsync.UserDevicesActivity;
import com.garmin.android.apps.golf.ui.fragments.dialog.PromptInstallGCMFragment;
import com.garmin.android.apps.golf.ui.fragments.dialog.PromptUpgradeGCMFragment;
import com.garmin.android.apps.golf.util.AndroidUtil;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.apps.golf.util.GolfUtility;
import com.garmin.android.apps.golf.util.RealTimeSettingsUtil;
import com.garmin.android.apps.golf.v3.MainActivity;
import com.garmin.android.apps.golf.v3.profile.devices.data.DeviceExtentionsKt;
import com.garmin.android.gfdi.configuration.SupportedCapability;
import com.garmin.android.library.connectdatabase.dao.DeviceDAO;
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord;
import com.garmin.device.pairing.impl.util.DeviceCapabilityUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.Locale;

public class DeviceUtil {

    private static final String TAG = "DeviceUtil";

    /**
     * This function takes a unitID and partNumber for a device and generates the simulated BLE beacon UUID that is expected on the watch.
     * The UUID has the form (excluding the dashes):
     * {The 24 byte prefix - hex}{The part number - hex}{The unitID - hex}
     *   24 bytes                        2 bytes             4 bytes
     *
     * @return {The 24 byte prefix - hex}{The part number - hex}{The unitID - hex} as the UUID string
     */
    @Nullable
    public static String generateBeaconUUID(final long unitID, @NonNull final String partNumber) {
        // Returns null for the unit id -1, which stands for no unit. Otherwise the unit id is
        // formatted as uppercase hex padded to at least 8 digits, and the part number is parsed as
        // a decimal int. A non-numeric part number throws NumberFormatException.
        Glog.debug2(TAG, "generateBeaconUUIDForDevice : generating.");
        String newUUID = null;

        if (unitID == -1L) {
            Glog.warn2(TAG, "generateBeaconUUIDForDevice : problems identifying valid UUID.");
        } else {
            // Beacon UUID contains the unitID and partNumber
            final String beaconUUIDDeviceID = String.format("%08X", unitID).toUpperCase();
            // Only the low 16 bits of the part number are kept, so it always fills exactly 4 hex
            // digits; for example "2845" is 0x0B1D, giving "0B1D".
            final String beaconUUIDPartNumber = String.format("%04X", Integer.parseInt(partNumber) & 0xFFFF).toUpperCase();
            // Part number digits come before unit id digits; unit id 3 with part number "2845"
            // gives "0B1D00000003" after the fixed prefix below.
            newUUID = beaconUUIDPartNumber + beaconUUIDDeviceID;
            newUUID = "1CD4D71C-B747-4CF9-927E-" + newUUID;
            Glog.debug2(TAG, "generateBeaconUUIDForDevice : with no device ID.");
        }
        return newUUID;
    }

    /**
     * Queries by part number when one is given, and by product id only when partNumberString is
     * null. Both forms carry the locale code of the current default locale.
     */
    public static Uri buildSupportUrl(final long deviceProductId, @Nullable final String partNumberString) {
        final Locale defaultLocale = Locale.getDefault();
        return Uri.parse(
                partNumberString != null ?
                        String.format("https://support.golfapp.example/%1$s/sas/golfapp/?partNumber=%2$s", AndroidUtil.getLocaleCode(defaultLocale), partNumberString)
                        : String.format("https://support.golfapp.example/%1$s/sas/golfapp/?productId=%2$s", AndroidUtil.getLocaleCode(defaultLocale), deviceProductId)
        );
    }

    public static ArrayList<DeviceFirmwareRestricted> deviceList = null;

    @Nullable
    public static String getPairedDeviceName(long unitId) {

        // Despite the method name, the result is a MAC address: the BLE address of a paired record
        // if it has one, otherwise the Bluetooth classic address. Null is returned when there is
        // no record, the record is not paired, or neither address is set.
        String watchMacAddress = null;
        DeviceDatabaseRecord watchDeviceDatabaseRecord = DeviceDAO.getInstance().selectQuery
                .byUnitIdAndApplicationKey(unitId, null);

        // 1st choice is BLE
        if (watchDeviceDatabaseRecord != null && watchDeviceDatabaseRecord.isPaired()) {
            watchMacAddress = watchDeviceDatabaseRecord.getBleMacAddress();
        }

        if (watchMacAddress != null) {
            return watchMacAddress;
        }

        // 2nd choice is Bluetooth classic
        watchDeviceDatabaseRecord = DeviceDAO.getInstance().selectQuery.byUnitIdAndApplicationKey(unitId, null);

        if (watchDeviceDatabaseRecord != null && watchDeviceDatabaseRecord.isPaired()) {
            watchMacAddress = watchDeviceDatabaseRecord.getBtcMacAddress();
        }

        return watchMacAddress;
    }

    /**
     * A null context yields false without querying Play Services; any result other than SUCCESS
     * also yields false.
     */
    public static boolean isGooglePlayServicesAvailable(@Nullable final Context context) {
        return context != null
                && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Launch settings from a deep-link.
     *
     * @param deviceDatabaseRecord Device info associated with the deep-link.
     * @param activity             Activity which launched the deep-link.
     * @return TRUE when the device supports real-time settings, FALSE when the GCM prompt is shown instead.
     */
    public static Boolean openDeviceSettings(DeviceDatabaseRecord deviceDatabaseRecord, DeeplinkHandlerActivity activity) {
        // An unpaired device is only logged; the method still goes on to open settings or the
        // prompt.
        if (!deviceDatabaseRecord.isPaired()) {
            Glog.warn2(TAG, "Device is not paired");
        }

        // Support is decided by the real-time settings capability recorded for the record's unit
        // id.
        if (DeviceCapabilityUtil.hasCapabilityForDevice(SupportedCapability.REALTIME_SETTINGS.ordinal(), deviceDatabaseRecord.getUnitID())) {
            try {
                RealTimeSettingsUtil.launchRealTimeSettings(activity, DeviceExtentionsKt.toDeviceInfo(deviceDatabaseRecord));
            } catch (IllegalStateException e) {
                // A launch failure with IllegalStateException is logged but still reports TRUE,
                // since the device does support real-time settings.
                Glog.debug2(TAG, e.getMessage());
                return Boolean.TRUE;
            }
            return Boolean.TRUE;
        } else {
            DeviceUtil.showGcmPrompt(deviceDatabaseRecord.getUnitID(), activity);
            return Boolean.FALSE;
        }
    }

    public static void openUserDevices(final Context context) {
        // If the UI is not initialized, start it.
        if (!(context instanceof StartupActivity) && !MainActivity.isActive) {
            StartupActivity.startWithDeeplink(context, GolfDeeplinkType.DEVICES, null, null, null, null);
        } else {
            Intent settingsIntent = new Intent(context, UserDevicesActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets this start work when the context is not an Activity,
            // such as an application or service context.
            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(settingsIntent);
        }
    }

    /**
     * Show Install or Update GCM dialogs.
     * @param unitId Used for launching GCM Activity
     */
    public static void showGcmPrompt(final long unitId, final FragmentActivity context) {
        // A null context does nothing. With the companion app installed and compatible, the user
        // confirms before leaving for it; if it is installed but not compatible, an upgrade prompt
        // is shown; if it is not installed, an install prompt is shown.
        if (context != null) {
            if (AndroidUtil.isConnectMobileInstalled(context) ) {
                if (AndroidUtil.isConnectMobileCompatible(context)) {
                    final DeviceGcmListener listener = new DeviceGcmListener(context, unitId);
                    GolfUtility.showDoNotShowAgainDialog(R.string.golf_lbl_leave_app_to_access_gcm_features, context.getSupportFragmentManager(), listener);
                } else {
                    final PromptUpgradeGCMFragment newFragment = new PromptUpgradeGCMFragment();
                    newFragment.show(context.getSupportFragmentManager(), "PromptUpgradeGCMFrag");
                }
            } else {
                final PromptInstallGCMFragment promptInstallGCMFragment = new PromptInstallGCMFragment();
                promptInstallGCMFragment.show(context.getSupportFragmentManager(), "PromptInstallGCMFragment");
            }
        }
    }

}
