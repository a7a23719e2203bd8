/*
 * Converts golf simulator shot data between three forms: nested FullLaunchDataDTO objects, flat
 * SolriNoShotStatsEntity rows, and the shots of a SimSessionApiModelDTO. It also has small helpers
 * for parsing, unit conversion, formatting and club matching. prepareShotStatsEntities copies the
 * DTO's optional ball, swing, club, unity and weather blocks into entity fields.
 * toFullLaunchDataDTO builds those blocks again from an entity.
 * convertSimSessionAPIModelToFullLaunchDataDTO turns server shots into the same DTO shape that
 * prepareShotStatsEntities takes. The companion object holds no state, so the helpers can be
 * called in any order.
 */
package com.garmin.android.apps.golf.util

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.db.entity.SolriNoShotStatsEntity
import com.garmin.android.apps.golf.dto.device.golfsimulator.DeviceLaunchBallDataDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.DeviceLaunchClubDataDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.DeviceLaunchSwingDataDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoWeatherConditionsDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SimSessionApiModelDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.UnityLaunchDataDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.e6connect.enums.ClubType
import com.garmin.android.apps.golf.enums.SolriNoShotTagEnum
import com.garmin.android.apps.golf.enums.SolriNoShotTypeEnum
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.enums.SimShotBallType
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature
import com.garmin.proto.generated.GDILaunchMonitorProto.BallMetrics.SpinCalculationType
import org.joda.time.DateTime
import kotlin.math.floor

class SolriNoUtil {

