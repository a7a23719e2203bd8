/*
 * Runs the app start-up workflow as one high-priority BizOperation that chains tasks, with each
 * task's callback parsing its reply and queuing the next task. A single StartupDataDTO, set as the
 * SOURCE result in init, is the shared state the callbacks fill in: settings, distance unit,
 * social profile, location, consent, minimum age and player clubs. The order is settings, units,
 * social profile, then location status. Location status fans out into a minimum-birthdate fetch
 * and a consent path that ends in the club fetch, club cache and device-sync preference tasks. The
 * first three steps stop the chain on bad input, while most later steps report SUCCESS so startup
 * goes on.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.biz.managers.ConsentLocationBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.managers.consent.ConsentBizMgrFactory
import com.garmin.android.apps.golf.biz.managers.consent.GolfConsentFeature
import com.garmin.android.apps.golf.biz.managers.consent.GolfConsentType
import com.garmin.android.apps.golf.biz.tasks.CachePlayerClubsTask
import com.garmin.android.apps.golf.biz.tasks.ConsentByFeatureTask
import com.garmin.android.apps.golf.biz.tasks.FetchConsentTask
import com.garmin.android.apps.golf.biz.tasks.FetchGolfUnitsTask
import com.garmin.android.apps.golf.biz.tasks.FetchMinimumBirthdateTask
import com.garmin.android.apps.golf.biz.tasks.FetchPlayerClubsTask
import com.garmin.android.apps.golf.biz.tasks.FetchUserSettingsTask
import com.garmin.android.apps.golf.biz.tasks.FetchUserSocialProfileTask
import com.garmin.android.apps.golf.biz.tasks.GetLocationVerificationStatusTask
import com.garmin.android.apps.golf.biz.tasks.UserPrefDeviceSyncGetTask
import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO
import com.garmin.android.apps.golf.dto.gc.StartupDataDTO
import com.garmin.android.apps.golf.dto.gc.UserPreferenceDTO
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO
import com.garmin.android.apps.golf.dto.gc.consent.ConsentDTO
import com.garmin.android.apps.golf.dto.gc.consent.UserLocationDTO
import com.garmin.android.apps.golf.dto.gc.consent.UserLocationDTODecorator
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.consent.data.ConsentStatus
import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.google.gson.reflect.TypeToken

/**
 * Business logic workflow run during app start up.
 */
