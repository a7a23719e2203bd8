/*
 * Replays Range on a captured Slider when the Compose runtime invokes this Function2. It passes
 * the value range, tick range, step count, colors, enabled state and both callbacks. Each invoke
 * rebuilds the stored change word, while the stored flags word is passed as is.
 */
package com.garmin.android.apps.ui;

import androidx.compose.material3.SliderColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

public final class SliderLambda implements Function2 {
    /**
     * The instance that Range is called on.
     */
    public final Slider slider;
    public final ClosedFloatingPointRange valueRange;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final ClosedFloatingPointRange tickRange;
    /**
     * Passed unchecked, since no range or sign is enforced here.
     */
    public final int steps;
    public final SliderColors colors;
    public final Function0 onValueChangeFinished;
    public final int changedFlags;
    public final int flags;

    public SliderLambda(Slider slider, ClosedFloatingPointRange valueRange, Function1 onValueChange, Modifier modifier, boolean enabled, ClosedFloatingPointRange tickRange, int steps, SliderColors colors, Function0 onValueChangeFinished, int changedFlags, int flags) {
        this.slider = slider;
        this.valueRange = valueRange;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.tickRange = tickRange;
        this.steps = steps;
        this.colors = colors;
        this.onValueChangeFinished = onValueChangeFinished;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        Composer composer = (Composer) objComposer;
        ((Integer) objChanged).intValue();
        // A stored 32 becomes 33, and the lowest bit marks the replay as forced.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The constructor stores colors before onValueChangeFinished, but Range receives
        // onValueChangeFinished first and then colors.
        slider.Range(valueRange, onValueChange, modifier, enabled, tickRange, steps, onValueChangeFinished, colors, composer, $changed, flags);
        return Unit.INSTANCE;
    }
}
