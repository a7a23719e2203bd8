/*
 * Replays a HelpScreenScope composable that takes no content arguments. Kind 0 calls
 * ParagraphHeading and any other kind calls Intro. Each call runs on the stored scope with the
 * invoking Composer and the stored mask, with bit 0 set, passed through updateChangedFlags.
 */
package app.ui.help;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.ui.patterns.help.HelpScreenScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HelpScreenAction implements Function2 {
    public final HelpScreenScope scope;
    public final int changedFlags;
    public final int kind;

    public HelpScreenAction(HelpScreenScope scope, int changedFlags, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer =
                (Composer) composerArg;
        ((Integer)
                changedArg).getClass();
        HelpScreenScope helpScreenScope2 =
                HelpScreenScope.INSTANCE;
        switch (this.kind) {
            case 0:
                this.scope.ParagraphHeading(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
            default:
                this.scope.Intro(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
