/*
 * Compose content lambda shared by eight small composables that each take a modifier and a click
 * callback. The variant picks which one invoke recomposes, and the captured modifier, callback and
 * changed mask are passed through unchanged. Unlike the dialog lambdas, these callees take the
 * changed flags and composer first and the modifier and callback last.
 */
package navigationui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.activity.EditHoleScorecardKt;
import com.garmin.android.apps.golf.v3.badge.BadgePageKt;
import com.garmin.android.apps.golf.v3.playcourse.KeepDeviceOnInfoSheetKt;
import com.garmin.android.apps.golf.v3.shotMap.AddShotScreenKt;
import com.garmin.android.apps.golf.v3.ui.common.DriveShotPointViewKt;
import com.garmin.android.apps.golf.v3.ui.navigation.StartNewActivityButtonKt;
import com.garmin.android.device.passcode.presentation.components.DigitInputKeyboardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableScreenContent implements Function2 {
    // Selects which composable this instance renders.
    public final int variant;
    public final Modifier modifier;
    public final Function0 onClick;
    /**
     * Changed mask from the original call. invoke builds its flags from this value, not from
     * changedArg.
     */
    public final int changed;

    /**
     * Explicit-variant constructor. Values 0 to 6 select the named cases, and any other value
     * selects the erase button.
     */
    public ComposableScreenContent(Modifier modifier, Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.variant) {
            case 0:
                // Bit 0 of the mask is forced on, so a captured 2 is passed as 3 to
                // updateChangedFlags.
                StartNewActivityButtonKt.StartNewActivityButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            case 1:
                EditHoleScorecardKt.ResetButtonRow(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            case 2:
                BadgePageKt.BadgesFooter(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            case 3:
                KeepDeviceOnInfoSheetKt.KeepDeviceOnInfoSheet(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            case 4:
                KeepDeviceOnInfoSheetKt.KeepDeviceOnInfoButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            case 5:
                AddShotScreenKt.addShotReminderCloseButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            case 6:
                DriveShotPointViewKt.ShotPoint(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            // Reached by variant 7 from the three-argument constructor, and by any value outside 0
            // to 6.
            default:
                DigitInputKeyboardKt.EraseButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes onClick before modifier, the reverse of the other constructor, and always selects the
     * erase button through variant 7.
     */
    public ComposableScreenContent(Function0 onClick, Modifier modifier, int changed) {
        this.variant = 7;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }
}
