package com.garmin.android.apps.golf.v3.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/**
 * A round avatar: the initials of [name] on [backgroundColor], covered by the picture at
 * [imageUrl] once it has loaded (so the initials stay when there is no picture or it fails to
 * load). A border is drawn when [showBorder] is set or a [borderWidth] above 0 is given.
 * [displaySelf] and [isDisplayName], which the multiplayer rows pass as their show-name-if-user
 * flag, don't change what is drawn: no caller says what they would hide.
 */
@Composable
fun ProfileAvatar(
    size: Dp,
    textStyle: TextStyle,
    backgroundColor: Color = Color.Transparent,
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    name: String? = null,
    contentDescription: String? = null,
    contentColor: Color? = null,
    borderColor: Color = Color.White,
    borderWidth: Dp = 0.dp,
    showBorder: Boolean = false,
    onClick: (() -> Unit)? = null,
    displaySelf: Boolean = true,
    isDisplayName: Boolean = true,
) {
    val width = if (showBorder && borderWidth == 0.dp) 1.dp else borderWidth
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(backgroundColor, CircleShape)
            .then(if (width > 0.dp) Modifier.border(width, borderColor, CircleShape) else Modifier)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = initialsOf(name ?: contentDescription),
            style = if (contentColor != null) textStyle.copy(color = contentColor) else textStyle,
            // measured at its own width, so two wide initials stay on the one line, centred in the circle
            modifier = Modifier.wrapContentWidth(unbounded = true),
            maxLines = 1
        )
        if (!imageUrl.isNullOrEmpty()) {
            AsyncImage(
                model = imageUrl,
                contentDescription = contentDescription ?: name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/** The first letters of the first and last words of the name, upper case ("John Doe" gives "JD"). */
internal fun initialsOf(name: String?): String {
    val words = name?.trim()?.split(Regex("\\s+"))?.filter { it.isNotEmpty() }.orEmpty()
    if (words.isEmpty()) return ""
    val first = words.first().first()
    val last = if (words.size > 1) words.last().first().toString() else ""
    return (first + last).uppercase()
}
