/*
 * Builds the settings sheet's list content: one item per ReportsSettings field, each writing a
 * copied value into the shared ref and then reporting it through onChange, plus a final fixed
 * item.
 */
package com.garmin.android.apps.ui.catalog.library.examples.templates.components

import androidx.compose.foundation.lazy.LazyListScope
import kotlin.jvm.internal.Ref

internal fun ReportsSettingsSheetContent(
    settings: ReportsSettings,
    ref: Ref.ObjectRef<ReportsSettings>,
    onChange: (ReportsSettings) -> Unit
): LazyListScope.() -> Unit {
    return {
        item {
            // The page count's initial value comes from settings, while the other controls read
            // ref.element.
            OffscreenLoadPagesCount(settings.pageCount) {
                // Writing ref.element before onChange means later edits copy from the latest
                // value, so one control's change is not lost when another control changes.
                ref.element = ref.element.copy(pageCount = it)
                onChange(ref.element)
            }
        }
        item {
            ShowBanner(ref.element.showBanner) {
                ref.element = ref.element.copy(showBanner = it)
                onChange(ref.element)
            }
        }
        item {
            ShowEmpty(ref.element.showEmpty) {
                ref.element = ref.element.copy(showEmpty = it)
                onChange(ref.element)
            }
        }
        item {
            DataBricks(ref.element) {
                ref.element = ref.element.copy(dataBrickLayout = it)
                onChange(ref.element)
            }
        }
        item(content = settingsSheetLambda1)
    }
}
