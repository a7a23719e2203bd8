/*
 * Exposes three UnityGolfHolesFragment providers as a Kotlin Function0, and each invoke calls the
 * chosen provider again on the bound fragment. Id 0 selects provideHolesValue, id 1 selects
 * provideHolesState, and any other id selects provideHolesConfig.
 */
package com.garmin.unity.apps.golf;

import kotlin.jvm.functions.Function0;

public final class UnityGolfHolesSupplier implements Function0 {
    public final int id;
    public final UnityGolfHolesFragment fragment;

    public UnityGolfHolesSupplier(UnityGolfHolesFragment unityGolfHolesFragment, int id) {
        this.id = id;
        this.fragment = unityGolfHolesFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return UnityGolfHolesFragment.provideHolesValue(this.fragment);
            case 1:
                return UnityGolfHolesFragment.provideHolesState(this.fragment);
            default:
                return UnityGolfHolesFragment.provideHolesConfig(this.fragment);
        }
    }
}
