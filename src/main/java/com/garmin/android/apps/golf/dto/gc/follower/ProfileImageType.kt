/*
 * Lists the kinds of profile image as named constants.
 */
package com.garmin.android.apps.golf.dto.gc.follower

enum class ProfileImageType {
    UPLOADED_PHOTO,
    CONNECT_AVATAR,
    THEMED_AVATAR,
    DEFAULT_AVATAR,
}
