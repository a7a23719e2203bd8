/*
 * Stores a submit callback and a changed mask so CommentTextField can be called again with them
 * when a Composer is passed in.
 */
package com.garmin.android.apps.golf.v3.activity.tournament;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CommentsScreenLambda implements Function2 {
    public final Function1 onSubmit;
    public final int changed;

    public CommentsScreenLambda(Function1 onSubmit, int changed) {
        this.onSubmit = onSubmit;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The incoming int is ignored; the captured mask gets bit 0 set, e.g. 2 becomes 3, before
        // the runtime adjusts it.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CommentsScreenKtKt.CommentTextField(this.onSubmit, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
