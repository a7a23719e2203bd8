/*
 * Compose building blocks for rows of metric tiles. DataBrickRow lays bricks out side by side, and
 * each DataBrick or EmphasizeDataBrick takes a weighted share of that row, showing a metric with
 * an optional unit above a label. The metric-and-unit DataBrick overloads build one annotated
 * string and pass it as metricContent to the column-drawing overload. That overload draws an
 * accent divider, the metric row, and the label with an optional DataIndicator. Each brick clears
 * its children's semantics and sets them from a single description, which by default is built from
 * label, metric and unit.
 */
package com.garmin.android.apps.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garmin.android.apps.golf.v3.activity.ContentDescriptionSemantics
import com.garmin.android.apps.golf.v3.activity.scorecard.ContentDescriptionSetter
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

object DataMetrics {
    /**
     * Inline content keyed by the id that both metric builders pass to appendInlineContent, so the
     * two must use the same key. The placeholder reserves 4 sp of width and no height, and its
     * content is a zero-size Box, so it only opens a gap between the metric and unit text.
     */
    private val metricStyles = mapOf(
        Pair(
            "spaceBetweenMetricAndUnit",
            (InlineTextContent(
                Placeholder(
                    width = 4.sp,
                    height = 0.sp,
                    PlaceholderVerticalAlign.TextCenter
                )
            ) { Box(modifier = Modifier.size(0.dp)) })
        )
    )

    /**
     * Small marker a brick draws to the left of its label; each implementation supplies a
     * composable Render.
     */
    interface DataIndicator {
        @Composable
        fun Render()
    }

