/*
 * Background job that keeps a cached badge translation file current with the server for the
 * current language. It first asks the server for the file's last-modified date. It then compares
 * that date and the language code with the cached copy. It downloads and stores a fresh file only
 * when nothing is cached or either value differs. If the date is missing or the download fails, it
 * asks WorkManager to retry until the attempt count reaches 3, and then it fails.
 */
package com.garmin.android.apps.golf.v3.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.datastore.pref.BadgeTranslationDataStore
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.util.KLanguageUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.badge.data.BadgeLocalizationFile
import com.garmin.android.apps.golf.v3.badge.repository.BadgeTranslationsDateSource
import com.garmin.android.apps.golf.v3.retrofit.BadgeRetrofitManager
import kotlinx.serialization.json.Json

class BadgeTranslationWorker(context: Context, workParameter: WorkerParameters) : CoroutineWorker(context, workParameter) {
    // Shared manager instance, created on first use
    private val retrofitManager = BadgeRetrofitManager.instance ?: BadgeRetrofitManager().also { BadgeRetrofitManager.instance = it }
    private val translationsDataSource: BadgeTranslationsDateSource = BadgeTranslationsDateSource()
    private val appContext = GarminGolfApplication.getAppContext()

    override suspend fun doWork(): Result {
        // get updated date of translation file on the server
        val languageCode = KLanguageUtil.getLanguageSuffix()
        val updatedDate = retrofitManager.fetchBadgesTranslationsLastModifiedDate(KLanguageUtil.getLanguageSuffix())
        // runAttemptCount is 0 on the first run, so the first three runs may retry and the fourth
        // returns failure.
        val currentRetryCount = runAttemptCount
        if (updatedDate == null) {
            return if (currentRetryCount < 3) Result.retry() else Result.failure()
        }

        // Get locally cached translation file
        val cachedTranslations = translationsDataSource.getCachedLanguageFile()

        // The date and the language must both match, so switching the app language forces a
        // download even when the server date is unchanged.
        if (cachedTranslations != null && cachedTranslations.updatedDate == updatedDate && cachedTranslations.languageCode == languageCode) {
            debug(TAG, "Translation file is up-to-date.")
            return Result.success()
        }

        // Cached translation file is missing, outdated or in another language
        // Get the new translation file from the server
        val translations = fetchBadgesTranslations(languageCode)
        // Failed to fetch
        if (translations == null) {
            warn(TAG, "Translation file is not available from the server.")
            return if (currentRetryCount < 3) Result.retry() else Result.failure()
        }

        // Save the new file
        val badgeTranslationData = BadgeLocalizationFile(
            localizedText = translations,
            updatedDate = updatedDate,
            languageCode = languageCode
        )

        // The server date and the language code are stored alongside the text, so the cached copy
        // carries the values the up-to-date check compares.
        val tranlationSet = Json.encodeToString(BadgeLocalizationFile.serializer(), badgeTranslationData)
        // This is written only after a successful fetch, so a failed download leaves the old cache
        // in place.
        BadgeTranslationDataStore.badgeTranslationSet(appContext, tranlationSet)

        debug(TAG, "Translation file is successfully fetched and cached.")
        return Result.success()
    }

    /**
     * Turns the network result into the translation text or null, and logs the exception so doWork
     * can choose between retry and failure.
     */
    private suspend fun fetchBadgesTranslations(languageCode: String): String? = when (val result = retrofitManager.fetchBadgesTranslations(languageCode)) {
        is RetrofitResult.Success -> result.value
        is RetrofitResult.Error -> {
            warn(TAG, "Fails to fetch badges translations: ${result.exception}")
            null
        }
    }

    private companion object {
        const val TAG = "BadgeTranslationWorker"
    }
}
