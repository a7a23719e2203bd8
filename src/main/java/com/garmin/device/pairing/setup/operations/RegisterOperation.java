/*
 * Registers the device with the server. runWithAccess calls registerDevice, which gives the
 * verified flag a default and checks the auth key and device info. It then sends both through the
 * Retrofit server delegate and keeps the returned Cancellable so that onCancel can stop the
 * request. On success, resumable is taken from the result and the operation completes. Local check
 * failures and server PairingExceptions go through handleDeviceRegistrationFailure, which reports
 * progress and maps the failure type.
 */
package com.garmin.device.pairing.setup.operations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.device.pairing.GdiConnectionData;
import com.garmin.device.pairing.PairingException;
import com.garmin.device.pairing.PairingState;
import com.garmin.device.pairing.SetupFailureType;
import com.garmin.device.pairing.impl.retrofit.PairingRetrofitServerDelegate;
import com.garmin.device.pairing.initializer.PairingDatabaseDelegate;
import com.garmin.device.pairing.initializer.PairingInitializer;
import com.garmin.device.pairing.initializer.PairingServerDelegate;
import com.garmin.device.pairing.setup.DeviceSetupProgressEvent;
import com.garmin.device.pairing.setup.callbacks.DeviceSetupProgressListener;
import com.garmin.device.pairing.util.Cancellable;
import com.garmin.device.pairing.util.RegistrationResult;

public class RegisterOperation extends PairingOperation {
    private final PairingDatabaseDelegate mDbDelegate;
    private Cancellable mDeviceRegistrationHelper;

    public RegisterOperation(
            @NonNull Context context,
            @NonNull PairingState pairingState,
            @Nullable DeviceSetupProgressListener deviceSetupProgressListener,
            final PairingDatabaseDelegate pairingDatabaseDelegate) {
        super(context, pairingState, deviceSetupProgressListener, "RegisterOperation");
        mDbDelegate = pairingDatabaseDelegate;
    }

    /**
     * Runs on the operation's executor and removes the server-side registration for this unit,
     * with no completion callback.
     */
    public void performDeviceRegistrationCleanup() {
        mDbDelegate.removeDeviceRemote(mContext, mPairingState.getUnitId(), null);
    }

    /**
     * Handles both local check failures from registerDevice and PairingExceptions from the server
     * callback.
     */
    private void handleDeviceRegistrationFailure(@NonNull final SetupFailureType setupFailureType,
                                                 @Nullable String failureMessage) {
        mLogger.debug(".handleDeviceRegistrationFailure: failureType = " + setupFailureType);
        if (mDeviceSetupListener != null) {
            mDeviceSetupListener.eventProgress(DeviceSetupProgressEvent.REGISTERING_DEVICE_FAILURE,
                    setupFailureType, null);
        }

        // The progress event above carries the original failure type. The operation's failure
        // keeps 409 and INVALID_DEVICE_UNIT_ID. Every other type becomes NETWORK with a fixed message,
        // and the original message is dropped.
        switch (setupFailureType) {
            case HTTP_CONFLICT_409:
                mLogger.debug(".handleDeviceRegistrationFailure(): 409 conflict");
                setFailed(new PairingException(RegisterOperation.this,
                        SetupFailureType.HTTP_CONFLICT_409, failureMessage));
                break;
            case INVALID_DEVICE_UNIT_ID:
                mLogger.debug(".handleDeviceRegistrationFailure(): invalid unit ID");
                if (mPairingState.deviceInfo != null) {
                    // The cleanup is queued on the executor while setInvalidUnitIdFailure runs
                    // straight away, so the operation is failed before the remote removal runs. If
                    // device info is missing, no cleanup is queued.
                    mExecutorService.submit(() -> performDeviceRegistrationCleanup());
                }

                setInvalidUnitIdFailure();
                break;
            // unknown, check the network
            default:
                mLogger.debug(".handleDeviceRegistrationFailure(): " + setupFailureType);
                setFailed(new PairingException(RegisterOperation.this, SetupFailureType.NETWORK,
                        "Failed to register device."));
                break;
        }
    }

    @Override
    public void onCancel() {
        // This is still null if registration never sent a request, for example when the auth key
        // check failed.
        if (mDeviceRegistrationHelper != null) {
            mDeviceRegistrationHelper.cancel();
        }
    }

    /**
     * Registers the device with the server.
     */
    public void registerDevice() {
        final byte[] deviceXMLBytes = mPairingState.authKey;

        // A verified value that is already set is kept. Only an unset value gets a default: option
        // 2 gives true, and any other value, such as 0, gives false.
        if (mPairingState.verified == null) {
            if (mPairingState.handshakeOptions.mPrimaryActivityTrackerOption == 2) {
                mPairingState.setVerified(true);
            } else {
                mPairingState.setVerified(false);
            }
        }

        mLogger.debug(".registerDevice()");

        // The auth key is checked before the device info. A null or empty auth key fails this
        // check.
        if (deviceXMLBytes == null || deviceXMLBytes.length == 0) {
            handleDeviceRegistrationFailure(SetupFailureType.NULL_OR_EMPTY_DEVICE_XML_BYTES, null);
        } else if (mPairingState.deviceInfo == null) {
            handleDeviceRegistrationFailure(SetupFailureType.DEVICE_INFO_NULL, null);
        } else {
            // Perform registration on the server.
            PairingServerDelegate serverDelegate = PairingInitializer.getServerDelegate();
            // The cast requires the configured server delegate to be the Retrofit one. Otherwise
            // the ClassCastException reaches run and becomes OTHER_FATAL_ERROR.
            mDeviceRegistrationHelper = ((PairingRetrofitServerDelegate) serverDelegate).registerDeviceConnection(
                    new GdiConnectionData(mPairingState.deviceInfo, deviceXMLBytes), new PairingServerDelegate.PairingServerCallback<RegistrationResult>() {
                        @Override
                        public void onComplete(@Nullable RegistrationResult result) {
                            // A null result still counts as success. The operation completes
                            // without the tracker event and without changing resumable.
                            if (result != null) {
                                if (result.isActivityTrackerUpdated) {
                                    if (mDeviceSetupListener != null) {
                                        mDeviceSetupListener.eventDeviceActivityTrackerUpdated(
                                                mPairingState.getUnitId());
                                    }
                                }

                                // resumable mirrors isNewRegistration. A new registration makes
                                // the state resumable, and an existing one clears the flag.
                                mPairingState.resumable = result.isNewRegistration;
                            }

                            if (mDeviceSetupListener != null) {
                                mDeviceSetupListener.eventProgress(DeviceSetupProgressEvent.REGISTERING_DEVICE_SUCCESS);
                            }

                            setCompleted();
                        }

                        @Override
                        public void onFailure(@NonNull Throwable throwable) {
                            // Throwables that are not PairingExceptions skip the
                            // REGISTERING_DEVICE_FAILURE event and fail as NETWORK. They keep the
                            // throwable's own message, unlike the default branch, which uses a
                            // fixed message.
                            if (throwable instanceof PairingException) {
                                PairingException exception = (PairingException) throwable;
                                handleDeviceRegistrationFailure(exception.failureType, exception.failureMessage);
                            } else {
                                setFailed(new PairingException(RegisterOperation.this, SetupFailureType.NETWORK, throwable.getMessage()));
                            }
                        }
                    });
        }
    }

    @Override
    public void runWithAccess() throws PairingException {
        registerDevice();
    }
}
