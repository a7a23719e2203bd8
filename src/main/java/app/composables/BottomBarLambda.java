/*
 * Defers a call to one of two in-round bottom bar composables so that it can be run again later. A
 * constructor captures the modifier, four ints, five callbacks, the enabled flag and two changed
 * masks. invoke, called with a Composer and an Integer, replays the call with those values. Both
 * constructors record the same values, so the constructor used decides only which bar runs.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.ui.widget.InRoundBottomBarKt;
import com.garmin.android.apps.golf.v3.ui.widget.LargeInRoundBottomBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BottomBarLambda implements Function2 {
    /**
     * A value of 0 picks InRoundBottomBar, and any other value picks LargeInRoundBottomBar. Only
     * the constructors set it, to 0 or 1.
     */
    public final int variant;

    public final Modifier modifier;
    public final int count;
    public final int rowIndex;
    public final int columnIndex;
    public final int selection;
    public final Function0 onActionOne;
    public final Function0 onActionTwo;
    public final Function0 onActionThree;
    public final boolean enabled;
    public final Function0 onActionFour;
    public final Function0 onActionFive;
    /**
     * The callee takes two separate changed masks and receives them in this order. In invoke, only
     * the first mask gets bit 0 forced.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public BottomBarLambda(Modifier modifier, int count, int rowIndex, int columnIndex, int selection, Function0 onActionOne, Function0 onActionTwo, Function0 onActionThree, boolean enabled, Function0 onActionFour, Function0 onActionFive, int changedFlags, int changedFlags2) {
        // Takes the same parameter types as the other constructor, with enabled placed between the
        // third and fourth callbacks. This constructor selects the regular bar.
        this.variant = 0;
        this.modifier = modifier;
        this.count = count;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
        this.selection = selection;
        this.onActionOne = onActionOne;
        this.onActionTwo = onActionTwo;
        this.onActionThree = onActionThree;
        this.onActionFour = onActionFour;
        this.onActionFive = onActionFive;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }


    public BottomBarLambda(Modifier modifier, int count, int rowIndex, int columnIndex, int selection, boolean enabled, Function0 onActionOne, Function0 onActionTwo, Function0 onActionThree, Function0 onActionFour, Function0 onActionFive, int changedFlags, int changedFlags2) {
        // Selects the large bar. The parameters differ from the other constructor only in where
        // enabled sits.
        this.variant = 1;

        this.modifier = modifier;
        this.count = count;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
        this.selection = selection;
        this.enabled = enabled;
        this.onActionOne = onActionOne;
        this.onActionTwo = onActionTwo;
        this.onActionThree = onActionThree;
        this.onActionFour = onActionFour;
        this.onActionFive = onActionFive;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // ORing in 1 sets bit 0, Compose's force flag, so the bar recomposes instead of
                // skipping. For example, a stored 0b110 becomes 0b111 before updateChangedFlags
                // runs. The second mask is passed on without the forced bit.
                int firstFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int secondFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                // The callee takes the four ints and both masks ahead of the composer, then the
                // modifier and the five callbacks, with enabled last.
                InRoundBottomBarKt.InRoundBottomBar(this.count, this.rowIndex, this.columnIndex, this.selection, firstFlags, secondFlags, composer, this.modifier, this.onActionOne, this.onActionTwo, this.onActionThree, this.onActionFour, this.onActionFive, this.enabled);
                return Unit.INSTANCE;
            default:
                // Reading the static field forces the class to initialize before the call
                float barHeight = LargeInRoundBottomBarKt.bottomBarHeight;
                Composer largeBarComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int largeFirstFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int largeSecondFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                // Uses the same argument order as the regular bar, so both variants read the same
                // fields.
                LargeInRoundBottomBarKt.LargeInRoundBottomBar(this.count, this.rowIndex, this.columnIndex, this.selection, largeFirstFlags, largeSecondFlags, largeBarComposer, this.modifier, this.onActionOne, this.onActionTwo, this.onActionThree, this.onActionFour, this.onActionFive, this.enabled);
                return Unit.INSTANCE;
        }
    }
}
