/*
 * Shows a consent dialog for a sensitive permission, taking its title, message and description
 * from string resources on the given SensitivePermissionsType. The Allow button calls
 * onPositiveActionClick. The secondary button and dismissal both call onNegativeActionClick, and
 * dismissal is only possible when cancelable is true. For LOCATION, the body also lists four
 * bulleted uses and adds a closing note.
 */
package com.garmin.android.apps.golf.v3.ui.permission

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.enums.SensitivePermissionsType
import com.garmin.android.apps.golf.v3.ui.widget.BulletPointTextRow
import com.garmin.android.apps.ui.patterns.dialogs.Dialog
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

@Composable
fun SensitivePermissionDialog(
  permissionType: SensitivePermissionsType,
  onPositiveActionClick: () -> Unit,
  onNegativeActionClick: () -> Unit,
  cancelable: Boolean = true,
) {
  val title = stringResource(permissionType.titleRes)
  val message = stringResource(permissionType.messageRes)
  // The negative label is chosen by the permission type's position in the enum
  val negativeMessage = stringResource(
    when (permissionType.ordinal) {
      // Ordinals 1 and 2 get the "not now" label and ordinals 0 and 3 get cancel. Any other
      // ordinal throws NoWhenBranchMatchedException, so reordering the enum changes which label
      // appears, and a constant at ordinal 4 or later would crash here.
      1,
      2,
      -> R.string.consent_lib_lbl_not_now

      0,
      3,
      -> R.string.lbl_cancel

      else -> throw NoWhenBranchMatchedException()
    },
  )
  Dialog.renderHeaderMessage(
    title = title,
    messageContent = {
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        Text(text = message, style = withPrimaryColor(DefaultType.bodyLarge))
        // The description follows the message.
        Text(
          text = stringResource(permissionType.descriptionRes),
          modifier = Modifier.padding(top = DefaultDimensions.spacing.medium),
          style = withPrimaryColor(DefaultType.bodyLarge),
        )
        // Only LOCATION gets the extra bullet list and closing note; every other type shows just
        // the message and description.
        if (permissionType == SensitivePermissionsType.LOCATION) {
          Spacer(Modifier.height(DefaultDimensions.spacing.large))
          // The order of this list sets the order of the bullets on screen.
          val data = listOf(
            stringResource(R.string.golf_title_searching_nearby_courses),
            stringResource(R.string.golf_title_determining_local_weather),
            stringResource(R.string.golf_title_enabling_elevation_distance),
            stringResource(R.string.golf_title_use_precise_location_for_locating_gear),
          )
          data.forEach { bulletTitle ->
            BulletPointTextRow(
              text = bulletTitle,
              style = withPrimaryColor(DefaultType.bodyLarge),
            )
          }
          // The find-my-gear label is resolved first and passed as the format argument of the
          // outer string.
          Text(
            text = stringResource(
              R.string.golf_location_used_fmg_when_app_closed,
              stringResource(R.string.golf_lbl_find_my_gear),
            ),
            modifier = Modifier.padding(top = DefaultDimensions.spacing.large),
            style = withPrimaryColor(DefaultType.bodyLarge),
          )
        }
      }
    },
    primaryText = stringResource(R.string.lbl_allow),
    primaryAction = onPositiveActionClick,
    secondaryText = negativeMessage,
    secondaryAction = onNegativeActionClick,
    dismissable = cancelable,
    onDismiss = onNegativeActionClick,
  )
}
