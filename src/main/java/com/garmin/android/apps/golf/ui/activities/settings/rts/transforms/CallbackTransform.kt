/*
 * Dispatches one-argument callbacks: the index fixed at construction picks one of thirty branches.
 * Each branch casts the stored target and the incoming argument to the types it expects, then
 * either updates fragment or view-model state, sets a semantics description, or computes and
 * returns a value. Branches with a result return early, and every other branch falls through to
 * returning Unit. A mismatch between the index and the runtime type of target or arg only shows up
 * as a cast failure when the callback runs. Indexes 0 through 28 are matched explicitly, and any
 * other value, including negatives, is handled as a GDPR consent observer.
 */
package com.garmin.android.apps.golf.ui.activities.settings.rts.transforms

import android.app.Activity
import android.content.pm.ActivityInfo
import android.icu.text.MeasureFormat
import android.icu.util.MeasureUnit
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.documentfile.provider.a_2
import androidx.lifecycle.Observer
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoStateDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.dto.gc.UserDataDTO
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO
import com.garmin.android.apps.golf.ui.activities.consent.ConsentStateObserver
import com.garmin.android.apps.golf.ui.activities.consent.GdprConsentObserver
import com.garmin.android.apps.golf.ui.fragments.solrino.BallImpactSolriNoFragment
import com.garmin.android.apps.golf.ui.fragments.solrino.VideoPlaybackSolriNoFragment
import com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino.SolriNoAudioMetricsBottomSheet
import com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino.SolriNoCustomizeStatsBottomSheet
import com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino.SolriNoShotTagBottomSheet
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.util.OnDemandInstallCallback
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.v3.activity.data.SolriNoBallSpeedChartAnnotationData
import com.garmin.android.apps.golf.v3.activity.data.SolriNoClubData
import com.garmin.android.apps.golf.v3.activity.data.PlayerInvitationData
import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData
import com.garmin.android.apps.golf.v3.activity.data.TournamentSettingsData
import com.garmin.android.apps.golf.v3.activity.data.toPlayerInvitationData
import com.garmin.android.apps.golf.v3.activity.solrino.ChartLegend
import com.garmin.android.apps.golf.v3.activity.solrino.HeaderType
import com.garmin.android.apps.golf.v3.activity.solrino.TableType
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.SolriNoTableViewModel
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.SolriNoViewModel
import com.garmin.android.apps.golf.v3.activity.leaderboard.FullLeaderboardViewModel
import com.garmin.android.apps.golf.v3.activity.tournament.viewmodel.TournamentSettingsViewModel
import com.garmin.android.apps.golf.v3.profile.settings.instantkeyboard.InstantKeyboardViewModel
import com.garmin.android.apps.golf.v3.profile.settings.virtualcaddie.VirtualCaddieSource
import com.garmin.android.apps.golf.v3.profile.settings.virtualcaddie.VirtualCaddieViewModel
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackConfig
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackViewModel
import com.garmin.android.apps.golf.v3.startActivity.data.HomeTeeHeroAccessState
import com.garmin.android.apps.golf.v3.startActivity.data.isSubscribed
import com.garmin.android.apps.golf.v3.startActivity.enums.StartActivityType
import com.garmin.android.apps.golf.v3.ui.GolfAppStateDeferredAction
import com.garmin.android.apps.ui.catalog.library.examples.icons.DisplayIcon
import com.garmin.android.apps.ui.catalog.library.examples.icons.IconExample
import com.garmin.android.apps.ui.catalog.library.examples.icons.spacerLambda
import com.garmin.android.consent.Glog
import com.garmin.android.consent.ui.ConsentParentActionEvent
import com.garmin.android.consent.ui.ConsentParentViewState
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.device.filetransfer.core.result.BatchTransferEvent
import com.garmin.device.filetransfer.core.result.BatchTransferEventDetails
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.isseiaoki.simplecropview.CropImageView
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Single-argument callback that runs the behaviour selected by [caseIndex] against [target].
 */
