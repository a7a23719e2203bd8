/*
 * Static helpers for views, locales and checks on other installed packages and running services.
 * fadeOut drives a FadeOutAnimation that lowers a view's alpha from its current value toward zero
 * over 250 ms and then hides the view. The remaining methods are independent queries plus a
 * stack-trace logger.
 */
package com.garmin.android.apps.golf.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.R;

import java.util.Arrays;
import java.util.Locale;

import org.altbeacon.beacon.service.BeaconService;

public final class AndroidUtil {

    /**
     * Holds the alpha the view had when the fade started, so each frame scales from that value
     * rather than from the changing current alpha.
     */
    static class FadeOutAnimation extends Animation {
        public final View view;
        public final float startAlpha;

        public FadeOutAnimation(View view, float f) {
            this.view = view;
            this.startAlpha = f;
        }

        @Override // android.view.animation.Animation
        public final boolean willChangeBounds() {
            return true;
        }

        @Override // android.view.animation.Animation
        public final void applyTransformation(float f, Transformation transformation) {
            View view = this.view;
            // On the final frame the view is made GONE (8) rather than given a new alpha.
            if (f == 1.0f) {
                view.setVisibility(8);
                return;
            }
            // Linear fade: with startAlpha 0.8 and f 0.25, alpha becomes 0.8 - 0.2 = 0.6.
            view.setAlpha(this.startAlpha - (this.startAlpha * f));
            view.requestLayout();
        }
    }

    public static void fadeOut(@NonNull View view) {
        float alpha = view.getAlpha();
        FadeOutAnimation animation = new FadeOutAnimation(view, alpha);
        animation.setDuration(250L);
        view.startAnimation(animation);
    }

    @NonNull
    public static String getLocaleCode(@NonNull Locale locale) {
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // Portuguese and Chinese always map to one of two countries: pt with BR gives pt-BR and pt
        // with any other country gives pt-PT; zh with CN gives zh-CN and anything else zh-TW.
        // Other languages keep their country, e.g. en with US gives en-US.
        if (language.equals("pt")) {
            country = country.equals("BR") ? "BR" : "PT";
        } else if (language.equals("zh")) {
            country = country.equals("CN") ? "CN" : "TW";
        }
        return language + "-" + country;
    }

    public static boolean isBeaconServiceRunning(Context context) {
        // Scans every running service the ActivityManager reports for one whose class name equals
        // the AltBeacon BeaconService.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) context.getSystemService("activity")).getRunningServices(Integer.MAX_VALUE)) {
            if (BeaconService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isConnectMobileInstalled(@NonNull Context context) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        try {
            // Any failure, such as the package not being installed, is reported as not installed.
            packageManager.getPackageInfo("com.garmin.android.apps.connectmobile", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isConnectMobileCompatible(@NonNull Context context) {
        // A preference can force the answer to true, skipping the version check.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.pref_key_bypass_gcm_compatibility_check), false)) {
            Glog.warn2("AndroidUtil", "isGarminConnectMobileCompatible: bypass enabled, returned true");
            return true;
        }
        try {
            int i = context.getPackageManager().getPackageInfo("com.garmin.android.apps.connectmobile", 0).versionCode;
            // Compatible only when the installed package's version code is at least 2400; a
            // missing package or lookup failure falls through to false.
            if (i >= 2400) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static void logException(Exception exc) {
        // Logs only the stack frames, not the exception's type or message.
        Glog.error2("AndroidUtil", Arrays.toString(exc.getStackTrace()));
    }
}
