/*
 * Wraps a no-argument callback as a Function0, with an integer tag that decides whether an
 * analytics screen view is logged before the callback runs. Tags 9 and 10 log the live-round
 * scorecard and the leaderboard screens under the activity round screen name. Tags 16 and 17 both
 * log the shot-map go-to-hole screen under the shot-map screen name. Every other tag only runs the
 * callback, and every path returns Unit rather than the callback's own result.
 */
package com.garmin.android.apps.golf.v3.activity.tournament;

import com.garmin.android.apps.golf.firebase.ScreenViewAnalytics;
import com.garmin.android.apps.golf.v3.profile.devices.HowToConnectScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TournamentActionRunner implements Function0 {
    /**
     * Picks the branch in invoke; any value outside 0 to 28 falls to the default branch, which
     * only runs the action.
     */
    public final int kind;
    /**
     * The wrapped callback; whatever it returns is discarded, and invoke returns Unit instead.
     */
    public final Function0 action;

    /**
     * The callback comes first and the tag second, the reverse of the field order, so callers must
     * pass them in this order.
     */
    public TournamentActionRunner(Function0 function, int kind) {
        this.kind = kind;
        this.action = function;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Function0 action = this.action;
        switch (kind) {
            case 0:
                action.invoke();
                return Unit.INSTANCE;
            case 1:
                action.invoke();
                return Unit.INSTANCE;
            case 2:
                action.invoke();
                return Unit.INSTANCE;
            case 3:
                action.invoke();
                return Unit.INSTANCE;
            case 4:
                action.invoke();
                return Unit.INSTANCE;
            case 5:
                action.invoke();
                return Unit.INSTANCE;
            case 6:
                action.invoke();
                return Unit.INSTANCE;
            case 7:
                action.invoke();
                return Unit.INSTANCE;
            case 8:
                action.invoke();
                return Unit.INSTANCE;
            case 9:
                ScreenViewAnalytics.Companion.getClass();
                // The screen view is logged before the action runs, so it is recorded even if the
                // action then throws.
                ScreenViewAnalytics.Companion.logScreenView(ScreenViewAnalytics.ActivityLiveRoundScorecard, "ActivityRoundScreen");
                action.invoke();
                return Unit.INSTANCE;
            case 10:
                ScreenViewAnalytics.Companion.getClass();
                ScreenViewAnalytics.Companion.logScreenView(ScreenViewAnalytics.ActivityLiveRoundLeaderboard, "ActivityRoundScreen");
                action.invoke();
                return Unit.INSTANCE;
            case 11:
                action.invoke();
                return Unit.INSTANCE;
            case 12:
                // Only tags 12 and 13 check for null; for any other tag a null action throws
                // NullPointerException when invoke runs, not at construction.
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 13:
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 14:
                action.invoke();
                return Unit.INSTANCE;
            case 15:
                action.invoke();
                return Unit.INSTANCE;
            case 16:
                ScreenViewAnalytics.Companion.getClass();
                // Tags 16 and 17 log the same screen under the same name, so the two tags behave
                // the same.
                ScreenViewAnalytics.Companion.logScreenView(ScreenViewAnalytics.ShotMapGoToHole, "ActivityShotMapScreen");
                action.invoke();
                return Unit.INSTANCE;
            case 17:
                ScreenViewAnalytics.Companion.getClass();
                ScreenViewAnalytics.Companion.logScreenView(ScreenViewAnalytics.ShotMapGoToHole, "ActivityShotMapScreen");
                action.invoke();
                return Unit.INSTANCE;
            case 18:
                action.invoke();
                return Unit.INSTANCE;
            case 19:
                action.invoke();
                return Unit.INSTANCE;
            case 20:
                action.invoke();
                return Unit.INSTANCE;
            case 21:
                action.invoke();
                return Unit.INSTANCE;
            case 22:
                action.invoke();
                return Unit.INSTANCE;
            case 23:
                action.invoke();
                return Unit.INSTANCE;
            case 24:
                List howToItems = HowToConnectScreenKt.howToItems;
                action.invoke();
                return Unit.INSTANCE;
            case 25:
                action.invoke();
                return Unit.INSTANCE;
            case 26:
                action.invoke();
                return Unit.INSTANCE;
            case 27:
                action.invoke();
                return Unit.INSTANCE;
            case 28:
                action.invoke();
                return Unit.INSTANCE;
            default:
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
