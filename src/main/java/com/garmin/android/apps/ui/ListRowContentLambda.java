/*
 * Replays MultiLineClickable on a captured ListRow with the click callback, selection state,
 * modifier and content slot when the Compose runtime invokes this Function2.
 */
package com.garmin.android.apps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListRowContentLambda implements Function2 {
    public final ListRow row;
    public final Modifier modifier;
    public final boolean selected;
    public final Function2 content;
    public final Function0 onClick;
    public final int changedFlags;
    public final int changedFlags1;
    public final int flags;

    public ListRowContentLambda(ListRow row, Modifier modifier, boolean selected, Function2 content, Function0 onClick, int changedFlags, int changedFlags1, int flags) {
        this.row = row;
        this.modifier = modifier;
        this.selected = selected;
        this.content = content;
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
        // The second word is normalized but not forced, because the forced bit lives only in the
        // first.
        int $changed1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        // MultiLineClickable takes its change words before the Composer, so the order differs from
        // the other replays: both words come first, then the Composer, then flags.
        row.MultiLineClickable(onClick, selected, modifier, content, $changed, $changed1, composer, flags);
        return Unit.INSTANCE;
    }
}
