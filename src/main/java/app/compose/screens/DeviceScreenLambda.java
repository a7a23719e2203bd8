/*
 * Wraps one of two composable calls, SimulatorRow or DeviceWidgetButton, as a Function2 over a
 * Composer and a boxed Integer. The constructor chosen fixes kind, and invoke passes both ints,
 * the Composer, title, subtitle and onAction to the matching callee.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.profile.devices.DeviceDetailsScreenKt;
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.OtherSimulatorsLandingScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeviceScreenLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final int flags;
    public final Function0 onAction;
    public final String subtitle;
    public final String title;

    /**
     * Fixes kind 0. Its parameter order differs from the other constructor, which is what keeps
     * the two overloads apart.
     */
    public DeviceScreenLambda(String title, String subtitle, int flags, Function0 onAction, int changed) {
        this.kind = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.flags = flags;
        this.onAction = onAction;
        this.changed = changed;
    }

    public DeviceScreenLambda(Function0 onAction, String title, String subtitle, int flags, int changed) {
        this.kind = 1;
        this.onAction = onAction;
        this.title = title;
        this.subtitle = subtitle;
        this.flags = flags;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // For kind 0, changed becomes the mask with bit 0 set, while flags goes first as a
                // plain int.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                OtherSimulatorsLandingScreenKt.SimulatorRow(this.flags, changedFlags, composer, this.title, this.subtitle, this.onAction);
                return Unit.INSTANCE;
            default:
                Composer buttonComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Only kind 1 reaches here, since the two constructors set no other value. It
                // reverses the roles: flags becomes the updated mask and changed passes as is.
                DeviceDetailsScreenKt.DeviceWidgetButton(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed, buttonComposer, this.title, this.subtitle, this.onAction);
                return Unit.INSTANCE;
        }
    }
}
