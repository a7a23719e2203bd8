/*
 * Restart lambda for the font scale picker item: it stores every argument of one fontScaleItem
 * call and, when invoked with a Composer, repeats that call so Compose can re-run the item on its
 * own.
 */
package app.theme.picker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.ui.catalog.theme.ThemePickerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThemePickerContent implements Function2 {

    public final Modifier modifier;
    public final boolean enabled;
    public final float value;
    public final float startPadding;
    public final float topPadding;
    public final Function1 onValueChange;
    public final Function0 onClick;
    /**
     * Changed mask from the original call, passed back through updateChangedFlags so the restarted
     * call starts from the same flags.
     */
    public final int changed;

    public ThemePickerContent(Modifier modifier, boolean enabled, float value, float startPadding, float topPadding, Function1 onValueChange, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.value = value;
        this.startPadding = startPadding;
        this.topPadding = topPadding;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        // Reads the picker's static value before recomposing.
        float padding = ThemePickerKt.getItemSpacing();
        // changed | 1 sets the lowest bit of the mask before updateChangedFlags adjusts it for the
        // restarted call, and the trailing 0 says no parameter takes its default value.
        ThemePickerKt.fontScaleItem(this.modifier, this.enabled, this.value, this.startPadding, this.topPadding, this.onValueChange, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
        return Unit.INSTANCE;
    }
}
