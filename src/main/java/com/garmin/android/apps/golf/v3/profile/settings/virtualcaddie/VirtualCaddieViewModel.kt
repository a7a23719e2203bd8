/*
 * Holds the virtual caddie source setting and whether the user has any bag mapping sessions. The
 * source flow starts from the cached user setting. selectSource sends the change in the background
 * and updates the cache and the flow right away. If the send does not succeed, a listener replaces
 * the flow's value with a failure. The session flag reports false first, then the result of a
 * session scan run on the IO dispatcher.
 */
package com.garmin.android.apps.golf.v3.profile.settings.virtualcaddie

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gc.UserDataDTO
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class VirtualCaddieViewModel(
    private val solriNoSessionManager: SolriNoSessionManager = SolriNoSessionManager.getInstance()
) : ViewModel() {
    private val TAG = "VirtualCaddieViewModel"

    private val userBizMgr by lazy { UserBizMgr() }

    /**
     * Seeded from the cached setting at construction; after that only selectSource and the failure
     * listener write to it.
     */
    private val mutableSource =
        MutableStateFlow(Result.success(UserBizMgr.getSignedInUserVirtualCaddieFromCache()))

    /**
     * Since sharing is lazy, the REAL_ROUNDS initial value gives way to mutableSource's current
     * value once a collector starts.
     */
    val source: StateFlow<Result<VirtualCaddieSource>> =
        mutableSource.stateIn(viewModelScope, SharingStarted.Lazily, Result.success(VirtualCaddieSource.REAL_ROUNDS))

    val hasBagMappingSessions: StateFlow<Boolean> =
        flow {
            // Gives collectors a value before the session lookup finishes.
            emit(false)
            // Bag mapping sessions are the club evaluation driving range sessions
            val hasSessions = solriNoSessionManager.getSessions(false).any {
                it.type == "CLUB_EVALUATION"
            }
            // any returns false on an empty session list, so having no sessions also yields false.
            emit(hasSessions)
        }.flowOn(Dispatchers.IO)
            .stateIn(viewModelScope, SharingStarted.Lazily, false)

    private val mUpdateVirtualCaddieBizOpListener =
        object : BizOperation.BizOperationResultListener<Any> {
            override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
                // Only failures are handled; on success the value already set by selectSource
                // stays in place.
                if (status != BizOperation.OperationStatus.SUCCESS) {
                    error(TAG, "mUpdateVirtualCaddieBizOpListener: Failed to update virtual caddie")

                    mutableSource.value = Result.failure(RuntimeException())
                }
            }

            override fun onResults(
                operationId: Long,
                source: BizOperation.ResultSource,
                data: Any
            ) {
            }
        }

    /**
     * Sends the picked source as the user's virtual caddie setting, then stores it in the cached
     * settings and shows it at once; a failed send turns the source into a failure.
     */
    fun selectSource(source: VirtualCaddieSource) {
        debug("VirtualCaddieScreen", "onClickSource: $source")
        userBizMgr.updateUserSettings(
            GarminGolfApplication.appContext, UserSettingsDTO().also { settings ->
                settings.userData = UserDataDTO().also {
                    it.virtualCaddieSource = source.name
                }
            }, BizOperation.Priority.BACKGROUND_PRIORITY, mUpdateVirtualCaddieBizOpListener
        )
        // Writing the cache as well means a view model built later seeds its source from this
        // choice.
        UserBizMgr.updateSignedInUserVirtualCaddieInCache(source)
        mutableSource.value = Result.success(source)
    }
}
