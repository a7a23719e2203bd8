package dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.activity.data.ActivityResumeInfo;
import com.garmin.android.apps.golf.v3.startActivity.ResumeActivityBottomSheetDialogKt;
import com.garmin.android.apps.golf.v3.ui.dialog.EndActivityDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Compose lambda whose cases take the same four arguments in the same order. Reordering the
 * callbacks changes which action each button triggers in both.
 */
public final class ActivityResumeDialogContent implements Function2 {
    // 0 renders the end activity dialog, anything else the resume bottom sheet.
    public final int variant;
    public final ActivityResumeInfo activityResumeInfo;
    public final Function0 onConfirm;
    public final Function0 onDiscard;
    public final Function0 onDismiss;
    /**
     * Compose change flags captured from the original call and reused on restart.
     */
    public final int changed;

    public ActivityResumeDialogContent(ActivityResumeInfo activityResumeInfo, Function0 function0, Function0 function02, Function0 function03, int i, int i2) {
        this.variant = i2;
        this.activityResumeInfo = activityResumeInfo;
        this.onConfirm = function0;
        this.onDiscard = function02;
        this.onDismiss = function03;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                // Bit 0 forces this restarted call to run even when its arguments have not
                // changed.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EndActivityDialogKt.EndActivityDialog(this.activityResumeInfo, this.onConfirm, this.onDiscard, this.onDismiss, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ResumeActivityBottomSheetDialogKt.ResumeActivityBottomSheetDialog(this.activityResumeInfo, this.onConfirm, this.onDiscard, this.onDismiss, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
