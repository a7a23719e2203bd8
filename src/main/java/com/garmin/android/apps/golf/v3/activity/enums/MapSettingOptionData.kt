/*
 * Holds one setting option's label string resource, image drawable resource, membership flag and
 * optional subscription feature.
 */
package com.garmin.android.apps.golf.v3.activity.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature

data class MapSettingOptionData(
	val isMembershipRequired: Boolean,
	@StringRes val stringLabelResId: Int,
	@DrawableRes val imageResId: Int,
	val subscriptionFeature: SubscriptionFeature?
) {

	/**
	 * Shorthand for options open to everyone: it sets the membership flag to false and leaves the
	 * subscription feature null.
	 */
	constructor(
		@StringRes stringLabelResId: Int,
		@DrawableRes imageResId: Int
	) : this(
		isMembershipRequired = false,
		stringLabelResId = stringLabelResId,
		imageResId = imageResId,
		subscriptionFeature = null
	)
}
