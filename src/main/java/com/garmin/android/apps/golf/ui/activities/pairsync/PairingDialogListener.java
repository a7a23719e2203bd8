package com.garmin.android.apps.golf.ui.activities.pairsync;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.garmin.android.apps.golf.deviceInteraction.dialog.BluetoothIsNotOnDialog;
import com.garmin.android.apps.golf.ui.fragments.dialog.DoNotShowAgainDialogFragment;
import com.garmin.android.apps.golf.util.GolfUtility;
import com.garmin.android.apps.golf.v3.device.CompanionDeviceUtils;
import com.garmin.device.pairing.devices.BleScannedDevice;

/**
 * This class listens to various dialogs and implements the specific action of the activity.
 */
public final class PairingDialogListener implements
        DoNotShowAgainDialogFragment.IConfirmationListener,
        BluetoothIsNotOnDialog.Callback, ActivityResultCallback<ActivityResult> {

    /**
     * Which action does this instance implement
     */
    public final int mAction;

    /**
     * Reference to main Activity
     */
    public final AppCompatActivity activity;

    /**
     * @param action Which action does this instance implement
     */
    public PairingDialogListener(AppCompatActivity pairingActivity, int action) {
        mAction = action;
        activity = pairingActivity;
    }

    @Override
    public void onConfirmed() {
        // onConfirmed is valid only when the listener was built with a PairingActivity.
        PairingActivity pairing = (PairingActivity) activity;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bluetoothAdapter != null) {
            // Without the connect permission, enable() is tried only on versions that do not
            // require it. The dialog closes only if enable() returns true, and otherwise it stays open.
            if (ContextCompat.checkSelfPermission(pairing,
                    Manifest.permission.BLUETOOTH_CONNECT) !=
                    PackageManager.PERMISSION_GRANTED) {
                // TODO: Consider calling
                //    ActivityCompat#requestPermissions
                // here to request the missing permissions, and then overriding
                //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
                //                                          int[] grantResults)
                // to handle the case where the user grants the permission. See the documentation
                // for ActivityCompat#requestPermissions for more details.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && bluetoothAdapter.enable()) {
                    pairing.getBluetoothDialog().dialog.dismiss();
                }
            } else if (bluetoothAdapter.enable()) {
                pairing.getBluetoothDialog().dialog.dismiss();
            }
        } else {
            // With no Bluetooth adapter the dialog is simply closed.
            pairing.getBluetoothDialog().dialog.dismiss();
        }
    }

    public void onAccepted() {
        // Action 0 requires a PairingActivity; any other value requires an
        // AddGolfDeviceFromListActivity.
        switch (mAction) {
            case 0:
                PairingActivity pairing = (PairingActivity) activity;
                GolfUtility.launchGcmAppGateway(2, -1L, pairing);
                break;
            default:
                AddGolfDeviceFromListActivity addGolfDeviceActivity = (AddGolfDeviceFromListActivity) activity;
                GolfUtility.launchGcmAppGateway(0, -1L, addGolfDeviceActivity);
                // The caller receives result code 300 before this activity finishes.
                addGolfDeviceActivity.setResult(300);
                addGolfDeviceActivity.finish();
                break;
        }
    }

    @Override
    public void onActivityResult(ActivityResult object) {
        // Only RESULT_OK advances the step; any other result leaves the step unchanged.
        PairingActivity pairing = (PairingActivity) activity;
        ActivityResult result = (ActivityResult) object;
        if (result.getResultCode() == Activity.RESULT_OK) {
            BleScannedDevice device = pairing.scannedDevice;
            String address = null;
            if (device != null) {
                address = device.macAddress;
            }
            // Observation starts only when a scanned device with an address exists; the step
            // advances either way.
            if (address != null) {
                CompanionDeviceUtils.startObservingDevice(address);
            }

            // Proceed to the next step
            pairing.currentStep = pairing.currentStep.next();
            pairing.updateView();
        }
    }
}
