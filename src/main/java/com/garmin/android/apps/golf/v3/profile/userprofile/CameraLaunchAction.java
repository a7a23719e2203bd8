/*
 * Starts taking a profile photo. It first closes the dialog, then either launches the camera with
 * a file Uri or, if camera permission is not granted, asks for that permission instead. Only one
 * of the two launchers runs per call, and the chosen Uri is kept in photoUriState.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile;

import android.content.Context;
import android.net.Uri;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CameraLaunchAction implements Function0 {
    public final Context context;
    public final ManagedActivityResultLauncher cameraLauncher;
    public final ManagedActivityResultLauncher permissionLauncher;
    public final MutableState dialogState;
    public final MutableState photoUriState;

    public CameraLaunchAction(Context context, ManagedActivityResultLauncher cameraLauncher, ManagedActivityResultLauncher permissionLauncher, MutableState dialogState, MutableState photoUriState) {
        this.context = context;
        this.cameraLauncher = cameraLauncher;
        this.permissionLauncher = permissionLauncher;
        this.dialogState = dialogState;
        this.photoUriState = photoUriState;
    }

    @Override
    public final Object invoke() {
        // The dialog is closed on both paths, before the permission check.
        EditProfileScreenKt.setStateValue(this.dialogState, false);
        Context context = this.context;
        // 0 is PackageManager.PERMISSION_GRANTED; any other result, such as a denied permission,
        // takes the request path.
        if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0) {
            // The file from createImageFile is exposed through FileProvider as a content Uri under
            // the app's provider authority, which another app such as the camera can be given
            // access to.
            Uri uriForFile = FileProvider.getUriForFile(context, "com.garmin.android.apps.golf.provider", EditProfileScreenKt.createImageFile(context));
            this.photoUriState.setValue(uriForFile);
            // The launch reads the Uri back from photoUriState, so the state and the launched
            // capture use the same Uri.
            this.cameraLauncher.launch((Uri) this.photoUriState.getValue());
        } else {
            this.permissionLauncher.launch("android.permission.CAMERA");
        }
        return Unit.INSTANCE;
    }
}
