/*
 * Holds the arguments of one LeaderboardPlayerStanding call and replays that call when invoked
 * with a Composer. The modifier, texts, number, image URI, rank and tie flag are passed unchanged,
 * so each replay draws the same standing.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LeaderboardPlayerStandingLambda implements Function2 {
    public final Modifier modifier;
    public final String playerTag;
    public final String subtitle;
    public final float playerNumber;
    public final String playerImageUri;
    public final Integer pointsRank;
    public final boolean pointsRankTie;
    public final int changed;

    public LeaderboardPlayerStandingLambda(Modifier modifier, String playerTag, String subtitle, float playerNumber, String playerImageUri, Integer pointsRank, boolean pointsRankTie, int changed) {
        this.modifier = modifier;
        this.playerTag = playerTag;
        this.subtitle = subtitle;
        this.playerNumber = playerNumber;
        this.playerImageUri = playerImageUri;
        this.pointsRank = pointsRank;
        this.pointsRankTie = pointsRankTie;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The captured changed mask gets its lowest bit set before updateChangedFlags adjusts it.
        // For example, a captured 6 becomes 7 on entry. The second invoke argument is read as a
        // number but does not feed into these flags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LeaderboardPlayerStandingKt.LeaderboardPlayerStanding(this.modifier, this.playerTag, this.subtitle, this.playerNumber, this.playerImageUri, this.pointsRank, this.pointsRankTie, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
