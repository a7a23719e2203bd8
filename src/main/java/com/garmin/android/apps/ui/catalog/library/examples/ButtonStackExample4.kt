/*
 * Defines the column content for the anchored button stack example: a single Text that shows a
 * long block of placeholder paragraphs. The lambda has a ColumnScope receiver, so its type matches
 * slots that expect column content, but its body calls no ColumnScope members. Text layout,
 * spacing and color come only from the padding and style given to the Text.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultType

/** content of the column anchored button stack */
val buttonStackExample4: @Composable (ColumnScope.() -> Unit) = @Composable {
    // The string is six identical paragraphs joined with +. Each paragraph ends with a space and a
    // newline, so every paragraph starts on its own line, and the whole text ends with a trailing
    // newline that leaves an empty last line. The 16dp padding applies to all four sides of the
    // Text. The style starts from DefaultType.bodyLarge and is passed through Gds.withPrimaryColor
    // before it is used, so any later change to either of those theme members changes how this
    // text looks.
    Text(
        text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vivamus lacinia odio vitae vestibulum vestibulum. Cras venenatis euismod malesuada. Curabitur ac felis arcu. Nulla facilisi. Maecenas pharetra feugiat urna, vel placerat magna tincidunt non. Suspendisse quis arcu vel mauris vehicula condimentum. Fusce quis justo turpis. Duis volutpat orci non risus cursus, id fringilla ligula sodales. Pellentesque habitant morbi tristique senectus et netus et malesuada fames ac turpis egestas. Integer lacinia malesuada leo at tristique. \n" +
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vivamus lacinia odio vitae vestibulum vestibulum. Cras venenatis euismod malesuada. Curabitur ac felis arcu. Nulla facilisi. Maecenas pharetra feugiat urna, vel placerat magna tincidunt non. Suspendisse quis arcu vel mauris vehicula condimentum. Fusce quis justo turpis. Duis volutpat orci non risus cursus, id fringilla ligula sodales. Pellentesque habitant morbi tristique senectus et netus et malesuada fames ac turpis egestas. Integer lacinia malesuada leo at tristique. \n" +
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vivamus lacinia odio vitae vestibulum vestibulum. Cras venenatis euismod malesuada. Curabitur ac felis arcu. Nulla facilisi. Maecenas pharetra feugiat urna, vel placerat magna tincidunt non. Suspendisse quis arcu vel mauris vehicula condimentum. Fusce quis justo turpis. Duis volutpat orci non risus cursus, id fringilla ligula sodales. Pellentesque habitant morbi tristique senectus et netus et malesuada fames ac turpis egestas. Integer lacinia malesuada leo at tristique. \n" +
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vivamus lacinia odio vitae vestibulum vestibulum. Cras venenatis euismod malesuada. Curabitur ac felis arcu. Nulla facilisi. Maecenas pharetra feugiat urna, vel placerat magna tincidunt non. Suspendisse quis arcu vel mauris vehicula condimentum. Fusce quis justo turpis. Duis volutpat orci non risus cursus, id fringilla ligula sodales. Pellentesque habitant morbi tristique senectus et netus et malesuada fames ac turpis egestas. Integer lacinia malesuada leo at tristique. \n" +
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vivamus lacinia odio vitae vestibulum vestibulum. Cras venenatis euismod malesuada. Curabitur ac felis arcu. Nulla facilisi. Maecenas pharetra feugiat urna, vel placerat magna tincidunt non. Suspendisse quis arcu vel mauris vehicula condimentum. Fusce quis justo turpis. Duis volutpat orci non risus cursus, id fringilla ligula sodales. Pellentesque habitant morbi tristique senectus et netus et malesuada fames ac turpis egestas. Integer lacinia malesuada leo at tristique. \n" +
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vivamus lacinia odio vitae vestibulum vestibulum. Cras venenatis euismod malesuada. Curabitur ac felis arcu. Nulla facilisi. Maecenas pharetra feugiat urna, vel placerat magna tincidunt non. Suspendisse quis arcu vel mauris vehicula condimentum. Fusce quis justo turpis. Duis volutpat orci non risus cursus, id fringilla ligula sodales. Pellentesque habitant morbi tristique senectus et netus et malesuada fames ac turpis egestas. Integer lacinia malesuada leo at tristique. \n",
        modifier = Modifier.padding(16.dp),
        style = Gds.withPrimaryColor(DefaultType.bodyLarge)
    )
}
