/*
 * Replays a call to ActivityListKt.EmptyState with a stored modifier and two boolean states, using
 * the composer that Compose passes to invoke.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActivityListRenderer implements Function2 {
    public final Modifier modifier;
    public final boolean isExpanded;
    public final boolean isSelected;
    public final int changedFlags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // This class has only one changed mask. It gets bit 0 set and is normalized by
        // updateChangedFlags before the call.
        ActivityListKt.EmptyState(this.modifier, this.isExpanded, this.isSelected, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }

    public ActivityListRenderer(Modifier modifier, boolean isExpanded, boolean isSelected, int changedFlags) {
        this.modifier = modifier;
        this.isExpanded = isExpanded;
        this.isSelected = isSelected;
        this.changedFlags = changedFlags;
    }
}
