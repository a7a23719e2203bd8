/*
 * Packs many small composable calls into one function of a Composer and an Integer; each call
 * needs one boolean and one other value. The variant set at construction picks the callee. The
 * value field is untyped and is cast to whatever that callee needs, so a value that does not match
 * its variant fails with ClassCastException only when invoke runs, not when the object is built.
 * Most branches discard the Integer, set the force bit on the stored changed mask and return Unit.
 * Two branches instead hand the raw arguments to another method and return its result.
 */
package app.ui.lambdas;

import android.content.Context;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.catalog.ReportsSettingsUpdater;

import com.garmin.android.apps.golf.v3.activity.data.HoleStrokePar;
import com.garmin.android.apps.golf.v3.activity.data.PlayerScorecard;
import com.garmin.android.apps.golf.v3.activity.data.ScorecardTableData;
import com.garmin.android.apps.golf.v3.activity.solrino.SolriNoDetailsScreenKt;
import com.garmin.android.apps.golf.v3.activity.scorecard.ScorecardChartKt;
import com.garmin.android.apps.golf.v3.activity.scorecard.ScorecardTableKt;
import com.garmin.android.apps.golf.v3.activity.scorecard.StartingHole;
import com.garmin.android.apps.golf.v3.playcourse.ActivityRoundScreenKt;
import com.garmin.android.apps.golf.v3.profile.ProfileScreenViewModel;
import com.garmin.android.apps.golf.v3.profile.userprofile.EditProfileScreenKt;
import com.garmin.android.apps.golf.v3.shotMap.rows.PuttRowKt;
import com.garmin.android.apps.ui.catalog.library.examples.templates.components.ReportsSettingsSheetKt;
import com.garmin.fit.GolfScoringType;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatchLambda implements Function2 {
    // Selects which composable is invoked.
    public final int variant;
    /**
     * Changed mask from the original call, kept as given; the lowest bit is added in each branch,
     * not here.
     */
    public final int changed;
    /**
     * Its type depends on the variant: a Set for 0, a TextFieldSelectionManager for 1,
     * ExposedDropdownMenuDefaults for 2, a Function0 for 3, and so on down to a
     * ReportsSettingsUpdater for 10 and above.
     */
    public final Object value;
    public final boolean flag;

    /**
     * Both constructors store the same three values and differ only in whether the Object or the
     * boolean comes first, so either argument order produces the same instance.
     */
    public ComposeDispatchLambda(Object value, boolean flag, int changed, int variant) {
        this.variant = variant;
        this.value = value;
        this.flag = flag;
        this.changed = changed;
    }

    public ComposeDispatchLambda(boolean flag, Object value, int changed, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // In the Unit-returning branches a changed of 4 becomes 5 after OR 1.
        switch (this.variant) {
            case 0:
                Set set = (Set) value;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // PuttRow takes the flag before the set, while several callees below take the
                // value first; each call follows its callee's parameter order.
                PuttRowKt.PuttRow(this.flag, set, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 1:
                // Here changed is passed without the lowest bit set, the Composer and Integer are
                // passed as received, and whatever s returns is returned directly instead of Unit.
                return CoreTextFieldKt.s((TextFieldSelectionManager) value, this.flag, changed, (Composer) composerArg, (Integer) changedArg);
            case 2:
                return ExposedDropdownMenuDefaults.a((ExposedDropdownMenuDefaults) value, this.flag, changed, (Composer) composerArg, (Integer) changedArg);
            case 3:
                Function0 onDismissRequest = (Function0) value;
                Composer helpSheetComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SolriNoDetailsScreenKt.TargetTempoHelpSheet(this.flag, onDismissRequest, helpSheetComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 4:
                HoleStrokePar holeStrokePar = (HoleStrokePar) value;
                Composer entryComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ScorecardChartKt.HoleStrokeParEntry(holeStrokePar, this.flag, entryComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 5:
                PlayerScorecard playerScorecard = (PlayerScorecard) value;
                Composer detailsComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ProvidableCompositionLocal<StartingHole> startingHoleLocal = ScorecardTableKt.LocalStartingHole;
                ScorecardTableKt.scoringDetails(playerScorecard, this.flag, detailsComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 6:
                GolfScoringType golfScoringType = (GolfScoringType) value;
                Composer headersComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ProvidableCompositionLocal<StartingHole> startingHoleLocal2 = ScorecardTableKt.LocalStartingHole;
                ScorecardTableKt.scoreTypeHeaders(golfScoringType, this.flag, headersComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 7:
                ScorecardTableData scorecardTableData = (ScorecardTableData) value;
                Composer tableComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ProvidableCompositionLocal<StartingHole> startingHoleLocal3 = ScorecardTableKt.LocalStartingHole;
                ScorecardTableKt.scorecardTable(scorecardTableData, this.flag, tableComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 8:
                Context context = (Context) value;
                Composer dialogComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ActivityRoundScreenKt.LocationPermissionDialog(context, this.flag, dialogComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 9:
                ProfileScreenViewModel profileScreenViewModel = (ProfileScreenViewModel) value;
                Composer birthDateComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                EditProfileScreenKt.UserBirthDate(profileScreenViewModel, this.flag, birthDateComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 10:
                ReportsSettingsUpdater reportsSettingsUpdater = (ReportsSettingsUpdater) value;
                Composer contentComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Variant 10 shows the sheet content; 11 and every other unlisted value fall to
                // the header below, which takes the same updater type.
                ReportsSettingsSheetKt.ReportsSettingsContent(this.flag, reportsSettingsUpdater, contentComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                ReportsSettingsUpdater headerUpdater = (ReportsSettingsUpdater) value;
                Composer headerComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ReportsSettingsSheetKt.ReportsSettingsHeader(this.flag, headerUpdater, headerComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
