/*
 * Captures every argument of one Dialog.renderTitledMessage call so that a recompose scope can
 * replay it by invoking this Function2 with a Composer. The stored dialog is the receiver, and the
 * other values are forwarded in the order the constructor took them. The first invoke argument
 * supplies the composer and the second is cast only as a type check. Two of the stored masks are
 * updated before the call, and the call returns Unit.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.ui.patterns.dialogs.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogRecomposeAction implements Function2 {
    public final Dialog dialog;
    public final int defaultFlags;
    public final String buttonText;
    public final int changedFlags;
    public final int iconRes;
    public final String message;
    public final String title;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final boolean dismissable;
    public final Dialog.DialogHeader header;
    public final int otherChangedFlags;
    public final Function0 onSecondary;
    public final String secondaryText;

    /**
     * Parameters follow renderTitledMessage's own order, with the three masks last.
     */
    public DialogRecomposeAction(Dialog dialog, Dialog.DialogHeader header, String title, String message, int iconRes, String buttonText, Function0 onConfirm, String secondaryText, Function0 onSecondary, boolean dismissable, Function0 onDismiss, int changedFlags, int otherChangedFlags, int defaultFlags) {
        this.dialog = dialog;
        this.header = header;
        this.title = title;
        this.message = message;
        this.iconRes = iconRes;
        this.buttonText = buttonText;
        this.onConfirm = onConfirm;
        this.secondaryText = secondaryText;
        this.onSecondary = onSecondary;
        this.dismissable = dismissable;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.otherChangedFlags = otherChangedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only this first mask gets bit 0 set before updateChangedFlags. The second is updated as
        // stored and defaultFlags is passed untouched. For example, changedFlags 4 goes in as 5
        // while otherChangedFlags 4 goes in as 4.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int otherFlags =
                RecomposeScopeImplKt.updateChangedFlags(this.otherChangedFlags);
        this.dialog.renderTitledMessage(
                this.header,
                this.title,
                this.message,
                this.iconRes,
                this.buttonText, this.onConfirm,
                this.secondaryText, this.onSecondary,
                this.dismissable, this.onDismiss,
                composer,
                changedFlags,
                otherFlags,
                this.defaultFlags);

        return Unit.INSTANCE;
    }
}
