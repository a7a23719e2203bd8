/*
 * Compose content lambda that recomposes either the bottom navigation bar or the navigation rail,
 * using the destinations, callbacks and current destination captured at creation. invoke casts its
 * first argument to Composer, ignores the second, and returns Unit. Neither callback is run here.
 */
package navigationui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavDestination;

import com.garmin.android.apps.golf.v3.ui.navigation.GolfNavigationBarKt;
import com.garmin.android.apps.golf.v3.ui.navigation.GolfNavigationRailKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GolfNavigationContent implements Function2 {
    // 0 renders the navigation bar, anything else the navigation rail.
    public final int variant;
    public final List destinations;
    /**
     * One-argument navigation callback; onActionClick takes no arguments.
     */
    public final Function1 onNavigate;
    public final Function0 onActionClick;
    /**
     * Destination marked as current. It is passed through without being read here.
     */
    public final NavDestination currentDestination;
    /**
     * Changed mask from the original call, reused on every invoke in place of changedArg.
     */
    public final int changed;

    public GolfNavigationContent(List destinations, Function1 onNavigate, Function0 onActionClick, NavDestination currentDestination, int changed, int variant) {
        this.variant = variant;
        this.destinations = destinations;
        this.onNavigate = onNavigate;
        this.onActionClick = onActionClick;
        this.currentDestination = currentDestination;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Bit 0 is forced on before updateChangedFlags, so a captured 0 is passed as 1.
                GolfNavigationBarKt.GolfNavigationBar(this.destinations, this.onNavigate, this.onActionClick, this.currentDestination, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                GolfNavigationRailKt.GolfNavigationRail(this.destinations, this.onNavigate, this.onActionClick, this.currentDestination, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
