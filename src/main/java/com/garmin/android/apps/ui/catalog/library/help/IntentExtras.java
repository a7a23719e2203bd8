/*
 * Static helpers that call Android's class-typed accessors for intent and bundle extras and build
 * GameState and package-flag objects, so callers make one call per known key and value type. Each
 * getter reads one fixed key with one expected class. These typed overloads exist only on newer
 * Android API levels, so callers must guard older devices.
 */
package com.garmin.android.apps.ui.catalog.library.help;

import android.app.GameState;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Messenger;

import com.garmin.android.lib.download.service.FirmwareTransferService;
import com.garmin.android.library.mobileauth.model.CredentialWrapper;
import com.garmin.android.library.mobileauth.model.GarminEnvironment;
import com.garmin.android.library.mobileauth.model.MultiUserMode;
import com.garmin.android.library.mobileauth.model.SkipSigninConfig;
import com.garmin.android.library.mobileauth.ui.mfa.MFAError;

import java.io.Serializable;

public final class IntentExtras {
    /**
     * The arguments are reordered to fit GameState's constructor, which takes isLoading first,
     * then mode, label and quality.
     */
    public static GameState createGameState(int mode, int label, int quality, boolean isLoading) {
        return new GameState(isLoading, mode, label, quality);
    }

    public static GameState createSimpleGameState(int mode, boolean isLoading) {
        return new GameState(isLoading, mode);
    }

    /**
     * Zero means no flag bits are set; the package-info variant below builds its flags the same
     * way.
     */
    public static PackageManager.ApplicationInfoFlags getApplicationInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(0L);
    }

    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    /**
     * Returns null when COMMAND_KEY is absent; the stored value must be a
     * FirmwareTransferService.Command.
     */
    public static Serializable getCommandExtra(Intent intent) {
        return intent.getSerializableExtra("COMMAND_KEY", FirmwareTransferService.Command.class);
    }

    public static Serializable getTypeExtra(Bundle bundle) {
        return bundle.getSerializable("TYPE", HelpScreenFeaturesDemo.class);
    }

    /**
     * The Parcelable getters return Object, so callers must cast the result to the named class
     * themselves.
     */
    public static Object getMultiUserModeExtra(Intent intent) {
        return intent.getParcelableExtra("multi.user.mode", MultiUserMode.class);
    }

    public static Object getCredentialExtra(Bundle bundle) {
        return bundle.getParcelable("credential", CredentialWrapper.class);
    }

    public static Serializable getSsoEnvExtra(Bundle bundle) {
        return bundle.getSerializable("extra.sso.env", GarminEnvironment.class);
    }

    public static Object getSkipSigninConfigExtra(Intent intent) {
        return intent.getParcelableExtra("skip.signin.config", SkipSigninConfig.class);
    }

    public static Object getMfaErrorExtra(Intent intent) {
        return intent.getParcelableExtra("mfa.error", MFAError.class);
    }

    public static Object getClientCallbackMessengerExtra(Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }
}
