/*
 * Shows a set of sample badges in a composable: an 8 dp spacer, then a wrapping row of five Badge
 * calls. Each call passes shared padding, an image URL, a title, three boolean flags and a click
 * handler that shows a short Toast naming that badge.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import android.widget.Toast
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.Badge

@Composable
fun BadgeExamples() {
    // One Modifier value is reused as the first argument of every Badge, so all five get the same
    // 16 dp padding.
    val padding = Modifier.padding(16.dp)
    // The context is read here in composable scope because the onClick lambdas are not composable
    // and cannot read LocalContext.current themselves.
    val contextForToast = LocalContext.current

    Spacer(modifier = Modifier.size(8.dp))
    // FlowRow moves badges onto a new line when the row runs out of width.
    FlowRow {
        // The title is held in a val so the same text is both passed to the badge and echoed in
        // its toast.
        val titleText = "Grand Canyon Trail"
        Badge(
            padding,
            "https://images.example/images/badges/xxhdpi/badge_18169DF205A646FD8B7E0F07AECA02A0_lrg.png?appVer=9110",
            titleText,
            false,
            false,
            true,
            onClick = {
                Toast.makeText(contextForToast, "onClick: $titleText", Toast.LENGTH_SHORT).show()
            }
        )

        val titleText2 = "Grand Canyon Trail Earned"
        // This uses the same image as the first badge and changes only the second flag from false
        // to true.
        Badge(
            padding,
            "https://images.example/images/badges/xxhdpi/badge_18169DF205A646FD8B7E0F07AECA02A0_lrg.png?appVer=9110",
            titleText2,
            false,
            true,
            true,
            onClick = {
                Toast.makeText(contextForToast, "onClick: $titleText2", Toast.LENGTH_SHORT).show()
            }
        )

        val titleText3 = "Everest Base Camp Trek Great Wall"
        // This and the next two badges all pass the flags false, true, false.
        Badge(
            padding,
            "https://images.example/images/badges/xxhdpi/badge_9D1ED9E4E4484B01AFFE0E3C6AA85E1E_lrg.png?appVer=9110",
            titleText3,
            false,
            true,
            false,
            onClick = {
                Toast.makeText(contextForToast, "onClick: $titleText3", Toast.LENGTH_SHORT).show()
            }
        )

        val titleText4 = "K2 Pakistan Climb"
        Badge(
            padding,
            "https://images.example/images/badges/xxhdpi/badge_9377CF173E5A43B2B75C03F8F07A0700_lrg.png?appVer=9110\n",
            titleText4,
            false,
            true,
            false,
            onClick = {
                Toast.makeText(contextForToast, "onClick: $titleText4", Toast.LENGTH_SHORT).show()
            }
        )

        val titleText5 = "Placeholder"
        Badge(
            padding,
            "https://images.example/images/=9110",
            titleText5,
            false,
            true,
            false,
            onClick = {
                Toast.makeText(contextForToast, "onClick: $titleText5", Toast.LENGTH_SHORT).show()
            }
        )
    }
}
