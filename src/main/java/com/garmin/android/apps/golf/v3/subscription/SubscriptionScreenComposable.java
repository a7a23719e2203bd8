/*
 * Re-renders one of five small subscription composables, chosen by kind, from two untyped captured
 * values and the Composer it receives. Each branch casts first and second to the types its target
 * expects: 0 takes a Modifier and plan data for priceCostText, 1 takes confirm and dismiss
 * callbacks for SheetContent, and 2 takes a Modifier and a feature for featureText. Kind 3 takes a
 * processing state and an action callback for ProcessingStateContent, and any other kind takes two
 * Strings for FeatureDescriptionRow.
 */
package com.garmin.android.apps.golf.v3.subscription;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SubscriptionScreenComposable implements Function2 {
    public final int kind;

    /**
     * Its runtime type must match the branch chosen by kind; a mismatch throws ClassCastException
     * when invoke runs, not when the instance is built.
     */
    public final Object first;

    public final Object second;

    /**
     * Every branch ORs in 1 before updateChangedFlags, e.g. 8 becomes 9.
     */
    public final int changed;

    public SubscriptionScreenComposable(Object first, Object second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) this.first;
                SubscriptionChinaPlanData subscriptionChinaPlanData = (SubscriptionChinaPlanData) this.second;
                // The Integer argument only needs to be non-null, since every branch unboxes it
                // and drops the value.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SubscriptionChinaMembershipScreenKt.priceCostText(modifier, subscriptionChinaPlanData, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Function0 onConfirm = (Function0) this.first;
                Function0 onDismiss = (Function0) this.second;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PaywallDevicePromptSheetKt.SheetContent(onConfirm, onDismiss, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                Modifier modifier2 = (Modifier) this.first;
                SubscriptionFeature subscriptionFeature = (SubscriptionFeature) this.second;
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SubscriptionChinaMembershipScreenKt.featureText(modifier2, subscriptionFeature, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                SubscriptionCompletionViewModel.ProcessingState processingState = (SubscriptionCompletionViewModel.ProcessingState) this.first;
                Function0 onAction = (Function0) this.second;
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SubscriptionCompletionScreenKt.ProcessingStateContent(processingState, onAction, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Any kind outside 0 to 3, such as 4 or -1, ends up here and needs two Strings.
            default:
                String title = (String) this.first;
                String description = (String) this.second;
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SubscriptionSelectionScreenKt.FeatureDescriptionRow(title, description, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
