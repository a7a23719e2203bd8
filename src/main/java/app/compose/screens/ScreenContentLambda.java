/*
 * Holds the arguments for one of five composable calls: a landing screen, a date range picker, a
 * call on a ComposableLambdaImpl, a start activity screen and a title bar. When invoked with a
 * Composer and a boxed Integer, it replays that call. Each constructor stores ten values in arg1
 * to arg10, plus one mask and a kind, using a slot order of its own. invoke switches on kind and
 * reads the slots back in that same order, so every callee sees its arguments in constructor
 * order.
 */
package app.compose.screens;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.garmin.android.apps.golf.v3.startActivity.StartActivityScreenKt;
import com.garmin.android.apps.golf.v3.startActivity.data.StartActivityScreenData;
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.OtherSimulatorsLandingScreenKt;
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBarColors;
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBarKt;
import com.garmin.android.apps.ui.semantics.Descriptor;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

import kotlinx.collections.immutable.ImmutableList;

/**
 * All fields are final and set once; kind 4 and any kind not listed in the switch run the default
 * case.
 */
public final class ScreenContentLambda implements Function2 {
    public final Object arg1;
    public final Object arg10;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    public final Object arg7;
    public final Object arg8;
    public final Object arg9;
    /**
     * The only stored mask. Cases 0, 3 and 4 set bit 0 and pass it through updateChangedFlags as
     * the last argument; cases 1 and 2 pass it unchanged, followed by the Composer and the unboxed
     * changedArg. For example, 6 becomes updateChangedFlags(7).
     */
    public final int changedFlags;
    /**
     * Fixed to 4, 3 or 1 by the typed constructors; the generic constructor takes it as given. For
     * kind 2, arg1 must also be a ComposableLambdaImpl, not just a Function.
     */
    public final int kind;

