/*
 * Builds the BikeGravel icon as a Compose ImageVector on the first read of this ActivityGroup
 * extension property, keeps it in a file-private cache, and hands that same instance back on every
 * later read. The icon lives on a 24 by 24 viewport and is made of eight separately added paths,
 * each filled with opaque black. These are a small closed loop near the top, two even-odd rings,
 * an outline assembled in a shared builder through the paths helper objects, and a row of four
 * small four-cornered shapes along y 21.3521.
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
 * Holds the built vector once the getter has finished; null means no read has yet completed, and
 * only the getter below writes it.
 */
private var `bikeGravelVector`: ImageVector? = null


/**
 * Returns the cached vector when present; otherwise it runs the Builder, stores the result and
 * returns it, so the building work happens only on the first successful read.
 */
public val ActivityGroup.BikeGravel: ImageVector
    get() {
        val cached = `bikeGravelVector`
        if(cached != null) {
            return cached
        }

        // A default size of 24 dp over a 24-unit viewport makes one path unit equal one dp at
        // default size; autoMirror makes Compose flip the icon horizontally under a right-to-left
        // layout direction.
        val vector = ImageVector.Builder(
            name = "BikeGravel", 
            defaultWidth = 24.0.dp, 
            defaultHeight = 24.0.dp, 
            viewportWidth = 24.0f, 
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply { 
                // No fill type is passed, so the Builder default, NonZero, applies. The contour
                // starts and ends at (13.3535, 5.5866), forming one closed loop about 3 units wide
                // (x from roughly 12.9 to 15.9).
                addPath(
                    pathData = PathStarter.start(13.3535f, 5.5866f)
                        .curveTo(13.0694f, 5.3024f, 12.9097f, 4.9171f, 12.9096f, 4.5153f)
                        .curveTo(12.9096f, 3.9159f, 13.2913f, 3.3447f, 13.845f, 3.1154f)
                        .curveTo(14.3988f, 2.886f, 15.0725f, 3.02f, 15.4963f, 3.4438f)
                        .curveTo(15.9201f, 3.8676f, 16.0541f, 4.5413f, 15.8248f, 5.0951f)
                        .curveTo(15.4177f, 6.0779f, 14.097f, 6.33f, 13.3535f, 5.5866f)
                        .close()
                        .nodes,
                    fill = SolidColor(Color(0xFF000000)),
                )
                
                // EvenOdd is what turns this into a ring. The outer contour from (21.3128, 18.035)
                // and the inner one begun by moveTo(15.9903, 13.0819) overlap, and points inside
                // both are counted twice and left unfilled. Under NonZero the hole would stay open
                // only if the two contours wound in opposite directions.
                addPath(
                    pathData = PathStarter.start(21.3128f, 18.035f)
                        .curveTo(22.6902f, 15.8106f, 21.7833f, 12.7854f, 19.349f, 11.7973f)
                        .curveTo(17.6148f, 11.0934f, 15.5672f, 11.6392f, 14.4136f, 13.113f)
                        .curveTo(13.2599f, 14.5867f, 13.2217f, 16.7055f, 14.3214f, 18.2199f)
                        .curveTo(14.8629f, 18.9656f, 15.6325f, 19.5147f, 16.5138f, 19.784f)
                        .curveTo(18.3036f, 20.3311f, 20.2947f, 19.6054f, 21.3128f, 18.035f)
                        .close()
                        .moveTo(15.9903f, 13.0819f)
                        .curveTo(17.2354f, 12.25f, 18.9457f, 12.4172f, 20.007f, 13.4786f)
                        .curveTo(21.0684f, 14.5399f, 21.2356f, 16.2503f, 20.4037f, 17.4953f)
                        .curveTo(19.6963f, 18.554f, 18.3861f, 19.0967f, 17.1373f, 18.8483f)
                        .curveTo(15.8885f, 18.5999f, 14.8857f, 17.5972f, 14.6373f, 16.3483f)
                        .curveTo(14.3889f, 15.0995f, 14.9316f, 13.7893f, 15.9903f, 13.0819f)
                        .close()
                        .nodes,
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    pathFillType = PathFillType.EvenOdd,
                    fill = SolidColor(Color(0xFF000000)),
                )
                
                // frame is a mutable builder that the following statements keep extending in
                // place, so the order of the calls from here down to the addPath sets the order of
                // the outline's points. startStep receives the starting point (12.5315, 8.5707)
                // followed by three more numbers.
                val frame = PathNodes.startStep(12.5315f, 8.5707f, 14.1269f, 10.1596f, 18.3653f)
                    .lineTo(17.7828f, 9.3536f)
                    .lineTo(14.9908f, 8.9002f)
                    .lineTo(14.6827f, 8.4549f)
                    .lineTo(13.0962f, 6.1531f)
                    .lineTo(11.43f, 5.4244f)
                    .lineTo(7.6194f, 9.4034f)
                    .curveTo(7.5034f, 9.5223f, 7.4425f, 9.6907f, 7.4557f, 9.8562f)
                    .curveTo(7.4689f, 10.0218f, 7.5556f, 10.1784f, 7.689f, 10.2774f)
                // The helper is handed frame itself, so whatever it appends lands between the
                // curve above and the lineTo below; moving this call reorders the outline.
                IconPathsSecondary.addDiagonalVerticalCut(frame, 11.4664f, 12.8841f, 17.5456f, 12.2274f)
                frame.lineTo(13.3282f, 12.3469f)
                // The final pair given to closeTriangle, (12.5315, 8.5707), equals the point
                // passed to startStep, so the outline ends where it began. The call's result is
                // used directly as pathData, the node list that addPath needs.
                addPath(
                    pathData = IconPathsPrimary.closeTriangle(frame, 10.9681f, 10.0948f, 12.5315f, 8.5707f),
                    pathFillType = PathFillType.NonZero,
                    fill = SolidColor(Color(0xFF000000)),
                )
                
                // This is a second even-odd ring to the left of the first. The outer contour
                // starts and ends at (6.2425, 11.485) and the inner one starts at (4.4748,
                // 18.3732). The overlapping interiors cancel, leaving only the band between the
                // two contours filled.
                addPath(
                    pathData = PathStarter.start(6.2425f, 11.485f)
                        .curveTo(6.8002f, 11.483f, 7.3528f, 11.5914f, 7.8684f, 11.8039f)
                        .curveTo(8.8996f, 12.2289f, 9.7411f, 13.0704f, 10.1661f, 14.1017f)
                        .curveTo(11.0474f, 16.2398f, 9.9892f, 18.7677f, 7.8661f, 19.6471f)
                        .curveTo(6.2976f, 20.2968f, 4.4431f, 19.9279f, 3.2426f, 18.7275f)
                        .curveTo(2.0421f, 17.527f, 1.6732f, 15.6725f, 2.3229f, 14.104f)
                        .curveTo(2.9727f, 12.5355f, 4.5448f, 11.485f, 6.2425f, 11.485f)
                        .close()
                        .moveTo(4.4748f, 18.3732f)
                        .curveTo(5.3462f, 18.9555f, 6.4942f, 19.0711f, 7.464f, 18.6738f)
                        .curveTo(8.6446f, 18.1901f, 9.4342f, 16.9985f, 9.4244f, 15.7275f)
                        .curveTo(9.4244f, 14.4542f, 8.6366f, 13.2751f, 7.4602f, 12.7879f)
                        .curveTo(6.8788f, 12.547f, 6.239f, 12.484f, 5.6218f, 12.6068f)
                        .curveTo(4.3729f, 12.8552f, 3.3702f, 13.8579f, 3.1218f, 15.1068f)
                        .curveTo(2.8734f, 16.3556f, 3.416f, 17.6658f, 4.4748f, 18.3732f)
                        .close()
                        .nodes,
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    pathFillType = PathFillType.EvenOdd,
                    fill = SolidColor(Color(0xFF000000)),
                )
                
                // Each small shape gets its own builder and its own addPath. The coordinates here
                // are (10.8187, 21.3521), (9.7338, 20.2672), (8.6489, 21.3521) and (9.7338,
                // 22.437), each 1.0849 from the centre (9.7338, 21.3521). closeTriangle is given
                // the first point again as its last pair, so the path returns to its start.
                val firstStone = IconPathsPrimary
                    .startDiagonalPath(10.8187f, 21.3521f, 9.7338f, 20.2672f)
                    .lineTo(8.6489f, 21.3521f)
                addPath(
                    pathData = IconPathsPrimary.closeTriangle(firstStone, 9.7338f, 22.437f, 10.8187f, 21.3521f),
                    pathFillType = PathFillType.NonZero,
                    fill = SolidColor(Color(0xFF000000)),
                )
                
                // This shape uses the same 1.0849 offsets around (6.4223, 21.3521), but it begins
                // at the top corner and runs top, right, bottom, left, the reverse rotation of the
                // first shape. Each shape is its own NonZero path, so the direction does not
                // change what gets filled.
                val secondStone = IconPathsPrimary
                    .startDiagonalPath(6.4223f, 20.2672f, 7.5072f, 21.3521f)
                    .lineTo(6.4223f, 22.437f)
                addPath(
                    pathData = IconPathsPrimary.closeTriangle(secondStone, 5.3374f, 21.3521f, 6.4223f, 20.2672f),
                    pathFillType = PathFillType.NonZero,
                    fill = SolidColor(Color(0xFF000000)),
                )
                
                // This one is centred on (13.365, 21.3521) (14.4499 − 13.365 = 1.0849) and visits
                // its corners in the same right, top, left, bottom order as the first shape.
                val thirdStone = IconPathsPrimary
                    .startDiagonalPath(14.4499f, 21.3521f, 13.365f, 20.2672f)
                    .lineTo(12.2801f, 21.3521f)
                addPath(
                    pathData = IconPathsPrimary.closeTriangle(thirdStone, 13.365f, 22.437f, 14.4499f, 21.3521f),
                    pathFillType = PathFillType.NonZero,
                    fill = SolidColor(Color(0xFF000000)),
                )
                
                // This one is centred on (16.6731, 21.3521) (17.758 − 16.6731 = 1.0849) and runs
                // top, right, bottom, left like the second shape.
                val fourthStone = IconPathsPrimary
                    .startDiagonalPath(16.6731f, 20.2672f, 17.758f, 21.3521f)
                    .lineTo(16.6731f, 22.437f)
                addPath(
                    pathData = IconPathsPrimary.closeTriangle(fourthStone, 15.5882f, 21.3521f, 16.6731f, 20.2672f),
                    pathFillType = PathFillType.NonZero,
                    fill = SolidColor(Color(0xFF000000)),
                )
                
            }
            .build()

        // The cache is stored only after build() returns, so an exception while building leaves it
        // null and the next read tries again.
        `bikeGravelVector` = vector
        return vector
    }
