/*
 * Defers drawing of an activity bottom bar. The constructor captures a modifier, three item ints,
 * three click callbacks, start and end content and a flag int. When variant is 0, invoke passes
 * them all, in that order, to ActivityBottomBar; for any other value it passes them to
 * LargeActivityBottomBar. All fields are final and set once, so every invocation redraws with the
 * same arguments, and only the Composer comes from the call.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.ui.widget.ActivityBottomBarKt;
import com.garmin.android.apps.golf.v3.ui.widget.LargeActivityBottomBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BottomBarContent implements Function2 {
    /**
     * Only 0 selects ActivityBottomBar; 1, -1 or any other value falls to the default branch and
     * draws the large bar.
     */
    public final int variant;
    public final Modifier modifier;
    public final int firstItem;
    public final int secondItem;
    public final int thirdItem;
    public final Function0 onFirstClick;
    public final Function0 onSecondClick;
    public final Function0 onThirdClick;
    public final Function3 startContent;
    public final Function3 endContent;
    public final int changed;

    /**
     * Takes variant last although it is stored first; the other parameters map one to one onto the
     * fields of the same name.
     */
    public BottomBarContent(Modifier modifier, int firstItem, int secondItem, int thirdItem, Function0 onFirstClick, Function0 onSecondClick, Function0 onThirdClick, Function3 startContent, Function3 endContent, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.onFirstClick = onFirstClick;
        this.onSecondClick = onSecondClick;
        this.onThirdClick = onThirdClick;
        this.startContent = startContent;
        this.endContent = endContent;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Sets the lowest bit of the stored flags before updateChangedFlags sees them,
                // e.g. a stored 4 becomes 5; the large-bar branch does the same.
                int barFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ActivityBottomBarKt.ActivityBottomBar(modifier, firstItem, secondItem, thirdItem, onFirstClick, onSecondClick, onThirdClick, startContent, endContent, composer, barFlags);
                return Unit.INSTANCE;
            default:
                Composer largeBarComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int largeBarFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LargeActivityBottomBarKt.LargeActivityBottomBar(modifier, firstItem, secondItem, thirdItem, onFirstClick, onSecondClick, onThirdClick, startContent, endContent, largeBarComposer, largeBarFlags);
                return Unit.INSTANCE;
        }
    }
}
