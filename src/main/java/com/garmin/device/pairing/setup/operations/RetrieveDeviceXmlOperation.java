/*
 * Gets the device XML bytes, kept as authKey, and their UUID into the pairing state. runWithAccess
 * completes at once if authKey is already set. Otherwise it uses the copy cached by the database
 * delegate, or, if that is absent or empty, starts a RetrieveDeviceXmlTask to read it from the
 * device at its MAC address. The task callback either stores the bytes and UUID and completes, or
 * fails with DEVICE_XML_DOWNLOAD_FAILURE. Read progress is passed on to the listener.
 */
package com.garmin.device.pairing.setup.operations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.device.pairing.PairingException;
import com.garmin.device.pairing.PairingState;
import com.garmin.device.pairing.SetupFailureType;
import com.garmin.device.pairing.devices.DeviceInfoDTO;
import com.garmin.device.pairing.initializer.PairingDatabaseDelegate;
import com.garmin.device.pairing.setup.DeviceSetupProgressEvent;
import com.garmin.device.pairing.setup.callbacks.DeviceSetupProgressListener;

import java.util.UUID;

import kotlin.Pair;

public class RetrieveDeviceXmlOperation extends PairingOperation {
    /**
     * This retry count is handed to the task. The four-argument constructor passes 0.
     */
    private final int mAllowedRetries;
    private final PairingDatabaseDelegate mDbDelegate;
    /**
     * Kept so that a new retrieval can cancel the previous task.
     */
    private RetrieveDeviceXmlTask mTask = null;

    public RetrieveDeviceXmlOperation(
            @NonNull Context context,
            @NonNull PairingState pairingState,
            @Nullable DeviceSetupProgressListener deviceSetupProgressListener,
            @NonNull PairingDatabaseDelegate pairingDatabaseDelegate) {
        this(context, pairingState, deviceSetupProgressListener, pairingDatabaseDelegate, 0);
    }

    public RetrieveDeviceXmlOperation(@NonNull Context context,
                                      @NonNull PairingState pairingState,
                                      @Nullable DeviceSetupProgressListener deviceSetupProgressListener,
                                      @NonNull PairingDatabaseDelegate pairingDatabaseDelegate,
                                      int allowedRetries) {
        super(context, pairingState, deviceSetupProgressListener, "RetrieveDeviceXmlOperation");
        mDbDelegate = pairingDatabaseDelegate;
        mAllowedRetries = allowedRetries;
    }

    private void handleDeviceXMLDownloadFailure(String failureMessage) {
        mPairingState.getMacAddress();
        mLogger.warn(".handleDeviceXMLDownloadFailure()");

        if (mDeviceSetupListener != null) {
            mDeviceSetupListener.eventProgress(
                    DeviceSetupProgressEvent.RETRIEVING_GARMIN_DEVICE_XML_FAILURE,
                    SetupFailureType.DEVICE_XML_DOWNLOAD_FAILURE, null);
        }
        mLogger.debug("  >> .handleDeviceXMLDownloadFailure() - sent milestone PAIRING FAILED to device.");

        // The message is either the task's error text or the fixed "Invalid deviceXMLBytes length"
        // text.
        setFailed(new PairingException(this, SetupFailureType.DEVICE_XML_DOWNLOAD_FAILURE, failureMessage));
    }

    private void handleDeviceXMLDownloadSuccess(Pair<byte[], UUID> pair) {
        mLogger.debug(".handleDeviceXMLDownloadSuccess()");

        // Sync PairingState if it exists
        if (mPairingState != null) {
            // The caller has already checked that pair is non-null with non-empty bytes.
            byte[] authKey = pair.getFirst();
            UUID uuid = pair.getSecond();

            mPairingState.authKey = authKey;
            mPairingState.uuid = uuid;
        }

        if (mDeviceSetupListener != null) {
            mDeviceSetupListener.eventProgress(
                    DeviceSetupProgressEvent.RETRIEVING_GARMIN_DEVICE_XML_SUCCESS);
        }

        setCompleted();
    }

    /**
     * Retrieves the device XML for the currently paired device.
     *
     * @param address The MAC address of the device.
     */
    public void retrieveGarminDeviceXml(@NonNull final String address) {
        // Any earlier task is cancelled before the reference is replaced.
        if (mTask != null) {
            mTask.cancel();
        }

        mTask = new RetrieveDeviceXmlTask(mLogger, address, new RetrieveDeviceXmlTask.RetrieveDeviceXmlListener() {
            @Override
            public void onGarminDeviceXmlRead(@Nullable Pair<byte[], UUID> pair,
                                              @Nullable String errorMessage) {
                // Success needs a non-null pair with at least one byte. An empty or missing result
                // with an error message fails with that message. With no message, it fails with
                // the fixed length message.
                if (pair != null && pair.getFirst().length > 0) {
                    handleDeviceXMLDownloadSuccess(pair);
                } else if (errorMessage != null) {
                    handleDeviceXMLDownloadFailure(errorMessage);
                } else {
                    handleDeviceXMLDownloadFailure("Invalid deviceXMLBytes length");
                }
            }

            @Override
            public void onXmlReadProgress(long bytesRead, long bytesLeft) {
                // Progress is passed on unchanged. The listener receives the same bytesRead and
                // bytesLeft values the task reports.
                if (mDeviceSetupListener != null) {
                    mDeviceSetupListener.onXmlReadProgress(bytesRead, bytesLeft);
                }
            }
        }, mAllowedRetries, true);

        // Begin the process to read the XML
        mTask.readGarminDeviceXml();
    }

    @Override
    public void runWithAccess() throws PairingException {
        // Any non-null authKey, even an empty one, counts as already retrieved. The step then
        // completes without any progress event.
        if (mPairingState.authKey != null) {
            mLogger.debug("GdXml was already retrieved");
            setCompleted();
            return;
        }

        mLogger.debug(".retrieveDeviceXML()");

        if (mDeviceSetupListener != null) {
            mDeviceSetupListener.eventProgress(
                    DeviceSetupProgressEvent.RETRIEVING_GARMIN_DEVICE_XML);
        }

        // Use the stored XML if there is one, else read it from the device
        DeviceInfoDTO deviceInfo = mPairingState.deviceInfo;
        // getCachedXml gives null when nothing is stored for the device.
        Pair<byte[], UUID> pair = mDbDelegate.getCachedXml(deviceInfo);
        byte[] deviceXMLBytes = pair != null ? pair.getFirst() : null;

        if (deviceXMLBytes == null || deviceXMLBytes.length == 0) {
            // This path is taken when there is no cached pair, or when its bytes are null or
            // empty. deviceInfo is dereferenced here, so if it is null the exception reaches run
            // and becomes OTHER_FATAL_ERROR.
            retrieveGarminDeviceXml(deviceInfo.getMacAddress());
        } else {
            // The cached path sets the fields directly and completes without sending the
            // RETRIEVING_GARMIN_DEVICE_XML_SUCCESS event that a device read sends.
            mPairingState.authKey = deviceXMLBytes;
            mPairingState.uuid = pair.getSecond();
            setCompleted();
        }
    }
}
