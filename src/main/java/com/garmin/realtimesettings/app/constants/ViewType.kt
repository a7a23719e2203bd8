package com.garmin.realtimesettings.app.constants

/**
 * The real-time settings view types: the views pass one with each value they read or change, and
 * SettingsDataModel picks the row settings and the data handler by it.
 */
enum class ViewType {
    VIEW_ACTION,
    VIEW_ALERT_SOUND,
    VIEW_DATE_PICKER,
    VIEW_DOUBLE_LABEL,
    VIEW_EDIT_TEXT,
    VIEW_FLOAT_PICKER,
    VIEW_HEIGHT_PICKER,
    VIEW_INTEGER_INPUT,
    VIEW_INTEGER_PICKER,
    VIEW_INVALID,
    VIEW_MULTI_SELECTION_LIST,
    VIEW_REORDERABLE_LIST,
    VIEW_SELECTION,
    VIEW_SINGLE_LABEL_LIST,
    VIEW_SINGLE_LABEL_SELECTION,
    VIEW_STR_LABEL,
    VIEW_SWITCH,
    VIEW_TIME_OF_DAY_PICKER,
    VIEW_TIME_PICKER,
    VIEW_WATCH_FACE_GRID,
}
