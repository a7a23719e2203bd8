/*
 * Replays a ShotMapSnapshotView call with its two shot lists, the round view model, index, map
 * style, orientation, snapshotter view model, view context and completion callback. invoke derives
 * one flag word from the captured flags with the lowest bit set. It forwards the defaults mask as
 * is, after that flag word.
 */
package com.garmin.android.apps.golf.v3.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShotMapSnapshotViewLambda implements Function2 {
    public final int $$changed;
    /**
     * Defaults mask, forwarded untouched as the last argument.
     */
    public final int $$default;
    public final byte $mapStyle;
    public final boolean $orientation;
    public final Function0 $onDone;
    public final ShotMapSnapshotViewContext $viewContext;
    /**
     * The primary and secondary lists keep their constructor positions in the forwarded call. Both
     * are raw List types, so swapping them would still type-check.
     */
    public final List $primaryList;
    public final List $secondaryList;
    public final ActivityRoundViewModel $activityRoundViewModel;
    /**
     * Kept boxed and passed on as an Integer. Unlike ShotMapSnapshotCaptureAction, this class
     * never unboxes it, so a null reaches ShotMapSnapshotView unchanged.
     */
    public final Integer $index;
    public final ShotMapSnapshotterViewModel $viewModel;

    public ShotMapSnapshotViewLambda(List primaryList, List secondaryList, ActivityRoundViewModel activityRoundViewModel, Integer index, byte mapStyle, boolean orientation, ShotMapSnapshotterViewModel shotMapSnapshotterViewModel, ShotMapSnapshotViewContext shotMapSnapshotViewContext, Function0 onDone, int changed, int defaults) {
        this.$primaryList = primaryList;
        this.$secondaryList = secondaryList;
        this.$activityRoundViewModel = activityRoundViewModel;
        this.$index = index;
        this.$mapStyle = mapStyle;
        this.$orientation = orientation;
        this.$viewModel = shotMapSnapshotterViewModel;
        this.$viewContext = shotMapSnapshotViewContext;
        this.$onDone = onDone;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ShotMapSnapshotViewKt.ShotMapSnapshotView(this.$primaryList, this.$secondaryList, this.$activityRoundViewModel, this.$index, this.$mapStyle, this.$orientation, this.$viewModel, this.$viewContext, this.$onDone, composer, changedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
