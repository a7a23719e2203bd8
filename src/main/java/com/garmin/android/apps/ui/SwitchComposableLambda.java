/*
 * One restart function that, depending on kind, repeats either DialogsKt.dialog or
 * TableCellsKt.StrokeSum with stored arguments. The first constructor fixes kind at 2 and stores a
 * Modifier. The second takes a caller-chosen kind and stores a Function0 action. invoke casts the
 * shared content field back to the type its branch expects. In every branch it sets the low bit of
 * the changed mask and passes the mask through updateChangedFlags.
 */
package com.garmin.android.apps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.activity.scorecard.components.TableCellsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda shared by several composables; kind selects which one is re-invoked.
public final class SwitchComposableLambda implements Function2 {
    /**
     * Holds a Modifier when kind is 2 and a Function0 action for kinds 0 and 1; invoke casts it by
     * kind.
     */
    public final Object content;
    public final boolean enabled;
    public final String label;
    public final boolean checked;
    /**
     * 0 and 1 both repeat DialogsKt.dialog; any other value repeats TableCellsKt.StrokeSum and
     * needs content to be a Modifier.
     */
    public final int kind;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Always sets kind 2, so invoke takes the StrokeSum branch with this modifier as its first
     * argument.
     */
    public SwitchComposableLambda(Modifier modifier, boolean enabled, String label, boolean checked, int changedFlags, int defaultFlags) {
        this.kind = 2;
        this.content = modifier;
        this.enabled = enabled;
        this.label = label;
        this.checked = checked;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * kind must be 0 or 1 here: any other value reaches the default branch, whose Modifier cast on
     * the stored action throws ClassCastException.
     */
    public SwitchComposableLambda(String label, boolean enabled, boolean checked, Function0 action, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.label = label;
        this.enabled = enabled;
        this.checked = checked;
        this.content = action;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // The changed argument below only goes through intValue and is discarded, so null
                // or a non-Number throws.
                Function0 action = (Function0) this.content;
                ((Number) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int defaults = this.defaultFlags;
                DialogsKt.dialog(this.label, this.enabled, this.checked, action, (Composer) composerArg, updateChangedFlags, defaults);
                return Unit.INSTANCE;
            case 1:
                Function0 action2 = (Function0) this.content;
                ((Number) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int defaults2 = this.defaultFlags;
                DialogsKt.dialog(this.label, this.enabled, this.checked, action2, (Composer) composerArg, updateChangedFlags2, defaults2);
                return Unit.INSTANCE;
            default:
                // Argument order differs from the dialog branches: modifier, enabled, label,
                // checked, rather than label, enabled, checked, action.
                Modifier modifier = (Modifier) this.content;
                ((Number) changedArg).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int defaults3 = this.defaultFlags;
                TableCellsKt.StrokeSum(modifier, this.enabled, this.label, this.checked, (Composer) composerArg, updateChangedFlags3, defaults3);
                return Unit.INSTANCE;
        }
    }
}
