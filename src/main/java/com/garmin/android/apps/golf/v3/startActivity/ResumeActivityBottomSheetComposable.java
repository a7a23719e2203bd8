/*
 * Re-invokes ResumeActivityBottomSheetDialogKt.ResumeActivityBottomSheet with a resume info and
 * four callbacks captured at construction, each time it is called with a Composer and an Integer.
 * Every field is final and set once in the constructor, so each call passes the same arguments and
 * only the composer differs.
 */
package com.garmin.android.apps.golf.v3.startActivity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.activity.data.ActivityResumeInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResumeActivityBottomSheetComposable implements Function2 {
    /**
     * Selects the switch branch in invoke; both branches make the identical call, so any value
     * gives the same result.
     */
    public final int kind;

    public final ActivityResumeInfo resumeInfo;

    public final Function0 onDismissRequest;

    public final Function1 onFirstOption;

    public final Function1 onSecondOption;
    public final Function1 onThirdOption;

    /**
     * Changed flags captured at construction; invoke sets bit 0 on these rather than using the
     * Integer it is passed.
     */
    public final int changed;

    public ResumeActivityBottomSheetComposable(ActivityResumeInfo resumeInfo, Function0 onDismissRequest, Function1 onFirstOption, Function1 onSecondOption, Function1 onThirdOption, int changed, int kind) {
        this.kind = kind;
        this.resumeInfo = resumeInfo;
        this.onDismissRequest = onDismissRequest;
        this.onFirstOption = onFirstOption;
        this.onSecondOption = onSecondOption;
        this.onThirdOption = onThirdOption;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // The Integer argument is only unboxed and its value dropped, so a null there
                // throws NullPointerException before anything is drawn.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // ORing in 1 sets bit 0, e.g. changed 6 gives 7 and 7 stays 7, and the result goes
                // through updateChangedFlags before the call.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ResumeActivityBottomSheetDialogKt.ResumeActivityBottomSheet(this.resumeInfo, this.onDismissRequest, this.onFirstOption, this.onSecondOption, this.onThirdOption, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ResumeActivityBottomSheetDialogKt.ResumeActivityBottomSheet(this.resumeInfo, this.onDismissRequest, this.onFirstOption, this.onSecondOption, this.onThirdOption, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
