/*
 * Builds Intent broadcasts and sends them either globally or through LocalBroadcastManager; each
 * method returns silently when its context or action is missing. All global sends go through
 * sendGlobalBroadcast, which takes an optional receive permission. sendPermissionBroadcast derives
 * that permission from the package name, while the deprecated variant passes null, in which case
 * the package name is written into the extras. Each send is logged under the caller's tag, or
 * GDI#BroadcastUtil when none is given.
 */
package com.garmin.android.deviceinterface.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.slf4j.LoggerFactory;

public class BroadcastUtil {
	
	/**
	 * Sends a global broadcast which requires the receive permission.
	 *
	 * This method generates the receive permission as {@code <package>.permission.RECEIVE_BROADCASTS}.
	 * If a custom permission is required use {@link #sendGlobalBroadcast(Context, String, String, String, Bundle)}
	 *
	 * @param action The Intent action name
	 * @param extras Bundle of broadcast extras
	 * @param logTag The log tag which emits the function call
	 * @param context The context, if not be null
	 */
	public static void sendPermissionBroadcast(@Nullable String action, @Nullable Bundle extras, @Nullable String logTag, @Nullable Context context){
		
		// A null context sends nothing and the permission is never derived.
		if(context != null){
			final String permission = getReceivePermission(context);
			sendGlobalBroadcast(context, action, logTag, permission, extras);
		}
	}

	/**
	 * Sends a local broadcast within an application.
	 *
	 * A local broadcast will not be sent to other applications.
	 *
	 * @param action The Intent action name
	 * @param extras Bundle of broadcast extras
	 * @param logTag The log tag
	 * @param context App context
	 */
	public static void sendLocalBroadcast(String action, Bundle extras, String logTag, Context context) {

		// Delivery stays inside this process, reaching only receivers registered with
		// LocalBroadcastManager; a null context or empty action sends nothing.
		if (context != null && !TextUtils.isEmpty(action)) {
			final Intent broadcast = new Intent(action);
			if (extras != null) {
				broadcast.putExtras(extras);
			}
			logTag = TextUtils.isEmpty(logTag) ? "GDI#BroadcastUtil" : logTag;
			LoggerFactory.getLogger(logTag).debug("Local broadcasting "+broadcast.getAction()+" "+broadcast.getExtras());
			LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
		}
	}
	
	/**
	 * Sends a global broadcast without a receive permission.
	 *
     * Broadcasting without permissions are deprecated - use {@link #sendPermissionBroadcast(String, Bundle, String, Context)}
     * or {@link #sendLocalBroadcast(String, Bundle, String, Context) sendLocalBroadcast} instead.
	 *
	 * @param action The Intent action name
	 * @param extras Bundle of broadcast extras
	 * @param logTag The log tag which emits the function call
	 * @param context The context, if not be null
	 */
	@Deprecated
	public static void sendBroadcastWithoutPermission(@Nullable String action, @Nullable Bundle extras, @Nullable String logTag, @Nullable Context context){
		
		if(context != null){
			sendGlobalBroadcast(context, action, logTag, null, extras);
		}
	}
	
	@NonNull
	public static String getReceivePermission(@NonNull final Context context) {
		
	    // For a package com.example.app this gives com.example.app.permission.RECEIVE_BROADCASTS,
	    // a permission that receivers must hold to get the broadcast.
	    return context.getPackageName() + ".permission.RECEIVE_BROADCASTS";
	}
	
	public static void sendGlobalBroadcast(@NonNull final Context context,
                                            @Nullable final String action,
                                            @Nullable String logTag,
                                            @Nullable final String permission,
                                            @Nullable final Bundle extras) {

		// A null or empty action sends nothing, and the extras are left untouched.
		if (!TextUtils.isEmpty(action)) {

			final Intent broadcast = new Intent(action);
			broadcast.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			if (extras != null) {	
				// The source package is added only when extras exist, and it is written into the
				// caller's own Bundle, so that Bundle is changed for the caller too.
				if(permission == null) {
					// Provide the source package when no permission is set
					extras.putString("com.garmin.android.deviceinterface.utils.EXTRA_SOURCE_PACKAGE", context.getPackageName());
				}
				broadcast.putExtras(extras);
			}

			// Restrict to this package on API 34 and up
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
				// setPackage turns the broadcast into one delivered only to receivers in this
				// package, on top of any permission check.
				broadcast.setPackage(context.getPackageName());
			}

			logTag = TextUtils.isEmpty(logTag) ? "GDI#BroadcastUtil" : logTag;
			LoggerFactory.getLogger(logTag).debug("Global broadcasting "+broadcast.getAction()+" "+broadcast.getExtras());
			// A null permission means receivers need no permission to get the broadcast.
			context.sendBroadcast(broadcast, permission);
		}
	}
}
