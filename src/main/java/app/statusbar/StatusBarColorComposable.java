package app.statusbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.ui.widget.statusbar.StatusBarColorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes setStatusBarColor with the captured color each time it is called with a composer.
 */
public final class StatusBarColorComposable implements Function2 {

    public final long color;

    public final int changed;

    public StatusBarColorComposable(long color, int changed) {
        this.color = color;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The passed int is ignored; bit 0 of changed is set first, e.g. 4 becomes 5.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        StatusBarColorKt.SetStatusBarColor(this.color, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
