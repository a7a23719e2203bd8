package com.garmin.android.apps.ui.catalog.library.examples.templates.components

import androidx.compose.foundation.lazy.LazyListScope
import kotlin.jvm.internal.Ref

/**
 * Returns a LazyListScope builder instead of emitting items, so the caller chooses which list
 * shows the sheet.
 */
internal fun ReportsSettingsSheetContent(
    settings: ReportsSettings,
    ref: Ref.ObjectRef<TemplateContent>,
    onChange: (ReportsSettings) -> Unit
): LazyListScope.() -> Unit {
    return {
        // Item order sets the order on screen, with the footer last. Only the page-count item
        // receives the current settings.
        item {
            PageCountSetting(settings, ref, onChange)
        }
        item {
            ShowBannerSetting(ref, onChange)
        }
        item {
            ShowEmptySetting(ref, onChange)
        }
        item {
            DataBrickLayoutSetting(ref, onChange)
        }
        item {
            ReportsSettingsSheetFooter()
        }
    }
}
