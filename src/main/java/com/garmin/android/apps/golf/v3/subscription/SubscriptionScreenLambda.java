/*
 * Calls one screen composable again with five stored values, the Composer it receives and the
 * stored change flags with bit 0 set. The second invoke argument is never read. Kinds 0 and 1 run
 * identical code that calls SubscriptionSelectionScreen, and any other kind calls
 * subscriptionConfirmScreen. Two fields change type with the constructor used:
 * $checkoutTitle$delegate holds either a SubscriptionAnalytics or plan data, and $viewModel holds
 * either a selection or a China membership view model.
 */
package com.garmin.android.apps.golf.v3.subscription;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.ViewModel;

import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SubscriptionScreenLambda implements Function2 {
    public final int kind;
    public final Object $checkoutTitle$delegate;
    public final Function1 $showFreeTrialHistoryDialog$delegate;
    public final Function0 $onDismiss;
    public final Function0 $reconcileActiveLegacySubscriptions;
    public final ViewModel $viewModel;
    public final int $$changed;

    /**
     * Fixes kind at 2, so the plan data and China membership view model stored here match the
     * casts in the default branch.
     */
    public SubscriptionScreenLambda(SubscriptionChinaPlanData planData, Function1 callback, Function0 subscriptionViewModel, Function0 onBackPressedDispatcherOwner, SubscriptionChinaMembershipViewModel modifier, int i) {
        this.kind = 2;
        this.$checkoutTitle$delegate = planData;
        this.$showFreeTrialHistoryDialog$delegate = callback;
        this.$onDismiss = subscriptionViewModel;
        this.$reconcileActiveLegacySubscriptions = onBackPressedDispatcherOwner;
        this.$viewModel = modifier;
        this.$$changed = i;
    }

    /**
     * Kind must be 0 or 1 for the analytics and selection view model casts to succeed, because any
     * other kind casts these fields to the China types.
     */
    public SubscriptionScreenLambda(Function0 navController, Function0 navigationUpdateLifecycleOwner, Function1 subscriptionViewModel, SubscriptionAnalytics onBackPressedDispatcherOwner, SubscriptionSelectionViewModel modifier, int i, int kind) {
        this.kind = kind;
        this.$onDismiss = navController;
        this.$reconcileActiveLegacySubscriptions = navigationUpdateLifecycleOwner;
        this.$showFreeTrialHistoryDialog$delegate = subscriptionViewModel;
        this.$checkoutTitle$delegate = onBackPressedDispatcherOwner;
        this.$viewModel = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Flags come only from $$changed, with bit 0 forced on; for example, 0 becomes 1
                // before updateChangedFlags.
                SubscriptionSelectionScreenKt.SubscriptionSelectionScreen(this.$onDismiss, this.$reconcileActiveLegacySubscriptions, this.$showFreeTrialHistoryDialog$delegate, (SubscriptionAnalytics) this.$checkoutTitle$delegate, (SubscriptionSelectionViewModel) this.$viewModel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 1:
                SubscriptionSelectionScreenKt.SubscriptionSelectionScreen(this.$onDismiss, this.$reconcileActiveLegacySubscriptions, this.$showFreeTrialHistoryDialog$delegate, (SubscriptionAnalytics) this.$checkoutTitle$delegate, (SubscriptionSelectionViewModel) this.$viewModel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            default:
                // The argument order differs from the selection screen: plan data comes first,
                // then the Function1, then the two Function0 values.
                SubscriptionChinaMembershipScreenKt.subscriptionConfirmScreen((SubscriptionChinaPlanData) this.$checkoutTitle$delegate, this.$showFreeTrialHistoryDialog$delegate, this.$onDismiss, this.$reconcileActiveLegacySubscriptions, (SubscriptionChinaMembershipViewModel) this.$viewModel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return unit;
    }
}
