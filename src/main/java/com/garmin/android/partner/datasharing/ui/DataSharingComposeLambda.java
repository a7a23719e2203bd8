/*
 * Composable restart callback. It keeps up to five arguments and a changed mask, and when invoked
 * with a Composer it calls one of four composables again with those same arguments. The kind value
 * picks the composable.
 */
package com.garmin.android.partner.datasharing.ui;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.material3.SwitchColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;

import com.garmin.android.lib.base.location.Position;
import com.garmin.android.partner.datasharing.networking.data.ConsumerCapabilitiesResponse;
import com.garmin.android.partner.datasharing.networking.data.PartnerToken;
import com.garmin.camat.map.draw.Map;
import com.garmin.camat.map.draw.MapAnchorKt;
import com.garmin.camat.map.draw.MapScope;
import com.garmin.camat.map.gfx.RotationBehavior;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DataSharingComposeLambda implements Function2 {
    public final int kind;
    /**
     * Changed mask captured from the first call; it is reused on every re-invocation.
     */
    public final int changed;
    /**
     * The five arguments are stored as Object and cast in invoke according to kind, so a kind that
     * does not match their types fails with ClassCastException, but only when invoked.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public DataSharingComposeLambda(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        int kind = this.kind;
        int changed = this.changed;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                ((ConnectAppActivity) first).UnsupportedView((BoxScope) second, (PartnerToken) third, (String) fourth, (String) fifth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((ConnectedAppDetailsActivity) first).Content((ConnectedAppDetailsProvider) second, (PartnerToken) third, (ConsumerCapabilitiesResponse) fourth, (SwitchColors) fifth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 2:
                // Kind 2 targets the map-scope overload: first is cast to MapScope and fifth to
                // the Function3 content.
                MapAnchorKt.ScopedMapAnchor((MapScope) first, (Position) second, (Alignment) third, (RotationBehavior) fourth, (Function3) fifth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                // Every kind other than 0, 1 and 2 lands here and calls MapAnchor with first cast
                // to Map.
                MapAnchorKt.MapAnchor((Map) first, (Position) second, (Alignment) third, (RotationBehavior) fourth, (Function3) fifth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
