/*
 * Handles a selection on one date wheel. It stores the chosen index in the int state passed as the
 * first constructor argument, then calls DateTimePickerKt.updateDateSelection with the other
 * wheels' states, the option lists and the min, max and scratch calendars. The three constructors
 * take the same kinds of arguments in different orders. The order a caller uses fixes the variant,
 * and the variant fixes where each int state is placed in the updateDateSelection call. Only
 * references are captured, so every invocation works on the live Compose states.
 */
package com.garmin.android.apps.ui.patterns.picker;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

public final class DateTimePickerSelectionHandler implements Function1 {
    // Selects which wheel's state this instance updates and where it is passed on.
    public final int $variant;
    public final MutableIntState $monthState$delegate;
    public final ImmutableList $monthOptions;
    public final Calendar $maxCalendar;
    public final Function1 $onDateChanged;
    public final MutableIntState $dayState;
    public final Calendar $minCalendar;
    public final Calendar $tempCalendar;
    public final MutableState $yearOptions$delegate;
    public final MutableIntState $yearState$delegate;
    public final MutableState $dayOptions$delegate;

    /**
     * Variant 1: like the variant 0 constructor, except that the year index state comes before the
     * day-options state at the end.
     */
    public DateTimePickerSelectionHandler(MutableIntState monthState, ImmutableList monthOptions, Calendar maxCalendar, Function1 onDateChanged, MutableIntState dayState, Calendar minCalendar, Calendar tempCalendar, MutableState yearOptionsState, MutableIntState yearState, MutableState dayOptionsState) {
        this.$variant = 1;
        this.$monthState$delegate = monthState;
        this.$monthOptions = monthOptions;
        this.$maxCalendar = maxCalendar;
        this.$onDateChanged = onDateChanged;
        this.$dayState = dayState;
        this.$minCalendar = minCalendar;
        this.$tempCalendar = tempCalendar;
        this.$yearOptions$delegate = yearOptionsState;
        this.$yearState$delegate = yearState;
        this.$dayOptions$delegate = dayOptionsState;
    }

    /**
     * Variant 0: the int states arrive as the changed wheel first, then the day, then the year,
     * with the year-options and day-options states placed between the day and the year.
     */
    public DateTimePickerSelectionHandler(MutableIntState monthState, ImmutableList monthOptions, Calendar maxCalendar, Function1 onDateChanged, MutableIntState dayState, Calendar minCalendar, Calendar tempCalendar, MutableState yearOptionsState, MutableState dayOptionsState, MutableIntState yearState) {
        this.$variant = 0;
        this.$monthState$delegate = monthState;
        this.$monthOptions = monthOptions;
        this.$maxCalendar = maxCalendar;
        this.$onDateChanged = onDateChanged;
        this.$dayState = dayState;
        this.$minCalendar = minCalendar;
        this.$tempCalendar = tempCalendar;
        this.$yearOptions$delegate = yearOptionsState;
        this.$dayOptions$delegate = dayOptionsState;
        this.$yearState$delegate = yearState;
    }

    /**
     * Variant 2: the day index state comes after the year-options state, and no int state comes
     * before the min calendar, which keeps this signature distinct from the other two.
     */
    public DateTimePickerSelectionHandler(MutableIntState monthState, ImmutableList monthOptions, Calendar maxCalendar, Function1 onDateChanged, Calendar minCalendar, Calendar tempCalendar, MutableState yearOptionsState, MutableIntState dayState, MutableState dayOptionsState, MutableIntState yearState) {
        this.$variant = 2;
        this.$monthState$delegate = monthState;
        this.$monthOptions = monthOptions;
        this.$maxCalendar = maxCalendar;
        this.$onDateChanged = onDateChanged;
        this.$minCalendar = minCalendar;
        this.$tempCalendar = tempCalendar;
        this.$yearOptions$delegate = yearOptionsState;
        this.$dayState = dayState;
        this.$dayOptions$delegate = dayOptionsState;
        this.$yearState$delegate = yearState;
    }

    @Override
    public final Object invoke(Object p1) {
        // Unboxing the Integer index throws NullPointerException if the argument is null.
        int value = (Integer) p1;
        switch (this.$variant) {
            case 0:
                // The new index is written before updateDateSelection runs, so any read of this
                // state inside that call already sees it.
                this.$monthState$delegate.setIntValue(value);
                DateTimePickerKt.updateDateSelection(this.$dayState, this.$monthOptions, this.$maxCalendar, this.$onDateChanged, this.$monthState$delegate, this.$minCalendar, this.$tempCalendar, this.$yearOptions$delegate, this.$yearState$delegate, this.$dayOptions$delegate);
                return Unit.INSTANCE;
            case 1:
                this.$monthState$delegate.setIntValue(value);
                // Unlike variant 0, the changed state goes in the ninth slot and the year state
                // goes in the fifth.
                DateTimePickerKt.updateDateSelection(this.$dayState, this.$monthOptions, this.$maxCalendar, this.$onDateChanged, this.$yearState$delegate, this.$minCalendar, this.$tempCalendar, this.$yearOptions$delegate, this.$monthState$delegate, this.$dayOptions$delegate);
                return Unit.INSTANCE;
            default:
                this.$monthState$delegate.setIntValue(value);
                // Here the changed state goes first and the day state goes fifth, the reverse of
                // the placement in variant 0.
                DateTimePickerKt.updateDateSelection(this.$monthState$delegate, this.$monthOptions, this.$maxCalendar, this.$onDateChanged, this.$dayState, this.$minCalendar, this.$tempCalendar, this.$yearOptions$delegate, this.$yearState$delegate, this.$dayOptions$delegate);
                return Unit.INSTANCE;
        }
    }
}
