/*
 * Runs a Function0 callback together with an update of a MutableState; the kind decides which
 * value is written and whether the callback runs before or after the write. Kinds 0 and 1 look up
 * the active activity and either store it or, when none is found, run the callback instead. The
 * other kinds write FALSE, TRUE or null and always run the callback.
 */
package app.compose.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import com.garmin.android.apps.golf.v3.activity.ActivityUtil;
import com.garmin.android.apps.golf.v3.activity.EditScorecardDialogKt;
import com.garmin.android.apps.golf.v3.activity.data.ActivityResumeInfo;
import com.garmin.android.apps.golf.v3.activity.data.HoleScoresData;
import com.garmin.android.apps.golf.v3.startActivity.GolfSimWeeklyTournamentLandingScreen2xKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    public final int kind;
    public final Function0 callback;
    public final MutableState state;

    public StateResetAction(MutableState state, Function0 callback, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
    }

    /**
     * Same fields as the other constructor with the first two parameters swapped; neither
     * constructor restricts kind.
     */
    public StateResetAction(Function0 callback, MutableState state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Outside kinds 0 and 1, the order decides what the callback sees. Kinds 2, 7, 9, 10 and
        // 12 run it while the state still holds its old value, and kinds 4, 6, 13 and the default
        // write first. If the callback throws, the first group leaves the state unchanged.
        switch (this.kind) {
            case 0:
                ActivityUtil.INSTANCE.getClass();
                ActivityResumeInfo activeActivity = ActivityUtil.findActiveActivity();
                // Both branches return, so kind 0 either stores the found activity or runs the
                // callback, never both; case 1 does the same with if and else.
                if (activeActivity != null) {
                    this.state.setValue(activeActivity);
                    return Unit.INSTANCE;
                }
                this.callback.invoke();
                return Unit.INSTANCE;
            case 1:
                ActivityUtil.INSTANCE.getClass();
                ActivityResumeInfo foundActivity = ActivityUtil.findActiveActivity();
                if (foundActivity != null) {
                    this.state.setValue(foundActivity);
                } else {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            case 2:
            case 9:
            case 10:
            case 12:
                this.callback.invoke();
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.TRUE);
                this.callback.invoke();
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(null);
                this.callback.invoke();
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke();
                // Unused; kept for its class-initialization side effect.
                ProvidableCompositionLocal<List<HoleScoresData>> localHoleScores = EditScorecardDialogKt.getLocalHoleScores();
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                // Unused; kept for its class-initialization side effect.
                float contentPadding = GolfSimWeeklyTournamentLandingScreen2xKt.ContentPadding;
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                // Reached by kinds 3, 5, 8 and 11 and by any kind below 0 or above 13. It acts
                // like case 13 without the static read.
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
