/*
 * Holds up to eight captured arguments and a flags int so that one Function2 object can later call
 * one of several composable functions with a Composer and an Integer. The variant chosen at
 * construction decides which positional fields invoke() casts to which parameter types, and which
 * call receives them. The slot a constructor writes an argument into must therefore match the slot
 * its branch reads. Five of the seven branches set the low bit of the stored flags, pass them
 * through updateChangedFlags and return Unit. The date-input and lambda-impl branches instead hand
 * the raw flags and the changed value to a helper and return its result.
 */
package app.compose.content;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.DateInputKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import com.garmin.android.apps.golf.v3.activity.data.SolriNoDetailsScreenData;
import com.garmin.android.apps.golf.v3.activity.solrino.SolriNoDetailsScreenKt;
import com.garmin.android.apps.golf.v3.profile.mybag.ClubListKt;
import com.garmin.android.apps.ui.DataMetrics;
import com.garmin.android.apps.ui.patterns.promotions.UpsellBannerKt;
import com.garmin.android.partner.datasharing.networking.data.ConsumerCapabilitiesResponse;
import com.garmin.android.partner.datasharing.networking.data.PartnerToken;
import com.garmin.android.partner.datasharing.ui.common.ConsentCapabilitiesViewKt;
import com.garmin.android.partner.datasharing.ui.common.ConsentContent;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.IntRange;

public final class ComposeDispatchLambda implements Function2 {

    // Selects which composable call invoke() restarts.
    public final int variant;
    /**
     * Positional slots whose meaning depends on variant. invoke() casts each one to the type its
     * branch expects, so a wrongly typed value is only caught when invoke() runs, as a
     * ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    /**
     * Captured flag bits. Most branches OR in 1 before passing them through updateChangedFlags,
     * while cases 1 and 2 forward them as they are.
     */
    public final int flags;

    /**
     * Builds variant 5. The modifier goes into first rather than the slot after thirdText, because
     * case 5 reads its Modifier from first.
     */
    public ComposeDispatchLambda(DataMetrics metrics, RowScope rowScope, String firstText, String secondText, DataMetrics.DataIndicator indicator, String thirdText, Modifier modifier, Function3 content, int flags) {
        this.variant = 5;
        this.second = metrics;
        this.third = rowScope;
        this.fourth = firstText;
        this.fifth = secondText;
        this.sixth = indicator;
        this.seventh = thirdText;
        this.first = modifier;
        this.eighth = content;
        this.flags = flags;
    }

    /**
     * Lets the caller pick any variant. The arguments must be given in the slot order that the
     * matching invoke() branch reads, since nothing here checks their types.
     */
    public ComposeDispatchLambda(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, Object eighth, int flags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.flags = flags;
    }

    /**
     * Builds variant 4 with the clubs in fourth and the selected ids in first. Case 4 reads them
     * back from those same slots and restores ClubList's parameter order.
     */
    public ComposeDispatchLambda(List clubs, Set selectClubIds, Function1 onClubClick, Function1 onAddClubClick, Function1 onSingleClubSelected, Function1 onChangeActiveStatusClick, Function1 onRenameClick, Function1 onDeleteClick, int flags) {
        this.variant = 4;
        this.fourth = clubs;
        this.first = selectClubIds;
        this.second = onClubClick;
        this.third = onAddClubClick;
        this.fifth = onSingleClubSelected;
        this.sixth = onChangeActiveStatusClick;
        this.seventh = onRenameClick;
        this.eighth = onDeleteClick;
        this.flags = flags;
    }

