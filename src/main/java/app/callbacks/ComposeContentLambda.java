/*
 * Holds the arguments of one composable call so the Compose runtime can re-run it later. invoke
 * receives the Composer and an Integer, and the stored kind picks one of fifteen branches, each
 * calling a composable or helper with the stored first, second, flag and changed values. Every
 * constructor only fills the same five final fields, each in a different parameter order, and one
 * of them fixes kind to 9. The required classes of first and second depend on kind, so a mismatch
 * shows up as a ClassCastException inside invoke, not at construction.
 */
package app.callbacks;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;
import androidx.compose.material3.LabelKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO;
import com.garmin.android.apps.golf.v3.activity.ActivityRoundSettingScreenKt;
import com.garmin.android.apps.golf.v3.activity.data.ActivityRoundSettingData;
import com.garmin.android.apps.golf.v3.activity.data.RankHandicapStrokeScoringData;
import com.garmin.android.apps.golf.v3.activity.leaderboard.LeaderboardPlayerListKt;
import com.garmin.android.apps.golf.v3.activity.leaderboard.LeaderboardRankingLabelKt;
import com.garmin.android.apps.golf.v3.activity.scorecard.components.TeeHeaderKt;
import com.garmin.android.apps.golf.v3.profile.mybag.MyBagScreenKt;
import com.garmin.android.apps.golf.v3.profile.settings.instantkeyboard.InstantInputSettingScreenKt;
import com.garmin.android.apps.golf.v3.shotMap.GolferClubSelectionFullScreenDialogKt;
import com.garmin.android.apps.golf.v3.shotMap.GolferClubSelectionViewKt;
import com.garmin.android.apps.golf.v3.ui.common.GolfModalBottomSheetKt;
import com.garmin.android.apps.ui.AppListCardsKt;
import com.garmin.android.apps.ui.Banner;
import com.garmin.android.apps.ui.patterns.FeatureUpdate;
import com.garmin.android.apps.ui.patterns.pager.GalleryPagerKt;
import com.garmin.android.apps.ui.semantics.Descriptor;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    /**
     * Untyped first argument whose expected class depends on kind, e.g. a Function0 for kind 0, a
     * Banner receiver for kind 12 or a BoxScope for the default branch.
     */
    public final Object first;
    public final boolean flag;
    /**
     * Selects the branch in invoke; 0 through 13 have their own cases, and every other value,
     * negative ones included, falls to the animated counter.
     */
    public final int kind;
    /**
     * Second untyped argument, cast per kind; for kind 9 it holds the PlayerClubDTO while first
     * holds the callback.
     */
    public final Object second;
    /**
     * Changed mask captured when the lambda was built; most branches set bit 0 before normalizing
     * it, while kinds 1 and 2 forward it unchanged.
     */
    public final int changed;

    public ComposeContentLambda(Object first, Object second, boolean flag, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * Called with the Composer and an Integer; the Integer is unboxed or checked in every branch,
     * so a null or non-Integer second argument throws before any composable runs, yet only kinds 1
     * and 2 use its value.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        int kind = this.kind;
        int changed = this.changed;
        Object first = this.first;
        boolean flag = this.flag;
        Object second = this.second;
        switch (kind) {
            case 0:
                ((Integer) changedFlags).intValue();
                // ORing 1 sets bit 0 of the stored mask, e.g. 4 becomes 5, and updateChangedFlags
                // normalizes the result before it becomes the composable's changed parameter; each
                // branch that returns Unit repeats this step.
                int settingScreenFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                InstantInputSettingScreenKt.InstantInputSettingScreen((Function0) first, flag, (Function1) second, (Composer) composer, settingScreenFlags);
                return Unit.INSTANCE;
            case 1:
                int handleChanged = ((Integer) changedFlags).intValue();
                // Unlike most branches, this passes the stored mask untouched plus the incoming
                // Integer as a separate parameter, and returns whatever c returns instead of
                // Unit.INSTANCE.
                return TextFieldSelectionManagerKt.c(flag, (ResolvedTextDirection) first, (TextFieldSelectionManager) second, changed, (Composer) composer, handleChanged);
            case 2:
                int labelChanged = ((Integer) changedFlags).intValue();
                // Same shape as kind 1: flag, the two cast objects, the raw stored mask and the
                // incoming Integer go to c, and its result is returned.
                return LabelKt.c(flag, (TooltipState) first, (MutableInteractionSource) second, changed, (Composer) composer, labelChanged);
            case 3:
                ((Integer) changedFlags).getClass();
                int roundSettingFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ActivityRoundSettingScreenKt.IncludeScorecardInStatsListItem((ActivityRoundSettingData) first, (Function1) second, flag, (Composer) composer, roundSettingFlags);
                return Unit.INSTANCE;
            case 4:
                ((Integer) changedFlags).getClass();
                int playerListFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The cast is to the concrete ArrayList, so any other List implementation stored
                // in first fails here.
                LeaderboardPlayerListKt.RankedPlayerList((ArrayList) first, (RankHandicapStrokeScoringData) second, flag, (Composer) composer, playerListFlags);
                return Unit.INSTANCE;
            case 5:
                ((Integer) changedFlags).getClass();
                int rankingLabelFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LeaderboardRankingLabelKt.LeaderboardRankingLabel((Modifier) first, (String) second, flag, (Composer) composer, rankingLabelFlags);
                return Unit.INSTANCE;
            case 6:
                ((Integer) changedFlags).intValue();
                int teeHeaderFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TeeHeaderKt.TeeHeader((ColumnScope) first, (String) second, flag, (Composer) composer, teeHeaderFlags);
                return Unit.INSTANCE;
            case 7:
                ((Integer) changedFlags).intValue();
                int deleteDialogFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Here flag comes first and the two Function0 values follow in first, second
                // order.
                MyBagScreenKt.deleteDialog(flag, (Function0) first, (Function0) second, (Composer) composer, deleteDialogFlags);
                return Unit.INSTANCE;
            case 8:
                ((Integer) changedFlags).getClass();
                int fullScreenDialogFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // first is cast to the boxed Long, and that cast lets a null first through to the
                // dialog.
                GolferClubSelectionFullScreenDialogKt.GolferClubSelectionFullScreenDialog(flag, (Long) first, (Function1) second, (Composer) composer, fullScreenDialogFlags);
                return Unit.INSTANCE;
            case 9:
                ((Integer) changedFlags).intValue();
                int clubRowFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Arguments go in second, flag, first order, matching the dedicated constructor
                // that stores the club in second and the callback in first.
                GolferClubSelectionViewKt.GolferClubRow((PlayerClubDTO) second, flag, (Function0) first, (Composer) composer, clubRowFlags);
                return Unit.INSTANCE;
            case 10:
                ((Integer) changedFlags).getClass();
                int bottomSheetFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                GolfModalBottomSheetKt.GolfBottomSheet(flag, (Function0) first, (Function2) second, (Composer) composer, bottomSheetFlags);
                return Unit.INSTANCE;
            case 11:
                ((Integer) changedFlags).getClass();
                int dataLabelFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AppListCardsKt.DataLabelStack((String) first, (Descriptor) second, flag, (Composer) composer, dataLabelFlags);
                return Unit.INSTANCE;
            // In this and the next case first is the receiver rather than an argument: Content is
            // called on the stored Banner, and Item on a stored FeatureUpdate.
            case 12:
                ((Integer) changedFlags).intValue();
                int bannerFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((Banner) first).Content(flag, (Function2) second, (Composer) composer, bannerFlags);
                return Unit.INSTANCE;
            case 13:
                ((Integer) changedFlags).intValue();
                int featureItemFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((FeatureUpdate) first).Item((FeatureUpdate.UpdateItem) second, flag, (Composer) composer, featureItemFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) changedFlags).intValue();
                int counterFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Reached for any kind outside 0 to 13; first must be a BoxScope and second a
                // PagerState.
                GalleryPagerKt.animatedCounter((BoxScope) first, flag, (PagerState) second, (Composer) composer, counterFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Same fields as the first constructor with flag moved to the front; only the caller's
     * argument order differs, since invoke reads the fields.
     */
    public ComposeContentLambda(boolean flag, Object first, Object second, int changed, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Fixes kind to 9 for GolferClubRow and swaps the slots: the club goes in second and the
     * callback in first.
     */
    public ComposeContentLambda(PlayerClubDTO playerClubDTO, boolean flag, Function0 callback, int changed) {
        this.kind = 9;
        this.second = playerClubDTO;
        this.flag = flag;
        this.first = callback;
        this.changed = changed;
    }

    /**
     * Third ordering of the same five values, with flag between first and second.
     */
    public ComposeContentLambda(Object first, boolean flag, Object second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.changed = changed;
    }
}
