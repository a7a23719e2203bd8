package com.garmin.androiddynamicsettings.app.baseviews.controller

import android.content.Context
import android.util.SparseArray
import com.garmin.android.apps.golf.ui.activities.settings.rts.DynamicSettingsTunnel
import com.garmin.androiddynamicsettings.app.initialization.DynamicSettingsInitializer
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsFragment
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.transforms.custom.DefaultTransform
import com.garmin.androiddynamicsettings.app.transforms.menu.MenuDefaultTransform
import com.garmin.androiddynamicsettings.app.util.LogUtil
import kotlin.Pair

/**
 * Binds menu transforms for a settings fragment.
 */
class MenuController(settingsFragment: SettingsFragment) {
    val logUtil = LogUtil("MenuController", "")
    /** The attributes of each menu item, by item id. */
    val menuAttributes: SparseArray<Map<String, Any?>> = SparseArray<Map<String, Any?>>()
    /** The transform type of each menu item and the view attached to it (null until attached), by item id. */
    val menuData: SparseArray<Pair<String, Any?>> = SparseArray<Pair<String, Any?>>()
    /**
     * requireContext throws IllegalStateException if the fragment is not attached, so construct
     * this only after attach.
     */
    val context: Context = settingsFragment.requireContext()
    fun bindTransform(menuContext: Context, menuName: String): Transform {
        val checkMessage = "bindTransform: $menuName"
        logUtil.checkMessage(checkMessage)

        // Throws ClassCastException if the app tunnel is not a DynamicSettingsTunnel.
        val settingsTunnel = DynamicSettingsInitializer.appTunnel as DynamicSettingsTunnel
        // The tunnel is told about every menu name, before the transform is chosen.
        settingsTunnel.handleTransform(menuContext, menuName)
        // Only these two names get MenuDefaultTransform; any other name falls back to
        // DefaultTransform.
        return if (menuName == "menuDefault" || menuName == "menuHelp") {
            MenuDefaultTransform(menuContext)
        } else {
            DefaultTransform(menuContext)
        }
    }
}
