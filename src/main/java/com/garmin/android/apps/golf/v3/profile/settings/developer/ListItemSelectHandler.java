/*
 * Handles a pick from a dropdown list. An Integer index from the menu selects an element of items,
 * the result goes to onSelect, and then expandedState is set to false so the menu closes. The
 * constructor used fixes the mode, so the same parameter types in a different order give different
 * behaviour.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.PersistentList;

public final class ListItemSelectHandler implements Function1 {
    /**
     * 0 when built with onSelect first, which passes the chosen item itself; 1 when built with
     * items first, which passes only whether that item is PREMIUM.
     */
    public final int variant;
    public final Function1 onSelect;
    public final PersistentList items;
    public final MutableState expandedState;

    public ListItemSelectHandler(Function1 onSelect, PersistentList items, MutableState expandedState) {
        this.variant = 0;
        this.onSelect = onSelect;
        this.items = items;
        this.expandedState = expandedState;
    }

    public ListItemSelectHandler(PersistentList items, Function1 onSelect, MutableState expandedState) {
        this.variant = 1;
        this.items = items;
        this.onSelect = onSelect;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke(Object index) {
        boolean isPremium = true;
        switch (this.variant) {
            case 0:
                // The index must be an Integer inside the list's bounds; otherwise the cast or get
                // throws before the menu is closed.
                onSelect.invoke(items.get(((Integer) index).intValue()));
                // The menu is closed only after the callback returns, so an exception from
                // onSelect leaves expandedState unchanged.
                expandedState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // Compared by reference against the PREMIUM constant; e.g. if index 2 holds
                // PREMIUM, index 2 sends true and every other index sends false.
                if (items.get(((Integer) index).intValue()) != DeveloperSubscriptionStatus.PREMIUM) {
                    isPremium = false;
                }
                onSelect.invoke(Boolean.valueOf(isPremium));
                expandedState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
