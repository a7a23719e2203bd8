package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/*
 * Placeholder art for the icons whose path data is nowhere in the tree (placeholder: no file states its value). Each
 * such icon is ONE solid shape, black unless its set is coloured, on the icons' usual 24 by 24 viewport at 24 dp, so it
 * shows where it is used
 * until its real paths come in; related icons shown side by side differ in the shape or its size.
 */

/**
 * Builds the named icon from one solid shape drawn by [shape], black unless a [fill] is given (placeholder: no file
 * states its value).
 */
internal fun placeholderIcon(name: String, fill: Color = Color.Black, shape: PathBuilder.() -> Unit): ImageVector =
    ImageVector.Builder(
        name = name,
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
    ).apply {
        path(fill = SolidColor(fill)) { shape() }
    }.build()

/** A filled rectangle from ([left], [top]) to ([right], [bottom]). */
internal fun PathBuilder.placeholderRect(left: Float, top: Float, right: Float, bottom: Float) {
    moveTo(left, top)
    horizontalLineTo(right)
    verticalLineTo(bottom)
    horizontalLineTo(left)
    close()
}

/** A filled rectangle from ([left], [top]) to ([right], [bottom]) with corners of [radius]. */
internal fun PathBuilder.placeholderRoundRect(left: Float, top: Float, right: Float, bottom: Float, radius: Float) {
    moveTo(left + radius, top)
    horizontalLineTo(right - radius)
    arcTo(radius, radius, 0f, false, true, right, top + radius)
    verticalLineTo(bottom - radius)
    arcTo(radius, radius, 0f, false, true, right - radius, bottom)
    horizontalLineTo(left + radius)
    arcTo(radius, radius, 0f, false, true, left, bottom - radius)
    verticalLineTo(top + radius)
    arcTo(radius, radius, 0f, false, true, left + radius, top)
    close()
}

/** A filled circle of [radius] centred on ([centerX], [centerY]). */
internal fun PathBuilder.placeholderCircle(centerX: Float, centerY: Float, radius: Float) {
    moveTo(centerX - radius, centerY)
    arcTo(radius, radius, 0f, true, true, centerX + radius, centerY)
    arcTo(radius, radius, 0f, true, true, centerX - radius, centerY)
    close()
}
