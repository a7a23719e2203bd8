package app.theme.picker;

import com.garmin.android.apps.ui.catalog.theme.FontScaleMode;
import com.garmin.android.apps.ui.catalog.theme.Theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FontScaleThemeAction implements Function0 {

    public final int selector;
    public final Function1 onThemeChange;
    public final Theme theme;

    public FontScaleThemeAction(Function1 function1, Theme theme, int selector) {
        this.selector = selector;
        this.onThemeChange = function1;
        this.theme = theme;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                // Mask 23 is binary 10111. Parameters one, two, three and five keep the theme's
                // values, so the 0.0f is ignored and only the font scale mode changes. Selector 0
                // picks System; any other value picks Custom.
                this.onThemeChange.invoke(Theme.copy$default(this.theme, null, null, 0.0f, FontScaleMode.System, null, 23));
                return Unit.INSTANCE;
            default:
                this.onThemeChange.invoke(Theme.copy$default(this.theme, null, null, 0.0f, FontScaleMode.Custom, null, 23));
                return Unit.INSTANCE;
        }
    }
}
