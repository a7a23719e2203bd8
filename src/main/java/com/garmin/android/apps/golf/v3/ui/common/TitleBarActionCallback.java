/*
 * Wraps a no-argument callback for use at many title-bar call sites, each identified by an arity
 * code from 0 to 28 or by the default branch. Every branch calls the callback and returns Unit.
 * The branches differ only in whether a null callback is tolerated. Codes 0, 5, 9, 10, 15, 16, 17,
 * 20, 23, 24 and 25 skip a null callback. Every other code, including any value outside 0 to 28,
 * calls it directly and throws a NullPointerException when it is null.
 */
package com.garmin.android.apps.golf.v3.ui.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TitleBarActionCallback implements Function0 {
    public final int $arity;
    /**
     * May be null only when paired with an arity code whose branch checks for null.
     */
    public final Function0 $callback;

    public TitleBarActionCallback(Function0 callback, int arity) {
        this.$arity = arity;
        this.$callback = callback;
    }

    @Override
    public final Object invoke() {
        Function0 callback = this.$callback;
        // When adding a call site, pick a code whose branch matches whether the callback can be
        // null. The result is Unit in every branch.
        switch (this.$arity) {
            case 0:
                // This branch tolerates null, so a missing callback makes invoke do nothing.
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                // This branch has no null check, so it needs a non-null callback.
                callback.invoke();
                return Unit.INSTANCE;
            case 2:
                callback.invoke();
                return Unit.INSTANCE;
            case 3:
                callback.invoke();
                return Unit.INSTANCE;
            case 4:
                callback.invoke();
                return Unit.INSTANCE;
            case 5:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 6:
                callback.invoke();
                return Unit.INSTANCE;
            case 7:
                callback.invoke();
                return Unit.INSTANCE;
            case 8:
                callback.invoke();
                return Unit.INSTANCE;
            case 9:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 10:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 11:
                callback.invoke();
                return Unit.INSTANCE;
            case 12:
                callback.invoke();
                return Unit.INSTANCE;
            case 13:
                callback.invoke();
                return Unit.INSTANCE;
            case 14:
                callback.invoke();
                return Unit.INSTANCE;
            case 15:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 16:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 17:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 18:
                callback.invoke();
                return Unit.INSTANCE;
            case 19:
                callback.invoke();
                return Unit.INSTANCE;
            case 20:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 21:
                callback.invoke();
                return Unit.INSTANCE;
            case 22:
                callback.invoke();
                return Unit.INSTANCE;
            case 23:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 24:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 25:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 26:
                callback.invoke();
                return Unit.INSTANCE;
            case 27:
                callback.invoke();
                return Unit.INSTANCE;
            case 28:
                callback.invoke();
                return Unit.INSTANCE;
            default:
                callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
