/*
 * Replays either HandicapIndicator or ClubLabelImage with the captured Integer value, the Composer
 * handed to invoke, and the stored flags with bit 0 set and passed through updateChangedFlags.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.activity.solrino.SolriNoTableEditClubBottomSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StrokeBrickInvoker implements Function2 {
    public final int variant;
    public final Integer $value;
    public final int $flags;

    public StrokeBrickInvoker(Integer value, int flags, int variant) {
        this.variant = variant;
        this.$value = value;
        this.$flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Variant 0 calls HandicapIndicator. The constructor accepts any int, and every value
        // other than 0 selects ClubLabelImage.
        switch (this.variant) {
            case 0:
                float unused = GolfStrokeBrickKt.getIconPadding();
                GolfStrokeBrickKt.HandicapIndicator(this.$value, composer, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1));
                return Unit.INSTANCE;
            default:
                SolriNoTableEditClubBottomSheetKt.ClubLabelImage(this.$value, composer, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1));
                return Unit.INSTANCE;
        }
    }
}
