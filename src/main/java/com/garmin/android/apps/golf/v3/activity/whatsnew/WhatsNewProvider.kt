package com.garmin.android.apps.golf.v3.activity.whatsnew

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.garmin.android.apps.golf.PreferencesCacheHelper

/**
 * Supplies the What's New sheet of the activity screen. [load] decides, from the stored seen
 * version, whether the sheet is due; the sheet then shows [WhatsNewFeature.sections]. No release's
 * feature list is in the tree, so the list is empty and the sheet stays hidden.
 */
object WhatsNewProvider {
    private val content = mutableStateOf<ArrayList<WhatsNewSectionModel>?>(null)

    fun load() {
        content.value = WhatsNewFeature.sections
            .takeIf { it.isNotEmpty() && !PreferencesCacheHelper.hasSeenWhatsNew() }
    }

    object WhatsNewFeature {
        val sections = arrayListOf<WhatsNewSectionModel>()

        /** The sections to show, or null while the sheet is not due. */
        @Composable
        fun getContent(): ArrayList<WhatsNewSectionModel>? = content.value
    }
}
