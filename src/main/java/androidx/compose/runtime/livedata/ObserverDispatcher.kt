/*
 * Routes LiveData changes to one of several receivers through a single Observer class, where
 * caseId picks the branch and owner is cast to the type that branch expects. Case 0 copies each
 * value into a MutableState. Cases 1 and 2 read a map from course id to Course3dDownloadStatus:
 * the search activity updates its adapter and course cache for every entry, while the tournament
 * view model follows only its own course and saves tournament info once the download finishes.
 * Case 3 forwards a ReportState, and case 4 rebuilds the product support help list from a device
 * list. Any other caseId sets the shot map toolbar titles.
 */
package androidx.compose.runtime.livedata

import android.net.Uri
import androidx.compose.foundation.gestures.b
import androidx.compose.foundation.text.contextmenu.internal.p
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil
import com.garmin.android.apps.golf.dto.device.DeviceItemDTO
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO
import com.garmin.android.apps.golf.firebase.ButtonAnalytics
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimTournamentInfo
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dDownloadStatus
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dFileManager
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.garmin.android.apps.golf.ui.activities.SearchForCourseActivity
import com.garmin.android.apps.golf.ui.activities.help.DiagnosticReportActivity
import com.garmin.android.apps.golf.ui.activities.help.ProductSupportActivity
import com.garmin.android.apps.golf.ui.activities.scorecards.ScorecardShotsMapActivity
import com.garmin.android.apps.golf.ui.activities.scorecards.model.ShotMapTitle
import com.garmin.android.apps.golf.ui.adapters.help.HelpItem
import com.garmin.android.apps.golf.ui.adapters.help.HolderDataType
import com.garmin.android.apps.golf.ui.widget.snackbar.GolfSnackBarUtil
import com.garmin.android.apps.golf.util.AndroidUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.data.ReportState
import com.garmin.android.apps.golf.v3.startActivity.viewmodels.GolfSimWeeklyTournamentLandingViewModel
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import java.io.File
import java.util.Locale

/**
 * owner and caseId are fixed at construction and must agree: if owner is not the type cast for its
 * caseId, including null, the first onChanged throws.
 */
