/*
 * A Compose numeric keypad: a centered, scrollable text shows the caller's input string above four
 * rows of three buttons. The keypad holds no state of its own. It only draws the given input and
 * sends digit, erase and done clicks back through callbacks, and doneEnabled switches the done key
 * on or off. Every key is drawn by GenericButton, which applies one set of colors, padding and
 * rounded shape, and the digit and done labels use AutoSizeText.
 */
package com.garmin.android.device.passcode.presentation.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.theme.Gds

/**
 * Numeric keyboard with a scrollable text that displays the input and a 4x3 grid of buttons:
 * the digits, an erase button and a done button.
 * The [ScrollState] of the text is passed in, in case you want to integrate this within
 * another scrollable container.
 */
@Composable
internal fun DigitInputKeyboard(
    modifier: Modifier,
    input: String,
    doneEnabled: Boolean,
    scrollState: ScrollState,
    onNumberClick: (Int) -> Unit,
    onDoneClick: () -> Unit,
    onEraseClick: () -> Unit
) {
    val spacing = Gds.defaultDimensions.spacing

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With weight 1f, the text takes whatever height the Column has left once the button rows
        // are placed, and verticalScroll lets long input scroll inside that space instead of
        // pushing the rows down.
        Text(
            text = input,
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .weight(1f),
            textAlign = TextAlign.Center,
            fontSize = 32.sp
        )

        // All twelve buttons share this modifier. Weight 1f in each Row splits the width into
        // three equal cells, and aspectRatio then sets each cell's height from its width, so a
        // 105-wide cell is 60 tall. Because padding comes after, it insets the button inside that
        // cell.
        val buttonModifier = Modifier
            .weight(1f)
            .aspectRatio(1.75f)
            .padding(spacing.small)

        // The loop variable i takes the values 1, 4 and 7, so the rows read 1-3, 4-6 and 7-9 from
        // the top, as on a phone keypad.
        for (i in 1..9 step 3) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                NumberButtonCustom(buttonModifier, onNumberClick, i)
                NumberButtonCustom(buttonModifier, onNumberClick, i + 1)
                NumberButtonCustom(buttonModifier, onNumberClick, i + 2)
            }
        }
        // The bottom row places erase on the left, 0 in the middle and done on the right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            EraseButton(buttonModifier, onEraseClick)
            NumberButtonCustom(buttonModifier, onNumberClick, 0)
            DoneButton(buttonModifier, onDoneClick, doneEnabled)
        }
    }
}

/**
 * Done button that supports disabled state.
 */
@Composable
private fun DoneButton(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean
) {
    // The label's style carries its own accent color, so the label dims itself to 0.5 alpha when
    // disabled. This matches the half alpha that GenericButton uses for disabled content.
    GenericButton(onClick, enabled = enabled, modifier = modifier) {
        AutoSizeText(
            text = stringResource(R.string.lbl_done),
            style = Gds.defaultType.titleLarge.copy(
                color = ComposeUtils.getPrimaryAccentColor()
                    .copy(alpha = if (enabled) 1f else 0.5f)
            )
        )
    }
}

/**
 * Button to erase input.
 */
@Composable
private fun EraseButton(
    modifier: Modifier,
    onClick: () -> Unit
) {
    GenericButton(onClick, modifier = modifier) {
        // With a null contentDescription, the erase icon has no spoken accessibility label.
        Icon(imageVector = Icons.Default.Clear, contentDescription = null)
    }
}

/**
 * Button with the keyboard's shared colors, padding and shape.
 */
@Composable
private fun GenericButton(
    onClick: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    val containerColor =
        Gds.colors.fill.base
    val contentColor = ScorecardShotsMapCallbacks.onContrastColor()
    // The disabled colors are the enabled ones at half alpha, so a disabled key keeps its color
    // but fades.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = containerColor.copy(alpha = 0.5f),
        disabledContentColor = contentColor.copy(alpha = 0.5f)
    )
    val spacing = Gds.defaultDimensions.spacing

    val buttonPadding =
        PaddingValues(horizontal = spacing.large, vertical = spacing.mediumLarge)
    val shape = RoundedCornerShape(Gds.defaultDimensions.radius.medium)

    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = buttonColors,
        contentPadding = buttonPadding
    ) {
        content()
    }
}

/**
 * Number button with a custom modifier.
 */
@Composable
private fun NumberButtonCustom(
    modifier: Modifier,
    onNumberClick: (Int) -> Unit,
    number: Int
) {
    // The lambda captures number, so each button reports its own digit to the shared onNumberClick
    // callback.
    GenericButton(onClick = { onNumberClick(number) }, modifier = modifier) {
        AutoSizeText(
            text = number.toString(),
            style = Gds.defaultType.headlineLarge
        )
    }
}
