/*
 * Builds the app's rounded notification banners in Jetpack Compose. The first Banner lays out an
 * optional circular icon, a weighted column of title, message and subtitle text, and an optional
 * close button, with spacing and colours taken from its parameters. The second Banner draws a
 * text-and-buttons variant with an optional progress bar. NotificationBanner maps one Notification
 * value to every argument of the first Banner through a series of when expressions, one per
 * property, then passes them all on in a single call. Those mappings are recomputed from the
 * notification and the current Context on each composition; the only remembered state is the row's
 * interaction source.
 */
package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.deviceInteraction.DevicePasscodeStatusManager.NfcSupportState
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.v3.activity.data.Notification
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.devices
import com.garmin.android.apps.icon.gdsicons.app.lock
import com.garmin.android.apps.icon.gdsicons.app.navigation
import com.garmin.android.apps.icon.gdsicons.app.settingsIcon
import com.garmin.android.apps.icon.gdsicons.app.warningIcon
import com.garmin.android.apps.icon.gdsicons.app.wifiOff
import com.garmin.android.apps.ui.CloseIconButton
import com.garmin.android.apps.ui.conditional
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight
import java.text.NumberFormat
import kotlin.NoWhenBranchMatchedException
import org.joda.time.format.DateTimeFormat

/**
 * Renders the banner row. A null vector, title, message or subtitle drops that element entirely. A
 * null textColor lets the title and message fall back to DividerColor and the subtitle to
 * herbalLight. With a null onClick the row is not clickable, and onClose fires only from the close
 * button that showClose adds.
 */
@Composable
fun Banner(
    vector: ImageVector?,
    title: String?,
    message: String?,
    subtitle: String? = null,
    showClose: Boolean,
    compact: Boolean = false,
    backgroundColor: Color,
    contentColor: Color = Gds.colors.icon.tint,
    iconBackground: Color? = Gds.colors.icon.background,
    iconPadding: Dp = 10.dp,
    textColor: Color? = null,
    onClose: () -> Unit,
    onClick: (() -> Unit)? = null,
) {
    // Remembered so the same interaction source, and with it the ripple's press state, survives
    // recomposition; a new instance on each pass would reset press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    // Built from the medium spacing and used to clip the row, so the background fill and the
    // ripple are both bounded by the rounded corners.
    val shape = DefaultDimensions.spacing.let { RoundedCornerShape(it.medium) }

    // Vertical inset only: 12.dp when compact, otherwise the large spacing. It sets the column's
    // top and bottom padding and the icon box's top padding, while the icon box's bottom padding
    // stays large in both cases.
    val padding = if (compact) 12.dp else DefaultDimensions.spacing.large
    // Modifier order matters here: clip comes before background and clickable, so both the fill
    // and the touch ripple are cut to the rounded shape.
    Row(
        Modifier
            .clip(shape)
            .background(backgroundColor)
            .fillMaxWidth()
            .conditional(onClick != null) {
                // Role.Button reports the whole row to accessibility services as a button, and the
                // bounded ripple stays inside the clipped row.
                clickable(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = true),
                    role = Role.Button
                ) {
                    // The !! relies on this block being applied only under the onClick != null
                    // condition handed to conditional.
                    onClick!!()
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Without a vector no Box is added, so the text column starts at the row's leading edge
        // with only its own horizontal padding.
        if (vector != null) {
            Box(
                modifier = Modifier.padding(
                    start = DefaultDimensions.spacing.large,
                    top = padding,
                    bottom = DefaultDimensions.spacing.large
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // The null contentDescription makes the icon decorative for accessibility, leaving
                // the texts to carry the meaning. The modifiers apply in order: a circle clip, an
                // optional fill, a fixed standard size, then iconPadding inside that size. As a
                // result, a larger iconPadding shrinks the glyph rather than growing the circle.
                Icon(
                    imageVector = vector,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .conditional(iconBackground != null) {
                            // The !! depends on this block running only when iconBackground is
                            // non-null; without a fill the icon is drawn with no circle behind it.
                            this.background(iconBackground!!)
                        }
                        .size(DefaultDimensions.icon.standard)
                        .padding(iconPadding),
                    tint = contentColor
                )

            }
        }

        // weight(1f) gives the column all the width left after the icon and close button, so long
        // text wraps instead of pushing the close button out. The minimum height equals the
        // standard icon size, so a single line is centred within at least the icon's height.
        Column(
            modifier = Modifier
                .padding(top = padding, bottom = padding)
                .padding(horizontal = DefaultDimensions.spacing.large)
                .weight(1f)
                .defaultMinSize(minHeight = DefaultDimensions.icon.standard),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            if (title != null) {
                // The title always gets 8.dp below it. When there is no message it also gets 8.dp
                // above, so a title shown alone sits between equal gaps.
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .conditional(message == null) {
                            padding(top = 8.dp)
                        }
                        .semantics(mergeDescendants = false) {
                            // Gives the title its own content description with mergeDescendants
                            // false; the message below is handled the same way.
                            contentDescription = title
                        },
                    style = DefaultType.titleSmall.withMediumWeight()
                        .copy(color = textColor ?: DividerColor)
                )
            }

            if (message != null) {
                Text(
                    text = message,
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        contentDescription = message
                    },
                    style = DefaultType.bodyLarge.copy(color = textColor ?: DividerColor),
                )
            }

            // Unlike the title and message, the subtitle has no semantics block, uses herbalLight
            // rather than DividerColor as its fallback colour, and is drawn at weight W600.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(top = DefaultDimensions.spacing.medium),
                    color = textColor ?: herbalLight,
                    fontWeight = FontWeight.W600,
                    style = DefaultType.bodyLarge,
                )
            }
        }

        // Placed after the weighted column, so the close button sits at the trailing edge of the
        // row.
        if (showClose) {
            CloseIconButton(onClick = { onClose() })
        }


    }

}