    /**
     * Slots are not filled in parameter order: each parameter is named after its slot, so the
     * fifth to seventh go to arg6 to arg8 and the eighth goes to arg5. Cases 0 and 2 read arg1 to
     * arg4, then arg6 to arg8, then arg5, arg9 and arg10, which undoes this. The callee therefore
     * gets the values in constructor order, for example arg5 as the first Function1 in case 0.
     */
    public ScreenContentLambda(Function arg1, Object arg2, Object arg3, Object arg4, Object arg6, Object arg7, Object arg8, Object arg5, Object arg9, Object arg10, int changedFlags, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.arg5 = arg5;
        this.arg9 = arg9;
        this.arg10 = arg10;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind 4. onClick, the fourth parameter, goes to arg1, and onMenuItemClick goes to arg5.
     * The default case reads arg2, arg3, arg4, arg1, arg6, arg7, arg5, then arg8 to arg10, which
     * restores this order for GolfTitleBarWithNav.
     */
    public ScreenContentLambda(ImageVector imageVector, Function2 titleComposable, Descriptor descriptor, Function0 onClick, ImmutableList primaryItems, ImmutableList secondaryItems, Function1 onMenuItemClick, WindowInsets windowInsets, GolfTitleBarColors golfTitleBarColors, TopAppBarScrollBehavior topAppBarScrollBehavior, int changedFlags) {
        this.kind = 4;
        this.arg2 = imageVector;
        this.arg3 = titleComposable;
        this.arg4 = descriptor;
        this.arg1 = onClick;
        this.arg6 = primaryItems;
        this.arg7 = secondaryItems;
        this.arg5 = onMenuItemClick;
        this.arg8 = windowInsets;
        this.arg9 = golfTitleBarColors;
        this.arg10 = topAppBarScrollBehavior;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind 3. The screen data goes to arg7 and the callbacks are spread over the other nine
     * slots. Case 3 reads arg7, arg1, arg2, arg8, arg5, arg9, arg10, arg3, arg4, arg6, which is
     * this parameter order.
     */
    public ScreenContentLambda(StartActivityScreenData startActivityScreenData, Function0 closeScreen, Function0 navigateToEditScreen, Function2 navigateToStartActivityType, Function1 onResumeActivity, Function1 onSaveActivity, Function1 onDeleteActivity, Function0 onDismissBeginnerWarningErrorDialog, Function0 refreshHthData, Function0 onSkipBeginnerFeatureWarning, int changedFlags) {
        this.kind = 3;
        this.arg7 = startActivityScreenData;
        this.arg1 = closeScreen;
        this.arg2 = navigateToEditScreen;
        this.arg8 = navigateToStartActivityType;
        this.arg5 = onResumeActivity;
        this.arg9 = onSaveActivity;
        this.arg10 = onDeleteActivity;
        this.arg3 = onDismissBeginnerWarningErrorDialog;
        this.arg4 = refreshHthData;
        this.arg6 = onSkipBeginnerFeatureWarning;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind 1 and fills arg1 to arg10 in parameter order, which case 1 reads unchanged. The
     * two dates stay boxed Long values all the way to the delegate.
     */
    public ScreenContentLambda(LazyListState lazyListState, Long startDateMillis, Long endDateMillis, Function2 onDatesSelectionChange, Function1 onDisplayedMonthChange, CalendarModel calendarModel, IntRange yearRange, DatePickerFormatter datePickerFormatter, SelectableDates selectableDates, DatePickerColors datePickerColors, int changedFlags) {
        this.kind = 1;
        this.arg1 = lazyListState;
        this.arg2 = startDateMillis;
        this.arg3 = endDateMillis;
        this.arg4 = onDatesSelectionChange;
        this.arg5 = onDisplayedMonthChange;
        this.arg6 = calendarModel;
        this.arg7 = yearRange;
        this.arg8 = datePickerFormatter;
        this.arg9 = selectableDates;
        this.arg10 = datePickerColors;
        this.changedFlags = changedFlags;
    }

    /**
     * composerArg is the Composer and changedArg is the Integer supplied by the runtime. A null or
     * non-Integer changedArg throws on the cast or unboxing, even in cases that discard its value.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // No case checks slot contents before casting, so a non-null value of the wrong type
        // throws ClassCastException at call time.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The stored mask goes back through updateChangedFlags with bit 0 set. The Integer
                // from changedArg is not used in cases 0, 3 and 4.
                OtherSimulatorsLandingScreenKt.OtherSimulatorsLandingScreen((Function0) this.arg1, (Function0) this.arg2, (Function0) this.arg3, (Function0) this.arg4, (Function0) this.arg6, (Function0) this.arg7, (Function0) this.arg8, (Function1) this.arg5, (Function1) this.arg9, (Function1) this.arg10, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                // Cases 1 and 2 return the delegate's result instead of Unit.INSTANCE.
                return DateRangePickerKt.b((LazyListState) this.arg1, (Long) this.arg2, (Long) this.arg3, (Function2) this.arg4, (Function1) this.arg5, (CalendarModel) this.arg6, (IntRange) this.arg7, (DatePickerFormatter) this.arg8, (SelectableDates) this.arg9, (DatePickerColors) this.arg10, this.changedFlags, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 2:
                // Only arg1 is cast. The other nine slots pass through as Object, in the same
                // reordered sequence as case 0.
                return ComposableLambdaImpl.i((ComposableLambdaImpl) this.arg1, this.arg2, this.arg3, this.arg4, this.arg6, this.arg7, this.arg8, this.arg5, this.arg9, this.arg10, this.changedFlags, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 3:
                Composer screenComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                StartActivityScreenKt.StartActivityScreen((StartActivityScreenData) this.arg7, (Function0) this.arg1, (Function0) this.arg2, (Function2) this.arg8, (Function1) this.arg5, (Function1) this.arg9, (Function1) this.arg10, (Function0) this.arg3, (Function0) this.arg4, (Function0) this.arg6, screenComposer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                // Reached by kind 4 and by any unlisted kind given to the generic constructor.
                Composer titleBarComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Unused; kept for its class-initialization side effect.
                float titleBarHeight = GolfTitleBarKt.TitleBarHeight;
                GolfTitleBarKt.GolfTitleBarWithNav((ImageVector) this.arg2, (Function2) this.arg3, (Descriptor) this.arg4, (Function0) this.arg1, (ImmutableList) this.arg6, (ImmutableList) this.arg7, (Function1) this.arg5, (WindowInsets) this.arg8, (GolfTitleBarColors) this.arg9, (TopAppBarScrollBehavior) this.arg10, titleBarComposer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
