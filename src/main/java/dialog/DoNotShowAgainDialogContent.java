package dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.ui.dialog.DoNotShowAgainDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Compose lambda that calls DoNotShowAgainDialog again with the captured arguments; obj must be
 * the Composer, and obj2 is ignored.
 */
public final class DoNotShowAgainDialogContent implements Function2 {
    // Selects which call site this instance stands for; both render the same dialog.
    public final int variant;
    public final String title;
    public final String message;
    public final String confirmText;
    public final String dismissText;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    /**
     * Compose change flags from the original call, reused whenever this lambda restarts the
     * dialog.
     */
    public final int changed;

    public DoNotShowAgainDialogContent(String str, String str2, String str3, String str4, Function0 function0, Function0 function02, int i, int i2) {
        this.variant = i2;
        this.title = str;
        this.message = str2;
        this.confirmText = str3;
        this.dismissText = str4;
        this.onConfirm = function0;
        this.onDismiss = function02;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                // Setting bit 0 forces the call, so the dialog runs again even when its arguments
                // are unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DoNotShowAgainDialogKt.DoNotShowAgainDialog(this.title, this.message, this.confirmText, this.dismissText, this.onConfirm, this.onDismiss, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DoNotShowAgainDialogKt.DoNotShowAgainDialog(this.title, this.message, this.confirmText, this.dismissText, this.onConfirm, this.onDismiss, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
