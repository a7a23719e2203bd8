package com.garmin.device.pairing.nonsetup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garmin.device.pairing.devices.DeviceInfoDTO;
import com.garmin.device.pairing.nonsetup.callbacks.NonSetupHandshakeDelegate;
import com.garmin.device.pairing.setup.HandshakeOptions;

/**
 * Strategy for handling the completion of a non-setup handshake. Clients can implement their own strategy classes, and
 * initialize them with an instance of {@link NonSetupHandshakeDelegate} and the {@link HandshakeOptions} holding them.
 */
public interface NonSetupHandshakeCompleteStrategy {

    /**
     * Method is called when the Non-Setup handshake successfully completes.
     */
    void handleHandshakeCompleted(@NonNull final Context context, @NonNull final DeviceInfoDTO deviceInfoDTO);

    /**
     * @param handshakeOptions The {@link HandshakeOptions} that holds this strategy.
     * @param delegate         The delegate that is sent back various events for the handshakeOptions.
     */
    void initialize(@NonNull final HandshakeOptions handshakeOptions, @NonNull final NonSetupHandshakeDelegate delegate);
}
