/*
 * Function0 that asks the provider to refresh and returns Unit.
 */
package com.garmin.android.partner.datasharing.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConnectedAppsRefreshLambda implements Function0 {
    public final int kind;
    /**
     * Provider whose refresh() runs on each invoke; it is held for as long as this object is.
     */
    public final ConnectedAppsProvider provider;

    public ConnectedAppsRefreshLambda(ConnectedAppsProvider connectedAppsProvider, int kind) {
        this.kind = kind;
        this.provider = connectedAppsProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        ConnectedAppsProvider connectedAppsProvider = this.provider;
        // All three branches are identical, so every kind value, including values other than 0 and
        // 1, triggers the same refresh.
        switch (kind) {
            case 0:
                connectedAppsProvider.refresh();
                return Unit.INSTANCE;
            case 1:
                connectedAppsProvider.refresh();
                return Unit.INSTANCE;
            default:
                connectedAppsProvider.refresh();
                return Unit.INSTANCE;
        }
    }
}
