/*
 * Replays a text element of HelpScreenScope from a stored string. Kinds 0 to 3 call Paragraph,
 * Intro, Title and ParagraphHeading, and any other kind calls Bullet. Each call gets the invoking
 * Composer and the stored mask with bit 0 set after updateChangedFlags; the second invoke argument
 * is only cast.
 */
package app.ui.help;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.ui.patterns.help.HelpScreenScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HelpScreenStringAction implements Function2 {
    public final int changedFlags;

    public final HelpScreenScope scope;
    public final String text;
    public final int kind;

    public HelpScreenStringAction(HelpScreenScope scope, String text, int changedFlags, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.text = text;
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
        // The default branch catches every value above 3 and every negative one, so an unexpected
        // kind renders a Bullet rather than failing; for example, kind 7 shows the text as a
        // bullet.
        switch (this.kind) {
            case 0:
                this.scope.Paragraph(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 1:
                this.scope.Intro(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 2:
                this.scope.Title(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 3:
                this.scope.ParagraphHeading(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            default:
                this.scope.Bullet(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
