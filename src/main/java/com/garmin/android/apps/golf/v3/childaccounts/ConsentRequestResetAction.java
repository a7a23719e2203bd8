/*
 * Gives the child-accounts screen a no-argument callback. With classId 0 it asks the view model to
 * reload its data; with any other value it clears the view model's consent request state flow to
 * null.
 */
package com.garmin.android.apps.golf.v3.childaccounts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

// Holds two view model callbacks; classId picks which one runs.
public final class ConsentRequestResetAction implements Function0 {
    public final int classId;
    public final ChildAccountsScreenViewModel viewModel;

    public ConsentRequestResetAction(ChildAccountsScreenViewModel childAccountsScreenViewModel, int i) {
        this.classId = i;
        this.viewModel = childAccountsScreenViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                ChildAccountsScreenViewModel childAccountsScreenViewModel = this.viewModel;
                childAccountsScreenViewModel.loadData();
                return Unit.INSTANCE;
            default:
                // Clear the pending consent request
                MutableStateFlow mutableStateFlow = this.viewModel.consentRequestState;
                Object value;
                // The read and compareAndSet loop runs again whenever another writer changes the
                // flow between the read and the swap. It ends only once null has been stored, so
                // the clear is never lost to a concurrent update.
                do {
                    value = mutableStateFlow.getValue();
                    ChildAccountsScreenViewModel.ConsentRequestState consentRequestState = (ChildAccountsScreenViewModel.ConsentRequestState) value;
                } while (!mutableStateFlow.compareAndSet(value, null));
                return Unit.INSTANCE;
        }
    }
}
