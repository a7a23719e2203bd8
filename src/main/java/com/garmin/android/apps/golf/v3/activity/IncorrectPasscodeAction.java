package com.garmin.android.apps.golf.v3.activity;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;

import com.garmin.android.apps.golf.deviceInteraction.DevicePasscodeStatusManager;
import com.garmin.android.apps.golf.ui.activities.settings.DevicePasscodeActivity;
import com.garmin.android.apps.golf.util.RealTimeSettingsUtil;
import com.garmin.android.apps.golf.v3.activity.data.Notification;
import com.garmin.android.device.passcode.data.DevicePasscodeSource;
import com.garmin.android.device.passcode.presentation.model.DevicePasscodeFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;

/**
 * One Function0 serving three passcode actions. The selector decides how payload, context and host
 * are cast, so the constructor arguments must suit that selector or invoke throws
 * ClassCastException.
 */
public final class IncorrectPasscodeAction implements Function0<Unit> {
    // 0: incorrect passcode prompt, 1: notification click, other: change passcode
    public final int selector;
    public final Object payload;
    public final Object context;
    public final Object host;
    public final MutableState errorState;
    public final MutableState passcodeState;

    /**
     * Argument types are checked only when invoke runs. Selectors 0 and default need a
     * DeviceIncorrectPasscode and a Context. Selector 0 needs a SnackbarHostState host and default
     * needs a ManagedActivityResultLauncher. Selector 1 needs a Notification, a NavController and
     * a Function0.
     */
    public IncorrectPasscodeAction(Object obj, Object obj2, Object obj3, MutableState mutableState, MutableState mutableState2, int i) {
        this.selector = i;
        this.payload = obj;
        this.context = obj2;
        this.host = obj3;
        this.errorState = mutableState;
        this.passcodeState = mutableState2;
    }

    /**
     * Fixes the selector at 0, so this instance always takes the snackbar path.
     */
    public IncorrectPasscodeAction(final DevicePasscodeStatusManager.DeviceIncorrectPasscode passcode, final Context context, final MutableState errorState, final SnackbarHostState host, final MutableState passcodeState) {
        this.selector = 0;
        this.payload = passcode;
        this.context = context;
        this.host = host;
        this.errorState = errorState;
        this.passcodeState = passcodeState;
    }

    @Override
    public final Unit invoke() {
        final int selector = this.selector;
        final MutableState passcodeState = this.passcodeState;
        final MutableState errorState = this.errorState;
        final Object host = this.host;
        final Object context = this.context;
        final Object payload = this.payload;
        switch (selector) {
            default: {
                final DevicePasscodeStatusManager.DeviceIncorrectPasscode deviceIncorrectPasscode = (DevicePasscodeStatusManager.DeviceIncorrectPasscode)payload;
                final long deviceId = deviceIncorrectPasscode.deviceId;
                final Context context2 = (Context)context;
                final ManagedActivityResultLauncher managedActivityResultLauncher = (ManagedActivityResultLauncher)host;
                // Both state writes run before the NFC check, so the error is cleared and the
                // passcode stored even when the launcher is never used.
                errorState.setValue(null);
                passcodeState.setValue(deviceIncorrectPasscode);
                // An NFC service that is too old goes to onNfcServiceVersionTooLow and not to the
                // passcode screen.
                if (deviceIncorrectPasscode.getNfcSupportState() == DevicePasscodeStatusManager.NfcSupportState.NOT_SUPPORTED_NFC_SERVICE_VERSION_TOO_LOW) {
                    RealTimeSettingsUtil.Companion.onNfcServiceVersionTooLow(1, deviceId, context2);
                }
                else {
                    managedActivityResultLauncher.launch(DevicePasscodeActivity.Companion.createIntent(context2, deviceId, DevicePasscodeFlow.CHANGE_PASSCODE, DevicePasscodeSource.DEVICE_SETTINGS));
                }
                break;
            }
            case 1: {
                final Notification notification = (Notification)payload;
                final NavController navController = (NavController)context;
                final Function0 function0 = (Function0)host;
                if (notification instanceof Notification.IncorrectPasscode) {
                    // Both passcode notifications feed the same dialog states; every other
                    // notification runs its own action.
                    ActivityListKt$ActivityList$5$1$1$1$1.showPasscodeNotification(errorState, passcodeState, ((Notification.IncorrectPasscode)notification).passcodeStatus);
                }
                else if (notification instanceof Notification.DeviceLocked) {
                    ActivityListKt$ActivityList$5$1$1$1$1.showPasscodeNotification(errorState, passcodeState, ((Notification.DeviceLocked)notification).passcodeStatus);
                }
                else {
                    // The Function0 taken from host is handed on to the notification's action.
                    notification.performAction(navController, function0);
                }
                break;
            }
            case 0: {
                final DevicePasscodeStatusManager.DeviceIncorrectPasscode deviceIncorrectPasscode2 = (DevicePasscodeStatusManager.DeviceIncorrectPasscode)payload;
                final Context context3 = (Context)context;
                final SnackbarHostState snackbarHostState = (SnackbarHostState)host;
                // Here passcodeState is not set directly; it is passed to the coroutine along with
                // the snackbar host.
                errorState.setValue(null);
                if (deviceIncorrectPasscode2.getNfcSupportState() == DevicePasscodeStatusManager.NfcSupportState.NOT_SUPPORTED_NFC_SERVICE_VERSION_TOO_LOW) {
                    RealTimeSettingsUtil.Companion.onNfcServiceVersionTooLow(1, deviceIncorrectPasscode2.deviceId, context3);
                }
                else {
                    // The acknowledgement happens synchronously, before the coroutine is started.
                    DevicePasscodeStatusManager.acknowledgeIncorrectPasscode(deviceIncorrectPasscode2.deviceId);
                    // GlobalScope ties the job to no screen, so it keeps running after the
                    // composition leaves. The trailing 3 makes the two null arguments take their
                    // default context and start mode.
                    BuildersKt.c(GlobalScope.INSTANCE, null, null, new ActivityListKt$ActivityList$10$1$1$1(deviceIncorrectPasscode2, snackbarHostState, passcodeState, null), 3);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
