package com.garmin.android.partner.datasharing.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.invokeComposable
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.partner.datasharing.ui.ConnectedAppsViewModel.ConnectedApp

/**
 * One connected app's row (ConnectedAppsListActivity.DataView's items body), as the list's split
 * item lambda calls it.
 */
@Suppress("UNCHECKED_CAST")
internal class ConnectedAppsItemContent(
    private val apps: List<*>,
    private val refreshing: Boolean,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<*, *>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val connectedApp = apps[index] as ConnectedApp
        composer.invokeComposable {
            ConnectedAppRow(connectedApp, refreshing, context, launcher as ManagedActivityResultLauncher<Intent, *>)
        }
    }
}

/**
 * The company name; while the list is not refreshing a tap opens the app's details with its token
 * and capabilities.
 */
@Composable
internal fun ConnectedAppRow(
    connectedApp: ConnectedApp,
    refreshing: Boolean,
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, *>,
) {
    val enabled = !refreshing
    Text(
        text = connectedApp.partnerToken.companyName ?: "",
        modifier = Modifier
            .fillMaxWidth()
            .background(Gds.colors.surface.primary)
            .clickable(enabled = enabled) {
                val intent = Intent(
                    context,
                    ConnectedAppDetailsActivity::class.java
                ).apply {
                    // Both values travel as Intent extras, so their types must be
                    // ones an Intent can hold (Parcelable or Serializable).
                    putExtra("token", connectedApp.partnerToken)
                    putExtra("capabilities", connectedApp.capabilities)
                }
                launcher.launch(intent)
            }
            .padding(16.dp),
        style = DefaultType.titleSmall.withPrimaryColor()
    )
}
