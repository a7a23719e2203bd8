/*
 * Re-renders one of two subscription composables with arguments captured at construction, each
 * time it is called with a Composer and an Integer. Kind 0 treats first and second as
 * SubscriptionData and SubscriptionFeature and calls subscriptionPaywallContent. Any other kind
 * treats them as a plan id String and a SubscriptionCompletionViewModel and calls
 * SubscriptionCompletionScreen.
 */
package com.garmin.android.apps.golf.v3.subscription;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SubscriptionCompletionComposable implements Function2 {
    public final int kind;

    /**
     * Its type depends on kind; a value that does not match the branch's cast throws
     * ClassCastException when invoke runs.
     */
    public final Object first;

    public final Function0 firstAction;

    public final Function0 secondAction;

    public final Object second;
    public final int changed;

    /**
     * The parameter order differs from the field order: changed and kind come first here.
     */
    public SubscriptionCompletionComposable(int changed, int kind, Object first, Object second, Function0 firstAction, Function0 secondAction) {
        this.kind = kind;
        this.first = first;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.second = second;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                SubscriptionData subscriptionData = (SubscriptionData) this.first;
                SubscriptionFeature subscriptionFeature = (SubscriptionFeature) this.second;
                // The Integer argument is only null-checked through getClass, whose result is
                // dropped, so its value never reaches the call.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Bit 0 is ORed into the saved flags, e.g. 4 becomes 5, before updateChangedFlags.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SubscriptionPaywallScreenKt.subscriptionPaywallContent(subscriptionData, this.firstAction, this.secondAction, subscriptionFeature, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                String planId = (String) this.first;
                SubscriptionCompletionViewModel viewModel = (SubscriptionCompletionViewModel) this.second;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SubscriptionCompletionScreenKt.SubscriptionCompletionScreen(planId, this.firstAction, this.secondAction, viewModel, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
