/*
 * One Function2 class serves eight Compose call sites. The kind field picks the composable to
 * call. Each case casts first and second to the types that call expects, casts invoke's first
 * argument to the Composer, and passes the captured flags on. Both fields are typed Object, so
 * pairing kind with matching values falls to whoever constructs the lambda; a mismatch shows up as
 * a ClassCastException only when invoke runs.
 */
package app.ui.catalog;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.navigation.NavDestination;

import com.garmin.android.apps.ui.catalog.library.examples.templates.components.ReportsSettings;
import com.garmin.android.apps.ui.catalog.library.examples.templates.components.ReportsSettingsSheetKt;
import com.garmin.android.apps.ui.catalog.library.help.screens.AboutHelpScreenComponentDemo;
import com.garmin.android.apps.ui.catalog.navigation.CatalogNavigationComponentsKt;
import com.garmin.android.apps.ui.catalog.theme.Theme;
import com.garmin.android.apps.ui.catalog.theme.ThemePickerKt;
import com.garmin.android.apps.ui.patterns.calendar.CalendarWeekKt;
import com.garmin.android.apps.ui.patterns.calendar.DayAccessory;
import com.garmin.android.apps.ui.patterns.help.HelpScreenScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReportsSheetLambda implements Function2 {
    /**
     * 0 is the settings sheet, 1 data bricks, 2 setupMainScreen, 3 the bottom navigation bar, 4
     * the theme picker, 5 the day calendar accessory and 6 a clickable link; any other value draws
     * the intro.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * These are the flags of the original call, reused on each invoke rather than taken from
     * invoke's second argument.
     */
    public final int changedFlags;

    public ReportsSheetLambda(Object first, Object second, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        int changedFlags = this.changedFlags;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (kind) {
            case 0: {
                ReportsSettings settings = (ReportsSettings) firstValue;
                Function1 function = (Function1) secondValue;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Sets bit 0 of the captured flags before updateChangedFlags, so captured 6 is
                // passed on as 7; every case does the same.
                ReportsSettingsSheetKt.ReportsSettingsSheet(settings, function, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                ReportsSettings settings = (ReportsSettings) firstValue;
                MultiOperationCallback callback = (MultiOperationCallback) secondValue;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ReportsSettingsSheetKt.DataBricks(settings, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                AboutHelpScreenComponentDemo demo = (AboutHelpScreenComponentDemo) firstValue;
                String s = (String) secondValue;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Unlike the other calls, this one takes the composer and flags before its String
                // argument.
                demo.setupMainScreen(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), s);
                return Unit.INSTANCE;
            }
            case 3: {
                NavDestination destination = (NavDestination) firstValue;
                Function1 function = (Function1) secondValue;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CatalogNavigationComponentsKt.CatalogBottomNavigationBar(destination, function, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Theme theme = (Theme) firstValue;
                Function1 function = (Function1) secondValue;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                float f = ThemePickerKt.itemSpacing;
                ThemePickerKt.themePicker(theme, function, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                BoxScope scope = (BoxScope) firstValue;
                DayAccessory accessory = (DayAccessory) secondValue;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CalendarWeekKt.DayCalendarAccessory(scope, accessory, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                HelpScreenScope scope = (HelpScreenScope) firstValue;
                Function0 function = (Function0) secondValue;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                HelpScreenScope instance = HelpScreenScope.Instance;
                // Here first is the receiver: ClickableLink is called on the HelpScreenScope held
                // in first, with the Function0 from second.
                scope.ClickableLink(function, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                HelpScreenScope scope = (HelpScreenScope) firstValue;
                AnnotatedString string = (AnnotatedString) secondValue;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                HelpScreenScope instance = HelpScreenScope.Instance;
                // The default branch covers every kind above 6 and any negative kind, and draws
                // the intro text from second.
                scope.Intro(string, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
