/*
 * Stores every argument of one Dialog.simpleAlertDialog call so that Compose can repeat the call
 * with a new Composer. The constructor copies all values into final fields. invoke reads them back
 * into locals and calls simpleAlertDialog on the stored Dialog with them, the Composer it
 * receives, both changed masks after updateChangedFlags, and the unchanged defaults mask.
 */
package com.garmin.android.apps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda: re-invokes the dialog composable with updated changed flags on recomposition.
public final class DialogContentLambda implements Function2 {
    /**
     * Receiver of the repeated call; every invoke goes to this one instance.
     */
    public final Dialog dialog;
    public final String confirmLabel;
    public final boolean cancelable;
    public final String title;
    public final String message;
    public final Function2 content;
    public final boolean dismissOnBack;
    public final boolean dismissOnClickOutside;
    public final Function0 onDismiss;
    public final String dismissLabel;
    public final Function0 onConfirm;
    /**
     * First changed mask; invoke sets its low bit before updateChangedFlags, so a stored 4 becomes
     * 5 first.
     */
    public final int changedFlags;
    /**
     * Second changed mask; it goes through updateChangedFlags as stored, without the low bit set.
     */
    public final int changedFlags2;
    /**
     * Defaults mask; it is forwarded exactly as stored.
     */
    public final int defaultFlags;

    public DialogContentLambda(Dialog dialog, boolean cancelable, String title, String message, Function2 content, String confirmLabel, boolean dismissOnBack, boolean dismissOnClickOutside, Function0 onDismiss, String dismissLabel, Function0 onConfirm, int changedFlags, int changedFlags2, int defaultFlags) {
        this.dialog = dialog;
        this.cancelable = cancelable;
        this.title = title;
        this.message = message;
        this.content = content;
        this.confirmLabel = confirmLabel;
        this.dismissOnBack = dismissOnBack;
        this.dismissOnClickOutside = dismissOnClickOutside;
        this.onDismiss = onDismiss;
        this.dismissLabel = dismissLabel;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument is only cast and has getClass called on it, so a null or non-Integer
        // value throws here. Its value is never used; the stored masks replace it.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        boolean cancelable = this.cancelable;
        String title = this.title;
        String message = this.message;
        Function2 content = this.content;
        String confirmLabel = this.confirmLabel;
        boolean dismissOnBack = this.dismissOnBack;
        boolean dismissOnClickOutside = this.dismissOnClickOutside;
        Function0 onDismiss = this.onDismiss;
        String dismissLabel = this.dismissLabel;
        Function0 onConfirm = this.onConfirm;
        int changed = this.changedFlags;
        // Only the first mask gets the extra low bit; the second is updated without it on the call
        // line below.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int changed2 = this.changedFlags2;
        int defaults = this.defaultFlags;
        this.dialog.simpleAlertDialog(cancelable, title, message, content, confirmLabel, dismissOnBack, dismissOnClickOutside, onDismiss, dismissLabel, onConfirm, composer, updateChangedFlags, RecomposeScopeImplKt.updateChangedFlags(changed2), defaults);
        return Unit.INSTANCE;
    }
}
