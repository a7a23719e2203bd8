/*
 * Writes an incoming value into one captured MutableFloatState, with the variant deciding how that
 * value is read. Some variants expect a Float and store it directly. Others expect an IntSize and
 * store either its width or its height, converted to float.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatStateSetter implements Function1 {
    public final int variant;
    public final MutableFloatState $state$delegate;

    public FloatStateSetter(MutableFloatState stateDelegate, int variant) {
        this.variant = variant;
        this.$state$delegate = stateDelegate;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // IntSize packs the width into the high 32 bits and the height into the low 32 bits.
        switch (this.variant) {
            // Variants 0, 1, 2 and any value not listed (12 and above, or negative) unbox a Float,
            // so a null value throws NullPointerException. Variants 3, 6, 8, 9 and 10 store the
            // width, and 4, 5, 7 and 11 store the height.
            case 0:
                float unused = CollapsableHeaderToolbarKt.toolbarDimension;
                this.$state$delegate.setFloatValue((Float) value);
                return Unit.INSTANCE;
            case 1:
                this.$state$delegate.setFloatValue((Float) value);
                return Unit.INSTANCE;
            case 2:
                this.$state$delegate.setFloatValue((Float) value);
                return Unit.INSTANCE;
            case 3:
                // Shifting the packed long right by 32 leaves the width: for a 300 x 120 size the
                // packed value is 300 << 32 | 120, so >> 32 gives 300, which is stored as 300.0f.
                this.$state$delegate.setFloatValue((int) (((IntSize) value).getPackedValue() >> 32));
                return Unit.INSTANCE;
            case 4:
                // Masking keeps the low 32 bits, which hold the height, so the same 300 x 120 size
                // stores 120.0f.
                this.$state$delegate.setFloatValue((int) (((IntSize) value).getPackedValue() & 0xffffffffL));
                return Unit.INSTANCE;
            case 5:
                this.$state$delegate.setFloatValue((int) (((IntSize) value).getPackedValue() & 0xffffffffL));
                return Unit.INSTANCE;
            case 6:
                this.$state$delegate.setFloatValue((int) (((IntSize) value).getPackedValue() >> 32));
                return Unit.INSTANCE;
            case 7:
                this.$state$delegate.setFloatValue((int) (((IntSize) value).getPackedValue() & 0xffffffffL));
                return Unit.INSTANCE;
            case 8:
                this.$state$delegate.setFloatValue((int) (((IntSize) value).getPackedValue() >> 32));
                return Unit.INSTANCE;
            case 9:
                this.$state$delegate.setFloatValue((int) (((IntSize) value).getPackedValue() >> 32));
                return Unit.INSTANCE;
            case 10:
                this.$state$delegate.setFloatValue((int) (((IntSize) value).getPackedValue() >> 32));
                return Unit.INSTANCE;
            case 11:
                this.$state$delegate.setFloatValue((int) (((IntSize) value).getPackedValue() & 0xffffffffL));
                return Unit.INSTANCE;
            default:
                this.$state$delegate.setFloatValue((Float) value);
                return Unit.INSTANCE;
        }
    }
}
