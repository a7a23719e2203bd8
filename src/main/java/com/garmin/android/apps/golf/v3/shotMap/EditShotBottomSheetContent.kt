/*
 * Renders an editing sheet for a list of shots. It is built as a header, a horizontal pager and a
 * footer, with one page per shot and a final page that offers to recenter the map. Edits leave
 * through callbacks keyed by the shot's id. The chevron buttons call notifyPageChanged before they
 * animate the pager. The pages' scroll positions set two shared flags, which pick the header and
 * footer colours and dividers. The header and footer heights are measured and written into
 * expandedState, and they also size the sheet on the recenter page.
 */
package com.garmin.android.apps.golf.v3.shotMap

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.getBackgroundColor
import com.garmin.android.apps.golf.biz.managers.getOnSurfaceColor
import com.garmin.android.apps.golf.biz.managers.getPrimaryAccentColor
import com.garmin.android.apps.golf.biz.managers.getSecondaryTextColor
import com.garmin.android.apps.golf.ui.fragments.scorecards.EndResult
import com.garmin.android.apps.golf.ui.fragments.scorecards.LieType
import com.garmin.android.apps.golf.v3.shotMap.data.ShotProperties
import com.garmin.android.apps.golf.v3.ui.common.focusablePager
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.conditional
import com.garmin.android.apps.ui.patterns.pager.indicator.HorizontalPagerIndicator
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

import kotlinx.coroutines.launch

/**
 * The caller owns pagerState and reads expandedState and visibleState back, because this
 * composable writes the measured header-plus-footer height into the first and the current header
 * colour into the second.
 */
