/*
 * Adapts a Kotlin Function0 to Runnable. MapInteractionHandler posts one with kind 1 to an Android
 * Handler, so the callback runs on that Handler's thread.
 */
package com.garmin.android.apps.golf.v3.playcourse.viewmodels;

import kotlin.jvm.functions.Function0;

public final class ComposeCallbackRunnable implements Runnable {
    public final int kind;
    public final Function0 callback;

    public ComposeCallbackRunnable(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 and every other kind both just call invoke once, so kind never changes what run
        // does.
        switch (this.kind) {
            case 0:
                this.callback.invoke();
                return;
            default:
                this.callback.invoke();
                return;
        }
    }
}
