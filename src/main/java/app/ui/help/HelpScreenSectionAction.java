package app.ui.help;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.ui.patterns.help.HelpScreenScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback that redraws one help screen element selected by an int. Kind 0 draws it as a
 * Paragraph and any other kind as a Title.
 */
public final class HelpScreenSectionAction implements Function2 {
    public final int changedFlags;
    public final int index;
    public final int kind;
    public final HelpScreenScope scope;

    public HelpScreenSectionAction(HelpScreenScope helpScreenScope, int i, int i2, int i3) {
        this.kind = i3;
        this.scope = helpScreenScope;
        this.index = i;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        int i2 = this.changedFlags;
        int i3 = this.index;
        HelpScreenScope helpScreenScope = this.scope;
        Composer composer =
                (Composer) obj;
        ((Integer)
                obj2).getClass();
        // The Integer cast above only checks the type. Both branches share the composer and the
        // low-bit flag rule; only the method called differs.
        HelpScreenScope helpScreenScope2 =
                HelpScreenScope.INSTANCE;
        switch (i) {
            case 0:
                // The int goes before the composer and the flags after it, unlike the String
                // overloads, which take the text last.
                helpScreenScope.Paragraph(i3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                break;
            default:
                helpScreenScope.Title(i3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
