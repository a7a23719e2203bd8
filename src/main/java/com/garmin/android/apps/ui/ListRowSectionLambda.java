package com.garmin.android.apps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Replays MultiLine on the stored row instance. Its change word and flags keep the same order as
 * the constructor.
 */
public final class ListRowSectionLambda implements Function2 {
    public final ListRow row;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function2 headlineContent;
    public final Function2 supportingContent;
    public final Function0 onClick;
    public final int changedFlags;
    public final int changedFlags1;
    public final int flags;

    public ListRowSectionLambda(ListRow row, Modifier modifier, boolean enabled, Function2 headlineContent, Function2 supportingContent, Function0 onClick, int changedFlags, int changedFlags1, int flags) {
        this.row = row;
        this.modifier = modifier;
        this.enabled = enabled;
        this.headlineContent = headlineContent;
        this.supportingContent = supportingContent;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        Composer composer = (Composer) objComposer;
        ((Integer) objChanged).intValue();
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // MultiLine's five parameters fit one change word, so the second stored word is not passed.
        row.MultiLine(modifier, enabled, headlineContent, supportingContent, onClick, composer, $changed, flags);
        return Unit.INSTANCE;
    }
}
