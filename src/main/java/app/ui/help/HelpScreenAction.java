package app.ui.help;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.ui.patterns.help.HelpScreenScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback for help screen elements that take no content argument. Kind 0 draws
 * ParagraphHeading and any other kind draws Intro.
 */
public final class HelpScreenAction implements Function2 {
    public final HelpScreenScope scope;
    public final int changedFlags;
    public final int kind;

    public HelpScreenAction(HelpScreenScope helpScreenScope, int changedFlags, int i2) {
        this.kind = i2;
        this.scope = helpScreenScope;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        int changedFlags = this.changedFlags;
        HelpScreenScope helpScreenScope = this.scope;
        Composer composer =
                (Composer) obj;
        ((Integer)
                obj2).getClass();
        // The Integer cast above only checks the type, and its value is unused.
        HelpScreenScope helpScreenScope2 =
                HelpScreenScope.INSTANCE;
        // Both branches set the low bit on the captured flags before updateChangedFlags.
        switch (i) {
            case 0:
                helpScreenScope.ParagraphHeading(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
            default:
                helpScreenScope.Intro(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
