/*
 * Turns a callback on list elements into one on indices. invoke looks the index up in the held
 * immutable list, passes the element to the callback and returns Unit. Variant 0 passes the
 * element untyped. Variant 1 casts it to EndResult, and every other variant casts it to LieType,
 * so a wrong element type throws ClassCastException before the callback runs.
 */
package app.settings;

import com.garmin.android.apps.golf.ui.fragments.scorecards.EndResult;
import com.garmin.android.apps.golf.ui.fragments.scorecards.LieType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

public final class ListItemCallback implements Function1 {

    public final ImmutableList items;
    public final Function1 callback;

    public final int variant;

    public ListItemCallback(Function1 callback, ImmutableList items) {
        this.variant = 0;
        this.callback = callback;
        this.items = items;
    }

    public ListItemCallback(int variant, Function1 callback, ImmutableList items) {
        this.variant = variant;
        this.items = items;
        this.callback = callback;
    }
    @Override
    public final Object invoke(Object p1) {
        final int variant = this.variant;
        final ImmutableList list = this.items;
        final Function1 func = this.callback;

        Object item;
        switch (variant) {
            case 0:
                // p1 must be a Number and is truncated by intValue. An index outside the list
                // throws from get, so func is not called.
                item = list.get( ((Number) p1).intValue() );
                func.invoke(item);
                return Unit.INSTANCE;
            case 1:
                item = (EndResult) list.get( ((Number) p1).intValue() );
                func.invoke(item);
                return Unit.INSTANCE;
            default:
                item = (LieType) list.get( ((Number) p1).intValue() );
                func.invoke(item);
                return Unit.INSTANCE;
        }
    }
}