class CallbackTransform(val target: Any, val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Target and arg are cast inside each branch, not at construction, so a wrong index or target
     * type is only detected on the first call.
     */
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                with (target as SyncDeviceTransform) {
                    // arg is cast to a non-nullable type, so a null argument throws here before
                    // any event is checked.
                    val result = arg as BatchTransferEventDetails
                    when (result.event) {
                        BatchTransferEvent.SUCCESS -> {
                            syncView?.onSyncComplete()
                            // The in-progress flag is cleared only when the batch succeeded, even
                            // when there is no view to notify. Every other event is just logged and
                            // leaves the sync marked as running.
                            syncInProgress = false
                        }
                        else -> {
                            info("SyncDeviceTransform", "SyncNow ResponseStatus = " + result)
                        }
                    }
                }
            }
            1 -> {
                with (target as BallImpactSolriNoFragment) {
                    // A null shot is accepted and passed on. The impact-stats flag is raised
                    // before the update, so it is set even when there is no shot data.
                    val currentShotDTO = arg as FullLaunchDataDTO?
                    isImpactStatsShown = true
                    debug("BallImpactDRFragment", "currentShotDTO=" + currentShotDTO)
                    updateImpactStats(currentShotDTO)
                }
            }
            2 -> {
                with (target as VideoPlaybackSolriNoFragment) {
                    val data = arg as FullLaunchDataDTO?
                    val path = data?.videoClipPath
                    a_2.w("setVideoClipPath : path = ", path, "VideoPlaybackDRFragment")
                    // A non-null path is always stored. The snapshot is shown only when the
                    // fragment's menu is visible, although the debug message is logged before that
                    // check.
                    if (path != null) {
                        videoClipPath = path
                        debug("VideoPlaybackDRFragment", "setVideoClipPath : playback fragment is visible. show video snapshot!")
                        if (menuVisible) {
                            showVideoSnapshot()
                        }
                    } else {
                        // A null path resets playback: the stored path is cleared, the video
                        // stops, and the video, seek bar, share and play controls are hidden. The
                        // seek bar listener is detached as well as the bar being hidden.
                        ScorecardShotsMapCallbacks.logWithObject(
                            viewModel.state.value,
                            "setVideoClipPath : null video path received. Stop everything. Setting UI state to activity state - ",
                            "VideoPlaybackDRFragment"
                        )
                        videoClipPath = null
                        videoView.stopPlayback()
                        videoView.setVisibility(View.GONE)
                        seekBar.setOnSeekBarChangeListener(null)
                        seekBar.setVisibility(View.GONE)
                        shareButton.setVisibility(View.GONE)
                        playbackButton.setVisibility(View.GONE)
                    }
                }
            }
            3 -> {
                with (target as SolriNoAudioMetricsBottomSheet) {
                    // The state is force-unwrapped, so a null arg throws. A state with no current
                    // audio metric leaves the adapter's selection unchanged.
                    val solriNoStateDTO = arg as SolriNoStateDTO?
                    solriNoStateDTO!!.currentAudioMetric?.let { adapter.setSelectedStat(it) }
                }
            }
            4 -> {
                with (target as SolriNoCustomizeStatsBottomSheet) {
                    // Only stores the state, null included. Nothing else is updated in this
                    // branch.
                    rangeState = arg as SolriNoStateDTO?
                }
            }
            5 -> {
                with (target as SolriNoShotTagBottomSheet) {
                    // launchData is stored first and then read back. With a null arg, the note is
                    // set to null and both null-safe tag comparisons yield false, so neither
                    // button ends up selected.
                    launchData = arg as FullLaunchDataDTO?
                    mTagNote.setText(launchData?.shotNotes)
                    // Shot tag values: 2 marks a good shot, 3 a bad shot
                    mGoodShot.setSelected(launchData?.shotTag == 2.toShort())
                    mBadShot.setSelected(launchData?.shotTag == 3.toShort())
                    // The setters are fed from the buttons' own selected flags, so they apply
                    // exactly the two values just computed above.
                    setGoodShotSelected(mGoodShot.isSelected())
                    setBadShotSelected(mBadShot.isSelected())
                }
            }
            6 -> {
                with (target as OnDemandInstallCallback) {
                    val sessionState = arg as SplitInstallSessionState
                    // Only three statuses reach the callback: INSTALLED reports true, while FAILED
                    // and CANCELED report false. Every other status is ignored, and the callback
                    // is not invoked for it.
                    if (sessionState.status() == SplitInstallSessionStatus.INSTALLED) {
                        invoke(true, "Session state check confirmed INSTALLED.")
                    } else if (sessionState.status() == SplitInstallSessionStatus.FAILED) {
                        invoke(false, "Session state check confirmed FAILED.")
                    } else if (sessionState.status() == SplitInstallSessionStatus.CANCELED) {
                        invoke(false, "Session state check confirmed CANCELED.")
                    }
                }
            }
            7 -> {
                with (target as Activity) {
                    val scope = arg as DisposableEffectScope
                    // Read before locking, so that the dispose block restores the orientation the
                    // activity had rather than portrait.
                    val originalOrientation = this.requestedOrientation

                    // Lock to portrait; the previous orientation is restored on dispose.
                    this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    // Returns the result of onDispose. The effect must hand it back to Compose so
                    // that the restore runs when the effect leaves composition or restarts.
                    return scope.onDispose {
                        requestedOrientation = originalOrientation
                    }
                }
            }
            8 -> {
                with (target as List<HeaderType>) {
                    val headerType = arg as HeaderType
                    // Filter predicate that keeps a header only if it is enabled and not already
                    // in the target list. For example, an enabled header already present yields
                    // false, and a disabled one yields false either way.
                    return (headerType.enabled && !contains(headerType))
                }
            }
            9 -> {
                with (target as List<SolriNoClubData>) {
                    val row = arg as ShotTableRowData
                    // Rows without a club id, and ids not found in the club list, fall back to the
                    // unknown-club string.
                    val clubId = row.clubId
                    if (clubId != null) {
                        // Matches the row's club id against each club's id and takes that club's
                        // typeId. If ids repeat, the first match wins.
                        val typeId = firstOrNull { it.id == clubId }?.typeId
                        val clubName: String? = if (typeId != null) {
                            // A type id with no known name resource also resolves to the
                            // unknown-club resource.
                            GarminGolfApplication.appContext.getString(
                                GolfClubUtil.getClubNameResId(typeId.toInt()) ?: R.string.club_type_unknown
                            ) ?: a_2.d(R.string.club_type_unknown, "getString(...)")
                        } else {
                            a_2.d(R.string.club_type_unknown, "getString(...)")
                        }
                        if (clubName != null) {
                            return clubName
                        }
                    }
                    return a_2.d(R.string.club_type_unknown, "getString(...)")
                }
            }
            10 -> {
                with (target as ChartLegend) {
                    val properties = arg as SemanticsPropertyReceiver
                    // Copies the legend's own description into the semantics of the node this
                    // lambda is applied to.
                    properties.contentDescription = this.contentDescription
                }
            }
            11 -> {
                with (target as SolriNoViewModel) {
                    val seriesId = arg as Long?
                    val defaultTooltipData = ballSpeedAnnotationState
                    // Finds the candle for the given series id, then the club whose id equals that
                    // candle's series id. Candle series ids and club ids are therefore treated as
                    // one key.
                    val candle = ballSpeedChartState.value?.let { value ->
                        value
                        .candles
                        .firstOrNull { it.seriesId == seriesId }
                    }

                    val club = candle?.seriesId?.let { id ->
                        clubDataState.value?.firstOrNull { it.id == id }
                    }

                    // Fresh tooltip data is built only when both lookups succeed. postValue hands
                    // the value to observers on the main thread later, not at once.
                    if (club != null && candle != null) {
                        val seriesId = candle.seriesId
                        val clubName = club.clubName
                        val nickname = club.nickname
                        val nameUniqueSuffix = club.nameUniqueSuffix
                        val color = candle.color
                        // Average, low and high are formatted with plain toString. No unit
                        // conversion or rounding happens here.
                        val average = candle.avgValue.toString()
                        val min = candle.rangeLowValue.toString()
                        val max = candle.rangeHighValue.toString()
                        // Speed unit label chosen by the unit's position in its enum
                        val speedUnitLabel = when (UserBizMgr.getUserGolfSpeedUnitFromCache().ordinal) {
                            // Ordinal 0 selects metres per second and ordinal 5 selects mph. Every
                            // other ordinal, for example 1, shows km/h.
                            0 -> {
                                GarminGolfApplication.appContext.getString(R.string.lbl_m_per_second)
                            }
                            5 -> {
                                GarminGolfApplication.appContext.getString(R.string.lbl_mph)
                            }
                            else -> {
                                GarminGolfApplication.appContext.getString(R.string.lbl_kmh)
                            }
                        }
                        defaultTooltipData.postValue(SolriNoBallSpeedChartAnnotationData(
                        seriesId,
                        clubName,
                        nickname,
                        nameUniqueSuffix,
                        color,
                        average,
                        min,
                        max,
                        speedUnitLabel
                        ))
                    } else {
                        // On a miss, the previous tooltip's texts and color are kept but its
                        // series id becomes null. If no tooltip was set before, null is posted.
                        defaultTooltipData.postValue(defaultTooltipData.value?.let { data ->
                            SolriNoBallSpeedChartAnnotationData(null, data.clubName, data.nickname, data.nameUniqueSuffix, data.color, data.speedAverageText, data.speedMinText, data.speedMaxText, data.speedUnitLabel)
                        })
                    }
                }
            }
            12 -> {
                with (target as SolriNoTableViewModel) {
                    val type = arg as TableType
                    // Forwards the selected tab type unchanged; all selection logic lives in the
                    // view model.
                    onTabSelectionChange(type)
                }
            }
            13 -> {
                with (target as TournamentSettingsViewModel) {
                    val player = arg as PlayerInvitationData
                    // Always passes false, so this callback only ever marks the given player as
                    // not invited.
                    setPlayerInvited(player, false)
                }
            }
            14 -> {
                with (target as FullLeaderboardViewModel) {
                    val downstreamGolfId = arg as Long
                    // Requests the scorecard for the given id; a null arg fails the non-nullable
                    // cast.
                    fetchUserScorecard(downstreamGolfId)
                }
            }
            15 -> {
                with (target as TournamentSettingsData) {
                    val i = arg as Int
                    // Maps a list position to that invitee's id. An index outside inviteeList
                    // throws.
                    return inviteeList[i].toPlayerInvitationData().id
                }
            }
            16 -> {
                with (target as MeasureUnit) {
                    val properties = arg as SemanticsPropertyReceiver
                    // Uses the default locale at call time and the WIDE width, so the description
                    // is the full unit name rather than its abbreviation.
                    properties.contentDescription = MeasureFormat.getInstance(
                        Locale.getDefault(), MeasureFormat.FormatWidth.WIDE
                    ).getUnitDisplayName(this)
                }
            }
            17 -> {
                with (target as GolfAppStateDeferredAction) {
                    // The argument is ignored, and the deferred action runs with no input.
                    this.invoke()
                }
            }
            18 -> {
                with (target as InstantKeyboardViewModel) {
                    val shouldEnable = arg as Boolean
                    // The observable UI state is set before the value is written through
                    // UserBizMgr, so the toggle reflects the choice at once.
                    instantInputSettingState.value = shouldEnable
                    UserBizMgr.setUserInstantInputSetting(shouldEnable)
                }
            }
            19 -> {
                with (target as VirtualCaddieViewModel) {
                    val source = arg as VirtualCaddieSource
                    // Forwards the chosen source; arg must be non-null.
                    selectSource(source)
                }
            }
            20 -> {
                with (target as Lazy<CropImageView>) {
                    // Reading value initialises the crop view on first access and returns that
                    // same instance afterwards. arg is ignored.
                    return value
                }
            }
            21 -> {
                with (target as Calendar) {
                    // Copies only the instant from the argument calendar. The target keeps its own
                    // time zone and other settings.
                    time = (arg as Calendar).time
                }
            }
            22 -> {
                with (target as FeedbackConfig) {
                    // Builds a new view model from the stored config on every call; arg is unused.
                    return FeedbackViewModel(this)
                }
            }
            23 -> {
                with (target as HomeTeeHeroAccessState) {
                    val activityType = arg as StartActivityType
                    // Decided by the ordinal of the activity type's multiLinkSupported value: 0
                    // gives false, 2 gives true, and 1 gives true only when not subscribed. For
                    // example, ordinal 1 with isSubscribed true yields false.
                    return (when (activityType.multiLinkSupported.ordinal) {
                        0 -> {
                            false
                        }
                        1 -> {
                            !isSubscribed
                        }
                        2 -> {
                            true
                        }
                        else -> {
                            throw NoWhenBranchMatchedException()
                        }
                    })
                }
            }
            24 -> {
                with (target as Ref.IntRef) {
                    // Writes the argument into the shared int holder, so code that captured the
                    // same Ref reads the latest value.
                    element = arg as Int
                }
            }
            25 -> {
                with (target as AnnotatedString) {
                    val properties = arg as SemanticsPropertyReceiver
                    // Uses the plain text of the annotated string as the description, so span
                    // styles and annotations are dropped.
                    properties.contentDescription = this.text
                }
            }
            26 -> {
                with (target as State<List<*>>) {
                    with (arg as LazyListScope) {
                        // Reading value subscribes to the state. Each icon becomes one lazy item,
                        // and one spacer item is always appended after them, even when the list is
                        // empty.
                        val icons = value
                        items(icons as List<IconExample>) { icon -> DisplayIcon(icon.icon, icon.set) }
                        item(content = spacerLambda)
                    }
                }
            }
            27 -> {
                with (target as ConsentStateObserver) {
                    // Null states are dropped; only a non-null state reaches the observer.
                    val state = arg as ConsentParentViewState?
                    state?.let { onChanged(it) }
                }
            }
            28 -> {
                with (target as Observer<Any?>) {
                    // The event is logged before the null and consumed checks, so events that are
                    // skipped still appear in the log.
                    val event = arg as ConsentParentActionEvent?
                    Glog.debug("ConsentFeatureViewModel", "parentAction showDeviceUploadConsent = $event")

                    // Each event object is delivered once. It is marked consumed before
                    // forwarding, so a later emission of the same object is skipped.
                    if (event != null && !event.consumed) {
                        event.consumed = true
                        onChanged(event.consentParentAction)
                    }
                }
            }
            else -> {
                with (target as GdprConsentObserver) {
                    // Handles every index not matched above, so any unexpected index is treated as
                    // a GDPR observer and null states are ignored.
                    val state = arg as ConsentParentViewState?
                    state?.let { onChanged(it) }
                }
            }
        }
        // Branches that produce a result have already returned, so every remaining branch yields
        // Unit.
        return Unit
    }
}
