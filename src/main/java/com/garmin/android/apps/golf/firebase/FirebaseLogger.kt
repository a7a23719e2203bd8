/*
 * Sends events and user properties to Firebase Analytics and custom keys to Crashlytics. logEvent
 * packs key-value pairs into a Bundle and passes it to logAnalyticsEvent, which names the event
 * after its enum constant; scorecard-sharing events are named by the event's key instead. The
 * companion hands the Context-taking constructor to SingletonHolder.
 */
package com.garmin.android.apps.golf.firebase

import android.content.Context
import android.os.Bundle
import com.garmin.android.apps.golf.util.SingletonHolder
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

private const val TAG = "FirebaseLogger"

/**
 * class for logging
 */
class FirebaseLogger(private val context: Context) {

    companion object : SingletonHolder<FirebaseLogger, Context>(::FirebaseLogger)

    class UserProperty(val key: String, val value: String)

    /**
     * The constructor accepts only a String value, which is stored with the type Any.
     */
    class CustomKey(key: String, value: String) {
        val key: String = key
        val value: Any = value
    }

    fun logEvent(event: FirebaseEvent.CustomFirebaseEventNames, vararg params: Pair<String, Any>) {

        // Strings and Ints keep their types in the Bundle, and any other value is stored as its
        // string form, so 2.5 becomes "2.5".
        val pair = Bundle()
        params.forEach { (key, value) ->
            when (value) {
                is String -> pair.putString(key, value)
                is Int    -> pair.putInt(key, value)
                else      -> pair.putString(key, value.toString())
            }
        }

        logAnalyticsEvent(context, event, pair)
    }

    /**
     * Logs an event to Firebase Analytics, using the enum constant's name as the event name.
     *
     * @param event Firebase Analytics event key
     * @param paramBundle Bundle filled with custom key to log with the event.
     */
    fun logAnalyticsEvent(context: Context, event: FirebaseEvent.CustomFirebaseEventNames, paramBundle: Bundle?) {
        info(TAG, "logAnalyticsEvent : Sending Analytics Event $event from context :${this.context}")
        // Firebase Analytics accepts event names of at most 40 characters, so a 45-character
        // constant name is cut to its first 40.
        FirebaseAnalytics.getInstance(context).logEvent(event.name.take(40), paramBundle)
    }

    fun logScorecardSharingEvent(
        context: Context,
        event: FirebaseEvent.ScorecardSharingFirebaseEventNames,
        paramBundle: Bundle?
    ) {
        info(TAG, "logAnalyticsEvent : Sending Analytics Event $event from context :${this.context}")
        FirebaseAnalytics.getInstance(context).logEvent(event.key, paramBundle)
    }

    fun setUserProperty(context: Context, property: UserProperty) {
        FirebaseAnalytics.getInstance(context).setUserProperty(property.key, property.value)
    }

    fun setCustomKey(field: CustomKey) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Because CustomKey's constructor takes only a String, the value reaches the String
        // overload here.
        when (field.value) {
            is Boolean -> crashlytics.setCustomKey(field.key, field.value)
            is Double  -> crashlytics.setCustomKey(field.key, field.value)
            is Float   -> crashlytics.setCustomKey(field.key, field.value)
            is Int     -> crashlytics.setCustomKey(field.key, field.value)
            is Long    -> crashlytics.setCustomKey(field.key, field.value)
            is String  -> crashlytics.setCustomKey(field.key, field.value)
            else       -> {
                // A value of any other type is logged as an error and no key is set.
                error(TAG, "setKey : Bad/unexpected type provided for value")
            }
        }
    }
}
