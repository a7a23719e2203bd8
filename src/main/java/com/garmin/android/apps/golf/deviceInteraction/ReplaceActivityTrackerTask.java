package com.garmin.android.apps.golf.deviceInteraction;

/**
 * Hands the name of the device's current activity tracker to the setup listener, whose onError
 * answers the coordinator's pending replace-tracker request.
 */
public final class ReplaceActivityTrackerTask implements Runnable {
    public final BleSetupCoordinator coordinator;
    public final String currentAatName;

    public ReplaceActivityTrackerTask(BleSetupCoordinator coordinator, String currentAatName) {
        this.coordinator = coordinator;
        this.currentAatName = currentAatName;
    }

    @Override
    public void run() {
        this.coordinator.setupListener.onError(this.currentAatName);
    }
}