    /**
     * Draws an 8 dp filled square in the given colour.
     */
    class Square(val color: Color) : DataIndicator {
        @Composable
        override fun Render() {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(color)
            )
        }
    }

    /**
     * Same 8 dp size as Square, but it is clipped to a circle before the background is painted, so
     * the colour fills only the circle; swapping the two modifiers would paint the full square.
     */
    class Bullet(val color: Color) : DataIndicator {
        @Composable
        override fun Render() {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(color)
            )
        }
    }

    /**
     * Full-width row whose children are top-aligned and 16 dp apart. Bricks inside call
     * weight(0.5f), so equally weighted bricks split whatever width is left after the gaps and
     * unweighted children such as DataBrickDivider.
     */
    @Composable
    fun DataBrickRow(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
        Row(
            modifier = modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) { content() }
    }

    /**
     * Shortcut for custom metric content. It forwards positionally to the column overload with no
     * indicator, value true and no descriptor, so the brick's spoken description is empty.
     */
    @Composable
    fun RowScope.DataBrick(
        metricContent: @Composable RowScope.() -> Unit,
        label: String?,
        modifier: Modifier = Modifier,
    ) {
        DataBrick(metricContent, label, null, true, modifier)
    }

    @Composable
    fun RowScope.DataBrick(
        metric: String,
        label: String?,
        indicator: DataIndicator? = null,
        unit: String? = null,
        content: (@Composable RowScope.() -> Unit)? = null,
        value: Boolean,
        modifier: Modifier = Modifier,
        contentDescriptionDescriptor: Descriptor? = null
    ) {
        // Without a given "merge" description, one is built from label, metric and unit
        val mergeDescription = contentDescriptionDescriptor?.getValue("merge") ?: buildString {
            // With label Carry, metric 212 and unit yd this yields "Carry, 212 yd"; a null unit
            // leaves a trailing space, as in "Carry, 212 ".
            if (label != null) {
                append(label)
                append(", ")
            }

            append(metric)
            append(" ")

            if (unit != null) {
                append(unit)
            }
        }
        // The builder starts from the caller's descriptor, which may be null, and stores the merge
        // text under the key that the column overload reads as its spoken description.
        val builder = Descriptor.Builder(contentDescriptionDescriptor)
        builder.put("merge", mergeDescription)
        val mergedDescriptor = builder.build()

        // The metric text is built inside metricContent so it runs in the inner Row's RowScope,
        // where alignByBaseline and the optional content lambda apply; value false switches both
        // styles to the secondary colour.
        DataBrick(
            metricContent = {
                val primaryStyle =
                    if (value) DefaultType.titleLarge.withPrimaryColor() else DefaultType.titleLarge.withSecondaryColor()
                val secondaryStyle =
                    if (value) DefaultType.bodyLarge.withPrimaryColor() else DefaultType.bodyLarge.withSecondaryColor()

                val annotatedString = buildAnnotatedString {
                    // Metric and unit share one Text so they sit on one line, the metric in the
                    // larger titleLarge style and the unit in bodyLarge; the 4 sp placeholder goes
                    // in only when a unit exists.
                    withStyle(primaryStyle.toSpanStyle()) {
                        append(metric)
                    }
                    if (unit != null) {
                        appendInlineContent("spaceBetweenMetricAndUnit")
                        withStyle(secondaryStyle.toSpanStyle()) {
                            append(unit)
                        }
                    }
                }

                Text(
                    text = annotatedString,
                    modifier = Modifier.alignByBaseline(),
                    style = primaryStyle,
                    inlineContent = metricStyles
                )

                content?.invoke(this)

            },
            label = label,
            indicator = indicator,
            value = value,
            modifier = modifier,
            contentDescriptionDescriptor = mergedDescriptor
        )
    }

    /**
     * Draws the brick column itself; every other DataBrick overload ends here.
     */
    @Composable
    fun RowScope.DataBrick(
        metricContent: @Composable RowScope.() -> Unit,
        label: String?,
        indicator: DataIndicator? = null,
        value: Boolean,
        modifier: Modifier = Modifier,
        contentDescriptionDescriptor: Descriptor? = null
    ) {
        // A null descriptor or a missing merge entry gives an empty description.
        val descriptor = contentDescriptionDescriptor?.getValue("merge") ?: ""
        // Keyed on description and value, so the semantics object is rebuilt only when either
        // changes across recompositions.
        val semantics = remember(descriptor, value) {
            ContentDescriptionSemantics(1, descriptor, value)
        }

        // clearAndSetSemantics drops the children's own semantics, so the divider, texts and
        // indicator are announced only through this one description; weight(0.5f) needs the
        // RowScope receiver.
        Column(
            modifier = modifier
                .clearAndSetSemantics(semantics)
                .weight(0.5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalDivider(
                color = Gds.colors.text.accent
            )
            // 4 dp top padding separates the metric from the accent divider above it.
            Row(
                modifier = Modifier.Companion.padding(top = 4.dp),
                verticalAlignment = Alignment.Companion.Top
            ) { metricContent() }
            // Without an indicator the label sits directly under the metric; a null label becomes
            // an empty Text, which still occupies a line.
            if (indicator == null) {
                Text(
                    text = label ?: "",
                    style = DefaultType.labelLarge.withSecondaryColor()
                )
            } else {
                // With an indicator, the marker and label are centred vertically on one row, and
                // the label is inset by the theme's spacing radius.
                Row(
                    verticalAlignment = Alignment.Companion.CenterVertically
                ) {
                    indicator.Render()
                    Text(
                        text = label ?: "",
                        modifier = Modifier.padding(start = DefaultDimensions.spacing.radius),
                        style = DefaultType.labelLarge.withSecondaryColor()
                    )
                }
            }
        }
    }

    /**
     * Fixes value to true, so the metric and unit always use primary colours.
     */
    @Composable
    fun RowScope.DataBrick(
        metric: String,
        label: String?,
        indicator: DataIndicator? = null,
        unit: String? = null,
        content: (@Composable RowScope.() -> Unit)? = null,
        modifier: Modifier = Modifier,
        contentDescriptionDescriptor: Descriptor? = null
    ) {

        DataBrick(
            metric = metric,
            label = label,
            indicator = indicator,
            unit = unit,
            content = content,
            value = true,
            modifier = modifier,
            contentDescriptionDescriptor = contentDescriptionDescriptor
        )
    }

    /**
     * Forwards positionally to the value-taking overload; the literal true lands on value.
     */
    @Composable
    fun RowScope.EmphasizeDataBrick(
        metric: String,
        label: String?,
        indicator: DataIndicator? = null,
        unit: String? = null,
        modifier: Modifier = Modifier,
        content: (@Composable RowScope.() -> Unit)? = null,
        contentDescriptionDescriptor: Descriptor? = null
    ) {
        DataMetrics.run {
            EmphasizeDataBrick(
                metric,
                label,
                indicator,
                unit,
                true,
                modifier,
                content,
                contentDescriptionDescriptor
            )
        }
    }

    /**
     * Emphasised variant with no top divider and a medium-weight headlineLarge metric. Its spoken
     * text is always built from label, metric and unit, and contentDescriptionDescriptor is not
     * read.
     */
    @Composable
    fun RowScope.EmphasizeDataBrick(
        metric: String,
        label: String?,
        indicator: DataIndicator? = null,
        unit: String? = null,
        value: Boolean,
        modifier: Modifier = Modifier,
        content: (@Composable RowScope.() -> Unit)? = null,
        contentDescriptionDescriptor: Descriptor? = null
    ) {
        // Built the same way as DataBrick's fallback text, so label Score, metric 72 and no unit
        // gives "Score, 72 ".
        val contentDescription = buildString {
            if (label != null) {
                append(label)
                append(", ")
            }

            append(metric)
            append(" ")

            if (unit != null) {
                append(unit)
            }
        }
        // value is read only as a remember key here; the semantics built from it take the
        // description string alone.
        val semantics = remember(contentDescription, value) {
            ContentDescriptionSetter(contentDescription, 24)
        }

        Column(
            modifier = modifier
                .clearAndSetSemantics(semantics)
                .weight(0.5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                verticalAlignment = Alignment.Top
            ) {
                val primaryStyle =
                    DefaultType.headlineLarge.withMediumWeight().withPrimaryColor()
                // Unlike DataBrick, the unit always uses the primary colour.
                val secondaryStyle = DefaultType.bodyLarge.withPrimaryColor()

                val annotatedString = buildAnnotatedString {
                    withStyle(primaryStyle.toSpanStyle()) {
                        append(metric)
                    }
                    if (unit != null) {
                        appendInlineContent("spaceBetweenMetricAndUnit")
                        withStyle(secondaryStyle.toSpanStyle()) {
                            append(unit)
                        }
                    }
                }

                Text(
                    text = annotatedString,
                    modifier = Modifier.alignByBaseline(),
                    style = primaryStyle,
                    inlineContent = metricStyles
                )
                // Extra content goes into the same Row, after the metric text, and receives this
                // RowScope.
                content?.invoke(this)
            }
            // Label handling matches DataBrick: plain text, or indicator and label together on one
            // row.
            if (indicator == null) {
                Text(
                    text = label ?: "",
                    style = DefaultType.labelLarge.withSecondaryColor()
                )
            } else {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    indicator.Render()
                    Text(
                        text = label ?: "",
                        modifier = Modifier.padding(start = DefaultDimensions.spacing.radius),
                        style = DefaultType.labelLarge.withSecondaryColor()
                    )
                }
            }
        }
    }

    /**
     * Empty half-weight column that takes a brick's share of the row. A single brick would
     * otherwise be the only weighted child and take the whole remaining width.
     */
    @Composable
    fun RowScope.EmptyDataBrick() {
        Column(
            modifier = Modifier
                .weight(0.5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) { }
    }

    /**
     * A thin vertical line between two bricks of a row.
     * placeholder: no file states its value (the base stroke colour, as the shot capsules'
     * dividers, and the 48.dp height)
     */
    @Composable
    fun RowScope.DataBrickDivider() {
        // Has no weight, so it takes only its own thickness; the parent row's 16 dp spacing
        // applies on each side of it.
        VerticalDivider(modifier = Modifier.height(48.dp), color = Gds.colors.stroke.base)
    }

}
