/*
 * Captures the arguments for one of two composable calls and replays that call with a Composer and
 * a changed value. The (String, Modifier, String, float, Dp, float, boolean, Function0, int, int)
 * constructor sets kind 0, which calls GolfInfoCard. The (CarouselState, float, Modifier, float,
 * TargetedFlingBehavior, boolean, PaddingValues, Function4, int, int) constructor sets kind 1,
 * which calls CarouselKt.a. Several fields serve both shapes and hold different types depending on
 * kind, so each branch casts them back.
 */
package app.composables;

import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.carousel.CarouselKt;
import androidx.compose.material3.carousel.CarouselState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.garmin.android.apps.golf.v3.ui.widget.GolfInfoCardKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class InfoCardCarouselLambda implements Function2 {

    /**
     * Holds a String title for kind 0 and a CarouselState for kind 1. subtitleOrBehavior,
     * paddingOrDp and content split the same way, and their casts hold only because kind and these
     * fields are set by the same constructor.
     */
    public final Object titleOrState;
    public final float width;
    public final Modifier modifier;
    public final float spacing;
    public final Object subtitleOrBehavior;
    public final boolean enabled;
    public final Object paddingOrDp;
    public final Function content;
    public final int changed;
    /**
     * Passed through untouched in both branches. Only kind 0 adjusts changed.
     */
    public final int changed2;
    public final int kind;

    public InfoCardCarouselLambda(String titleOrState, Modifier modifier, String subtitleOrBehavior, float width, Dp paddingOrDp, float spacing, boolean enabled, Function0 content, int changed, int changed2) {
        this.kind = 0;
        this.titleOrState = titleOrState;
        this.modifier = modifier;
        this.subtitleOrBehavior = subtitleOrBehavior;
        this.width = width;
        this.paddingOrDp = paddingOrDp;
        this.spacing = spacing;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.changed2 = changed2;
    }

    public InfoCardCarouselLambda(CarouselState titleOrState, float width, Modifier modifier, float spacing, TargetedFlingBehavior subtitleOrBehavior, boolean enabled, PaddingValues paddingOrDp, Function4 content, int changed, int changed2) {
        this.kind = 1;
        this.titleOrState = titleOrState;
        this.width = width;
        this.modifier = modifier;
        this.spacing = spacing;
        this.subtitleOrBehavior = subtitleOrBehavior;
        this.enabled = enabled;
        this.paddingOrDp = paddingOrDp;
        this.content = content;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                return invoke$0(composerArg, changedArg);
            default:
                return invoke$1(composerArg, changedArg);
        }
    }
    private Unit invoke$0(Object $composer, Object $changed) {
        ((Integer) $changed).getClass();
        // Kind 0 discards the incoming changed value and derives flags from the stored changed
        // with its lowest bit set. changed2 reaches GolfInfoCard as given.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        String title = (String) this.titleOrState;
        String subtitle = (String) this.subtitleOrBehavior;
        Dp padding = (Dp) this.paddingOrDp;
        GolfInfoCardKt.GolfInfoCard(title, this.modifier, subtitle, this.width, padding, this.spacing, this.enabled, (Function0) this.content, (Composer) $composer, $dirty, this.changed2);
        return Unit.INSTANCE;
    }
    private Object invoke$1(Object $composer, Object $changed) {
        // Kind 1 forwards the incoming changed value as the final argument, alongside the stored
        // changed and changed2 unaltered. It returns whatever CarouselKt.a returns rather than
        // Unit.
        int $dirty = ((Integer) $changed).intValue();
        return CarouselKt.a((CarouselState) this.titleOrState, this.width, this.modifier, this.spacing, (TargetedFlingBehavior) this.subtitleOrBehavior, this.enabled, (PaddingValues) this.paddingOrDp, (Function4) this.content, this.changed, this.changed2, (Composer) $composer, $dirty);
    }
}