/**
 * Banner with labelled actions, as the child profile's incomplete-permissions notice calls it: a
 * leading [icon], the [subtitle] in [titleTextColor] on [color], and below it the
 * [finishAccountCreationActionLabel] button (shown when [showCreateAccountOrIcon] is set) calling
 * [onCreateAccountOrAction] and the [dismissActionLabel] button calling [onDismiss]. Both buttons
 * fill with [backgroundColor]; the create button's text takes [createForegroundColor] (else white).
 * [useGhostDismissButton] draws the dismiss button as text only. A [progress] above 0 shows a
 * determinate bar under the subtitle.
 */
@Composable
fun Banner(
    icon: ImageVector,
    subtitle: String,
    finishAccountCreationActionLabel: String,
    dismissActionLabel: String,
    showCreateAccountOrIcon: Boolean,
    useGhostDismissButton: Boolean,
    color: Color,
    backgroundColor: Color,
    titleTextColor: Color,
    progress: Float,
    createForegroundColor: Color?,
    onDismiss: () -> Unit,
    onCreateAccountOrAction: () -> Unit,
) {
    // The padding is applied after background, so it insets the content inside the coloured area
    // rather than adding space outside it.
    val spacing = DefaultDimensions.spacing
    Row(
        Modifier
            .clip(RoundedCornerShape(spacing.medium))
            .background(color)
            .fillMaxWidth()
            .padding(spacing.large),
        horizontalArrangement = Arrangement.spacedBy(spacing.large),
        verticalAlignment = Alignment.Top
    ) {
        // The icon is tinted with titleTextColor and, unlike in the first Banner, is drawn with no
        // circular background.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(DefaultDimensions.icon.standard),
            tint = titleTextColor
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(spacing.medium),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = subtitle,
                style = DefaultType.bodyLarge.copy(color = titleTextColor),
            )
            // A progress of 0 or below hides the bar instead of showing an empty one. For example,
            // 0.4f shows a bar 40% filled in backgroundColor.
            if (progress > 0f) {
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier.fillMaxWidth(),
                    color = backgroundColor,
                )
            }
            // When the create button is shown it comes first and the dismiss button follows, the
            // two spaced by the medium spacing.
            Row(horizontalArrangement = Arrangement.spacedBy(spacing.medium)) {
                if (showCreateAccountOrIcon) {
                    androidx.compose.material3.Button(
                        onClick = onCreateAccountOrAction,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = backgroundColor,
                            contentColor = createForegroundColor ?: Color.White
                        )
                    ) {
                        Text(finishAccountCreationActionLabel)
                    }
                }
                // The ghost variant is an unfilled TextButton whose label uses titleTextColor. The
                // filled variant uses backgroundColor with white text; createForegroundColor
                // affects only the create button.
                if (useGhostDismissButton) {
                    TextButton(onClick = onDismiss) {
                        Text(dismissActionLabel, color = titleTextColor)
                    }
                } else {
                    androidx.compose.material3.Button(
                        onClick = onDismiss,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = backgroundColor,
                            contentColor = Color.White
                        )
                    ) {
                        Text(dismissActionLabel)
                    }
                }
            }
        }
    }
}

