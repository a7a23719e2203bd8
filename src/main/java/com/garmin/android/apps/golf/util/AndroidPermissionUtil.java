/*
 * Reports whether the app holds every listed permission. It checks each AndroidPermission's name
 * against the application context and stops at the first one that is not granted, and an empty
 * argument list yields true.
 */
package com.garmin.android.apps.golf.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.garmin.android.apps.golf.GarminGolfApplication;

public abstract class AndroidPermissionUtil {
    public static boolean hasPermissions(@NonNull AndroidPermission... androidPermissionArr) {
        for (AndroidPermission androidPermission : androidPermissionArr) {
            Context applicationContext = GarminGolfApplication.Companion.getAppContext();
            String str = androidPermission.permissionName;
            // 0 is PackageManager.PERMISSION_GRANTED; any other result counts as missing.
            if (ContextCompat.checkSelfPermission(applicationContext, str) != 0) {
                return false;
            }
        }
        return true;
    }
}
