/*
 * Replays a HelpScreenScope section that wraps a content lambda: kind 0 renders BulletSection,
 * kind 1 ActionSection and any other kind HeaderSection. Each gets the stored content, the
 * invoking Composer and the stored mask with bit 0 set after updateChangedFlags. The second invoke
 * argument is only unboxed, so the caller's changed value does not reach the section.
 */
package app.ui.help;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.ui.patterns.help.HelpScreenScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HelpScreenContentAction implements Function2 {
    public final HelpScreenScope scope;
    /**
     * Handed on as is to the chosen section as its body.
     */
    public final Function2 content;
    public final int changedFlags;
    public final int kind;

    public HelpScreenContentAction(HelpScreenScope scope, Function2 content, int changedFlags, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer =
                (Composer) composerArg;
        ((Integer)
                changedArg).intValue();
        HelpScreenScope helpScreenScope2 =
                HelpScreenScope.INSTANCE;
        switch (this.kind) {
            case 0:
                this.scope.BulletSection(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
            case 1:
                this.scope.ActionSection(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
            default:
                this.scope.HeaderSection(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
