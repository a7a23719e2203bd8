/*
 * Adds a nullable String check that is true only for non-empty text, so null and "" both give
 * false.
 */
@file:JvmName("ProfileImageUrlJsonAdapterKt")

package com.garmin.android.apps.golf.dto.gc.follower

fun String?.isNotNullOrEmpty():Boolean{
    return !this.isNullOrEmpty()
}