@Suppress("RemoveExplicitTypeArguments")
class AppInitializerOperation(listener: BizOperation.BizOperationListener)
        : BizOperation<Any>(BizOperation.Priority.HIGH_PRIORITY, listener) {

    /**
     * Read once at construction and passed to every task and to UserLocationDTODecorator; it must
     * be declared above the init block because property initializers and init run top to bottom.
     */
    private val mAppContext: Context = GarminGolfApplication.appContext
    /**
     * Each task field is lateinit and assigned just before its addTask call; a callback reads only
     * the field of the task that invoked it, so the field is already set by then.
     */
    private lateinit var mTask1: FetchUserSettingsTask
    private lateinit var mTask2: FetchGolfUnitsTask
    private lateinit var mTask3: FetchUserSocialProfileTask
    private lateinit var mTask4: GetLocationVerificationStatusTask

    private lateinit var mTask5: ConsentByFeatureTask

    private lateinit var mTask6: FetchConsentTask

    /**
     * Only created on the CCSL path, from mTask6Callback, so mConnectConsentCallback never runs on
     * other paths.
     */
    private lateinit var mConnectConsentTask: ConsentByFeatureTask

    private lateinit var mMinBirthTask: FetchMinimumBirthdateTask

    /**
     * Assigned from whichever of mTask5Callback, mConnectConsentCallback or mTask10Callback ends
     * the consent path; the branches are exclusive, so at most one club fetch is queued per run.
     */
    private lateinit var mTask7: FetchPlayerClubsTask
    private lateinit var mTask8: CachePlayerClubsTask

    private lateinit var mTask9: UserPrefDeviceSyncGetTask
    private lateinit var mTask10: FetchConsentTask

    /**
     * Set in mTask4Callback before mTask5 is queued, which is what makes the read in
     * mTask5Callback safe; it is never set if the country code is blank.
     */
    private lateinit var mConsentType: GolfConsentType
    /**
     * Inside these SAM lambdas `this` is the enclosing operation, not the callback, so the
     * companion handlers receive the operation whose fields and result they update.
     */
    private val mTask1Callback = FetchUserSettingsTask.TaskCallback { json -> processTask1Result(this, json) }
    private val mTask2Callback = FetchGolfUnitsTask.TaskCallback { json -> processTask2Result(this, json) }
    private val mTask3Callback = FetchUserSocialProfileTask.TaskCallback { json -> processTask3Result(this, json) }
    /**
     * Location step: fills the country code, caches verification data, then queues the minimum-age
     * task and one consent task. Every exit reports SUCCESS, so a bad location reply never blocks
     * startup.
     */
    private val mTask4Callback = object : GetLocationVerificationStatusTask.TaskCallback {
        override fun onTaskSucceed(json: Any?) {
            json ?: run {
                warn(TAG, "mTask4Callback:onSucceed: Object is null. Returning operation status SUCCESS for user")
                // Continue startup
                taskComplete(mTask4, OperationStatus.SUCCESS)
                return
            }
            // A non-String reply is skipped like a null one, and no follow-up tasks are queued, so
            // the chain ends here.
            if (json !is String) {
                error(TAG, "mTask4Callback:onSucceed: Object is not a String. Returning operation status SUCCESS for user")
                // Continue startup
                taskComplete(mTask4, OperationStatus.SUCCESS)
                return
            }
            try {
                val userLocationDTO = GolfGson.getDefaultInstance().fromJson(json, UserLocationDTO::class.java)

                // A null or blank country code is replaced with the decorator's default before
                // anything else uses it, so the cached location and consent choice see the filled
                // value.
                if (userLocationDTO.countryCode.isNullOrBlank()) {
                    val userLocationDTODecorator =
                            UserLocationDTODecorator(mAppContext, userLocationDTO)
                    userLocationDTO.countryCode =
                            userLocationDTODecorator.defaultCountryCode
                }
                // The same holder object set in init, so assigning fields here mutates the
                // operation's result directly.
                val resultDTO = getResultData(ResultSource.SOURCE) as StartupDataDTO
                resultDTO.userLocationDTO = userLocationDTO

                // The verified flag is cached even when there is no country code; the location
                // itself is cached only when it is both non-blank and verified.
                val locationBizMgr = ConsentLocationBizMgr()
                val verifiedStatus = userLocationDTO.countryCodeVerified
                locationBizMgr.cacheLocationVerifiedStatus(verifiedStatus)

                val countryCode = userLocationDTO.countryCode
                // With no usable country code, neither the minimum-age task nor any consent task
                // is queued, and the run ends after mTask4 completes.
                countryCode?.let {
                    if (it.isNotBlank()) {
                        if (verifiedStatus) {
                            locationBizMgr.cacheVerifiedLocation(it)
                        }
                        // Queued alongside the consent task, so the minimum-age lookup and the
                        // consent path run independently of each other.
                        mMinBirthTask = FetchMinimumBirthdateTask(mAppContext, this@AppInitializerOperation,
                                mMinAgeTaskCallback, false)
                        addTask(mMinBirthTask)

                        // Fetch consent status by consent feature
                        mConsentType = GolfConsentType.getConsentTypeByLocation(countryCode)
                        // Example: if the location maps to a type whose feature is UPLOAD, mTask10
                        // checks the DI_CONNECT_UPLOAD consent; any other feature goes to mTask5
                        // with that feature's type. A null feature queues neither, so clubs are
                        // never fetched.
                        val consentFeature = GolfConsentFeature.getConsentFeatureBy(mConsentType)
                        consentFeature?.let {
                            if (it == GolfConsentFeature.UPLOAD) {
                                // Fetch user preference for DI Connect upload
                                mTask10 = FetchConsentTask(
                                        this@AppInitializerOperation,
                                        ConsentTypeId.DI_CONNECT_UPLOAD,
                                        mTask10Callback
                                )
                                addTask(mTask10)
                            } else {
                                mTask5 = ConsentByFeatureTask(
                                        mAppContext, this@AppInitializerOperation, it.featureType,
                                        mTask5Callback
                                )
                                addTask(mTask5)
                            }

                        }
                    }

                }
                // Both follow-up tasks are added before mTask4 is reported complete, so they are
                // registered before the operation hears the step is done.
                debug(TAG, "mTask4Callback:onSucceed: Response body: returning SUCCESS.")
                taskComplete(mTask4, OperationStatus.SUCCESS)
            } catch (e: Exception) {
                // Failures in parsing or caching also complete with SUCCESS; tasks already queued
                // before the exception stay queued.
                a_2.v(e, "mTask4Callback:onSucceed: caught exception; returning UNRECOVERABLE: ", TAG)
                taskComplete(mTask4, OperationStatus.SUCCESS)
            }


        }
    }
    /**
     * Connect-privacy consent on the CCSL path: caches the parsed consent through the manager for
     * its feature and then starts the club fetch. Unlike mTask5Callback, it does not put the
     * consent on the result holder.
     */
    private val mConnectConsentCallback: ConsentByFeatureTask.TaskCallback
            = object : ConsentByFeatureTask.TaskCallback {
        override fun onSuccess(json: Any?) {
            json ?: run {
                debug(TAG, "mConnectConsentCallback : Response body is null; Returning SUCCESS.")
                // Continue startup
                taskComplete(mConnectConsentTask, OperationStatus.SUCCESS)
                return
            }

            if (json !is String) {
                debug(TAG, "mConnectConsentCallback : Response body is not String; Returning SUCCESS.")
                //Continue startup
                taskComplete(mConnectConsentTask, OperationStatus.SUCCESS)
                return
            }

            // Gson can return null here, for example when the body is the JSON literal null; that
            // case falls to the run block below.
            val consentDTO: ConsentDTO? = try {
                GolfGson.getDefaultInstance().fromJson(json, ConsentDTO::class.java)
            } catch (e: Exception) {
                a_2.v(e, "mConnectConsentCallback : caught exception; returning SUCCESS. ", TAG)
                // Continue startup
                taskComplete(mConnectConsentTask, OperationStatus.SUCCESS)
                return
            }
            // Only a parsed consent leads to the club fetch; null, non-String or unparsable bodies
            // end the chain with SUCCESS.
            consentDTO?.let {
                // A missing or unknown feature type skips caching but still lets the club fetch go
                // ahead.
                it.featureType?.let { featureType ->
                    val consentFeature = GolfConsentFeature.getConsentFeatureBy(featureType)
                    consentFeature?.let {
                        val consentBizMgrFactory = ConsentBizMgrFactory()
                        val consentBizMgr = consentBizMgrFactory.getConsentBizMgrBy(it)
                        consentBizMgr.setCachedConsent(consentDTO)
                    }
                }

                mTask7 = FetchPlayerClubsTask(mAppContext, false,
                        this@AppInitializerOperation, mTask7Callback)
                addTask(mTask7)

                //complete connect privacy consent fetch task
                taskComplete(mConnectConsentTask, OperationStatus.SUCCESS)
            } ?: run {
                debug(TAG, "mConnectConsentCallback : Response body is null; returning SUCCESS.")
                // Continue startup
                taskComplete(mConnectConsentTask, OperationStatus.SUCCESS)
            }
        }

    }
    /**
     * Completes the minimum-birthdate task by looking up the user's country in the returned map.
     */
    private val mMinAgeTaskCallback
            = object : FetchMinimumBirthdateTask.TaskCallback {
        override fun onTaskSucceed(minBirthMap: Map<String, Int>) {

            val resultDTO = getResultData(ResultSource.SOURCE) as StartupDataDTO
            resultDTO.userLocationDTO?.let { locationDTO ->
                locationDTO.countryCode?.let {
                    // Example: with map {"DE": 16} and country "DE", userMinAge becomes 16. With
                    // country "FR" absent from the map, or with no location on the holder,
                    // userMinAge is left as it was.
                    val minAge = minBirthMap.get(it)
                    minAge?.let { resultDTO.userMinAge = minAge }
                }
            }
            debug(TAG, "mMinAgeTaskCallback: Task succeeds.")
            taskComplete(mMinBirthTask, OperationStatus.SUCCESS)
        }
    }
    /**
     * Default consent step: stores the consent on the result holder, caches it by feature, then
     * chooses between the CCSL branch and going straight to clubs.
     */
    private val mTask5Callback = object : ConsentByFeatureTask.TaskCallback {
        override fun onSuccess(json: Any?) {
            json ?: run {
                debug(TAG, "mTask5Callback : Response body is null; Returning SUCCESS.")
                // Continue startup
                taskComplete(mTask5, OperationStatus.SUCCESS)
                return
            }

            if (json !is String) {
                debug(TAG, "mTask5Callback : Response body is not String; Returning SUCCESS.")
                //Continue startup
                taskComplete(mTask5, OperationStatus.SUCCESS)
                return
            }

            // A parse failure or null result completes with SUCCESS but queues no club fetch, so
            // the chain stops after this step.
            val consentDTO: ConsentDTO? = try {
                GolfGson.getDefaultInstance().fromJson(json, ConsentDTO::class.java)
            } catch (e: Exception) {
                a_2.v(e, "mTask5Callback : caught exception; returning SUCCESS. ", TAG)
                // Continue startup
                taskComplete(mTask5, OperationStatus.SUCCESS)
                return
            }
            consentDTO?.let {
                // The consent is stored on the result even when its feature type is missing or
                // unknown; only caching depends on the feature.
                val resultDTO = getResultData(ResultSource.SOURCE) as StartupDataDTO
                resultDTO.consentDTO = it

                it.featureType?.let {
                    debug(TAG, "mTask5Callback :  featureType = $it")
                    val consentFeature = GolfConsentFeature.getConsentFeatureBy(it)
                    consentFeature?.let { consentFeature ->
                        val consentBizMgrFactory = ConsentBizMgrFactory()
                        val consentBizMgr = consentBizMgrFactory.getConsentBizMgrBy(consentFeature)
                        debug(TAG, "mTask5Callback : caching consent data.")
                        consentBizMgr.setCachedConsent(consentDTO)

                    }
                }

                // mConsentType was set in mTask4Callback before mTask5 existed. CCSL adds two
                // steps (upload consent, then connect privacy) before clubs, while every other
                // type fetches clubs right away.
                if (mConsentType == GolfConsentType.CCSL) {
                    // Fetch user preference for DI Connect upload
                    mTask6 = FetchConsentTask(
                            this@AppInitializerOperation,
                            ConsentTypeId.DI_CONNECT_UPLOAD,
                            mTask6Callback
                    )
                    addTask(mTask6)
                } else {
                    mTask7 = FetchPlayerClubsTask(mAppContext, false,
                            this@AppInitializerOperation, mTask7Callback)
                    addTask(mTask7)
                }
                //complete default consent fetch task
                taskComplete(mTask5, OperationStatus.SUCCESS)
            } ?: run {
                debug(TAG, "mTask5Callback : Response body is null; returning SUCCESS.")
                // Continue startup
                taskComplete(mTask5, OperationStatus.SUCCESS)
            }
        }
    }
    /**
     * CCSL branch: whatever status arrives, including null, the connect-privacy consent fetch is
     * queued next and this step reports SUCCESS.
     */
    private val mTask6Callback = object : FetchConsentTask.TaskCallback {
        override fun onComplete(consentStatus: ConsentStatus?) {
            // Fetch user preference for connect privacy
            mConnectConsentTask = ConsentByFeatureTask(mAppContext, this@AppInitializerOperation,
                    GolfConsentFeature.CONNECT_PRIVACY.featureType,
                    mConnectConsentCallback
            )
            addTask(mConnectConsentTask)
            taskComplete(mTask6, OperationStatus.SUCCESS)
        }
    }
    private val mTask7Callback = FetchPlayerClubsTask.TaskCallback { json -> processTask7Result(this, json) }

    /**
     * Runs after the fetched clubs are handed to CachePlayerClubsTask. Only a successful cache
     * leads to the device-sync preference task.
     */
    private val mTask8Callback = object : CachePlayerClubsTask.TaskCallback {
        override fun onSuccess() {
            debug(TAG, "mTask8Callback:onSucceed.")

            mTask9 = UserPrefDeviceSyncGetTask(mAppContext, this@AppInitializerOperation, mTask9Callback)
            addTask(mTask9)

            taskComplete(mTask8, OperationStatus.SUCCESS)

        }

        // A cache failure ends the chain here, but startup still counts the step as SUCCESS.
        override fun onFailure() {
            // Continue startup
            debug(TAG, "mTask8Callback:onFailure. OPTIONAL Task.")
            taskComplete(mTask8, OperationStatus.SUCCESS)
        }
    }

    /**
     * Last step of the chain. Unlike the other late steps, it can report NO_DATA for a null body
     * or UNRECOVERABLE for a non-String or unparsable body.
     */
    private val mTask9Callback = object : UserPrefDeviceSyncGetTask.TaskCallback {
        override fun onSuccess(json: Any?) {
            json ?: run {
                debug(TAG, "mTask9Callback : Response body is null; Returning NO_DATA.")
                taskComplete(mTask9, OperationStatus.NO_DATA)
                return
            }

            if (json !is String) {
                debug(TAG, "mTask9Callback : Response body is not String; Returning UNRECOVERABLE.")
                taskComplete(mTask9, OperationStatus.UNRECOVERABLE)
                return
            }

            var userPrefDto: UserPreferenceDTO? = null
            try {
                userPrefDto = GolfGson.getDefaultInstance()
                        .fromJson(json, UserPreferenceDTO::class.java)
            } catch (e: Exception) {
                error(TAG, "mTask9Callback : Could not parse JSON. Returning UNRECOVERABLE. $e")
                taskComplete(mTask9, OperationStatus.UNRECOVERABLE)
                return
            }
            // The parsed preference and the value UserBizMgr already holds are only logged;
            // nothing is written to the result holder.
            userPrefDto?.let {
                debug(TAG, "mTask9Callback : User device sync upload preference: " + it.value)

                debug(TAG, "mTask9Callback : Returning SUCCESS. What is existing shared pref set to? "
                        + UserBizMgr.getUserDeviceUploadConsentPreference())
                taskComplete(mTask9, OperationStatus.SUCCESS)
            } ?: run {
                debug(TAG, "mTask9Callback : Response body is null but returning SUCCESS.")
                taskComplete(mTask9, OperationStatus.SUCCESS)
            }
        }
    }

    /**
     * UPLOAD path: the consent status is not examined, and the club fetch is queued next in every
     * case.
     */
    private val mTask10Callback = object : FetchConsentTask.TaskCallback {
        override fun onComplete(consentStatus: ConsentStatus?) {
            // Fetch user's player clubs
            mTask7 = FetchPlayerClubsTask(mAppContext,  false,this@AppInitializerOperation, mTask7Callback)
            addTask(mTask7)
            taskComplete(mTask10, OperationStatus.SUCCESS)
        }
    }

    /**
     * Must stay below the callback properties, since mTask1Callback is read here and initializers
     * run in declaration order.
     */
    init {
        // Set the initial result data
        // We will setUserSettings startup data into this
        val genericHolder = StartupDataDTO()

        // The holder must be registered before any task runs, because every handler casts
        // getResultData(SOURCE) to StartupDataDTO.
        setResultData(ResultSource.SOURCE, genericHolder)
        mTask1 = FetchUserSettingsTask(mAppContext, this, mTask1Callback)
        addTask(mTask1)
    }

    /**
     * The handlers are static but take the operation as a parameter, and can read its private task
     * fields and callbacks because they sit in its companion.
     */
    companion object {
        private const val TAG = "StartupOperation"

        @JvmStatic
        fun processTask1Result(operation: AppInitializerOperation, json: Any?) {
            // Required step: a null reply reports NO_DATA and a non-String reply reports
            // UNRECOVERABLE. Neither queues mTask2, so the rest of startup never runs.
            json ?: run {
                warn(TAG, "mTask1Callback:onSucceed: Object is null. Returning operation status NO_DATA for user")
                operation.taskComplete(operation.mTask1, OperationStatus.NO_DATA)
                return
            }
            if (json !is String) {
                error(TAG, "mTask1Callback:onSucceed: Object is not a String. Returning operation status UNRECOVERABLE for user")
                operation.taskComplete(operation.mTask1, OperationStatus.UNRECOVERABLE)
                return
            }
            val userSettingsDTO: UserSettingsDTO? = try {
                GolfGson.getDefaultInstance().fromJson(json, UserSettingsDTO::class.java)
            } catch (e: Exception) {
                a_2.v(e, "mTask1Callback:onSucceed: caught exception; returning UNRECOVERABLE: ", TAG)
                operation.taskComplete(operation.mTask1, OperationStatus.UNRECOVERABLE)
                return
            }
            // Only a non-null settings object is stored and leads to the units fetch; a null parse
            // result reports NO_DATA.
            userSettingsDTO?.let {
                val resultDTO = operation.getResultData(ResultSource.SOURCE) as StartupDataDTO
                resultDTO.userSettingsDTO = userSettingsDTO
                operation.mTask2 = FetchGolfUnitsTask(operation.mAppContext, operation, operation.mTask2Callback)
                operation.addTask(operation.mTask2)
                debug(TAG, "mTask1Callback:onSucceed: Response body: returning SUCCESS.")
                operation.taskComplete(operation.mTask1, OperationStatus.SUCCESS)
            } ?: run {
                debug(TAG, "mTask1Callback:onSucceed: Response body is null; returning NO_DATA.")
                operation.taskComplete(operation.mTask1, OperationStatus.NO_DATA)
            }

        }

        /**
         * Handles the distance-unit reply, with the same null and non-String rules as step one.
         */
        @JvmStatic
        fun processTask2Result(operation: AppInitializerOperation, json: Any?) {
            json ?: run {
                warn(TAG, "mTask2Callback:onSucceed: Object is null. Returning operation status NO_DATA for user")
                operation.taskComplete(operation.mTask2, OperationStatus.NO_DATA)
                return
            }
            if (json !is String) {
                error(TAG, "mTask2Callback:onSucceed: Object is not a String. Returning operation status UNRECOVERABLE for user")
                operation.taskComplete(operation.mTask2, OperationStatus.UNRECOVERABLE)
                return
            }
            val resultDTO = operation.getResultData(ResultSource.SOURCE) as StartupDataDTO
            // The raw String body is stored as the unit without JSON parsing, unlike the other
            // replies.
            resultDTO.userGolfDistanceUnit = json
            operation.mTask3 = FetchUserSocialProfileTask(operation.mAppContext, operation, operation.mTask3Callback)
            operation.addTask(operation.mTask3)
            debug(TAG, "mTask2Callback:onSucceed: body: returning SUCCESS.")
            operation.taskComplete(operation.mTask2, OperationStatus.SUCCESS)
        }

        /**
         * Handles the social-profile reply. Only a parsed, non-null profile is stored and leads to
         * the location-status task; every other outcome ends the chain.
         */
        @JvmStatic
        fun processTask3Result(operation: AppInitializerOperation, json: Any?) {
            json ?: run {
                warn(TAG, "mTask3Callback:onSucceed: Object is null. Returning operation status NO_DATA for user")
                operation.taskComplete(operation.mTask3, OperationStatus.NO_DATA)
                return
            }
            if (json !is String) {
                error(TAG, "mTask3Callback:onSucceed: Object is not a String. Returning operation status UNRECOVERABLE for user")
                operation.taskComplete(operation.mTask3, OperationStatus.UNRECOVERABLE)
                return
            }
            val socialProfileDTO: SocialProfileDTO? = try {
                GolfGson.getDefaultInstance()
                        .fromJson(json, SocialProfileDTO::class.java)
            } catch (e: Exception) {
                a_2.v(e, "mTask3Callback:onSucceed: caught exception; returning UNRECOVERABLE: ", TAG)
                operation.taskComplete(operation.mTask3, OperationStatus.UNRECOVERABLE)
                return
            }
            socialProfileDTO?.let {
                val resultDTO = operation.getResultData(ResultSource.SOURCE) as StartupDataDTO
                resultDTO.userSocialProfileDTO = socialProfileDTO
                operation.mTask4 = GetLocationVerificationStatusTask(
                        operation.mAppContext, operation, operation.mTask4Callback
                )
                operation.addTask(operation.mTask4)
                debug(TAG, "mTask3Callback:onSucceed: Response body: returning SUCCESS.")
                operation.taskComplete(operation.mTask3, OperationStatus.SUCCESS)
            } ?: run {
                debug(TAG, "mTask3Callback:onSucceed: Response body is null; returning NO_DATA.")
                operation.taskComplete(operation.mTask3, OperationStatus.NO_DATA)
            }

        }

        /**
         * Club fetch handler. Each failure is reported as SUCCESS because clubs are optional, but
         * only a parsed list goes on to caching and the device-sync step.
         */
        @JvmStatic
        fun processTask7Result(operation: AppInitializerOperation, json: Any?) {
            json ?: run {
                warn(TAG, "mTask7Callback:onSucceed: Object is null. Returning operation status SUCCESS for user. OPTIONAL Task.")
                // Continue startup despite failure
                operation.taskComplete(operation.mTask7, OperationStatus.SUCCESS)
                return
            }

            if (json !is String) {
                error(TAG, "mTask7Callback:onSucceed: Object is not a String. Returning operation status SUCCESS for user. OPTIONAL Task.")
                // Continue startup despite failure
                operation.taskComplete(operation.mTask7, OperationStatus.SUCCESS)
                return
            }
            val playerClubs: List<PlayerClubDTO>? = try {
                // A TypeToken subclass keeps the generic List<PlayerClubDTO> type that erasure
                // would drop, so Gson builds PlayerClubDTO elements rather than untyped maps.
                val playerClubsType = object : TypeToken<List<PlayerClubDTO>>() {
                }.type

                GolfGson.getDefaultInstance().fromJson(json, playerClubsType)
            } catch (e: Exception) {
                a_2.v(e, "mTask7Callback:onSucceed: caught exception; returning SUCCESS. OPTIONAL Task. ", TAG)
                // Continue startup despite failure to fetch player clubs
                operation.taskComplete(operation.mTask7, OperationStatus.SUCCESS)
                return
            }
            // An empty list is still non-null, so it is stored and passed to the cache task like
            // any other list.
            playerClubs?.let {
                val resultDTO = operation.getResultData(ResultSource.SOURCE) as StartupDataDTO
                resultDTO.playerClubList = playerClubs
                operation.mTask8 = CachePlayerClubsTask(operation.mAppContext, operation, playerClubs, operation.mTask8Callback)
                operation.addTask(operation.mTask8)
                debug(TAG, "mTask7Callback:onSucceed: Response body: returning SUCCESS: ${playerClubs}.")
                operation.taskComplete(operation.mTask7, OperationStatus.SUCCESS)
            } ?: run {
                debug(TAG, "mTask7Callback:onSucceed: Response body is null; returning SUCCESS. OPTIONAL Task.")
                // Continue startup despite failure to fetch player clubs
                operation.taskComplete(operation.mTask7, OperationStatus.SUCCESS)
            }

        }

    }
}
