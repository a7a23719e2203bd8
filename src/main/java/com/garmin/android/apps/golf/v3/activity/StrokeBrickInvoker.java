package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.activity.solrino.SolriNoTableEditClubBottomSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The constructor order is value, flags, variant. Variant 0 draws HandicapIndicator and any other
 * variant draws ClubLabelImage.
 */
public final class StrokeBrickInvoker implements Function2 {
    public final int variant;
    public final Integer $value;
    public final int $flags;

    public StrokeBrickInvoker(Integer num, int i, int i2) {
        this.variant = i2;
        this.$value = num;
        this.$flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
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
