/*
 * Selection callback for segmented controls: given the chosen index, it stores the index in
 * selectedIndex, looks up the item at that index in items and shows a toast naming it. Variants 0
 * to 3 treat items as a PersistentList of Segment and show a short toast built from
 * getSelectedName; any other variant treats items as DateRange and shows a long toast built from
 * getName. The index passed in must be valid for items.
 */
package com.garmin.android.apps.ui.catalog.library.examples;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableIntState;

import com.garmin.android.apps.ui.patterns.Segment;
import com.garmin.android.apps.ui.patterns.range.DateRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.PersistentList;

public final class SegmentSelectionHandler implements Function1 {
    public final int variant;
    /**
     * Element type depends on variant: Segment values for 0 to 3, DateRange for the rest; a
     * mismatch throws ClassCastException at the cast.
     */
    public final ImmutableList items;
    public final MutableIntState selectedIndex;
    public final Context context;

    public SegmentSelectionHandler(Context context, ImmutableList items, MutableIntState selectedIndex, int variant) {
        this.variant = variant;
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object indexArg) {
        // Shared prefix for the Segment branches; the DateRange branch uses its own "Selected
        // dateRange[" text.
        String segmentPrefix = "Selected segment[";
        switch (this.variant) {
            case 0:
                int intValue = ((Integer) indexArg).intValue();
                // The index is stored before the lookup, so an out-of-range index still updates
                // selectedIndex and then the get call throws IndexOutOfBoundsException.
                this.selectedIndex.setIntValue(intValue);
                StringBuilder sb = new StringBuilder(segmentPrefix);
                sb.append(intValue);
                sb.append("] ");
                // For index 2 whose segment's selected name is "Week", the text is "Selected
                // segment[2] Week".
                sb.append(((Segment) ((PersistentList) this.items).get(intValue)).getSelectedName());
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.context, sb.toString(), 0).show();
                break;
            case 1:
                int intValue2 = ((Integer) indexArg).intValue();
                this.selectedIndex.setIntValue(intValue2);
                StringBuilder sb2 = new StringBuilder(segmentPrefix);
                sb2.append(intValue2);
                sb2.append("] ");
                sb2.append(((Segment) ((PersistentList) this.items).get(intValue2)).getSelectedName());
                Toast.makeText(this.context, sb2.toString(), 0).show();
                break;
            case 2:
                int intValue3 = ((Integer) indexArg).intValue();
                this.selectedIndex.setIntValue(intValue3);
                StringBuilder sb3 = new StringBuilder(segmentPrefix);
                sb3.append(intValue3);
                sb3.append("] ");
                sb3.append(((Segment) ((PersistentList) this.items).get(intValue3)).getSelectedName());
                Toast.makeText(this.context, sb3.toString(), 0).show();
                break;
            case 3:
                int intValue4 = ((Integer) indexArg).intValue();
                this.selectedIndex.setIntValue(intValue4);
                StringBuilder sb4 = new StringBuilder(segmentPrefix);
                sb4.append(intValue4);
                sb4.append("] ");
                sb4.append(((Segment) ((PersistentList) this.items).get(intValue4)).getSelectedName());
                Toast.makeText(this.context, sb4.toString(), 0).show();
                break;
            default:
                int intValue5 = ((Integer) indexArg).intValue();
                this.selectedIndex.setIntValue(intValue5);
                StringBuilder sb5 = new StringBuilder("Selected dateRange[");
                sb5.append(intValue5);
                sb5.append("] ");
                sb5.append(((DateRange) this.items.get(intValue5)).getName());
                // Duration 1 is Toast.LENGTH_LONG, so date range toasts stay up longer than
                // segment ones.
                Toast.makeText(this.context, sb5.toString(), 1).show();
                break;
        }
        return Unit.INSTANCE;
    }
}
