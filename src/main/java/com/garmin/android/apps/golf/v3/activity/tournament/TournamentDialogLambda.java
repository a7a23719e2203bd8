/*
 * Replays one of four dialog or sheet composables, picked by caseIndex, with a captured text,
 * confirm callback, dismiss callback and changed mask. Cases 0 and 1 call AddCommentDialog and
 * SheetContent with dismiss first, while case 2 calls RenameDialog and any other index
 * BeginnerFeatureWarningSheet with text first and dismiss last.
 */
package com.garmin.android.apps.golf.v3.activity.tournament;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.profile.mybag.MyBagScreenKt;
import com.garmin.android.apps.golf.v3.startActivity.BeginnerFeatureWarningSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TournamentDialogLambda implements Function2 {
    public final String text;
    public final Function1 onConfirm;
    public final Function0 onDismiss;
    public final int changed;
    public final int caseIndex;

    /**
     * Both constructors fill the same fields and differ only in parameter order, so either may be
     * used for any case.
     */
    public TournamentDialogLambda(String text, Function1 onConfirm, Function0 onDismiss, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.text = text;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    /**
     * Same fields as the other constructor, taking the dismiss callback first.
     */
    public TournamentDialogLambda(Function0 onDismiss, String text, Function1 onConfirm, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.onDismiss = onDismiss;
        this.text = text;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The incoming int is only cast; each branch ORs the captured mask with 1, so 2 becomes 3
        // before updateChangedFlags.
        switch (this.caseIndex) {
            case 0:
                int commentDialogFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AddCommentDialogKt.AddCommentDialog(this.onDismiss, this.text, this.onConfirm, composer, commentDialogFlags);
                break;
            case 1:
                int sheetFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AddCommentDialogKt.SheetContent(this.onDismiss, this.text, this.onConfirm, composer, sheetFlags);
                break;
            case 2:
                int renameFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Argument order switches here to text, confirm, dismiss.
                MyBagScreenKt.RenameDialog(this.text, this.onConfirm, this.onDismiss, composer, renameFlags);
                break;
            // Covers all indexes other than 0, 1 and 2.
            default:
                int warningFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BeginnerFeatureWarningSheetKt.BeginnerFeatureWarningSheet(this.text, this.onConfirm, this.onDismiss, composer, warningFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
