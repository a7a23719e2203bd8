/*
 * Turns a fetched set of golf performance statistics into a protobuf PerformanceStatsResponse and
 * sends it back to a paired device as the reply to one request. The listener is built with the
 * device id and request id. onResults keeps any DevicePerformanceStatsDTO it receives, and
 * onComplete maps the operation status to a response status. For one status it also copies the
 * kept stats into the builder through generatePerformanceStatsResponse, which writes player stats
 * first and then drive, approach, chip and putt stats. The builder is then wrapped in the service
 * and Smart messages and handed to ProtobufRequestManager with the request id.
 */
package com.garmin.android.apps.golf.ui.layoututils

import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil
import com.garmin.android.apps.golf.dto.gcs.performancestats.DevicePerformanceStatsDTO
import com.garmin.android.apps.golf.dto.gcs.performancestats.ShotDispersionDetailDTO
import com.garmin.android.apps.golf.dto.gcs.performancestats.ShotOrientationDetailDTO
import com.garmin.android.apps.golf.protobufimpl.ProtobufRequestManager
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.Units.LengthUnit
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.proto.generated.GDIInternationalGolf
import com.garmin.proto.generated.GDIInternationalGolfExtension
import com.garmin.proto.generated.GDISmartProto
import org.joda.time.format.DateTimeFormatter

/**
 * Log tag shared by every log call in this listener except the fairway-type error in the drive
 * loop.
 */
private const val TAG = "ScorecardService"

/**
 * Response to Fetch PlayerShotStatsAll Operation
 */
