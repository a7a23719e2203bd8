/*
 * Replays one of two card composables, PrimaryCardLabel or DataStack, with the same four captured
 * arguments when the Compose runtime invokes this Function2. The kind set at construction picks
 * the target. Each branch rebuilds the change word from the stored changedFlags instead of using
 * the one the runtime passes in.
 */
package com.garmin.android.apps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.ui.semantics.Descriptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppListCardsLambda implements Function2 {
    /**
     * 0 replays PrimaryCardLabel; 1 and any other value, negative ones included, replay DataStack.
     */
    public final int kind;
    public final String title;
    public final String subtitle;
    public final Descriptor descriptor;
    public final boolean selected;
    public final int changedFlags;

    public AppListCardsLambda(String title, String subtitle, Descriptor descriptor, boolean selected, int changedFlags, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.descriptor = descriptor;
        this.selected = selected;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) objComposer;
                ((Integer) objChanged).intValue();
                // With a stored changedFlags of 2, the word becomes 3 before updateChangedFlags,
                // and the added lowest bit marks the call as forced.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                AppListCardsKt.PrimaryCardLabel(title, subtitle, descriptor, selected, composer, $changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) objComposer;
                ((Integer) objChanged).intValue();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                AppListCardsKt.DataStack(title, subtitle, descriptor, selected, composer, $changed);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 and 1 lands here and behaves exactly like kind 1.
            default: {
                Composer composer = (Composer) objComposer;
                ((Integer) objChanged).intValue();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                AppListCardsKt.DataStack(title, subtitle, descriptor, selected, composer, $changed);
                return Unit.INSTANCE;
            }
        }
    }
}
