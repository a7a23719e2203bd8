/*
 * Stores the arguments of one of eight composable or measuring calls in untyped fields so that the
 * call can be replayed later as a Function2. Each constructor fixes the variant and spreads its
 * parameters over first to seventh, flag and intValue, each in its own order. invoke switches on
 * variant, casts the fields back and forwards them together with the two call arguments. For most
 * variants firstArg is a Composer and secondArg an Integer changed mask; variant 1 instead takes a
 * SubcomposeMeasureScope and Constraints. Variants 0, 5, 6 and 7 return Unit, while variants 1 to
 * 4 return the delegate's result.
 */
package lambdas;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material.MutableWindowInsets;
import androidx.compose.material.ScaffoldKt;
import androidx.compose.material.ScaffoldState;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SliderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.unit.Constraints;

import com.garmin.android.apps.golf.v3.activity.solrino.shotlist.ShotGroupedHeaderKt;
import com.garmin.android.apps.golf.v3.playcourse.ActivityRoundScreenKt;
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData;
import com.garmin.android.apps.ui.DataMetrics;
import com.garmin.android.apps.ui.catalog.library.examples.WeatherUnitConversionImpl;
import com.garmin.android.apps.ui.patterns.map.MapComponentsKt;
import com.garmin.android.apps.ui.patterns.map.WeatherType;
import com.garmin.android.apps.ui.semantics.Descriptor;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeSlotLambda implements Function2 {
    /**
     * Set by exactly one constructor to a value from 0 to 7 and read only by invoke; variant 7 has
     * no case of its own and is served by the default branch.
     */
    public final int variant;
    /**
     * The seven Object slots carry no fixed meaning; each variant gives them its own, so the casts
     * in a case must match the slots that variant's constructor filled, or invoke throws
     * ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public final Object fourth;

    public final Object fifth;

    /**
     * Passed straight through to the delegate in every variant, at the delegate's own argument
     * position.
     */
    public final boolean flag;

    public final Object sixth;
    public final Object seventh;
    /**
     * In variants 0, 5, 6 and 7 this is the caller's changed mask and is ORed with 1 before
     * updateChangedFlags; for example 6 becomes 6 | 1 = 7. In variants 1 to 4 it is handed to the
     * delegate unchanged.
     */
    public final int intValue;

    /**
     * Builds variant 4. Parameters other than flag and intValue go into first through seventh in
     * declaration order, matching the reads in case 4.
     */
    public ComposeSlotLambda(Modifier modifier, RangeSliderState rangeSliderState, boolean flag, MutableInteractionSource startInteractionSource, MutableInteractionSource endInteractionSource, Function3 startThumb, Function3 endThumb, Function3 track, int intValue) {
        this.variant = 4;
        this.first = modifier;
        this.second = rangeSliderState;
        this.flag = flag;
        this.third = startInteractionSource;
        this.fourth = endInteractionSource;
        this.fifth = startThumb;
        this.sixth = endThumb;
        this.seventh = track;
        this.intValue = intValue;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (this.variant) {
            case 0:
                Modifier headerModifier = (Modifier) this.first;
                String text = (String) this.second;
                String secondaryText = (String) this.third;
                List items = (List) this.fourth;
                List secondaryItems = (List) this.fifth;
                Color color = (Color) this.sixth;
                Function0 headerAction = (Function0) this.seventh;
                Composer headerComposer = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                int headerFlags = RecomposeScopeImplKt.updateChangedFlags(this.intValue | 1);
                // shotGroupedHeader receives flag between the colour and the action, although the
                // constructor takes flag right after the colour as well; the order of the slots
                // follows the constructor.
                ShotGroupedHeaderKt.shotGroupedHeader(headerModifier, text, secondaryText, items, secondaryItems, color, this.flag, headerAction, headerComposer, headerFlags);
                return Unit.INSTANCE;
            case 1:
                Function2 firstSlot = (Function2) this.first;
                Function2 secondSlot = (Function2) this.second;
                Function2 thirdSlot = (Function2) this.third;
                WindowInsets windowInsets = (WindowInsets) this.fourth;
                // Variant 1 is a measuring call rather than a composable one. Here firstArg is a
                // SubcomposeMeasureScope and secondArg is Constraints, so it must be invoked with
                // those types.
                _ScaffoldLayout$contentPadding$1$1 contentPadding = (_ScaffoldLayout$contentPadding$1$1) this.fifth;
                // Variant 1 is the only measuring branch, so both call arguments are cast to
                // measuring types rather than Composer and Integer.
                Function2 fourthSlot = (Function2) this.sixth;
                Function3 bodySlot = (Function3) this.seventh;
                SubcomposeMeasureScope subcomposeMeasureScope = (SubcomposeMeasureScope) firstArg;
                // intValue and flag sit between the third slot and the insets in this call, and
                // the delegate's result is returned unchanged instead of Unit.
                return ScaffoldKt.i(firstSlot, secondSlot, thirdSlot, this.intValue, this.flag, windowInsets, contentPadding, fourthSlot, bodySlot, subcomposeMeasureScope, (Constraints) secondArg);
            case 2:
                Function2 scaffoldFirstSlot = (Function2) this.first;
                Function3 scaffoldBody = (Function3) this.second;
                Function2 scaffoldSecondSlot = (Function2) this.third;
                MutableWindowInsets mutableWindowInsets = (MutableWindowInsets) this.fourth;
                Function2 scaffoldThirdSlot = (Function2) this.fifth;
                Function3 scaffoldContent = (Function3) this.sixth;
                ScaffoldState scaffoldState = (ScaffoldState) this.seventh;
                Composer scaffoldComposer = (Composer) firstArg;
                // Here the caller's changed mask is unboxed and forwarded as is, while the stored
                // flag and intValue go first as ordinary arguments.
                int scaffoldChanged = ((Integer) secondArg).intValue();
                return ScaffoldKt.l(this.flag, this.intValue, scaffoldFirstSlot, scaffoldBody, scaffoldSecondSlot, mutableWindowInsets, scaffoldThirdSlot, scaffoldContent, scaffoldState, scaffoldComposer, scaffoldChanged);
            case 3:
                // For variant 3 the click callback sits in seventh rather than first, as the
                // matching constructor stored it, yet it is still passed to the delegate first.
                Function0 onClick = (Function0) this.seventh;
                Modifier buttonModifier = (Modifier) this.first;
                Shape shape = (Shape) this.second;
                IconButtonColors iconButtonColors = (IconButtonColors) this.third;
                BorderStroke borderStroke = (BorderStroke) this.fourth;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.fifth;
                Function2 buttonContent = (Function2) this.sixth;
                Composer buttonComposer = (Composer) firstArg;
                int buttonChanged = ((Integer) secondArg).intValue();
                // intValue is passed unchanged just before the Composer, and the result of
                // IconButtonKt.q is returned as is.
                return IconButtonKt.q(onClick, buttonModifier, this.flag, shape, iconButtonColors, borderStroke, mutableInteractionSource, buttonContent, this.intValue, buttonComposer, buttonChanged);
            case 4:
                Modifier sliderModifier = (Modifier) this.first;
                RangeSliderState rangeSliderState = (RangeSliderState) this.second;
                MutableInteractionSource startInteractionSource = (MutableInteractionSource) this.third;
                MutableInteractionSource endInteractionSource = (MutableInteractionSource) this.fourth;
                Function3 startThumb = (Function3) this.fifth;
                Function3 endThumb = (Function3) this.sixth;
                Function3 track = (Function3) this.seventh;
                Composer sliderComposer = (Composer) firstArg;
                int sliderChanged = ((Integer) secondArg).intValue();
                // Field reads follow the variant 4 constructor order, with flag inserted third and
                // intValue just before the Composer; the slider result is returned directly.
                return SliderKt.d(sliderModifier, rangeSliderState, this.flag, startInteractionSource, endInteractionSource, startThumb, endThumb, track, this.intValue, sliderComposer, sliderChanged);
            case 5:
                Modifier barModifier = (Modifier) this.first;
                GolfRoundData golfRoundData = (GolfRoundData) this.second;
                // The actions are read crosswise: fourth holds the first action and third the
                // second, mirroring the variant 5 constructor, so BottomBar receives them in the
                // constructor's parameter order.
                Function0 firstAction = (Function0) this.fourth;
                Function0 secondAction = (Function0) this.third;
                Function0 thirdAction = (Function0) this.sixth;
                Function0 fourthAction = (Function0) this.fifth;
                Function0 fifthAction = (Function0) this.seventh;
                Composer barComposer = (Composer) firstArg;
                ((Integer) secondArg).intValue();
                int barFlags = RecomposeScopeImplKt.updateChangedFlags(this.intValue | 1);
                ActivityRoundScreenKt.BottomBar(barModifier, golfRoundData, firstAction, secondAction, thirdAction, fourthAction, fifthAction, this.flag, barComposer, barFlags);
                return Unit.INSTANCE;
            case 6:
                DataMetrics dataMetrics = (DataMetrics) this.third;
                RowScope rowScope = (RowScope) this.fourth;
                Function3 metricContent = (Function3) this.sixth;
                String label = (String) this.second;
                DataMetrics.DataIndicator dataIndicator = (DataMetrics.DataIndicator) this.seventh;
                Modifier metricModifier = (Modifier) this.first;
                Descriptor descriptor = (Descriptor) this.fifth;
                Composer metricComposer = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                DataMetrics instance = DataMetrics.INSTANCE;
                int metricFlags = RecomposeScopeImplKt.updateChangedFlags(this.intValue | 1);
                // MetricItem is invoked on the stored DataMetrics receiver, with the captured
                // RowScope passed as its first argument.
                dataMetrics.MetricItem(rowScope, metricContent, label, dataIndicator, this.flag, metricModifier, descriptor, metricComposer, metricFlags);
                return Unit.INSTANCE;
            // Only variant 7 reaches this branch, because the constructors set no value above 7.
            default:
                Modifier weatherModifier = (Modifier) this.first;
                WeatherType weatherType = (WeatherType) this.third;
                Double firstValue = (Double) this.fourth;
                Double secondValue = (Double) this.sixth;
                String weatherText = (String) this.second;
                Double thirdValue = (Double) this.seventh;
                WeatherUnitConversionImpl weatherUnitConversionImpl = (WeatherUnitConversionImpl) this.fifth;
                Composer weatherComposer = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                int weatherFlags = RecomposeScopeImplKt.updateChangedFlags(this.intValue | 1);
                // The three Double values are passed boxed, exactly as captured, around the
                // weather text.
                MapComponentsKt.WeatherWidget(weatherModifier, weatherType, this.flag, firstValue, secondValue, weatherText, thirdValue, weatherUnitConversionImpl, weatherComposer, weatherFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds variant 5, placing the actions in fourth, third, sixth, fifth and seventh; case 5
     * reads them back from the same slots.
     */
    public ComposeSlotLambda(Modifier modifier, GolfRoundData golfRoundData, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, boolean flag, int intValue) {
        this.variant = 5;
        this.first = modifier;
        this.second = golfRoundData;
        this.fourth = firstAction;
        this.third = secondAction;
        this.sixth = thirdAction;
        this.fifth = fourthAction;
        this.seventh = fifthAction;
        this.flag = flag;
        this.intValue = intValue;
    }

    /**
     * Builds variant 3, with onClick in seventh and the modifier through the content in first to
     * sixth.
     */
    public ComposeSlotLambda(Function0 onClick, Modifier modifier, boolean flag, Shape shape, IconButtonColors iconButtonColors, BorderStroke borderStroke, MutableInteractionSource mutableInteractionSource, Function2 content, int intValue) {
        this.variant = 3;
        this.seventh = onClick;
        this.first = modifier;
        this.flag = flag;
        this.second = shape;
        this.third = iconButtonColors;
        this.fourth = borderStroke;
        this.fifth = mutableInteractionSource;
        this.sixth = content;
        this.intValue = intValue;
    }

    /**
     * Builds the measuring variant 1 and keeps the contentPadding object in fifth for the
     * measurement call.
     */
    public ComposeSlotLambda(Function2 firstSlot, Function2 secondSlot, Function2 thirdSlot, int intValue, boolean flag, WindowInsets windowInsets, _ScaffoldLayout$contentPadding$1$1 contentPadding, Function2 fourthSlot, Function3 bodySlot) {
        this.variant = 1;
        this.first = firstSlot;
        this.second = secondSlot;
        this.third = thirdSlot;
        this.intValue = intValue;
        this.flag = flag;
        this.fourth = windowInsets;
        this.fifth = contentPadding;
        this.sixth = fourthSlot;
        this.seventh = bodySlot;
    }

    /**
     * Builds variant 2 with flag and intValue first, which matches the order in which case 2
     * passes them to ScaffoldKt.l.
     */
    public ComposeSlotLambda(boolean flag, int intValue, Function2 firstSlot, Function3 body, Function2 secondSlot, MutableWindowInsets mutableWindowInsets, Function2 thirdSlot, Function3 content, ScaffoldState scaffoldState) {
        this.variant = 2;
        this.flag = flag;
        this.intValue = intValue;
        this.first = firstSlot;
        this.second = body;
        this.third = secondSlot;
        this.fourth = mutableWindowInsets;
        this.fifth = thirdSlot;
        this.sixth = content;
        this.seventh = scaffoldState;
    }

    /**
     * Builds variant 0, filling the slots in parameter order and placing the action in seventh.
     */
    public ComposeSlotLambda(Modifier modifier, String text, String secondaryText, List items, List secondaryItems, Color color, boolean flag, Function0 action, int intValue) {
        this.variant = 0;
        this.first = modifier;
        this.second = text;
        this.third = secondaryText;
        this.fourth = items;
        this.fifth = secondaryItems;
        this.sixth = color;
        this.flag = flag;
        this.seventh = action;
        this.intValue = intValue;
    }

    /**
     * Builds variant 6. The receiver goes in third, the row scope in fourth, the label in second
     * and the modifier in first, matching the reads in case 6.
     */
    public ComposeSlotLambda(DataMetrics dataMetrics, RowScope rowScope, Function3 content, String label, DataMetrics.DataIndicator dataIndicator, boolean flag, Modifier modifier, Descriptor descriptor, int intValue) {
        this.variant = 6;
        this.third = dataMetrics;
        this.fourth = rowScope;
        this.sixth = content;
        this.second = label;
        this.seventh = dataIndicator;
        this.flag = flag;
        this.first = modifier;
        this.fifth = descriptor;
        this.intValue = intValue;
    }

    /**
     * Builds variant 7. The weather type goes in third, the text in second and the conversion
     * helper in fifth; case 7 reads them back from the same slots.
     */
    public ComposeSlotLambda(Modifier modifier, WeatherType weatherType, boolean flag, Double firstValue, Double secondValue, String text, Double thirdValue, WeatherUnitConversionImpl weatherUnitConversionImpl, int intValue) {
        this.variant = 7;
        this.first = modifier;
        this.third = weatherType;
        this.flag = flag;
        this.fourth = firstValue;
        this.sixth = secondValue;
        this.second = text;
        this.seventh = thirdValue;
        this.fifth = weatherUnitConversionImpl;
        this.intValue = intValue;
    }
}
