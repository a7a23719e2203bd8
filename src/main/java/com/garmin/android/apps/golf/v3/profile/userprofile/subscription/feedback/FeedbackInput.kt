/*
 * Shows a headline, a multi-line text field and a character counter under it, in one column. The
 * caller owns the text: it passes value in and gets every edit through onValueChange. Both counter
 * strings are rebuilt from that value on each recomposition. The counter shows a locale-formatted
 * "x of y" on screen and gives accessibility services a separate phrase with the raw counts.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.ui.common.moveFocusOnTab
import com.garmin.android.apps.ui.FormsFieldForm
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

import java.text.NumberFormat

@Composable
fun FeedbackInput(
    modifier: Modifier,
    config: FeedbackInputConfig,
    value: String?,
    onValueChange: (String?) -> Unit
) {
    Column(modifier = modifier) {
        Text(
            text = config.headline,
            modifier = Modifier.padding(
                horizontal = Gds.defaultDimensions.spacing.large,
                vertical = 0.dp
            ),
            style = Gds.defaultType.titleSmall.withPrimaryColor()
        )
        // Padding comes before background, so the colored band sits inside a medium vertical gap
        // rather than filling it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 0.dp,
                    vertical = Gds.defaultDimensions.spacing.medium
                )
                .background(ComposeUtils.backgroundColor())
        ) {
            // Edits go straight to the caller, so the counter below changes only once the caller
            // passes the new value back in.
            FormsFieldForm(
                value = value,
                hint = config.hint,
                maxNumChars = config.maxChars,
                singleLine = false,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                onValueChange = { onValueChange(it) },
                modifier = Modifier.moveFocusOnTab()
            )
        }
        // A null value counts as zero. For "Great app" with maxChars 500, the arguments are 9 and
        // 500.
        val contentDescription = stringResource(
            id = R.string.x_of_y_characters,
            value?.length ?: 0,
            config.maxChars
        )
        // Integer formatting follows the default locale, so a limit of 1500 may show as "1,500" in
        // the visible text.
        val characterCount = stringResource(
            id = R.string.x_of_y,
            NumberFormat.getIntegerInstance().format(value?.length ?: 0),
            NumberFormat.getIntegerInstance().format(config.maxChars)
        )
        Text(
            text = characterCount,
            modifier = Modifier
                .padding(
                    horizontal = Gds.defaultDimensions.spacing.large,
                    vertical = 0.dp
                )
                .semantics(mergeDescendants = false) {
                    // Gives the counter the full characters phrase built above as its spoken
                    // description, in place of the short visual text.
                    this.contentDescription = contentDescription
                },
            style = Gds.defaultType.labelLarge.withSecondaryColor()
        )
    }
}
