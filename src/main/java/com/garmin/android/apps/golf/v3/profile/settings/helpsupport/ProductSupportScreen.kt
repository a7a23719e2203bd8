/*
 * Renders the product support page: a title bar, one row per distinct named device, then fixed
 * wear-and-care and app-support rows. Device records are first turned into a deduplicated list of
 * name-and-URL items, which is then sorted by name. Every row click passes a Uri to
 * onProductSupportItemClick, so opening the link is up to the caller. The list is rebuilt on every
 * recomposition from deviceData.
 */
package com.garmin.android.apps.golf.v3.profile.settings.helpsupport

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil
import com.garmin.android.apps.golf.dto.device.DeviceItemDTO
import com.garmin.android.apps.golf.util.AndroidUtil
import com.garmin.android.apps.golf.v3.childaccounts.ChildAccountsActionRunner
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.data.ProductSupportItem
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.ArrowLeft
import com.garmin.android.apps.icon.gdsicons.app.chevronRight
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import java.util.Locale

@Composable
fun ProductSupportScreen(
    isLoading: Boolean,
    deviceData: List<DeviceItemDTO>,
    onProductSupportItemClick: (Uri) -> Unit,
    back: () -> Unit
) {
    // The wear-and-care link is the fixed base plus a localized path from string resources.
    val wearAndCareTipsUrl =
        Uri.parse("https://support.vendor.example/" + stringResource(R.string.feedback_wear_and_care_path))
    // The support-center link puts the default locale's code between the base and the localized
    // path, so it follows the device language.
    val supportCenterUrl = Uri.parse(
        "https://support.vendor.example/" + AndroidUtil.getLocaleCode(Locale.getDefault())
                + stringResource(R.string.feedback_support_center_path)
    )
    val productSupportItemList = ArrayList<ProductSupportItem>()
    // A support URL is built only when the record and its unitID are both non-null; otherwise the
    // item's URL is null.
    deviceData.forEach { item ->
        val supportUrl = item.deviceDatabaseRecord
            .let { record -> record?.unitID?.let { DeviceUtil.buildSupportUrl(it, record.sku) } }
        val productSupportItem =
            ProductSupportItem(item.deviceDatabaseRecord.productDisplayName, supportUrl)
        // Deduplication depends on ProductSupportItem equality, so two devices giving equal items
        // show up as one row.
        if (!productSupportItemList.contains(productSupportItem)) {
            productSupportItemList.add(productSupportItem)
        }
    }
    // Sorting uses the lowercased name, so "vivo" and "Approach" come out as Approach, vivo rather
    // than by raw character codes. Null names sort first, but those rows are skipped when
    // rendering.
    if (productSupportItemList.size > 1) {
        productSupportItemList.sortBy { item ->
            item.itemName?.lowercase(Locale.getDefault())
        }
    }
    // The indicator is emitted next to the Column, not in place of it, so the list still composes
    // while loading.
    if (isLoading) {
        GolfLoadingIndicator()
    }
    // The background is applied before the scroll and inset padding, so it fills the full area,
    // including behind system bars.
    Column(
        modifier =
        Modifier.background(ScorecardShotsMapCallbacks.backgroundColor(currentComposer, Gds.colors))
            .verticalScroll(rememberScrollState())
            .fillMaxSize().windowInsetsPadding(
            WindowInsets.safeDrawing
        )
    ) {
        GolfTitleBar(
            image = GdsIcons.ArrowLeft,
            title = stringResource(R.string.help_product_support),
            descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
            onClick = {
                back()
            })
        // The top gap appears only when there is at least one device item.
        if (productSupportItemList.isEmpty().not()) {
            Spacer(Modifier.height(DefaultDimensions.spacing.large).fillMaxWidth())
        }
        // The click handler is built from the item and the caller's callback, and items without a
        // name get no row.
        productSupportItemList.forEach { productSupportItem ->
            productSupportItem.itemName?.let { itemName ->
                ListRow.OneLineWithLabel(
                    headlineText = itemName,
                    trailingContent = {
                        Icon(imageVector = GdsIcons.chevronRight, contentDescription = null)
                    },
                    onClick =
                    ChildAccountsActionRunner(9, productSupportItem, onProductSupportItemClick)::invoke
                )
            }
        }
        // This gap and the two rows below always show, even when there are no devices.
        Spacer(Modifier.height(DefaultDimensions.spacing.large).fillMaxWidth())
        ListRow.OneLineWithLabel(
            headlineText = stringResource(R.string.wear_and_care_tips),
            onClick = { onProductSupportItemClick(wearAndCareTipsUrl) }
        )
        Spacer(Modifier.height(DefaultDimensions.spacing.large).fillMaxWidth())
        // The app-support row opens the locale-specific support-center link built above.
        ListRow.OneLineWithLabel(
            headlineText = stringResource(R.string.common_app_support),
            onClick = { onProductSupportItemClick(supportCenterUrl) }
        )
    }
}
