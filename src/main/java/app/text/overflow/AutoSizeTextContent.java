/*
 * Keeps one fixed set of AutoSizeText arguments and, each time it is invoked with a Composer,
 * calls AutoSizeText again with exactly those values, so the same text can be composed anew later.
 */
package app.text.overflow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.garmin.android.device.passcode.presentation.components.AutoSizeTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AutoSizeTextContent implements Function2 {

    public final String text;
    public final Modifier modifier;

    public final long color;

    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final TextStyle style;
    public final double scale;
    /**
     * Change-flag bits that were supplied with the stored arguments; invoke forwards them with the
     * lowest bit set.
     */
    public final int changed;

    public AutoSizeTextContent(String text, Modifier modifier, long color, int maxLines, boolean softWrap, int overflow, TextStyle style, double scale, int changed) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.style = style;
        this.scale = scale;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // The lowest bit is forced on before updateChangedFlags runs, so a stored value of 4 is
        // passed as 5, and 1 stays 1.
        AutoSizeTextKt.AutoSizeText(this.text, this.modifier, this.color, this.maxLines, this.softWrap, this.overflow, this.style, this.scale, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
        return Unit.INSTANCE;
    }
}
