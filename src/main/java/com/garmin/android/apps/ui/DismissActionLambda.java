/*
 * Bundles three actions into one no-argument callback, chosen by kind, over two untyped captured
 * values and a shared MutableState. Each branch casts first and second to the types it needs. The
 * constructor's arguments must therefore match the kind, or invoke throws ClassCastException.
 */
package com.garmin.android.apps.ui;

import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class DismissActionLambda implements Function0 {
    public final int kind;
    public final MutableState state;
    public final Object first;
    public final Object second;

    public DismissActionLambda(Object first, Object second, MutableState state, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // kind selects which of the shared lambda bodies runs
        switch (kind) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) first;
                SwipeToDismissBoxState dismissStateCopy = (SwipeToDismissBoxState) second;
                // Hands the scope, the swipe state and the shared state to BuildersKt.c; this
                // branch does not write the state itself.
                BuildersKt.c(coroutineScope, null, null, new ListKt$SwipeableItem$7$1$1$1(dismissStateCopy, state, null), 3);
                return Unit.INSTANCE;
            case 1:
                ((Function1) first).invoke((String) second);
                // The callback runs with the string before the state is set to false.
                state.setValue(false);
                return Unit.INSTANCE;
            default:
                Function1 $onActionClick = (Function1) first;
                TitleBarMenuItem $item = (TitleBarMenuItem) second;
                // The order is reversed here: the state becomes false first, and a null callback
                // is skipped instead of being invoked.
                state.setValue(false);
                if ($onActionClick != null) {
                    $onActionClick.invoke($item);
                }
                
                return Unit.INSTANCE;
        }
    }
}
