/*
 * Filters numeric ids so that the captured action runs only for ids whose lookup in the captured
 * map gives null. invoke returns Unit in every case.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LeaderboardMissingKeyAction implements Function1 {
    public final int variant;
    public final Function1 action;
    public final Map loaded;

    public LeaderboardMissingKeyAction(Map loaded, Function1 action, int variant) {
        this.variant = variant;
        this.loaded = loaded;
        this.action = action;
    }

    // Runs the action only for keys that have no loaded entry yet.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        int variant = this.variant;
        // The argument is narrowed to long and boxed as Long, so a map keyed by Integer never
        // matches. For example, an input of 5 looks up Long 5, which does not equal Integer 5, so
        // the action runs. A key mapped to null also counts as missing.
        long longValue = ((Number) p1).longValue();
        // All three variant branches do the same lookup and call, so the variant value does not
        // change the outcome.
        switch (variant) {
            case 0:
                if (this.loaded.get(Long.valueOf(longValue)) == null) {
                    this.action.invoke(Long.valueOf(longValue));
                    break;
                }
                break;
            case 1:
                if (this.loaded.get(Long.valueOf(longValue)) == null) {
                    this.action.invoke(Long.valueOf(longValue));
                    break;
                }
                break;
            default:
                if (this.loaded.get(Long.valueOf(longValue)) == null) {
                    this.action.invoke(Long.valueOf(longValue));
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
