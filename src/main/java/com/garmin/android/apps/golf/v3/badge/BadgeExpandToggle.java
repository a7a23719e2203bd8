/*
 * Writes a fixed value into a shared integer Compose state: tag 0 sets it to 1, and any other tag
 * sets it to 0. Two instances built on the same state, one with tag 0 and one with another tag,
 * can therefore set and clear that state.
 */
package com.garmin.android.apps.golf.v3.badge;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BadgeExpandToggle implements Function0 {
    public final int kind;
    public final MutableIntState state;

    public BadgeExpandToggle(MutableIntState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setIntValue(1);
                return Unit.INSTANCE;
            default:
                this.state.setIntValue(0);
                return Unit.INSTANCE;
        }
    }
}
