/*
 * Builds catalog examples for the legend components with Compose. ColorGradientBar draws a fixed
 * strip of colour swatches. FakeMapBackground supplies a cropped map image that the LegendCard
 * examples sit on. LegendBarExamples emits titled sections in order: two LegendBar rows on the
 * surface colour, three LegendCards overlaid on the map, and a two-column grid with one
 * LegendBarItem per symbol variant. The functions hold no state and take no parameters, so each
 * recomposition redraws the same constant content.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.VerticalSpacer
import com.garmin.android.apps.ui.patterns.legend.LegendBar
import com.garmin.android.apps.ui.patterns.legend.LegendBarItem
import com.garmin.android.apps.ui.patterns.legend.LegendCard
import com.garmin.android.apps.ui.patterns.legend.LegendItem
import com.garmin.android.apps.ui.patterns.legend.LegendSymbol
import com.garmin.android.apps.ui.patterns.legend.withCircle
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor

import kotlinx.collections.immutable.toImmutableList

/**
 * Ten swatches, each 8 dp wide and 4 dp tall, sit in a row centred in a 6 dp black box. That gives
 * an 80 dp strip with a 1 dp black edge above and below it.
 */
@Composable
fun ColorGradientBar() {
    // Blue shades - from dark to light
    val darkBlue = Color(0xFF004BA0)
    val blue = Color(0xFF1976D2)
    val lightBlue = Color(0xFF3B97F3)
    val paleBlue = Color(0xFF54A9FE)

    val green = Color(0xFF82C91E)

    // Warm gradient: yellow to orange to red
    val yellow = Color(0xFFF5BF2A)
    val orange = Color(0xFFF98925)
    val darkOrange = Color(0xFFEA670E)
    val red = Color(0xFFD32020)

    // The list order is the left-to-right drawing order. Orange appears twice, so it covers 16 dp
    // of the 80 dp strip while every other colour covers 8 dp.
    val gradientColors =
        listOf(
            darkBlue,
            blue,
            lightBlue,
            paleBlue,
            green,
            yellow,
            orange,
            orange,
            darkOrange,
            red,
        )
    // No width is set, so the box wraps the row's 80 dp. Only the 2 dp of extra height shows the
    // black background.
    Box(modifier = Modifier.background(Color.Black).height(6.dp)) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            gradientColors.forEach { color ->
                Box(modifier = Modifier.size(8.dp, 4.dp).background(color))
            }
        }
    }
}

@Composable
fun FakeMapBackground() {
    // Crop scales the drawable to fill the full width and the 250 dp height, then trims the
    // overflow. A null contentDescription leaves the image out of accessibility output.
    Image(
        painter = painterResource(R.drawable.map),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth().height(250.dp),
        contentScale = ContentScale.Crop,
    )
}

/**
 * This emits several sibling nodes with no wrapping layout, so the caller's container decides how
 * they stack. The examples' data-viz letters (A, B, C ...) read the theme's numbered data-viz
 * colours in order (A is color1, B color2 ...). placeholder: no file states its value (the
 * letter-to-number order).
 */
