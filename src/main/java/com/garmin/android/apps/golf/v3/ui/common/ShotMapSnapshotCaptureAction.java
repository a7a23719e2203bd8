/*
 * Requests a shot-map snapshot image from the view model, using the size currently held in a
 * Compose state. invoke unpacks the stored IntSize into width and height floats. It passes them to
 * loadImage along with the captured index, style byte, orientation flag, context and view context.
 */
package com.garmin.android.apps.golf.v3.ui.common;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShotMapSnapshotCaptureAction implements Function0 {
    public final Context $context;
    public final boolean $orientation;
    /**
     * Unboxed in invoke, so a null index throws a NullPointerException before loadImage is
     * reached.
     */
    public final Integer $index;
    public final MutableState $sizeState;
    public final ShotMapSnapshotViewContext $viewContext;
    public final byte $mapStyle;
    public final ShotMapSnapshotterViewModel $viewModel;

    public ShotMapSnapshotCaptureAction(ShotMapSnapshotterViewModel viewModel, Integer index, byte mapStyle, boolean orientation, Context context, ShotMapSnapshotViewContext viewContext, MutableState sizeState) {
        this.$viewModel = viewModel;
        this.$index = index;
        this.$mapStyle = mapStyle;
        this.$orientation = orientation;
        this.$context = context;
        this.$viewContext = viewContext;
        this.$sizeState = sizeState;
    }

    @Override
    public final Object invoke() {
        // A packed IntSize keeps the width in the high 32 bits and the height in the low 32 bits.
        float width = (int) (ShotMapSnapshotViewKt.getSnapshotSize(this.$sizeState) >> 32);
        // The width comes from getSnapshotSize and the height from the state's packed value. For
        // example, a packed 0x0000032000000258 gives width 800 and height 600.
        float height = (int) (((IntSize) this.$sizeState.getValue()).getPackedValue() & 0xffffffffL);
        this.$viewModel.loadImage(this.$index.intValue(), this.$mapStyle, this.$orientation, width, height, this.$context, this.$viewContext);
        return Unit.INSTANCE;
    }
}
