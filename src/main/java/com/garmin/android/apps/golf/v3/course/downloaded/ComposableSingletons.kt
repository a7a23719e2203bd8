/*
 * Keeps composable lambdas as properties of nested objects, so screens pass the same lambda
 * instance on every recomposition instead of building a new one each time. DownloadCourseScreenKt
 * holds two pieces. One is an empty state for a missing network connection, drawn inside a column.
 * The other is a centred spinner row drawn as a lazy list item. EditCourseScreenKt holds an add
 * icon. Each lambda reads its strings and theme colours only when it composes, so it follows the
 * current locale and theme.
 */
package com.garmin.android.apps.golf.v3.course.downloaded

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.wifiOff
import com.garmin.android.apps.ui.patterns.emptyStateWithShield
import com.garmin.android.apps.ui.theme.Gds

/**
 * Static object to allow Composables to be referenced by lambdas without
 * unnecessary recompositions.
 */
internal object ComposableSingletons {

    /**
     * Static object to store DownloadCourseScreen lambdas
     */
    object DownloadCourseScreenKt {

        /**
         * The Download Course Screen EmptyState lambda
         */
        val noInternetEmptyStateLambda: @Composable() (ColumnScope.() -> Unit) =
            {
                emptyStateWithShield(
                    vector = GdsIcons.wifiOff,
                    title =
                        stringResource(id = R.string.common_network_reachability_error),
                    message =
                        stringResource(id = R.string.golf_lbl_search_nearby_course_no_internet),
                    modifier = Modifier.padding(
                        top = Gds.defaultDimensions.spacing.section,
                        bottom = Gds.defaultDimensions.spacing.section
                    )
                )
            }

        /**
         * Progress indicator shown as an item of a LazyColumn
         */
        val progressIndicatorLambda: @Composable() (LazyItemScope.() -> Unit) =
            {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The row fills the item width and has 8 dp padding, so Arrangement.Center
                    // puts the spinner in the horizontal middle of the list.
                    CircularProgressIndicator(
                        color = Gds.colors.icon.active
                    )
                }
            }
    }

    /**
     * Cached composable lambda instances to avoid unnecessary recompositions.
     */
    object EditCourseScreenKt {

        /**
         * Unlike the two lambdas above, this one has no receiver scope, so it fits any slot typed
         * as a plain composable, such as an icon slot. The content description is read from
         * resources at composition, so accessibility services get the localized add-courses label.
         */
        val addIconLambda: @Composable () -> Unit = {
            androidx.compose.material3.Icon(
                imageVector = androidx.compose.material.icons.Icons.Default.Add,
                contentDescription = stringResource(id = R.string.golf_lbl_add_courses),
                tint = Gds.colors.icon.base
            )
        }
    }
}
