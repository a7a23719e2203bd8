/*
 * Calls one of three list-editing composables again with the same list, a Function0 action and a
 * Function1 change callback. Kind 0 calls SolriNoSessionSummaryEditList, 1 calls BadgesContainer,
 * and any other value calls StartActivityEditScreen.
 */
package com.garmin.android.apps.golf.v3.activity.solrino;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.badge.BadgesCardKt;
import com.garmin.android.apps.golf.v3.startActivity.StartActivityEditScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditListLambda implements Function2 {
    public final int changedFlags;
    public final List items;
    public final Function0 onAction;
    public final Function1 onChange;
    public final int kind;

    public EditListLambda(List items, Function0 onAction, Function1 onChange, int changedFlags, int kind) {
        this.kind = kind;
        this.items = items;
        this.onAction = onAction;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags are computed once before the switch, with their lowest bit set, and every
        // branch passes the same value. They depend only on the stored changedFlags, never on
        // changedArg.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        switch (this.kind) {
            case 0:
                SolriNoSessionSummaryEditListKt.SolriNoSessionSummaryEditList(this.items, this.onAction, this.onChange, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                BadgesCardKt.BadgesContainer(this.items, this.onAction, this.onChange, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                StartActivityEditScreenKt.StartActivityEditScreen(this.items, this.onAction, this.onChange, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
