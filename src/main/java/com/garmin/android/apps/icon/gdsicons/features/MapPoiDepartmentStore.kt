/*
 * Builds a 24 by 24 dp black icon from two filled shapes, a small rounded shape on the right and a
 * larger outline, separated by a narrow gap. The icon is built lazily on the first read of the
 * extension property, then kept in a file-private variable and returned unchanged afterwards. Both
 * paths use the default non-zero fill, so each one fills its whole outline. autoMirror flips the
 * icon horizontally in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Holds the built icon after the first access, and stays null until then.
 */
private var mapPoiDepartmentStoreIcon: ImageVector? = null

public val FeaturesGroup.mapPoiDepartmentStore: ImageVector
    get() {
        val existing = mapPoiDepartmentStoreIcon
        if (existing != null) {
            return existing
        }
        val icon = ImageVector.Builder(
            name = "MapPoiDepartmentStore", defaultWidth = 24F.dp, defaultHeight = 24F.dp,
            viewportWidth = 24F,
            viewportHeight =
                24F,
            autoMirror = true
        ).apply {
            // This shape spans x 13.71 to 21.73. Its two right-hand corners, near (17.86, 17.44)
            // and (21.73, 13.57), are rounded by pairs of cubic curves. It has no close() call,
            // and filling joins its last point (14.97, 9.42) back to its start (14.97, 9.30) with
            // a straight edge.
            path(fill = SolidColor(Color.Black)) {
                moveTo(14.9708F, 9.2956F)
                lineTo(13.7129F, 10.5535F)
                curveTo(13.6132F, 11.4311F, 13.6132F, 12.3173F, 13.7129F, 13.195F)
                verticalLineTo(13.4465F)
                lineTo(17.6123F, 17.3459F)
                curveTo(17.6815F, 17.4078F, 17.7711F, 17.442F, 17.8639F, 17.442F)
                curveTo(17.9567F, 17.442F, 18.0463F, 17.4078F, 18.1155F, 17.3459F)
                lineTo(21.6375F, 13.8239F)
                curveTo(21.6994F, 13.7547F, 21.7336F, 13.6651F, 21.7336F, 13.5723F)
                curveTo(21.7336F, 13.4795F, 21.6994F, 13.3899F, 21.6375F, 13.3208F)
                lineTo(17.8639F, 9.4214F)
                horizontalLineTo(17.6123F)
                curveTo(16.7346F, 9.3216F, 15.8485F, 9.3216F, 14.9708F, 9.4214F)
            }
            // This outline covers x 2.27 to 18.62 and y 2.0 to 22.0. Its lower-right side bends
            // inward to follow the first shape at a fixed distance.
            path(fill = SolidColor(Color.Black)) {
                moveTo(13.4614F, 7.7862F)
                lineTo(12.3293F, 6.9057F)
                horizontalLineTo(11.8262F)
                lineTo(10.8199F, 7.7862F)
                lineTo(10.0652F, 8.9331F)
                lineTo(6.9057F, 8.4299F)
                lineTo(7.2979F, 7.7862F)
                horizontalLineTo(6.5431F)
                verticalLineTo(7.4088F)
                // The inner arch rises to y 3.38 here and the outer arch, below, to y 2.0. Between
                // them they form a curved band about 1.38 units thick across the top.
                curveTo(6.5431F, 5.2704F, 6.7947F, 3.3837F, 10.5683F, 3.3837F)
                curveTo(14.3419F, 3.3837F, 14.4677F, 5.0189F, 14.5935F, 7.0314F)
                curveTo(14.5935F, 7.081F, 14.6032F, 7.1301F, 14.6222F, 7.1759F)
                curveTo(14.6411F, 7.2216F, 14.6689F, 7.2632F, 14.704F, 7.2983F)
                curveTo(14.739F, 7.3333F, 14.7806F, 7.3611F, 14.8264F, 7.3801F)
                curveTo(14.8722F, 7.399F, 14.9213F, 7.4088F, 14.9708F, 7.4088F)
                horizontalLineTo(15.8513F)
                curveTo(15.9514F, 7.4088F, 16.0474F, 7.3691F, 16.1182F, 7.2983F)
                curveTo(16.1889F, 7.2275F, 16.2287F, 7.1315F, 16.2287F, 7.0314F)
                curveTo(16.1029F, 4.1384F, 15.0966F, 2.0F, 10.5683F, 2.0F)
                curveTo(6.04F, 2.0F, 4.9079F, 4.0126F, 4.7821F, 7.0314F)
                verticalLineTo(7.283F)
                lineTo(4.1532F, 7.7862F)
                horizontalLineTo(3.1469F)
                curveTo(3.0468F, 7.7862F, 2.9509F, 7.8259F, 2.8801F, 7.8967F)
                curveTo(2.8093F, 7.9675F, 2.7696F, 8.0634F, 2.7696F, 8.1635F)
                verticalLineTo(17.2201F)
                lineTo(2.2664F, 21.4969F)
                // Two quarter curves round the bottom-left corner with a radius of about 0.5
                // (2.7696 - 2.2664). The same radius is used at the bottom-right corner.
                curveTo(2.2664F, 21.6303F, 2.3194F, 21.7583F, 2.4138F, 21.8526F)
                curveTo(2.5081F, 21.947F, 2.6361F, 22.0F, 2.7696F, 22.0F)
                horizontalLineTo(18.1155F)
                curveTo(18.2489F, 22.0F, 18.3769F, 21.947F, 18.4712F, 21.8526F)
                curveTo(18.5656F, 21.7583F, 18.6186F, 21.6303F, 18.6186F, 21.4969F)
                lineTo(18.367F, 19.1069F)
                horizontalLineTo(18.1155F)
                curveTo(17.8148F, 19.116F, 17.5153F, 19.065F, 17.2346F, 18.957F)
                curveTo(16.9538F, 18.849F, 16.6974F, 18.6862F, 16.4803F, 18.478F)
                // This edge and the next diagonal run parallel to the first shape's edges. For the
                // slope -1 pair, x + y is 21.75 here and 24.27 on the first shape, so the gap is
                // (24.27 - 21.75) / sqrt 2, about 1.78 units.
                lineTo(12.0777F, 14.2013F)
                verticalLineTo(13.4465F)
                curveTo(11.8262F, 10.4277F, 11.9519F, 9.7987F, 12.5809F, 9.1698F)
                lineTo(13.8387F, 7.912F)
                lineTo(13.4614F, 7.7862F)
                close()
            }
        }
        // Stores the result before returning it, so later reads skip the builder.
        return icon.build().also {
            mapPoiDepartmentStoreIcon = it
        }
    }
