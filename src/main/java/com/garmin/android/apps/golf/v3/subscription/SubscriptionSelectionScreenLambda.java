/*
 * Calls SubscriptionSelectionContent again with five stored values, the Composer it receives and
 * the stored change flags with bit 0 set. Unlike the other callbacks in this package, it has no
 * kind and only one path.
 */
package com.garmin.android.apps.golf.v3.subscription;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SubscriptionSelectionScreenLambda implements Function2 {
    public final boolean $showCloseButton;
    public final Function0 $subscriptionsAvailable;
    public final Function1 $updateSelectedIndex;
    public final SelectableSubscriptions $subscriptions;
    public final MutableIntState $selectedIndex$delegate;
    public final int $$changed;

    /**
     * The arguments fill the fields by position: the flag, the Function0, the Function1, the
     * subscriptions, the index state, then the change flags.
     */
    public SubscriptionSelectionScreenLambda(boolean showCloseButton, Function0 numeralId, Function1 iconContentDescription, SelectableSubscriptions altText, MutableIntState resId, int i) {
        this.$showCloseButton = showCloseButton;
        this.$subscriptionsAvailable = numeralId;
        this.$updateSelectedIndex = iconContentDescription;
        this.$subscriptions = altText;
        this.$selectedIndex$delegate = resId;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        // The second invoke argument is not read, and the index state object itself is passed on
        // rather than its current value.
        SubscriptionSelectionScreenKt.SubscriptionSelectionContent(this.$showCloseButton, this.$subscriptionsAvailable, this.$updateSelectedIndex, this.$subscriptions, this.$selectedIndex$delegate, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return unit;
    }
}
