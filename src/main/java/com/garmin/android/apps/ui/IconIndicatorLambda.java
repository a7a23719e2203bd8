/*
 * Replays IconIndicator with the captured icon, content description, tint, style, modifier and
 * label when the Compose runtime invokes this Function2, and rebuilds the change word from the
 * stored one.
 */
package com.garmin.android.apps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconIndicatorLambda implements Function2 {
    public final ImageVector icon;
    public final String contentDescription;
    /**
     * Tint is carried as a raw long and passed through unchanged.
     */
    public final long tint;
    public final IconIndicatorStyle style;
    public final Modifier modifier;
    public final String label;
    public final int changedFlags;
    public final int flags;

    public IconIndicatorLambda(ImageVector icon, String contentDescription, long tint, IconIndicatorStyle style, Modifier modifier, String label, int changedFlags, int flags) {
        this.icon = icon;
        this.contentDescription = contentDescription;
        this.tint = tint;
        this.style = style;
        this.modifier = modifier;
        this.label = label;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        Composer composer = (Composer) objComposer;
        ((Integer) objChanged).intValue();
        // A stored 2 becomes 3, and the set lowest bit marks the replay as forced.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Only one change word is needed here, and flags follows it unmodified.
        IconKt.IconIndicator(icon, contentDescription, tint, style, modifier, label, composer, $changed, flags);
        return Unit.INSTANCE;
    }
}
