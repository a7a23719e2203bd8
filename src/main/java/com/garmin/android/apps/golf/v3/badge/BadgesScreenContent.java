/*
 * Runs again either the available-badges page or the badges card. Both take the updated flags and
 * the composer, then a modifier, a badge list, a back callback, a retry callback and a selection
 * callback. The two constructors differ only in where the retry callback (a Function0) and the
 * select callback (a Function1) sit. Java chooses the overload from the argument types, and that
 * choice fixes the kind.
 */
package com.garmin.android.apps.golf.v3.badge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BadgesScreenContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final List badges;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function1 onSelect;
    public final int changed;

    /**
     * Passing the Function0 before the Function1 selects this overload and kind 1, the badges
     * card.
     */
    public BadgesScreenContent(Modifier modifier, List badges, Function0 onBack, Function0 onRetry, Function1 onSelect, int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.badges = badges;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    /**
     * Passing the Function1 before the Function0 selects kind 0, the available-badges page; both
     * branches still call their composable with retry before select.
     */
    public BadgesScreenContent(Modifier modifier, List badges, Function0 onBack, Function1 onSelect, Function0 onRetry, int changed) {
        this.kind = 0;
        this.modifier = modifier;
        this.badges = badges;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onRetry = onRetry;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                // The stored changed flags get their lowest bit set and pass through
                // updateChangedFlags; the flags argument is only cast and checked, never used.
                AvailableBadgesPageKt.AvailableBadgesPage(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.badges, this.onBack, this.onRetry, this.onSelect);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                // Any kind other than 0 reaches this branch, but the constructors only ever store
                // 0 or 1.
                BadgesCardKt.badgesCard(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.badges, this.onBack, this.onRetry, this.onSelect);
                return Unit.INSTANCE;
            }
        }
    }
}
