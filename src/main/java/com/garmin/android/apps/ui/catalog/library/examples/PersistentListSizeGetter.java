/*
 * Wraps a kotlinx PersistentList as a Function0 that returns its size, boxed as an Integer, each
 * time it is invoked.
 */
package com.garmin.android.apps.ui.catalog.library.examples;

import kotlin.jvm.functions.Function0;

import kotlinx.collections.immutable.PersistentList;

public final class PersistentListSizeGetter implements Function0 {
    public final int caseIndex;
    public final PersistentList items;

    public PersistentListSizeGetter(PersistentList items, int caseIndex) {
        this.caseIndex = caseIndex;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int size;
        // All three branches read size() on the stored list; since a persistent list is never
        // modified in place, repeated calls return the same count.
        switch (this.caseIndex) {
            case 0:
                size = this.items.size();
                break;
            case 1:
                size = this.items.size();
                break;
            default:
                size = this.items.size();
                break;
        }
        return Integer.valueOf(size);
    }
}
