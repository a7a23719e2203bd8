package com.garmin.android.apps.ui.patterns.picker;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.jvm.functions.Function0;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Builds the initial wheel index for one component of a duration given in whole seconds, looked up
 * in the second-options list for every component.
 */
public final class TimeComponentStateFactory implements Function0 {
    // 0 = hours, 1 = minutes, otherwise seconds.
    public final int $variant;
    public final int $totalSeconds;
    public final MutableState $secondOptions$delegate;

    public TimeComponentStateFactory(int i, MutableState mutableState, int i2) {
        this.$variant = i2;
        this.$totalSeconds = i;
        this.$secondOptions$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.$totalSeconds;
        ImmutableList immutableList = (ImmutableList) this.$secondOptions$delegate.getValue();
        switch (this.$variant) {
            case 0:
                // Hours: 3725 s / 3600 = 1.
                return SnapshotIntStateKt.mutableIntStateOf(DateTimePickerKt.indexOfClamped(i / 3600, immutableList));
            case 1:
                // Minutes: (3725 % 3600) / 60 = 125 / 60 = 2.
                return SnapshotIntStateKt.mutableIntStateOf(DateTimePickerKt.indexOfClamped((i % 3600) / 60, immutableList));
            default:
                // Seconds: 3725 % 60 = 5. A negative total gives negative components, since Java
                // division and remainder truncate toward zero.
                return SnapshotIntStateKt.mutableIntStateOf(DateTimePickerKt.indexOfClamped(i % 60, immutableList));
        }
    }
}
