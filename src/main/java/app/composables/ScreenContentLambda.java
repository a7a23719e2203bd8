/*
 * Stores nine untyped slots and a changed mask so that invoke, given a Composer and an Integer,
 * can replay one of six composable calls picked by variant. The six calls are a radial pad, a
 * DatePickerKt call, a DateRangeInputKt call, a SearchBarKt call, a ComposableLambdaImpl call and
 * a utility banner. Each variant casts the slots to its own types, so what a slot holds depends on
 * the variant. The two typed constructors fix variants 3 and 5 and place their arguments where
 * invoke reads them. The generic constructor takes the variant and relies on the caller to fill
 * the slots in the matching layout.
 */
package app.composables;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DateRangeInputKt;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.AnnotatedString;

import com.garmin.android.apps.golf.v3.ui.widget.RadialDirectionalPadKt;
import com.garmin.android.apps.ui.Banner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class ScreenContentLambda implements Function2 {
    /**
     * Values 0 through 4 have their own case, and any other value runs the banner case. So 5 from
     * the banner constructor is not the only value that reaches it.
     */
    public final int variant;
    /**
     * Slot types depend on the variant. For example, variant 0 holds Strings in second through
     * fifth, variant 1 holds a Long in second, and variant 3 holds an Animatable. A mismatch shows
     * up only as a ClassCastException when invoke runs.
     */
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object first;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;
    /**
     * Cases 0 and 5 force bit 0 of this mask before using it. Cases 1 to 4 hand it unchanged to
     * the callee, together with the incoming changed value.
     */
    public final int changedFlags;

    public ScreenContentLambda(Animatable second, MutableFloatState third, MutableState fourth, MutableState fifth, Modifier first, WindowInsets sixth, Function2 seventh, Function2 eighth, Function2 ninth, int changedFlags) {
        // Search bar layout: the Modifier goes to first and the Animatable to second. This is the
        // order case 3 reads them in, not the parameter order.
        this.variant = 3;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.first = first;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.changedFlags = changedFlags;
    }

    public ScreenContentLambda(Banner fourth, Modifier first, Banner.UtilityType fifth, ImageVector eighth, String second, AnnotatedString ninth, String third, Function0 sixth, Function0 seventh, int changedFlags) {
        // Banner layout: the Banner receiver sits in fourth, the two Strings in second and third,
        // and the callbacks in sixth and seventh, matching the default case.
        this.variant = 5;
        this.fourth = fourth;
        this.first = first;
        this.fifth = fifth;
        this.eighth = eighth;
        this.second = second;
        this.ninth = ninth;
        this.third = third;
        this.sixth = sixth;
        this.seventh = seventh;
        this.changedFlags = changedFlags;
    }

    public ScreenContentLambda(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, Object eighth, Object ninth, int changedFlags, int variant) {
        // Nothing here checks the slots against the variant. For variant 4, first must be a
        // ComposableLambdaImpl, and the other eight slots are forwarded as they are.
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Modifier modifier = (Modifier) this.first;
                String firstLabel = (String) this.second;
                String secondLabel = (String) this.third;
                String thirdLabel = (String) this.fourth;
                String fourthLabel = (String) this.fifth;
                Function0 onFirst = (Function0) this.sixth;
                Function0 onSecond = (Function0) this.seventh;
                Function0 onThird = (Function0) this.eighth;
                Function0 onFourth = (Function0) this.ninth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                RadialDirectionalPadKt.RadialDirectionalPad(modifier, firstLabel, secondLabel, thirdLabel, fourthLabel, onFirst, onSecond, onThird, onFourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                LazyListState lazyListState = (LazyListState) this.first;
                Long selectedDate = (Long) this.second;
                Function1 firstCallback = (Function1) this.third;
                Function1 secondCallback = (Function1) this.fourth;
                CalendarModel calendarModel = (CalendarModel) this.fifth;
                IntRange yearRange = (IntRange) this.sixth;
                DatePickerFormatter datePickerFormatter = (DatePickerFormatter) this.seventh;
                SelectableDates selectableDates = (SelectableDates) this.eighth;
                DatePickerColors datePickerColors = (DatePickerColors) this.ninth;
                Composer datePickerComposer = (Composer) composerArg;
                // Unlike cases 0 and 5, the incoming changed value is kept and passed on. The
                // callee's own return value is returned rather than Unit.
                int datePickerChanged = ((Integer) changedArg).intValue();
                return DatePickerKt.E(lazyListState, selectedDate, firstCallback, secondCallback, calendarModel, yearRange, datePickerFormatter, selectableDates, datePickerColors, this.changedFlags, datePickerComposer, datePickerChanged);
            case 2:
                Long startDate = (Long) this.first;
                Long endDate = (Long) this.second;
                Function2 rangeCallback = (Function2) this.third;
                CalendarModel rangeCalendarModel = (CalendarModel) this.fourth;
                IntRange rangeYearRange = (IntRange) this.fifth;
                DatePickerFormatter rangeFormatter = (DatePickerFormatter) this.sixth;
                SelectableDates rangeSelectableDates = (SelectableDates) this.seventh;
                DatePickerColors rangeColors = (DatePickerColors) this.eighth;
                FocusRequester focusRequester = (FocusRequester) this.ninth;
                Composer rangeInputComposer = (Composer) composerArg;
                // Like case 1, passes both the stored mask and the incoming value, and returns the
                // callee's result.
                int rangeInputChanged = ((Integer) changedArg).intValue();
                return DateRangeInputKt.b(startDate, endDate, rangeCallback, rangeCalendarModel, rangeYearRange, rangeFormatter, rangeSelectableDates, rangeColors, focusRequester, this.changedFlags, rangeInputComposer, rangeInputChanged);
            case 3:
                Animatable animatable = (Animatable) this.second;
                MutableFloatState mutableFloatState = (MutableFloatState) this.third;
                MutableState firstState = (MutableState) this.fourth;
                MutableState secondState = (MutableState) this.fifth;
                Modifier searchBarModifier = (Modifier) this.first;
                WindowInsets windowInsets = (WindowInsets) this.sixth;
                Function2 firstSlot = (Function2) this.seventh;
                Function2 secondSlot = (Function2) this.eighth;
                Function2 thirdSlot = (Function2) this.ninth;
                Composer searchBarComposer = (Composer) composerArg;
                // The Modifier in first is passed fifth, after the four state objects.
                int searchBarChanged = ((Integer) changedArg).intValue();
                return SearchBarKt.l(animatable, mutableFloatState, firstState, secondState, searchBarModifier, windowInsets, firstSlot, secondSlot, thirdSlot, this.changedFlags, searchBarComposer, searchBarChanged);
            case 4:
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.first;
                Composer lambdaComposer = (Composer) composerArg;
                int lambdaChanged = ((Integer) changedArg).intValue();
                // All eight remaining slots are forwarded untyped, so their meaning comes from the
                // wrapped ComposableLambdaImpl, not from this class.
                return ComposableLambdaImpl.h(composableLambdaImpl, this.second, this.third, this.fourth, this.fifth, this.sixth, this.seventh, this.eighth, this.ninth, this.changedFlags, lambdaComposer, lambdaChanged);
            // Reached by 5 and by any other value outside 0 to 4.
            default:
                Composer bannerComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                Banner banner = (Banner) this.fourth;
                Modifier bannerModifier = (Modifier) this.first;
                Banner.UtilityType utilityType = (Banner.UtilityType) this.fifth;
                ImageVector imageVector = (ImageVector) this.eighth;
                String firstText = (String) this.second;
                AnnotatedString annotatedString = (AnnotatedString) this.ninth;
                String secondText = (String) this.third;
                Function0 onFirstAction = (Function0) this.sixth;
                Function0 onSecondAction = (Function0) this.seventh;
                // UtilityBanner is called on the stored Banner instance, so fourth must be
                // non-null here or the call throws.
                banner.UtilityBanner(bannerModifier, utilityType, imageVector, firstText, annotatedString, secondText, onFirstAction, onSecondAction, bannerComposer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
