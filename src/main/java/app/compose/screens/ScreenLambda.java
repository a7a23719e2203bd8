/*
 * Replays a call to one of five composables that each take two Strings, a Composer and a
 * changed-flags int. The constructor captures both texts, a changed-flags word and a selector. On
 * each invoke the selector picks the target and the captured values are forwarded with the
 * Composer. Because the target is chosen at call time from an immutable field, one instance always
 * reaches the same composable.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.ui.activities.consent.ManagingAccountViewKt;
import com.garmin.android.apps.golf.v3.startActivity.GolfSimWeeklyTournamentLandingScreen2xKt;
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.PlayOnPCLandingScreenKt;
import com.garmin.android.apps.golf.v3.ui.common.SecondaryCardKt;
import com.garmin.android.apps.ui.TitleBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Compose lambda that calls one of several composables taking two Strings
 * and a changed-flags argument; {@link #kind} selects the target.
 */
public final class ScreenLambda implements Function2 {
    /**
     * Values 0 to 4 each select a distinct target; any other value falls to the default branch,
     * which calls TitleSection exactly as case 4 does.
     */
    public final int kind;
    public final String primaryText;
    public final String secondaryText;
    /**
     * The same flag word is forwarded to whichever target kind selects.
     */
    public final int changedBits;

    /**
     * The selector is the last constructor argument even though it is the first field.
     */
    public ScreenLambda(String primaryText, String secondaryText, int changedBits, int kind) {
        this.kind = kind;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        switch (kind) {
            case 0:
                // Every branch sets the lowest bit of changedBits before updateChangedFlags, e.g.
                // changedBits 6 becomes 7.
                PlayOnPCLandingScreenKt.LinkRow(primaryText, secondaryText, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                ManagingAccountViewKt.ManagingAccountNotice(primaryText, secondaryText, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 2:
                GolfSimWeeklyTournamentLandingScreen2xKt.TournamentDescription(primaryText, secondaryText, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 3:
                SecondaryCardKt.Description(primaryText, secondaryText, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 4:
                TitleBarKt.TitleSection(primaryText, secondaryText, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            // An out-of-range kind such as -1 or 9 still renders a title section, never throws.
            default:
                TitleBarKt.TitleSection(primaryText, secondaryText, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