	/**
	 * Every helper sits in the companion object and reads only its arguments and the app-wide
	 * objects it names, so callers use SolriNoUtil.name(...) without creating an instance.
	 */
	companion object {

		/**
		 * Create shot stats entities for the normal shots that have both client keys
		 */
		fun prepareShotStatsEntities(dtos: List<FullLaunchDataDTO>): ArrayList<SolriNoShotStatsEntity> {
			// Skipped shots are never added, so the result can be shorter than the input; kept
			// shots stay in input order.
			val newEntities = arrayListOf<SolriNoShotStatsEntity>()

			dtos.forEach { fullLaunchDataDTO ->
				if (fullLaunchDataDTO.clientSessionKey != null && fullLaunchDataDTO.clientShotKey != null) {
					val newEntity = SolriNoShotStatsEntity(
						clientShotKey = fullLaunchDataDTO.clientShotKey!!,
						clientSessionKey = fullLaunchDataDTO.clientSessionKey!!
					).apply {
						// The entity is already built when this check runs, and return@forEach
						// drops it before the add below. A null shotType is not equal to NORMAL's
						// value, so shots without a type are dropped too.
						if (fullLaunchDataDTO.shotType != SolriNoShotTypeEnum.NORMAL.value) {
							debug("SolriNoUtil", "prepareDefaultTMShotStatsEntity: shot type is not normal, returning early")
							return@forEach
						}

						backswingTime = fullLaunchDataDTO.backSwingTime
						downswingTime = fullLaunchDataDTO.downSwingTime
						shotNumber = fullLaunchDataDTO.shotNumber
						shotTime = fullLaunchDataDTO.shotTime
						clubId = fullLaunchDataDTO.clubId
						videoClipPath = fullLaunchDataDTO.videoClipPath
						videoMediaUUID = fullLaunchDataDTO.videoMediaUUID
						isPendingVideoUpload = fullLaunchDataDTO.isPendingVideoUpload
						backStrokeLength = fullLaunchDataDTO.backStrokeLength
						forwardStrokeLength = fullLaunchDataDTO.forwardStrokeLength
						targetBackswingTime = fullLaunchDataDTO.targetBackswingTime
						targetDownswingTime = fullLaunchDataDTO.targetDownswingTime
						targetTempo = fullLaunchDataDTO.targetTempo
						targetTotalDist = fullLaunchDataDTO.targetTotalDist
						targetCarryDist = fullLaunchDataDTO.targetCarryDist
						// The tag starts as UNMARKED and changes only on an exact match. Any other
						// numeric code, including null, stays UNMARKED.
						shotTag = SolriNoShotTagEnum.UNMARKED
						if (fullLaunchDataDTO.shotTag == SolriNoShotTagEnum.GOOD.value) {
							shotTag = SolriNoShotTagEnum.GOOD
						} else if (fullLaunchDataDTO.shotTag == SolriNoShotTagEnum.BAD.value) {
							shotTag = SolriNoShotTagEnum.BAD
						}
						shotNotes = fullLaunchDataDTO.shotNotes
						// Each nested block is optional. When a block is null, the entity fields
						// it would fill keep the values the constructor gave them.
						fullLaunchDataDTO.ballDataDTO?.let { ballData ->
							launchAngle = ballData.launchAngle
							launchDirection = ballData.launchDirection
							ballSpeed = ballData.ballSpeed
							spinAxis = ballData.spinAxis
							totalSpin = ballData.totalSpin
							// Enums are stored by their name string. toFullLaunchDataDTO turns
							// them back with valueOf.
							spinCalculationType = ballData.spinCalculationType?.name
							golfBallType = ballData.golfBallType?.name
						}
						fullLaunchDataDTO.swingDataDTO?.let { swingData ->
							impactTime = swingData.impactTime
							followThroughEndTime = swingData.followThroughEndTime
							endRecordingTime = swingData.endRecordingTime
						}
						fullLaunchDataDTO.clubDataDTO?.let { clubData ->
							clubHeadSpeed = clubData.clubHeadSpeed
							clubAngleFace = clubData.clubAngleFace
							clubAnglePath = clubData.clubAnglePath
							attackAngle = clubData.attackAngle
						}
						fullLaunchDataDTO.unityShotDataDTO?.let { unityData ->
							apexHeight = unityData.apexHeight
							backspin = unityData.backspin
							carryDeviationAngle = unityData.carryDeviationAngle
							carryDeviationDistance = unityData.carryDeviationDistance
							carryDistance = unityData.carryDistance
							faceToPath = unityData.faceToPath
							totalDeviationAngle = unityData.totalDeviationAngle
							totalDeviationDistance = unityData.totalDeviationDistance
							totalDistance = unityData.totalDistance
							sidespin = unityData.sidespin
							smashFactor = unityData.smashFactor
							swingTempo = unityData.swingTempo
							targetLineAngle = unityData.targetLineAngle
							targetDistance = unityData.targetDistance
						}
						fullLaunchDataDTO.weatherConditionsDTO?.let { weatherData ->
							temperature = weatherData.temperature
							humidity = weatherData.humidity
							airPressure = weatherData.airPressure
						}
					}
					// Reached only for shots with both keys and the NORMAL type.
					newEntities.add(newEntity)
				} else {
					debug("SolriNoUtil", "prepareDefaultTMShotStatsEntity: client key is null,  returning early")
				}
			}

			return newEntities
		}

		/**
		 * Parse a comma separated String into an IntArray
		 */
		fun parseIntArray(cachedString: String) : IntArray {
			// Example: " 1, 2,3 " becomes "1,2,3", then ["1","2","3"], then [1, 2, 3]. An empty
			// string or a trailing comma leaves an empty piece, and toInt throws
			// NumberFormatException on it.
			return cachedString.trim()
				.replace(" ", "")
				.split(",")
				.map { it.toInt() }
				.toIntArray()
		}

		/**
		 * Takes a speed in metres per second and multiplies it by the MPS-to-preference factor. A
		 * null input returns null.
		 */
		fun convertSpeed(trackManSpeedMetric : Double?, preference : Units.SpeedUnit): Double? {
			if(trackManSpeedMetric != null){
				return Units.SpeedUnit.conversionFactor(Units.SpeedUnit.MPS, preference) * trackManSpeedMetric
			}
			return null
		}

		/**
		 * Convert a [SolriNoShotStatsEntity] to [FullLaunchDataDTO]
		 */
		fun toFullLaunchDataDTO(entity: SolriNoShotStatsEntity): FullLaunchDataDTO {
			// Every nested block is created even when all of its entity fields are null. The
			// result always has non-null ball, club, swing, unity and weather blocks, whatever the
			// source DTO had.
			return FullLaunchDataDTO().apply {
				clientSessionKey = entity.clientSessionKey
				clientShotKey = entity.clientShotKey
				shotId = entity.shotId
				clubId = entity.clubId
				shotNumber = entity.shotNumber
				shotNotes = entity.shotNotes
				// The entity stores shotTag and shotType as enums. They go back to their numeric
				// value here, and null stays null.
				shotTag = entity.shotTag?.value
				shotTime = entity.shotTime
				shotType = entity.shotType?.value
				backSwingTime = entity.backswingTime
				downSwingTime = entity.downswingTime
				videoClipPath = entity.videoClipPath
				videoMediaUUID = entity.videoMediaUUID
				isPendingVideoUpload = entity.isPendingVideoUpload
				userTargetDistance = entity.userTargetDistance
				ballDataDTO = DeviceLaunchBallDataDTO().apply {
					spinAxis = entity.spinAxis
					ballSpeed = entity.ballSpeed
					launchAngle = entity.launchAngle
					launchDirection = entity.launchDirection
					totalSpin = entity.totalSpin
					// A null name falls back to OTHER. A stored name that matches no constant
					// makes valueOf throw IllegalArgumentException.
					spinCalculationType =
						SpinCalculationType.valueOf(entity.spinCalculationType ?: "OTHER")
					// Same rule as above, with NORMAL as the fallback for a null ball type.
					golfBallType =
						SimShotBallType.valueOf(entity.golfBallType ?: "NORMAL")
				}
				clubDataDTO = DeviceLaunchClubDataDTO().apply {
					attackAngle = entity.attackAngle
					clubAngleFace = entity.clubAngleFace
					clubAnglePath = entity.clubAnglePath
					clubHeadSpeed = entity.clubHeadSpeed
				}
				swingDataDTO = DeviceLaunchSwingDataDTO().apply {
					endRecordingTime = entity.endRecordingTime
					followThroughEndTime = entity.followThroughEndTime
					impactTime = entity.impactTime
				}
				unityShotDataDTO = UnityLaunchDataDTO().apply {
					apexHeight = entity.apexHeight
					carryDeviationDistance = entity.carryDeviationDistance
					carryDeviationAngle = entity.carryDeviationAngle
					carryDistance = entity.carryDistance
					totalDeviationDistance = entity.totalDeviationDistance
					totalDeviationAngle = entity.totalDeviationAngle
					totalDistance = entity.totalDistance
					targetLineAngle = entity.targetLineAngle
					targetDistance = entity.targetDistance
					faceToPath = entity.faceToPath
					backspin = entity.backspin
					sidespin = entity.sidespin
					smashFactor = entity.smashFactor
					swingTempo = entity.swingTempo
				}
				weatherConditionsDTO = SolriNoWeatherConditionsDTO().apply {
					temperature = entity.temperature
					humidity = entity.humidity
					airPressure = entity.airPressure
				}
				backStrokeLength = entity.backStrokeLength
				forwardStrokeLength = entity.forwardStrokeLength
				targetBackswingTime = entity.targetBackswingTime
				targetDownswingTime = entity.targetDownswingTime
				targetTempo = entity.targetTempo
				targetCarryDist = entity.targetCarryDist
				targetTotalDist = entity.targetTotalDist
			}
		}

		/**
		 * Given a decimal distance in feet, return a string of feet and inches
		 *
		 * @param feet the distance in decimal feet
		 */
		fun formatFeetInches(feet: Double): String {
			// floor keeps the whole feet, and the fraction times 12 is cut off to whole inches.
			// Example: 5.75 gives 5 and 9, so 5' 9". For 5.05, 0.6 becomes 0, so only 5' is shown.
			// For -1.5, floor gives -2 with a 0.5 remainder, so -2' 6".
			val intFeet = floor(feet).toInt()
			val remainder = feet - intFeet
			val intInches = (remainder * 12).toInt()

			return if (intInches > 0) {
				"$intFeet' $intInches\""
			} else {
				"$intFeet'"
			}
		}

		/**
		 * Format the provided distance for devices with TrackMan unit prefs
		 *
		 * @param distance distance in meters
		 * @param unitPref unit pref. If unit pref is not METER, the distance is converted to YARD
		 * @return the formatted distance value with one decimal place and without unit
		 */
		fun formatDistance(distance: Float, unitPref: Units.LengthUnit): String {
			// Only METER keeps the value as given. Every other unit, feet included, is converted
			// to yards. Example: 100 m is 100 / 0.9144 ≈ 109.36 yd, shown as "109.4".
			// String.format uses the default locale, so the decimal mark can be a comma.
			return when (unitPref) {
				Units.LengthUnit.METER -> "%1.1f".format(distance)
				else -> {
					val conversion = UnitConversion.convertFromMeters(distance.toDouble(), Units.LengthUnit.YARD).toFloat()
					"%1.1f".format(conversion)
				}
			}
		}

		/**
		 * Find a matching E6 club to a device club based on the store club's club type
		 *
		 * @param e6Clubs player's E6 clubs
		 * @param playerClub a device's store club
		 * @return the matching E6 club to the device club, null if it cannot find a match
		 */
		fun findMatchingClubType(e6Clubs: List<ClubType>, playerClub: PlayerClubDTO): ClubType? {
			// The when expression maps each device club type to at most one E6 type, and unlisted
			// types map to null. Because e6Clubs holds non-null values, a null mapping, or a type
			// the player lacks, returns null.
			val clubType = GolfClubType.fromId(playerClub.clubTypeId)

			// Map TrackMan/GCS ClubType to E6 ClubType
			val e6ClubType = when (clubType) {
				// Driver and mini driver both count as the E6 driver.
				GolfClubType.DRIVER, GolfClubType.MINI_DRIVER -> ClubType.DRIVER
				GolfClubType.WOOD_02 -> ClubType.WOOD_2
				GolfClubType.WOOD_03 -> ClubType.WOOD_3
				GolfClubType.WOOD_04 -> ClubType.WOOD_4
				GolfClubType.WOOD_05 -> ClubType.WOOD_5
				GolfClubType.WOOD_07 -> ClubType.WOOD_7
				// E6 has no woods above 9, so every wood from 9 to 25 matches WOOD_9.
				GolfClubType.WOOD_09,
				GolfClubType.WOOD_11,
				GolfClubType.WOOD_13,
				GolfClubType.WOOD_15,
				GolfClubType.WOOD_17,
				GolfClubType.WOOD_19,
				GolfClubType.WOOD_21,
				GolfClubType.WOOD_23,
				GolfClubType.WOOD_25 -> ClubType.WOOD_9
				GolfClubType.HYBRID_01 -> ClubType.HYBRID_1
				GolfClubType.HYBRID_02 -> ClubType.HYBRID_2
				GolfClubType.HYBRID_03 -> ClubType.HYBRID_3
				GolfClubType.HYBRID_04 -> ClubType.HYBRID_4
				GolfClubType.HYBRID_05 -> ClubType.HYBRID_5
				GolfClubType.HYBRID_06 -> ClubType.HYBRID_6
				// Hybrids 7, 8 and 9 all match HYBRID_7.
				GolfClubType.HYBRID_07,
				GolfClubType.HYBRID_08,
				GolfClubType.HYBRID_09 -> ClubType.HYBRID_7
				GolfClubType.IRON_01 -> ClubType.IRON_1
				GolfClubType.IRON_02 -> ClubType.IRON_2
				GolfClubType.IRON_03 -> ClubType.IRON_3
				GolfClubType.IRON_04 -> ClubType.IRON_4
				GolfClubType.IRON_05 -> ClubType.IRON_5
				GolfClubType.IRON_06 -> ClubType.IRON_6
				GolfClubType.IRON_07 -> ClubType.IRON_7
				GolfClubType.IRON_08 -> ClubType.IRON_8
				GolfClubType.IRON_09 -> ClubType.IRON_9
				// For each wedge kind, the plain and hybrid variants share one E6 wedge type.
				GolfClubType.PITCHING_WEDGE,
				GolfClubType.PITCHING_WEDGE_HYBRID -> ClubType.PITCHING_WEDGE
				GolfClubType.GAP_WEDGE,
				GolfClubType.GAP_WEDGE_HYBRID -> ClubType.GAP_WEDGE
				GolfClubType.SAND_WEDGE,
				GolfClubType.SAND_WEDGE_HYBRID -> ClubType.SAND_WEDGE
				GolfClubType.LOB_WEDGE,
				GolfClubType.LOB_WEDGE_HYBRID -> ClubType.LOB_WEDGE
				GolfClubType.APPROACH_WEDGE,
				GolfClubType.APPROACH_WEDGE_HYBRID -> ClubType.APPROACH_WEDGE
				GolfClubType.PUTTER -> ClubType.PUTTER
				else -> null
			}

			// See if player has one of the mapped clubs
			return e6Clubs.find { it == e6ClubType }
		}

		/**
		 * Convert the shots of a [SimSessionApiModelDTO] model to [FullLaunchDataDTO] models
		 *
		 * @return A list of [FullLaunchDataDTO] models
		 */
		suspend fun convertSimSessionAPIModelToFullLaunchDataDTO(simSessionApiModelDTO: SimSessionApiModelDTO): ArrayList<FullLaunchDataDTO> {

			// One DTO is made per server shot, in order. A null shots list returns an empty list.
			val fullLaunchDataDTOs = arrayListOf<FullLaunchDataDTO>()

			simSessionApiModelDTO.shots?.forEach { shot ->
				val fullLaunchDataModel = FullLaunchDataDTO().apply {
					clientShotKey = shot.clientShotKey
					clientSessionKey = shot.clientSessionKey
					// Every server shot is marked NORMAL, so prepareShotStatsEntities keeps each
					// converted shot that also has both client keys.
					shotType = SolriNoShotTypeEnum.NORMAL.value
					// Only the exact strings "GOOD" and "BAD" map to those tags. Any other string,
					// or null, becomes the short 1.
					shotTag = when (shot.shotTag) {
						"GOOD" -> SolriNoShotTagEnum.GOOD.value
						"BAD" -> SolriNoShotTagEnum.BAD.value
						else -> 1.toShort()
					}
					shotNumber = shot.shotNumber
					shotNotes = shot.shotNote
					clubId = shot.clubId
					debug("SolriNoUtil", "convertSimSessionAPIModelToFullLaunchDataDTO: shot.shotTime = ${shot.shotTime}")
					// DateTime.parse reads an ISO-8601 timestamp and gives epoch milliseconds. A
					// malformed string throws IllegalArgumentException, which stops the whole
					// conversion.
					shotTime =  shot.shotTime?.let { DateTime.parse(it).millis}
					backStrokeLength = shot.backSwingLength
					forwardStrokeLength = shot.forwardSwingLength
					targetBackswingTime = shot.targetBackswingTime
					targetDownswingTime = shot.targetDownswingTime
					targetTempo = shot.targetTempo
					targetCarryDist = shot.targetCarryDist
					targetTotalDist = shot.targetTotalDist
					videoMediaUUID = shot.videoMediaId
					if (videoMediaUUID != null) {
						// Local clip path is only set when the clip store feature is active
						if(SubscriptionProvider.isFeatureActive(SubscriptionFeature.SWING_VIDEO_STORAGE)) {
							// The file name uses clientShotKey and shotNumber, so those
							// assignments above must stay before this line. When the feature is
							// not active, both the clip path and the upload flag keep the DTO
							// defaults.
							videoClipPath = "${GarminGolfApplication.getAppContext().getExternalFilesDir(null)?.absolutePath}/TMVideoClip-${clientShotKey}-${shotNumber}.mp4"
							isPendingVideoUpload = false
						}
					}
					ballDataDTO = DeviceLaunchBallDataDTO().apply {
						totalSpin = shot.spinRate
						launchDirection = shot.launchDirectionAngle
						launchAngle = shot.launchAngle
						ballSpeed = shot.ballSpeed
						spinAxis = shot.spinAxisAngle
						// valueOf follows the same fallbacks and throwing rule as in
						// toFullLaunchDataDTO.
						spinCalculationType = SpinCalculationType.valueOf(shot.spinCalculationMode ?: "OTHER")
						golfBallType = SimShotBallType.valueOf(shot.simBallType ?: "NORMAL")
					}
					// Left at its defaults. The only swing timings copied are the backswing and
					// downswing times, and they go into the top-level fields below.
					swingDataDTO = DeviceLaunchSwingDataDTO()
					// Example: 0.75 becomes 750. A null time stays null because of the safe call.
					backSwingTime = shot.backSwingTime?.times(1000) // Convert to milliseconds
					downSwingTime = shot.downswingTime?.times(1000) // Convert to milliseconds
					clubDataDTO = DeviceLaunchClubDataDTO().apply {
						// The club block holds Float values, so each Double is narrowed, and nulls
						// pass through unchanged.
						clubHeadSpeed = shot.clubHeadSpeed?.toFloat()
						clubAnglePath = shot.clubPathAngle?.toFloat()
						clubAngleFace = shot.clubAngleFace?.toFloat()
						attackAngle = shot.attackAngle?.toFloat()
					}
					// faceToPath, backspin and sidespin are not copied here and keep the
					// UnityLaunchDataDTO defaults.
					unityShotDataDTO = UnityLaunchDataDTO().apply {
						totalDistance = shot.totalDistance
						totalDeviationDistance = shot.totalDeviationDistance
						totalDeviationAngle = shot.totalDeviationAngle
						swingTempo = shot.swingTempo
						smashFactor = shot.smashFactor
						carryDistance = shot.carryDistance
						carryDeviationDistance = shot.carryDeviationDistance
						carryDeviationAngle = shot.carryDeviationAngle
						apexHeight = shot.apexHeight
						targetDistance = shot.targetDistance
						targetLineAngle = shot.targetLineAngle
					}
					// The server's weather temperature, humidity and pressure go into the same
					// weather block that prepareShotStatsEntities reads.
					weatherConditionsDTO = SolriNoWeatherConditionsDTO().apply {
						temperature = shot.weatherTemperature
						humidity = shot.weatherHumidity
						airPressure = shot.weatherPressure
					}
				}
				fullLaunchDataDTOs.add(fullLaunchDataModel)
			}

			return fullLaunchDataDTOs
		}
	}
}
