/*
 * Supplies Unity with localized strings from the app's Android string resources. Each getter
 * resolves the key as a string resource name in the app package and formats it with the given
 * arguments through Context.getString. A key with no matching resource, or an
 * IllegalFormatConversionException, yields the key itself. The single object acts as the plugin
 * listener once enableLocalization registers it, until disableLocalization removes it.
 */
package com.garmin.unity.apps.golf

import com.garmin.android.apps.golf.GarminGolfApplication
import java.util.IllegalFormatConversionException

object UnityStringLocalization : StringLocalizationUnityPluginListener {
    private const val TAG = "UnityStringLocalize"

    /**
     * getIdentifier returns 0 when no resource of that name and type exists; that case maps to
     * null, so callers fall back to the key.
     */
    private fun getStringResourceFromApp(stringResourceHandle: String): Int? {
        val context = GarminGolfApplication.getAppContext()
        val identifier = context.resources.getIdentifier(
            stringResourceHandle,
            resourceType,
            context.packageName
        )
        return if (identifier != 0) {
            identifier
        } else {
            return null
        }
    }

    override fun getLocalizedStringNoParam(key: String): String {
        getStringResourceFromApp(key)?.let {
            return GarminGolfApplication.getAppContext().getString(it)
        }
        // Example: key "foo" with no string resource named foo returns "foo" unchanged.
        return key
    }

    override fun getLocalizedStringIntParam(key: String, param: Int): String {
        getStringResourceFromApp(key)?.let {
            try {
                return GarminGolfApplication.getAppContext().getString(it, param)
            } catch (e: IllegalFormatConversionException) {
                androidx.documentfile.provider.a_2.z("IllegalFormatConversionException. Int is a invalid argument for handle: : ", key, TAG)
            }
        }
        return key
    }

    override fun getLocalizedStringFloatParam(
        key: String,
        param: Float
    ): String {
        getStringResourceFromApp(key)?.let {
            try {
                return GarminGolfApplication.getAppContext().getString(it, param)
            } catch (e: IllegalFormatConversionException) {
                androidx.documentfile.provider.a_2.z("IllegalFormatConversionException. Float is a invalid argument for handle: ", key, TAG)
            }
        }
        return key
    }

    override fun getLocalizedStringStringParam(
        key: String,
        param: String
    ): String {
        getStringResourceFromApp(key)?.let {
            try {
                return GarminGolfApplication.getAppContext().getString(it, param)
            } catch (e: IllegalFormatConversionException) {
                androidx.documentfile.provider.a_2.z("IllegalFormatConversionException. String is a invalid argument for handle: ", key, TAG)
            }
        }
        return key

    }

    override fun getLocalizedStringStringParam2(
        key: String,
        param1: String,
        param2: String
    ): String {
        getStringResourceFromApp(key)?.let {
            try {
                return GarminGolfApplication.getAppContext().getString(it, param1, param2)
            } catch (e: IllegalFormatConversionException) {
                androidx.documentfile.provider.a_2.z("IllegalFormatConversionException. String is a invalid argument for handle: ", key, TAG)
            }
        }
        return key
    }

    fun enableLocalization() {
        StringLocalizationUnityPlugin.getInstance().registerStringLocalizationListener(this)
    }

    fun disableLocalization() {
        StringLocalizationUnityPlugin.getInstance().unregisterStringLocalizationListener()
    }

    /**
     * Declared after its first use, which is allowed for a const val in an object. It limits
     * lookups to string resources.
     */
    private const val resourceType = "string"
}
