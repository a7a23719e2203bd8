/*
 * Replays an indexed HelpScreenScope element on the stored scope: kind 0 calls Paragraph and any
 * other kind calls Title. Each call gets the stored index, the invoking Composer and the stored
 * mask with bit 0 set, passed through updateChangedFlags.
 */
package app.ui.help;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.ui.patterns.help.HelpScreenScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HelpScreenSectionAction implements Function2 {
    public final int changedFlags;
    /**
     * Forwarded unchanged as the int argument, which selects the int-taking Paragraph and Title
     * rather than the String ones used by the string action.
     */
    public final int index;
    public final int kind;
    public final HelpScreenScope scope;

    public HelpScreenSectionAction(HelpScreenScope scope, int index, int changedFlags, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.index = index;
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
                this.scope.Paragraph(this.index, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            default:
                this.scope.Title(this.index, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
