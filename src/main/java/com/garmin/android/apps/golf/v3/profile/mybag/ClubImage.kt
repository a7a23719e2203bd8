package com.garmin.android.apps.golf.v3.profile.mybag

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.garmin.android.apps.golf.R

/**
 * A club's image at [size]. Written from its callers (the club details screen and
 * ChartComposableLambda, which calls it as clubImage): a null [imageResId], a club type with no
 * image, shows the unknown-club abbreviation in [textStyle] instead, as ClubImageMaterialButton
 * does for an unknown club type.
 */
@Composable
@JvmName("clubImage")
fun ClubImage(imageResId: Int?, size: Dp, textStyle: TextStyle) {
    Box(modifier = Modifier.size(size), contentAlignment = Alignment.Center) {
        if (imageResId != null) {
            Image(
                painter = painterResource(imageResId),
                contentDescription = null,
                modifier = Modifier.size(size)
            )
        } else {
            Text(
                text = stringResource(R.string.golf_unknown_club_type_abbreviation),
                style = textStyle
            )
        }
    }
}
