package com.garmin.android.apps.golf.v3.badge;

import com.garmin.android.apps.golf.v3.badge.data.RelatedBadge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Both kinds do the same thing: they pass the held badge's id to onSelect. A null badge
 * throws NullPointerException only when invoked, not at construction.
 */
public final class RelatedBadgeClickAction implements Function0 {
    public final int kind;
    public final Function1 onSelect;
    public final RelatedBadge badge;

    public RelatedBadgeClickAction(Function1 onSelect, RelatedBadge badge, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.badge = badge;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        RelatedBadge relatedBadge = this.badge;
        Function1 onSelect = this.onSelect;
        switch (kind) {
            case 0:
                float badgeImageSize = BadgeDetailPageKt.getBadgeImageSize();
                onSelect.invoke(relatedBadge.getId());
                return Unit.INSTANCE;
            default:
                onSelect.invoke(relatedBadge.getId());
                return Unit.INSTANCE;
        }
    }
}
