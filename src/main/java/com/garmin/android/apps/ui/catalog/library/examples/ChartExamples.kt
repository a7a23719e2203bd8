package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.ui.catalog.R
import com.garmin.android.apps.ui.patterns.chart.HoverData
import com.garmin.android.apps.ui.patterns.chart.Hover
import com.garmin.android.apps.ui.patterns.legend.LegendBarItem
import com.garmin.android.apps.ui.patterns.legend.LegendItem
import com.garmin.android.apps.ui.patterns.legend.LegendSymbol
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import kotlinx.collections.immutable.toPersistentList

@Composable
fun chartExamples() {
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        with(Gds.defaultType) {
            // Read once from Gds.defaultType so every heading below shares the same style value.
            val titleSmall = titleSmall

            Text(
                style = titleSmall,
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp),
                text = "Hover with one data point"
            )
            // Only example where a single data point carries a unit; the descriptor is left null.
            Hover(
                data = arrayOf(
                    HoverData(
                        label = "Label 1",
                        value = "Value 1",
                        legendSymbol = LegendSymbol.Circle(GdsColors.dataViz.color1),
                        unit = "Unit"
                    ),
                ).toPersistentList(),
                descriptor = null
            )

            Text(
                style = titleSmall,
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp),
                text = "Hover with two data points"
            )
            // The second point has neither a legend symbol nor a unit, showing how Hover renders
            // an entry with only label and value.
            Hover(
                data = arrayOf(
                    HoverData(
                        label = "Label 1",
                        value = "Value 1",
                        legendSymbol = LegendSymbol.Circle(GdsColors.dataViz.color2),
                    ),
                    HoverData(
                        label = "Label 2",
                        value = "Value 2",
                    )
                ).toPersistentList(),
                descriptor = Descriptor.Builder(null).apply {
                    put("merge", "Oct 19 - 25, 2 Labels with 2 Values and one Unit")
                }.build()

            )


            Text(
                style = titleSmall,
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp),
                text = "Hover with three data points"
            )
            // Colors are not in list order (color2, color1, color3), and only the first point
            // omits a unit.
            Hover(
                data = arrayOf(
                    HoverData(
                        label = "Label 1",
                        value = "Value 1",
                        legendSymbol = LegendSymbol.Circle(GdsColors.dataViz.color2),
                    ),
                    HoverData(
                        label = "Label 2",
                        value = "Value 2",
                        unit = "Unit",
                        legendSymbol = LegendSymbol.Circle(GdsColors.dataViz.color1),
                    ),
                    HoverData(
                        label = "Label 3",
                        value = "Value 3",
                        unit = "Unit",
                        legendSymbol = LegendSymbol.Circle(GdsColors.dataViz.color3),
                    )
                ).toPersistentList(),
                descriptor = null
            )
            Text(
                style = titleSmall,
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp),
                text = "Hover with four data points"
            )
            // Each point uses a different symbol kind: Square, Diamond, and two Custom composables
            // (a vector icon and a drawable image).
            Hover(
                data = arrayOf(
                    HoverData(
                        label = "Label 1", value = "Value 1",
                        legendSymbol = LegendSymbol.Square(GdsColors.dataViz.color2)
                    ),
                    HoverData(
                        label = "Label 2",
                        value = "Value 2",
                        unit = "Unit",
                        legendSymbol = LegendSymbol.Diamond(GdsColors.dataViz.color1)
                    ),
                    HoverData(
                        label = "Label 3",
                        value = "Value 3",
                        unit = "Unit",
                        legendSymbol = LegendSymbol.Custom {
                            Icon(
                                imageVector = Icons.Default.Add,
                                contentDescription = ""
                            )
                        }
                    ),
                    HoverData(
                        label = "Label 4",
                        value = "Value 4",
                        legendSymbol = LegendSymbol.Custom {
                            Image(
                                painter = painterResource(id = R.drawable.stacked_line_chart),
                                contentDescription = ""
                            )
                        }
                    ),
                ).toPersistentList(),
                descriptor = null
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                style = withPrimaryColor(bodyLarge),
                modifier = Modifier.padding(16.dp),
                text = "Legend Variants"
            )
            // mapOf keeps insertion order, so the legend lists entries as written here. Keys must
            // be unequal: an equal key would replace the earlier entry and drop a label. Diamond,
            // Triangle Down and Triangle Up share color7 but are different symbol types.
            val symbolMap = mapOf(
                LegendSymbol.Circle(GdsColors.dataViz.color1) to "Circle",
                LegendSymbol.CircleStroke(GdsColors.dataViz.color2) to "Circle Stroke",
                LegendSymbol.Diamond(GdsColors.dataViz.color7) to "Diamond",
                LegendSymbol.DiamondStroke(GdsColors.dataViz.color4) to "Diamond Stroke",
                LegendSymbol.Custom {
                    Icon(
                        painter = painterResource(id = R.drawable.stacked_line_chart),
                        contentDescription = ""
                    )
                } to "Icon",
                LegendSymbol.Custom {
                    Image(
                        painter = painterResource(id = R.drawable.stacked_line_chart),
                        contentDescription = ""
                    )
                } to "Image",
                LegendSymbol.Square(GdsColors.dataViz.color5) to "Square",
                LegendSymbol.SquareStroke(GdsColors.dataViz.color6) to "Square Stroke",
                LegendSymbol.TriangleDown(GdsColors.dataViz.color7) to "Triangle Down",
                LegendSymbol.TriangleDownStroke(GdsColors.dataViz.color8) to "Triangle Down Stroke",
                LegendSymbol.TriangleUp(GdsColors.dataViz.color7) to "Triangle Up",
                LegendSymbol.TriangleUpStroke(GdsColors.dataViz.color10) to "Triangle Up Stroke",
            )

            // The same value serves as outer padding and as the gap between items in a row.
            val horizontalSpacing = 4.dp
            // With at most 2 items per row and weight(1f) on each item, every row splits into two
            // equal columns. The 12 entries fill 6 full rows; an odd count would leave the last
            // item alone in its row, taking the full width.
            FlowRow(
                modifier = Modifier
                    .padding(horizontalSpacing),
                horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
                maxItemsInEachRow = 2,
            ) {
                // Each key comes from the map itself, so the lookup finds a label; the elvis
                // fallback only satisfies the nullable type returned by get.
                symbolMap.keys.forEach { symbol ->

                    LegendBarItem(
                        item = LegendItem(label = symbolMap[symbol] ?: "", legendSymbol = symbol),
                        modifier = Modifier
                            .weight(1f)
                    )
                }
            }
        }
    }
}
