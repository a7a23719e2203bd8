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
 * One Function2 whose behaviour is chosen by kind. Each constructor scatters its arguments into
 * the argN slots in its own order, so invoke must read them back from exactly those slots. Kinds 0
 * and 2 come only from the general constructor; kinds 1, 3 and 4 are fixed by the typed
 * constructors.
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
    public final int changedFlags;
    public final int kind;

    /**
     * Slots are not filled in parameter order: obj4 to obj6 go to arg6 to arg8, and obj7 goes to
     * arg5. Cases 0 and 2 read arg1 to arg4, then arg6 to arg8, then arg5, arg9 and arg10, which
     * undoes this. The callee therefore gets the values in constructor order, for example obj7 as
     * the first Function1 in case 0.
     */
    public ScreenContentLambda(Function function, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, int i, int i2) {
        this.kind = i2;
        this.arg1 = function;
        this.arg2 = obj;
        this.arg3 = obj2;
        this.arg4 = obj3;
        this.arg6 = obj4;
        this.arg7 = obj5;
        this.arg8 = obj6;
        this.arg5 = obj7;
        this.arg9 = obj8;
        this.arg10 = obj9;
        this.changedFlags = i;
    }

    /**
     * Kind 4 has no case of its own and is handled by the default branch. Any other unlisted kind
     * would also land there and fail on the casts.
     */
    public ScreenContentLambda(ImageVector imageVector, Function2 function2, Descriptor descriptor, Function0 function0, ImmutableList immutableList, ImmutableList immutableList2, Function1 function1, WindowInsets windowInsets, GolfTitleBarColors golfTitleBarColors, TopAppBarScrollBehavior topAppBarScrollBehavior, int i) {
        this.kind = 4;
        this.arg2 = imageVector;
        this.arg3 = function2;
        this.arg4 = descriptor;
        this.arg1 = function0;
        this.arg6 = immutableList;
        this.arg7 = immutableList2;
        this.arg5 = function1;
        this.arg8 = windowInsets;
        this.arg9 = golfTitleBarColors;
        this.arg10 = topAppBarScrollBehavior;
        this.changedFlags = i;
    }

    /**
     * The slot order is shuffled here as well, and case 3 reads arg7, arg1, arg2, arg8, arg5,
     * arg9, arg10, arg3, arg4, arg6 to restore this parameter order.
     */
    public ScreenContentLambda(StartActivityScreenData startActivityScreenData, Function0 function0, Function0 function02, Function2 function2, Function1 function1, Function1 function12, Function1 function13, Function0 function03, Function0 function04, Function0 function05, int i) {
        this.kind = 3;
        this.arg7 = startActivityScreenData;
        this.arg1 = function0;
        this.arg2 = function02;
        this.arg8 = function2;
        this.arg5 = function1;
        this.arg9 = function12;
        this.arg10 = function13;
        this.arg3 = function03;
        this.arg4 = function04;
        this.arg6 = function05;
        this.changedFlags = i;
    }

    /**
     * Kind 1 fills the slots in parameter order. The boxed Long fields may hold null, and the
     * casts in case 1 pass null through.
     */
    public ScreenContentLambda(LazyListState lazyListState, Long l, Long l2, Function2 function2, Function1 function1, CalendarModel calendarModel, IntRange intRange, DatePickerFormatter datePickerFormatter, SelectableDates selectableDates, DatePickerColors datePickerColors, int i) {
        this.kind = 1;
        this.arg1 = lazyListState;
        this.arg2 = l;
        this.arg3 = l2;
        this.arg4 = function2;
        this.arg5 = function1;
        this.arg6 = calendarModel;
        this.arg7 = intRange;
        this.arg8 = datePickerFormatter;
        this.arg9 = selectableDates;
        this.arg10 = datePickerColors;
        this.changedFlags = i;
    }

    /**
     * obj is the Composer and obj2 is the Integer supplied by the runtime. A null or non-Integer
     * obj2 throws on the cast or unboxing, even in cases that discard its value.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The stored mask goes back through updateChangedFlags with bit 0 set. The Integer
                // from obj2 is not used in cases 0, 3 and 4.
                OtherSimulatorsLandingScreenKt.OtherSimulatorsLandingScreen((Function0) this.arg1, (Function0) this.arg2, (Function0) this.arg3, (Function0) this.arg4, (Function0) this.arg6, (Function0) this.arg7, (Function0) this.arg8, (Function1) this.arg5, (Function1) this.arg9, (Function1) this.arg10, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                // Cases 1 and 2 hand both the stored changedFlags and the runtime Integer to the
                // callee unchanged.
                return DateRangePickerKt.b((LazyListState) this.arg1, (Long) this.arg2, (Long) this.arg3, (Function2) this.arg4, (Function1) this.arg5, (CalendarModel) this.arg6, (IntRange) this.arg7, (DatePickerFormatter) this.arg8, (SelectableDates) this.arg9, (DatePickerColors) this.arg10, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableLambdaImpl.i((ComposableLambdaImpl) this.arg1, this.arg2, this.arg3, this.arg4, this.arg6, this.arg7, this.arg8, this.arg5, this.arg9, this.arg10, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                StartActivityScreenKt.StartActivityScreen((StartActivityScreenData) this.arg7, (Function0) this.arg1, (Function0) this.arg2, (Function2) this.arg8, (Function1) this.arg5, (Function1) this.arg9, (Function1) this.arg10, (Function0) this.arg3, (Function0) this.arg4, (Function0) this.arg6, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unused; kept for its class-initialization side effect.
                float titleBarHeight = GolfTitleBarKt.TitleBarHeight;
                GolfTitleBarKt.GolfTitleBarWithNav((ImageVector) this.arg2, (Function2) this.arg3, (Descriptor) this.arg4, (Function0) this.arg1, (ImmutableList) this.arg6, (ImmutableList) this.arg7, (Function1) this.arg5, (WindowInsets) this.arg8, (GolfTitleBarColors) this.arg9, (TopAppBarScrollBehavior) this.arg10, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
