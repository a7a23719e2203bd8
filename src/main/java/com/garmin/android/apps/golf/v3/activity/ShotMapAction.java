/*
 * Packs five small click or build actions into one no-argument function, and each action reads the
 * captured index and two untyped fields in its own way. Four constructors fix the variant and
 * which object goes into which field. The first constructor takes the variant directly and is the
 * only way to reach variant 1 or the default branch. Most branches return Unit, but the default
 * branch returns an array of serial descriptors.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel;
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode;
import com.garmin.android.apps.golf.v3.playcourse.shotMap.ShotMapUIMode;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.EnumDescriptor;

public final class ShotMapAction implements Function0 {
    public final int variant;
    public final int $index;
    public final Object $onItemClick;
    public final Object $items;

    /**
     * Callers must pair the variant with matching objects: variant 1 needs a Function0 and a
     * MutableState, and the default branch needs a String serial name and an EnumDescriptor, with
     * index used as the count.
     */
    public ShotMapAction(int index, int variant, Object onItemClick, Object items) {
        this.variant = variant;
        this.$index = index;
        this.$onItemClick = onItemClick;
        this.$items = items;
    }

    public ShotMapAction(int index, List items, Function0 onItemClick) {
        this.variant = 3;
        this.$index = index;
        this.$items = items;
        this.$onItemClick = onItemClick;
    }

    public ShotMapAction(List items, int index, Function2 onItemClick) {
        this.variant = 0;
        this.$onItemClick = onItemClick;
        this.$index = index;
        this.$items = items;
    }

    public ShotMapAction(Function1 onHoleViewModeChange, ShotMapViewModel shotMapViewModel, int index) {
        this.variant = 2;
        this.$onItemClick = onHoleViewModeChange;
        this.$items = shotMapViewModel;
        this.$index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Passes the index and the item at that index, so an index outside the list throws
            // before the callback runs.
            case 0:
                ((Function2) this.$onItemClick).invoke(Integer.valueOf(this.$index), ((List) this.$items).get(this.$index));
                return Unit.INSTANCE;
            case 1:
                // Index 0 runs the callback; any other index sets the captured state to true
                // instead.
                if (this.$index == 0) {
                    ((Function0) this.$onItemClick).invoke();
                } else {
                    ((MutableState) this.$items).setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            // Switches the hole view to Green first, then gives setShotEditingIndex the index with
            // -1L, and finally sets the UI mode to EDIT.
            case 2:
                ((Function1) this.$onItemClick).invoke(HoleViewMode.Green);
                ((ShotMapViewModel) this.$items).setShotEditingIndex(this.$index, -1L);
                ((ShotMapViewModel) this.$items).setUiMode(ShotMapUIMode.EDIT);
                return Unit.INSTANCE;
            case 3:
                int lastIndex = CollectionsKt.getLastIndex((List) this.$items);
                Function0 onItemClick = (Function0) this.$onItemClick;
                // Fires only for the last item, and only when a callback was given. For a 5-item
                // list, index 4 fires and index 3 does nothing; an empty list has a last index of
                // -1, so nothing fires.
                if (this.$index == lastIndex && onItemClick != null) {
                    onItemClick.invoke();
                }
                return Unit.INSTANCE;
            default:
                // Returns an array of descriptors rather than Unit. Entry i is named
                // serialName + '.' + entry i. A count of 0 gives an empty array, and a count above
                // the entry array's length throws.
                String serialName = (String) this.$onItemClick;
                EnumDescriptor enumDescriptor = (EnumDescriptor) this.$items;
                int count = this.$index;
                SerialDescriptor[] descriptors = new SerialDescriptor[count];
                for (int i = 0; i < count; i++) {
                    descriptors[i] = SerialDescriptorsKt.buildSerialDescriptor(serialName + '.' + enumDescriptor.getElementName(i), StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], builder -> Unit.INSTANCE);
                }
                return descriptors;
        }
    }
}
