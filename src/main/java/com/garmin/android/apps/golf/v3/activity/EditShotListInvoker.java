/*
 * Replays one of two composables, EditShotListFullView or EarnedBadgesPage, with the arguments
 * captured at construction and the Composer handed to invoke. The constructor that is used fixes
 * which one runs, because each constructor sets its own variant and invoke switches on it.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.badge.EarnedBadgesPageKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditShotListInvoker implements Function2 {
    public final int variant;
    public final Modifier $modifier;
    public final List $items;
    public final Function0 $onDrawerClose;
    public final Function0 $onDrawerOpen;
    public final Function1 $onClick;
    public final Function2 $itemView;
    public final int $flags;

    /**
     * Chosen by overload resolution when the third argument is a Function0 and the fifth is a
     * Function1, and sets variant 0, which calls EditShotListFullView.
     */
    public EditShotListInvoker(Modifier modifier, List items, Function0 onDrawerClose, Function0 onDrawerOpen, Function1 onClick, Function2 itemView, int flags) {
        this.variant = 0;
        this.$modifier = modifier;
        this.$items = items;
        this.$onDrawerClose = onDrawerClose;
        this.$onDrawerOpen = onDrawerOpen;
        this.$onClick = onClick;
        this.$itemView = itemView;
        this.$flags = flags;
    }

    /**
     * Chosen when the third argument is the Function1. The values land in the same fields as with
     * the other constructor, so variant 1 alone is what makes invoke call EarnedBadgesPage.
     */
    public EditShotListInvoker(Modifier modifier, List items, Function1 onClick, Function0 onDrawerClose, Function0 onDrawerOpen, Function2 itemView, int flags) {
        this.variant = 1;
        this.$modifier = modifier;
        this.$items = items;
        this.$onClick = onClick;
        this.$onDrawerClose = onDrawerClose;
        this.$onDrawerOpen = onDrawerOpen;
        this.$itemView = itemView;
        this.$flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // invoke ignores its second argument; each branch takes the stored flags, sets bit 0 and
        // passes them through updateChangedFlags.
        Composer composer = (Composer) composerArg;
        switch (this.variant) {
            case 0:
                // Both targets take the same arguments in the same order, then the composer and
                // the updated flags.
                EditShotListFullViewKt.EditShotListFullView(this.$modifier, this.$items, this.$onDrawerClose, this.$onDrawerOpen, this.$onClick, this.$itemView, composer, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1));
                return Unit.INSTANCE;
            default:
                EarnedBadgesPageKt.EarnedBadgesPage(this.$modifier, this.$items, this.$onDrawerClose, this.$onDrawerOpen, this.$onClick, this.$itemView, composer, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1));
                return Unit.INSTANCE;
        }
    }
}
