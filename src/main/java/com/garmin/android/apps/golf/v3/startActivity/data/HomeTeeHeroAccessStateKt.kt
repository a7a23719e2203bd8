/*
 * Treats every access state except NO_NOT_SUBSCRIBED as subscribed.
 */
@file:JvmName("HomeTeeHeroAccessStateKt")

package com.garmin.android.apps.golf.v3.startActivity.data

val HomeTeeHeroAccessState.isSubscribed: Boolean
    get() = this != HomeTeeHeroAccessState.NO_NOT_SUBSCRIBED
