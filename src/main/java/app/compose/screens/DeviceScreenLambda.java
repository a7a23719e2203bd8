package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.profile.devices.DeviceDetailsScreenKt;
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.OtherSimulatorsLandingScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Two call shapes sharing title, subtitle and onAction. The constructors differ only in parameter
 * order and in the kind they set, so kind is always 0 or 1.
 */
public final class DeviceScreenLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final int flags;
    public final Function0 onAction;
    public final String subtitle;
    public final String title;

    public DeviceScreenLambda(String str, String str2, int i, Function0 function0, int i2) {
        this.kind = 0;
        this.title = str;
        this.subtitle = str2;
        this.flags = i;
        this.onAction = function0;
        this.changed = i2;
    }

    public DeviceScreenLambda(Function0 function0, String str, String str2, int i, int i2) {
        this.kind = 1;
        this.onAction = function0;
        this.title = str;
        this.subtitle = str2;
        this.flags = i;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int i = this.flags;
                // flags is passed as a plain argument here, and only changed gets bit 0 set.
                OtherSimulatorsLandingScreenKt.SimulatorRow(i, updateChangedFlags, composer, this.title, this.subtitle, this.onAction);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kind 1 swaps the roles of the two ints: flags is the mask that gets bit 0 set,
                // and changed is passed unmodified. Keep this swap in step if either callee's
                // signature changes.
                DeviceDetailsScreenKt.DeviceWidgetButton(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed, composer2, this.title, this.subtitle, this.onAction);
                return Unit.INSTANCE;
        }
    }
}
