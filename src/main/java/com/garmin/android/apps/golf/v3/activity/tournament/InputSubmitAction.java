/*
 * Runs one of six actions that read a shared MutableState and hand a result to one callback,
 * picked by caseIndex. Cases 0 to 3 read the state directly, and cases 4 and 5 pass callback and
 * state to NoInternetDialogKt.runIfConnected, wrapped in a CallbackInvoker and a SetFlagAction.
 */
package com.garmin.android.apps.golf.v3.activity.tournament;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import app.composables.CallbackInvoker;

import com.garmin.android.apps.golf.v3.profile.mybag.MyBagScreenKtKt;
import com.garmin.android.apps.golf.v3.profile.userprofile.SetFlagAction;
import com.garmin.android.apps.golf.v3.shotMap.NoInternetDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class InputSubmitAction implements Function0 {
    public final Function1 callback;
    public final MutableState state;
    /**
     * Any index other than 0 to 4, negatives included, runs the last branch.
     */
    public final int caseIndex;

    public InputSubmitAction(int caseIndex, MutableState state, Function1 callback) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                {
                    // Only non-blank input is submitted
                    String text = StringsKt.o0(((TextFieldValue) this.state.getValue()).getText()).toString();
                    // A zero-length result is dropped, so the callback never sees an empty string
                    // from this case.
                    if (text.length() > 0) {
                        this.callback.invoke(text);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // The state must hold a String or null; null is passed to the callback
                    // unchanged.
                    String value = (String) this.state.getValue();
                    this.callback.invoke(value);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // The callback runs only when readFlag returns true; unboxing then throws
                    // NullPointerException if the state holds null.
                    if (MyBagScreenKtKt.readFlag(this.state)) {
                        Boolean value = (Boolean) this.state.getValue();
                        value.booleanValue();
                        this.callback.invoke(value);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // No cast here, so the state may hold any type the callback accepts.
                    Object value = this.state.getValue();
                    this.callback.invoke(value);
                    return Unit.INSTANCE;
                }
            case 4:
                // The wrappers differ from the last branch only in their numbers, 19 and 8 here
                // against 17 and 9 below.
                NoInternetDialogKt.runIfConnected(new CallbackInvoker(this.callback, 19), new SetFlagAction(this.state, 8));
                return Unit.INSTANCE;
            default:
                NoInternetDialogKt.runIfConnected(new CallbackInvoker(this.callback, 17), new SetFlagAction(this.state, 9));
                return Unit.INSTANCE;
        }
    }
}
