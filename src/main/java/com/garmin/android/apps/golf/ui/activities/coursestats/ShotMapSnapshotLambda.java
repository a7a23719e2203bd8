/*
 * Switches a shot map to satellite view. Without satellite access it opens the aerial-map
 * subscription flow. With access it turns the view model's satellite flag on, may mark a hole as
 * selected, and passes a snapshot block built from the context and snapshotOption to BuildersKt.c
 * with the given scope.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;

import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature;
import com.garmin.android.apps.golf.v3.ui.common.ShotMapSnapshotterViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ShotMapSnapshotLambda implements Function0 {
    public final Context context;
    public final ManagedActivityResultLauncher launcher;
    public final ShotMapSnapshotterViewModel viewModel;
    public final CoroutineScope scope;
    public final boolean snapshotOption;
    public final boolean updateSelection;
    public final boolean hasSatelliteAccess;

    /**
     * The argument order differs from the field order: hasSatelliteAccess comes first,
     * updateSelection third and snapshotOption sixth.
     */
    public ShotMapSnapshotLambda(boolean hasSatelliteAccess, ManagedActivityResultLauncher launcher, boolean updateSelection, ShotMapSnapshotterViewModel viewModel, CoroutineScope scope, boolean snapshotOption, Context context) {
        this.hasSatelliteAccess = hasSatelliteAccess;
        this.launcher = launcher;
        this.updateSelection = updateSelection;
        this.viewModel = viewModel;
        this.scope = scope;
        this.snapshotOption = snapshotOption;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableStateFlow<Boolean> satelliteEnabled = this.viewModel.satelliteEnabled;
        // Access is checked first, so without it neither satelliteEnabled nor holeSelected
        // changes.
        if (!this.hasSatelliteAccess) {
            // Without access, open the subscription flow for the satellite view.
            this.launcher.launch(SubscriptionFeature.AERIAL_MAP);
            return Unit.INSTANCE;
        }
        if (this.updateSelection && !satelliteEnabled.getValue().booleanValue()) {
            this.viewModel.holeSelected.setValue(Boolean.TRUE);
        }
        // The flag is set even when it is already true, so repeated calls keep satellite view on.
        satelliteEnabled.setValue(Boolean.TRUE);
        LongestDriveCardKt$LongestDriveCard$3$1$2$3$1$1 snapshotBlock = new LongestDriveCardKt$LongestDriveCard$3$1$2$3$1$1(this.context, this.snapshotOption, null);
        BuildersKt.c(this.scope, null, null, snapshotBlock, 3);
        return Unit.INSTANCE;
    }
}
