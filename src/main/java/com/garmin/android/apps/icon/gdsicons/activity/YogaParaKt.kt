/*
 * Builds a yoga activity icon as a Compose ImageVector the first time it is asked for, then
 * returns the cached copy on later calls. getYogaParaIcon reads the top-level yogaParaIcon field
 * first. When the field is null, it runs the builder, stores the result in the field and returns
 * it. The vector stacks four black paths in order on a 24 by 24 viewport: the two outer ones use
 * even-odd fill and the two middle ones use non-zero fill. The cache field is public and mutable,
 * so whatever is assigned to it is what later calls return.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.ActivityGroup

import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathNodes
import paths.PathStarter

/**
 * Holds the built icon. Null means it has not been built yet, and any non-null value here makes
 * getYogaParaIcon skip the builder entirely.
 */
public var yogaParaIcon: ImageVector? = null

/**
 * Declared as an extension on ActivityGroup, so callers need that receiver, but the body never
 * reads it. Once the cache is filled, every call returns that same stored vector.
 */
internal fun ActivityGroup.getYogaParaIcon(): ImageVector {

    // The field is copied into a local because Kotlin will not smart-cast a public top-level var
    // after a null check, but it will smart-cast a local val.
    val value = yogaParaIcon
    // On a hit, the stored vector is returned as it is and nothing below runs.
    if (value != null) return value

    // The arguments are the name, a default size of 24dp by 24dp, and a 24 by 24 viewport, so one
    // path unit maps to one dp. autoMirror true flips the icon horizontally in right-to-left
    // layouts. Each apply block runs on the same path builder and hands that builder back, so the
    // segments are appended in the order written. Whatever the final let returns is passed
    // straight in as pathData. With EvenOdd, any area that two of this path's subpaths both cover
    // is left unfilled.
    yogaParaIcon = ImageVector
        .Builder(
            "YogaPara",
            24.dp,
            24.dp,
            24f, 24f,
            autoMirror = true,
        ).addPath(
            pathData = IconPathsPrimary.startWithLine(15.2991f,8.7216f, 13.7375f,6.5685f)
                .apply { lineTo(11.3369f,4.8762f) }
                .apply { lineTo(6.7213f,2f) }
                .apply { verticalLineTo(2.9445f) }
                .apply { lineTo(9.7628f,5.2495f) }
                .apply { lineTo(11.3369f,7.4036f) }
                .apply { curveTo(11.3369f,7.4036f, 9.0592f,10.5001f, 9.0592f,12.3785f) }
                .apply { curveTo(10.9693f,12.4438f, 12.6244f,13.5177f,13.512f,15.0859f) }
                .apply { lineTo(15.5655f,15.1131f) }
                .apply { lineTo(14.4303f,20.813f) }
                .apply { horizontalLineTo(15.4216f) }
                .apply { lineTo(17.6261f,15.0582f) }
                .apply { lineTo(19.2898f,16.8632f) }
                .apply { lineTo(19.3792f,15.5515f) }
                .apply { lineTo(18.0034f,14.0732f) }
                .apply { lineTo(18.2196f,13.509f) }
                .apply { lineTo(17.3593f,13.3812f) }
                .apply { lineTo(17.1062f,13.1092f) }
                .apply { IconPathsSecondary.addDiagonalCutout(this, 15.8833f,9.2783f, 15.2991f,8.7216f) }
                .apply { moveTo(15.9823f,13.1768f) }
                .apply { lineTo(14.4325f,10.7287f) }
                .apply { lineTo(14.3557f,10.8408f) }
                .let { IconPathsPrimary.closeTriangle(it, 13.1779f,12.7604f, 15.9823f,13.1768f) },
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color.Companion.Black),
         ).addPath(
            pathData = PathNodes.closeWithLine(
                IconPathsPrimary.startWithLine(17.0442f,7.8495f, 17.0504f,7.8495f),
                17.0602f,7.8495f,17.0442f),
            pathFillType = PathFillType.NonZero,
            fill = SolidColor(Color.Companion.Black),
        ).addPath(
            pathData = PathStarter.start(17.0504f,7.8495f)
                .apply { curveTo(17.3428f,7.8478f, 17.6313f,7.7817f, 17.8955f,7.6559f) }
                .apply { curveTo(18.1616f,7.5293f, 18.3965f,7.3451f, 18.5834f,7.1167f) }
                .apply { curveTo(18.7703f,6.8884f, 18.9046f,6.6214f, 18.9766f,6.3348f) }
                .apply { curveTo(19.0487f,6.0483f, 19.0567f,5.7494f, 19.0001f,5.4594f) }
                .apply { curveTo(18.9243f,5.073f, 18.7393f,4.7166f, 18.4672f,4.4328f) }
                .apply { curveTo(18.2351f,4.2008f, 17.9496f,4.0299f, 17.6359f,3.935f) }
                .apply { curveTo(17.3223f,3.8402f, 16.9901f,3.8243f, 16.6689f,3.8889f) }
                .apply { curveTo(16.3477f,3.9535f, 16.0473f,4.0965f, 15.7943f,4.3054f) }
                .apply { curveTo(15.5414f,4.5142f, 15.3436f,4.7823f, 15.2185f,5.0861f) }
                .apply { curveTo(15.0934f,5.3899f, 15.0449f,5.7199f, 15.0772f,6.047f) }
                .apply { curveTo(15.1095f,6.3741f, 15.2217f,6.6881f, 15.4038f,6.9613f) }
                .apply { curveTo(15.5859f,7.2345f, 15.8323f,7.4585f, 16.1212f,7.6134f) }
                .apply { curveTo(16.4072f,7.7668f, 16.7262f,7.8478f, 17.0504f,7.8495f) }
                .apply { close() }
                .nodes,
            pathFillType = PathFillType.NonZero,
            fill = SolidColor(Color.Companion.Black),
        ).addPath(
            pathData = PathStarter.start(6.5156f,14.1656f)
                .apply { curveTo(7.2167f,13.6956f, 8.0411f,13.4447f, 8.8843f,13.4447f) }
                .apply { curveTo(9.4444f,13.444f, 9.9992f,13.5542f, 10.5167f,13.7689f) }
                .apply { curveTo(11.0343f,13.9836f, 11.5046f,14.2987f, 11.9007f,14.696f) }
                .apply { curveTo(12.2967f,15.0934f, 12.6107f,15.5652f, 12.8248f,16.0845f) }
                .apply { curveTo(13.0388f,16.6038f, 13.1486f,17.1604f, 13.1479f,17.7224f) }
                .apply { curveTo(13.1479f,18.5684f, 12.8978f,19.3954f, 12.4293f,20.0989f) }
                .apply { curveTo(11.9608f,20.8023f, 11.295f,21.3506f, 10.5159f,21.6744f) }
                .apply { curveTo(9.7368f,21.9981f, 8.8796f,22.0829f, 8.0525f,21.9178f) }
                .apply { curveTo(7.2255f,21.7528f, 6.4658f,21.3453f, 5.8695f,20.7471f) }
                .apply { curveTo(5.2733f,20.1489f, 4.8672f,19.3867f, 4.7027f,18.5569f) }
                .apply { curveTo(4.5382f,17.7271f, 4.6226f,16.867f, 4.9453f,16.0854f) }
                .apply { curveTo(5.268f,15.3037f, 5.8145f,14.6357f, 6.5156f,14.1656f) }
                .apply { close() }
                .apply { moveTo(10.588f,15.1637f) }
                .apply { curveTo(10.0834f,14.8266f, 9.4905f,14.6472f, 8.8843f,14.6483f) }
                .apply { curveTo(8.0726f,14.6498f, 7.2947f,14.9743f, 6.7213f,15.5506f) }
                .apply { curveTo(6.1479f,16.1269f, 5.8258f,16.908f, 5.8258f,17.7224f) }
                .apply { curveTo(5.8258f,18.3306f, 6.0056f,18.9251f, 6.3425f,19.4308f) }
                .apply { curveTo(6.6794f,19.9364f, 7.1583f,20.3304f, 7.7185f,20.5629f) }
                .apply { curveTo(8.2786f,20.7954f, 8.8949f,20.856f, 9.4894f,20.7369f) }
                .apply { curveTo(10.0839f,20.6179f, 10.6299f,20.3246f, 11.0581f,19.8941f) }
                .apply { curveTo(11.4864f,19.4637f, 11.7778f,18.9154f, 11.8954f,18.3188f) }
                .apply { curveTo(12.013f,17.7221f, 11.9516f,17.1038f, 11.7188f,16.5422f) }
                .apply { curveTo(11.4861f,15.9806f, 11.0926f,15.5009f, 10.588f,15.1637f) }
                .apply { close() }
                .nodes,
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color.Companion.Black),
        ).build()

    // The third path is one closed curve spanning about x 15.05 to 19.06 and y 3.82 to 7.85,
    // filled solid. The last path has an outer loop around (8.88, 17.72), spanning about x 4.6 to
    // 13.15, and an inner loop from x 5.83 to 12.01. Under EvenOdd the inner area is crossed twice
    // and stays empty, which leaves a ring about 1.1 to 1.2 units thick. The double-bang here
    // cannot fail because the field was just assigned a built vector; it is only needed because
    // the var cannot be smart-cast.
    return yogaParaIcon!!
}
