/*
 * Replays one of two composables, each taking a Modifier, a boolean, a Composer and changed flags,
 * with the values captured at construction. kind 0 selects DeviceConnectionState, and any other
 * value selects PlayerLeaderboardHeader. The caller supplies kind directly as the constructor's
 * last argument.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.activity.leaderboard.PlayerLeaderboardHeaderKt;
import com.garmin.android.apps.golf.v3.ui.widget.DeviceConnectionStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConnectionStateLambda implements Function2 {

    public final Modifier modifier;
    public final boolean enabled;
    /**
     * Despite its name, this is the changed-flags value. Both branches set its lowest bit and pass
     * it through updateChangedFlags as the composable's changed argument, so a stored 2 becomes 3
     * before that call.
     */
    public final int position;
    public final int kind;

    public ConnectionStateLambda(int position, boolean enabled, Modifier modifier, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.enabled = enabled;
        this.position = position;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                return invoke$0(p0, p1);
            default:
                return invoke$1(p0, p1);
        }
    }
    private Unit invoke$0(Object $composer, Object $changed) {
        ((Integer) $changed).getClass();
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.position | 1);
        DeviceConnectionStateKt.DeviceConnectionState(this.modifier, this.enabled, (Composer) $composer, $dirty);
        return Unit.INSTANCE;
    }
    private Unit invoke$1(Object $composer, Object $changed) {
        ((Integer) $changed).getClass();
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.position | 1);
        PlayerLeaderboardHeaderKt.PlayerLeaderboardHeader(this.modifier, this.enabled, (Composer) $composer, $dirty);
        return Unit.INSTANCE;
    }
}
