/*
 * Click callback that logs the LiveRoundAllowLocationAccess button event and then either calls c
 * on a permission state or calls onRationale. When isFirstRequest is false, it works from the
 * foreground permission state and a stored user preference; when it is true, it works from the
 * background permission state, and only when isLiveRound is true and showDialog is false.
 */
package com.garmin.android.apps.golf.v3.playcourse;

import com.garmin.android.apps.golf.PreferencesCacheHelper;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.firebase.ButtonAnalytics;
import com.google.accompanist.permissions.MutablePermissionState;
import com.google.accompanist.permissions.PermissionsUtilKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LocationPermissionRequestAction implements Function0 {
    public final boolean isFirstRequest;
    public final MutablePermissionState permissionState;
    public final Function0 onRationale;
    public final boolean showDialog;
    public final boolean isLiveRound;
    public final MutablePermissionState backgroundPermissionState;

    public LocationPermissionRequestAction(boolean isFirstRequest, MutablePermissionState permissionState, Function0 onRationale, boolean showDialog, boolean isLiveRound, MutablePermissionState backgroundPermissionState) {
        this.isFirstRequest = isFirstRequest;
        this.permissionState = permissionState;
        this.onRationale = onRationale;
        this.showDialog = showDialog;
        this.isLiveRound = isLiveRound;
        this.backgroundPermissionState = backgroundPermissionState;
    }

    @Override
    public final Object invoke() {
        boolean isFirstRequest = this.isFirstRequest;
        MutablePermissionState permissionState = this.permissionState;
        Function0 onRationale = this.onRationale;
        boolean showDialog = this.showDialog;
        boolean isLiveRound = this.isLiveRound;
        MutablePermissionState backgroundPermissionState = this.backgroundPermissionState;
        ButtonAnalytics.Companion companion = ButtonAnalytics.Companion;
        ButtonAnalytics analytics = ButtonAnalytics.LiveRoundAllowLocationAccess;
        companion.getClass();
        // Logged before any branch, so the event is recorded even when the checks below do
        // nothing, e.g. with isFirstRequest and showDialog both true.
        ButtonAnalytics.Companion.logEvent(analytics, "ActivityRoundSettingMenuBottomSheet", null);
        if (!isFirstRequest) {
            // The preference read defaults to false, so while the key has never been written the
            // first branch below runs.
            boolean hasSeenRequest = PreferencesCacheHelper.getPreferencesByName("user").getBoolean(PreferencesCacheHelper.getStringResource(R.string.pref_key_has_seen_location_permission_request), false);
            // c runs when the preference is false or d holds for the foreground status; the
            // preference is written just before c, so a second click with d false goes to
            // onRationale instead.
            if (!hasSeenRequest || PermissionsUtilKt.d(permissionState.getStatus())) {
                PreferencesCacheHelper.setHasSeenLocationPermissionRequest();
                permissionState.c();
            } else {
                onRationale.invoke();
            }
        } else if (!showDialog && isLiveRound) {
            if (PermissionsUtilKt.d(backgroundPermissionState.getStatus())) {
                backgroundPermissionState.c();
            } else {
                onRationale.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
