/*
 * Replays MenuSection with the captured modifier, leading and trailing item lists, title and
 * action callback when the Compose runtime invokes this Function2. A kind field chooses a branch.
 * Both branches make the identical call, so the result does not depend on kind.
 */
package com.garmin.android.apps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class TitleBarLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final ImmutableList leadingItems;
    public final ImmutableList trailingItems;
    public final String title;
    public final Function1 onActionClick;
    /**
     * One change word covers all five parameters, so no second word or flags field is stored.
     */
    public final int changedFlags;

    public TitleBarLambda(Modifier modifier, ImmutableList leadingItems, ImmutableList trailingItems, String title, Function1 onActionClick, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.leadingItems = leadingItems;
        this.trailingItems = trailingItems;
        this.title = title;
        this.onActionClick = onActionClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) objComposer;
                ((Integer) objChanged).intValue();
                // The runtime's own word is ignored, and a stored 6 becomes 7 before
                // updateChangedFlags.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                TitleBarKt.MenuSection(modifier, leadingItems, trailingItems, title, onActionClick, composer, $changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) objComposer;
                ((Integer) objChanged).intValue();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Any kind other than 0 lands here and makes the same call as the first branch.
                TitleBarKt.MenuSection(modifier, leadingItems, trailingItems, title, onActionClick, composer, $changed);
                return Unit.INSTANCE;
            }
        }
    }
}
