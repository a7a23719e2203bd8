/*
 * Builds rounded list cards in Compose, drawn on a Surface with the sunken background color, and
 * fills them with text stacks. The generic ListCard overloads own the Surface, its click handling
 * and a start/end Row. The label/value overloads put PrimaryCardLabel and DataStack into the start
 * slot. The value overload picks a FlowRow layout when there is no second value, and a
 * ConstraintLayout split at 60% width otherwise. Each Text attaches semantics through
 * ContentDescriptionSetter, passing the shared Descriptor and a per-role number, and null or empty
 * strings make the stack functions draw nothing.
 */
package com.garmin.android.apps.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * Plain Surface wrapper that draws content unchanged; the caller's modifier is applied before
 * fillMaxWidth.
 */
@Composable
fun ListCard(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    isCompact: Boolean = true,
) {
    // Both conditions are fixed to false here, so neither extra modifier is applied.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .conditional(false) {
                height(AppTheme.dimensions.listCardSize.height)
            }.conditional(false) {
                clickable(onClick = {})
            },
        shape = RoundedCornerShape(8.dp),
        color = Gds.colors.backgrounds.sunken,
    ) {
        content()
    }
}

@Composable
fun ListCard(
    startContent: @Composable BoxScope.() -> Unit,
    endContent: (@Composable BoxScope.() -> Unit)? = null,
    @SuppressLint("ModifierParameter") modifier: Modifier,
    descriptor: Descriptor? = null,
    isCompact: Boolean = true,
    onClick: (() -> Unit)?,
) {
    // Null when no descriptor is given; it becomes the accessibility label of the click action.
    val onClickLabel = descriptor?.getValue("onClickLabel")
    Surface(
        modifier =
            modifier
                .fillMaxWidth()
                .conditional(!isCompact) {
                    // Only non-compact cards get the fixed theme height; compact cards size to
                    // their content.
                    height(AppTheme.dimensions.listCardSize.height)
                }.conditional(onClick != null) {
                    // Added only when onClick is non-null, so a card without a handler gets no
                    // click semantics or ripple.
                    clickable(
                        onClickLabel = onClickLabel,
                        onClick = { onClick?.invoke() },
                    )
                },
        shape = RoundedCornerShape(8.dp),
        color = Gds.colors.backgrounds.sunken,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both boxes have weight 1, so with endContent a 320dp row splits 160dp/160dp; without
            // it the start box takes the whole row.
            Box(modifier = Modifier.weight(1f)) {
                startContent()
            }

            endContent?.let {
                Box(modifier = Modifier.weight(1f)) {
                    endContent()
                }
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ListCardWithData(
    label: String,
    labelSecondary: String?,
    labelTertiary: String?,
    valueText: String?,
    descriptor: Descriptor?,
    isCompact: Boolean,
) {
    // FlowRow moves the DataStack onto its own line when it does not fit beside the label.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Arguments cross over: label becomes PrimaryCardLabel's bold line, and labelSecondary
        // becomes the metadata line under it.
        PrimaryCardLabel(
            label = labelSecondary,
            labelSecondary = label,
            descriptor = descriptor,
            isCompact = isCompact,
        )
        DataStack(
            label = labelTertiary,
            value = valueText,
            descriptor = descriptor,
            isCompact = isCompact,
        )
    }
}

@Composable
fun DataStack(
    label: String?,
    value: String?,
    descriptor: Descriptor?,
    isCompact: Boolean,
) {
    // Nothing is drawn when label is null or empty, even if value is set.
    if (label.isNullOrEmpty()) return

    // A null value gives one titleSmall line. An empty value takes the else branch, where
    // OptionalMetadata draws nothing and the label shows in bodyLarge.
    if (value == null) {
        Text(
            modifier =
                Modifier
                    .padding(end = 16.dp)
                    .conditional(!isCompact) {
                        // Non-compact cards give this text a fixed width taken from the theme
                        // dimension.
                        width(AppTheme.dimensions.listCardSize.height)
                    }.semantics { ContentDescriptionSetter(descriptor, label, 0)(this) },
            text = label,
            style = DefaultType.titleSmall.withPrimaryColor(),
        )
    } else {
        Column(
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.End,
        ) {
            DataLabelStack(
                label = label ?: "",
                descriptor = descriptor,
                isCompact = isCompact,
            )
            OptionalMetadata(
                label = value ?: "",
                alignValue = TextAlign.Right,
                descriptor = descriptor,
                isCompact = isCompact,
            )
        }
    }
}

@Composable
fun ListCardWithData(
    label: String,
    labelSecondary: String?,
    labelTertiary: String?,
    valueText: String?,
    value2: String?,
    value2Secondary: String?,
    modifier: Modifier,
    descriptor: Descriptor?,
    isCompact: Boolean,
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth(),
    ) {
        val (outerCol, valueStack) = createRefs()
        // The guideline sits at 60% of the width: on a 300dp card the label column spans 0–180dp
        // and the value column 180–300dp.
        val centerGuide = createGuidelineFromStart(0.6f)
        Column(
            modifier = Modifier
                .conditional(!isCompact) {
                    height(AppTheme.dimensions.listCardSize.height)
                }
                .constrainAs(outerCol) {
                    linkTo(start = parent.start, end = centerGuide)
                    // fillToConstraints makes the column exactly as wide as the span from the
                    // parent start to the guideline.
                    width = Dimension.fillToConstraints
                }
        ) {
            PrimaryCardLabel(
                label = labelSecondary,
                labelSecondary = label,
                descriptor = descriptor,
                isCompact = isCompact,
            )
        }

        Column(
            modifier = Modifier
                .constrainAs(valueStack) {
                    start.linkTo(centerGuide)
                    end.linkTo(parent.end)
                    // The value column spans the full card height, so SpaceAround spreads the two
                    // DataStacks vertically.
                    top.linkTo(parent.top, 0.dp)
                    bottom.linkTo(parent.bottom, 0.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.End,
        ) {
            DataStack(
                label = labelTertiary,
                value = valueText,
                descriptor = descriptor,
                isCompact = isCompact,
            )

            // Draws nothing when value2 is null or empty, leaving only the first stack.
            DataStack(
                label = value2,
                value = value2Secondary,
                descriptor = descriptor,
                isCompact = isCompact,
            )
        }
    }
}

fun WithDataAndMetadata(
    descriptor: Descriptor?,
    label: String?,
    labelSecondary: String?,
): Descriptor? {
    // Copies the descriptor, exposing the values found under the given keys as "data" and "metadata".
    if (descriptor != null) {
        val builder = Descriptor.Builder(descriptor)
        // label and labelSecondary serve as lookup keys; their values in the descriptor, not the
        // strings themselves, are stored, and a null key stores null.
        builder.put("data", label?.let { descriptor.getValue(it) })
        builder.put("metadata", labelSecondary?.let { descriptor.getValue(it) })
        return builder.build()
    }
    // A null descriptor gives null, so callers need no separate check.
    return null
}

@Composable
fun DataLabelStack(
    label: String,
    descriptor: Descriptor?,
    isCompact: Boolean,
) {
    // Right-aligned bodyLarge line, used as the upper row of a DataStack that has a value.
    Text(
        label,
        style = DefaultType.bodyLarge.withPrimaryColor(),
        textAlign = TextAlign.Right,
        modifier =
            Modifier.padding(end = 16.dp).conditional(!isCompact) {
                width(AppTheme.dimensions.listCardSize.height)
            }.semantics {
                // Role number 1 marks the label of a value stack.
                ContentDescriptionSetter(descriptor, label, 1)(this)
            },
    )
}

@Composable
fun PrimaryCardLabel(
    label: String?,
    labelSecondary: String,
    descriptor: Descriptor?,
    isCompact: Boolean,
) {
    // Vertical padding is 27dp when there is no metadata label and 16dp otherwise. An empty string
    // still counts as present and gets 16dp, although OptionalMetadata then draws nothing.
    Column(
        modifier =
            Modifier.padding(
                vertical = if (label == null) 27.dp else 16.dp,
            ),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.Start,
    ) {
        // The bold, medium-weight main line; it has horizontal padding of 16dp and takes the fixed
        // theme height when not compact.
        Text(
            labelSecondary,
            style = DefaultType.bodyLarge.withPrimaryColor().withMediumWeight(),
            modifier =
                Modifier
                    .padding(horizontal = 16.dp)
                    .conditional(!isCompact) {
                        height(AppTheme.dimensions.listCardSize.height)
                    }.semantics {
                        // Role number 2 marks the primary label.
                        ContentDescriptionSetter(descriptor, labelSecondary, 2)(this)
                    },
        )

        // Start padding here combines with OptionalMetadata's own top 4dp and end 16dp padding.
        OptionalMetadata(
            label = label,
            alignValue = TextAlign.Left,
            modifier = Modifier.padding(start = 16.dp),
            descriptor = descriptor,
            isCompact = isCompact,
        )
    }
}

@Composable
fun ListCard(
    label: String,
    labelSecondary: String? = null,
    content: @Composable (BoxScope.() -> Unit)? = null,
    @SuppressLint("ModifierParameter") modifier: Modifier,
    isCompact: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    // The descriptor is null on this path, so there is no onClickLabel and every
    // ContentDescriptionSetter receives null.
    ListCard(
        startContent = {
            PrimaryCardLabel(
                label = labelSecondary,
                labelSecondary = label,
                isCompact = isCompact,
                descriptor = null,
            )
        },
        endContent = content,
        modifier = modifier,
        descriptor = null,
        isCompact = isCompact,
        onClick = onClick,
    )
}

@Composable
fun ListCard(
    label: String,
    labelSecondary: String? = null,
    value: String?,
    valueSecondary: String? = null,
    value2: String? = null,
    value2Secondary: String? = null,
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
    descriptor: Descriptor? = null,
    isCompact: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    // value2 is either null or not, so exactly one of the two layouts below is drawn; endContent
    // is null, so it gets the full row width.
    ListCard(
        startContent = {
            if (value2 == null) {
                ListCardWithData(
                    label = label,
                    labelSecondary = labelSecondary,
                    labelTertiary = value,
                    valueText = valueSecondary,
                    descriptor = descriptor,
                    isCompact = isCompact,
                )
            }
            value2?.also {
                // Here it is the non-null value2, so the second DataStack has a label to test.
                ListCardWithData(
                    label = label,
                    labelSecondary = labelSecondary,
                    labelTertiary = value,
                    valueText = valueSecondary,
                    value2 = it,
                    value2Secondary = value2Secondary,
                    descriptor = descriptor,
                    isCompact = isCompact,
                    modifier = modifier,
                )
            }
        },
        endContent = null,
        modifier = modifier,
        descriptor = descriptor,
        isCompact = isCompact,
        onClick = onClick,
    )
}

@Composable
@JvmName("OptionalMetadata")
fun OptionalMetadata(
    label: String?,
    alignValue: TextAlign = TextAlign.Left,
    modifier: Modifier = Modifier,
    descriptor: Descriptor?,
    isCompact: Boolean,
) {
    // A null or empty label returns before any Text is composed.
    if (label.isNullOrEmpty()) return

    // The padding is appended after the caller's modifier, so the caller's padding comes first.
    Text(
        modifier =
            modifier
                .padding(top = 4.dp, end = 16.dp)
                .conditional(!isCompact) {
                    width(AppTheme.dimensions.listCardSize.height)
                }.semantics {
                    // Role number 3 marks metadata text.
                    ContentDescriptionSetter(descriptor, label, 3)(this)
                },
        textAlign = alignValue,
        text = label,
        style = DefaultType.labelLarge.withSecondaryColor(),
    )
}
