/*
 * Runs one of three passcode or notification actions when invoked. The selector decides both what
 * the untyped payload, context and host fields hold and what is done with them. Selector 0 handles
 * an incorrect-passcode report by clearing the error state and then either reporting a too-low NFC
 * service version or acknowledging the report and starting follow-up work. Selector 1 routes a
 * Notification, and any other selector opens the change-passcode screen through an activity result
 * launcher. Every branch ends by returning Unit.INSTANCE.
 */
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

public final class IncorrectPasscodeAction implements Function0<Unit> {
    // 0: incorrect passcode prompt, 1: notification click, other: change passcode
    public final int selector;
    /**
     * Its type depends on the selector: a DeviceIncorrectPasscode for 0 and the default branch,
     * and a Notification for 1. context and host follow the same rule: Context and
     * SnackbarHostState for 0, NavController and a Function0 for 1, Context and
     * ManagedActivityResultLauncher for the default. A mismatch raises ClassCastException when
     * invoke casts.
     */
    public final Object payload;
    public final Object context;
    public final Object host;
    public final MutableState errorState;
    public final MutableState passcodeState;

    public IncorrectPasscodeAction(Object payload, Object context, Object host, MutableState errorState, MutableState passcodeState, int selector) {
        this.selector = selector;
        this.payload = payload;
        this.context = context;
        this.host = host;
        this.errorState = errorState;
        this.passcodeState = passcodeState;
    }

    /**
     * Fixes the selector to 0 with typed parameters. Here errorState comes before host, unlike in
     * the six-argument constructor.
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
        switch (this.selector) {
            default: {
                final DevicePasscodeStatusManager.DeviceIncorrectPasscode passcode = (DevicePasscodeStatusManager.DeviceIncorrectPasscode)payload;
                final long deviceId = passcode.deviceId;
                final Context androidContext = (Context)context;
                final ManagedActivityResultLauncher launcher = (ManagedActivityResultLauncher)host;
                errorState.setValue(null);
                // passcodeState is set before the NFC check, so it holds this passcode even when
                // the too-low branch runs and no screen is launched.
                passcodeState.setValue(passcode);
                if (passcode.getNfcSupportState() == DevicePasscodeStatusManager.NfcSupportState.NOT_SUPPORTED_NFC_SERVICE_VERSION_TOO_LOW) {
                    RealTimeSettingsUtil.Companion.onNfcServiceVersionTooLow(1, deviceId, androidContext);
                }
                else {
                    launcher.launch(DevicePasscodeActivity.Companion.createIntent(androidContext, deviceId, DevicePasscodeFlow.CHANGE_PASSCODE, DevicePasscodeSource.DEVICE_SETTINGS));
                }
                break;
            }
            case 1: {
                final Notification notification = (Notification)payload;
                final NavController navController = (NavController)context;
                final Function0 onRenewSubscription = (Function0)host;
                // IncorrectPasscode and DeviceLocked notifications both go to
                // showPasscodeNotification with their own passcodeStatus and never reach
                // performAction. Every other notification type calls performAction with the
                // navigation controller and the renew-subscription callback.
                if (notification instanceof Notification.IncorrectPasscode) {
                    ActivityListKt$ActivityList$5$1$1$1$1.showPasscodeNotification(errorState, passcodeState, ((Notification.IncorrectPasscode)notification).passcodeStatus);
                }
                else if (notification instanceof Notification.DeviceLocked) {
                    ActivityListKt$ActivityList$5$1$1$1$1.showPasscodeNotification(errorState, passcodeState, ((Notification.DeviceLocked)notification).passcodeStatus);
                }
                else {
                    notification.performAction(navController, onRenewSubscription);
                }
                break;
            }
            case 0: {
                final DevicePasscodeStatusManager.DeviceIncorrectPasscode passcode = (DevicePasscodeStatusManager.DeviceIncorrectPasscode)payload;
                final Context androidContext = (Context)context;
                final SnackbarHostState snackbarHostState = (SnackbarHostState)host;
                errorState.setValue(null);
                if (passcode.getNfcSupportState() == DevicePasscodeStatusManager.NfcSupportState.NOT_SUPPORTED_NFC_SERVICE_VERSION_TOO_LOW) {
                    RealTimeSettingsUtil.Companion.onNfcServiceVersionTooLow(1, passcode.deviceId, androidContext);
                }
                else {
                    // The report is acknowledged before the follow-up object is built.
                    // passcodeState is not written in this branch; instead it is handed, with the
                    // passcode and snackbar host, to the ActivityListKt$ActivityList$10$1$1$1 that
                    // is passed to BuildersKt.c along with GlobalScope.INSTANCE.
                    DevicePasscodeStatusManager.acknowledgeIncorrectPasscode(passcode.deviceId);
                    BuildersKt.c(GlobalScope.INSTANCE, null, null, new ActivityListKt$ActivityList$10$1$1$1(passcode, snackbarHostState, passcodeState, null), 3);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
