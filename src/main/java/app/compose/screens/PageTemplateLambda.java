/*
 * Stores the arguments of one page-template composable call and replays that call when Compose
 * invokes the lambda with a Composer. The constructor captures thirteen content values (texts,
 * painter, modifier, scale and click callbacks) plus three integer flag words. invoke passes them
 * on unchanged, in constructor order, to StartActivityPageTemplate, followed by the supplied
 * Composer and the flag words. Nothing is recomputed between calls, so every invocation renders
 * the same captured content.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import com.garmin.android.apps.golf.v3.startActivity.othersimulators.StartActivityPageTemplateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Compose lambda that passes its captured values on to
 * {@code StartActivityPageTemplateKt.c(...)}.
 */
public final class PageTemplateLambda implements Function2 {
    public final Modifier modifier;
    public final Painter painter;
    public final String headline;
    public final ContentScale contentScale;
    public final String subheadline;
    public final String caption;
    public final String actionLabel;
    public final Function0 onAction;
    public final String secondaryLabel;
    public final Function0 onSecondaryAction;
    public final String tertiaryLabel;
    public final Function0 onTertiaryAction;
    public final Function0 onClick;
    /**
     * The two changed-flag words are captured at creation; invoke re-sends the first with its
     * lowest bit set and the second unchanged, each through updateChangedFlags.
     */
    public final int changedFlagsA;
    public final int changedFlagsB;
    /**
     * Passed through to the template call untouched as its last argument, without
     * updateChangedFlags.
     */
    public final int flags;

    /**
     * Parameter order differs from field declaration order: onClick comes first, matching the
     * argument order used in invoke.
     */
    public PageTemplateLambda(Function0 onClick, Modifier modifier, Painter painter, String headline, String subheadline, String caption, ContentScale contentScale, String actionLabel, Function0 onAction, String secondaryLabel, Function0 onSecondaryAction, String tertiaryLabel, Function0 onTertiaryAction, int changedFlagsA, int changedFlagsB, int flags) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.painter = painter;
        this.headline = headline;
        this.subheadline = subheadline;
        this.caption = caption;
        this.contentScale = contentScale;
        this.actionLabel = actionLabel;
        this.onAction = onAction;
        this.secondaryLabel = secondaryLabel;
        this.onSecondaryAction = onSecondaryAction;
        this.tertiaryLabel = tertiaryLabel;
        this.onTertiaryAction = onTertiaryAction;
        this.changedFlagsA = changedFlagsA;
        this.changedFlagsB = changedFlagsB;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // The first argument must be a Composer, or the cast throws ClassCastException.
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Only changedFlagsA is ORed with 1 before updateChangedFlags; changedFlagsB goes through
        // updateChangedFlags without that bit, so the two words are not interchangeable.
        StartActivityPageTemplateKt.StartActivityPageTemplate(onClick, modifier, painter, headline, subheadline, caption, contentScale, actionLabel, onAction, secondaryLabel, onSecondaryAction, tertiaryLabel, onTertiaryAction, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlagsA | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlagsB), flags);
        // The composable call returns nothing, so the lambda yields Unit to satisfy Function2.
        return Unit.INSTANCE;
    }
}
