/*
 * Callback that asks CompanionDeviceUtils.associateDevice to associate a device by address and
 * name, and reports failure through the stored onFailure. The launcher, column scope and pending
 * state it captures are bundled into a LambdaDispatcher passed as the success callback, while
 * associateDevice gets its own MutableStateFactory as its failure callback.
 */
package com.garmin.android.apps.golf.v3.device;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.v3.activity.tournament.MutableStateFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import lambdas.LambdaDispatcher;

public final class CompanionDeviceRequestAction implements Function0 {
    public final String deviceAddress;
    public final Function0 onFailure;
    public final Context context;
    public final String deviceName;
    public final ManagedActivityResultLauncher launcher;
    public final ColumnScope scope;
    public final MutableState pendingState;

    public CompanionDeviceRequestAction(String deviceAddress, Function0 onFailure, Context context, String deviceName, ManagedActivityResultLauncher launcher, ColumnScopeInstance scope, MutableState pendingState) {
        this.deviceAddress = deviceAddress;
        this.onFailure = onFailure;
        this.context = context;
        this.deviceName = deviceName;
        this.launcher = launcher;
        this.scope = scope;
        this.pendingState = pendingState;
    }

    @Override
    public final Object invoke() {
        String address = this.deviceAddress;
        Function0 onFailure = this.onFailure;
        Context context = this.context;
        String deviceName = this.deviceName;
        ManagedActivityResultLauncher launcher = this.launcher;
        ColumnScope scope = this.scope;
        MutableState pendingState = this.pendingState;
        // An empty address never reaches associateDevice and goes straight to onFailure. A null
        // address would throw here.
        if (address.length() == 0) {
            onFailure.invoke();
        } else {
            // Bundles the launcher, scope and pending state so the success path of associateDevice
            // can reach them.
            LambdaDispatcher onSuccess = new LambdaDispatcher(launcher, scope, pendingState, 25);
            MutableStateFactory onFailureCallback = new MutableStateFactory(15);
            // onFailure runs here only when associateDevice returns false; a true result leaves
            // the outcome to the two callbacks passed in, and this method then calls nothing
            // further.
            if (!CompanionDeviceUtils.INSTANCE.associateDevice(context, address, deviceName, (kotlin.jvm.functions.Function1) onSuccess, (Function0) onFailureCallback)) {
                onFailure.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
