/*
 * Reacts to a Boolean choice on the device details screen for one DeviceInfo. Only true does
 * anything. For a product number that isFindMyGearDevice accepts, it first stops beacon tracking.
 * It then passes the view model's scope, the DefaultIoScheduler field and a new
 * DeviceDetailsViewModel$setNextActivityTrackerDevice$1 to BuildersKt.c, and finally sets
 * enabledState to true.
 */
package com.garmin.android.apps.golf.v3.profile.devices;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType;
import com.garmin.android.apps.golf.util.FindMyGearUtil;
import com.garmin.android.apps.golf.v3.profile.devices.data.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class NextActivityTrackerHandler implements Function1 {
    public final DeviceInfo deviceInfo;
    public final MutableState<Boolean> enabledState;
    public final DeviceDetailsViewModel viewModel;

    public NextActivityTrackerHandler(DeviceInfo deviceInfo, DeviceDetailsViewModel viewModel, MutableState<Boolean> enabledState) {
        this.deviceInfo = deviceInfo;
        this.viewModel = viewModel;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(Object enabled) {
        // A null argument throws on unboxing. False skips every step and still returns Unit, so
        // this handler never sets enabledState back to false.
        if (((Boolean) enabled).booleanValue()) {
            GolfDeviceType.Companion companion = GolfDeviceType.Companion;
            String productNumber = this.deviceInfo.getProductNumber();
            companion.getClass();
            // The check uses the product number of the DeviceInfo captured at construction, not of
            // any device chosen later.
            if (GolfDeviceType.Companion.isFindMyGearDevice(productNumber)) {
                FindMyGearUtil.Companion.findBeaconDevice().stopTrackingBeacon();
            }
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this.viewModel);
            DefaultScheduler defaultScheduler = Dispatchers.a;
            BuildersKt.c(viewModelScope, DefaultIoScheduler.a, null, new DeviceDetailsViewModel$setNextActivityTrackerDevice$1(2, null), 2);
            this.enabledState.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
