/*
 * Sends a menu item change to the device and turns the device's JSON reply into a
 * MenuChangeResponse. handleMenuChange suspends while the data handler from
 * RealTimeSettingsInitializer runs setMenuItemChange, then parses the reply with JSONUtil. If the
 * reply has an informationMessage object, the result carries that message and
 * shouldEndInstantiation is false. Otherwise the result carries only the exitInstantiation flag. A
 * missing handler or a null reply gives false with no message.
 */
package com.garmin.realtimesettings.app.datahandler.decipher

import com.garmin.realtimesettings.app.baseviews.information.InformationMessageOptions
import com.garmin.realtimesettings.app.baseviews.information.LocalizedStringsBundle
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer
import com.garmin.realtimesettings.app.util.JSONUtil
import com.garmin.realtimesettings.app.util.LogUtil
import com.garmin.realtimesettings.app.util.toLocalizedStringsBundle

/**
 * Menu item change response from device
 */
data class MenuChangeResponse (
    val shouldEndInstantiation: Boolean,
    val informationMessage: InformationMessageOptions?) {
    companion object {
        private val logger = LogUtil(MenuChangeResponse::class.java.simpleName)
        suspend fun handleMenuChange(menuItemId: Int, menuItemIndex: Int): MenuChangeResponse {
            logger.i("handleMenuChange: Initiate menu change event to device")
            // With no registered data handler the method returns at once, without contacting the
            // device.
            val interceptor =
                RealTimeSettingsInitializer.getDataHandler()
                    ?: return MenuChangeResponse(false, null)
            val response = interceptor.setMenuItemChange(menuItemId, menuItemIndex)
            if (response != null) {
                val dataMap: HashMap<String, Any?> = JSONUtil.parseJsonObject(response)
                // A missing key or a non-Boolean value counts as false.
                val shouldExitInstantiation: Boolean = dataMap["exitInstantiation"] as? Boolean ?: false
                val informationMessage: HashMap<String, Any>? =
                    dataMap["informationMessage"] as? HashMap<String, Any>
                // The return inside run leaves handleMenuChange itself, so exitInstantiation is
                // dropped whenever a message map is present.
                informationMessage?.run {
                    // An entry that is absent or not a map casts to null, and that null is what
                    // the nullable-receiver extension receives.
                    val neutralTextMap: Map<String, Any>? =
                        this["neutralText"] as? Map<String, Any>
                    val neutralLocalizedStringsBundle: LocalizedStringsBundle =
                        neutralTextMap.toLocalizedStringsBundle()
                    val titleMap: Map<String, Any>? =
                        this["title"] as? Map<String, Any>
                    val titleLocalizedStringsBundle: LocalizedStringsBundle =
                        titleMap.toLocalizedStringsBundle()
                    val messageMap: Map<String, Any>? =
                        this["message"] as? Map<String, Any>
                    val messageLocalizedStringsBundle: LocalizedStringsBundle =
                        messageMap.toLocalizedStringsBundle()

                    // The arguments are positional, in the order title, message, then neutral
                    // text.
                    val infoMessage = InformationMessageOptions(
                        titleLocalizedStringsBundle,
                        messageLocalizedStringsBundle,
                        neutralLocalizedStringsBundle
                    )
                    return MenuChangeResponse(false, infoMessage)

                }
                return MenuChangeResponse(shouldExitInstantiation, null)
            }
            return MenuChangeResponse(false, null)
        }
    }
}
