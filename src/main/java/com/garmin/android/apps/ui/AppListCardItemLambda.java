/*
 * Holds the arguments of one OptionalMetadata call and replays it when the Compose runtime invokes
 * this Function2 with a Composer and a change word. The runtime's change word is discarded. The
 * stored changedFlags gets its lowest bit set, goes through updateChangedFlags and is passed on
 * with the stored flags word.
 */
package com.garmin.android.apps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.ui.semantics.Descriptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppListCardItemLambda implements Function2 {
    /**
     * Selects a branch in invoke, but every value, 0 or any other, leads to the same
     * OptionalMetadata call.
     */
    public final int kind;
    public final String title;
    public final int iconRes;
    public final Modifier modifier;
    public final Descriptor descriptor;
    public final boolean selected;
    public final int changedFlags;
    public final int flags;

    public AppListCardItemLambda(String title, int iconRes, Modifier modifier, Descriptor descriptor, boolean selected, int changedFlags, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.iconRes = iconRes;
        this.modifier = modifier;
        this.descriptor = descriptor;
        this.selected = selected;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        switch (kind) {
            case 0: {
                // The runtime's change word is unboxed on the next line only to be discarded, and
                // unboxing throws if that argument is null or not an Integer.
                Composer composer = (Composer) objComposer;
                ((Integer) objChanged).intValue();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // flags is passed as stored, without updateChangedFlags, unlike the change word.
                AppListCardsKt.OptionalMetadata(title, iconRes, modifier, descriptor, selected, composer, $changed, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) objComposer;
                ((Integer) objChanged).intValue();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                AppListCardsKt.OptionalMetadata(title, iconRes, modifier, descriptor, selected, composer, $changed, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
