/*
 * Renders a titled section: a header row with an optional title and optional trailing content, a
 * medium gap, then the caller's content inside either a Material3 card or a box painted with the
 * raised background color. Both wrappers fill the width and round their corners by the medium
 * spacing, so isCard changes only the surface, not the shape.
 */
package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight

@Composable
fun GeneralCardLayout(
    modifier: Modifier = Modifier,
    title: String?,
    contentDescription: String? = null,
    trailing: @Composable (() -> Unit)? = null,
    isCard : Boolean = true,
    hasPadding: Boolean = true,
    content: @Composable () -> Unit
) {
    // The outer column fills all the space the parent allows. When hasPadding is false its large
    // inset becomes zero, but the header row keeps its own large horizontal padding either way.
    Column(
        modifier = modifier.fillMaxSize().padding(if(hasPadding) Gds.defaultDimensions.spacing.large else 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(
                    horizontal = Gds.defaultDimensions.spacing.large,
                    vertical = 0.dp
                ),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // With a null title only the trailing content is drawn, and SpaceBetween then places
            // that single child at the start of the row.
            if (title != null) {
                // weight(1f) gives the title the width left over after trailing is measured, so a
                // long title wraps rather than pushing trailing out of the row.
                Text(
                    text = title,
                    Modifier
                        .weight(1f)
                        .semantics(mergeDescendants = false) {
                            // A description is set only when one is given. With null, the title
                            // gets no extra content description.
                            contentDescription?.let { this.contentDescription = it }
                        },
                    style = DefaultType.titleMedium.withMediumWeight().copy(color = ScorecardShotsMapCallbacks.getDividerColor())
                )
            }
            // Trailing is drawn after the title and is bottom-aligned with it.
            trailing?.invoke()
        }
        Spacer(Modifier.height(Gds.defaultDimensions.spacing.medium))
        // The content is placed in exactly one of the two wrappers, never in both.
        if  (isCard) {
            androidx.compose.material3.Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(Gds.defaultDimensions.spacing.medium)
            ) {
                content()
            }
        } else {
            Box(modifier = Modifier
                .fillMaxWidth()
                .background(color = Gds.colors.backgrounds.raised,shape = RoundedCornerShape(Gds.defaultDimensions.spacing.medium))) {
                content()
            }
        }
    }
}
