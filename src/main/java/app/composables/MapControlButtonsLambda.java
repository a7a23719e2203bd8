/*
 * Replays a DistanceToPinLabel call with a stored modifier, zoom level, length unit and changed
 * mask when invoked with a Composer and an Integer. The Integer is only type-checked, and the
 * stored mask is sent instead with bit 0 forced.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.util.Units;
import com.garmin.android.apps.golf.v3.ui.widget.MapControlButtonsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MapControlButtonsLambda implements Function2 {
    public final Modifier modifier;
    public final double zoomLevel;
    public final Units.LengthUnit unit;
    public final int changedFlags;

    public MapControlButtonsLambda(Modifier modifier, double zoomLevel, Units.LengthUnit unit, int changedFlags) {
        this.modifier = modifier;
        this.zoomLevel = zoomLevel;
        this.unit = unit;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int flags = this.changedFlags;
        // Setting bit 0 makes the label recompose rather than skip. For example, a stored 2 is
        // sent as updateChangedFlags(3).
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        MapControlButtonsKt.DistanceToPinLabel(this.modifier, this.zoomLevel, this.unit, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
