/*
 * Calls either a shot row or an empty-state view again, using the same five stored arguments plus
 * the changed and defaults masks. The variant is never passed in; it is fixed by the constructor
 * used. The two constructors take the same parameter types in a different order, so Java overload
 * resolution on the argument types decides the variant. Both callees take flags, defaults and
 * Composer first, then modifier, title, subtitle and the two content functions.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.shotMap.rows.ShotRowKt;
import com.garmin.android.apps.ui.patterns.EmptyStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShotOrEmptyStateLambda implements Function2 {
    // 0 recomposes the shot row, anything else the empty state.
    public final int variant;
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final int changed;
    public final int defaults;

    public ShotOrEmptyStateLambda(Modifier modifier, String title, String subtitle, Function2 leadingContent, Function2 trailingContent, int changed, int defaults) {
        this.variant = 0;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Passing a Function2 first and the Modifier fourth selects this overload and variant 1;
     * passing a Modifier first selects the other overload and variant 0.
     */
    public ShotOrEmptyStateLambda(Function2 leadingContent, String title, String subtitle, Modifier modifier, Function2 trailingContent, int changed, int defaults) {
        this.variant = 1;
        this.leadingContent = leadingContent;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.trailingContent = trailingContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Only changed gets the lowest bit set; defaults goes through unchanged, so
                // default parameters are resolved the same way on every call.
                ShotRowKt.shotRow(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults, composer, this.modifier, this.title, this.subtitle, this.leadingContent, this.trailingContent);
                return Unit.INSTANCE;
            default:
                Composer emptyStateComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                EmptyStateKt.emptyState(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults, emptyStateComposer, this.modifier, this.title, this.subtitle, this.leadingContent, this.trailingContent);
                return Unit.INSTANCE;
        }
    }
}
