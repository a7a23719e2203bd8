/*
 * Calls one of three composables again with stored arguments, the Composer it receives and the
 * stored change flags. The second invoke argument is never read. Each kind casts the same four
 * Object and long fields to different parameter types, so the field names do not describe what is
 * held. Kind 0 calls carousel, kind 1 calls HintTooltipContent, and any other kind calls
 * AnchoredButtonStack.
 */
package com.garmin.android.apps.golf.v3.subscription;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature;
import com.garmin.android.apps.ui.HintTooltipConfiguration;
import com.garmin.android.apps.ui.HintTooltipKt;
import com.garmin.android.apps.ui.patterns.AnchoredButtonStackKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubscriptionContentLambda implements Function2 {
    public final int kind;
    public final Object $tooltipContent;
    public final Object $carouselPages;
    public final Object $it;
    public final long $buttonOffset;
    public final int $$changed;

    /**
     * This constructor always sets kind 2, which sends the call to the default branch; the third
     * function goes into $it and the long into $buttonOffset.
     */
    public SubscriptionContentLambda(Modifier modifier, Function2 content, Function2 trailingContent, long buttonOffset, int changed) {
        this.kind = 2;
        this.$tooltipContent = modifier;
        this.$carouselPages = content;
        this.$it = trailingContent;
        this.$buttonOffset = buttonOffset;
        this.$$changed = changed;
    }

    /**
     * Here the caller picks kind. The long is stored apart from the Object arguments, and kinds 0
     * and 1 pass it third in the call.
     */
    public SubscriptionContentLambda(Object taxReminderText, Object outerTopBarHeight, long textFieldValue, Object feature, int changed, int i) {
        this.kind = i;
        this.$tooltipContent = taxReminderText;
        this.$carouselPages = outerTopBarHeight;
        this.$buttonOffset = textFieldValue;
        this.$it = feature;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // The OR sets bit 0 before updateChangedFlags runs; for example, a stored 6
                // becomes 7.
                SubscriptionPaywallScreenKt.carousel((ColumnScope) this.$tooltipContent, (List) this.$carouselPages, this.$buttonOffset, (SubscriptionFeature) this.$it, (Composer) $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 1:
                HintTooltipKt.HintTooltipContent((Modifier) this.$tooltipContent, (HintTooltipConfiguration) this.$carouselPages, this.$buttonOffset, (Function2) this.$it, (Composer) $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            default:
                // Unlike the other two branches, the long goes fourth here, after both functions.
                AnchoredButtonStackKt.AnchoredButtonStack((Modifier) this.$tooltipContent, (Function2) this.$carouselPages, (Function2) this.$it, this.$buttonOffset, (Composer) $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return unit;
    }
}
