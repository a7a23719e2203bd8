/*
 * Holds the arguments of one composable call so that Compose can run that call again when its
 * scope recomposes. Each constructor records a type code and packs the call's arguments into
 * shared Object and String slots. invoke is called with the Composer; it switches on that code,
 * casts each slot back to its parameter type and repeats the call with refreshed change flags and
 * the original defaults mask. The five constructors set codes 0 to 4, and code 4 is handled by the
 * default branch. Every field is final, so each re-run passes the same arguments.
 */
package app.ui.tempo;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.garmin.android.apps.golf.v3.activity.solrino.swingtempo.SwingTempoGraphKt;
import com.garmin.android.apps.golf.v3.activity.solrino.swingtempo.SwingTempoGraphStyle;
import com.garmin.android.apps.golf.v3.ui.common.SecondaryCardKt;
import com.garmin.android.apps.ui.Banner;
import com.garmin.android.apps.ui.DataMetrics;
import com.garmin.android.apps.ui.TitleBarKt;
import com.garmin.android.apps.ui.semantics.Descriptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.ClosedRange;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Recomposition callback that re-invokes one of several composables with its captured arguments.
 */
public final class ComposableContentLambda implements Function2 {

    /**
     * Selects which composable invoke re-runs: 0 SwingTempoGraph, 1 SecondaryCard, 2
     * Banner.UtilityBanner, 3 DataMetrics.DataBrick, anything else titleBarWithMenu. Only
     * constructors set it, so an instance always re-runs the same composable.
     */
    public final int type;
    /**
     * Slots are shared by all constructors, and each type stores different arguments in them. The
     * case in invoke for that type casts them back in its own order, so a constructor and its case
     * must change together. For example, type 1 keeps the icon in receiverOrValue and its fourth
     * text in scopeOrValue, and case 1 reads them back as ImageVector and String.
     */
    public final Object modifierOrIcon;
    public final Object receiverOrValue;
    public final Object scopeOrValue;
    public final Object rangeOrItem;
    public final Object rangeOrAction;
    public final String firstText;
    public final String secondText;
    public final Object textOrCallback;
    public final Object trailingArgument;
    /**
     * Change mask from the original call; invoke derives fresh flags from it on every re-run.
     */
    public final int changed;
    /**
     * Mask of parameters left at their defaults; invoke passes it back unchanged so each re-run
     * keeps the same default choices.
     */
    public final int defaults;

