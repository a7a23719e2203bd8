/*
 * Builds a no-argument action, in one of two forms fixed by which constructor is used, that ends
 * by setting a MutableState to false. The kind 0 form works on a multiple-permissions state. If a
 * stored user preference is true and b() on that state is false, it opens this app's details page
 * in system settings. Otherwise it marks the request as seen and calls a().
 */
package com.garmin.android.apps.golf.v3.profile.devices;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.PreferencesCacheHelper;
import com.garmin.android.apps.golf.R;
import com.google.accompanist.permissions.MultiplePermissionsState;
import com.google.accompanist.permissions.MutableMultiplePermissionsState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionSettingsAction implements Function0 {
    public final int kind;
    public final Context context;
    public final Object permissions;
    public final MutableState state;

    /**
     * Kind 1 form: the follow-up Function0 is kept in the permissions field, and invoke casts it
     * back to Function0.
     */
    public PermissionSettingsAction(Context context, MutableState state, Function0 callback) {
        this.kind = 1;
        this.context = context;
        this.state = state;
        this.permissions = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MultiplePermissionsState multiplePermissionsState = (MultiplePermissionsState) this.permissions;
                // With a null permissions state neither branch runs, but the state is still set to
                // false.
                if (multiplePermissionsState != null) {
                    // The request was already shown before: open the app's details settings instead of asking again
                    if (PreferencesCacheHelper.getPreferencesByName("user").getBoolean(PreferencesCacheHelper.getStringResource(R.string.pref_key_has_seen_nearby_devices_permission_request), false) && !multiplePermissionsState.b()) {
                        context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", context.getPackageName(), null)));
                    } else {
                        PreferencesCacheHelper.setHasSeenNearbyDevicesPermissionRequest();
                        multiplePermissionsState.a();
                    }
                }
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                Function0 callback = (Function0) this.permissions;
                // startActivity runs before the state change and the callback, so if it throws,
                // for example ActivityNotFoundException, neither of them happens.
                this.context.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                this.state.setValue(Boolean.FALSE);
                callback.invoke();
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 0 form: the argument order is reversed from the other constructor, with the permissions
     * state first and the context last.
     */
    public PermissionSettingsAction(MutableMultiplePermissionsState permissions, MutableState state, Context context) {
        this.kind = 0;
        this.permissions = permissions;
        this.state = state;
        this.context = context;
    }
}
