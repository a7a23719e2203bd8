/*
 * Builds the starting int state for one wheel of a time picker. It splits a total second count
 * into hours, minutes or seconds, and stores that number's position in the options list, as found
 * by indexOfClamped.
 */
package com.garmin.android.apps.ui.patterns.picker;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.jvm.functions.Function0;

import kotlinx.collections.immutable.ImmutableList;

public final class TimeComponentStateFactory implements Function0 {
    // 0 = hours, 1 = minutes, otherwise seconds.
    public final int $variant;
    public final int $totalSeconds;
    public final MutableState $secondOptions$delegate;

    public TimeComponentStateFactory(int totalSeconds, MutableState secondOptionsDelegate, int variant) {
        this.$variant = variant;
        this.$totalSeconds = totalSeconds;
        this.$secondOptions$delegate = secondOptionsDelegate;
    }

    @Override
    public final Object invoke() {
        // All three variants look up their component in the same list, read from this state at the
        // moment invoke runs.
        ImmutableList secondOptions = (ImmutableList) this.$secondOptions$delegate.getValue();
        switch (this.$variant) {
            case 0:
                // For 3725 seconds: hours are 3725 / 3600 = 1, minutes are (3725 % 3600) / 60 = 2,
                // and seconds are 3725 % 60 = 5.
                return SnapshotIntStateKt.mutableIntStateOf(DateTimePickerKt.indexOfClamped(this.$totalSeconds / 3600, secondOptions));
            case 1:
                return SnapshotIntStateKt.mutableIntStateOf(DateTimePickerKt.indexOfClamped((this.$totalSeconds % 3600) / 60, secondOptions));
            default:
                return SnapshotIntStateKt.mutableIntStateOf(DateTimePickerKt.indexOfClamped(this.$totalSeconds % 60, secondOptions));
        }
    }
}
