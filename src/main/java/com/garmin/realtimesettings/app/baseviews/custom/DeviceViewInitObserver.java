/*
 * Binds a DeviceView each time an observed update arrives, choosing how to fill it from the
 * transform's custom data. invoke first applies the transform to the view with the stored view
 * model and settings. It then loads the default device icon that every branch may use. Ready
 * device data is bound directly, asynchronous data is handed to a coroutine on the initializer's
 * scope, and anything else falls back to fixed placeholder text.
 */
package com.garmin.realtimesettings.app.baseviews.custom;

import app.dispatch.DispatchLambda;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer;
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment;
import com.garmin.realtimesettings.app.transforms.base.DeviceTransform;
import com.garmin.realtimesettings.app.transforms.base.TransformCustomDataObject;
import com.garmin.realtimesettings.app.util.LogUtil;
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class DeviceViewInitObserver implements Function1 {
    public final SettingsDeviceFragment fragment;
    public final Map settings;
    public final DeviceTransform transform;
    public final DeviceView view;
    public final SettingsViewModel viewModel;

    public DeviceViewInitObserver(DeviceView view, Map settings, SettingsViewModel viewModel, DeviceTransform transform, SettingsDeviceFragment fragment) {
        this.view = view;
        this.settings = settings;
        this.viewModel = viewModel;
        this.transform = transform;
        this.fragment = fragment;
    }

    /**
     * Returns Unit so it can serve as a Kotlin Function1 observer callback; everything it binds
     * comes from the fields captured at construction.
     */
    public final Object invoke(Object update) {
        TransformCustomDataObject customData;
        TransformCustomDataObject.DeviceValue deviceValue;
        Map updateMap = (Map) update;
        LogUtil.Companion.logVerbose("initialization & Observer : " + this.settings.get("title"));
        this.view.applyTransform(this.viewModel, this.settings, null);
        // Loaded once before the branch so the direct, async and placeholder paths all share the
        // same default icon.
        Drawable drawable = ContextCompat.getDrawable(this.view.getContext(), com.garmin.android.apps.golf.R.drawable.rts_icon_settings_device_default);
        customData = this.transform.getCustomData();
        if (customData instanceof TransformCustomDataObject.DeviceValue) {
            deviceValue = (TransformCustomDataObject.DeviceValue) customData;
            // Binds name, MAC address, connection status and status formatter straight from
            // DeviceValue, and passes a DispatchLambda built over the view, this device data and
            // the icon.
            this.view.bindDevice(this.fragment, deviceValue.deviceName, deviceValue.macAddress, deviceValue.deviceConnectionStatus, null, new DispatchLambda(this.view, deviceValue, drawable, 23), deviceValue.formatDeviceConnectStatus);
        } else if (customData instanceof TransformCustomDataObject.AsyncDeviceData) {
            CoroutineScope coroutineScope = RealTimeSettingsInitializer.INSTANCE.getScope();
            // Uses the immediate main dispatcher, so when invoke already runs on the main thread
            // the coroutine starts without a re-dispatch; it receives the icon, view and fragment.
            BuildersKt.launch(coroutineScope, MainDispatcherLoader.dispatcher.getImmediate(), CoroutineStart.DEFAULT, (scope, continuation) -> new DeviceViewBindingCoroutine(drawable, this.view, this.fragment).run(continuation));
        } else {
            // Reached when neither data type matches, including null custom data, since instanceof
            // is false for null: shows the generic device label, default icon and not-connected
            // status.
            this.view.nameText.setText(this.view.getContext().getString(com.garmin.android.apps.golf.R.string.setting_device));
            this.view.deviceImage.setImageDrawable(drawable);
            this.view.statusText.setText(this.view.getContext().getString(com.garmin.android.apps.golf.R.string.device_not_connected));
        }
        return Unit.INSTANCE;
    }
}
