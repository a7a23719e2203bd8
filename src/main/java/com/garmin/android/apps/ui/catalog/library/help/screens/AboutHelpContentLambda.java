/*
 * Calls one of two screen-setup methods on a captured AboutHelpScreenComponentDemo when Compose
 * invokes it with a Composer, choosing the method by kind and passing on the flags captured at
 * construction.
 */
package com.garmin.android.apps.ui.catalog.library.help.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AboutHelpContentLambda implements Function2 {
    public final int kind;
    public final AboutHelpScreenComponentDemo demo;
    public final int flags;

    public AboutHelpContentLambda(AboutHelpScreenComponentDemo $receiver, int $$changed, int kind) {
        this.kind = kind;
        this.demo = $receiver;
        this.flags = $$changed;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The second argument is unboxed and then ignored; the flags passed on come from the
        // constructor, not from this argument.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();

        switch (kind) {
            case 0:
                // Both branches set bit 0 of the captured flags before updateChangedFlags; kind 0
                // picks the first screen and any other value picks the second.
                int $composer = flags | 1;
                this.demo.setupAction1Screen(composer, RecomposeScopeImplKt.updateChangedFlags($composer));
                break;
            default:
                int $composerr = flags | 1;
                this.demo.setupAction2Screen(composer, RecomposeScopeImplKt.updateChangedFlags($composerr));
                break;
        }
        return Unit.INSTANCE;
    }
}
