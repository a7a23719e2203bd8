package com.garmin.android.apps.golf.v3.badge;

import com.garmin.android.apps.golf.v3.badge.data.EarnedBadge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Both branches pass the earned badge's id to onSelect. `kind` therefore makes no difference
 * to the result. A null badge or callback fails only when invoked.
 */
public final class EarnedBadgeClickAction implements Function0 {
    public final int kind;
    public final Function1 onSelect;
    public final EarnedBadge badge;

    public EarnedBadgeClickAction(Function1 onSelect, EarnedBadge badge, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.badge = badge;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        EarnedBadge earnedBadge = this.badge;
        Function1 onSelect = this.onSelect;
        switch (kind) {
            case 0: {
                float badgeWidth = BadgeViewKt.getBadgeWidth();
                onSelect.invoke(earnedBadge.getId());
                return Unit.INSTANCE;
            }
            default: {
                float badgeWidth = BadgeViewKt.getBadgeWidth();
                onSelect.invoke(earnedBadge.getId());
                return Unit.INSTANCE;
            }
        }
    }
}
