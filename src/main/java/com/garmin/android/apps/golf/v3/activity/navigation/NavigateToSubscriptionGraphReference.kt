/*
 * A one-argument callable that holds a NavController as its receiver; invoking it with a
 * SubscriptionFeature navigates to the subscription graph for that feature.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import androidx.navigation.NavController
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature
import com.garmin.android.apps.golf.v3.subscription.navigateToSubscriptionGraph
import kotlin.jvm.internal.FunctionReferenceImpl

private class NavigateToSubscriptionGraphReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    /**
     * Both casts throw if the receiver is not a NavController or p1 is not a SubscriptionFeature,
     * and a null p1 fails the non-null cast too.
     */
    override fun invoke(p1: Any?) {
        (receiver as NavController).navigateToSubscriptionGraph(p1 as SubscriptionFeature)
    }
}
