package com.garmin.realtimesettings.app.constants

/**
 * What an item's action button does in a reorderable list. The order counts: ReorderableItemAction sends
 * isDelete false for ADD (ordinal 0), true for DELETE (ordinal 1) and nothing for NONE.
 */
enum class ReorderActionType {
    ADD,
    DELETE,
    NONE
}