class ResponseStatsToDeviceListener (
        val deviceId: Long,
        val requestId: Int) : BizOperation.BizOperationResultListener<Any> {

    /**
     * Written by onResults and read by onComplete, so the response carries stats only if onResults
     * stored them before onComplete runs; while it is null, no stats fields are set and only the
     * status goes out.
     */
    var devicePerformanceStats: DevicePerformanceStatsDTO? = null

    /**
     * Builds a fresh response builder each time, sets a status from the operation status, and
     * always ends by trying to send the builder, so the device gets a reply even when no data was
     * fetched.
     */
    override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
        debug(TAG, "mDevicePlayerStatsResultsListener : onComplete status = $status")
        // The builder lives only for this call; it is passed by reference to the fill and send
        // helpers.
        val performanceStatsResponseBuilder = GDIInternationalGolf.PerformanceStatsResponse.newBuilder()
        // The operation status is matched by its ordinal
        when (status.ordinal) {
            // Only this branch copies the stored stats into the response; every other branch sends
            // a status alone.
            0 -> {
                //Add the response to the proto builder
                generatePerformanceStatsResponse(performanceStatsResponseBuilder)
                performanceStatsResponseBuilder.status = GDIInternationalGolf.PerformanceStatsResponse.ResponseStatus.OK
                info(TAG, "fetchPlayerShotStatsAll.onComplete: Responding OK - status = $status")
            }
            // Two different ordinals share the network-error reply.
            2, 4 -> performanceStatsResponseBuilder.status = GDIInternationalGolf.PerformanceStatsResponse.ResponseStatus.NETWORK_ERROR
            // Replies OK, but without the fill step, so the device gets an OK status with no
            // statistics attached.
            3 -> {
                performanceStatsResponseBuilder.status = GDIInternationalGolf.PerformanceStatsResponse.ResponseStatus.OK
                info(TAG, "fetchPlayerShotStatsAll.onComplete: Responding OK - status = $status")
            }
            else -> {
                // Any ordinal not listed, including ones added to the enum later, falls here and
                // is sent as an unknown status.
                performanceStatsResponseBuilder.status = GDIInternationalGolf.PerformanceStatsResponse.ResponseStatus.UNKNOWN_RESPONSE_STATUS
                error(TAG, "fetchPlayerShotStatsAll.onComplete: problems receiving results. $status")
            }
        }

        //Send the performanceStatsResponse to the device
        backgroundTaskRespondToProtoPerformanceStatsRequest(performanceStatsResponseBuilder)
    }

    /**
     * Fills the PerformanceStatsResponse with the player stats and shot stats received.
     *
     * @param builder - A reference to the PerformanceStatsResponse's proto builder for addition of data.
     * *
     * @return - populates the builder, and has no return value.
     */
    private fun generatePerformanceStatsResponse(builder: GDIInternationalGolf.PerformanceStatsResponse.Builder) {
        // Safe-call on the stored DTO, so a missing result or missing player stats skips the whole
        // player section without throwing.
        val playerStatsDTO = devicePerformanceStats?.playerStatsDTO
        if (playerStatsDTO != null) {
            debug(TAG, "generatePerformanceStatsResponse: Step One - PlayerStats...")

            //Add Handicap
            if (playerStatsDTO.handicap != null) {
                // The handicap is converted to Float because the proto field is a float; when it
                // is null the proto field stays unset rather than being written as 0.
                builder.handicap = playerStatsDTO.handicap!!.toFloat()
            }

            //Add HandicapTrend
            if (playerStatsDTO.handicapTrend != null) {
                // Stays null for any trend string other than the three listed, so the proto field
                // is left unset instead of getting a default trend.
                var resultTrend: GDIInternationalGolf.StatTrendType? = null

                // The strings are matched exactly and case-sensitively, so "up" or "Down" count as
                // unknown and are only logged.
                when (playerStatsDTO.handicapTrend) {
                    "EVEN" -> resultTrend = GDIInternationalGolf.StatTrendType.EVEN
                    "DOWN" -> resultTrend = GDIInternationalGolf.StatTrendType.DOWN
                    "UP" -> resultTrend = GDIInternationalGolf.StatTrendType.UP
                    else -> warn(TAG, "generatePerformanceStatsResponse: Unknown HandicapTrendType. Omitting! statTrendType = " + playerStatsDTO.handicapTrend!!)
                }

                // Sets the trend only when one of the three strings matched.
                if (resultTrend != null) {
                    builder.handicapTrend = resultTrend
                }
            }


            //Add StrokesGainedRatings
            if (playerStatsDTO.strokesGainedRatings != null && !playerStatsDTO.strokesGainedRatings!!.isEmpty()) {
                debug(TAG, "generatePerformanceStatsResponse: Adding StrokesGainedRating >")
                // The size is read once before the loop; the list is read again through the
                // property inside the loop, so it must not shrink while the response is built.
                val strokesGainedRatingsListSize = playerStatsDTO.strokesGainedRatings!!.size
                //Add each strokes gained rating item to the strokesGainedRatings[]
                var i = 0
                // Walks the ratings in list order; each one becomes one StrokesGainedRating in the
                // response at the same position.
                while (i < strokesGainedRatingsListSize) {
                    val statsDTO = playerStatsDTO.strokesGainedRatings!![i]
                    // Each rating gets its own builder, so fields left unset here do not carry
                    // over from the previous item.
                    val strokesGainedRatingBuilder = GDIInternationalGolf.StrokesGainedRating.newBuilder()


                    //Add Type
                    if (statsDTO.statShotType != null) {
                        // As with the handicap trend, an unknown shot type leaves this null and
                        // the field is simply not set.
                        var resultType: GDIInternationalGolf.StrokesGainedRating.ShotType? = null

                        // Six shot-type strings are recognised, matched exactly; anything else
                        // goes to appendAndLog and the rating is still added, only without a shot
                        // type.
                        when (statsDTO.statShotType) {
                            "DRIVE" -> resultType = GDIInternationalGolf.StrokesGainedRating.ShotType.DRIVE
                            "CHIP" -> resultType = GDIInternationalGolf.StrokesGainedRating.ShotType.CHIP
                            "PUTT" -> resultType = GDIInternationalGolf.StrokesGainedRating.ShotType.PUTT
                            "APPROACH" -> resultType = GDIInternationalGolf.StrokesGainedRating.ShotType.APPROACH
                            "RECOVERY" -> resultType = GDIInternationalGolf.StrokesGainedRating.ShotType.RECOVERY
                            "BUNKER" -> resultType = GDIInternationalGolf.StrokesGainedRating.ShotType.BUNKER
                            else -> ScorecardShotsMapCallbacks.appendAndLog("generatePerformanceStatsResponse: Unknown ShotType. Omitting! statShotType = ", statsDTO.statShotType, TAG)
                        }

                        // Sets the shot type only when one of the six strings matched.
                        if (resultType != null) {
                            strokesGainedRatingBuilder.shotType = resultType
                        }
                    }


                    //Add StatTrendType
                    if (statsDTO.trend != null) {
                        var resultTrend: GDIInternationalGolf.StatTrendType? = null

                        when (statsDTO.trend) {
                            "EVEN" -> resultTrend = GDIInternationalGolf.StatTrendType.EVEN
                            "DOWN" -> resultTrend = GDIInternationalGolf.StatTrendType.DOWN
                            "UP" -> resultTrend = GDIInternationalGolf.StatTrendType.UP
                            else -> ScorecardShotsMapCallbacks.appendAndLog("generatePerformanceStatsResponse: Unknown statTrendType. Omitting! trend = ", statsDTO.trend, TAG)
                        }

                        if (resultTrend != null) {
                            strokesGainedRatingBuilder.trend = resultTrend
                        }
                    }


                    //Add StrokesGained
                    if (statsDTO.playerStrokesGained != null) {
                        // A null strokes-gained value leaves the proto field unset; the rating is
                        // still added with whatever type and trend it has.
                        strokesGainedRatingBuilder.strokesGained = statsDTO.playerStrokesGained!!.toFloat()
                    }


                    //Add StrokesGainedRating to Builder array list
                    ScorecardShotsMapCallbacks.logWithNumber(i, "generatePerformanceStatsResponse:   StrokesGainedRating added at index ", TAG)
                    // Inserts at index i; because i counts up from 0 and every item is added, each
                    // insert lands at the current end of the repeated field. For example, three
                    // ratings go to positions 0, 1 and 2 in list order.
                    builder.addStrokesGainedRatings(i, strokesGainedRatingBuilder)

                    // The index is bumped on every pass, including items whose type and trend were
                    // unknown, so positions stay in step with the source list.
                    ++i
                }// For loop end
            }// If there are strokesGainedRatings statements for playerStatsDTO.
        }// If playerStatsDTO != null.
        //End  - Step One



        //Step Two - ShotStats
        val shotStatsAllDTO = devicePerformanceStats?.shotStatsDTO
        // Shot stats are handled on their own, so player stats can be sent without shot stats and
        // the other way round.
        if (shotStatsAllDTO != null) {
            debug(TAG, "generatePerformanceStatsResponse: Step Two - ShotStats...")

            //Create and add DriveShotStats
            if (shotStatsAllDTO.shotDispersionStats != null) {
                val driveShotStatsBuilder = GDIInternationalGolf.DriveShotStats.newBuilder()
                // Drive stats are computed from per-shot details when they are present, and
                // otherwise copied from the summary fields of this DTO.
                val dtoDS = shotStatsAllDTO.shotDispersionStats!!

                // A non-null details array, even an empty one, takes the computed path and the
                // summary percentages are ignored.
                val shotDispersionDetails : Array<ShotDispersionDetailDTO>? = dtoDS.shotDispersionDetails
                if (shotDispersionDetails != null) {
                    // totalDrives counts every detail except NO_FAIRWAY entries, and is the
                    // denominator for all three fairway percentages.
                    var totalDrives = 0
                    var countGoodDrives  = 0
                    var countFairwayLeft = 0
                    var countFairwayRight = 0

                    // A value of 0 in minDrive and minDispersion means "not set yet", so the first
                    // real value replaces it; if no shot has a distance, 0 is sent.
                    var minDrive  = 0f
                    var maxDrive  = 0f
                    var sumDrives = 0f
                    var countDistanceDrives = 0

                    var minDispersion  = 0f
                    var maxDispersion  = 0f

                    // A single pass gathers counts, sum, min and max for all drive figures.
                    for (dtoItem in shotDispersionDetails) {
                        val distanceToShot = dtoItem.shotDistance
                        val dispersionDistance = dtoItem.dispersionDistance
                        val fairwayHitResult = dtoItem.fairwayShotOutcome
                        // NO_FAIRWAY holes are skipped entirely: they count in no total and their
                        // distance and dispersion are ignored.
                        if (fairwayHitResult == "NO_FAIRWAY") {
                            continue
                        }
                        // A drive with a null outcome is still counted here, so it lowers all
                        // three fairway percentages without adding to any of them.
                        totalDrives++

                        if (fairwayHitResult != null) {
                            when (fairwayHitResult) {
                                "LEFT" -> countFairwayLeft += 1
                                "RIGHT" -> countFairwayRight += 1
                                "HIT" -> countGoodDrives += 1
                                else -> error("StatsGenerator", "Not in fairway type keys!")
                            }
                        }

                        // Distance and dispersion are each optional per shot; a shot can add to
                        // the fairway counts without adding to the distance average.
                        if (distanceToShot != null) {
                            // Because 0 also means "unset", a shot of distance 0 is never kept as
                            // the minimum once any later shot has a distance. For example,
                            // distances 0, 240 and 220 give a minimum of 220.
                            val shotDistance = distanceToShot.toFloat()
                            sumDrives += shotDistance
                            countDistanceDrives++
                            if (shotDistance < minDrive || minDrive == 0f) {
                                minDrive = shotDistance
                            }
                            if (shotDistance > maxDrive) {
                                maxDrive = shotDistance
                            }
                        }

                        // Dispersion min and max follow the same rules as distance, and no
                        // dispersion average is computed.
                        if (dispersionDistance != null) {
                            if (dispersionDistance < minDispersion || minDispersion == 0f) {
                                minDispersion = dispersionDistance
                            }
                            if (dispersionDistance > maxDispersion) {
                                maxDispersion = dispersionDistance
                            }
                        }
                    }

                    // Stays 0 when no counted drive has a positive distance sum.
                    var avgDrive: Float = 0f
                    // The sum is divided by the counted drives that have a distance. For example,
                    // three drives with distances 250, 230 and none give 480 / 2 = 240.
                    if (countDistanceDrives > 0 && sumDrives > 0) {
                        avgDrive = sumDrives / (countDistanceDrives)
                    }

                    driveShotStatsBuilder.apply {
                        // For example, ten counted drives with 6 HIT, 3 LEFT and 1 RIGHT give 60,
                        // 30 and 10. If every detail is NO_FAIRWAY or the array is empty,
                        // totalDrives is 0, the float division gives NaN, and Math.round returns 0
                        // for NaN, so all three percentages are sent as 0.
                        setPercentFairwayHit(Math.round(100.00f * countGoodDrives / totalDrives))
                        setPercentFairwayLeft(Math.round(100.00f * countFairwayLeft / totalDrives))
                        setPercentFairwayRight(Math.round(100.00f * countFairwayRight / totalDrives))
                        // Distances are sent in whatever unit the DTO holds; no conversion is done
                        // here.
                        setMinShotDistance(minDrive)
                        setMaxShotDistance(maxDrive)
                        setAvgShotDistance(avgDrive)
                        setMinDispersionDistance(minDispersion)
                        setMaxDispersionDistance(maxDispersion)
                    }
                }
                else {
                    //Add PERCENT Fairway Hit
                    if (dtoDS.percentFairwayHit != null) {
                        // The summary path rounds each percentage to an Int, for example 62.6 to
                        // 63, and leaves any null field unset.
                        driveShotStatsBuilder.percentFairwayHit = Math.round(dtoDS.percentFairwayHit!!.toFloat())
                    }

                    //Add PERCENT Fairway Left
                    if (dtoDS.percentFairwayLeft != null) {
                        driveShotStatsBuilder.percentFairwayLeft = Math.round(dtoDS.percentFairwayLeft!!.toFloat())
                    }

                    //Add PERCENT Fairway Right
                    if (dtoDS.percentFairwayRight != null) {
                        driveShotStatsBuilder.percentFairwayRight = Math.round(dtoDS.percentFairwayRight!!.toFloat())
                    }

                    //Add min Shot Distance
                    if (dtoDS.minShotDistance != null) {
                        driveShotStatsBuilder.minShotDistance = dtoDS.minShotDistance!!.toFloat()
                    }

                    //Add max Shot Distance
                    if (dtoDS.maxShotDistance != null) {
                        driveShotStatsBuilder.maxShotDistance = dtoDS.maxShotDistance!!.toFloat()
                    }

                    //Add avg Shot Distance
                    if (dtoDS.avgShotDistance != null) {
                        driveShotStatsBuilder.avgShotDistance = dtoDS.avgShotDistance!!.toFloat()
                    }

                    //Add minDispersionDistance
                    if (dtoDS.minDispersionDistance != null) {
                        driveShotStatsBuilder.minDispersionDistance = dtoDS.minDispersionDistance!!.toFloat()
                    }

                    //Add maxDispersionDistance
                    if (dtoDS.maxDispersionDistance != null) {
                        driveShotStatsBuilder.maxDispersionDistance = dtoDS.maxDispersionDistance!!.toFloat()
                    }
                }

                debug(TAG, "generatePerformanceStatsResponse: Adding DriveShotStats >")
                // The drive stats are attached whenever shotDispersionStats is non-null, even if
                // no field ended up set.
                builder.setDriveShotStats(driveShotStatsBuilder)
            }



            //Create and add ApproachShotStats
            val dtoAS = shotStatsAllDTO.approachShotStats
            // The approach builder is created before the null check but is only attached to the
            // response inside it.
            val approachShotStatsBuilder = GDIInternationalGolf.ApproachShotStats.newBuilder()
            // As with drives, detailed per-shot data takes priority; without it, the summary
            // percentages from the DTO are rounded and copied.
            if (dtoAS != null) {

                // A non-null array, even an empty one, takes the computed path.
                val shotOrientationDetail : Array<ShotOrientationDetailDTO>? = dtoAS.shotOrientationDetail
                if (null != shotOrientationDetail) {

                    // The distance unit comes from the cached user setting; any unit other than
                    // yards is treated as meters.
                    val userUnit = UserBizMgr.getUserGolfDistanceUnitFromCache()
                    val scorecardDistanceUnit = if (userUnit === LengthUnit.YARD) LengthUnit.YARD else LengthUnit.METER
                    val mediumDateFormat: DateTimeFormatter = UnitConversion.mediumDateFormat

                    // The green band is 30 feet converted to the user's unit, and the two inner
                    // bands are its thirds. For example, if the conversion yields 10 yards, the
                    // bands are about 3.33 and 6.67 yards.
                    val radiusToGreen = UnitConversion.convertLength(30.0, LengthUnit.FOOT, scorecardDistanceUnit)
                    // The remaining distances in the details are compared with these bands
                    // directly, so they are assumed to be in that same unit.
                    val radiusToGreen20Plus = 2.0 / 3.0 * radiusToGreen
                    val radiusToGreen10 = 1.0 / 3.0 * radiusToGreen

                    var countGreenInRegulation = 0
                    var countGreenInRegulation20 = 0
                    var countGreenInRegulation20Plus = 0

                    // Sorts shots that ended on the green into three distance bands: within a
                    // third of the radius, within two thirds, and beyond that.
                    for (dtoItem in shotOrientationDetail) {
                        // The lie is matched exactly against "Green"; green shots with a null
                        // remaining distance fall into no band and are not counted as misses
                        // either.
                        if (dtoItem.endingLieType == "Green") {
                            val remainingDistance = dtoItem.remainingDistance
                            if (remainingDistance != null) {
                                // For example, with a 10 yard radius, a remaining distance of 3
                                // lands in the first band, 5 in the second, and 8 or more in the
                                // third.
                                if (remainingDistance <= radiusToGreen10) {
                                    countGreenInRegulation++
                                } else if (remainingDistance <= radiusToGreen20Plus) {
                                    countGreenInRegulation20++
                                } else {
                                    countGreenInRegulation20Plus++
                                }
                            }
                        }
                    }

                    // Total green hits across all three bands, used only to decide whether any
                    // green percentage is computed.
                    val totalShotsInGreen = (countGreenInRegulation + countGreenInRegulation20 + countGreenInRegulation20Plus).toFloat()

                    // Every detail counts in this denominator, including green shots with no
                    // remaining distance and misses with no angle, so the percentages do not have
                    // to add up to 100.
                    val numShots = shotOrientationDetail.size

                    var missedRight = 0f
                    var missedShort = 0f
                    var missedLeft = 0f
                    var missedMissed = 0f
                    var missedLong = 0f

                    var percentGreen = 0f
                    var percentGreen10 = 0f
                    var percentGreen20 = 0f
                    var percentGreen20Plus = 0f

                    // When there are no green hits, all four green percentages stay 0.
                    if (totalShotsInGreen  > 0) {
                        if (countGreenInRegulation > 0) {
                            // For example, 3 first-band hits out of 10 shots give 30; each band is
                            // rounded on its own, so the bands can differ from percentGreen by a
                            // point.
                            percentGreen10 = Math.round(100.00f * countGreenInRegulation / numShots).toFloat()
                        }
                        if (countGreenInRegulation20 > 0) {
                            percentGreen20 = Math.round(100.00f * countGreenInRegulation20 / numShots).toFloat()
                        }
                        if (countGreenInRegulation20Plus > 0) {
                            percentGreen20Plus = Math.round(100.00f * countGreenInRegulation20Plus / numShots).toFloat()
                        }

                        // The overall hit percentage is rounded from the full count, not summed
                        // from the rounded bands.
                        percentGreen = Math.round(100.00f * totalShotsInGreen / numShots).toFloat()
                    }

                    var missedRightShots = 0
                    var missedShortShots = 0
                    var missedLeftShots = 0
                    var missedLongShots = 0

                    //Sort the misses by the offset angle, in degrees
                    for (dtoItem in shotOrientationDetail) {
                        // Only shots not ending on the green are sorted by direction; a miss with
                        // a null angle is counted nowhere.
                        if (dtoItem.endingLieType != "Green") {
                            val offsetAngle = dtoItem.offsetAngle
                            if (offsetAngle != null) {
                                // Multiplying by 100 before the modulo keeps two decimal places
                                // while wrapping at 360 degrees. For example, 370 becomes 37000 %
                                // 36000 = 1000, which gives 10.0 degrees. A negative angle stays
                                // negative after the remainder, so -90 gives -90.0 and lands in
                                // the last branch.
                                val angle = offsetAngle * 100 % 36000 / 100.0
                                // The right band starts at 46, so an angle such as 45.5, like
                                // anything under 46 or over 315, is counted as long.
                                if (46.0 <= angle && angle <= 135.0) {
                                    missedRightShots++
                                } else if (angle > 135.0 && angle <= 225.0) {
                                    missedShortShots++
                                } else if (angle > 225.0 && angle <= 315.0) {
                                    missedLeftShots++
                                } else {
                                    // Also collects every angle outside the three listed bands,
                                    // including the wrapped negative ones.
                                    missedLongShots++
                                }
                            }
                        }
                    }

                    // Total directional misses, used both as the guard and as the overall missed
                    // percentage.
                    val totalMissesGreenDirectional = missedLeftShots + missedShortShots + missedRightShots + missedLongShots
                    if (totalMissesGreenDirectional > 0) {
                        if (missedRightShots > 0) {
                            // Each miss direction is a share of all shots, not of misses. For
                            // example, 2 right misses out of 10 shots give 20.
                            missedRight = Math.round(100.00f * missedRightShots / numShots).toFloat()
                        }
                        if (missedShortShots > 0) {
                            missedShort = Math.round(100.00f * missedShortShots / numShots).toFloat()
                        }
                        if (missedLeftShots > 0) {
                            missedLeft = Math.round(100.00f * missedLeftShots / numShots).toFloat()
                        }
                        if (missedLongShots > 0) {
                            missedLong = Math.round(100.00f * missedLongShots / numShots).toFloat()
                        }

                        // The overall missed percentage is rounded from the total, not summed from
                        // the rounded directions.
                        missedMissed = Math.round(100.00f * totalMissesGreenDirectional / numShots).toFloat()
                    }

                    // The computed figures are written even when they are 0, unlike the summary
                    // path below, which leaves null fields unset.
                    approachShotStatsBuilder.apply {
                        setPercentHitGreen(percentGreen)
                        setPercentMissedGreen(missedMissed)
                        setPercentHitGreen10(percentGreen10)
                        setPercentHitGreen20(percentGreen20)
                        setPercentHitGreen20Plus(percentGreen20Plus)
                        setPercentLeftOfGreen(missedLeft)
                        setPercentRightOfGreen(missedRight)
                        setPercentShortOfGreen(missedShort)
                        setPercentLongOfGreen(missedLong)
                        setPercentMissedGreen(missedMissed)
                    }
                } else {
                    //Add PERCENT Hit Green
                    if (dtoAS.percentHitGreen != null) {
                        // The summary percentages are rounded to whole numbers but stored as Float
                        // to match the proto field type.
                        approachShotStatsBuilder.percentHitGreen = Math.round(dtoAS.percentHitGreen!!.toFloat()).toFloat()
                    }

                    //Add PERCENT Missed Green
                    if (dtoAS.percentMissedGreen != null) {
                        approachShotStatsBuilder.percentMissedGreen = Math.round(dtoAS.percentMissedGreen!!.toFloat()).toFloat()
                    }


                    //Add PERCENT GreenIsRegulation10
                    if (dtoAS.percentHitGreen10 != null) {
                        approachShotStatsBuilder.percentHitGreen10 = Math.round(dtoAS.percentHitGreen10!!.toFloat()).toFloat()
                    }

                    //Add PERCENT GreenIsRegulation20
                    if (dtoAS.percentHitGreen20 != null) {
                        approachShotStatsBuilder.percentHitGreen20 = Math.round(dtoAS.percentHitGreen20!!.toFloat()).toFloat()
                    }

                    //Add PERCENT GreenIsRegulation20Plus
                    if (dtoAS.percentHitGreen20Plus != null) {
                        approachShotStatsBuilder.percentHitGreen20Plus = Math.round(dtoAS.percentHitGreen20Plus!!.toFloat()).toFloat()
                    }


                    //Add PERCENT of Green among Misses
                    if (dtoAS.percentLeftOfGreen != null) {
                        approachShotStatsBuilder.percentLeftOfGreen = Math.round(dtoAS.percentLeftOfGreen!!.toFloat()).toFloat()
                    }
                    if (dtoAS.percentRightOfGreen != null) {
                        approachShotStatsBuilder.percentRightOfGreen = Math.round(dtoAS.percentRightOfGreen!!.toFloat()).toFloat()
                    }
                    if (dtoAS.percentShortOfGreen != null) {
                        approachShotStatsBuilder.percentShortOfGreen = Math.round(dtoAS.percentShortOfGreen!!.toFloat()).toFloat()
                    }
                    if (dtoAS.percentLongOfGreen != null) {
                        approachShotStatsBuilder.percentLongOfGreen = Math.round(dtoAS.percentLongOfGreen!!.toFloat()).toFloat()
                    }
                }
                //Add GreenInRegulation
                if (dtoAS.percentGreenInRegulation != null) {
                    // Green in regulation is copied from the DTO in both paths, without rounding;
                    // it is never computed from the details.
                    approachShotStatsBuilder.greenInRegulation = dtoAS.percentGreenInRegulation!!.toFloat()
                }

                debug(TAG, "generatePerformanceStatsResponse: Adding ApproachShotStats >")
                // The approach stats are attached whenever approachShotStats is non-null.
                builder.setApproachShotStats(approachShotStatsBuilder)
            }



            //Create and add ChipShotStats
            val dtoCS = shotStatsAllDTO.chipShotStats
            if (dtoCS != null) {
                // Chip stats have no detailed path; each non-null summary value is copied as Float
                // without rounding.
                val chipShotStatsBuilder = GDIInternationalGolf.ChipShotStats.newBuilder()

                //Add PERCENT GreenIsRegulation10
                if (dtoCS.percentHitGreen10 != null) {
                    // Unlike the approach summary, these percentages are passed through unrounded.
                    chipShotStatsBuilder.percentHitGreen10 = dtoCS.percentHitGreen10!!.toFloat()
                }

                //Add PERCENT GreenIsRegulation20
                if (dtoCS.percentHitGreen20 != null) {
                    chipShotStatsBuilder.percentHitGreen20 = dtoCS.percentHitGreen20!!.toFloat()
                }

                //Add PERCENT GreenIsRegulation20Plus
                if (dtoCS.percentHitGreen20Plus != null) {
                    chipShotStatsBuilder.percentHitGreen20Plus = dtoCS.percentHitGreen20Plus!!.toFloat()
                }

                //Add PERCENT UpAndDown
                if (dtoCS.percentUpDown != null) {
                    chipShotStatsBuilder.percentUpDown = dtoCS.percentUpDown!!.toFloat()
                }

                //Add PERCENT Sandies
                if (dtoCS.percentSandies != null) {
                    chipShotStatsBuilder.percentSandies = dtoCS.percentSandies!!.toFloat()
                }

                debug(TAG, "generatePerformanceStatsResponse: Adding ChipShotStats >")
                builder.setChipShotStats(chipShotStatsBuilder)
            }



            //Create and add PuttShotStats
            val dtoPS = shotStatsAllDTO.puttShotStats
            if (dtoPS != null) {
                // The putt builder is attached only when the average putts per hole is present, so
                // a putt DTO without that value adds nothing to the response.
                val puttShotStatsBuilder = GDIInternationalGolf.PuttShotStats.newBuilder()

                //Add Average Putts Per Hole
                if (dtoPS.avgPuttsPerHole != null) {
                    // Average putts per hole is the only putt figure sent.
                    puttShotStatsBuilder.averagePuttsPerHole = dtoPS.avgPuttsPerHole!!.toFloat()
                    debug(TAG, "generatePerformanceStatsResponse: Adding PuttShotStats >")
                    builder.setPuttShotStats(puttShotStatsBuilder)
                }
            }

        }//Statement end for if shotStatsAllDTO != null.

        // Logged after both sections run, whether or not any field was set.
        info(TAG, "generatePerformanceStatsResponse: PerformanceStatsResponse generated!")
    }


    /**
     * Responds to the device's protobuf performance stats request.
     *
     * @param performanceStatsResponseBuilder - A reference to the PerformanceStatsResponse's proto builder.
     * @return - returns nothing
     */
    private fun backgroundTaskRespondToProtoPerformanceStatsRequest(performanceStatsResponseBuilder: GDIInternationalGolf.PerformanceStatsResponse.Builder) {
        // A non-positive device id skips sending, so the reply is dropped and only a warning is
        // logged.
        if (deviceId > 0) {
            // The device name is looked up from the paired devices, and the request manager
            // addresses the reply by this name rather than by the id.
            val deviceName = DeviceUtil.getPairedDeviceName(deviceId)
            if (deviceName != null) {
                // The performance response is nested inside an InternationalGolfService message,
                // which in turn is carried as an extension of the Smart message.
                val internationalGolfServiceResponseBuilder = GDIInternationalGolf.InternationalGolfService.newBuilder().setPerformanceStatsResponse(performanceStatsResponseBuilder)
                // The service builder is built here, freezing the response builder's current
                // contents; changes to the builder after this point are not sent.
                val smartBuilder = GDISmartProto.Smart.newBuilder().setExtension(GDIInternationalGolfExtension.internationalGolfService, internationalGolfServiceResponseBuilder.build())
                val response = smartBuilder.build()
                // The stored request id ties this reply to the device's original request.
                ProtobufRequestManager.getInstance().respondToRequest(requestId, deviceName, response)
                debug(TAG, "backgroundTaskRespondToProtoPerformanceStatsRequest: Proto PerformanceStatsResponse sent for delivery to deviceId - $deviceId")
            } else {
                // Reached when the device id is positive but no paired device name is found, so
                // nothing is sent.
                warn(TAG, "backgroundTaskRespondToProtoPerformanceStatsRequest: Warning! No deviceId present. Cannot communicate with device!")
            }
        } else {
            warn(TAG, "backgroundTaskRespondToProtoPerformanceStatsRequest: Warning! No deviceId present. Cannot communicate with device!")
        }
    }

    /**
     * Only keeps the data; the response is built and sent later, in onComplete.
     */
    override fun onResults(operationId: Long, source: BizOperation.ResultSource, data: Any) {
        // Data of any other type is ignored, and earlier stored stats are kept, so the last
        // matching result before completion is what gets sent.
        if (data is DevicePerformanceStatsDTO) {
            devicePerformanceStats = data
        }
        // Every result is logged, whatever its type.
        ScorecardShotsMapCallbacks.logWithObject(data, "mDevicePlayerStatsResultsListener : onResults - data = ", TAG)
    }
}