@Composable
fun LegendBarExamples() {
    // One value drives the section gaps, the title insets and the LegendCard bottom offset, so
    // changing it respaces the whole page.
    val padding = 16.dp
    VerticalSpacer(padding, Modifier)

    // Title
    Text(
        text = "Legend Bar - Charts",
        modifier = Modifier.padding(all = padding),
        style = Gds.defaultType.bodyLarge,
    )

    // Column with LegendBar
    Column(
        modifier =
            Modifier.fillMaxWidth()
                .background(ComposeUtils.surfaceColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This example uses an 8 dp horizontal inset, while the next LegendBar uses the 16 dp
        // padding value. This lets the two insets be compared.
        val modifier = Modifier.padding(horizontal = 8.dp)
        // Symbols here are attached with the withCircle extension. The second example builds
        // LegendSymbol.Circle directly.
        val items =
            listOf(
                LegendItem("Label 1").withCircle(GdsColors.dataViz.color9.value),
                LegendItem("Label 2").withCircle(GdsColors.dataViz.color11.value),
                LegendItem("Label 3").withCircle(GdsColors.dataViz.color2.value),
            )

        // LegendBar takes an ImmutableList, so the plain list is converted at the call site.
        LegendBar(
            legendItems = items.toImmutableList(),
            modifier = modifier,
        )
    }

    Spacer(modifier = Modifier.height(padding))

    Box(
        modifier =
            Modifier.fillMaxWidth()
                .background(ComposeUtils.surfaceColor()),
    ) {
        val modifier = Modifier.padding(horizontal = padding)
        // Six labels in one colour give a longer row than the three-item example above.
        val items =
            listOf(
                LegendItem("Label 1", LegendSymbol.Circle(GdsColors.dataViz.color2.value)),
                LegendItem("Label 2", LegendSymbol.Circle(GdsColors.dataViz.color2.value)),
                LegendItem("Label 3", LegendSymbol.Circle(GdsColors.dataViz.color2.value)),
                LegendItem("Label 4", LegendSymbol.Circle(GdsColors.dataViz.color2.value)),
                LegendItem("Label 5", LegendSymbol.Circle(GdsColors.dataViz.color2.value)),
                LegendItem("Label 6", LegendSymbol.Circle(GdsColors.dataViz.color2.value)),
            )

        LegendBar(
            legendItems = items.toImmutableList(),
            modifier = modifier,
        )
    }

    Text(
        text = "Legend Card - Map",
        modifier = Modifier.padding(all = padding),
        style = Gds.defaultType.bodyLarge,
    )

    // Box children are drawn in declaration order, so the card is painted over the map. It is
    // pinned to the bottom centre, 16 dp above the image's lower edge.
    Box(modifier = Modifier.fillMaxWidth()) {
        FakeMapBackground()

        val items =
            listOf(
                LegendItem("Legend").withCircle(GdsColors.dataViz.color2.value),
                LegendItem("Legend").withCircle(GdsColors.dataViz.color2.value),
                LegendItem("Legend").withCircle(GdsColors.dataViz.color2.value),
            )

        LegendCard(
            modifier = Modifier.padding(bottom = padding).align(Alignment.BottomCenter),
            legendItems = items.toImmutableList(),
        )
    }

    Spacer(modifier = Modifier.height(padding))

    Box(modifier = Modifier.fillMaxWidth()) {
        FakeMapBackground()

        // The range 0..6 is inclusive, so this builds seven identical items, one more than the six
        // in the second LegendBar example.
        val items = (0..6).map { _ -> LegendItem("Legend").withCircle(GdsColors.dataViz.color2.value) }

        LegendCard(
            modifier = Modifier.padding(bottom = padding).align(Alignment.BottomCenter),
            legendItems = items.toImmutableList(),
        )
    }

    Spacer(modifier = Modifier.height(padding))

    Box(modifier = Modifier.fillMaxWidth()) {
        FakeMapBackground()

        // This overload takes a content lambda instead of a list, so the caller composes the card
        // body itself. Here the body is a single LegendBarItem.
        LegendCard(
            modifier = Modifier.padding(bottom = padding).align(Alignment.BottomCenter),
            content = {
                LegendBarItem(LegendItem("Legend").withCircle(GdsColors.dataViz.color2.value))
            },
        )
    }

    Spacer(modifier = Modifier.height(padding))

    Text(
        text = "Legend Variants",
        modifier = Modifier.padding(all = padding),
        style = Gds.defaultType.bodyLarge.withPrimaryColor(),
    )

    // Keys are symbols and values are their labels. mapOf keeps insertion order, so the grid
    // follows this listing. There are 20 pairs; if two keys ever compared equal, only the later
    // pair would remain and the grid would lose a cell.
    val legendVariantMap =
        mapOf(
            LegendSymbol.Circle(GdsColors.dataViz.color9.value) to "Circle",
            LegendSymbol.CircleLine(GdsColors.dataViz.color11.value) to "Circle Line",
            LegendSymbol.CircleStroke(GdsColors.dataViz.color2.value) to "Circle Stroke",
            LegendSymbol.DashedLine(GdsColors.dataViz.color3.value) to "Dashed Line",
            LegendSymbol.Diamond(GdsColors.dataViz.color8.value) to "Diamond",
            LegendSymbol.DiamondStroke(GdsColors.dataViz.color6.value) to "Diamond Stroke",
            LegendSymbol.DottedLine(GdsColors.dataViz.color8.value) to "Dotted Line",
            LegendSymbol.Custom({
                // Custom takes a composable lambda as its symbol. Both custom entries draw the map
                // drawable at 16 dp so they roughly match the size of the built-in shapes.
                Icon(
                    painter = painterResource(R.drawable.map),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                )
            }) to "Icon",
            LegendSymbol.Custom({
                Image(
                    painter = painterResource(R.drawable.map),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    contentScale = ContentScale.Crop,
                )
            }) to "Image",
            LegendSymbol.PathDashed(GdsColors.dataViz.color8.value) to "Path Dashed",
            LegendSymbol.PathSolid(GdsColors.dataViz.color1.value) to "Path Solid",
            LegendSymbol.SolidLine(GdsColors.dataViz.color8.value) to "Solid Line",
            LegendSymbol.SolidVerticalLine(GdsColors.dataViz.color8.value) to "Solid Vertical Line",
            LegendSymbol.Square(GdsColors.dataViz.color7.value) to "Square",
            LegendSymbol.SquareLine(GdsColors.dataViz.color8.value) to "Square Line",
            LegendSymbol.SquareStroke(GdsColors.dataViz.color4.value) to "Square Stroke",
            LegendSymbol.TriangleDown(GdsColors.dataViz.color8.value) to "Triangle Down",
            LegendSymbol.TriangleDownStroke(GdsColors.dataViz.color5.value) to "Triangle Down Stroke",
            LegendSymbol.TriangleUp(GdsColors.dataViz.color8.value) to "Triangle Up",
            LegendSymbol.TriangleUpStroke(GdsColors.dataViz.color10.value) to "Triangle Up Stroke",
        )

    // maxItemsInEachRow = 2, with weight(1f) on each child, splits every row into two equal
    // columns. With 20 distinct keys this gives ten full rows, and the items are spaced 4 dp
    // apart.
    FlowRow(
        modifier = Modifier.padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        maxItemsInEachRow = 2,
    ) {
        // Each lookup uses a key taken from the same map, so it finds a label. The ?: "" only
        // satisfies the nullable return type of get.
        legendVariantMap.keys.forEach { symbol ->
            LegendBarItem(LegendItem(legendVariantMap[symbol] ?: "", symbol), Modifier.weight(1f))
        }
    }
}
