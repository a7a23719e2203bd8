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

/**
 * Restart lambda for one of six composable calls, invoked with a Composer and an Integer. invoke()
 * picks the call from variant and reads its arguments back out of the eight slots.
 */
public final class ComposeDispatchLambda implements Function2 {

    // Selects which composable call invoke() restarts.
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final int flags;

    /**
     * Fixes variant 5 and stores modifier in first and metrics in second, which is not slot order.
     * Case 5 reads the slots back with the same mapping, so both sides must change together.
     */
    public ComposeDispatchLambda(DataMetrics metrics, RowScope rowScope, String str, String str2, DataMetrics.DataIndicator indicator, String str3, Modifier modifier, Function3 function3, int flags) {
        this.variant = 5;
        this.second = metrics;
        this.third = rowScope;
        this.fourth = str;
        this.fifth = str2;
        this.sixth = indicator;
        this.seventh = str3;
        this.first = modifier;
        this.eighth = function3;
        this.flags = flags;
    }

    /**
     * The caller chooses variant here. Any value other than 0 to 5 falls through to the
     * UpsellBanner call in invoke().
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
     * Fixes variant 4 with the list in fourth and the set in first, matching the reads in case 4.
     */
    public ComposeDispatchLambda(List list, Set set, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function1 function16, int flags) {
        this.variant = 4;
        this.fourth = list;
        this.first = set;
        this.second = function1;
        this.third = function12;
        this.fifth = function13;
        this.sixth = function14;
        this.seventh = function15;
        this.eighth = function16;
        this.flags = flags;
    }

    /**
     * Every branch casts p1 to Composer and p2 to Integer, so other argument types throw
     * ClassCastException.
     */
    public final Object invoke(Object p1, Object p2) {
        int intValue;
        switch (this.variant) {
            case 0:
                {
                    Modifier modifier = (Modifier) this.first;
                    PartnerToken partnerToken = (PartnerToken) this.second;
                    ConsumerCapabilitiesResponse consumerCapabilitiesResponse = (ConsumerCapabilitiesResponse) this.third;
                    List list = (List) this.fourth;
                    ConsentContent consentContent = (ConsentContent) this.fifth;
                    SwitchColors switchColors = (SwitchColors) this.sixth;
                    Function2 function2 = (Function2) this.seventh;
                    Function3 function3 = (Function3) this.eighth;
                    // p2's value is unused in this branch, but unboxing it below still throws
                    // NullPointerException on null.
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    // ORing in 1 sets the low bit of the changed mask, which marks the restarted
                    // call as forced so it runs its body instead of skipping. updateChangedFlags
                    // then adjusts the other bits.
                    ConsentCapabilitiesViewKt.ConsentCapabilitiesView(modifier, partnerToken, consumerCapabilitiesResponse, list, consentContent, switchColors, function2, function3, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
                }
            case 1:
                Long l = (Long) this.first;
                Function1 function1 = (Function1) this.second;
                CalendarModel calendarModel = (CalendarModel) this.third;
                IntRange intRange = (IntRange) this.fourth;
                DatePickerFormatter datePickerFormatter = (DatePickerFormatter) this.fifth;
                SelectableDates selectableDates = (SelectableDates) this.sixth;
                DatePickerColors datePickerColors = (DatePickerColors) this.seventh;
                FocusRequester focusRequester = (FocusRequester) this.eighth;
                intValue = ((Integer) p2).intValue();
                // This branch and case 2 pass flags and p2 through unmodified instead of forcing
                // the low bit; the called helper receives both.
                return DateInputKt.b(l, function1, calendarModel, intRange, datePickerFormatter, selectableDates, datePickerColors, focusRequester, this.flags, (Composer) p1, intValue);
            case 2:
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.first;
                intValue = ((Integer) p2).intValue();
                // The seven remaining slots go through untyped, so this variant places no type
                // rule on them.
                return ComposableLambdaImpl.q(composableLambdaImpl, this.second, this.third, this.fourth, this.fifth, this.sixth, this.seventh, this.eighth, this.flags, (Composer) p1, intValue);
            case 3:
                SolriNoDetailsScreenData solriNoDetailsScreenData = (SolriNoDetailsScreenData) this.first;
                Function0 function0 = (Function0) this.second;
                Function0 function02 = (Function0) this.third;
                Function0 function03 = (Function0) this.fourth;
                Function0 function04 = (Function0) this.fifth;
                Function0 function05 = (Function0) this.sixth;
                Function0 function06 = (Function0) this.seventh;
                Function1 function12 = (Function1) this.eighth;
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                SolriNoDetailsScreenKt.SolriNoDetailsScreen(solriNoDetailsScreenData, function0, function02, function03, function04, function05, function06, function12, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                List list2 = (List) this.fourth;
                Set set = (Set) this.first;
                Function1 function13 = (Function1) this.second;
                Function1 function14 = (Function1) this.third;
                Function1 function15 = (Function1) this.fifth;
                Function1 function16 = (Function1) this.sixth;
                Function1 function17 = (Function1) this.seventh;
                Function1 function18 = (Function1) this.eighth;
                Composer composer3 = (Composer) p1;
                ((Integer) p2).intValue();
                ClubListKt.ClubList(list2, set, function13, function14, function15, function16, function17, function18, composer3, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 5:
                DataMetrics metrics = (DataMetrics) this.second;
                RowScope rowScope = (RowScope) this.third;
                String str = (String) this.fourth;
                String str2 = (String) this.fifth;
                DataMetrics.DataIndicator indicator = (DataMetrics.DataIndicator) this.sixth;
                String str3 = (String) this.seventh;
                Modifier modifier2 = (Modifier) this.first;
                Function3 function32 = (Function3) this.eighth;
                // getClass() only makes a null p2 throw; its value is not used.
                Composer composer4 = (Composer) p1;
                ((Integer) p2).getClass();
                DataMetrics defaultMetrics = DataMetrics.instance;
                // This is an instance call on the metrics stored in second, so a null second
                // throws NullPointerException here.
                metrics.MetricRowItem(rowScope, str, str2, indicator, str3, modifier2, function32, composer4, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Modifier modifier3 = (Modifier) this.first;
                String str4 = (String) this.second;
                String str5 = (String) this.third;
                String str6 = (String) this.fourth;
                String str7 = (String) this.fifth;
                Function0 function07 = (Function0) this.seventh;
                Function0<Unit> function08 = (Function0) this.eighth;
                Composer composer5 = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // sixth is passed uncast. In this branch the slots first to eighth map to the
                // parameters in the same order.
                UpsellBannerKt.UpsellBanner(modifier3, str4, str5, str6, str7, this.sixth, function07, function08, composer5, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
