/*
 * Backs two title-bar menu actions with one class, and the constructor used decides which. The
 * item-click form closes the menu by writing false to its open state, then passes the item to the
 * click callback if there is one. The progress form reads a pair from a provider and stores the
 * first value in the progress state. It closes the menu when the second value is true and returns
 * the first value as a Float.
 */
package com.garmin.android.apps.golf.v3.ui.common;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.ui.TitleBarMenuItem;

import kotlin.Function;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TitleBarMenuStateAction implements Function0 {
    /**
     * Set to 0 by the item-click constructor and 1 by the progress constructor. The untyped fields
     * below are cast back according to it.
     */
    public final int $arity;
    public final Function $callback;
    public final MutableState $state;
    public final Object $payload;

    public TitleBarMenuStateAction(Function1 callback, TitleBarMenuItem titleBarMenuItem, MutableState openState) {
        this.$arity = 0;
        this.$callback = callback;
        this.$payload = titleBarMenuItem;
        this.$state = openState;
    }

    @Override
    public final Object invoke() {
        switch (this.$arity) {
            case 0:
                Function1 onItemClick = (Function1) this.$callback;
                TitleBarMenuItem titleBarMenuItem = (TitleBarMenuItem) this.$payload;
                MutableState openState = this.$state;
                // The menu is marked closed before the callback runs, so it stays closed even if
                // the callback throws.
                openState.setValue(Boolean.FALSE);
                if (onItemClick != null) {
                    onItemClick.invoke(titleBarMenuItem);
                }
                return Unit.INSTANCE;
            default:
                Function0 progressProvider = (Function0) this.$callback;
                MutableState isOpenState = (MutableState) this.$payload;
                MutableState progressState = this.$state;
                // The provider yields the swipe progress and whether the menu should close.
                Pair pair = (Pair) progressProvider.invoke();
                progressState.setValue(pair.getFirst());
                if (((Boolean) pair.getSecond()).booleanValue()) {
                    isOpenState.setValue(Boolean.FALSE);
                }
                // The first element must be a Number. It is stored in the state as is but returned
                // converted to a Float.
                return Float.valueOf(((Number) pair.getFirst()).floatValue());
        }
    }

    public TitleBarMenuStateAction(MutableState progressState, MutableState isOpenState, Function0 progressProvider) {
        this.$arity = 1;
        this.$callback = progressProvider;
        this.$state = progressState;
        this.$payload = isOpenState;
    }
}
