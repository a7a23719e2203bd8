/*
 * Receives the Boolean result of one composition fetch, logs it, marks that fetch done on the
 * coordinator, and tells the coordinator to continue, picking the notification variant by
 * fetchFlag.
 */
package com.garmin.realtimesettings.app.presentationlayer;

import com.garmin.realtimesettings.app.util.LogUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompositionFetchCallback implements Function1 {
    // 0 handles the UI compositions fetch, any other value the view values fetch.
    public final int kind;
    public final SettingsDeviceCoordinator coordinator;
    /**
     * True routes completion to onCompositionFetchedWithFlag, false to onCompositionFetched.
     */
    public final boolean fetchFlag;

    public CompositionFetchCallback(SettingsDeviceCoordinator coordinator, boolean fetchFlag, int kind) {
        this.kind = kind;
        this.coordinator = coordinator;
        this.fetchFlag = fetchFlag;
    }

    public final Object invoke(Object resultArg) {
        // A non-Boolean argument throws ClassCastException, and a null one throws on unboxing.
        boolean result = ((Boolean) resultArg).booleanValue();
        switch (this.kind) {
            case 0:
                LogUtil.Companion.logVerbose("startRealTimeComposition: fetchUICompositions=" + result);
                // Set even when result is false; the value is only logged, so a failed fetch still
                // counts as finished.
                this.coordinator.uiCompositionsFetched = true;
                if (this.fetchFlag) {
                    this.coordinator.onCompositionFetchedWithFlag();
                } else {
                    this.coordinator.onCompositionFetched();
                }
                return Unit.INSTANCE;
            default:
                LogUtil.Companion.logVerbose("startRealTimeComposition: fetchViewValuesCompositions=" + result);
                // Every kind other than 0 takes the same steps but sets the view values flag
                // instead.
                this.coordinator.viewValuesCompositionsFetched = true;
                if (this.fetchFlag) {
                    this.coordinator.onCompositionFetchedWithFlag();
                } else {
                    this.coordinator.onCompositionFetched();
                }
                return Unit.INSTANCE;
        }
    }
}
