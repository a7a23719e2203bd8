/*
 * Wraps Compose content in the host delegate's ComposeTheme; when
 * PartnerDataSharingManager.delegate is null, the elvis falls back to PreviewTheme.
 */
package com.garmin.android.partner.datasharing.ui.common

import androidx.compose.runtime.Composable
import com.garmin.android.apps.ui.theme.defaultTheme
import com.garmin.android.partner.datasharing.PartnerDataSharingManager

@Composable
internal fun DataSharingTheme(content: @Composable () -> Unit) {
    PartnerDataSharingManager.delegate?.ComposeTheme {
        content.invoke()
    } ?: PreviewTheme {
        content.invoke()
    }
}

@Composable
internal fun PreviewTheme(
    content: @Composable () -> Unit
) {
    // PreviewTheme always uses the light defaultTheme, whatever the system setting.
    defaultTheme(
        isDark = false
    ) {
        content.invoke()
    }
}
