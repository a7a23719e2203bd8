/*
 * Draws one player's row for a hole, with the name on the left and the stroke count on the right.
 * The count is plain text, or a number field while editing. The field is controlled: it always
 * shows the caller's data, so a typed value appears only after the caller recomposes with the copy
 * handed back.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.PlayerHoleScoreData
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor

/**
 * One player's strokes on the given hole. While editing, the strokes are typed in a number field
 * and every valid change (digits only, or empty for no score) is handed on as an updated copy.
 */
@Composable
fun ScoreTextField(
    holeNumber: Int,
    holeScoreData: PlayerHoleScoreData,
    isEditing: Boolean,
    onScoreChange: (PlayerHoleScoreData) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = holeScoreData.name, style = DefaultType.bodyLarge.withPrimaryColor())
        // A null score shows as an empty string; for example, a strokeScore of 4 shows "4".
        val strokes = holeScoreData.strokeScore?.toString().orEmpty()
        if (isEditing) {
            OutlinedTextField(
                value = strokes,
                onValueChange = { text ->
                    if (text.isEmpty() || (text.length <= 2 && text.all { it.isDigit() })) {
                        // Allows at most two digits: "12" passes, while "123" and "4a" are dropped
                        // with no callback and the field keeps its old text. Empty text becomes a
                        // null score, because toShortOrNull of "" is null.
                        onScoreChange(holeScoreData.copy(strokeScore = text.toShortOrNull()))
                    }
                },
                modifier = Modifier.width(96.dp),
                label = { Text(stringResource(R.string.golf_hole_name_label, holeNumber)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
        } else {
            // Read-only form of the same text, so an unscored hole leaves this side blank.
            Text(text = strokes, style = DefaultType.bodyLarge.withPrimaryColor())
        }
    }
}
