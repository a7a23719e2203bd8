/*
 * Handles a Boolean toggle from the round settings UI by logging a ButtonAnalytics event and then
 * passing a value to the stored callback. The selector picks which event and screen name are
 * logged and which value is forwarded. The menu sheet branches compute the value from the captured
 * excludeScore, while branch 0 forwards the value it receives.
 */
package com.garmin.android.apps.golf.v3.activity;

import com.garmin.android.apps.golf.firebase.ButtonAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnalyticsToggleHandler implements Function1 {
    // 0: exclude score on the settings screen, 1: exclude score in the menu sheet, other: tournament mode in the menu sheet
    public final int selector;
    /**
     * The current value, captured at construction and not read again at invoke time. Branch 1 and
     * the default branch negate it, so with excludeScore true they log and forward false, and the
     * received Boolean is ignored.
     */
    public final boolean excludeScore;
    public final Function1 callback;

    public AnalyticsToggleHandler(final int selector, final boolean excludeScore, final Function1 callback) {
        this.selector = selector;
        this.excludeScore = excludeScore;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object o) {
        ((Boolean)o).booleanValue();
        final int selector = this.selector;
        final boolean excludeScore = this.excludeScore;
        final Function1 callback = this.callback;
        switch (selector) {
            default: {
                final ButtonAnalytics liveRoundTournamentModeToggle = ButtonAnalytics.LiveRoundTournamentModeToggle;
                final boolean excludeScore2 = !excludeScore;
                final Boolean value = excludeScore2;
                ButtonAnalytics.Companion.logEvent(liveRoundTournamentModeToggle, "ActivityRoundSettingMenuBottomSheet", value);
                callback.invoke((Object)excludeScore2);
                return Unit.INSTANCE;
            }
            case 0: {
                // Only a true captured excludeScore is logged here, and with a null value. When it
                // is false nothing is logged, but the callback still runs.
                if (excludeScore) {
                    final ButtonAnalytics liveRoundExcludeScoreFromStats = ButtonAnalytics.LiveRoundExcludeScoreFromStats;
                    ButtonAnalytics.Companion.logEvent(liveRoundExcludeScoreFromStats, "ActivityRoundSettingScreen", null);
                }
                // Forwards the new value as received
                callback.invoke(o);
                return Unit.INSTANCE;
            }
            case 1: {
                final ButtonAnalytics liveRoundExcludeScoreFromStats2 = ButtonAnalytics.LiveRoundExcludeScoreFromStats;
                final boolean excludeScore3 = !excludeScore;
                final Boolean value2 = excludeScore3;
                ButtonAnalytics.Companion.logEvent(liveRoundExcludeScoreFromStats2, "ActivityRoundSettingMenuBottomSheet", value2);
                callback.invoke((Object)excludeScore3);
                return Unit.INSTANCE;
            }
        }
    }
}
