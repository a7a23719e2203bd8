package com.garmin.android.apps.golf.v3.profile.settings.developer;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.PersistentList;

/**
 * Closes a dropdown after a choice at the given index. Which value goes to onSelect depends on the
 * constructor that built this handler.
 */
public final class ListItemSelectHandler implements Function1 {
    public final int variant;
    public final Function1 onSelect;
    public final PersistentList items;
    public final MutableState expandedState;

    /**
     * With the callback first, variant is 0 and onSelect receives the chosen list item itself.
     */
    public ListItemSelectHandler(Function1 function1, PersistentList persistentList, MutableState mutableState) {
        this.variant = 0;
        this.onSelect = function1;
        this.items = persistentList;
        this.expandedState = mutableState;
    }

    /**
     * With the list first, variant is 1 and onSelect receives true only when the chosen item is
     * PREMIUM.
     */
    public ListItemSelectHandler(PersistentList persistentList, Function1 function1, MutableState mutableState) {
        this.variant = 1;
        this.items = persistentList;
        this.onSelect = function1;
        this.expandedState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = true;
        int i = this.variant;
        MutableState mutableState = this.expandedState;
        PersistentList persistentList = this.items;
        Function1 function1 = this.onSelect;
        switch (i) {
            case 0:
                // The index must be an Integer inside the list bounds, or get throws before
                // anything changes.
                function1.invoke(persistentList.get(((Integer) obj).intValue()));
                // Runs after the callback, so the menu stays open if onSelect throws.
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                if (persistentList.get(((Integer) obj).intValue()) != DeveloperSubscriptionStatus.PREMIUM) {
                    z = false;
                }
                function1.invoke(Boolean.valueOf(z));
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
