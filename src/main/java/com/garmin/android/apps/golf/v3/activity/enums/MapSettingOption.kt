/*
 * Requires each implementer to expose one MapSettingOptionData value describing it.
 */
package com.garmin.android.apps.golf.v3.activity.enums

interface MapSettingOption {

	val data: MapSettingOptionData
}
