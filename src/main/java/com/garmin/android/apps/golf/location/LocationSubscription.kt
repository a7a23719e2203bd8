/*
 * Models one location subscription a device asked for and tracks its lifecycle in a four-state
 * machine. Subclasses supply activateAction and deactivateAction. Calling apply on the returned
 * action runs execute only from the states where that move applies, then maps its true, false or
 * null result to the next state. responseSent records whether the device has been told about this
 * subscription. Equality rests only on the concrete class and the data type's number.
 */
package com.garmin.android.apps.golf.location

import com.garmin.android.apps.golf.util.debug
import com.garmin.proto.generated.GDICore

sealed class LocationSubscription(
    val deviceId: Long,
    val requestId: Int,
    gdiLocationDataType: GDICore.LocationData.DataType
) {
    val dataType: GDICore.LocationData.DataType = gdiLocationDataType

    // Whether the response message for this subscription has been sent to the device
    var responseSent: Boolean = false

    sealed class SubscriptionState {
        object Inactive: SubscriptionState()

        object PendingActivation: SubscriptionState()

        object Active: SubscriptionState()

        object Failed: SubscriptionState()
    }

    /**
     * Starts Inactive, one of the two states from which Activate runs execute.
     */
    var state: SubscriptionState = SubscriptionState.Inactive

    /**
     * Action that changes the subscription state from the result of [execute]; a null result means it is still pending.
     */
    sealed class SubscriptionAction(val subscription: LocationSubscription) {
        abstract fun apply()

        abstract fun execute(): Boolean?

        sealed class Activate(subscription: LocationSubscription) : SubscriptionAction(subscription) {
            // Inactive and PendingActivation run execute: true gives Active, false gives Failed,
            // and null gives PendingActivation, so a later apply tries again. Active and Failed
            // skip execute, so this action never retries a Failed subscription.
            override fun apply() {
                debug(
                    LOG_TAG,
                    "${this::class.java.simpleName} action invoked, subscription.state = ${this.subscription.state::class.java.simpleName}"
                )
                when (this.subscription.state) {
                    SubscriptionState.Inactive, SubscriptionState.PendingActivation -> {
                        when (execute()) {
                            true -> this.subscription.state = SubscriptionState.Active
                            false -> this.subscription.state = SubscriptionState.Failed
                            null -> this.subscription.state = SubscriptionState.PendingActivation
                        }
                    }
                    SubscriptionState.Active, SubscriptionState.Failed -> Unit // NoOp, we're already active or the state is Failed
                }
                debug(
                    LOG_TAG,
                    "${this::class.java.simpleName} action finished, subscription.state = ${this.subscription.state::class.java.simpleName}"
                )
            }
        }

        sealed class Deactivate(subscription: LocationSubscription) : SubscriptionAction(subscription) {
            /**
             * Only Active runs execute: true returns to Inactive, while false and null both end in
             * Failed, since there is no pending state for deactivation. Every other state is left
             * unchanged.
             */
            override fun apply() {
                debug(
                    LOG_TAG,
                    "${this::class.java.simpleName} action invoked, subscription.state = ${this.subscription.state::class.java.simpleName}"
                )
                when (this.subscription.state) {
                    SubscriptionState.Inactive, SubscriptionState.PendingActivation, SubscriptionState.Failed -> Unit
                    SubscriptionState.Active -> {
                        when (execute()) {
                            true -> this.subscription.state = SubscriptionState.Inactive
                            false -> this.subscription.state = SubscriptionState.Failed
                            null -> this.subscription.state = SubscriptionState.Failed
                        }
                    }
                }
                debug(
                    LOG_TAG,
                    "${this::class.java.simpleName} action finished, subscription.state = ${this.subscription.state::class.java.simpleName}"
                )
            }
        }
    }

    abstract fun activateAction(): SubscriptionAction

    abstract fun deactivateAction(): SubscriptionAction

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Different subclasses are never equal, even for the same data type. deviceId, requestId,
        // state and responseSent are ignored, so a Set keeps only one subscription per subclass
        // and data type.
        if (javaClass != other?.javaClass) return false

        other as LocationSubscription

        if (dataType.number != other.dataType.number) return false

        return true
    }

    /**
     * Consistent with equals, since equal subscriptions share the data type number. Subclasses
     * with the same number collide here but stay unequal.
     */
    override fun hashCode(): Int {
        return dataType.number
    }

    override fun toString(): String {
        return "LocationSubscription(gdiLocationDataType=${dataType.name}, " +
                "state=${state::class.java.simpleName}, responseSentToDevice={${responseSent})"
    }

    companion object {
        const val LOG_TAG = "SubscriptionAction"
    }
}
