/*
 * Captures the label, icon, content description and selected flag of one
 * DropdownSelectKt.infoMessage call and repeats that call when invoked with a Composer. The stored
 * changed mask gets its low bit set and is then passed through updateChangedFlags. Both branches
 * of the switch make the same call, so kind does not change the outcome.
 */
package com.garmin.android.apps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda: re-invokes DropdownSelectKt.infoMessage with updated changed flags.
public final class DropdownSelectLambda implements Function2 {
    public final String label;
    public final ImageVector icon;
    public final String contentDescription;
    public final boolean selected;
    public final int changedFlags;
    /**
     * Switched on in invoke; 0 and any other value lead to identical infoMessage calls.
     */
    public final int kind;

    public DropdownSelectLambda(String label, ImageVector icon, String contentDescription, boolean selected, int changedFlags, int kind) {
        this.kind = kind;
        this.label = label;
        this.icon = icon;
        this.contentDescription = contentDescription;
        this.selected = selected;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // The incoming changed argument only goes through intValue and the result is
                // discarded, so null or a non-Number throws. The stored mask is used instead.
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // OR with 1 sets the low bit before the update; a stored mask of 2 becomes 3, and
                // a mask that already has bit 0 set is unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DropdownSelectKt.infoMessage(this.label, this.icon, this.contentDescription, this.selected, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DropdownSelectKt.infoMessage(this.label, this.icon, this.contentDescription, this.selected, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
