/*
 * Builds an accessibility Descriptor with one navigateIconDescription entry holding the localized
 * "back" text.
 */
package com.garmin.android.partner.datasharing.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.semantics.Descriptor

/**
 * Returns a standard accessibility [Descriptor] for "Back".
 */
@Composable
internal fun getBackDescriptor(): Descriptor {
    val builder = Descriptor.Builder(null)
    // stringResource only runs inside composition, which is why getBackDescriptor must itself be
    // @Composable.
    builder.put("navigateIconDescription", stringResource(R.string.back))
    return builder.build()
}
