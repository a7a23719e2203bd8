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

/**
 * Turns on the satellite view for a shot-map snapshot. Without satellite access it only opens the
 * subscription flow.
 */
public final class ShotMapSnapshotLambda implements Function0 {
    public final Context context;
    public final ManagedActivityResultLauncher launcher;
    public final ShotMapSnapshotterViewModel viewModel;
    public final CoroutineScope scope;
    public final boolean snapshotOption;
    public final boolean updateSelection;
    public final boolean hasSatelliteAccess;

    /**
     * The argument order differs from the field order. z is hasSatelliteAccess, z2 is
     * updateSelection and z3 is snapshotOption.
     */
    public ShotMapSnapshotLambda(boolean z, ManagedActivityResultLauncher managedActivityResultLauncher, boolean z2, ShotMapSnapshotterViewModel shotMapSnapshotterViewModel, CoroutineScope coroutineScope, boolean z3, Context context) {
        this.hasSatelliteAccess = z;
        this.launcher = managedActivityResultLauncher;
        this.updateSelection = z2;
        this.viewModel = shotMapSnapshotterViewModel;
        this.scope = coroutineScope;
        this.snapshotOption = z3;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean z = this.hasSatelliteAccess;
        ManagedActivityResultLauncher managedActivityResultLauncher = this.launcher;
        ShotMapSnapshotterViewModel shotMapSnapshotterViewModel = this.viewModel;
        MutableStateFlow<Boolean> satelliteEnabled = shotMapSnapshotterViewModel.satelliteEnabled;
        if (!z) {
            // Without access, open the subscription flow for the satellite view.
            SubscriptionFeature subscriptionFeature = SubscriptionFeature.AERIAL_MAP;
            managedActivityResultLauncher.launch(subscriptionFeature);
            return Unit.INSTANCE;
        }
        // This reads satelliteEnabled before the next line sets it to true. The hole is marked
        // selected only on a switch from off to on, so swapping these steps would stop it ever
        // firing.
        if (this.updateSelection && !satelliteEnabled.getValue().booleanValue()) {
            shotMapSnapshotterViewModel.holeSelected.setValue(Boolean.TRUE);
        }
        satelliteEnabled.setValue(Boolean.TRUE);
        LongestDriveCardKt$LongestDriveCard$3$1$2$3$1$1 longestDriveCardKt$LongestDriveCard$3$1$2$3$1$1 = new LongestDriveCardKt$LongestDriveCard$3$1$2$3$1$1(this.context, this.snapshotOption, null);
        // The job is launched only after satelliteEnabled is already true.
        BuildersKt.c(this.scope, null, null, longestDriveCardKt$LongestDriveCard$3$1$2$3$1$1, 3);
        return Unit.INSTANCE;
    }
}
