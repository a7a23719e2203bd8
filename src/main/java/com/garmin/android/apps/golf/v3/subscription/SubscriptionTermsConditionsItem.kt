package com.garmin.android.apps.golf.v3.subscription

import com.garmin.android.apps.golf.biz.managers.inAppPurchase.LegacySubscriptionManager

/**
 * The numbered items of the China membership terms list, in display order. Written from
 * TermsConditionsList, its caller: the two terms items link to the subscription and the golf
 * membership terms that LegacySubscriptionManager builds; the no-return policy is plain text.
 */
enum class SubscriptionTermsConditionsItem {
    SERVICE_TERMS,
    MEMBERSHIP_TERMS,
    NO_RETURN_POLICY;

    /** The terms page this item opens, or null when it carries no link. */
    fun linkUrl(): String? = when (this) {
        SERVICE_TERMS -> LegacySubscriptionManager.termsUrlStringSubscription
        MEMBERSHIP_TERMS -> LegacySubscriptionManager.termsUrlStringGolfMembership
        NO_RETURN_POLICY -> null
    }
}
