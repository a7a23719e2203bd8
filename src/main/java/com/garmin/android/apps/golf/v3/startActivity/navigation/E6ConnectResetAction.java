/*
 * Performs one action on a captured E6ConnectViewModel: kind 0 resets the status in the view
 * model's connection state to None, and any other kind calls testConnectionToHost.
 */
package com.garmin.android.apps.golf.v3.startActivity.navigation;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.v3.startActivity.data.E6ConnectionData;
import com.garmin.android.apps.golf.v3.startActivity.enums.E6ConnectionStateStatus;
import com.garmin.android.apps.golf.v3.startActivity.viewmodels.E6ConnectViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class E6ConnectResetAction implements Function0 {
    /**
     * 0 resets the status; every other value, such as 1, runs the connection test.
     */
    public final int kind;

    public final E6ConnectViewModel viewModel;

    public E6ConnectResetAction(E6ConnectViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState<E6ConnectionData> connectionState = this.viewModel.connectionState;
                // The copy keeps the host and port of the current value and replaces only the
                // status.
                connectionState.setValue(connectionState.getValue().copy(connectionState.getValue().getHostIP(), connectionState.getValue().getPortNumber(), E6ConnectionStateStatus.None));
                return Unit.INSTANCE;
            default:
                // invoke returns Unit as soon as testConnectionToHost returns; nothing the test
                // produces is read here.
                this.viewModel.testConnectionToHost();
                return Unit.INSTANCE;
        }
    }
}
