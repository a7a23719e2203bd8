package app.ui.help;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.ui.patterns.help.HelpScreenScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback that redraws one text element of a help screen. The kind picks which element is
 * drawn.
 */
public final class HelpScreenStringAction implements Function2 {
    public final int changedFlags;

    public final HelpScreenScope scope;
    public final String text;
    public final int kind;

    public HelpScreenStringAction(HelpScreenScope helpScreenScope, String str, int i, int i2) {
        this.kind = i2;
        this.scope = helpScreenScope;
        this.text = str;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        int i2 = this.changedFlags;
        String str = this.text;
        HelpScreenScope helpScreenScope = this.scope;
        Composer composer =
                (Composer) obj;
        ((Integer)
                obj2).getClass();
        HelpScreenScope helpScreenScope2 =
                HelpScreenScope.INSTANCE;
        // Kind 0 draws a Paragraph, 1 an Intro, 2 a Title and 3 a ParagraphHeading. Any other
        // value, negatives included, draws a Bullet.
        switch (i) {
            case 0:
                // The text comes last, after the composer and flags. The low bit is set on the
                // captured flags in every branch.
                helpScreenScope.Paragraph(str, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                break;
            case 1:
                helpScreenScope.Intro(str, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                break;
            case 2:
                helpScreenScope.Title(str, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                break;
            case 3:
                helpScreenScope.ParagraphHeading(str, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                break;
            default:
                helpScreenScope.Bullet(str, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
