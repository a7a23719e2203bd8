/*
 * Delivers a captured title-bar menu item to a one-argument click callback when invoked. All five
 * branches, arity 0 through 3 and the default, behave alike. Each skips a null callback and always
 * returns Unit.
 */
package com.garmin.android.apps.golf.v3.ui.common;

import com.garmin.android.apps.ui.TitleBarMenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TitleBarMenuItemClickAction implements Function0 {
    public final int $arity;
    /**
     * Nullable. When it is null, invoke has no effect.
     */
    public final Function1 $callback;
    /**
     * Passed to the callback as is and never checked for null here.
     */
    public final TitleBarMenuItem $item;

    public TitleBarMenuItemClickAction(Function1 callback, TitleBarMenuItem titleBarMenuItem, int arity) {
        this.$arity = arity;
        this.$callback = callback;
        this.$item = titleBarMenuItem;
    }

    @Override
    public final Object invoke() {
        Function1 callback = this.$callback;
        switch (this.$arity) {
            case 0:
                if (callback != null) {
                    callback.invoke(this.$item);
                }
                return Unit.INSTANCE;
            case 1:
                if (callback != null) {
                    callback.invoke(this.$item);
                }
                return Unit.INSTANCE;
            case 2:
                if (callback != null) {
                    callback.invoke(this.$item);
                }
                return Unit.INSTANCE;
            case 3:
                if (callback != null) {
                    callback.invoke(this.$item);
                }
                return Unit.INSTANCE;
            default:
                if (callback != null) {
                    callback.invoke(this.$item);
                }
                return Unit.INSTANCE;
        }
    }
}
