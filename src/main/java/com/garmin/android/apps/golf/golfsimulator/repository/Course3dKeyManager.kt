/*
 * Fetches a course's 3D key, which arrives as a Secret whose key is symmetrically encrypted under
 * its oAuth2Token, decrypts it, re-encrypts it with AsymmetricEncryptionManager and stores the
 * result in named shared preferences. downloadAndSaveKey writes to "omt_normal_round" keyed by
 * course id, or to "omt_tournament_round" under one fixed preference key. When a green contours
 * URL is given, it then chains into downloadAndSaveBriviVanKey, which stores that key in
 * "omt_green_contours" by course id. Each fetch runs on an IO coroutine and its outcome comes back
 * through a listener. The single Callback gets false on a non-SUCCESS status or a null
 * re-encryption, and true once the last key in the chain is saved.
 */
package com.garmin.android.apps.golf.golfsimulator.repository

import android.content.Context
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.GolfCourseBizMgr
import com.garmin.android.apps.golf.golfsimulator.AsymmetricEncryptionManager
import com.garmin.android.apps.golf.golfsimulator.SymmetricEncryptionManager
import com.garmin.android.apps.golf.golfsimulator.model.Secret
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Handles downloading and saving the keys needed to decrypt and play 3D courses.
class Course3dKeyManager(private val context: Context, callback: Course3dDownloadAgent) {
    /**
     * The constructor takes a Course3dDownloadAgent but keeps it only as a Callback, so that agent
     * type must implement Callback.
     */
    private val callback: Callback = callback
    /**
     * Holds the operation id returned by the last main key fetch; it stays -1 until a fetch has
     * been started.
     */
    internal var keyDownloadId: Long = -1
    /**
     * Holds the operation id of the last green contours key fetch; it stays -1 until one has been
     * started.
     */
    internal var briviVanDownloadId: Long = -1
    internal val golfCourseBizMgr = GolfCourseBizMgr()

    // Callback for reporting the results of key download and save operations.
    interface Callback {
        fun onResult(success: Boolean)
    }

    // Downloads and saves the normal round or tournament key for a course, then the green contours key if a URL is given.
    fun downloadAndSaveKey(
        courseId: String,
        courseUrl: String,
        encryptedBriviVanKeyUrl: String?,
        isNormalRound: Boolean
    ) {
        // Each call builds a fresh scope that nothing in this class keeps, so the method returns
        // at once and the fetch is not cancelled from here.
        CoroutineScope(Dispatchers.IO).launch {
            keyDownloadId = golfCourseBizMgr.fetchCourse3DEncryptionKey(
                context,
                courseUrl,
                BizOperation.Priority.UI_PRIORITY,
                object : BizOperation.BizOperationResultListener<Secret> {
                    override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
                        // Only failure is reported here; success is reported from onResults after
                        // the key is stored.
                        if (status != BizOperation.OperationStatus.SUCCESS) {
                            callback.onResult(false)
                        }
                    }

                    override fun onResults(operationId: Long, source: BizOperation.ResultSource, data: Secret) {
                        val secret = data

                        debug("Course3dManager", "downloadAndSaveKey: onResults")

                        // The Secret's own token is the symmetric key for its encryptedKey, so
                        // both come from the same response.
                        val symmetricEncryptionManager = SymmetricEncryptionManager(secret.oAuth2Token)
                        val plainTextKey = symmetricEncryptionManager.decrypt(secret.encryptedKey)
                        val asymmetricEncryptionManager = AsymmetricEncryptionManager()
                        asymmetricEncryptionManager.initialize()
                        // A null result from encrypt means nothing is written and the caller gets
                        // false.
                        val encryptedKey = asymmetricEncryptionManager.encrypt(plainTextKey)

                        if (encryptedKey != null) {
                            if (isNormalRound) {
                                PreferencesCacheHelper.getPreferencesByName("omt_normal_round").edit()
                                    .putString(courseId, encryptedKey).apply()
                            } else {
                                // All tournament keys share this one preference key, so each save
                                // replaces the previous tournament key whatever the course id.
                                val key = PreferencesCacheHelper.getStringResource(R.string.pref_key_golf_sim_tournament_key)
                                PreferencesCacheHelper.getPreferencesByName("omt_tournament_round").edit()
                                    .putString(key, encryptedKey).apply()
                            }
                            // When a second key is needed, its fetch reports the final result, so
                            // no success is sent here in that case.
                            if (encryptedBriviVanKeyUrl != null) {
                                // Download, decrypt and save encrypted key to green contours preferences.
                                downloadAndSaveBriviVanKey(courseId, encryptedBriviVanKeyUrl)
                            } else {
                                // Report success as we're done.
                                callback.onResult(true)
                            }
                        } else {
                            callback.onResult(false)
                        }
                    }
                })
        }
    }

    // Downloads the green contours key, re-encrypts it and stores it in the shared preferences file "omt_green_contours".
    fun downloadAndSaveBriviVanKey(courseId: String, briviVanUrl: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // The same fetch call as the main key, but it runs on its own, so the main key may
            // already be saved if this one fails.
            briviVanDownloadId = golfCourseBizMgr.fetchCourse3DEncryptionKey(
                context,
                briviVanUrl,
                BizOperation.Priority.UI_PRIORITY,
                object : BizOperation.BizOperationResultListener<Secret> {
                    override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
                        // A failed status reports false here, even when the main key was saved
                        // earlier in the chain.
                        if (status != BizOperation.OperationStatus.SUCCESS) {
                            callback.onResult(false)
                        }
                    }

                    override fun onResults(operationId: Long, source: BizOperation.ResultSource, data: Secret) {
                        val secret = data

                        debug("Course3dManager", "downloadAndSaveBriviVanKey: onResults")

                        val symmetricEncryptionManager = SymmetricEncryptionManager(secret.oAuth2Token)
                        val plaintextKey = symmetricEncryptionManager.decrypt(secret.encryptedKey)
                        val asymmetricEncryptionManager = AsymmetricEncryptionManager()
                        asymmetricEncryptionManager.initialize()
                        // The same decrypt and re-encrypt steps as the main key, with a fresh
                        // asymmetric manager for each result.
                        val encryptedKey = asymmetricEncryptionManager.encrypt(plaintextKey)

                        if (encryptedKey != null) {
                            PreferencesCacheHelper.getPreferencesByName("omt_green_contours").edit()
                                .putString(courseId, encryptedKey).apply()
                            // This is the last step of the chain, so success is reported only
                            // after the green contours key is written.
                            callback.onResult(true)
                        } else {
                            callback.onResult(false)
                        }
                    }
                })
        }
    }
}
