/*
 * Captures the arguments of one CommentRow call and, when invoked with a Composer, calls
 * CommentRow again with the same comment, enabled flag and action callback.
 */
package com.garmin.android.apps.golf.v3.activity.tournament;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.activity.data.CommentData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CommentRowLambda implements Function2 {
    public final CommentData comment;
    public final boolean enabled;
    public final Function1 onCommentAction;
    /**
     * Changed mask from the original call; it is reused on every invoke instead of the mask passed
     * in.
     */
    public final int changed;

    public CommentRowLambda(CommentData comment, boolean enabled, Function1 onCommentAction, int changed) {
        this.comment = comment;
        this.enabled = enabled;
        this.onCommentAction = onCommentAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Sets bit 0 before the runtime adjusts the mask, so a captured 0 becomes 1 and 6 becomes
        // 7.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CommentRowKtKt.CommentRow(this.comment, this.enabled, this.onCommentAction, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
