/*
 * Fills a lazy list in one of two layouts, chosen by the constructor that built the object: earned
 * badges followed by a footer item, or a badge's related activities. The private mode field
 * records the choice (0 for badges, 1 for activities), and invoke branches on it. Each constructor
 * leaves null the optional field that only the other layout uses.
 */
package com.garmin.android.apps.golf.v3.badge

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import com.garmin.android.apps.golf.v3.activity.ActivityListActionDispatcher
import com.garmin.android.apps.golf.v3.badge.data.EarnedBadge

internal class BadgeListContent2 private constructor(
    private val mode: Int,
    val items: List<*>,
    val onItemClick: Function1<*, *>,
    val onClose: () -> Unit,
    val content: (@Composable () -> Unit)?,
    val onItemAction: Function1<*, *>?
) : (LazyListScope) -> Unit {

    // Earned badges followed by a footer item.
    constructor(
        badges: List<EarnedBadge>,
        onItemClick: (EarnedBadge) -> Unit,
        onClose: () -> Unit,
        content: @Composable () -> Unit
    ) : this(0, badges, onItemClick, onClose, content, null)

    // Activities related to a badge.
    constructor(
        activities: List<*>,
        onItemClick: Function1<*, *>,
        onItemAction: Function1<*, *>,
        onClose: () -> Unit
    ) : this(1, activities, onItemClick, onClose, null, onItemAction)

    override fun invoke(scope: LazyListScope) {
        // Only the two constructors can set mode, so every object reaching the else branch was
        // built with onItemAction.
        when (mode) {
            0 -> {
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = EarnedBadgesItemsIndexed2(items),
                    itemContent = EarnedBadgesItemsIndexed3(
                        items,
                        onItemClick,
                        items,
                        onClose
                    )
                )
                scope.item {
                    // content is never null in mode 0 because the badge constructor always passes
                    // it, so this !! cannot fail for objects built that way.
                    content!!()
                }
            }
            else -> {
                val k = ActivityListActionDispatcher(12)
                // Unlike the badge rows, activity rows get keys from an object built over
                // ActivityListActionDispatcher(12) and the list, rather than being keyed by
                // position.
                scope.items(
                    count = items.size,
                    key = BadgeRelatedActivitiesItemsKey1(k, items),
                    contentType = BadgeRelatedActivitiesItemsIndexed2(items),
                    itemContent = BadgeRelatedActivitiesItemsIndexed3(
                        items,
                        onItemClick,
                        onItemAction!!,
                        items,
                        onClose
                    )
                )
            }
        }
    }
}