    /**
     * Every branch casts composerArg to Composer and changedArg to Integer, so other argument
     * types throw ClassCastException.
     */
    public final Object invoke(Object composerArg, Object changedArg) {
        // Holds the unboxed changed argument for the two branches that forward it to a helper.
        int changedValue;
        switch (this.variant) {
            // The eight slots map in order onto the first eight parameters of the consent
            // capabilities view.
            case 0:
                {
                    Modifier modifier = (Modifier) this.first;
                    PartnerToken partnerToken = (PartnerToken) this.second;
                    ConsumerCapabilitiesResponse consumerCapabilitiesResponse = (ConsumerCapabilitiesResponse) this.third;
                    List enabledCapabilities = (List) this.fourth;
                    ConsentContent consentContent = (ConsentContent) this.fifth;
                    SwitchColors switchColors = (SwitchColors) this.sixth;
                    Function2 onCapabilityToggled = (Function2) this.seventh;
                    Function3 actionBlock = (Function3) this.eighth;
                    // changedArg's value is unused in this branch, but unboxing it below still
                    // throws NullPointerException on null.
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // The low bit is forced on before updateChangedFlags. For example, stored
                    // flags of 6 are passed in as 6 | 1 = 7.
                    ConsentCapabilitiesViewKt.ConsentCapabilitiesView(modifier, partnerToken, consumerCapabilitiesResponse, enabledCapabilities, consentContent, switchColors, onCapabilityToggled, actionBlock, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
                }
            // The selected date is a Long object, so a null first slot passes the cast and reaches
            // the helper as null instead of failing.
            case 1:
                Long selectedDateMillis = (Long) this.first;
                Function1 onDateSelectionChange = (Function1) this.second;
                CalendarModel calendarModel = (CalendarModel) this.third;
                IntRange yearRange = (IntRange) this.fourth;
                DatePickerFormatter datePickerFormatter = (DatePickerFormatter) this.fifth;
                SelectableDates selectableDates = (SelectableDates) this.sixth;
                DatePickerColors datePickerColors = (DatePickerColors) this.seventh;
                FocusRequester focusRequester = (FocusRequester) this.eighth;
                changedValue = ((Integer) changedArg).intValue();
                // This branch and case 2 pass flags and changedArg through unmodified instead of
                // forcing the low bit; the called helper receives both.
                return DateInputKt.b(selectedDateMillis, onDateSelectionChange, calendarModel, yearRange, datePickerFormatter, selectableDates, datePickerColors, focusRequester, this.flags, (Composer) composerArg, changedValue);
            case 2:
                // Only first is cast here. The other seven slots go to the helper untyped,
                // together with flags and the unboxed changed value.
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.first;
                changedValue = ((Integer) changedArg).intValue();
                return ComposableLambdaImpl.q(composableLambdaImpl, this.second, this.third, this.fourth, this.fifth, this.sixth, this.seventh, this.eighth, this.flags, (Composer) composerArg, changedValue);
            // Slots map in order onto the details screen's parameters. Eighth is a one-argument
            // callback, and the six before it take no argument.
            case 3:
                SolriNoDetailsScreenData solriNoDetailsScreenData = (SolriNoDetailsScreenData) this.first;
                Function0 onNavigateBack = (Function0) this.second;
                Function0 onClickViewTable = (Function0) this.third;
                Function0 onClickViewSession = (Function0) this.fourth;
                Function0 onClickExportToCsv = (Function0) this.fifth;
                Function0 onClickDelete = (Function0) this.sixth;
                Function0 onDismissDeletionError = (Function0) this.seventh;
                Function1 onSelectBallSpeedChartClub = (Function1) this.eighth;
                Composer screenComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SolriNoDetailsScreenKt.SolriNoDetailsScreen(solriNoDetailsScreenData, onNavigateBack, onClickViewTable, onClickViewSession, onClickExportToCsv, onClickDelete, onDismissDeletionError, onSelectBallSpeedChartClub, screenComposer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                List clubs = (List) this.fourth;
                Set selectClubIds = (Set) this.first;
                Function1 onClubClick = (Function1) this.second;
                Function1 onAddClubClick = (Function1) this.third;
                Function1 onSingleClubSelected = (Function1) this.fifth;
                Function1 onChangeActiveStatusClick = (Function1) this.sixth;
                Function1 onRenameClick = (Function1) this.seventh;
                Function1 onDeleteClick = (Function1) this.eighth;
                Composer clubListComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // ClubList takes the club list before the selected ids, even though they are
                // stored in fourth and first.
                ClubListKt.ClubList(clubs, selectClubIds, onClubClick, onAddClubClick, onSingleClubSelected, onChangeActiveStatusClick, onRenameClick, onDeleteClick, clubListComposer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // The call goes through the DataMetrics object held in second, so a null there throws
            // NullPointerException before MetricRowItem runs.
            case 5:
                DataMetrics metrics = (DataMetrics) this.second;
                RowScope rowScope = (RowScope) this.third;
                String firstText = (String) this.fourth;
                String secondText = (String) this.fifth;
                DataMetrics.DataIndicator indicator = (DataMetrics.DataIndicator) this.sixth;
                String thirdText = (String) this.seventh;
                Modifier itemModifier = (Modifier) this.first;
                Function3 content = (Function3) this.eighth;
                // getClass() only makes a null changedArg throw; its value is not used.
                Composer metricsComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                DataMetrics defaultMetrics = DataMetrics.instance;
                metrics.MetricRowItem(rowScope, firstText, secondText, indicator, thirdText, itemModifier, content, metricsComposer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // Any variant outside 0 to 5 lands here and draws the upsell banner. The sixth slot is
            // passed on without a cast.
            default:
                Modifier bannerModifier = (Modifier) this.first;
                String title = (String) this.second;
                String subtitle = (String) this.third;
                String description = (String) this.fourth;
                String actionText = (String) this.fifth;
                Function0 onActionClick = (Function0) this.seventh;
                Function0<Unit> onCloseClick = (Function0) this.eighth;
                Composer bannerComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int bannerFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                UpsellBannerKt.UpsellBanner(bannerModifier, title, subtitle, description, actionText, this.sixth, onActionClick, onCloseClick, bannerComposer, bannerFlags);
                return Unit.INSTANCE;
        }
    }
}
