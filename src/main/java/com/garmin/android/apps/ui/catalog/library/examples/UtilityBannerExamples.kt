/*
 * Emits sample utility banners into the caller's layout in four groups, in the order INFO,
 * CAUTION, SUCCESS and ALERT, all with the check icon. Every group shows the same three variants
 * in the same order. The first has title, description, action text and both callbacks. The second
 * has title, description and only the dismiss callback. The third has the title alone. A 16 dp
 * spacer comes before each banner and another follows the last one. The callbacks only print to
 * standard output, so clicking an action or dismissing changes no state.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.check
import com.garmin.android.apps.ui.Banner

/**
 * Wraps nothing in its own container, so the caller's parent layout decides how the spacers and
 * banners are stacked.
 */
@Composable
fun UtilityBannerExamples() {
    // Top padding on an empty Spacer gives it a 16 dp height, which acts as the gap above the next
    // banner.
    Spacer(Modifier.padding(top = 16.dp))
    // Full variant: action text plus both callbacks. Each lambda is wrapped in remember so the
    // same instance is reused across recompositions instead of a new one being built each time.
    Banner.show(
        modifier = Modifier.padding(horizontal = 16.dp),
        type = Banner.UtilityType.INFO,
        icon = GdsIcons.check,
        title = "Info utility banner",
        description = "Cras mattis consectetur purus sit amet amet fermentum.",
        actionText = "Action",
        onActionClicked = remember { { println("Utility Banner onActionClicked") } },
        onDismissRequest = remember { { println("Utility Banner onDismissRequest") } },
    )
    Spacer(Modifier.padding(top = 16.dp))
    // Same as the full variant without actionText and onActionClicked, so only the dismiss
    // callback is wired.
    Banner.show(
        modifier = Modifier.padding(horizontal = 16.dp),
        type = Banner.UtilityType.INFO,
        icon = GdsIcons.check,
        title = "Info utility banner",
        description = "Cras mattis consectetur purus sit amet amet fermentum.",
        onDismissRequest = remember { { println("Utility Banner onDismissRequest") } },
    )
    Spacer(Modifier.padding(top = 16.dp))
    // Minimal variant: only type, icon and title are passed, and every other parameter is left to
    // Banner.show's defaults.
    Banner.show(
        modifier = Modifier.padding(horizontal = 16.dp),
        type = Banner.UtilityType.INFO,
        icon = GdsIcons.check,
        title = "Info utility banner",
    )
    Spacer(Modifier.padding(top = 16.dp))
    // CAUTION group: the three INFO variants repeated with only the type and the title text
    // changed.
    Banner.show(
        modifier = Modifier.padding(horizontal = 16.dp),
        type = Banner.UtilityType.CAUTION,
        icon = GdsIcons.check,
        title = "Caution utility banner",
        description = "Cras mattis consectetur purus sit amet amet fermentum.",
        actionText = "Action",
        onActionClicked = remember { { println("Utility Banner onActionClicked") } },
        onDismissRequest = remember { { println("Utility Banner onDismissRequest") } },
    )
    Spacer(Modifier.padding(top = 16.dp))
    Banner.show(
        modifier = Modifier.padding(horizontal = 16.dp),
        type = Banner.UtilityType.CAUTION,
        icon = GdsIcons.check,
        title = "Caution utility banner",
        description = "Cras mattis consectetur purus sit amet amet fermentum.",
        onDismissRequest = remember { { println("Utility Banner onDismissRequest") } },
    )
    Spacer(Modifier.padding(top = 16.dp))
    Banner.show(
        modifier = Modifier.padding(horizontal = 16.dp),
        type = Banner.UtilityType.CAUTION,
        icon = GdsIcons.check,
        title = "Caution utility banner",
    )
    Spacer(Modifier.padding(top = 16.dp))
    // SUCCESS group, built the same way as the INFO and CAUTION groups.
    Banner.show(
        modifier = Modifier.padding(horizontal = 16.dp),
        type = Banner.UtilityType.SUCCESS,
        icon = GdsIcons.check,
        title = "Success utility banner",
        description = "Cras mattis consectetur purus sit amet amet fermentum.",
        actionText = "Action",
        onActionClicked = remember { { println("Utility Banner onActionClicked") } },
        onDismissRequest = remember { { println("Utility Banner onDismissRequest") } },
    )
    Spacer(Modifier.padding(top = 16.dp))
    Banner.show(
        modifier = Modifier.padding(horizontal = 16.dp),
        type = Banner.UtilityType.SUCCESS,
        icon = GdsIcons.check,
        title = "Success utility banner",
        description = "Cras mattis consectetur purus sit amet amet fermentum.",
        onDismissRequest = remember { { println("Utility Banner onDismissRequest") } },
    )
    Spacer(Modifier.padding(top = 16.dp))
    Banner.show(
        modifier = Modifier.padding(horizontal = 16.dp),
        type = Banner.UtilityType.SUCCESS,
        icon = GdsIcons.check,
        title = "Success utility banner",
    )
    Spacer(Modifier.padding(top = 16.dp))
    // ALERT group, built the same way as the groups above it.
    Banner.show(
        modifier = Modifier.padding(horizontal = 16.dp),
        type = Banner.UtilityType.ALERT,
        icon = GdsIcons.check,
        title = "Alert utility banner",
        description = "Cras mattis consectetur purus sit amet amet fermentum.",
        actionText = "Action",
        onActionClicked = remember { { println("Utility Banner onActionClicked") } },
        onDismissRequest = remember { { println("Utility Banner onDismissRequest") } },
    )
    Spacer(Modifier.padding(top = 16.dp))
    Banner.show(
        modifier = Modifier.padding(horizontal = 16.dp),
        type = Banner.UtilityType.ALERT,
        icon = GdsIcons.check,
        title = "Alert utility banner",
        description = "Cras mattis consectetur purus sit amet amet fermentum.",
        onDismissRequest = remember { { println("Utility Banner onDismissRequest") } },
    )
    Spacer(Modifier.padding(top = 16.dp))
    Banner.show(
        modifier = Modifier.padding(horizontal = 16.dp),
        type = Banner.UtilityType.ALERT,
        icon = GdsIcons.check,
        title = "Alert utility banner",
    )
    // Trailing spacer leaves a 16 dp gap below the last banner.
    Spacer(Modifier.padding(top = 16.dp))
}
