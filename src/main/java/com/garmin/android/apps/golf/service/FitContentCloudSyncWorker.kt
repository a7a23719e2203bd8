package com.garmin.android.apps.golf.service

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.ScorecardBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.operations.FetchHoleShotsSetFromCacheOperation
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.entity.ScorecardFilePathEntity
import com.garmin.android.apps.golf.dto.gcs.GCSGolfStandardDateTime
import com.garmin.android.apps.golf.dto.gcs.ScorecardDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO
import com.garmin.android.apps.golf.dto.gcs.ShotDTO
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.retrofit.ScorecardRetrofitManager
import com.garmin.android.apps.golf.v3.retrofit.ShotRetrofitManager
import com.garmin.android.lib.networking.exceptions.NoNetworkException
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.fit.DateTime
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.ParseException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking

class FitContentCloudSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
	
	enum class JobType {
		UPLOAD,
		DELETE
	}
	
	// Scorecard global id of the deletion job.
	var scorecardId: Long? = null
	
	private val scorecardRetrofitManager = ScorecardRetrofitManager.getInstance()
	
	// Scorecard ids parsed from the fit file names, which should have same amount as fit files.
	private val originalScorecardIds = mutableListOf<Long>()
	// Fit files of the current upload group, which should have same amount as scorecard ids.
	private val originalFitFiles = mutableListOf<File>()
	
	/**
	 * Associate original scorecard id with uploaded scorecard object from the received list of
	 * uploaded scorecard list.
	 *
	 * - Populate a list by comparing original scorecard IDs with uploaded scorecard IDs by matching their startTime and courseId
	 * - @param originalScorecardIdentifiers - triple object holding original scorecard ID, associated
	 *   courseId and startTime
	 * - @param uploadedScorecardDTOs - the object that server returned in the scorecard upload request
	 * - Return pair data - a pair structure containing original scorecard Id and the associated uploaded scorecard Id
	 */
	private fun associateOriginalScorecardWithUploadedScorecard(
		originalScorecardIdentifiers: List<Triple<Long, Long, Long>>,
		uploadedScorecardDTOs: List<ScorecardDTO>
	): List<Pair<Long, Long>> {
		debug(TAG,"associateOriginalScorecardWithUploadedScorecard")
		val associatedScorecardIdPairList = mutableListOf<Pair<Long, Long>>()
		
		// Populate a list by comparing originalIds with uploadIds by matching their startTime and courseId.
		originalScorecardIdentifiers.forEach { (originalId, originalCourseId, originalStartTime) ->
			val uploadedScorecardId = uploadedScorecardDTOs.firstOrNull {
				// The first uploaded scorecard with the same course id and start time in
				// milliseconds wins. -1 marks an original scorecard that has no match.
				it.courseGlobalId == originalCourseId && it.startTime.millis == originalStartTime
			}?.id ?: run {
				warn(
					TAG,
					"associateOriginalScorecardWithUploadedScorecard > Failed to associated uploaded scorecard for " +
						"scorecard=[$originalId], courseId=[$originalCourseId], startTime=[$originalStartTime]"
				)
				-1L
			}
			debug(TAG,"associateOriginalScorecardWithUploadedScorecard > Associate originalScorecard=[$originalId] to " +
				"uploadedScorecard=[$uploadedScorecardId]")
			
			// Add data into idList
			associatedScorecardIdPairList.add(Pair(originalId, uploadedScorecardId))
		}
		return associatedScorecardIdPairList
	}
	
	/**
	 * Deletes the given file and logs the outcome.
	 */
	private fun deleteFile(f: File, tagMsgPrefix: String) {
		val absPath = f.absolutePath
		
		if (f.delete()) {
			debug(TAG, "$tagMsgPrefix > deleted file $absPath")
		} else {
			error(TAG, "$tagMsgPrefix > failed to delete $absPath")
		}
	}
	
	/**
	 * Deleting the cached scorecards that we associated with fit files, and the fit files too.
	 *
	 * Be used when job fails or completes.
	 */
	private fun deleteUploadedScorecardAndFit(tagMsgPrefix: String) {
		for(file in originalFitFiles) {
			val filename = file.name
			val startIdx = filename.lastIndexOf('_')
			val endIdx = filename.indexOf('.')
			// Names without an underscore or a dot are skipped, and neither their file nor any
			// cached scorecard is deleted.
			if (startIdx < 0 || endIdx < 0)
				continue
			
			// This reads the text after the last underscore and before the first dot; for
			// "x_12_34.fit" it is 34, not the id read when the upload groups were built.
			val stringId = filename.substring(startIdx + 1, endIdx)
			val scorecardId = stringId.toLong()
			// That number is taken as a FIT timestamp and turned into epoch milliseconds. Cached
			// scorecards are deleted by that start time, not by id.
			val startTime = DateTime(scorecardId).date.time
			
			// Delete locally cached scorecards synchronously.
			GarminGolfApplication.getAppContext().let {
				val db = GolfDatabase.getDatabase(it)
				db.getScorecardListDAO().deleteByStartTime(startTime)
				db.getScorecardDetailsDAO().deleteByStartTime(startTime)
			}
			deleteFile(file, tagMsgPrefix)
		}
	}
	
	companion object {
		// Tag for logging
		const val TAG = "FitContentSyncWorker"
		// String key for the type of the Job: Upload or Delete
		@JvmStatic
		val JobTypeArg = "job.type"
		// String key for the target scorecard global id for deletion job
		@JvmStatic
		val JobScorecardIdArg = "job.scorecardId"
		
		/**
		 * Every upload request sends at most this many fit files.
		 */
		private const val MAX_NUMBER_OF_SCORECARDS_PER_UPLOAD = 5
		
		@JvmStatic
		fun enqueueUniqueDeleteScorecardTask(scorecardId: Long) {
			// Pass the scorecard id of the scorecard to be deleted to work Data
			val scorecardDeletionTaskName = "$TAG" + "_${JobType.DELETE.name}" + "_$scorecardId"
			
			val workData = Data.Builder()
				.putString(JobTypeArg, JobType.DELETE.name)
				.putLong(JobScorecardIdArg, scorecardId)
				.build()
			
			// Execute the task when it is connected.
			val constraints = Constraints.Builder()
				.setRequiredNetworkType(NetworkType.CONNECTED)
				.build()
			
			val newJobRequest = OneTimeWorkRequest
				.Builder(FitContentCloudSyncWorker::class.java)
				.setInputData(workData)
				.setConstraints(constraints)
				.addTag(FitContentCloudSyncWorker::class.java.simpleName)
				.build()
			
			// Enqueue work. Possible that user may invoke again, should only proceed the scorecard which has the lastest
			// job request, so use ExistingWorkPolicy.REPLACE.
			WorkManager.getInstance(GarminGolfApplication.getAppContext()).enqueueUniqueWork(
				scorecardDeletionTaskName,
				ExistingWorkPolicy.REPLACE,
				newJobRequest
			)
		}
		
		@JvmStatic
		fun enqueueUniqueScorecardCacheUploadTask() {
			// Upload all the fit scorecard files whose paths are stored in the database.
			val uniquePeriodicWorkName = "$TAG" + "_${JobType.UPLOAD.name}"
			
			val workData = Data.Builder()
				.putString(JobTypeArg, JobType.UPLOAD.name)
				.build()
			// Execute the task when the device network is available.
			val constraints: Constraints = Constraints.Builder()
				.setRequiredNetworkType(NetworkType.CONNECTED)
				.build()
			
			val newJobRequest = OneTimeWorkRequest
				.Builder(FitContentCloudSyncWorker::class.java)
				.setInputData(workData)
				.setConstraints(constraints)
				.addTag(FitContentCloudSyncWorker::class.java.simpleName)
				.build()
			
			// Enqueue work. Only one job needs to be executed at one time, should maintain the existing one then.
			WorkManager.getInstance(GarminGolfApplication.getAppContext()).enqueueUniqueWork(
				uniquePeriodicWorkName,
				ExistingWorkPolicy.KEEP,
				newJobRequest
			)
		}
	}

	/**
	 * Fetch cached scorecard details synchronously.
	 */
	private fun fetchCachedScorecardDetails(
		scorecardId: Long,
	): ScorecardDetailsJsonDTO? {
		// This blocks the calling thread until onComplete fires. The result is the last value
		// given to onResults, or null if none came.
		return runBlocking {
			// Special Coroutine Primitive to handle asynchronous call from ScorecardBizMgr.
			val deferredScorecardDetailsDTO = CompletableDeferred<ScorecardDetailsJsonDTO?>()
			
			ScorecardBizMgr.getInstance().fetchDTOFromScorecardDetailsEntity(
				applicationContext,
				scorecardId,
				BizOperation.Priority.BACKGROUND_PRIORITY,
				object : BizOperation.BizOperationResultListener<ScorecardDetailsJsonDTO> {
					var dto: ScorecardDetailsJsonDTO? = null
					
					override fun onResults(
						requestId: Long,
						source: BizOperation.ResultSource,
						scorecardDetailsDTO: ScorecardDetailsJsonDTO
					) {
						dto = scorecardDetailsDTO
					}
					
					override fun onComplete(requestId: Long, status: BizOperation.OperationStatus) {
						// Set the task result accordingly.
						deferredScorecardDetailsDTO.complete(dto)
					}
				}
			)
			deferredScorecardDetailsDTO.await()
		}
	}
	
	/**
	 * Fetch associated courseId and startTime for each scorecard.
	 *
	 * - Populate a list by collecting courseId and startTime for each scorecard
	 * - @param originalScorecardIds - a list of scorecard Ids that will be used to query associated
	 *   scorecard details' json data on cache
	 * - Return the list which has entries of scorecardId, associated courseId and startTime
	 */
	private fun getOriginalScorecardIdentifiers(originalScorecardIds: List<Long>): List<Triple<Long, Long, Long>> {
		debug(TAG,"getOriginalScorecardIdentifiers")
		val originalScorecardIdentifiers = mutableListOf<Triple<Long, Long, Long>>()
		
		// To proceed uploading scorecards, getting start time and courseId from the original scorecard
		// json data. It should comprise two steps. First is to fetch the json data from cache. Second
		// is to parse it to get above two values.
		originalScorecardIds.forEach { scorecardId ->
			// Fetch cached scorecard details, return null if not found.
			val details = fetchCachedScorecardDetails(scorecardId)
			
			// If we have scorecard details json, find associated globalCourseId for the current scorecardId.
			var courseId = details?.courseSnapshots?.firstOrNull()?.courseGlobalId ?: run {
				warn(
					TAG,
					"getOriginalScorecardIdentifiers > Failed to find associated globalCourseId for scorecardId=[$scorecardId] from cache"
				)
				// Fall back to -1 in case globalCourseId does not exist.
				-1L
			}
			
			// If we have scorecard details json, find startTime from the first element in scorecardDetails.
			// If first element does not have scorecard, then we also have fall back in startTime checking below.
			// GCSGolfStandardDateTime.getStartTimeDate might throw ParseException with invalid startTime.
			var startTime = try {
				details?.scorecardDetails?.firstOrNull()?.scorecard?.startTime?.let {
					GCSGolfStandardDateTime.getStartTimeDate(it).time
				}
			} catch (e: ParseException) {
				error(TAG, "getOriginalScorecardIdentifiers > Invalid startTime=[$scorecardId] format: $e")
				null
			} catch (e: ExceptionInInitializerError) {
				error(TAG, "getOriginalScorecardIdentifiers > Failed to get startTime: $e")
				null
			} ?: run {
				warn(
					TAG,
					"getOriginalScorecardIdentifiers > Failed to find associated startTime for scorecardId=[$scorecardId] from cache"
				)
				
				// Fall back to 0 in case startTime does not exist.
				0L
			}
			debug(TAG,"getOriginalScorecardIdentifiers > Identifiers found for originalScorecard=[$scorecardId], "
				+ "courseId=[$courseId], startTime=[$startTime]")
			
			// Add data into list
			originalScorecardIdentifiers.add(Triple(scorecardId, courseId, startTime))
		}
		return originalScorecardIdentifiers
	}
	
	/**
	 * Using shot operation to get the holeShotsSetDTOs, and call API to upload them to the uploaded
	 * scorecard whose Id associated with the original scorecard Id.
	 */
	private suspend fun performShotsUpdateForUploadedScorecards(associatedScorecardIdPairs: List<Pair<Long, Long>>) {
		debug(TAG,"performShotsUpdateForUploadedScorecards")
		val tag = "performShotsUpdateForUploadedScorecards"
		
		/* For each associated pair, fetch the cached shots of the original scorecard and
		upload them hole by hole to the uploaded scorecard.
		 * */
		associatedScorecardIdPairs.forEach { (originalId, uploadedId) ->
			if (uploadedId == -1L) return@forEach
			// Use shot operation to get the holeShotsSetDTOs
			val holeShotsSet = try {
				// Use the shot operation to fetch cached holeShotsSetDTOs
				FetchHoleShotsSetFromCacheOperation(applicationContext, originalId).enqueueOperation().await()
			} catch (e: Exception) {
				error(TAG,"$tag > Exception caught while fetching holeShotsSetDTO for originalScorecard=[$originalId] $e")
				null
			}
			if (holeShotsSet == null) {
				warn(TAG, "$tag > Fail to find associated holeShotsSetDTO for uploadedScorecard=[$uploadedId]")
				return@forEach
			}
			
			// Processing shots for each hole for uploaded scorecard.
			holeShotsSet.holeShots.forEach holeLoop@ { holeShotsDTO ->
				val holeNumber = holeShotsDTO.holeNumber ?: return@holeLoop
				// Holes whose shots are not an ArrayList, or are empty, are skipped and nothing is
				// sent for them.
				val shots = (holeShotsDTO.shots as? ArrayList<ShotDTO>) ?: return@holeLoop
				
				if (shots.isEmpty()) {
					return@holeLoop
				}
				debug(TAG,"$tag > Uploading shots for uploadedScorecard=[$uploadedId], holeNumber=[${holeNumber}].")
				
				// Call to upload shots.
				try {
					ShotRetrofitManager.getInstance().saveHoleShots(
						scorecardId = uploadedId,
						holeNumber = holeNumber.toInt(),
						shots = shots,
						strCameraProfileId = "IMG_1242X1920"
					)
				} catch (e: Exception) {
					error(TAG, "Fails to save shots: $e")
				}
			}
		}
	}
	
	private fun postProcessScorecardUpload(scorecards: List<ScorecardDTO>) {
		debug(TAG,"uploadSuccessPostprocess > Upload request completed.")
		// Match the uploaded scorecard DTOs with the original scorecards by startTime and courseId,
		// then upload their shots.
		
		uploadShots(scorecards)
		
		// Delete the uploaded fit files and their cached scorecards.
		deleteUploadedScorecardAndFit("uploadSuccessPostprocess > success")
	}

	private fun readFitFileContent(fitFile: File): ByteArray? {
		debug(TAG, "readFitFileContent")
		var scorecardFileContent : ByteArray? = null
		var inputStream: FileInputStream? = null

		try {
			scorecardFileContent = ByteArray(fitFile.length().toInt())
			inputStream = FileInputStream(fitFile)
			inputStream.read(scorecardFileContent)
		} catch (e: IOException) {
			error(TAG, "readFitFileContent: $e")
			scorecardFileContent = null
		} finally {
			try {
				inputStream?.close()
			} catch (e: IOException) {
				error(TAG, "readFitFileContent: $e")
			}
		}

		return scorecardFileContent
	}

	
	private suspend fun uploadMultipleScorecardsSynchronously(fitScorecardFilePaths: Array<String>): Result {
		val tag = "uploadMultipleScorecardsSynchronously"
		debug(TAG, tag)

		// Check and update boolean flag.
		if (UserBizMgr.isUploadingRetainedScorecard()) {
			debug(TAG,"$tag > Scorecard is being uploaded. Do not proceed to this upload request now.")
			return Result.success()
		} else {
			UserBizMgr.setUploadingRetainedScorecard(true)
		}

		var rescheduled = false
		try {
			// Split upload paths into groups of MAX_NUMBER_OF_SCORECARDS_PER_UPLOAD.
			val pathGroups = mutableMapOf<Int, MutableList<String>>()
			// Each path goes to group index / MAX_NUMBER_OF_SCORECARDS_PER_UPLOAD; 12 paths give
			// groups 0, 1 and 2 holding 5, 5 and 2 paths.
			fitScorecardFilePaths.forEach { path ->
				val groupIndex = fitScorecardFilePaths.indexOf(path) / MAX_NUMBER_OF_SCORECARDS_PER_UPLOAD
				pathGroups.getOrPut(groupIndex) { mutableListOf() }.add(path)
			}

			pathGroups.forEach { (group, paths) ->
				debug(TAG, "$tag > Prepare to upload group=[$group], paths=[$paths]")

				// These lists hold only the current group. uploadShots and
				// deleteUploadedScorecardAndFit read them after the upload.
				originalScorecardIds.clear()
				originalFitFiles.clear()
				// Traverse each file path, collect the scorecard id from its file name and the fit file.
				paths.forEach { scorecardUploadPath ->
					if (scorecardUploadPath.isBlank()) {
						// Skip the scorecard path if blank.
						warn(TAG, "$tag > Invalid path is found. Skip the path=[$scorecardUploadPath].")
						return@forEach
					}

					val file = File(scorecardUploadPath)

					if (!file.exists()) {
						warn(TAG, "$tag > File does not exist for path. Skip the path=[$scorecardUploadPath].")
						return@forEach
					}

					// Get scorecard id from the file name of the scorecard upload path.
					val fileName = scorecardUploadPath.split("/")
						.last()
						.replace(".fit", "")
					// The id is the text between the first and last underscore of the name without
					// ".fit"; for "x_12_34.fit" that is 12. A name that does not parse throws
					// here, and the outer catch then deletes the files collected so far for this
					// group.
					val scorecardId = fileName
						.substring(fileName.indexOf('_') + 1, fileName.lastIndexOf("_"))
						.toLong()

					originalScorecardIds.add(scorecardId)
					// Collecting the upload-path-associated fit files.
					originalFitFiles.add(file)
				}

				// Read the content of the collected fit files.
				val scorecardFileContents = mutableListOf<ByteArray>()
				for (upFile in originalFitFiles) {
					val fileContent = readFitFileContent(upFile)
					// Only non-null contents are sent, so this list can be shorter than
					// originalFitFiles.
					fileContent?.let { scorecardFileContents.add(it) }
				}
				when(val result = scorecardRetrofitManager.saveScorecard(scorecardFileContents)) {
					is RetrofitResult.Success -> {
						postProcessScorecardUpload(result.value)
					}
					is RetrofitResult.Error -> {
						// On NoNetworkException the fit files and cached scorecards are kept and the
						// work is retried. Any other error deletes them. Either way the loop goes on to
						// the next group.
						if (result.exception is NoNetworkException) {
							debug(TAG, "$tag > rescheduling job")
							rescheduled = true
						} else {
							deleteUploadedScorecardAndFit("$tag > failure")
						}
						error(TAG,"$tag > Exception caught while uploading scorecards: ${result.exception}")
					}
				}
			}
		} catch (e: Exception) {
			// An exception thrown from any group ends all remaining groups. Only the current
			// group's files are deleted here, because the lists hold one group at a time.
			if (e is NoNetworkException) {
				debug(TAG, "$tag > rescheduling job")
				rescheduled = true
			} else {
				deleteUploadedScorecardAndFit("$tag > failure")
			}
			error(TAG,"$tag > Exception caught while uploading scorecards: $e")
		} finally {
			// Reset flag for upload action.
			debug(TAG,"$tag > Action completed, reset flag in preference.")
			// This is reset in finally so that an exception cannot leave later uploads blocked.
			UserBizMgr.setUploadingRetainedScorecard(false)
		}
		if (rescheduled) {
			// doWork cleared the stored paths, so they are put back for the retry; the files that
			// were uploaded or deleted meanwhile are skipped then as missing.
			GolfDatabase.getDatabase(applicationContext).getScorecardFilePathsDAO()
				.insert(fitScorecardFilePaths.mapTo(ArrayList()) { ScorecardFilePathEntity(it) })
			return Result.retry()
		}
		return Result.success()
	}
	
	private fun uploadShots(uploadedScorecardDTOs: List<ScorecardDTO>) {
		// Iteration with specific shots upload after all the scorecard upload posted.
		runBlocking {
			val originalScorecardIdentifiers = getOriginalScorecardIdentifiers(originalScorecardIds)
			val associatedScorecardIdPairs = associateOriginalScorecardWithUploadedScorecard(originalScorecardIdentifiers, uploadedScorecardDTOs)
			performShotsUpdateForUploadedScorecards(associatedScorecardIdPairs)
		}
	}
	
	/**
	 * Invoked when general workmanager framework is ready to execute the task. This work maybe
	 * delayed if client requires.
	 *
	 * - Return the task result: SUCCESS, FAILURE
	 */
	override suspend fun doWork(): Result {
		var result: Result? = null
		val workType = inputData.getString(JobTypeArg)
		warn(TAG, "doWork : workType = $workType")
		workType ?: run {
			debug(TAG, "Failed to run work. No JobType provided.")
			return Result.failure()
		}
		
		when (workType) {
			JobType.UPLOAD.name -> {
				// Fetch the fit file paths that had been stored in the database.
				val scorecardFilePathsDAO = GolfDatabase.getDatabase(applicationContext).getScorecardFilePathsDAO()
				// The stored paths are cleared before any upload starts, so paths from a failed
				// run are not read back from the database next time, unless the run put them back
				// for a retry because the network was missing.
				val fitScorecardFilePaths = scorecardFilePathsDAO.getAll().map { it.path }.toTypedArray()
				// clearAll at once.
				scorecardFilePathsDAO.deleteAll()

				// An empty path table ends the work as a failure, not a success.
				if (fitScorecardFilePaths.isEmpty()) {
					warn(TAG, "doWork: Received fit scorecard file paths is null. Nothing to upload.")
					return Result.failure()
				}

				return uploadMultipleScorecardsSynchronously(fitScorecardFilePaths)
			}
			JobType.DELETE.name -> {
				// A missing scorecard id is read as -1.
				scorecardId = inputData.getLong(JobScorecardIdArg, -1)
				if (scorecardId == -1L) {
					info(TAG, "doWork: scorecardId is -1, no need to delete from cloud! Stopping.")
					return Result.success()
				}
				try {
					// A failed call comes back as an error result, which ends the work as a failure.
					if (scorecardRetrofitManager.deleteScorecard(scorecardId = scorecardId!!) is RetrofitResult.Success) {
						return Result.success()
					}
				} catch (e: Exception) {
					error(TAG, "Fails to delete scorecard: $e")
				}
			}
		}

		if (result == Result.success()) {
			debug(TAG, "Failed to run work. No JobType provided.")
		}
		
		return Result.failure()
	}
}
