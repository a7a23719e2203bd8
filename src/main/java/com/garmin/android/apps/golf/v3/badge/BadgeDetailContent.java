/*
 * Holds every argument of a badge detail composable so it can be run again as a restart lambda
 * that takes a composer and flags. invoke passes the stored id, count, name, date, rank,
 * description, image URL, earned flag and the share and close callbacks to BadgeProperty in that
 * order, followed by the composer it receives.
 */
package com.garmin.android.apps.golf.v3.badge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.joda.time.DateTime;

public final class BadgeDetailContent implements Function2 {
    public final int badgeId;
    public final int count;
    public final String name;
    public final DateTime date;
    public final int rank;
    public final String description;
    public final String imageUrl;
    public final boolean isEarned;
    public final Function0 onShare;
    public final Function0 onClose;
    /**
     * The changed flags from the original call. invoke sets their lowest bit and passes the result
     * through updateChangedFlags, rather than using the flags argument it receives.
     */
    public final int changed;

    public BadgeDetailContent(int badgeId, int count, String name, DateTime dateTime, int rank, String description, String imageUrl, boolean isEarned, Function0 onShare, Function0 onClose, int changed) {
        this.badgeId = badgeId;
        this.count = count;
        this.name = name;
        this.date = dateTime;
        this.rank = rank;
        this.description = description;
        this.imageUrl = imageUrl;
        this.isEarned = isEarned;
        this.onShare = onShare;
        this.onClose = onClose;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        float badgeImageSize = BadgeDetailPageKt.getBadgeImageSize();
        BadgeDetailPageKt.BadgeProperty(this.badgeId, this.count, this.name, this.date, this.rank, this.description, this.imageUrl, this.isEarned, this.onShare, this.onClose, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
