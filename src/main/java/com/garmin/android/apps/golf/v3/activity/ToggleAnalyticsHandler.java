/*
 * Handles a round-setting toggle by logging a ButtonAnalytics event for ActivityRoundSettingScreen
 * and then passing the flipped setting to the stored callback. The value comes from the captured
 * StartARoundSettingData, not from the Boolean passed to invoke, so the callback receives the
 * opposite of what the settings object held.
 */
package com.garmin.android.apps.golf.v3.activity;

import com.garmin.android.apps.golf.firebase.ButtonAnalytics;
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel;
import com.garmin.android.apps.golf.v3.startActivity.data.StartARoundSettingData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToggleAnalyticsHandler implements Function1 {
    // 0: tournament mode toggle, other: show score toggle
    public final int selector;
    /**
     * Read at invoke time through getTournamentMode or getShowScore. For example, if
     * getTournamentMode() returns true, selector 0 sends false to the callback.
     */
    public final StartARoundSettingData startRoundSettings;
    public final Function1 callback;

    public ToggleAnalyticsHandler(final Function1 callback, final StartARoundSettingData startRoundSettings, final int selector) {
        this.selector = selector;
        this.callback = callback;
        this.startRoundSettings = startRoundSettings;
    }

    @Override
    public final Object invoke(final Object o) {
        ((Boolean)o).booleanValue();
        final int selector = this.selector;
        final Function1 callback = this.callback;
        final StartARoundSettingData startRoundSettings = this.startRoundSettings;
        switch (selector) {
            default: {
                final ButtonAnalytics liveRoundShowScoreToggle = ButtonAnalytics.LiveRoundShowScoreToggle;
                // In both branches logging comes before the callback and passes null as the event
                // value, unlike AnalyticsToggleHandler's menu sheet branches, which log the new
                // value.
                ButtonAnalytics.Companion.logEvent(liveRoundShowScoreToggle, "ActivityRoundSettingScreen", null);
                final boolean value2 = !startRoundSettings.getShowScore();
                final Boolean value3 = value2;
                callback.invoke(value3);
                new ActivityRoundViewModel(null, null, null).setShowScore();
                return Unit.INSTANCE;
            }
            case 0: {
                final ButtonAnalytics liveRoundTournamentModeToggle = ButtonAnalytics.LiveRoundTournamentModeToggle;
                ButtonAnalytics.Companion.logEvent(liveRoundTournamentModeToggle, "ActivityRoundSettingScreen", null);
                final Boolean value = !startRoundSettings.getTournamentMode();
                callback.invoke(value);
                return Unit.INSTANCE;
            }
        }
    }
}
