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

    public FontScaleThemeAction(Function1 onThemeChange, Theme theme, int selector) {
        this.selector = selector;
        this.onThemeChange = onThemeChange;
        this.theme = theme;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                // Parameters one, two, three and five keep the theme's values (copy$default's
                // mask 23, binary 10111), so only the font scale mode changes. Selector 0
                // picks System; any other value picks Custom.
                this.onThemeChange.invoke(this.theme.copy(this.theme.getThemeMode(), this.theme.getColorMode(), this.theme.getFontScale(), FontScaleMode.System, this.theme.getTextDirection()));
                return Unit.INSTANCE;
            default:
                this.onThemeChange.invoke(this.theme.copy(this.theme.getThemeMode(), this.theme.getColorMode(), this.theme.getFontScale(), FontScaleMode.Custom, this.theme.getTextDirection()));
                return Unit.INSTANCE;
        }
    }
}
