/*
 * Handles the result of a permission request made before starting an activity of a given
 * StartActivityType. A true result first runs the granted callback. For either result, the
 * captured dialog, permission and selection states, the start callback, the type and the Context
 * then go to StartActivityScreenKt.handleStartActivity, and afterwards the pending activity type
 * is set to null. The states are shared with the caller, so handleStartActivity reads whatever
 * they hold when the result arrives.
 */
package com.garmin.android.apps.golf.v3.startActivity;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.garmin.android.apps.golf.v3.startActivity.enums.StartActivityType;
import com.google.accompanist.permissions.MultiplePermissionsState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StartActivityPermissionResultHandler implements Function1 {

    /**
     * Runs only for a true result and before handleStartActivity, so its effects are already in
     * place when the start is handled.
     */
    public final Function0 onPermissionGranted;

    public final StartActivityType activityType;

    public final Context context;

    public final MutableState dialogState;
    public final MultiplePermissionsState permissionsState;

    public final Function2 onStart;

    public final State firstState;

    public final State secondState;

    public final State thirdState;

    public final MutableState selectionState;

    public final State fourthState;

    public final MutableState optionState;
    /**
     * Set to null after every result, but only after handleStartActivity returns, so the pending
     * type stays set while that call runs.
     */
    public final MutableState pendingActivityType;

    public StartActivityPermissionResultHandler(Function0 onPermissionGranted, StartActivityType activityType, Context context, MutableState dialogState, MultiplePermissionsState permissionsState, Function2 onStart, State firstState, State secondState, State thirdState, MutableState selectionState, State fourthState, MutableState optionState, MutableState pendingActivityType) {
        this.onPermissionGranted = onPermissionGranted;
        this.activityType = activityType;
        this.context = context;
        this.dialogState = dialogState;
        this.permissionsState = permissionsState;
        this.onStart = onStart;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.selectionState = selectionState;
        this.fourthState = fourthState;
        this.optionState = optionState;
        this.pendingActivityType = pendingActivityType;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object granted) {
        // The argument is cast and unboxed, so anything other than a non-null Boolean throws
        // before any callback runs.
        if (((Boolean) granted).booleanValue()) {
            this.onPermissionGranted.invoke();
        }
        // The argument order differs from the field order: activityType and context are passed
        // last.
        StartActivityScreenKt.handleStartActivity(this.dialogState, this.permissionsState, this.onStart, this.firstState, this.secondState, this.thirdState, this.selectionState, this.fourthState, this.optionState, this.activityType, this.context);
        this.pendingActivityType.setValue(null);
        return Unit.INSTANCE;
    }
}
