/*
 * Builds a 24 by 24 vector icon the first time this FeaturesGroup extension property is read,
 * keeps it in a file-private field, and returns that same ImageVector on every later read. The
 * icon is one opaque black path made of four closed subpaths: an outer circle of radius 10 around
 * (12, 12), and two small round loops and a curved band inside it. The NonZero fill rule and the
 * direction each subpath is drawn in decide whether the inner pieces show as holes.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

val FeaturesGroup.WhMood: ImageVector get() {
    // A non-null field means the builder has already run; the field is assigned only below, so the
    // cached icon is never replaced.
    if (_whMood != null) {
        return _whMood!!
    }
    // A 24 dp size over a 24-unit viewport maps one path unit to one dp at default size;
    // autoMirror makes Compose flip the drawing horizontally in a right-to-left layout.
    _whMood = Builder(name = "WhMood", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
        // No stroke is set, so the width, cap, join and miter values have no visible effect and
        // only the fill draws.
        path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                NonZero) {
            // The outer circle is built from eight cubic segments; it starts at its top point (12,
            // 2) and runs left and down, which is counterclockwise on screen.
            moveTo(12.0f, 2.0f)
            curveTo(10.0222f, 2.0f, 8.0888f, 2.5865f, 6.4443f, 3.6853f)
            curveTo(4.7998f, 4.7841f, 3.5181f, 6.3459f, 2.7612f, 8.1732f)
            curveTo(2.0043f, 10.0004f, 1.8063f, 12.0111f, 2.1922f, 13.9509f)
            curveTo(2.578f, 15.8907f, 3.5304f, 17.6725f, 4.9289f, 19.0711f)
            curveTo(6.3275f, 20.4696f, 8.1093f, 21.422f, 10.0491f, 21.8078f)
            curveTo(11.9889f, 22.1937f, 13.9996f, 21.9957f, 15.8268f, 21.2388f)
            curveTo(17.6541f, 20.4819f, 19.2159f, 19.2002f, 20.3147f, 17.5557f)
            curveTo(21.4135f, 15.9112f, 22.0f, 13.9778f, 22.0f, 12.0f)
            curveTo(22.0f, 9.3478f, 20.9464f, 6.8043f, 19.0711f, 4.9289f)
            curveTo(17.1957f, 3.0536f, 14.6522f, 2.0f, 12.0f, 2.0f)
            close()
            // This loop is centred near (8.26, 10.71) with a radius of about 1.56 and is drawn
            // clockwise from its left point; running opposite to the outer circle brings its
            // winding sum to zero, so NonZero leaves it empty.
            moveTo(6.7059f, 10.7118f)
            curveTo(6.7047f, 10.4018f, 6.7957f, 10.0985f, 6.9671f, 9.8403f)
            curveTo(7.1386f, 9.582f, 7.3829f, 9.3806f, 7.6691f, 9.2614f)
            curveTo(7.9552f, 9.1423f, 8.2703f, 9.1108f, 8.5744f, 9.171f)
            curveTo(8.8785f, 9.2311f, 9.1578f, 9.3803f, 9.377f, 9.5995f)
            curveTo(9.5962f, 9.8187f, 9.7453f, 10.098f, 9.8055f, 10.4021f)
            curveTo(9.8657f, 10.7061f, 9.8342f, 11.0212f, 9.715f, 11.3074f)
            curveTo(9.5959f, 11.5935f, 9.3944f, 11.8379f, 9.1362f, 12.0093f)
            curveTo(8.878f, 12.1808f, 8.5747f, 12.2717f, 8.2647f, 12.2706f)
            curveTo(7.8518f, 12.269f, 7.4562f, 12.1043f, 7.1642f, 11.8123f)
            curveTo(6.8722f, 11.5203f, 6.7074f, 11.1247f, 6.7059f, 10.7118f)
            close()
            // This band spans about x 7.7 to 16.3, and its lower edge bows down to y 18.28; it is
            // also drawn clockwise, so it is cut out, and the short segments at each end round its
            // tips.
            moveTo(16.0412f, 16.8118f)
            curveTo(14.8944f, 17.7708f, 13.4437f, 18.2904f, 11.9488f, 18.2775f)
            curveTo(10.4539f, 18.2646f, 9.0124f, 17.72f, 7.8824f, 16.7412f)
            curveTo(7.7646f, 16.6382f, 7.6925f, 16.4927f, 7.682f, 16.3366f)
            curveTo(7.6715f, 16.1805f, 7.7235f, 16.0266f, 7.8265f, 15.9088f)
            curveTo(7.9294f, 15.791f, 8.075f, 15.719f, 8.2311f, 15.7085f)
            curveTo(8.3872f, 15.698f, 8.541f, 15.75f, 8.6588f, 15.8529f)
            curveTo(9.577f, 16.6505f, 10.7495f, 17.0945f, 11.9656f, 17.1053f)
            curveTo(13.1818f, 17.1161f, 14.3619f, 16.6929f, 15.2941f, 15.9118f)
            curveTo(15.3532f, 15.8619f, 15.4215f, 15.8242f, 15.4952f, 15.8008f)
            curveTo(15.5689f, 15.7774f, 15.6464f, 15.7687f, 15.7234f, 15.7753f)
            curveTo(15.8005f, 15.7818f, 15.8754f, 15.8035f, 15.9441f, 15.839f)
            curveTo(16.0127f, 15.8746f, 16.0737f, 15.9233f, 16.1235f, 15.9823f)
            curveTo(16.1734f, 16.0414f, 16.2111f, 16.1098f, 16.2345f, 16.1834f)
            curveTo(16.2579f, 16.2571f, 16.2666f, 16.3347f, 16.26f, 16.4117f)
            curveTo(16.2535f, 16.4887f, 16.2318f, 16.5637f, 16.1963f, 16.6323f)
            curveTo(16.1607f, 16.701f, 16.112f, 16.7619f, 16.0529f, 16.8118f)
            horizontalLineTo(16.0412f)
            close()
            // This loop is centred near (15.71, 10.71) and is drawn clockwise from its bottom
            // point; drawing any inner loop in the other direction would fill it in instead.
            moveTo(15.7118f, 12.2706f)
            curveTo(15.4028f, 12.2671f, 15.1018f, 12.1722f, 14.8467f, 11.9979f)
            curveTo(14.5916f, 11.8236f, 14.3938f, 11.5777f, 14.2783f, 11.2912f)
            curveTo(14.1627f, 11.0046f, 14.1346f, 10.6903f, 14.1974f, 10.3878f)
            curveTo(14.2602f, 10.0853f, 14.4112f, 9.8081f, 14.6313f, 9.5913f)
            curveTo(14.8514f, 9.3745f, 15.1308f, 9.2277f, 15.4342f, 9.1694f)
            curveTo(15.7376f, 9.1111f, 16.0515f, 9.1439f, 16.3363f, 9.2638f)
            curveTo(16.6211f, 9.3836f, 16.864f, 9.585f, 17.0345f, 9.8427f)
            curveTo(17.2049f, 10.1004f, 17.2953f, 10.4028f, 17.2941f, 10.7118f)
            curveTo(17.2941f, 10.9185f, 17.2531f, 11.1231f, 17.1732f, 11.3138f)
            curveTo(17.0934f, 11.5045f, 16.9765f, 11.6774f, 16.8293f, 11.8224f)
            curveTo(16.682f, 11.9675f, 16.5074f, 12.0818f, 16.3155f, 12.1587f)
            curveTo(16.1237f, 12.2357f, 15.9184f, 12.2737f, 15.7118f, 12.2706f)
            verticalLineTo(12.2706f)
            close()
        }
    }.build()
    // The assignment above makes the field non-null, so this assertion cannot fail.
    return _whMood!!
}

/**
 * Holds the built icon once the getter has run; null means it has not been built yet.
 */
private var _whMood: ImageVector? = null
