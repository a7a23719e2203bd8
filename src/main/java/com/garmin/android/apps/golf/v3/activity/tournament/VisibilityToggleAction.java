/*
 * Writes a fixed value into one captured MutableState, picked by caseIndex, and for a few indexes
 * also logs an analytics event. Indexes 1, 3, 4, 6, 11, 15 and 17 to 24 write true, index 7 writes
 * null, and all others, including any index outside 0 to 28, write false. Indexes 18 to 21 log a
 * screen view after the write, and 22 logs a button event before it.
 */
package com.garmin.android.apps.golf.v3.activity.tournament;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.firebase.ButtonAnalytics;
import com.garmin.android.apps.golf.firebase.ScreenViewAnalytics;
import com.garmin.android.apps.golf.v3.badge.BadgeDetailPageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VisibilityToggleAction implements Function0 {
    /**
     * Shared state written by every case; it must accept Boolean values and, for index 7, null.
     */
    public final MutableState state;
    /**
     * Fixed at construction, so the same object writes the same value on each call.
     */
    public final int caseIndex;

    public VisibilityToggleAction(MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each case returns right after its writes, so no branch falls through.
        switch (this.caseIndex) {
            case 0:
                // Several indexes do the same work, e.g. 0, 2 and 5 each write false.
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                float badgeImageSize = BadgeDetailPageKt.getBadgeImageSize();
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                // Null, not false, so a reader of this state cannot treat its value as a plain
                // Boolean.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                {
                    // The state is set true before the screen view is logged, so it changes even
                    // if logging throws.
                    this.state.setValue(Boolean.TRUE);
                    ScreenViewAnalytics.Companion screenViewCompanion = ScreenViewAnalytics.Companion;
                    ScreenViewAnalytics analytics = ScreenViewAnalytics.ActivityLiveRoundMenu;
                    screenViewCompanion.getClass();
                    // Logs the live-round menu view under the screen name ActivityRoundScreen;
                    // index 20 repeats this exactly.
                    ScreenViewAnalytics.Companion.logScreenView(analytics, "ActivityRoundScreen");
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    this.state.setValue(Boolean.TRUE);
                    ScreenViewAnalytics.Companion screenViewCompanion = ScreenViewAnalytics.Companion;
                    ScreenViewAnalytics analytics = ScreenViewAnalytics.ActivityLiveRoundGoToHole;
                    screenViewCompanion.getClass();
                    // Same screen name as above, but for the go-to-hole view; index 21 repeats
                    // this case.
                    ScreenViewAnalytics.Companion.logScreenView(analytics, "ActivityRoundScreen");
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    this.state.setValue(Boolean.TRUE);
                    ScreenViewAnalytics.Companion screenViewCompanion = ScreenViewAnalytics.Companion;
                    ScreenViewAnalytics analytics = ScreenViewAnalytics.ActivityLiveRoundMenu;
                    screenViewCompanion.getClass();
                    ScreenViewAnalytics.Companion.logScreenView(analytics, "ActivityRoundScreen");
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    this.state.setValue(Boolean.TRUE);
                    ScreenViewAnalytics.Companion screenViewCompanion = ScreenViewAnalytics.Companion;
                    ScreenViewAnalytics analytics = ScreenViewAnalytics.ActivityLiveRoundGoToHole;
                    screenViewCompanion.getClass();
                    ScreenViewAnalytics.Companion.logScreenView(analytics, "ActivityRoundScreen");
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    ButtonAnalytics.Companion buttonCompanion = ButtonAnalytics.Companion;
                    ButtonAnalytics analytics = ButtonAnalytics.LiveRoundShareScorecardPicker;
                    buttonCompanion.getClass();
                    // Unlike 18 to 21, the button event is logged first, with a null last
                    // argument, and the state is set true after it.
                    ButtonAnalytics.Companion.logEvent(analytics, "ActivityRoundSettingMenuBottomSheet", null);
                    this.state.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            // Indexes 23 and 24 write true with no logging.
            case 23:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Indexes 25 to 28 and the default all write false.
            case 25:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Reached for any index other than 0 to 28, including negatives, and writes false.
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
