/*
 * Defers drawing of a single icon button that shows an icon and a label and carries an onClick
 * callback. The variant chooses the composable: 0 gives BottomBarButton, 1 LargeBottomBarButton, 2
 * and 3 TitleBarIconButton, and anything else MapIconButton. Every branch passes the same
 * arguments in the order flags, Composer, icon, label, onClick, and returns Unit.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.garmin.android.apps.golf.v3.ui.widget.ActivityBottomBarKt;
import com.garmin.android.apps.golf.v3.ui.widget.LargeActivityBottomBarKt;
import com.garmin.android.apps.ui.TitleBarKt;
import com.garmin.android.apps.ui.patterns.map.MapComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconLabelContent implements Function2 {
    public final int variant;
    public final ImageVector icon;
    public final String label;
    public final Function0 onClick;
    public final int changed;

    /**
     * The overloads differ only in parameter order, so the compiler picks one by the static types
     * of the arguments; this one starts with the callback.
     */
    public IconLabelContent(Function0 onClick, ImageVector icon, String label, int changed, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.icon = icon;
        this.label = label;
        this.changed = changed;
    }

    /**
     * Has no variant parameter, and the fixed 4 matches no case, so an instance built this way
     * always renders MapIconButton.
     */
    public IconLabelContent(ImageVector icon, Function0 onClick, String label, int changed) {
        this.variant = 4;
        this.icon = icon;
        this.onClick = onClick;
        this.label = label;
        this.changed = changed;
    }

    public IconLabelContent(ImageVector icon, String label, Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.icon = icon;
        this.label = label;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Cases 2 and 3 make identical calls; a new variant needs its own case before default, or
        // it renders a map button.
        switch (variant) {
            case 0:
                // The lowest bit is forced on before updateChangedFlags, e.g. stored flags of 2
                // become 3; every branch repeats this.
                int buttonFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ActivityBottomBarKt.BottomBarButton(buttonFlags, composer, icon, label, onClick);
                return Unit.INSTANCE;
            case 1:
                int largeButtonFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LargeActivityBottomBarKt.LargeBottomBarButton(largeButtonFlags, composer, icon, label, onClick);
                return Unit.INSTANCE;
            case 2:
                int titleFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TitleBarKt.TitleBarIconButton(titleFlags, composer, icon, label, onClick);
                return Unit.INSTANCE;
            case 3:
                int titleFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TitleBarKt.TitleBarIconButton(titleFlags2, composer, icon, label, onClick);
                return Unit.INSTANCE;
            default:
                int mapFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                MapComponentsKt.MapIconButton(mapFlags, composer, icon, label, onClick);
                return Unit.INSTANCE;
        }
    }
}
