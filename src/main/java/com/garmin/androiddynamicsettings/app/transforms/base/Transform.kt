package com.garmin.androiddynamicsettings.app.transforms.base

import android.content.Context
import android.content.res.Resources
import android.view.View

import com.garmin.androiddynamicsettings.app.initialization.AppCoordinator.RegisterForUpdates
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.util.StringUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

import java.util.MissingFormatArgumentException

// Base Transform class
// A Transform turns a view's attribute map into the values shown to the user
// and writes values entered by the user back through the SettingsViewModel.
abstract class Transform(val context: Context) {

    /**
     * This logger is per instance. The companion helpers log through the view model or StringUtil
     * instead.
     */
    private val logger = LogUtil("Transform", "")

    /**
     * This function is to have the ability to save the value of a preference view
     * @property settingsViewModel the view model that handles the data
     * @property viewAttributeMap the view's attribute map
     * @property value the value that the user provided when viewing the particular value
     */
    open fun applyValue(
        settingsViewModel: SettingsViewModel,
        viewAttributeMap: Map<String, Any?>,
        value: Any?
    ) {
    }

    /**
     * This function is for retrieving the value to display to the user in the category list
     * @property settingsViewModel the view model that handles the data
     * @property viewAttributeMap the view's attribute map
     * @returns the localized display string
     */
    open fun getDisplay(
        settingsViewModel: SettingsViewModel,
        viewAttributeMap: Map<String, Any?>
    ): String {
        val responseValue = getDataValue(settingsViewModel, viewAttributeMap)
        // A missing or non-string "display" attribute passes null as the format to
        // getLocalizedString.
        val displayFormat = viewAttributeMap["display"] as? String
        settingsViewModel.logger.checkMessageAlt("getDisplayFromAttributeMap: returning [$displayFormat]")

        val displayArgs = settingsViewModel.getDisplayArgs(viewAttributeMap)

        return StringUtil.getLocalizedString(context, displayFormat, displayArgs)
    }

    /**
     * This function retrieved the value from the data store utilizing our Data Models
     * @property settingsViewModel: the view model that handles the data
     * @property valueId the key to index into the data store
     * @returns The value from the data store
     */
    fun getDataValueFromModel(settingsViewModel: SettingsViewModel, valueId: String): String {
        // A missing value becomes an empty string, so callers never receive null.
        var dataValue = settingsViewModel.getDataValue(valueId) ?: ""
        logger.checkMessageAlt("getDataValueFromDataModel: returning ${dataValue}")
        return dataValue
    }


    /**
     * Returns whether the view is enabled; the base transform does not decide this.
     * @property settingsViewModel the view model that handles the data
     * @property viewAttributeMap the view's attribute map
     * @returns null
     */
    open fun getEnabled(
        settingsViewModel: SettingsViewModel,
        viewAttributeMap: Map<String, Any?>
    ): Boolean? = null

    /**
     * Subclasses supply their own state. The base returns a new empty map on every call.
     */
    open suspend fun createStateMap(
        settingsViewModel: SettingsViewModel,
        viewAttributeMap: Map<String, Any?>,
        id: Int
    ): Map<String, Any?> =
        hashMapOf<String, Any?>()

    /**
     * Returns the localized text attribute of the view.
     * @param viewAttributeMap view key;attribute map
     *
     */
    fun getText(
        settingsViewModel: SettingsViewModel,
        viewAttributeMap: Map<String, Any?>
    ): String {
        // Using ?.toString() keeps a missing "text" attribute as null rather than the string
        // "null".
        val text = viewAttributeMap["text"]?.toString()
        settingsViewModel.logger.checkMessageAlt("getText: returning [$text]")

        val displayArgs = settingsViewModel.getDisplayArgs(viewAttributeMap)

        return StringUtil.getLocalizedString(context, text, displayArgs)
    }

    /**
     * The title is localized with no format arguments, unlike getText and getDisplay.
     */
    fun getTitle(
        settingsViewModel: SettingsViewModel,
        viewAttributeMap: Map<String, Any?>
    ): String {
        val titleHandle = viewAttributeMap["title"]
        settingsViewModel.logger.checkMessage("getTitleStringHandleFromAttributeMap: returning handle [$titleHandle]")

        // Calling toString on a missing title yields the text "null", whereas getText passes null
        // through.
        val stringName = StringUtil.getLocalizedString(context, titleHandle.toString(), null)
        logger.checkMessageAlt("getTitle: Returning [$stringName]")
        return stringName
    }

    /**
     * This is empty by default, so the base transform leaves the view unchanged.
     */
    open fun bindView(view: View, settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>) {}

    /**
     * Looks up a string resource of this transform's context; see the companion's getStringResource.
     */
    fun getStringResource(stringResourceId: Int): String = getStringResource(this, stringResourceId)

    companion object {

        /**
         * Returns null when the attribute map has no "icon" entry.
         */
        @JvmStatic
        fun getIcon(
            settingsViewModel: SettingsViewModel,
            viewAttributeMap: Map<String, Any?>
        ): String? {
            val icon = viewAttributeMap["icon"]
            settingsViewModel.logger.checkMessage("getIcon: returning [$icon]")
            return icon?.toString()
        }

        /**
         * value of this setting.  Called by the various transforms to look up a value.
         *
         * @property settingsViewModel: the view model that handles the data
         * @property viewAttributeMap the view's attribute map
         * @returns the stored value, or an empty string when there is none
         *
         */
        @JvmStatic
        fun getDataValue(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>): String {
            // Map to ViewModel lookup
            val dataHandle = viewAttributeMap["valueId"]?.toString()
            // Without a valueId no lookup is made, and the caller receives an empty string.
            val responseValue = dataHandle?.let {
                settingsViewModel.getDataValue(it)
            }
            settingsViewModel.logger.checkMessageAlt("getDataValue: returning [$responseValue] for key=[$dataHandle]")
            return responseValue ?: ""
        }

        /**
         * Looks up a string resource, returning an empty string when it does not exist.
         */
        @JvmStatic
        fun getStringResource(transform: Transform, stringResourceId: Int): String {
            val context = transform.context
            // A missing resource yields an empty string. Format and cast errors call getString
            // again with the same id.
            return try {
                context.getString(stringResourceId)
            } catch (e: Resources.NotFoundException) {
                StringUtil.log.logException("Could not find String for id $stringResourceId", null)
                ""
            } catch (e: MissingFormatArgumentException) {
                StringUtil.log.logException("Wrong format exception $stringResourceId null", null)
                context.getString(stringResourceId)
            } catch (e: ClassCastException) {
                StringUtil.log.logException("Wrong cast exception $stringResourceId null", null)
                context.getString(stringResourceId)
            }
        }

        /**
         * Passes no format arguments, so a handle whose string expects arguments is not filled in
         * here.
         */
        @JvmStatic
        fun getLocalizedString(transform: Transform, stringHandle: String?): String =
            StringUtil.getLocalizedString(transform.context, stringHandle, null)

        /** Called to register for data updates; the base transform has nothing to register.  */
        @JvmStatic
        fun registerForUpdates(receiver: RegisterForUpdates) {}

        /** Called to unregister for data updates; the base transform has nothing to unregister.  */
        @JvmStatic
        fun unregisterForUpdates() {}
    }
}
