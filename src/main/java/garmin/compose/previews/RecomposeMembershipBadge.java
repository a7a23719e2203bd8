/*
 * Serves as the restart function that the Compose runtime calls with a Composer and an int,
 * re-running one parameterless composable chosen by previewType. Each call takes the captured
 * changed mask, sets its lowest bit, runs it through updateChangedFlags, and passes the result as
 * the composable's changed argument. Every call returns Unit. The int argument is unboxed, but its
 * value is never used. One instance always targets the same composable, since both fields are
 * final.
 */
package garmin.compose.previews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.ComposeUtilsKt;
import com.garmin.android.apps.golf.v3.activity.EditHoleScorecardKt;
import com.garmin.android.apps.golf.v3.activity.MapLayerSettingBottomSheetKt;
import com.garmin.android.apps.golf.v3.activity.solrino.SolriNoDetailsScreenKt;
import com.garmin.android.apps.golf.v3.activity.leaderboard.LeaderboardCardKt;
import com.garmin.android.apps.golf.v3.activity.tournament.LatestCommentCardKt;
import com.garmin.android.apps.golf.v3.improve.ImproveScreenKt;
import com.garmin.android.apps.golf.v3.shotMap.ShotListKt;
import com.garmin.android.apps.golf.v3.ui.common.DriveShotPointViewKt;
import com.garmin.android.apps.golf.v3.ui.widget.ShotMapMenuListKt;
import com.garmin.android.apps.ui.catalog.library.ColorsKt;
import com.garmin.android.apps.ui.catalog.library.examples.AnchoredButtonStackExamplesKt;
import com.garmin.android.apps.ui.catalog.library.examples.BadgeExamplesKt;
import com.garmin.android.apps.ui.catalog.library.examples.BannerExamplesKt;
import com.garmin.android.apps.ui.catalog.library.examples.BottomSheetExamplesKtKt;
import com.garmin.android.apps.ui.catalog.library.examples.ButtonsExamplesKt;
import com.garmin.android.apps.ui.catalog.library.examples.CalendarWeekExamplesKt;
import com.garmin.android.apps.ui.catalog.library.examples.CardsExamplesKt;
import com.garmin.android.partner.datasharing.ui.common.LoadingViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes one of several composables, chosen by {@code previewType}, with the captured changed flags.
 */
public final class RecomposeMembershipBadge implements Function2 {
    /**
     * Values 0 through 28 each select one composable. Any other value, negative or above 28, falls
     * to the default case.
     */
    public final int previewType;
    /**
     * Changed mask captured when the instance is built; invoke reads it on every call and never
     * modifies it.
     */
    public final int changed;

    /**
     * Arguments come in the order changed, previewType, the reverse of the field declarations, so
     * swapping them selects the wrong target.
     */
    public RecomposeMembershipBadge(int changed, int previewType) {
        this.previewType = previewType;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The number in the second argument is discarded, but the unboxing line that follows still
        // checks its type. A value that is not an Integer fails there with ClassCastException, and
        // null fails with NullPointerException.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (previewType) {
            case 0:
                // changed | 1 forces bit 0 on: a captured changed of 0 passes 1 to
                // updateChangedFlags, and 6 passes 7. Every case below repeats this same
                // expression.
                ImproveScreenKt.ImproveScreen(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                // All cases return Unit.INSTANCE, so the caller cannot tell from the result which
                // composable ran.
                return Unit.INSTANCE;
            case 1:
                LoadingViewKt.LoadingView(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 2:
                ShotMapMenuListKt.MenuListDivider(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 3:
                ComposeUtilsKt.EnableRotateBySensorEffect(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 4:
                EditHoleScorecardKt.Divider(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 5:
                MapLayerSettingBottomSheetKt.MembershipBadge(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 6:
                SolriNoDetailsScreenKt.LoadingIndicator(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 7:
                LeaderboardCardKt.LeaderboardCardWithoutNetwork(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 8:
                // Cases 7 and 8 target the WithoutNetwork variants, which, like every other target
                // here, take only the composer and the flags.
                LatestCommentCardKt.LatestCommentCardWithoutNetwork(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 9:
                ShotListKt.RowDivider(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 10:
                DriveShotPointViewKt.CircleWithBorderShadow(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Cases 11 to 13 all call into ColorsKt. Adding another function from that file needs
            // a new case number here and a matching previewType from whoever builds the instance.
            case 11:
                ColorsKt.DataWizColors(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 12:
                ColorsKt.GlobalPalette(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 13:
                ColorsKt.InteractionTokens(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Case numbers run without gaps from 0 to 28, and each constructor call site must pass
            // the number that matches its target. Renumbering here changes which composable
            // existing instances draw.
            case 14:
                AnchoredButtonStackExamplesKt.AnchoredButtonStackExamples(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 15:
                BadgeExamplesKt.BadgeExamples(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 16:
                BannerExamplesKt.BannerExamples(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 17:
                BottomSheetExamplesKtKt.BottomSheetExamples(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Cases 18 to 24 each call a different function from ButtonsExamplesKt; they are
            // separate targets, not one target with options.
            case 18:
                ButtonsExamplesKt.ButtonExamples(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 19:
                ButtonsExamplesKt.UtilityDestructiveButtonSamples(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 20:
                ButtonsExamplesKt.UtilitySecondaryButtonSamples(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 21:
                ButtonsExamplesKt.UtilityPrimaryButtonSamples(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 22:
                ButtonsExamplesKt.UtilityTertiaryButtonSamples(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 23:
                ButtonsExamplesKt.UtilityButtonSamples(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 24:
                ButtonsExamplesKt.CustomButtonsSamples(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 25:
                CalendarWeekExamplesKt.CalendarWeekExamples(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 26:
                CardsExamplesKt.StartCustomContent(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 27:
                CardsExamplesKt.SecondaryOnlyButton(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Case 28 is the last explicit value; the next number reaches the default branch.
            case 28:
                CardsExamplesKt.Image(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // The default branch doubles as the case for SimpleIcon, so an out-of-range
            // previewType draws it rather than failing.
            default:
                CardsExamplesKt.SimpleIcon(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
