package app.compose;

import androidx.compose.material3.internal.BackHandler_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.compose.internal.NavComposeUtils_androidKt;

import com.garmin.android.apps.golf.v3.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes one of four composable calls, chosen by kind, with the captured flag, content,
 * changed and defaults values.
 */
public final class ComposeWrapper implements Function2 {

    public final int kind;

    public final boolean flag;

    public final Function2 content;

    public final int changed;

    public final int defaults;

    public ComposeWrapper(boolean flag, Function2 content, int changed, int defaults, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Kind 0, kind 2 and the default pass the caller's int through unchanged and
                // return the callee's result.
                return NavComposeUtils_androidKt.a(this.flag, this.content, this.changed, this.defaults, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Only kind 1 ignores the passed int and sets bit 0 of changed before
                // updateChangedFlags, e.g. 6 becomes 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ThemeKt.golfTheme(this.flag, this.content, composer2, updateChangedFlags, this.defaults);
                // Returns Unit because golfTheme has no result to pass on.
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return BackHandler_androidKt.a(this.flag, this.content, this.changed, this.defaults, composer3, intValue2);
            default:
                Composer composer4 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return androidx.compose.ui.backhandler.BackHandler_androidKt.a(this.flag, this.content, this.changed, this.defaults, composer4, intValue3);
        }
    }
}
