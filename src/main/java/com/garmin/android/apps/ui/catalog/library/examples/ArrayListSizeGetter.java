/*
 * Wraps an ArrayList as a Kotlin Function0 that reports the list's current size as a boxed Integer
 * each time it is invoked.
 */
package com.garmin.android.apps.ui.catalog.library.examples;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ArrayListSizeGetter implements Function0 {
    public final int caseIndex;
    public final ArrayList items;

    public ArrayListSizeGetter(ArrayList items, int caseIndex) {
        this.caseIndex = caseIndex;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int size;
        // Every case index reads size() the same way at call time, so items added after
        // construction are counted; a null list throws on invoke.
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
