package com.garmin.android.apps.golf.enums

import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R

/**
 * The sensitive permissions the app explains before asking for them. The first four are shown by
 * the permission dialog with [titleRes], [messageRes] and [descriptionRes] (the dialog picks its
 * negative label by position); the glasses and storage types are shown by SensitivePermissionsDialog
 * with its own texts.
 */
enum class SensitivePermissionsType(
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int,
    @StringRes val descriptionRes: Int
) {
    NEARBY_DEVICES(
        R.string.sensitive_permission_nearby_devices_title,
        R.string.sensitive_permission_nearby_devices_message,
        R.string.sensitive_permission_nearby_devices_description
    ),
    LOCATION(
        R.string.sensitive_permission_location_title,
        R.string.sensitive_permission_location_message,
        R.string.sensitive_permission_location_description
    ),
    BACKGROUND_LOCATION(
        R.string.sensitive_permission_background_location_title,
        R.string.sensitive_permission_background_location_message,
        R.string.sensitive_permission_background_location_description
    ),
    BLUETOOTH(
        R.string.sensitive_permission_bluetooth_title,
        R.string.sensitive_permission_bluetooth_message,
        R.string.sensitive_permission_bluetooth_description
    ),
    GV_VISUALIZATION_DEVICES(
        R.string.sensitive_permission_nearby_devices_title,
        R.string.golf_visual_swing_gv_permission_popup_intro,
        R.string.golf_visual_swing_gv_permission_popup_summary
    ),
    NO_STORAGE_PERMISSIONS(
        R.string.golf_lbl_permission_needed_banner_title,
        R.string.golf_lbl_no_storage_permission,
        R.string.golf_lbl_no_storage_permission
    ),
    DECLINED_PERMISSIONS(
        R.string.golf_lbl_permission_needed_banner_title,
        R.string.golf_lbl_permission_declined,
        R.string.golf_lbl_permission_declined
    ),
    GV_PERMISSION_NEVER_ASK_MSG(
        R.string.sensitive_permission_nearby_devices_title,
        R.string.golf_lbl_no_ble_permission_never_ask,
        R.string.golf_lbl_no_ble_permission_never_ask_msg
    )
}