    /**
     * Type 0 fills the four Object slots in parameter order: modifier, the two Float values, then
     * the two ranges. The third text goes to textOrCallback and the style goes to
     * trailingArgument.
     */
    public ComposableContentLambda(Modifier modifier, Float firstValue, Float secondValue, ClosedRange firstRange,
            ClosedRange secondRange, String firstText, String secondText, String thirdText,
            SwingTempoGraphStyle style, int changed, int defaults) {
        this.type = 0;
        this.modifierOrIcon = modifier;
        this.receiverOrValue = firstValue;
        this.scopeOrValue = secondValue;
        this.rangeOrItem = firstRange;
        this.rangeOrAction = secondRange;
        this.firstText = firstText;
        this.secondText = secondText;
        this.textOrCallback = thirdText;
        this.trailingArgument = style;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Type 1 keeps the icon in receiverOrValue and the third text in textOrCallback. The fourth
     * and fifth texts go to scopeOrValue and rangeOrItem, and the two actions go to rangeOrAction
     * and trailingArgument.
     */
    public ComposableContentLambda(Modifier modifier, String firstText, ImageVector icon, String secondText,
            String thirdText, String fourthText, String fifthText, Function0 firstAction, Function0 secondAction,
            int changed, int defaults) {
        this.type = 1;
        this.modifierOrIcon = modifier;
        this.firstText = firstText;
        this.receiverOrValue = icon;
        this.secondText = secondText;
        this.textOrCallback = thirdText;
        this.scopeOrValue = fourthText;
        this.rangeOrItem = fifthText;
        this.rangeOrAction = firstAction;
        this.trailingArgument = secondAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Type 4 has no case of its own, so invoke's default branch re-runs it. The icon takes
     * modifierOrIcon, the descriptor and action go to receiverOrValue and scopeOrValue, the lists
     * go to the two range slots, and the insets go last.
     */
    public ComposableContentLambda(ImageVector icon, String firstText, String secondText, Descriptor descriptor,
            Function0 action, ImmutableList firstList, ImmutableList secondList, Function1 callback,
            WindowInsets insets, int changed, int defaults) {
        this.type = 4;
        this.modifierOrIcon = icon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.receiverOrValue = descriptor;
        this.scopeOrValue = action;
        this.rangeOrItem = firstList;
        this.rangeOrAction = secondList;
        this.textOrCallback = callback;
        this.trailingArgument = insets;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Type 2 keeps the banner in receiverOrValue so case 2 can call show on it. The utility type
     * goes to scopeOrValue, and the icon goes to rangeOrItem ahead of the three texts.
     */
    public ComposableContentLambda(Banner banner, Modifier modifier, Banner.UtilityType utilityType, ImageVector icon,
            String firstText, String secondText, String thirdText, Function0 firstAction, Function0 secondAction,
            int changed, int defaults) {
        this.type = 2;
        this.receiverOrValue = banner;
        this.modifierOrIcon = modifier;
        this.scopeOrValue = utilityType;
        this.rangeOrItem = icon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.textOrCallback = thirdText;
        this.rangeOrAction = firstAction;
        this.trailingArgument = secondAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The metrics object is kept in receiverOrValue because case 3 calls DataBrick on it. The
     * modifier goes into modifierOrIcon, and the descriptor is stored last.
     */
    public ComposableContentLambda(DataMetrics metrics, RowScope scope, String firstText, String secondText,
            DataMetrics.DataIndicator indicator, String thirdText, Function3 content, Modifier modifier,
            Descriptor descriptor, int changed, int defaults) {
        this.type = 3;
        this.receiverOrValue = metrics;
        this.scopeOrValue = scope;
        this.firstText = firstText;
        this.secondText = secondText;
        this.rangeOrItem = indicator;
        this.textOrCallback = thirdText;
        this.rangeOrAction = content;
        this.modifierOrIcon = modifier;
        this.trailingArgument = descriptor;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The second argument, the runtime's change value, is never read; the flags come from the
     * stored changed mask. Every branch returns Unit because the call produces no value.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.type) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // OR-ing 1 sets the lowest bit, which Compose reads as a forced re-run.
                // updateChangedFlags then turns the remaining bits into the form a restarted call
                // expects.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SwingTempoGraphKt.SwingTempoGraph((Modifier) this.modifierOrIcon, (Float) this.receiverOrValue,
                        (Float) this.scopeOrValue, (ClosedRange) this.rangeOrItem, (ClosedRange) this.rangeOrAction,
                        this.firstText, this.secondText, (String) this.textOrCallback,
                        (SwingTempoGraphStyle) this.trailingArgument, composer, updatedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SecondaryCardKt.SecondaryCard((Modifier) this.modifierOrIcon, this.firstText,
                        (ImageVector) this.receiverOrValue, this.secondText, (String) this.textOrCallback,
                        (String) this.scopeOrValue, (String) this.rangeOrItem, (Function0) this.rangeOrAction,
                        (Function0) this.trailingArgument, composer, updatedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                // Same flag derivation as the other branches; only the target composable and the
                // slot casts differ.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((Banner) this.receiverOrValue).show((Modifier) this.modifierOrIcon,
                        (Banner.UtilityType) this.scopeOrValue, (ImageVector) this.rangeOrItem, this.firstText,
                        this.secondText, (String) this.textOrCallback, (Function0) this.rangeOrAction,
                        (Function0) this.trailingArgument, composer, updatedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                DataMetrics instance = DataMetrics.INSTANCE;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((DataMetrics) this.receiverOrValue).DataBrick((RowScope) this.scopeOrValue, this.firstText,
                        this.secondText, (DataMetrics.DataIndicator) this.rangeOrItem, (String) this.textOrCallback,
                        (Function3) this.rangeOrAction, (Modifier) this.modifierOrIcon,
                        (Descriptor) this.trailingArgument, composer, updatedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Reached for type 4 and for any code the constructors do not set. Here
                // modifierOrIcon is cast to ImageVector, not Modifier, matching the type 4
                // constructor.
                TitleBarKt.titleBarWithMenu((ImageVector) this.modifierOrIcon, this.firstText, this.secondText,
                        (Descriptor) this.receiverOrValue, (Function0) this.scopeOrValue,
                        (ImmutableList) this.rangeOrItem, (ImmutableList) this.rangeOrAction,
                        (Function1) this.textOrCallback, (WindowInsets) this.trailingArgument, composer,
                        updatedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
