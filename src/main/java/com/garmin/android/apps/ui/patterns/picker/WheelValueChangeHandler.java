/*
 * Turns a wheel selection into a decimal value. The chosen index picks an option, and that
 * option's int is stored in the selected part's state. The whole number plus one tenth of the
 * tenths digit is then sent to the value listener.
 */
package com.garmin.android.apps.ui.patterns.picker;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

public final class WheelValueChangeHandler implements Function1 {
    // 0: the selected part is the whole number, otherwise it is the tenths digit.
    public final int $variant;
    public final ImmutableList $options;
    public final Function1 $onValueChanged;
    public final MutableIntState $selectedPart;
    public final MutableIntState $otherPart;

    public WheelValueChangeHandler(ImmutableList options, Function1 onValueChanged, MutableIntState selectedPart, MutableIntState otherPart, int variant) {
        this.$variant = variant;
        this.$options = options;
        this.$onValueChanged = onValueChanged;
        this.$selectedPart = selectedPart;
        this.$otherPart = otherPart;
    }

    @Override
    public final Object invoke(Object it) {
        int index = (Integer) it;
        switch (this.$variant) {
            case 0: {
                // The index is mapped through the options list, so the state holds the option's
                // value, not the index. An index outside the list makes get throw.
                this.$selectedPart.setIntValue(((Number) this.$options.get(index)).intValue());
                double whole = this.$selectedPart.getIntValue();
                // A whole part of 7 and a tenths digit of 3 give 3 * 0.1 + 7, about 7.3, because
                // the sum is computed in double precision.
                Double newValue = this.$otherPart.getIntValue() * 0.1 + whole;
                this.$onValueChanged.invoke(newValue);
                return Unit.INSTANCE;
            }
            default: {
                this.$selectedPart.setIntValue(((Number) this.$options.get(index)).intValue());
                double whole = this.$otherPart.getIntValue();
                Double newValue = this.$selectedPart.getIntValue() * 0.1 + whole;
                this.$onValueChanged.invoke(newValue);
                return Unit.INSTANCE;
            }
        }
    }
}
