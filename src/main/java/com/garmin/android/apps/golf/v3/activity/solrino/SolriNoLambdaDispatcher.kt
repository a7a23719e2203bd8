/*
 * Implements the shot table screen's small one-argument callbacks as a single function object, and
 * the selector fixed at construction decides which behaviour invoke runs. Each branch casts the
 * untyped argument to the type it expects. It then either returns a value or applies a builder
 * setting: reading row fields, testing strings, building a horizontal slide transition, checking
 * sheet visibility, negating offsets, filtering clubs, setting semantics flags, navigation
 * argument types and deep link patterns. The selector is the only state kept between calls.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.material3.SheetValue
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavType

import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.v3.activity.data.SolriNoEditClubInfo
import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData
import com.garmin.android.apps.golf.v3.activity.leaderboard.defaultCellHeight

// Shared implementation of the table screen's small lambdas, chosen by [selector].
class SolriNoLambdaDispatcher(private val selector: Int) : (Any?) -> Any? {
    /**
     * The casts are not checked against the selector, so an argument of the wrong type throws
     * ClassCastException. A selector outside 0 to 28, including a negative one, falls through to
     * the last deep link branch.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> (p1 as ShotTableRowData).videoClipPath
        1 -> (p1 as String).isNotBlank()
        2 -> (p1 as ShotTableRowData).notes
        3 -> (p1 as String).isNotBlank()
        // When the target has a higher ordinal than the current state, the new content slides in
        // from the right and the old one leaves to the left. For example, going from ordinal 0 to
        // 1 uses this branch, while 1 to 0 or equal ordinals use the mirrored one.
        4 -> (p1 as AnimatedContentTransitionScope<TableType>).run {
            val transform = if (targetState.ordinal > initialState.ordinal) {
                slideInHorizontally(
                    initialOffsetX = { width -> width },
                ) togetherWith slideOutHorizontally(
                    targetOffsetX = { width -> -width },
                )
            } else {
                slideInHorizontally(
                    initialOffsetX = { width -> -width },
                ) togetherWith slideOutHorizontally(
                    targetOffsetX = { width -> width },
                )
            }
            // With clipping off, both sliding contents can draw outside the container's bounds
            // while its size animates.
            transform using SizeTransform(clip = false)
        }
        5 -> (p1 as ShotTableRowData).clubName
        // True for every sheet state except Hidden, so a partly expanded sheet also counts as
        // shown.
        6 -> (p1 as SheetValue) != SheetValue.Hidden
        7 -> p1 as Int
        // Returns the negated integer, so an input of 300 gives -300.
        8 -> -(p1 as Int)
        9 -> -(p1 as Int)
        // Only the list half of the pair is returned, and a second element that is not a List
        // throws ClassCastException.
        10 -> (p1 as Pair<*, *>).second as List<*>
        11 -> (p1 as SemanticsPropertyReceiver).run { invisibleToUser() }
        12 -> (p1 as SemanticsPropertyReceiver).run { invisibleToUser() }
        // The top-level value is only read; the semantics block itself is empty.
        13 -> (p1 as SemanticsPropertyReceiver).run { baseTempoWidth; Unit }
        14 -> (p1 as NavArgumentBuilder).run { type = NavType.StringType }
        15 -> (p1 as NavArgumentBuilder).run { type = NavType.IntType }
        16 -> (p1 as NavArgumentBuilder).run { type = NavType.StringType }
        // Keeps only clubs whose retired and deleted flags both equal false. It then copies each
        // one's id, club type, gear name and model into an edit entry, keeping the input order.
        17 -> (p1 as List<PlayerClubDTO>)
            .filter { it.retired == false && it.deleted == false }
            .map { SolriNoEditClubInfo(it.id, it.clubTypeId, it.gearName, it.model) }
        18 -> (p1 as SemanticsPropertyReceiver).run { defaultCellHeight; Unit }
        19 -> (p1 as SemanticsPropertyReceiver).run { defaultCellHeight; isTraversalGroup = true }
        20 -> (p1 as SemanticsPropertyReceiver).run { defaultCellHeight; isTraversalGroup = true }
        21 -> (p1 as NavDeepLinkDslBuilder).run { uriPattern = "https://portal.example/app/my-scorecards" }
        22 -> (p1 as NavDeepLinkDslBuilder).run { uriPattern = "https://portal-test.example/app/my-scorecards" }
        23 -> (p1 as NavDeepLinkDslBuilder).run { uriPattern = "https://portal-cn.example/app/my-scorecards" }
        24 -> (p1 as NavDeepLinkDslBuilder).run { uriPattern = "https://portal.example/modern/my-scorecards" }
        25 -> (p1 as NavDeepLinkDslBuilder).run { uriPattern = "https://portal-test.example/modern/my-scorecards" }
        26 -> (p1 as NavDeepLinkDslBuilder).run { uriPattern = "https://portal-cn.example/modern/my-scorecards" }
        27 -> (p1 as NavDeepLinkDslBuilder).run {
            uriPattern = "https://portal.example/mobile-link/golf/my-scorecards"
        }
        28 -> (p1 as NavDeepLinkDslBuilder).run {
            uriPattern = "https://portal-test.example/mobile-link/golf/my-scorecards"
        }
        else -> (p1 as NavDeepLinkDslBuilder).run {
            uriPattern = "https://portal-cn.example/mobile-link/golf/my-scorecards"
        }
    }
}
