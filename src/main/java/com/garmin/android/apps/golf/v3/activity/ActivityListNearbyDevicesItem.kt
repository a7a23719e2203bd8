/*
 * Shows the nearby-devices banner as one lazy list item, followed by the standard item gap.
 * Closing the banner writes false into the caller's visibility state, so the caller decides
 * whether the item stays in the list.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.ViewModelStateSupplier
import com.garmin.android.apps.golf.v3.activity.data.Notification
import com.garmin.android.apps.golf.v3.ui.common.NotificationBanner
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

@Composable
fun LazyItemScope.ActivityListNearbyDevicesItem(
    visibleState: MutableState<Boolean>
) {
    val notification = Notification.NearbyDevicesPermission
    // Remembered without keys, so the same click handler object is kept across recompositions.
    val onClick = remember {
        ViewModelStateSupplier(24)
    }
    // Keyed on visibleState, so a new state object gets a new close lambda.
    val onClose = remember(visibleState) {
        { visibleState.value = false }
    }
    NotificationBanner(notification, onClick, onClose)
    Spacer(Modifier.height(DefaultDimensions.spacing.itemGap))
}
