/*
 * Runs again one of several list composables that all take the same item list and item-selection
 * callback. Each restart takes a composer and flags. Before each call, the stored changed flags
 * get their lowest bit set and pass through updateChangedFlags, and the flags passed to invoke are
 * ignored.
 */
package com.garmin.android.apps.golf.v3.badge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.childaccounts.ChildAccountsScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * `kind` selects the list composable. 0 is RelatedBadges, 1 is RelatedBadgeList, 2 is
 * BadgeVerticalList, 3 is BadgeContent, and any other value is ChildAccountsView. Each one gets
 * the items, the selection callback, the composer and the flags, in that order.
 */
public final class BadgeListContent implements Function2 {
    public final int kind;
    public final List items;
    public final Function1 onItemSelected;
    /**
     * The changed flags from the first composition, kept so that a restart can rebuild the flag
     * word it passes on.
     */
    public final int changed;

    /**
     * The parameters run changed, kind, items, callback, which is not the field order, so callers
     * must pass the flags first.
     */
    public BadgeListContent(int changed, int kind, List items, Function1 onItemSelected) {
        this.kind = kind;
        this.items = items;
        this.onItemSelected = onItemSelected;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.kind;
        int changed = this.changed;
        Function1 onItemSelected = this.onItemSelected;
        List items = this.items;
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        switch (kind) {
            case 0: {
                float badgeImageSize = BadgeDetailPageKt.getBadgeImageSize();
                // The flag word is computed afresh on each invoke from the final field, so
                // repeated restarts do not pile up bits.
                BadgeDetailPageKt.RelatedBadges(items, onItemSelected, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                float badgeImageSize = BadgeDetailPageKt.getBadgeImageSize();
                BadgeDetailPageKt.RelatedBadgeList(items, onItemSelected, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 2:
                BadgeVerticalListCardKt.BadgeVerticalList(items, onItemSelected, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 3:
                BadgesCardKt.BadgeContent(items, onItemSelected, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                // Negative kinds and any kind above 3 reach this branch and render the
                // child-account view with the same list and callback.
                ChildAccountsScreenKt.ChildAccountsView(items, onItemSelected, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
