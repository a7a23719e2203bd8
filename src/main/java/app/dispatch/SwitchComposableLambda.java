/*
 * Captures a Modifier, a String and two int flag masks so that one of several text composables can
 * be called later through invoke() with a Composer. variant picks the target: 0 is a range-bar
 * label, 1 and 2 are leaderboard cells, 3 is a header cell, 4 is a tag, and any other value is a
 * passcode text field. Every target takes the two ints, the Composer, the Modifier and the text in
 * that order. The branches differ in which of the two ints gets bit 0 set.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.activity.leaderboard.LeaderboardScorecardTableKt;
import com.garmin.android.apps.golf.v3.activity.scorecard.components.TableCellsKt;
import com.garmin.android.apps.golf.v3.ui.charts.RangeBarChartKt;
import com.garmin.android.apps.ui.TagKt;
import com.garmin.android.device.passcode.presentation.DevicePasscodeInputScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchComposableLambda implements Function2 {
    public final int secondFlags;
    public final Modifier modifier;
    public final String text;
    public final int firstFlags;
    // Selects which composable invoke() calls.
    public final int variant;

    public SwitchComposableLambda(Modifier modifier, String text, int firstFlags, int secondFlags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.text = text;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    /**
     * Fixes variant at 0, which selects the range-bar label branch.
     */
    public SwitchComposableLambda(int firstFlags, int secondFlags, Modifier modifier, String text) {
        this.variant = 0;
        this.text = text;
        this.firstFlags = firstFlags;
        this.modifier = modifier;
        this.secondFlags = secondFlags;
    }

    /**
     * Fills the same fields as the first constructor; only the order of the text and modifier
     * parameters differs.
     */
    public SwitchComposableLambda(String text, Modifier modifier, int firstFlags, int secondFlags, int variant) {
        this.variant = variant;
        this.text = text;
        this.modifier = modifier;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Modifier modifier = this.modifier;
        int secondFlags = this.secondFlags;
        int firstFlags = this.firstFlags;
        String text = this.text;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                // Here firstFlags passes through unchanged and bit 0 is set on secondFlags, so 2
                // becomes 3. Variants 1 to 4 do the reverse.
                RangeBarChartKt.labelText(firstFlags, RecomposeScopeImplKt.updateChangedFlags(secondFlags | 1), composer, modifier, text);
                return Unit.INSTANCE;
            case 1:
                float cellHeight = LeaderboardScorecardTableKt.defaultCellHeight;
                LeaderboardScorecardTableKt.leaderboardTextCell(RecomposeScopeImplKt.updateChangedFlags(firstFlags | 1), secondFlags, composer, modifier, text);
                return Unit.INSTANCE;
            case 2:
                float scoringCellHeight = LeaderboardScorecardTableKt.defaultCellHeight;
                LeaderboardScorecardTableKt.leaderboardScoringDetails(RecomposeScopeImplKt.updateChangedFlags(firstFlags | 1), secondFlags, composer, modifier, text);
                return Unit.INSTANCE;
            case 3:
                TableCellsKt.PrimaryHeaderCell(RecomposeScopeImplKt.updateChangedFlags(firstFlags | 1), secondFlags, composer, modifier, text);
                return Unit.INSTANCE;
            case 4:
                TagKt.Tag(RecomposeScopeImplKt.updateChangedFlags(firstFlags | 1), secondFlags, composer, modifier, text);
                return Unit.INSTANCE;
            default:
                // Any variant above 4, or any negative one, lands here. Like variant 0, this
                // branch sets bit 0 on secondFlags rather than on firstFlags.
                DevicePasscodeInputScreenKt.CodeTextField(firstFlags, RecomposeScopeImplKt.updateChangedFlags(secondFlags | 1), composer, modifier, text);
                return Unit.INSTANCE;
        }
    }
}
