/*
 * Counts the onboarding items still in NOT_STARTED state for one profile by fetching them over the
 * network on the IO dispatcher, and returns that count as the loaded value. The same count is kept
 * in badgeCount, which isSupported reads. So isSupported reports true only until a loadValue call
 * has stored a non-zero count.
 */
package com.garmin.android.apps.golf.ui.activities.settings.rts.transforms

import android.content.Context
import com.garmin.android.apps.golf.enums.OnboardingItemStatus
import com.garmin.android.apps.golf.enums.OnboardingItemType
import com.garmin.android.apps.golf.network.common.GarminServerHost
import com.garmin.android.apps.golf.network.common.RetrofitApiProvider
import com.garmin.android.apps.golf.network.endpoints.gc.OnboardingEndpoints
import com.garmin.android.framework.util.NetworkUtil
import com.garmin.realtimesettings.app.transforms.base.FeatureSetupTransform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [FeatureSetupTransform] for the "Finish Setup" item on the Device Settings screen.
 * Makes a network request to count the onboarding items that have not been started yet.
 */
class FinishSetupTransform(context: Context, private val profileId: Long) :
    FeatureSetupTransform(context) {

    /**
     * Lazy, so the Retrofit service is built on the first loadValue call that finds a network, not
     * at construction.
     */
    private val onboardingEndpoints by lazy { RetrofitApiProvider.provideApiService(GarminServerHost.GC, OnboardingEndpoints::class.java) }

    var badgeCount = 0

    override suspend fun loadValue(): Int {
        return withContext(Dispatchers.IO) {
            // Offline, the result is 0 and badgeCount is left untouched, so a count from an
            // earlier load still drives isSupported.
            if (!NetworkUtil.isNetworkAvailable(context)) {
                return@withContext 0
            }

            // Asks for every OnboardingItemType key at once; any exception thrown by await leaves
            // loadValue, since nothing here catches it.
            val allOnboardingItems = onboardingEndpoints.initializeAndGetAllItemsAsync(
                    profileId,
                    OnboardingItemType.values().map { it.key }).await()

            badgeCount = allOnboardingItems.onboardingItemList.count {
                it.status == OnboardingItemStatus.NOT_STARTED
            }

            return@withContext badgeCount
        }
    }

    /**
     * For example, after a load that counted 3 unstarted items, this returns false.
     */
    override fun isSupported() = badgeCount == 0
}
