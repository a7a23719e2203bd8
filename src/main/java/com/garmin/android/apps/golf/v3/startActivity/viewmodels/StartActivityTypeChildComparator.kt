package com.garmin.android.apps.golf.v3.startActivity.viewmodels

import com.garmin.android.apps.golf.v3.startActivity.data.HomeTeeHeroAccessState
import com.garmin.android.apps.golf.v3.startActivity.data.isSubscribed
import com.garmin.android.apps.golf.v3.startActivity.enums.ChildAccountStartActivityPermission
import com.garmin.android.apps.golf.v3.startActivity.enums.StartActivityType

/**
 * The start screen's tile order for a child account: the tiles the child may start come first,
 * those whose [StartActivityType.isChildApproved] is not Allowed, or that open in the Home Tee
 * Hero app ([StartActivityType.isPromotable]) without access ([accessState] not subscribed), after.
 * The sort is stable, so tiles of the same rank keep the order they had.
 */
@Suppress("FunctionName")
internal fun SAT_COMPARATOR_CHILD(accessState: HomeTeeHeroAccessState): Comparator<StartActivityType> =
    compareBy { type ->
        val approved = type.isChildApproved == ChildAccountStartActivityPermission.Allowed
        val reachable = !type.isPromotable || accessState.isSubscribed
        if (approved && reachable) 0 else 1
    }
