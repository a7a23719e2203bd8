package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.ui.patterns.dialogs.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback that redraws the titled message dialog with every captured argument. A
 * recomposition thus gets exactly the values of the first call.
 */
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

    public DialogRecomposeAction(Dialog dialog, Dialog.DialogHeader header, String str, String str2, int i, String str3, Function0 function0, String str4, Function0 function02, boolean z, Function0 function03, int i2, int i3, int i4) {
        this.dialog = dialog;
        this.header = header;
        this.title = str;
        this.message = str2;
        this.iconRes = i;
        this.buttonText = str3;
        this.onConfirm = function0;
        this.secondaryText = str4;
        this.onSecondary = function02;
        this.dismissable = z;
        this.onDismiss = function03;
        this.changedFlags = i2;
        this.otherChangedFlags = i3;
        this.defaultFlags = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second argument is only cast to check its type. Only the first changed-flags word
        // gets the low bit; the second goes through updateChangedFlags without it, and the default
        // flags are passed as captured.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changedFlags2 =
                RecomposeScopeImplKt.updateChangedFlags(this.otherChangedFlags);
        // The argument order must match renderTitledMessage exactly. Title, message, button text
        // and secondary text are all Strings, and the three callbacks share a type, so a swap
        // still compiles.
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
                changedFlags2,
                this.defaultFlags);

        return Unit.INSTANCE;
    }
}
