package com.garmin.realtimesettings.app.transforms.menu

// No context is passed to the superclass, so constructing this always throws
abstract class MenuManageDevicePriorityTransform protected constructor() : MenuItemTransform(null!!) {

    /**
     * Final and empty, so attributes never alter this item.
     */
    final override fun applyAttributes(menuItemAttributeMap: Map<*, *>) {}

    abstract fun openPriorityManager()
}
