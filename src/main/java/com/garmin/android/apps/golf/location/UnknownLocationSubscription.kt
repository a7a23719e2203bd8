package com.garmin.android.apps.golf.location

import com.garmin.proto.generated.GDICore

/**
 * This manages the case where we get an unknown [com.garmin.proto.generated.GDICore.LocationData.DataType].
 * Since we are unable to use the [LocationManager] to request updates for this data type, we
 * will simply fail the subscription requests.
 */
class UnknownLocationSubscription internal constructor(deviceId: Long,
                                                       requestId: Int,
                                                       dataType: GDICore.LocationData.DataType) : LocationSubscription(deviceId,
    requestId,
    dataType) {
    /**
     * Both actions report false, so activation and deactivation never succeed for an unknown data
     * type.
     */
    override fun activateAction(): SubscriptionAction {
        return FailActivateSubscriptionAction(this)
    }

    override fun deactivateAction(): SubscriptionAction {
        return FailDeactivateSubscriptionAction(this)
    }

    /**
     * execute is false whatever the subscription is.
     */
    internal class FailActivateSubscriptionAction(subscription: LocationSubscription) : SubscriptionAction.Activate(subscription) {
        override fun execute(): Boolean {
            return false
        }
    }

    internal class FailDeactivateSubscriptionAction(subscription: LocationSubscription) :
        SubscriptionAction.Deactivate(subscription) {
        override fun execute(): Boolean {
            return false
        }
    }
}
