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
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int navChanged = ((Integer) changedArg).intValue();
                // Kind 0, kind 2 and the default pass the caller's int through unchanged and
                // return the callee's result.
                return NavComposeUtils_androidKt.a(this.flag, this.content, this.changed, this.defaults, composer, navChanged);
            case 1:
                Composer themeComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Only kind 1 ignores the passed int and sets bit 0 of changed before
                // updateChangedFlags, e.g. 6 becomes 7.
                int themeFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ThemeKt.golfTheme(this.flag, this.content, themeComposer, themeFlags, this.defaults);
                // Returns Unit because golfTheme has no result to pass on.
                return Unit.INSTANCE;
            case 2:
                Composer backHandlerComposer = (Composer) composerArg;
                int backHandlerChanged = ((Integer) changedArg).intValue();
                return BackHandler_androidKt.a(this.flag, this.content, this.changed, this.defaults, backHandlerComposer, backHandlerChanged);
            default:
                Composer uiBackHandlerComposer = (Composer) composerArg;
                int uiBackHandlerChanged = ((Integer) changedArg).intValue();
                return androidx.compose.ui.backhandler.BackHandler_androidKt.a(this.flag, this.content, this.changed, this.defaults, uiBackHandlerComposer, uiBackHandlerChanged);
        }
    }
}
