/*
 * Repeats one of three screen composables, chosen by id, with three stored callbacks and a stored
 * changed-flags mask, when invoked with a Composer and an Integer. id 0 and id 1 select the two
 * landing screens, and every other id selects the stats screen. The second argument is only cast
 * and unboxed. The flags passed on come from the stored mask with bit 0 set.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.startActivity.othersimulators.E6LandingScreenKt;
import com.garmin.android.apps.golf.v3.stats.StatsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LandingScreenContent implements Function2 {
    public final int id;
    public final Function0 updater;
    public final Function0 secondUpdater;
    public final Function0 thirdUpdater;
    public final int updatedFlags;

    public LandingScreenContent(final Function0 updater, final Function0 secondUpdater, final Function0 thirdUpdater, final int updatedFlags, final int id) {
        this.id = id;
        this.updater = updater;
        this.secondUpdater = secondUpdater;
        this.thirdUpdater = thirdUpdater;
        this.updatedFlags = updatedFlags;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // The constructor does not check the range, so any id other than 0 or 1, including a
        // negative one, reaches the default branch.
        switch (this.id) {
            case 0: {
                final Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // updatedFlags | 0x1 turns a stored 4 into 5 before updateChangedFlags adjusts it.
                // The same step is repeated in each branch.
                E6LandingScreenKt.E6ConnectLandingScreen(this.updater, this.secondUpdater, this.thirdUpdater, composer, RecomposeScopeImplKt.updateChangedFlags(this.updatedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                E6LandingScreenKt.E6ApexLandingScreen(this.updater, this.secondUpdater, this.thirdUpdater, composer, RecomposeScopeImplKt.updateChangedFlags(this.updatedFlags | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                StatsScreenKt.StatsScreen(this.updater, this.secondUpdater, this.thirdUpdater, composer, RecomposeScopeImplKt.updateChangedFlags(this.updatedFlags | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
