package com.garmin.android.apps.golf.v3.profile.userprofile;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.util.AppAuthHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets a MutableState from a click. Variants 1, 4, 5, 8 and 9 store TRUE, 7 and 13 to 16 store
 * null, and 17 toggles. Every other variant stores FALSE.
 */
public final class SetFlagAction implements Function0<Unit> {
    public final int variant;
    public final MutableState state;

    public SetFlagAction(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Unit invoke() {
        Boolean bool = Boolean.FALSE;
        MutableState mutableState = this.state;
        switch (this.variant) {
            case 0:
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            case 3:
                // Runs before the flag is cleared, so if it throws the flag keeps its old value.
                AppAuthHelper.unregisterForPushNotifications();
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            case 4:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            case 7:
                // State given to the null variants (7 and 13 to 16) must be of a nullable type.
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 8:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            case 11:
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            case 12:
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            case 13:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 14:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 15:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 16:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 17:
                // Needs a non-null Boolean, since a null value throws NullPointerException on
                // unboxing. For example, TRUE becomes FALSE.
                Boolean bool2 = (Boolean) mutableState.getValue();
                mutableState.setValue(Boolean.valueOf(!bool2.booleanValue()));
                return Unit.INSTANCE;
            case 18:
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            case 19:
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            case 20:
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            case 21:
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            case 22:
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            case 23:
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            case 24:
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            case 25:
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            case 26:
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            case 27:
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            case 28:
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            default:
                mutableState.setValue(bool);
                return Unit.INSTANCE;
        }
    }
}
