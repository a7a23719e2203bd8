package com.garmin.android.deviceinterface.capabilities;

import androidx.annotation.Nullable;

import com.garmin.android.deviceinterface.Milestone;

/**
 * Defines a capability allowing an app to send setup-related commands to the
 * device and to report setup state such as pairing and wizard milestones.
 */
@SuppressWarnings("deprecation")
public interface DeviceSetupCapability {

    void setPairingState(Milestone state);

    void setSetupWizardState(Milestone state);

    void setApplicationVisibility(boolean foreground);

    void setTutorialComplete();

    /**
     * The listener is nullable, so an implementation has to check it before reporting whether
     * setting the time succeeded or failed.
     */
    void setCurrentTime(@Nullable SetTimeResultListener resultListener);

    /**
     * As with setCurrentTime, the listener may be null.
     */
    void requestFactoryReset(@Nullable FactoryResetResultListener resultListener);

    void completeHandshake();

    interface SetTimeResultListener {

        void onSuccess();

        void onFailure();

    }

    interface FactoryResetResultListener {

        void onSuccess();

        void onFailure();

    }

    interface RequestDisconnectResultListener {

        void onSuccess();

        void onFailure();

    }

    interface SWUpdateStartResultListener {

        void onSuccess();

        void onFailure();

    }
}
