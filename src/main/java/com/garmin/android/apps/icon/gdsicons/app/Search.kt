package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * A plain magnifier: a ring of radius 6.5 at (10.5, 10.5) and a handle to the lower right, stroked 2 units wide on the
 * 24-unit grid. Built on first use and then reused.
 */
private var search: ImageVector? = null

val AppGroup.Search: ImageVector
    get() = search ?: ImageVector.Builder(
        name = "Search",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24F,
        viewportHeight = 24F,
    ).apply {
        addPath(
            pathData = PathBuilder()
                .moveTo(4F, 10.5F).arcTo(6.5F, 6.5F, 0F, true, true, 17F, 10.5F)
                .arcTo(6.5F, 6.5F, 0F, true, true, 4F, 10.5F).close()
                .moveTo(15.2F, 15.2F).lineTo(20F, 20F).nodes,
            stroke = SolidColor(Color.Black),
            strokeLineWidth = 2F,
            strokeLineCap = StrokeCap.Round,
        )
    }.build().also { search = it }

fun GdsIcons.getSearch(): ImageVector = AppGroup.Search
