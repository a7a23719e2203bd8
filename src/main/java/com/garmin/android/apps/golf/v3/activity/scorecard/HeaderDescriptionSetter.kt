/*
 * Sets a header cell's accessibility content description, choosing the text when invoked. It uses
 * the header's string resource, resolved through the stored context, when the header has one, and
 * otherwise the fallback string given at construction.
 */
package com.garmin.android.apps.golf.v3.activity.scorecard

import android.content.Context
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class HeaderDescriptionSetter(
        private val header: ScoringDetailHeader,
        private val context: Context,
        private val defaultDescription: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        val localStartingHole: ProvidableCompositionLocal<StartingHole> = LocalStartingHole
        // Use the header's string resource when present, else the default description.
        val description = header.textRes?.let {
                    // getString resolves the id against the context's current configuration, so
                    // the text follows its locale.
                    context.getString(it)
                }
                ?: defaultDescription

        receiver.contentDescription = description
    }
}
