package com.garmin.android.apps.ui.catalog

import androidx.compose.runtime.Composable
import com.garmin.android.apps.ui.CloseIconButton
import kotlinx.coroutines.DisposableHandle

/**
 * Close button that runs [onClose] when clicked.
 */
@Composable
internal fun CloseButtonContent(
    onClose: () -> DisposableHandle
) {
    // The DisposableHandle that onClose returns is dropped, so a click keeps nothing to dispose.
    CloseIconButton(
        onClick = { onClose() }
    )
}