/**
 * Resolves every visual choice from notificationType and forwards the results to the first Banner.
 * onClose and onClick pass straight through, so a null onClick leaves the banner not clickable.
 */
@Composable
fun NotificationBanner(
    notificationType: Notification,
    onClose: () -> Unit,
    onClick: (() -> Unit)?,
) {
    // Used for every getString and getColor below, so the texts and colours come from this
    // Context's resources.
    val context = LocalContext.current

    // Outage, Maintenance and UpcomingMaintenance share the material warning icon; every other
    // type goes to the nested when.
    val icon: ImageVector = when (notificationType) {
        is Notification.Outage, Notification.Maintenance,
        is Notification.UpcomingMaintenance,
        -> {
            Icons.Default.Warning
        }
        else -> {
            // The nested when re-checks the same value, so the types the outer branch matched
            // never reach it. Any type not listed here throws NoWhenBranchMatchedException during
            // composition.
            when (notificationType) {
                Notification.DeviceUploadConsent,
                Notification.PendingDataDeletion,
                Notification.PermissionAppearOnTop,
                Notification.NearbyDevicesPermission,
                -> {
                    ImageVector.vectorResource(R.drawable.ic_megaphone)
                }
                Notification.ConnectAGarminDevice -> {
                    GdsIcons.devices
                }
                is Notification.MembershipExpiring -> {
                    ImageVector.vectorResource(R.drawable.icon_membership_vector)
                }
                is Notification.IncorrectPasscode -> {
                    GdsIcons.warningIcon
                }
                is Notification.DeviceLocked -> {
                    GdsIcons.lock
                }
                Notification.ConnectionLost -> {
                    GdsIcons.wifiOff
                }
                Notification.LocationPermissionRequired -> {
                    GdsIcons.navigation
                }
                is Notification.NewFeature -> {
                    ImageVector.vectorResource(R.drawable.ic_megaphone)
                }
                is Notification.DeviceLinkRequired -> {
                    GdsIcons.settingsIcon
                }
                else -> throw NoWhenBranchMatchedException()
            }


        }
    }

    // This when has no else, so as an expression it must cover every Notification subtype, and a
    // new subtype will not compile until it is given a title. The same holds for the message,
    // showClose, compact and colour whens below.
    val title: String = when (notificationType) {
        is Notification.Outage -> {
            context.getString(R.string.golf_lbl_outage_banner_title)
        }
        Notification.Maintenance -> {
            context.getString(R.string.golf_lbl_current_maintenance_banner_title)
        }
        is Notification.UpcomingMaintenance -> {
            context.getString(R.string.golf_lbl_upcoming_maintenance_banner_title)
        }
        Notification.PendingDataDeletion -> {
            context.getString(R.string.golf_lbl_deletion_banner_title)
        }
        Notification.DeviceUploadConsent, Notification.NearbyDevicesPermission -> {
            context.getString(R.string.golf_lbl_permission_needed_banner_title)
        }
        Notification.ConnectAGarminDevice -> {
            context.getString(R.string.golf_lbl_connect_device_banner_title)
        }
        Notification.PermissionAppearOnTop -> {
            context.getString(R.string.fmp_notification_title)
        }
        is Notification.MembershipExpiring -> {
            context.getString(R.string.dont_miss_out)
        }
        is Notification.IncorrectPasscode -> {
            context.getString(R.string.incorrect_passcode)
        }
        is Notification.DeviceLocked -> {
            context.getString(R.string.device_is_locked)
        }
        Notification.ConnectionLost -> {
            context.getString(R.string.common_network_reachability_error)
        }
        Notification.LocationPermissionRequired -> {
            context.getString(R.string.golf_lbl_location_permission_request)
        }
        is Notification.NewFeature -> {
            ""
        }
        is Notification.DeviceLinkRequired -> {
            // The device's displayName is formatted into the link prompt, so the title names the
            // specific device.
            context.getString(
                R.string.link_your_device_name,
                notificationType.displayName
            )
        }
    }

    val message: String? = when (notificationType) {
        is Notification.Outage -> {
            // An Outage prefers the message it carries and falls back to the resource string only
            // when that message is null.
            notificationType.message ?: context.getString(R.string.golf_lbl_outage_banner_message)
        }
        Notification.Maintenance -> {
            context.getString(R.string.golf_lbl_current_maintenance_banner_message)
        }
        is Notification.UpcomingMaintenance -> {
            // Three format arguments are passed in this order. First, startDate printed with the
            // Joda pattern MMM d (abbreviated month, day of month). Second, durationHours
            // formatted through UnitConversion.integerFormat. Third, startDate again with h a z
            // (12-hour hour, AM/PM marker, time zone).
            context.getString(
                R.string.golf_lbl_upcoming_maintenance_banner_message,
                DateTimeFormat.forPattern("MMM d")
                    .print(notificationType.startDate),
                UnitConversion.integerFormat.format(notificationType.durationHours),
                DateTimeFormat.forPattern("h a z")
                    .print(notificationType.startDate)
            )
        }
        Notification.DeviceUploadConsent -> {
            context.getString(R.string.msg_consent_feature_unavailability)
        }
        Notification.PendingDataDeletion -> {
            context.getString(R.string.consent_features_unavailable_during_data_deletion)
        }
        Notification.ConnectAGarminDevice -> {
            context.getString(R.string.golf_lbl_connect_device_banner_message)
        }
        Notification.PermissionAppearOnTop -> {
            context.getString(R.string.fmp_permission_explanation)
        }
        Notification.NearbyDevicesPermission -> {
            context.getString(R.string.golf_lbl_cannot_access_nearby_devices_banner_message)
        }
        is Notification.MembershipExpiring -> {
            // When days is above 1, the locale's integer NumberFormat fills placeholder_days; for
            // example, days = 3 fills it with 3. A days value of 1, and also 0 or a negative
            // value, uses the one_day string instead. The chosen phrase is then inserted into the
            // expiry sentence.
            val daysString =
                if (notificationType.days > 1)
                    context.getString(
                        R.string.placeholder_days,
                        NumberFormat.getIntegerInstance().format(notificationType.days)
                    )
                else
                    context.getString(R.string.one_day)
            context.getString(R.string.your_garmin_golf_membership_expires_in, daysString)
        }
        is Notification.IncorrectPasscode -> {
            context.getString(
                R.string.passcode_entry_on_device_failed,
                notificationType.device.deviceName
            )

        }
        is Notification.DeviceLocked -> {
            context.getString(
                R.string.passcode_entry_on_device_failed_reset,
                notificationType.device.deviceName
            )
        }
        // ConnectionLost has no message, and its subtitle below is null as well, so that banner
        // shows only the icon and the title.
        Notification.ConnectionLost -> {
            null
        }
        Notification.LocationPermissionRequired -> {
            context.getString(R.string.golf_lbl_request_location_hole_position)
        }
        is Notification.NewFeature -> {
            ""
        }
        is Notification.DeviceLinkRequired -> {
            // app_name is resolved first and then inserted into the permission sentence.
            context.getString(R.string.app_needs_permission_connect_device, context.getString(R.string.app_name))
        }
    }

    // Outage, Maintenance, UpcomingMaintenance and PendingDataDeletion get no subtitle. Every
    // other type gets a short label, drawn under the message.
    val subtitle: String? = when (notificationType) {
        is Notification.Outage, Notification.Maintenance,
        is Notification.UpcomingMaintenance, Notification.PendingDataDeletion,
        -> {
            null
        }
        else ->
            when (notificationType) {

                Notification.DeviceUploadConsent,
                Notification.NearbyDevicesPermission,
                Notification.PermissionAppearOnTop,
                -> {
                    context.getString(R.string.golf_manage_permission_btn_title)
                }
                Notification.ConnectAGarminDevice -> {
                    context.getString(R.string.txt_add_device)
                }
                is Notification.MembershipExpiring -> {
                    context.getString(R.string.renew_now)
                }

                is Notification.IncorrectPasscode -> {
                    // A device whose nfcSupportState is NOT_SUPPORTED gets the reset label; any
                    // other state gets the manage label.
                    if (notificationType.device.nfcSupportState == NfcSupportState.NOT_SUPPORTED)
                        context.getString(R.string.reset_passcode)
                    else
                        context.getString(R.string.manage_passcode)
                }
                is Notification.DeviceLocked -> {
                    // resetRequired is compared with == true, so a null value counts as false. For
                    // example, a device with NFC supported and resetRequired null gets
                    // manage_passcode. A device with resetRequired true gets reset_passcode
                    // whatever its NFC state.
                    val shouldTryResetPasscodeBeforeManagingPasscode =
                        notificationType.device.nfcSupportState == NfcSupportState.NOT_SUPPORTED ||
                            notificationType.device.resetRequired == true
                    if (shouldTryResetPasscodeBeforeManagingPasscode) {
                        context.getString(R.string.reset_passcode)
                    } else {
                        context.getString(R.string.manage_passcode)
                    }
                }
                Notification.ConnectionLost -> {
                    null
                }
                Notification.LocationPermissionRequired -> {
                    context.getString(R.string.golf_title_allow_location_access)
                }
                is Notification.NewFeature -> {
                    ""
                }
                is Notification.DeviceLinkRequired -> {
                    context.getString(R.string.link_device)
                }
                else -> throw NoWhenBranchMatchedException()
            }
    }

    // The close button is shown only for ConnectAGarminDevice, IncorrectPasscode,
    // MembershipExpiring, PermissionAppearOnTop, NewFeature and DeviceLinkRequired. For every
    // other type, onClose is passed to Banner but no button is drawn to call it.
    val showClose: Boolean = when (notificationType) {
        is Notification.Outage, Notification.Maintenance,
        is Notification.UpcomingMaintenance, Notification.DeviceUploadConsent,
        Notification.PendingDataDeletion, Notification.NearbyDevicesPermission,
        Notification.ConnectionLost, is Notification.DeviceLocked, Notification.LocationPermissionRequired, -> {
            false
        }
        Notification.ConnectAGarminDevice, is Notification.IncorrectPasscode, is Notification.MembershipExpiring,
        Notification.PermissionAppearOnTop, is Notification.NewFeature,
        is Notification.DeviceLinkRequired,
        -> {
            true
        }
    }

    // Compact banners, with 12.dp vertical padding, are used for Outage, Maintenance,
    // ConnectionLost, IncorrectPasscode and DeviceLocked. Every other type uses the large spacing.
    val compact: Boolean = when (notificationType) {
        is Notification.Outage, Notification.Maintenance, Notification.ConnectionLost,
        is Notification.IncorrectPasscode, is Notification.DeviceLocked,
        -> {
            true
        }
        is Notification.UpcomingMaintenance, Notification.DeviceUploadConsent,
        Notification.PendingDataDeletion, Notification.ConnectAGarminDevice, Notification.NearbyDevicesPermission,
        Notification.PermissionAppearOnTop, is Notification.MembershipExpiring, Notification.LocationPermissionRequired,
        is Notification.NewFeature, is Notification.DeviceLinkRequired,
        -> {
            false
        }
    }

    // An Outage whose gcStatusColor is exactly "red" gets the error colour; any other value,
    // including a different letter case, gets warning. The same string test drives the Outage
    // branches of textColor, contentColor and iconBackground, which keeps those four choices in
    // step.
    val backgroundColor: Color = when (notificationType) {
        is Notification.Outage -> {
            if (notificationType.gcStatusColor == "red") Gds.colors.status
                .error
            else Gds.colors.status
                .warning
        }
        is Notification.Maintenance -> {
            Gds.colors.status.warning
        }
        is Notification.UpcomingMaintenance, Notification.DeviceUploadConsent,
        Notification.PendingDataDeletion, Notification.ConnectAGarminDevice, Notification.NearbyDevicesPermission,
        Notification.PermissionAppearOnTop, is Notification.MembershipExpiring, Notification.LocationPermissionRequired,
        is Notification.NewFeature, is Notification.DeviceLinkRequired,
        -> {
            Gds.colors.surface.secondary
        }
        is Notification.IncorrectPasscode, is Notification.DeviceLocked,
        -> {
            Gds.colors.status.error
        }
        Notification.ConnectionLost -> {
            Gds.colors.status.error
        }
    }

    // A null value lets Banner's own fallback colours apply. Only a red Outage, IncorrectPasscode,
    // DeviceLocked and ConnectionLost get the inverse text colour, and these are exactly the cases
    // with the error background above.
    val textColor: Color? = when (notificationType) {
        is Notification.Outage, Notification.Maintenance,
        is Notification.UpcomingMaintenance, Notification.DeviceUploadConsent,
        Notification.PendingDataDeletion, Notification.ConnectAGarminDevice, Notification.NearbyDevicesPermission,
        Notification.PermissionAppearOnTop, is Notification.MembershipExpiring, Notification.LocationPermissionRequired,
        is Notification.NewFeature, is Notification.DeviceLinkRequired,
        -> {
            // Within this group only an Outage can yield a non-null colour; every other listed
            // type returns null.
            when (notificationType) {
                is Notification.Outage -> if (notificationType.gcStatusColor == "red") Gds.colors.text
                    .inverse else null
                else -> null
            }
        }
        is Notification.IncorrectPasscode, is Notification.DeviceLocked,
        -> {
            Gds.colors.text.inverse
        }
        Notification.ConnectionLost -> {
            Gds.colors.text.inverse
        }
    }

    // This colour tints the icon. A non-red Outage and Maintenance use the black colour resource
    // over their warning background. LocationPermissionRequired picks one of two fixed colours
    // depending on isSystemInDarkTheme, which is read during composition.
    val contentColor: Color = when (notificationType) {
        is Notification.Outage -> {
            if (notificationType.gcStatusColor == "red") Gds.colors.icon
                .tint else Color(context.getColor(R.color.black))
        }
        is Notification.Maintenance -> {
            Color(context.getColor(R.color.black))
        }
        is Notification.UpcomingMaintenance, Notification.DeviceUploadConsent,
        Notification.PendingDataDeletion, Notification.ConnectAGarminDevice, Notification.NearbyDevicesPermission,
        is Notification.IncorrectPasscode, Notification.PermissionAppearOnTop, is Notification.MembershipExpiring,
        Notification.ConnectionLost, is Notification.DeviceLocked, is Notification.NewFeature, is Notification.DeviceLinkRequired,
        -> {
            Gds.colors.icon.tint
        }


        Notification.LocationPermissionRequired -> {
            if (isSystemInDarkTheme()) Color(0xFFF28046) else Color(0xFFB44003)
        }
    }

    // Black at an alpha of 36 out of 255, about 14%, giving a translucent darkening. It is used as
    // the icon circle fill on error-coloured banners.
    val dimmedScrimColor = Color(red = 0, green = 0, blue = 0, alpha = 36)

    // A null value leaves the icon without a circle fill; this applies to a non-red Outage and to
    // Maintenance. The secondary-surface types share the orange_80 resource, except
    // LocationPermissionRequired, which uses the info status colour.
    val iconBackground: Color? = when (notificationType) {
        is Notification.Outage -> {
            if (notificationType.gcStatusColor == "red") dimmedScrimColor else null
        }
        is Notification.Maintenance -> {
            null
        }
        is Notification.UpcomingMaintenance, Notification.DeviceUploadConsent,
        Notification.PendingDataDeletion, Notification.ConnectAGarminDevice, Notification.NearbyDevicesPermission,
        Notification.PermissionAppearOnTop, is Notification.MembershipExpiring, is Notification.NewFeature, is Notification.DeviceLinkRequired -> {
            Color(context.getColor(R.color.orange_80))
        }
        is Notification.IncorrectPasscode, Notification.ConnectionLost, is Notification.DeviceLocked -> {
            dimmedScrimColor
        }
        Notification.LocationPermissionRequired -> {
            Gds.colors.status.info
        }
    }

    // Every resolved choice meets here. iconPadding resolves to 10.dp for every type, the same
    // value as Banner's default.
    Banner(
        vector = icon,
        title = title,
        message = message,
        subtitle = subtitle,
        showClose = showClose,
        compact = compact,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        iconBackground = iconBackground,
        iconPadding = when (notificationType) {
            is Notification.NewFeature -> 10.dp
            else -> 10.dp
        },
        textColor = textColor,
        onClose = onClose,
        onClick = onClick
    )
}
