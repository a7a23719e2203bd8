/*
 * Re-runs one of six composables with the arguments captured at construction, acting as the
 * two-argument function Compose calls with a Composer and a changed-flags Integer. The variant
 * field picks the target in invoke: 0 is ScoreWithThruValue on an ActivityScoreComponent, 1 the
 * collapsible header toolbar, 2 GolfActivityTitles, 3 GcmAvailabilityChecker, 4 GolfTitleBar, and
 * any other value titleBar. The seven Object fields are positional slots whose real type depends
 * on variant, so each constructor and its invoke branch must agree on which slot holds which
 * argument.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;

import com.garmin.android.apps.golf.v3.ui.common.GCMLaunchCheckerKtKt;
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBarColors;
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBarKt;
import com.garmin.android.apps.ui.TitleBarKt;
import com.garmin.android.apps.ui.semantics.Descriptor;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Recomposition callback that re-invokes one of several composables, chosen by {@code variant},
 * with the arguments captured at construction.
 */
public final class ActivityComposeLambda implements Function2 {

    /**
     * Untyped slots for the captured arguments; invoke casts each back to the type its variant
     * expects, so a wrong type shows up only as a ClassCastException when the lambda runs.
     */
    public final Object receiver;
    public final Object text;
    public final Object items;
    public final Object arrangement;
    public final Object style;
    public final Object style1;
    public final Object alignment;
    /**
     * Usually ORed with 1 and passed through updateChangedFlags as the first flags word, with
     * changedFlags2 passed unchanged as the second; variant 1 differs, see its branch.
     */
    public final int changedFlags;
    public final int changedFlags2;
    /**
     * Cases 0 to 4 have their own branches; any other value falls to the titleBar branch.
     */
    public final int variant;

    /**
     * Builds variant 2; slot names do not match the parameters (titleStyle goes to style, titles
     * to items, subtitleStyle to style1, verticalArrangement to arrangement), and case 2 reads
     * them back with that same mapping.
     */
    public ActivityComposeLambda(Modifier modifier, String title, TextStyle titleStyle, List titles, TextStyle subtitleStyle, Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, int changed, int changed1) {
        this.variant = 2;
        this.receiver = modifier;
        this.text = title;
        this.style = titleStyle;
        this.items = titles;
        this.style1 = subtitleStyle;
        this.arrangement = verticalArrangement;
        this.alignment = horizontalAlignment;
        this.changedFlags = changed;
        this.changedFlags2 = changed1;
    }

    /**
     * The only constructor here that can build variants 0, 4 or the titleBar default; callers must
     * order arguments exactly as the matching invoke branch casts them.
     */
    public ActivityComposeLambda(Object receiver, Object text, Object items, Object arrangement, Object style, Object style1, Object alignment, int changedFlags, int changedFlags2, int variant) {
        this.variant = variant;
        this.receiver = receiver;
        this.text = text;
        this.items = items;
        this.arrangement = arrangement;
        this.style = style;
        this.style1 = style1;
        this.alignment = alignment;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Builds variant 1; changedFlags here is an ordinary int argument of the toolbar, not a
     * Compose flags word.
     */
    public ActivityComposeLambda(String text, String items, String receiver, List arrangement, int changedFlags, Function3 style, Function0 style1, Function2 alignment, int changedFlags2) {
        this.variant = 1;
        this.text = text;
        this.items = items;
        this.receiver = receiver;
        this.arrangement = arrangement;
        this.changedFlags = changedFlags;
        this.style = style;
        this.style1 = style1;
        this.alignment = alignment;
        this.changedFlags2 = changedFlags2;
    }

    public ActivityComposeLambda(String text, String items, String receiver, Function0 arrangement, Function0 style, Function0 style1, Function0 alignment, int changedFlags, int changedFlags2) {
        this.variant = 3;
        this.text = text;
        this.items = items;
        this.receiver = receiver;
        this.arrangement = arrangement;
        this.style = style;
        this.style1 = style1;
        this.alignment = alignment;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int variant = this.variant;
        int changedFlags = this.changedFlags;
        Object alignment = this.alignment;
        Object style1 = this.style1;
        Object style = this.style;
        Object arrangement = this.arrangement;
        Object items = this.items;
        Object text = this.text;
        Object receiver = this.receiver;
        switch (variant) {
            // Each branch unboxes the changed argument without using its value, which throws if it
            // is not an Integer; the flags the composable receives come from the captured fields
            // instead.
            case 0:
                ((Integer) changed).intValue();
                ((ActivityScoreComponent) receiver).ScoreWithThruValue((String) text, (String) items, (Integer) arrangement, (TextStyle) style, (TextStyle) style1, (TextStyle) alignment, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.changedFlags2);
                return Unit.INSTANCE;
            case 1:
                ((Integer) changed).intValue();
                // Here the raw changedFlags goes to the toolbar as a normal argument, and
                // changedFlags2, ORed with 1, becomes the single flags word.
                GolfActivityCollapsableHeaderToolbarKt.GolfActivityCollapsableHeaderToolbar((String) text, (String) items, (String) receiver, (List) arrangement, this.changedFlags, (Function3) style, (Function0) style1, (Function2) alignment, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2 | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) changed).intValue();
                GolfActivityTitlesKt.GolfActivityTitles((Modifier) receiver, (String) text, (TextStyle) style, (List) items, (TextStyle) style1, (Arrangement.Vertical) arrangement, (Alignment.Horizontal) alignment, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.changedFlags2);
                return Unit.INSTANCE;
            case 3:
                ((Integer) changed).intValue();
                GCMLaunchCheckerKtKt.GcmAvailabilityChecker((String) text, (String) items, (String) receiver, (Function0) arrangement, (Function0) style, (Function0) style1, (Function0) alignment, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.changedFlags2);
                return Unit.INSTANCE;
            case 4:
                ((Integer) changed).intValue();
                GolfTitleBarKt.GolfTitleBar((Function2) receiver, (Modifier) text, (Function2) items, (Function3) arrangement, (WindowInsets) style, (GolfTitleBarColors) style1, (TopAppBarScrollBehavior) alignment, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.changedFlags2);
                return Unit.INSTANCE;
            // Reached for any variant outside 0 to 4, for example 5 or -1.
            default:
                ((Integer) changed).intValue();
                TitleBarKt.titleBar((ImageVector) receiver, (String) text, (String) items, (Descriptor) arrangement, (Function0) style, (Function2) style1, (WindowInsets) alignment, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
