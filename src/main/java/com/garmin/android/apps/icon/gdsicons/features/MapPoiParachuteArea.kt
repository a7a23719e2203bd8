/*
 * Supplies a 24 by 24 vector icon as an extension property on FeaturesGroup. The first getter call
 * builds it with the Compose ImageVector.Builder and stores it in a file-private nullable field,
 * and later calls return that same instance. The single filled path has one outer outline followed
 * by several inner subpaths, and the even-odd fill rule turns those inner subpaths into cut-outs
 * rather than extra filled areas.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Every read goes through this getter. After the first call no path data is built again, so later
 * reads cost only a null check and return the identical ImageVector.
 */
public val FeaturesGroup.MapPoiParachuteArea: ImageVector
    get() {
        if (_MapPoiParachuteArea != null) {
            // The field is a mutable top-level var, which Kotlin will not smart-cast after a null
            // check, so the non-null assertion is what lets the getter return ImageVector instead
            // of ImageVector?.
            return _MapPoiParachuteArea!!
        }
        // The 24-unit viewport matches the 24 dp default size, so one path unit is one dp at
        // default size; drawn at 48 dp, each unit would span 2 dp. Setting autoMirror to true
        // makes the icon flip horizontally when drawn in a right-to-left layout direction.
        _MapPoiParachuteArea = Builder(name = "MapPoiParachuteArea", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = true).apply {
            // Opaque black fill with no stroke, so the stroke width, cap, join and miter values
            // have no visible effect. EvenOdd fills a point only when a ray from it crosses the
            // path an odd number of times. A point inside both the outer outline and an inner
            // subpath crosses twice, so it stays empty.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // Outer outline: it starts at the top centre (12, 2), curves down to the left edge
                // near (2, 11.4) and runs diagonally to (10.75, 18.76). It then drops to the
                // bottom at y 22, crosses to x 13.25, and climbs the right side back to the start.
                moveTo(12.0f, 2.0f)
                curveTo(9.4527f, 1.9951f, 6.9995f, 2.9624f, 5.1411f, 4.7046f)
                curveTo(3.2827f, 6.4469f, 2.1593f, 8.8326f, 2.0001f, 11.375f)
                curveTo(2.0127f, 11.411f, 2.0334f, 11.4436f, 2.0606f, 11.4704f)
                curveTo(2.0878f, 11.4972f, 2.1207f, 11.5174f, 2.1569f, 11.5294f)
                curveTo(2.1931f, 11.5415f, 2.2316f, 11.5451f, 2.2694f, 11.54f)
                curveTo(2.3072f, 11.5349f, 2.3434f, 11.5212f, 2.3751f, 11.5f)
                curveTo(2.4944f, 11.4225f, 2.6175f, 11.3519f, 2.7438f, 11.2884f)
                lineTo(10.75f, 18.7608f)
                // The bottom stem is 13.25 - 10.75 = 2.5 units wide and spans y 18.76 to 22.
                verticalLineTo(22.0f)
                horizontalLineTo(13.25f)
                verticalLineTo(18.7608f)
                lineTo(21.327f, 11.2223f)
                curveTo(21.4282f, 11.2688f, 21.5276f, 11.3197f, 21.625f, 11.375f)
                curveTo(21.6567f, 11.3962f, 21.6928f, 11.4099f, 21.7306f, 11.415f)
                curveTo(21.7685f, 11.4201f, 21.8069f, 11.4165f, 21.8431f, 11.4044f)
                curveTo(21.8793f, 11.3924f, 21.9123f, 11.3722f, 21.9395f, 11.3454f)
                curveTo(21.9667f, 11.3186f, 21.9874f, 11.286f, 22.0f, 11.25f)
                curveTo(21.8105f, 8.7299f, 20.6738f, 6.3751f, 18.8186f, 4.659f)
                curveTo(16.9634f, 2.9429f, 14.5272f, 1.9929f, 12.0f, 2.0f)
                close()
                // The subpaths from here on sit inside the outer outline. Under even-odd they are
                // subtracted from it, leaving cut-outs in the filled shape.
                moveTo(20.6622f, 10.9878f)
                curveTo(20.2846f, 10.8922f, 19.8929f, 10.8536f, 19.5f, 10.875f)
                curveTo(18.684f, 10.8446f, 17.8846f, 11.111f, 17.25f, 11.625f)
                horizontalLineTo(16.875f)
                curveTo(16.6708f, 11.4586f, 16.4495f, 11.318f, 16.216f, 11.2047f)
                lineTo(13.1533f, 17.7678f)
                curveTo(13.1769f, 17.8242f, 13.1963f, 17.8824f, 13.2115f, 17.9419f)
                lineTo(20.6622f, 10.9878f)
                close()
                moveTo(12.7165f, 17.2257f)
                lineTo(15.629f, 10.9847f)
                curveTo(15.2647f, 10.8855f, 14.8832f, 10.8474f, 14.5f, 10.875f)
                curveTo(13.7106f, 10.8456f, 12.9367f, 11.094f, 12.3125f, 11.5756f)
                verticalLineTo(14.5397f)
                curveTo(12.3688f, 14.5543f, 12.4242f, 14.5728f, 12.4784f, 14.5952f)
                curveTo(12.7068f, 14.6898f, 12.902f, 14.85f, 13.0394f, 15.0556f)
                curveTo(13.1767f, 15.2611f, 13.25f, 15.5028f, 13.25f, 15.75f)
                curveTo(13.25f, 16.0815f, 13.1183f, 16.3995f, 12.8839f, 16.6339f)
                curveTo(12.7247f, 16.7931f, 12.5269f, 16.905f, 12.3125f, 16.9603f)
                verticalLineTo(17.0397f)
                curveTo(12.457f, 17.077f, 12.5939f, 17.1399f, 12.7165f, 17.2257f)
                close()
                moveTo(11.6875f, 14.5397f)
                curveTo(11.4717f, 14.5954f, 11.2743f, 14.708f, 11.1161f, 14.8661f)
                curveTo(10.9413f, 15.041f, 10.8223f, 15.2637f, 10.774f, 15.5062f)
                curveTo(10.7258f, 15.7486f, 10.7506f, 16.0f, 10.8452f, 16.2284f)
                curveTo(10.9398f, 16.4568f, 11.1f, 16.652f, 11.3056f, 16.7894f)
                curveTo(11.423f, 16.8678f, 11.5522f, 16.9254f, 11.6875f, 16.9603f)
                verticalLineTo(17.0397f)
                curveTo(11.5431f, 17.077f, 11.4062f, 17.1399f, 11.2835f, 17.2257f)
                lineTo(8.371f, 10.9847f)
                curveTo(8.7353f, 10.8855f, 9.1168f, 10.8474f, 9.5f, 10.875f)
                curveTo(10.2799f, 10.8187f, 11.0524f, 11.035f, 11.6875f, 11.4828f)
                verticalLineTo(14.5397f)
                close()
                moveTo(7.784f, 11.2047f)
                curveTo(7.5506f, 11.318f, 7.3293f, 11.4586f, 7.125f, 11.625f)
                horizontalLineTo(6.875f)
                curveTo(6.208f, 11.0814f, 5.3584f, 10.8131f, 4.5001f, 10.875f)
                curveTo(4.1213f, 10.8736f, 3.7465f, 10.9276f, 3.3871f, 11.0339f)
                lineTo(10.7886f, 17.9419f)
                curveTo(10.8037f, 17.8824f, 10.8232f, 17.8242f, 10.8468f, 17.7678f)
                lineTo(7.784f, 11.2047f)
                close()
                // The last three subpaths are narrow closed shapes in the upper part, between y
                // 3.5 and y 10. The middle one is symmetric about x 12 and reaches out to x 11.375
                // and x 12.625.
                moveTo(7.0f, 10.0f)
                curveTo(6.7233f, 8.9698f, 6.7669f, 7.8798f, 7.125f, 6.875f)
                curveTo(7.4567f, 5.7545f, 8.1084f, 4.7553f, 9.0f, 4.0f)
                curveTo(8.6225f, 6.0851f, 7.949f, 8.1054f, 7.0f, 10.0f)
                close()
                moveTo(12.0f, 10.0f)
                curveTo(11.5638f, 8.9732f, 11.3508f, 7.8654f, 11.375f, 6.75f)
                curveTo(11.3469f, 5.6343f, 11.5601f, 4.5257f, 12.0f, 3.5f)
                curveTo(12.4399f, 4.5257f, 12.6531f, 5.6343f, 12.625f, 6.75f)
                curveTo(12.6492f, 7.8654f, 12.4362f, 8.9732f, 12.0f, 10.0f)
                close()
                moveTo(17.125f, 10.0f)
                curveTo(16.176f, 8.1054f, 15.5026f, 6.0851f, 15.125f, 4.0f)
                curveTo(16.0223f, 4.7503f, 16.6751f, 5.7514f, 17.0f, 6.875f)
                curveTo(17.3582f, 7.8798f, 17.4018f, 8.9698f, 17.125f, 10.0f)
                close()
            }
        }
        .build()
        // The field was assigned just above, so it is non-null here; the assertion is again only
        // for the type.
        return _MapPoiParachuteArea!!
    }

/**
 * Cache for the built icon. It is null until the first getter call and is written only by that
 * getter, always with a built ImageVector. Because it is private to this file, nothing outside the
 * getter can reset it.
 */
private var _MapPoiParachuteArea: ImageVector? = null
