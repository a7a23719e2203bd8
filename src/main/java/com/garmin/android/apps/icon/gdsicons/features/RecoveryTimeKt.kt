/*
 * Builds and caches the RecoveryTime icon: the first read of the extension property runs the
 * ImageVector builder and stores the result in recoveryTimeIcon, and later reads return that
 * instance. Two black paths make up the icon. The first is a band of chained arcs that ends in a
 * triangular point on the left. The second holds a plus sign and three short curved pieces below
 * it. Most steps are relative, so each moves from wherever the previous step ended, and the
 * occasional absolute lineTo or arcTo pins the pen to fixed coordinates.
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

public val FeaturesGroup.RecoveryTime: ImageVector
  get() {
    // The field is a mutable top-level property, so it is not smart-cast after this check; the !!
    // restates the non-null value just tested.
    if (recoveryTimeIcon != null) {
      return recoveryTimeIcon!!
    }
    recoveryTimeIcon = Builder(name = "RecoveryTime", defaultWidth = 24.0.dp, defaultHeight =
        24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
          pathFillType = NonZero) {
        // The first three lines draw the triangle: from (2, 12.259) down to the apex (5.424,
        // 15.911) and back up to (8.848, 12.259), a width of 6.848, before stepping in to start
        // the inner arcs.
        moveTo(2.0f, 12.259f)
        lineToRelative(3.424f, 3.652f)
        lineToRelative(3.424f, -3.652f)
        lineToRelative(-2.63f, -0.262f)
        arcToRelative(6.993f, 6.993f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.61f,
            -2.961f)
        arcTo(7.057f, 7.057f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 8.633f, 6.6f)
        arcToRelative(7.143f, 7.143f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 2.67f,
            -1.465f)
        arcToRelative(7.19f, 7.19f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 5.903f,
            0.835f)
        arcToRelative(7.087f, 7.087f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 2.149f,
            2.146f)
        arcToRelative(6.986f, 6.986f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.793f,
            5.851f)
        arcToRelative(7.133f, 7.133f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.666f,
            1.51f)
        // Steps 1.287 across to the outer arcs, which run back the other way with isPositiveArc =
        // false, so the inner and outer arc chains bound a band.
        lineToRelative(1.287f, 0.918f)
        arcToRelative(8.519f, 8.519f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.215f,
            -8.449f)
        arcToRelative(8.618f, 8.618f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -2.484f,
            -2.86f)
        arcToRelative(8.722f, 8.722f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -3.48f,
            -1.532f)
        arcToRelative(8.764f, 8.764f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -3.808f,
            0.091f)
        arcToRelative(8.713f, 8.713f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -3.401f,
            1.696f)
        arcTo(8.607f, 8.607f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 5.47f, 8.316f)
        // From (5.47, 8.316) this reaches (4.64, 11.996); the 0.263 rise lands on y 12.259, and
        // horizontalLineTo(2.0) returns to the start point before close().
        arcToRelative(8.523f, 8.523f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.83f,
            3.68f)
        verticalLineToRelative(0.263f)
        horizontalLineTo(2.0f)
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
          pathFillType = NonZero) {
        // Plus sign: the vertical arm is 1.674 wide and spans y 8.325 to 16.072, and the
        // horizontal arm is 1.663 tall and spans x 9.652 to 17.472; the absolute lineTo calls at x
        // 14.399 keep the arm edges aligned.
        moveTo(9.652f, 13.03f)
        horizontalLineToRelative(3.073f)
        verticalLineToRelative(3.042f)
        horizontalLineToRelative(1.674f)
        lineTo(14.399f, 13.03f)
        horizontalLineToRelative(3.073f)
        verticalLineToRelative(-1.663f)
        horizontalLineToRelative(-3.073f)
        lineTo(14.399f, 8.325f)
        horizontalLineToRelative(-1.674f)
        verticalLineToRelative(3.042f)
        lineTo(9.652f, 11.367f)
        verticalLineToRelative(1.663f)
        close()
        // Starts the first of three separate closed pieces below the plus, each an arc with short
        // straight ends; as separate subpaths under NonZero, each is filled on its own.
        moveTo(12.669f, 18.964f)
        arcToRelative(7.371f, 7.371f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 2.233f,
            -0.151f)
        lineToRelative(0.555f, 1.541f)
        lineToRelative(-0.438f, 0.101f)
        arcToRelative(8.826f, 8.826f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -3.312f,
            0.0f)
        lineToRelative(0.453f, -1.567f)
        lineToRelative(0.084f, 0.018f)
        curveToRelative(0.132f, 0.027f, 0.279f, 0.058f, 0.425f, 0.058f)
        close()
        moveTo(10.67f, 18.5f)
        arcToRelative(7.054f, 7.054f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -2.32f,
            -1.51f)
        lineToRelative(-0.26f, 0.206f)
        lineToRelative(-0.926f, 0.922f)
        arcToRelative(8.725f, 8.725f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 3.053f,
            1.944f)
        lineToRelative(0.452f, -1.562f)
        close()
        moveTo(17.314f, 17.785f)
        arcToRelative(6.83f, 6.83f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 1.262f,
            -1.088f)
        lineToRelative(1.277f, 0.947f)
        arcToRelative(8.88f, 8.88f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -1.064f,
            1.008f)
        arcToRelative(8.665f, 8.665f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -1.933f,
            1.183f)
        lineToRelative(-0.509f, -1.51f)
        curveToRelative(0.335f, -0.157f, 0.659f, -0.337f, 0.967f, -0.54f)
        close()
      }
    }.build()
    return recoveryTimeIcon!!
  }

/**
 * Cache for the built vector; it stays null until the first read of RecoveryTime.
 */
private var recoveryTimeIcon: ImageVector? = null
