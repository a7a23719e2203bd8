/*
 * Supplies a pixel length on demand: invoke converts 56 dp for variant 0, or 100 dp for any other
 * variant, with the captured Density and returns the result boxed as a Float.
 */
package com.garmin.android.apps.golf.v3;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function0;

public final class DensityDpToPx implements Function0 {
    public final int variant;
    public final Density $density;

    public DensityDpToPx(Density density, int i) {
        this.variant = i;
        this.$density = density;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The pixel value scales with density, so at a density of 2 variant 0 yields 112f and the
        // default branch yields 200f.
        switch (this.variant) {
            case 0:
                return Float.valueOf(this.$density.toPx_0680j_4(Dp.constructor_impl((float) 56)));
            default:
                return Float.valueOf(this.$density.toPx_0680j_4(Dp.constructor_impl((float) 100)));
        }
    }
}