class ObserverDispatcher(
    @JvmField val owner: Any?,
    @JvmField val caseId: Int
) : Observer<Any?> {
    /**
     * t is cast per branch; casts to generic types such as Map<Int, Course3dDownloadStatus> check
     * only the raw type, so values of the wrong element type fail later, where they are used.
     */
    override fun onChanged(t: Any?) {
        when(caseId) {
            0 -> {
                owner as MutableState<Any?>

                // observeAsState's observer: the state takes each new value.
                owner.value = t
            }
            1 -> {
                owner as SearchForCourseActivity

                // Every entry is handled in turn, and the adapter is refreshed after each entry
                // rather than once per call, so an empty map leads to no refresh at all.
                val statusMap = t as Map<Int, Course3dDownloadStatus>
                for (entry in statusMap.entries) {
                    val courseId = entry.key
                    val status = entry.value
                    val dto = status.courseDto
                    // Every cache save in this branch uses the same UI priority.
                    val priority = BizOperation.Priority.UI_PRIORITY
                    when (status.downloadState) {
                        1 -> {
                            debug(
                                "SearchForCourseActivity",
                                "[refreshAdapters] IN PROGRESS: " + courseId + " progress " + status.progress
                            )
                            // Stores the latest status under its course id, replacing any earlier
                            // status kept for that id.
                            owner.mAdapter.downloadStatuses.put(courseId, status)
                        }
                        2 -> {
                            ScorecardShotsMapCallbacks.logWithNumber(
                                courseId,
                                "[refreshAdapters] COMPLETED: ",
                                "SearchForCourseActivity"
                            )
                            // Without a course DTO nothing is cached. The details DTO is saved
                            // only when present, but addToCache still receives it even when it is
                            // null.
                            if (dto != null) {
                                owner.mCourseCacheBizMgr.saveCourseToCache(owner, dto, priority, null)
                                val courseDetailsDto = status.courseDetailsDto
                                if (courseDetailsDto != null) {
                                    owner.mCourseCacheBizMgr.saveCourseDetailsToCache(
                                        owner,
                                        courseDetailsDto,
                                        priority,
                                        null
                                    )
                                }
                                owner.mAdapter.addToCache(dto, status.courseDetailsDto)
                            }
                        }
                        3 -> {
                            debug("SearchForCourseActivity", "[refreshAdapters] ReasonCode: " + status.errorCode)
                            // A null error code, or any code other than 2010, removes the download
                            // status, shows the failure snackbar on course_search_layout and logs
                            // the code as an analytics event. Code 2010 instead caches the course
                            // when its DTO is present, without saving the details, and shows no
                            // snackbar.
                            if (status.errorCode == null || status.errorCode != 2010) {
                                owner.mAdapter.removeDownloadStatus(courseId)
                                GolfSnackBarUtil.makeStyledSnackbar(
                                    owner.findViewById(R.id.course_search_layout),
                                    owner.applicationContext.getString(R.string.golf_message_course_download_fail)
                                ).show()
                                ButtonAnalytics.logEvent(
                                    ButtonAnalytics.StartActivitySelectCourseDownloadFailed,
                                    "SearchForCourseActivity",
                                    status.errorCode
                                )
                            } else if (dto != null) {
                                owner.mCourseCacheBizMgr.saveCourseToCache(owner, dto, priority, null)
                                owner.mAdapter.addToCache(dto, status.courseDetailsDto)
                            }
                        }
                        4 -> {
                            ScorecardShotsMapCallbacks.logWithNumber(
                                courseId,
                                "[refreshAdapters] CANCELLED: ",
                                "SearchForCourseActivity"
                            )
                            // The other branch that removes the download status, so the entry goes
                            // away after logging.
                            owner.mAdapter.removeDownloadStatus(courseId)
                        }
                        else -> ScorecardShotsMapCallbacks.logWithNumber(
                            courseId,
                            "[refreshAdapters] ",
                            "SearchForCourseActivity"
                        )
                    }
                    debug("SearchForCourseActivity", "[updateAdapters] refreshing adapters")
                    // Runs once per map entry, so a map of three courses refreshes the adapter
                    // three times.
                    owner.mAdapter.refreshAdapter()
                }
            }
            2 -> {
                owner as GolfSimWeeklyTournamentLandingViewModel

                // Only the entry for this view model's course id matters. If the map has no entry
                // for it, loadingProgress keeps its previous value.
                val map = t as Map<Int, Course3dDownloadStatus>
                // Zero is the reset value used by states 0, 3 and 4.
                val progress = 0.0f
                val courseId = owner.getCourseGlobalId()
                val loadingProgress = owner.loadingProgress
                val status = map[courseId]
                if (status != null) {
                    when (status.downloadState) {
                        0 -> {
                            loadingProgress.value = progress
                            return
                        }
                        1 -> {
                            debug(
                                "GolfSimWeeklyTournamentLandingViewModel",
                                "Downloading course " + owner.getCourseGlobalId() + ". Progress=" + status.progress + "%"
                            )
                            // status.progress is scaled from a percentage to a fraction, so a
                            // progress of 45 becomes 0.45.
                            loadingProgress.value = status.progress / 100.0f
                            return
                        }
                        2 -> {
                            // Progress is set to 1.0 before the checks below, so it shows as
                            // complete even when the tournament info cannot be saved.
                            loadingProgress.value = 1.0f
                            ScorecardShotsMapCallbacks.logWithNumber(
                                owner.getCourseGlobalId(),
                                "Golf Sim Weekly Tournament course Downloaded. Course name: ",
                                "GolfSimWeeklyTournamentLandingViewModel"
                            )
                            val courseDto = status.courseDto
                            val courseDetailsDto = status.courseDetailsDto
                            val leaderboardValue = owner.leaderboard.value
                            val courseDetailsDto2 = status.courseDetailsDto
                            val findTheMedianTee = courseDetailsDto2?.findTheMedianTee()
                            // All four values are needed; if any is null, an error is logged and
                            // nothing is saved. The median tee comes from the details DTO, which
                            // is read a second time.
                            if (courseDto == null || courseDetailsDto == null || leaderboardValue == null || findTheMedianTee == null) {
                                error("GolfSimWeeklyTournamentLandingViewModel", "Unable to save Tournament Info. Tee box not found")
                                return
                            }
                            // The leaderboard value is cast to LeaderboardDTO, so any other type
                            // stored there throws at this point.
                            val leaderboardDTO = leaderboardValue as LeaderboardDTO
                            // The saved info combines the leaderboard id widened to Long, the
                            // finish time in milliseconds, both DTOs, the hole numbers converted
                            // to an IntArray, the median tee and the size of the tournament folder
                            // measured at this moment.
                            val saveTournamentInfo: Unit = Course3dRepository.saveTournamentInfo(
                                GolfSimTournamentInfo(
                                    leaderboardDTO.id.toLong(),
                                    leaderboardDTO.finishTime.millis,
                                    courseDto,
                                    courseDetailsDto,
                                    leaderboardDTO.holes.map { s -> s.toInt() }
                                        .toIntArray(),
                                    findTheMedianTee,
                                    Course3dFileManager.getFolderSize(File(Course3dFileManager.getTournamentDir()))
                                )
                            )
                            return
                        }
                        3 -> {
                            loadingProgress.value = progress
                            // Besides resetting progress, state 3 also sets isRefreshing to true.
                            owner.isRefreshing.value = true
                            return
                        }
                        4 -> {
                            // State 4 only resets progress; any state not listed returns without
                            // changing anything.
                            loadingProgress.value = progress
                        }
                        else -> return
                    }
                }
            }
            3 -> {
                owner as DiagnosticReportActivity

                // The whole reaction to a new report state is left to the activity's static
                // helper.
                DiagnosticReportActivity.updateForReportState(owner, t as ReportState)
            }
            4 -> {
                owner as ProductSupportActivity

                val detailCacheMap = t as List<DeviceItemDTO>
                // The loading indicator is hidden before the list is built, whatever the device
                // list holds.
                owner.hideLoadingIndicator(1)
                val productSupportList = owner.helpItems
                // The shared list is cleared and rebuilt in place on each change, in a fixed
                // order: device header, devices with a trailing space item, wear and care item,
                // app support header, app support item, and a final space item.
                productSupportList.clear()
                val headerItem = HelpItem(HolderDataType.SPACE)
                // The device support header is added even when the device list is empty.
                productSupportList.add(HelpItem(HolderDataType.HEADER, owner.getString(R.string.product_support_device_support)))
                if (!detailCacheMap.isEmpty()) {
                    for (device in detailCacheMap) {
                        var url: Uri? = null
                        val deviceDbRecord = device.deviceDatabaseRecord
                        val unitId = deviceDbRecord?.unitID
                        // A support URL is built only when the record has a unit ID; otherwise the
                        // item keeps a null URL.
                        if (unitId != null) {
                            url = DeviceUtil.buildSupportUrl(
                                unitId,
                                deviceDbRecord.sku
                            )
                        }
                        val productSupportItem =
                            HelpItem(HolderDataType.CONTENT, device.deviceDatabaseRecord.productDisplayName, url)
                        // An item already in the list, as judged by HelpItem's equals, is not
                        // added a second time.
                        if (productSupportList.contains(productSupportItem).not()) {
                            productSupportList.add(productSupportItem)
                        }

                    }
                    // The same SPACE item instance is added here and again at the end of the list.
                    productSupportList.add(headerItem)
                }
                val wearAndCareTitle = owner.getString(R.string.wear_and_care_tips)
                val wearAndCareUrl = p.v(
                    "https://support.golfapp.example/",
                    owner.getString(R.string.feedback_wear_and_care_path)
                )
                // The URL is logged before it is parsed into the item's Uri.
                debug(
                    "ProdSupportActivity",
                    "Wear and care tips URL: " + wearAndCareUrl
                )
                val wearAndCareTips =
                    HelpItem(HolderDataType.CONTENT, wearAndCareTitle, Uri.parse(wearAndCareUrl))

                productSupportList.add(wearAndCareTips)
                productSupportList.add(HelpItem(HolderDataType.HEADER, owner.getString(R.string.common_app_support)))
                val appSupportTitle = owner.getString(R.string.lbl_garmin_golf_app)
                // The support center link takes the default locale's code, as returned by
                // AndroidUtil.getLocaleCode, along with the path string resource.
                val supportCenterUrl = b.c(
                    "https://support.golfapp.example/",
                    AndroidUtil.getLocaleCode(Locale.getDefault()),
                    owner.getString(R.string.feedback_support_center_path)
                )
                debug(
                    "ProdSupportActivity", "Support center URL: " + supportCenterUrl
                )
                val appSupportItem =
                    HelpItem(HolderDataType.CONTENT, appSupportTitle, Uri.parse(supportCenterUrl))

                productSupportList.add(appSupportItem)
                productSupportList.add(headerItem)
                // The adapter is given the same list object that was just rebuilt, and
                // notifyDataSetChanged makes it redraw every row.
                owner.productSupportAdapter.helpItemList = productSupportList
                owner.productSupportAdapter.notifyDataSetChanged()
            }
            else -> {
                // Every caseId other than 0 to 4 lands here.
                owner as ScorecardShotsMapActivity

                val shotMapTitle = t as ShotMapTitle
                val title = shotMapTitle.title
                val subTitle = shotMapTitle.subTitle
                // Title and subtitle are both set from the same ShotMapTitle value.
                owner.setToolbarTitle(title)
                owner.setToolbarSubTitle(subTitle)
            }
        }
    }
}
