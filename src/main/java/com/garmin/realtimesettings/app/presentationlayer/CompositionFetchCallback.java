package com.garmin.realtimesettings.app.presentationlayer;

import com.garmin.realtimesettings.app.util.LogUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Completion callback for one of the two composition fetches. The Boolean result is only logged,
 * so a false result still marks the fetch done and runs the follow-up.
 */
public final class CompositionFetchCallback implements Function1 {
    // 0 handles the UI compositions fetch, any other value the view values fetch.
    public final int kind;
    public final SettingsDeviceCoordinator coordinator;
    public final boolean fetchFlag;

    public CompositionFetchCallback(SettingsDeviceCoordinator settingsDeviceCoordinator, boolean fetchFlag, int kind) {
        this.kind = kind;
        this.coordinator = settingsDeviceCoordinator;
        this.fetchFlag = fetchFlag;
    }

    public final Object invoke(Object obj) {
        int kind = this.kind;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        SettingsDeviceCoordinator settingsDeviceCoordinator = this.coordinator;
        switch (kind) {
            case 0:
                LogUtil.Companion.logVerbose("startRealTimeComposition: fetchUICompositions=" + booleanValue);
                // Set before the follow-up call, so the coordinator already sees this fetch as
                // finished when it runs.
                settingsDeviceCoordinator.uiCompositionsFetched = true;
                // fetchFlag only picks which coordinator follow-up runs.
                if (this.fetchFlag) {
                    settingsDeviceCoordinator.onCompositionFetchedWithFlag();
                } else {
                    settingsDeviceCoordinator.onCompositionFetched();
                }
                return Unit.INSTANCE;
            default:
                LogUtil.Companion.logVerbose("startRealTimeComposition: fetchViewValuesCompositions=" + booleanValue);
                settingsDeviceCoordinator.viewValuesCompositionsFetched = true;
                if (this.fetchFlag) {
                    settingsDeviceCoordinator.onCompositionFetchedWithFlag();
                } else {
                    settingsDeviceCoordinator.onCompositionFetched();
                }
                return Unit.INSTANCE;
        }
    }
}
