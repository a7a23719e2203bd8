/*
 * Shows a screen where the selected image is cropped to a square, rotated in 90-degree steps and
 * confirmed from the title bar. One CropImageView is created lazily and remembered, then shared by
 * the AndroidView that displays it, the two rotate buttons and the CropDoneListener given to the
 * title bar. The saveInProgress flag is also passed to that listener. While the flag is true, an
 * empty dialog that cannot be dismissed covers the screen. The back arrow calls onBack directly.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.BottomAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ui.common.GolfScaffold
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.ArrowLeft
import com.garmin.android.apps.icon.gdsicons.app.check
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.isseiaoki.simplecropview.CropImageView
import kotlinx.collections.immutable.persistentListOf

@Composable
internal fun CropImageScreen(
    selectedImageUri: Uri,
    onBack: () -> Unit,
    onSaveClick: (Uri) -> Unit,
) {
    val context = LocalContext.current
    // Unlike the view below, this flag survives activity recreation through rememberSaveable,
    // while the CropImageView is rebuilt from selectedImageUri.
    val saveInProgress = rememberSaveable { mutableStateOf(false) }
    // Because remember has no keys, the view keeps the image from the first composition even if
    // selectedImageUri changes later. Lazy defers construction until the AndroidView factory or a
    // rotate click first reads value.
    val cropImageView: Lazy<CropImageView> = remember {
        lazy {
            CropImageView(context).apply {
                // A 1:1 ratio keeps the crop frame square whatever the source image's aspect
                // ratio.
                setCustomRatio(1, 1)
                setImageURI(selectedImageUri)
            }
        }
    }
    // The title bar's single primary item has the id "done" and an empty label, so only the check
    // icon shows.
    GolfScaffold(
        topBar = {
            GolfTitleBar(
                image = GdsIcons.ArrowLeft,
                title = stringResource(id = R.string.lbl_crop_photo),
                descriptor = ScorecardShotsMapCallbacks.titleBarDescriptor(null),
                primaryItems = persistentListOf(
                    TitleBarMenuItem(
                        "done",
                        icon = GdsIcons.check,
                        label = "",
                    ),
                ),
                onMenuItemClick = CropDoneListener(saveInProgress, context, cropImageView, onSaveClick),
                onClick = onBack,
            )
        },
        bottomBar = {
            BottomAppBar(containerColor = ScorecardShotsMapCallbacks.getBottomBarColor()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Rotates the displayed image by -90 degrees. Reading value here builds the
                    // view if the factory has not run yet.
                    Image(
                        painter = painterResource(id = R.drawable.ic_rotate_left_white),
                        contentDescription = stringResource(id = R.string.golf_lbl_rotate_left_image_description),
                        modifier = Modifier
                            .size(DefaultDimensions.icon.large)
                            .clickable(onClick = {
                                cropImageView.value.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D)
                            }),
                        colorFilter = ColorFilter.tint(color = ScorecardShotsMapCallbacks.iconColor()),

                    )

                    Spacer(modifier = Modifier.width(20.dp))

                    // Rotates the image by +90 degrees, the mirror of the left button. Four taps
                    // return it to its starting orientation.
                    Image(
                        painter = painterResource(id = R.drawable.ic_rotate_right_white),
                        contentDescription = stringResource(id = R.string.golf_lbl_rotate_right_image_description),
                        modifier = Modifier
                            .size(DefaultDimensions.icon.large)
                            .clickable(onClick = {
                                cropImageView.value.rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
                            }),
                        colorFilter = ColorFilter.tint(color = ScorecardShotsMapCallbacks.iconColor()),

                    )
                }
            }
        },
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The factory returns the same instance held in the Lazy, so the view shown is the one
            // the buttons rotate and the listener receives.
            AndroidView(
                factory = { cropImageView.value },
                modifier = Modifier
                    .background(ScorecardShotsMapCallbacks.backgroundColor())
                    .fillMaxWidth(),
            )

            // Blocking dialog shown while the cropped image is being saved
            if (saveInProgress.value) {
                val properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                )
                // With an empty onDismissRequest and both dismiss flags off, only setting
                // saveInProgress back to false removes the dialog. Its content is empty, so it
                // only blocks input.
                Dialog(onDismissRequest = {}, properties = properties) {
                }
            }
        }
    }
}