@Composable
fun EditShotBottomSheetContent(
    modifier: Modifier = Modifier,
    shots: List<ShotProperties>,
    selectedIndex: Int = 0,
    pagerState: PagerState,
    sheetOffset: Dp,
    expandedState: MutableState<Dp> = mutableStateOf(0.dp),
    visibleState: MutableState<Color> = mutableStateOf(Color.Transparent),
    showPanel: Boolean = false,

    showActions: Boolean = false,
    onCancelClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    onLieTypeSelected: (Long, LieType) -> Unit,
    onClickSelectClub: (Long, Long) -> Unit,
    onEndResultSelected: (Long, EndResult) -> Unit,
    onClickDeleteShot: (Long) -> Unit,
    setNoInternetDialog: (Int) -> Unit,
    onRecenterPin: () -> Unit,
    onEditShotChanged: (Long, Int) -> Unit,
) {
    val density = LocalDensity.current
    // Shot pages use indices 0 until shots.size, so this value is the index of the recenter page.
    // With 3 shots, pages 0–2 are shots and page 3 recenters.
    val lastPage = shots.size
    // The label follows targetPage rather than currentPage, so the title switches to the page
    // being scrolled toward.
    val currentPage = pagerState.targetPage
    // PAGES: | Shot 1 | Shot 2 | Shot 3 | Recenter
    val currentPageLabel = remember (shots, currentPage) {
        derivedStateOf<Pair<Int, Any>> {
            when (currentPage) {
                in 0 until shots.size ->
                    Pair(R.string.shot_number_lbl, currentPage + 1)
                else -> Pair(R.string.zoom_and_center_map, "")
            }
        }
    }
    // Set by whichever page's scroll collector last emitted: true when that page is scrolled to 0,
    // which selects the base header colour and hides the header divider.
    val topRowIsAtTop = remember { mutableStateOf(false)}
    // True only when a page is scrolled fully to a non-zero maximum. It drives the footer colour
    // and divider.
    val bottomRowIsAtBottom = remember { mutableStateOf(false)}
    // Measured in onSizeChanged and converted from pixels with the current density. Both heights
    // start at 0.dp until the first layout.
    val topRowHeight = remember { mutableStateOf(0.dp)}
    val bottomRowHeight = remember { mutableStateOf(0.dp)}
    val coroutineScope = rememberCoroutineScope()

    // Restarts whenever either measured height changes, so expandedState always holds the latest
    // sum. For example, a 56.dp header and an 80.dp footer give 136.dp.
    LaunchedEffect(topRowHeight.value, bottomRowHeight.value) {
        expandedState.value = topRowHeight.value + bottomRowHeight.value
    }
    // animateContentSize is added only when showActions is true, so the jump between the two
    // height rules animates only then.
    Column(modifier = modifier.conditional(showActions) { animateContentSize() }
        .let {
            // On a non-shot page with the panel shown, the sheet is 86.dp plus the header and
            // footer heights. Every other case takes half the available height.
            if (showPanel && (currentPage < 0 || currentPage >= shots.size)) it.height(86.dp + (topRowHeight.value + bottomRowHeight.value))
            else it.fillMaxHeight(.5f)
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // header
        val headerColor = if (topRowIsAtTop.value) Gds.colors.backgrounds.base
        else Gds.colors.backgrounds.raised
        // Written during composition, so the caller sees the header colour chosen on this pass.
        visibleState.value = headerColor
        // The header action first calls setNoInternetDialog(1) and then onSaveClicked. The
        // remember keys rebuild that lambda only when either callback changes.
        MenuBar(
            modifier = Modifier
                .background(headerColor)
                .onSizeChanged {
                    topRowHeight.value = with(density) { it.height.toDp() }
                },
            title = stringResource(
                currentPageLabel.value.first,
                currentPageLabel.value.second
            ),
            // MenuBar's subtitle is its action label; the flag is unused there, false as the map
            // settings sheet passes it.
            subtitle = stringResource(R.string.lbl_save),
            diveAppSyncCapable = false,
            onCancelClicked = onCancelClicked,
            onActionClicked = remember(onSaveClicked, setNoInternetDialog) { { setNoInternetDialog(1); onSaveClicked() } },
        )
        // The divider appears exactly when the header uses the raised colour, that is, once the
        // content has scrolled away from the top.
        if (topRowIsAtTop.value.not())
            HorizontalDivider(
                color = getPrimaryAccentColor()
            )
        // content
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .focusablePager(pagerState)
                .weight(1f),
            beyondViewportPageCount = pagerState.pageCount,
        ) { page ->
            val scrollState = rememberScrollState()
            // Every page runs this effect when the current page changes, but only the page that
            // became current resets its scroll to the top.
            LaunchedEffect(pagerState.currentPage) {
                if (page == pagerState.currentPage)
                    scrollState.scrollTo(0)
            }
            // Each composed page collects its own scroll value, and every one writes into the same
            // two flags read by the header and footer.
            LaunchedEffect(Unit) {
                snapshotFlow { scrollState.value }
                    .collect {
                        topRowIsAtTop.value = (it == 0)
                        // The maxValue != 0 check keeps a page that cannot scroll from counting as
                        // at the bottom. Such a page has value 0 and maxValue 0.
                        bottomRowIsAtBottom.value = it == scrollState.maxValue && scrollState.maxValue != 0
                    }
            }
            Column(modifier = Modifier
                .fillMaxSize()
                .background(color = getSecondaryTextColor())
                .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start, ) {
                Spacer(modifier = Modifier.size(DefaultDimensions.spacing.itemGap))
                when {
                    // Indices below lastPage map to shots. Any other index, including the extra
                    // page, shows the recenter row.
                    page < lastPage -> {
                        val shot = shots[page]
                        val lieType = shot.lieType
                        val endResult = shot.endResult
                        val clubName = shot.clubName
                        // These lambdas are remembered per shot and callback, so each one captures
                        // this page's shot id and club id and is rebuilt when the shot object
                        // changes.
                        val selectClub = remember(onClickSelectClub, shot) { { onClickSelectClub(shot.id, shot.clubId) } }
                        val onLieTypeSelected = remember(onLieTypeSelected, shot) { { c: LieType -> onLieTypeSelected(shot.id, c) } }
                        val onEndResult= remember(onEndResultSelected, shot) { { c: EndResult -> onEndResultSelected(shot.id, c) } }
                        ShotPropertiesEditingView(
                            lieType = lieType,
                            endResult = endResult,
                            clubName = clubName,
                            onClickSelectClub = selectClub,
                            onLieTypeSelected =  onLieTypeSelected,
                            onEndResultSelected = onEndResult,
                            setNoInternetDialog = setNoInternetDialog
                        )
                        Spacer(modifier = Modifier.size(DefaultDimensions.spacing.itemGap))
                        // Putts get their own delete label. All other shots use the generic one.
                        val deleteLabel = if (shot.isPutt) R.string.golf_lbl_delete_putt
                        else R.string.golf_lbl_delete_shot
                        // Tapping delete calls setNoInternetDialog(-1) before onClickDeleteShot
                        // with this shot's id.
                        ListRow.OneLine(
                            content = {
                                Text(
                                    text = stringResource(id = deleteLabel),
                                    color = GdsColors.palette.destructive,
                                    style = DefaultType.titleSmall
                                )
                            },
                            onClick = remember(setNoInternetDialog, onClickDeleteShot, shot) { { setNoInternetDialog(-1); onClickDeleteShot(shot.id) } }
                        )
                        Spacer(modifier = Modifier.size(DefaultDimensions.spacing.itemGap))
                    }

                    else -> {
                        // The recenter row passes onRecenterPin through unchanged, with no shot
                        // id.
                        ListRow.OneLine(
                            content = {
                                Text(
                                    text = stringResource(R.string.zoom_and_center_map),
                                    color = GdsColors.palette.destructive,
                                    style = DefaultType.titleSmall
                                )
                            },
                            onClick = onRecenterPin
                        )
                    }
                }
            }
        }
        // footer
        val bgColor = when {
            // With no shots, the footer always uses the base colour.
            shots.isEmpty() -> Gds.colors.backgrounds.base
            // The raised colour is used while the page is not at its bottom or the sheet is offset
            // by at least 1.dp. For example, at the bottom with a 0.dp offset it falls through to
            // base.
            !bottomRowIsAtBottom.value || sheetOffset >= 1.dp -> Gds.colors.backgrounds.raised
            else -> Gds.colors.backgrounds.base
        }
        // The footer is shifted up by sheetOffset. The offset modifier does not change the
        // measured size, so bottomRowHeight records the unshifted height.
        Column(modifier = Modifier
            .fillMaxWidth()
            .offset(y = -sheetOffset)
            .background(bgColor)
            .onSizeChanged {
                bottomRowHeight.value = with(density) { it.height.toDp() }
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Without shots, the footer holds only the inset spacer, with no chevrons or
            // indicator.
            if (shots.isNotEmpty()) {
                HorizontalDivider(
                    color = when {
                        // The divider is hidden under the same condition that gives the footer its
                        // base colour.
                        bottomRowIsAtBottom.value && sheetOffset < 1.dp -> Color.Transparent
                        else -> getPrimaryAccentColor()
                    }
                )
                Row(modifier = Modifier
                    .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The page before the current one is computed, reported through
                    // notifyPageChanged and then scrolled to. The callback fires before the
                    // animation starts. On page 2 the target is 1, and on page 0 the expression
                    // yields pagerState.pageCount.
                    IconButton(
                        onClick = remember(coroutineScope, pagerState, shots, onEditShotChanged) {
                            {
                                coroutineScope.launch {
                                    val before = pagerState.currentPage.let { if (it - 1 < 0) pagerState.pageCount else it - 1 }
                                    notifyPageChanged(shots, before, onEditShotChanged)
                                    pagerState.animateScrollToPage(before)
                                }
                            }
                        },
                        content = chevronLeftLambda
                    )
                    // The indicator receives selectedIndex from the caller. It does not receive
                    // the pager's current page.
                    HorizontalPagerIndicator(
                        pagerState = pagerState,
                        pageCount = shots.size + 1, //addition the last page button
                        selectedIndex = selectedIndex,
                        activeColor = getOnSurfaceColor(),
                        inactiveColor = getBackgroundColor().copy(alpha = 0.38f),
                        dotSize = DefaultDimensions.icon.dotSize,
                    )
                    // The next page wraps to 0 once it would reach pageCount. With 4 pages, page 1
                    // goes to 2 and page 3 goes to 0. The change is reported before the scroll
                    // animates.
                    IconButton(
                        onClick = remember(coroutineScope, pagerState, shots, onEditShotChanged) {
                            {
                                coroutineScope.launch {
                                    val after = pagerState.currentPage.let { if (pagerState.pageCount <= it + 1) 0 else it + 1 }
                                    notifyPageChanged(shots, after, onEditShotChanged)
                                    pagerState.animateScrollToPage(after)
                                }
                            }
                        },
                        content = chevronRightLambda,
                    )
                }
            }
            // Pads the footer by the bottom safe-drawing inset, so the controls sit above the
            // system bars.
            Spacer(
                modifier = Modifier.height(WindowInsets.safeDrawing
                    .asPaddingValues()
                    .calculateBottomPadding())
            )
        }
    }
}

/**
 * Looks up the id of the shot at the given page index and reports it to onEditShotChanged together
 * with the last shot's number.
 */
internal fun notifyPageChanged(
    shots: List<ShotProperties>,
    currentPageNumber: Int,
    onEditShotChanged: (Long, Int) -> Unit
) {
    // An index with no shot, such as the recenter page at index shots.size, falls back to -1L.
    // With 3 shots, index 3 reports -1L.
    val shot = shots.getOrNull(currentPageNumber)?.id ?: -1L
    // Always reports the last shot's number, whatever page was chosen. With no shots the
    // callback is not called.
    val nextForDottedLine = shots.lastOrNull()?.number
    if (nextForDottedLine != null) {
        onEditShotChanged(shot, nextForDottedLine)
    }
}
