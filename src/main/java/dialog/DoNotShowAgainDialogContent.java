/*
 * Stores the inputs of one dialog call so the dialog can be composed again with the same values.
 * The two callbacks are only handed to the dialog and are never run here, and invoke always
 * returns Unit.
 */
package dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.ui.dialog.DoNotShowAgainDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Compose lambda that calls DoNotShowAgainDialog again with the captured arguments; composerArg
 * must be the Composer, and changedArg is ignored.
 */
public final class DoNotShowAgainDialogContent implements Function2 {
    // Selects which call site this instance stands for; both render the same dialog.
    public final int variant;
    /**
     * The four strings go to the dialog in the order title, message, confirm, dismiss, which
     * matches its parameter order.
     */
    public final String title;
    public final String message;
    public final String confirmText;
    public final String dismissText;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    /**
     * Changed mask captured from the original call. Each invoke derives its flags from this value
     * rather than from changedArg, so every recomposition gets the same mask.
     */
    public final int changed;

    /**
     * The variant comes last in the argument list, after the changed mask.
     */
    public DoNotShowAgainDialogContent(String title, String message, String confirmText, String dismissText, Function0 onConfirm, Function0 onDismiss, int changed, int variant) {
        this.variant = variant;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.dismissText = dismissText;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Bit 0 is set on the captured mask before updateChangedFlags, so a mask of 4
                // becomes 5, while 5 stays 5.
                DoNotShowAgainDialogKt.DoNotShowAgainDialog(this.title, this.message, this.confirmText, this.dismissText, this.onConfirm, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                DoNotShowAgainDialogKt.DoNotShowAgainDialog(this.title, this.message, this.confirmText, this.dismissText, this.onConfirm, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
