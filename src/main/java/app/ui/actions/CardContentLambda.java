/*
 * Holds the captured arguments of one of five calls and, when invoked with a Composer and an
 * Integer, makes that call again with them. Four constructors fill the same six slots. $opcode
 * decides both how invoke casts each slot and which function receives them. Values 0, 2 and 3 go
 * to the statistics card, capsule and scorecard header. Value 1 goes to a call whose result is
 * returned directly. Every other value, including the 4 set by the three-function constructor,
 * reaches the device title bar branch.
 */
package app.ui.actions;

import androidx.compose.material3.NavigationItemColors;
import androidx.compose.material3.NavigationItemKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.garmin.android.apps.golf.v3.ShotCapsulesKt;
import com.garmin.android.apps.golf.v3.activity.data.PerformanceStats;
import com.garmin.android.apps.golf.v3.activity.enums.ActivityRoundType;
import com.garmin.android.apps.golf.v3.activity.scorecard.ScorecardTableKt;
import com.garmin.android.apps.golf.v3.activity.scorecard.StartingHole;
import com.garmin.android.apps.golf.v3.activity.statistics.StatisticsCardKt;
import com.garmin.android.apps.golf.v3.profile.devices.DeviceDetailsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda shared by several composables taking two boolean flags; {@code $opcode}
 * selects which composable is re-invoked.
 */
public final class CardContentLambda implements Function2 {
    /**
     * Bitmask captured from the original call. Every branch except opcode 1 sets its lowest bit
     * and runs it through updateChangedFlags; opcode 1 hands it on unchanged.
     */
    public final int $$changed;
    /**
     * Its type depends on the opcode: PerformanceStats for 0, NavigationItemColors for 1, the
     * label String for 2, the first String for 3 and the third Function0 for the title bar branch.
     */
    public final Object $capsuleLabel;
    /**
     * Passed as the second argument in branches 0, 2 and 3, and as the first argument in branch 1
     * and in the title bar branch.
     */
    public final boolean $checked;
    /**
     * Holds ActivityRoundType for 0, TextStyle for 1, a Modifier for 2 and 3, and the second
     * Function0 for the title bar branch.
     */
    public final Object $content;
    /**
     * Its position differs by branch, for example fourth for StatisticsCard and second for the
     * title bar.
     */
    public final boolean $enabled;
    /**
     * Holds a Function0 for 0, 2 and the title bar branch, a Function2 for 1, and a String for 3.
     */
    public final Object $onCheckedChange;
    /**
     * Only 0 to 3 have their own case in invoke, so any other value, 4 included, runs the default
     * title bar branch.
     */
    public final int $opcode;

    /**
     * Fixes opcode 2, so the capsule branch reads $content as the Modifier, $onCheckedChange as
     * the click Function0 and $capsuleLabel as the String label.
     */
    public CardContentLambda(Modifier modifier, boolean checked, boolean enabled, Function0 onClick, String label, int changed) {
        this.$opcode = 2;
        this.$content = modifier;
        this.$checked = checked;
        this.$enabled = enabled;
        this.$onCheckedChange = onClick;
        this.$capsuleLabel = label;
        this.$$changed = changed;
    }

    /**
     * Unlike the other constructors, this one takes the opcode from the caller. The slot types
     * must match that branch's casts, for example ActivityRoundType, PerformanceStats and a
     * Function0 for 0; otherwise invoke throws ClassCastException when it runs.
     */
    public CardContentLambda(Object content, boolean checked, Object label, boolean enabled, Object action, int changed, int opcode) {
        this.$opcode = opcode;
        this.$content = content;
        this.$checked = checked;
        this.$capsuleLabel = label;
        this.$enabled = enabled;
        this.$onCheckedChange = action;
        this.$$changed = changed;
    }

    /**
     * Fixes opcode 1: the style lands in $content, the colors in $capsuleLabel and the content
     * Function2 in $onCheckedChange.
     */
    public CardContentLambda(boolean checked, TextStyle style, NavigationItemColors colors, boolean enabled, Function2 content, int changed) {
        this.$opcode = 1;
        this.$checked = checked;
        this.$content = style;
        this.$capsuleLabel = colors;
        this.$enabled = enabled;
        this.$onCheckedChange = content;
        this.$$changed = changed;
    }

    /**
     * Fixes opcode 4, which has no case in invoke and so reaches the default branch. There the
     * first action becomes onNavigateBack, the second onRefresh and the third onSync.
     */
    public CardContentLambda(boolean checked, boolean enabled, Function0 firstAction, Function0 secondAction, Function0 thirdAction, int changed) {
        this.$opcode = 4;
        this.$checked = checked;
        this.$enabled = enabled;
        this.$onCheckedChange = firstAction;
        this.$content = secondAction;
        this.$capsuleLabel = thirdAction;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch casts its slots first, so a slot of the wrong type fails here rather than
        // inside the called function.
        switch (this.$opcode) {
            case 0:
                {
                    ActivityRoundType activityRoundType = (ActivityRoundType) this.$content;
                    PerformanceStats performanceStats = (PerformanceStats) this.$capsuleLabel;
                    Function0 onClick = (Function0) this.$onCheckedChange;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Sets bit 0 before updateChangedFlags; a captured value of 6 becomes 7. The
                    // Integer argument was only unboxed above and plays no further part.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    StatisticsCardKt.StatisticsCard(activityRoundType, this.$checked, performanceStats, this.$enabled, onClick, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    TextStyle style = (TextStyle) this.$content;
                    NavigationItemColors colors = (NavigationItemColors) this.$capsuleLabel;
                    Function2 itemContent = (Function2) this.$onCheckedChange;
                    Composer composer = (Composer) composerArg;
                    // Unlike every other branch, the Integer is kept and passed on, the raw
                    // $$changed goes along unmodified, and the call's return value becomes
                    // invoke's result instead of Unit.
                    int changedValue = (Integer) changedArg;
                    return NavigationItemKt.o(this.$checked, style, colors, this.$enabled, itemContent, this.$$changed, composer, changedValue);
                }
            case 2:
                {
                    // Same slots the opcode-2 constructor filled, read back in the order
                    // pinCapsule expects.
                    Modifier modifier = (Modifier) this.$content;
                    Function0 onClick = (Function0) this.$onCheckedChange;
                    String label = (String) this.$capsuleLabel;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    ShotCapsulesKt.pinCapsule(modifier, this.$checked, this.$enabled, onClick, label, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Modifier modifier = (Modifier) this.$content;
                    String firstText = (String) this.$capsuleLabel;
                    // Holds a String in this branch even though the slot is named for a callback.
                    String secondText = (String) this.$onCheckedChange;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // reading the field makes sure the file class is initialized
                    ProvidableCompositionLocal<StartingHole> providableCompositionLocal = ScorecardTableKt.LocalStartingHole;
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    // $checked and $enabled sit in the second and fourth places, between the
                    // Modifier and the two strings.
                    ScorecardTableKt.userHeaderContent(modifier, this.$checked, firstText, this.$enabled, secondText, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Reached by opcode 4 and by any value outside 0 to 3. A null slot passes the
                    // cast and reaches the call as null.
                    Function0 onNavigateBack = (Function0) this.$onCheckedChange;
                    Function0 onRefresh = (Function0) this.$content;
                    Function0 onSync = (Function0) this.$capsuleLabel;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    DeviceDetailsScreenKt.DeviceDetailTitleBar(this.$checked, this.$enabled, onNavigateBack, onRefresh, onSync, composer, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
