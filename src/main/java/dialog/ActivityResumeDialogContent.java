/*
 * Compose content lambda that recomposes one of two activity-resume dialogs with the arguments
 * captured when it was created. invoke casts its first argument to Composer and ignores the
 * second. It passes the stored info and the three callbacks through unchanged; none of the
 * callbacks is run here.
 */
package dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.activity.data.ActivityResumeInfo;
import com.garmin.android.apps.golf.v3.startActivity.ResumeActivityBottomSheetDialogKt;
import com.garmin.android.apps.golf.v3.ui.dialog.EndActivityDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActivityResumeDialogContent implements Function2 {
    // 0 renders the end activity dialog, anything else the resume bottom sheet.
    public final int variant;
    public final ActivityResumeInfo activityResumeInfo;
    public final Function0 onConfirm;
    public final Function0 onDiscard;
    public final Function0 onDismiss;
    /**
     * Changed mask from the original call. invoke reuses it instead of reading changedArg.
     */
    public final int changed;

    /**
     * The variant is the last argument, although it is the first field assigned.
     */
    public ActivityResumeDialogContent(ActivityResumeInfo activityResumeInfo, Function0 onConfirm, Function0 onDiscard, Function0 onDismiss, int changed, int variant) {
        this.variant = variant;
        this.activityResumeInfo = activityResumeInfo;
        this.onConfirm = onConfirm;
        this.onDiscard = onDiscard;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // The lowest bit is forced on before updateChangedFlags, so a captured mask of 6
                // is passed as 7, while a mask of 7 stays 7.
                EndActivityDialogKt.EndActivityDialog(this.activityResumeInfo, this.onConfirm, this.onDiscard, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ResumeActivityBottomSheetDialogKt.ResumeActivityBottomSheetDialog(this.activityResumeInfo, this.onConfirm, this.onDiscard, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
