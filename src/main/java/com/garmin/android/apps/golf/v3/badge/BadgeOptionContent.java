/*
 * Runs again a composable that takes a title, a subtitle and a click callback, choosing by tag
 * among a highlighted link text, a subscription completion frame, a name-mismatch prompt and a
 * dropdown item. Every branch passes the updated changed flags and the composer first, then the
 * title, subtitle and callback. One constructor takes the tag explicitly. The other always builds
 * tag 1, the completion frame.
 */
package com.garmin.android.apps.golf.v3.badge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.subscription.SubscriptionCompletionScreenKt;
import com.garmin.android.apps.golf.v3.subscription.SubscriptionDeepLinkPromptOnNameMismatchKt;
import com.garmin.android.apps.ui.DropdownSelectKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BadgeOptionContent implements Function2 {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final int changed;

    /**
     * The callback and tag come after the flags. Kind 0 gives the link text, kind 2 gives the
     * mismatch prompt, and any value other than 0 to 2 gives the dropdown item.
     */
    public BadgeOptionContent(String title, String subtitle, int changed, Function0 function, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = function;
        this.changed = changed;
    }

    /**
     * Fixes kind at 1, so the instance always renders ContentFrame; unlike the other constructor,
     * its parameters start with the callback.
     */
    public BadgeOptionContent(Function0 onClick, String title, String subtitle, int changed) {
        this.kind = 1;
        this.onClick = onClick;
        this.title = title;
        this.subtitle = subtitle;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.kind;
        int changed = this.changed;
        Function0 onClick = this.onClick;
        String subtitle = this.subtitle;
        String title = this.title;
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        switch (kind) {
            case 0:
                float badgeImageSize = BadgeDetailPageKt.getBadgeImageSize();
                // The call order differs from both constructors: flags and composer come first,
                // then title, subtitle and callback.
                BadgeDetailPageKt.HighlightedLinkText(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, title, subtitle, onClick);
                return Unit.INSTANCE;
            case 1:
                SubscriptionCompletionScreenKt.ContentFrame(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, title, subtitle, onClick);
                return Unit.INSTANCE;
            case 2:
                SubscriptionDeepLinkPromptOnNameMismatchKt.SubscriptionDeepLinkPromptOnNameMismatch(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, title, subtitle, onClick);
                return Unit.INSTANCE;
            default:
                // Negative kinds and any kind above 2 reach this branch.
                DropdownSelectKt.dropdownItem(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, title, subtitle, onClick);
                return Unit.INSTANCE;
        }
    }
}
