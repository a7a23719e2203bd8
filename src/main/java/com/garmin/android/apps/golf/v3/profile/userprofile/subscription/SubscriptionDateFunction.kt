package com.garmin.android.apps.golf.v3.profile.userprofile.subscription

import android.content.Context

import com.garmin.android.apps.golf.util.UnitConversion

import org.joda.time.DateTimeZone

/**
 * Formats the next billing date (kind 0) or the expiration date (any other kind) of [subscription] for long display,
 * taking into account [DateTimeZone.getDefault].
 */
class SubscriptionDateFunction(
  private val subscription: ActiveSubscription,
  private val context: Context,
  private val kind: Int,
) : () -> String?
{
  /**
   * Kind 0 selects the next billing date and every other kind selects the expiration date. A
   * missing date yields null. The default zone is read on each call, so a zone change applies on
   * the next call.
   */
  override fun invoke() = when (kind) {
    0 -> subscription.nextBillingDate?.let {
      UnitConversion.formatDateTime(context, it, UnitConversion.longDateFormat.withZone(DateTimeZone.getDefault()))
    }

    else -> subscription.expirationDate?.let {
      UnitConversion.formatDateTime(context, it, UnitConversion.longDateFormat.withZone(DateTimeZone.getDefault()))
    }
  }
}
